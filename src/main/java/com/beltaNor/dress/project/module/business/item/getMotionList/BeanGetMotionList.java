/*
 * Holds a motion-list response: a total count and a list of groups, each group pairing a dateTime
 * with the motion records filed under it. RequestGetMotionList delivers this type in answer to a
 * query with pageIndex and pageSize. The classes only store values through getters and setters,
 * nothing is parsed, validated or summed, and list fields stay null until set.
 */
package com.beltaNor.dress.project.module.business.item.getMotionList;

import java.util.List;

public class BeanGetMotionList {

    /**
     * An int count taken from the response, and nothing here ties it to the size of motionLists.
     */
    private int total;

    /**
     * Null until set, so check it before iterating.
     */
    private List<MotionListsBean> motionLists;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MotionListsBean> getMotionLists() {
        return motionLists;
    }

    public void setMotionLists(List<MotionListsBean> motionLists) {
        this.motionLists = motionLists;
    }

    /**
     * A group of records that share an outer dateTime. Each record also carries its own dateTime
     * field, and this class does not keep the two in step.
     */
    public static class MotionListsBean {
        private String dateTime;

        /**
         * Null until setMotionListResp is called.
         */
        private List<MotionListRespBean> motionListResp;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public List<MotionListRespBean> getMotionListResp() {
            return motionListResp;
        }

        public void setMotionListResp(List<MotionListRespBean> motionListResp) {
            this.motionListResp = motionListResp;
        }

        /**
         * One motion record, with every value stored exactly as set.
         */
        public static class MotionListRespBean {
            private String dateTime;
            private String motionDate;
            private String motionTime;
            /**
             * currentNumber is read back as an int, while RequestGetMotionList takes its
             * currentNumber parameter as a String, so callers must convert between the two.
             */
            private int motionType;
            private int currentNumber;
            /**
             * distance, avgSpeed, avgPace and recoverTime are Strings, so any arithmetic or unit
             * conversion needs parsing first, and no unit is recorded here.
             */
            private String distance;
            /**
             * allCalorie, the rate fields, lastRecoverRatio, stress and fatigue are ints that read
             * 0 when never set, which cannot be told apart from a real zero.
             */
            private int allCalorie;
            private int rateMax;
            private int rateAvg;
            private int rateMin;
            private String avgSpeed;
            private String avgPace;
            private String recoverTime;
            private int lastRecoverRatio;
            private int stress;
            private int fatigue;
            /**
             * endTime is a String kept alongside dateTime, motionDate and motionTime, and no
             * duration is derived from them here.
             */
            private String endTime;

            public int getAllCalorie() {
                return allCalorie;
            }

            public void setAllCalorie(int allCalorie) {
                this.allCalorie = allCalorie;
            }

            public String getAvgPace() {
                return avgPace;
            }

            public void setAvgPace(String avgPace) {
                this.avgPace = avgPace;
            }

            public String getAvgSpeed() {
                return avgSpeed;
            }

            public void setAvgSpeed(String avgSpeed) {
                this.avgSpeed = avgSpeed;
            }

            public int getCurrentNumber() {
                return currentNumber;
            }

            public void setCurrentNumber(int currentNumber) {
                this.currentNumber = currentNumber;
            }

            /**
             * The accessors are not grouped by field: setDateTime sits further down, after
             * setMotionDate.
             */
            public String getDateTime() {
                return dateTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getMotionDate() {
                return motionDate;
            }

            public void setMotionDate(String motionDate) {
                this.motionDate = motionDate;
            }

            public void setDateTime(String dateTime) {

                this.dateTime = dateTime;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getFatigue() {
                return fatigue;
            }

            public void setFatigue(int fatigue) {
                this.fatigue = fatigue;
            }

            public int getLastRecoverRatio() {
                return lastRecoverRatio;
            }

            public void setLastRecoverRatio(int lastRecoverRatio) {
                this.lastRecoverRatio = lastRecoverRatio;
            }

            public String getMotionTime() {
                return motionTime;
            }

            public void setMotionTime(String motionTime) {
                this.motionTime = motionTime;
            }

            public int getMotionType() {
                return motionType;
            }

            public void setMotionType(int motionType) {
                this.motionType = motionType;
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

            /**
             * Returns the stored text unchanged, without turning it into a number of seconds or
             * minutes.
             */
            public String getRecoverTime() {
                return recoverTime;
            }

            public void setRecoverTime(String recoverTime) {
                this.recoverTime = recoverTime;
            }

            public int getStress() {
                return stress;
            }

            public void setStress(int stress) {
                this.stress = stress;
            }
        }
    }
}
