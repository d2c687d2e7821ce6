/*
 * Holds one entry of the list that RequestAbnTrend hands to its view: a date string with day,
 * night and all-day figures. Counts are ints and rates are doubles. Nothing here checks or derives
 * one from another, so a rate need not match its counts.
 */
package com.beltaNor.dress.project.module.business.item.abnTrend;

public class BeanAbnTrend {
    private double allDayAbnRate;
    /**
     * Kept as the raw string, with no parsing or format check.
     */
    private String dateTime;
    private int dayAbnNum;
    private double dayAbnRate;
    private int dayHRNum;
    private int nightAbnNum;
    private int nightHRNum;

    public double getAllDayAbnRate() {
        return allDayAbnRate;
    }

    public void setAllDayAbnRate(double allDayAbnRate) {
        this.allDayAbnRate = allDayAbnRate;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getDayAbnNum() {
        return dayAbnNum;
    }

    public void setDayAbnNum(int dayAbnNum) {
        this.dayAbnNum = dayAbnNum;
    }

    public double getDayAbnRate() {
        return dayAbnRate;
    }

    public void setDayAbnRate(double dayAbnRate) {
        this.dayAbnRate = dayAbnRate;
    }

    public int getDayHRNum() {
        return dayHRNum;
    }

    public void setDayHRNum(int dayHRNum) {
        this.dayHRNum = dayHRNum;
    }

    public int getNightAbnNum() {
        return nightAbnNum;
    }

    public void setNightAbnNum(int nightAbnNum) {
        this.nightAbnNum = nightAbnNum;
    }

    public int getNightHRNum() {
        return nightHRNum;
    }

    public void setNightHRNum(int nightHRNum) {
        this.nightHRNum = nightHRNum;
    }
}
