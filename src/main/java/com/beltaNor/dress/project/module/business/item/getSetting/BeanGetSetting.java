/*
 * Carries the personal push and reminder settings returned by the settings request. It holds three
 * int values (heart rate, pace, speed) and five boolean switches, each with a plain getter and
 * setter. RequestGetSetting hands an instance to the view's onNext unchanged. Nothing is checked
 * or derived here, so any range rules on the values live elsewhere.
 */
package com.beltaNor.dress.project.module.business.item.getSetting;

/**
 * 功能：获取个人设置的推送开关返回数据类
 */

public class BeanGetSetting {

    /**
     * Until a setter runs, the int fields read 0 and the boolean switches read false, so a missing
     * value looks the same as an explicit zero or off.
     */
    private int heartRate;
    private int pace;
    private boolean remindHeartRate;
    private boolean remindLight;
    private boolean remindPace;
    private boolean remindSpeed;
    private boolean remindVoice;
    private int speed;

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public boolean isRemindHeartRate() {
        return remindHeartRate;
    }

    public void setRemindHeartRate(boolean remindHeartRate) {
        this.remindHeartRate = remindHeartRate;
    }

    public boolean isRemindLight() {
        return remindLight;
    }

    public void setRemindLight(boolean remindLight) {
        this.remindLight = remindLight;
    }

    public boolean isRemindPace() {
        return remindPace;
    }

    public void setRemindPace(boolean remindPace) {
        this.remindPace = remindPace;
    }

    public boolean isRemindSpeed() {
        return remindSpeed;
    }

    public void setRemindSpeed(boolean remindSpeed) {
        this.remindSpeed = remindSpeed;
    }

    public boolean isRemindVoice() {
        return remindVoice;
    }

    public void setRemindVoice(boolean remindVoice) {
        this.remindVoice = remindVoice;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
