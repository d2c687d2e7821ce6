/*
 * Carries the ota reply: the current and new firmware aliases and a url, all plain Strings set
 * without checks. RequestOta passes one of these to the view unchanged.
 */
package com.beltaNor.dress.project.module.business.item.ota;

public class BeanOta {

    private String currentFirmwareAlias;
    private String newFirmwareAlias;
    private String url;

    public String getCurrentFirmwareAlias() {
        return currentFirmwareAlias;
    }

    public void setCurrentFirmwareAlias(String currentFirmwareAlias) {
        this.currentFirmwareAlias = currentFirmwareAlias;
    }

    public String getNewFirmwareAlias() {
        return newFirmwareAlias;
    }

    public void setNewFirmwareAlias(String newFirmwareAlias) {
        this.newFirmwareAlias = newFirmwareAlias;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
