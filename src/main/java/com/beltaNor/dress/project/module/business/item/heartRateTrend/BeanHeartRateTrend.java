package com.beltaNor.dress.project.module.business.item.heartRateTrend;

import java.util.List;

/**
 * One day of the heart rate trend (heartRateTrend returns a list of these).
 */
public class BeanHeartRateTrend {
    /**
     * In yyyyMMdd form.
     */
    private String dayTime;
    private List<Integer> heartRateList;

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public List<Integer> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<Integer> heartRateList) {
        this.heartRateList = heartRateList;
    }
}
