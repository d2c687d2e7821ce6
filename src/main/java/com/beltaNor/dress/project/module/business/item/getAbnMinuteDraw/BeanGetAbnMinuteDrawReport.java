/*
 * Holds one abnormal-segment chart reply: start and stop numbers plus the list of values to draw,
 * with a getter and setter for each.
 */
package com.beltaNor.dress.project.module.business.item.getAbnMinuteDraw;

import java.util.List;

public class BeanGetAbnMinuteDrawReport {


    /**
     * abnStartNumber : 31
     * abnDrawValue : [50]
     * abnStopNumber : 32
     */

    private int abnStartNumber;
    private int abnStopNumber;
    private List<Integer> abnDrawValue;

    public int getAbnStartNumber() {
        return abnStartNumber;
    }

    public void setAbnStartNumber(int abnStartNumber) {
        this.abnStartNumber = abnStartNumber;
    }

    public int getAbnStopNumber() {
        return abnStopNumber;
    }

    public void setAbnStopNumber(int abnStopNumber) {
        this.abnStopNumber = abnStopNumber;
    }

    /**
     * The getter returns the list field itself, so changes made through it show up in this bean.
     */
    public List<Integer> getAbnDrawValue() {
        return abnDrawValue;
    }

    public void setAbnDrawValue(List<Integer> abnDrawValue) {
        this.abnDrawValue = abnDrawValue;
    }
}
