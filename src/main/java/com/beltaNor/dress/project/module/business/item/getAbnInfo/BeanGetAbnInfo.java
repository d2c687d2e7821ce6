/*
 * Carries the basic abnormality report data returned by getAbnInfo, with one field per reply key
 * and a getter and setter for each. It is used as the reply type of RequestGetAbnInfo.
 */
package com.beltaNor.dress.project.module.business.item.getAbnInfo;

public class BeanGetAbnInfo {


    /**
     * abnLevel : 0
     * collTimeStr : 2019-04-05
     * abnScore : 4
     * collectTime : 0
     * abnRate : 10
     * abnNum : 0
     * validTime : 424
     */

    private int abnLevel;
    /**
     * collTimeStr is the only text field: the date comes as a String, while every other value is
     * an int.
     */
    private String collTimeStr;
    private int abnScore;
    /**
     * Unlike BeanEcgCollection, collectTime and validTime are ints here, so code reading these
     * fields cannot treat the two beans alike.
     */
    private int collectTime;
    private int abnRate;
    private int abnNum;
    private int validTime;

    public int getAbnLevel() {
        return abnLevel;
    }

    public void setAbnLevel(int abnLevel) {
        this.abnLevel = abnLevel;
    }

    public String getCollTimeStr() {
        return collTimeStr;
    }

    public void setCollTimeStr(String collTimeStr) {
        this.collTimeStr = collTimeStr;
    }

    public int getAbnScore() {
        return abnScore;
    }

    public void setAbnScore(int abnScore) {
        this.abnScore = abnScore;
    }

    public int getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(int collectTime) {
        this.collectTime = collectTime;
    }

    public int getAbnRate() {
        return abnRate;
    }

    public void setAbnRate(int abnRate) {
        this.abnRate = abnRate;
    }

    public int getAbnNum() {
        return abnNum;
    }

    public void setAbnNum(int abnNum) {
        this.abnNum = abnNum;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
