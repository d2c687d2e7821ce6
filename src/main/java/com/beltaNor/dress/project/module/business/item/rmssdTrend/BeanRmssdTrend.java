/*
 * Holds one entry of the rmssd trend reply; RequestRmssdTrend receives a list of these and passes
 * it to the view unchanged. All values are plain fields with getters and setters and no checks.
 */
package com.beltaNor.dress.project.module.business.item.rmssdTrend;

public class BeanRmssdTrend {

    private String dateTime;
    private String dayRmssdValue;
    /**
     * Unlike the other rmssd values this one is an int, and its accessors keep the same hignHZ
     * spelling.
     */
    private int hignHZRmssdValue;
    /**
     * max and min are doubles while the day, night and overall values are Strings, so callers
     * comparing them must convert the Strings first.
     */
    private double maxRmssdValue;
    private double minRmssdValue;
    private String nightRmssdValue;
    /**
     * Like the other String fields, this is set to whatever text arrives; no parsing happens here,
     * so non-numeric text passes through unchanged.
     */
    private String rmssdValue;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDayRmssdValue() {
        return dayRmssdValue;
    }

    public void setDayRmssdValue(String dayRmssdValue) {
        this.dayRmssdValue = dayRmssdValue;
    }

    public int getHignHZRmssdValue() {
        return hignHZRmssdValue;
    }

    public void setHignHZRmssdValue(int hignHZRmssdValue) {
        this.hignHZRmssdValue = hignHZRmssdValue;
    }

    public double getMaxRmssdValue() {
        return maxRmssdValue;
    }

    public void setMaxRmssdValue(double maxRmssdValue) {
        this.maxRmssdValue = maxRmssdValue;
    }

    public double getMinRmssdValue() {
        return minRmssdValue;
    }

    public void setMinRmssdValue(double minRmssdValue) {
        this.minRmssdValue = minRmssdValue;
    }

    public String getNightRmssdValue() {
        return nightRmssdValue;
    }

    public void setNightRmssdValue(String nightRmssdValue) {
        this.nightRmssdValue = nightRmssdValue;
    }

    public String getRmssdValue() {
        return rmssdValue;
    }

    public void setRmssdValue(String rmssdValue) {
        this.rmssdValue = rmssdValue;
    }
}
