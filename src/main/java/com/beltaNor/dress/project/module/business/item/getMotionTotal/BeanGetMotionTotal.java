/*
 * Holds the totals returned by the motion-total request. RequestGetMotionTotal receives it through
 * BaseObserver<BeanGetMotionTotal> and passes it unchanged to the view. The setters fill the
 * fields, and nothing here checks or computes them.
 */
package com.beltaNor.dress.project.module.business.item.getMotionTotal;

public class BeanGetMotionTotal {

    /**
     * Pace, distance and use time are Strings, so their format and units are whatever the response
     * carries. Calorie and count are ints and read 0 when the response never sets them.
     */
    private String avgPace;
    private int totalCalorie;
    private String totalDistance;
    private int totalNumber;
    private String totalUseTime;

    public String getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(String avgPace) {
        this.avgPace = avgPace;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getTotalUseTime() {
        return totalUseTime;
    }

    public void setTotalUseTime(String totalUseTime) {
        this.totalUseTime = totalUseTime;
    }
}
