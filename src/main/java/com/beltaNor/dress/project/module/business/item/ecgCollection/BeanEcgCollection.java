/*
 * Holds the ECG summary that the ecgCollection endpoint returns, with one field per reply key and
 * a getter and setter for each. It is the reply type of RequestEcgCollection and reaches the view
 * as it is.
 */
package com.beltaNor.dress.project.module.business.item.ecgCollection;

public class BeanEcgCollection {


    /**
     * collectTime : 7
     * validTime : 2019-09-16 10:36:10
     * rateMax : 105
     * rateAvg : 85
     * rateMin : 68
     * beatNum : 72
     */

    private String collectTime;
    /**
     * Kept as a String, so the time text is passed on as received, with no parsing here.
     */
    private String validTime;
    /**
     * The three rate fields are separate ints with nothing here checking that rateMin, rateAvg and
     * rateMax come in order; any ordering is up to the server.
     */
    private int rateMax;
    private int rateAvg;
    private int rateMin;
    private int beatNum;

    /**
     * startTime and stopTime are not among the sample keys above; they are plain Strings like
     * validTime.
     */
    private String startTime;
    private String stopTime;

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public int getRateMax() {
        return rateMax;
    }

    public void setRateMax(int rateMax) {
        this.rateMax = rateMax;
    }

    public int getRateAvg() {
        return rateAvg;
    }

    public void setRateAvg(int rateAvg) {
        this.rateAvg = rateAvg;
    }

    public int getRateMin() {
        return rateMin;
    }

    public void setRateMin(int rateMin) {
        this.rateMin = rateMin;
    }

    public int getBeatNum() {
        return beatNum;
    }

    public void setBeatNum(int beatNum) {
        this.beatNum = beatNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }
}
