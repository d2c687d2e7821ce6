package com.beltaNor.dress.project.module.controller.bean;

/**
 * A name and value row, used for the profile rows and the Bluetooth help texts.
 */
public class BeanPersonalData {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
