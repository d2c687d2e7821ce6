/*
 * Serializable holder for a device's MAC, name, address and title strings, each starting empty,
 * plus a suffix match against a device string.
 */
package com.beltaNor.dress.project.module.controller.service;

import java.io.Serializable;

public class MacBean implements Serializable {
    public String mac = "";
    public String mac_name = "";
    public String mac_name_address = "";
    public String mac_name_title = "";

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac_name() {
        return mac_name;
    }

    public void setMac_name(String mac_name) {
        this.mac_name = mac_name;
    }

    public String getMac_name_address() {
        return mac_name_address;
    }

    public void setMac_name_address(String mac_name_address) {
        this.mac_name_address = mac_name_address;
    }

    public String getMac_name_title() {
        return mac_name_title;
    }

    public void setMac_name_title(String mac_name_title) {
        this.mac_name_title = mac_name_title;
    }

    /**
     * This overloads Object.equals rather than overriding it. It returns true when mac ends with
     * device, or when the address with colons removed does. For example, address AA:BB:CC:DD:EE:FF
     * matches "EEFF". A null device gives false.
     */
    public boolean equals(String device) {
        return device != null && (getMac().endsWith(device) || mac_name_address.replaceAll(":", "").endsWith(device));
    }
}
