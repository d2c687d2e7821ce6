package com.beltaNor.dress.project.module.controller.bean;

import com.beltaNor.dress.project.module.business.item.ota.BeanOta;

/**
 * A bound device row: its title and name, the connection state (2 connected), the battery level
 * (-1 unknown) and the firmware update found for it, if any.
 */
public class BeanMineAddModule {
    private String title;
    private String name;
    private int state;
    private int vol;
    private BeanOta beanOta;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public BeanOta getBeanOta() {
        return beanOta;
    }

    public void setBeanOta(BeanOta beanOta) {
        this.beanOta = beanOta;
    }
}
