/*
 * Carries the home-page summary. Distances are kept as strings; meditation, stress, fatigue and
 * rate figures are ints; and a list holds per-type distance entries. Ints that are never set read
 * as 0, and the strings and the list read as null, so this class alone cannot tell a real 0 from
 * an absent field.
 */
package com.beltaNor.dress.project.module.business.item.getHomePageInfo;

import java.util.List;

public class BeanGetHomePageInfo {

    /**
     * Both distance fields are strings, so any arithmetic on them needs parsing by the caller
     * first.
     */
    private String allDistance;
    private String distance;
    private int meditationTotal;
    private int meditationTime;
    private int stress;
    private int fatigue;
    /**
     * rateAvg, rateMax and rateMin are stored independently, and nothing here checks that the
     * minimum does not exceed the average or the maximum.
     */
    private int rateAvg;
    private int rateMax;
    private int rateMin;
    /**
     * getMotionDistanceList returns this same list reference, not a copy.
     */
    private List<MotionDistanceListBean> motionDistanceList;

    public String getAllDistance() {
        return allDistance;
    }

    public void setAllDistance(String allDistance) {
        this.allDistance = allDistance;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getMeditationTotal() {
        return meditationTotal;
    }

    public void setMeditationTotal(int meditationTotal) {
        this.meditationTotal = meditationTotal;
    }

    public int getMeditationTime() {
        return meditationTime;
    }

    public void setMeditationTime(int meditationTime) {
        this.meditationTime = meditationTime;
    }

    public int getFatigue() {
        return fatigue;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }

    public int getRateAvg() {
        return rateAvg;
    }

    public void setRateAvg(int rateAvg) {
        this.rateAvg = rateAvg;
    }

    public int getRateMax() {
        return rateMax;
    }

    public void setRateMax(int rateMax) {
        this.rateMax = rateMax;
    }

    public int getRateMin() {
        return rateMin;
    }

    public void setRateMin(int rateMin) {
        this.rateMin = rateMin;
    }

    public int getStress() {
        return stress;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }

    public List<MotionDistanceListBean> getMotionDistanceList() {
        return motionDistanceList;
    }

    public void setMotionDistanceList(List<MotionDistanceListBean> motionDistanceList) {
        this.motionDistanceList = motionDistanceList;
    }

    /**
     * Each entry pairs a distance string with an int motionType. RequestGetHomePageInfo sends a
     * parameter with the same motionType name, but as a string.
     */
    public static class MotionDistanceListBean {

        private String distance;
        private int motionType;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getMotionType() {
            return motionType;
        }

        public void setMotionType(int motionType) {
            this.motionType = motionType;
        }
    }
}
