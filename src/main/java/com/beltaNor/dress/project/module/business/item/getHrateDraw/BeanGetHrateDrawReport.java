/*
 * Holds a heart-rate drawing report in two parts: a single MapBean of summary rates and counts,
 * and a list of Maps1Bean points. Each point is a minute time and a rate value, both kept as
 * strings. The two parts are independent fields, and nothing links a point to the summary or
 * checks that they agree.
 */
package com.beltaNor.dress.project.module.business.item.getHrateDraw;

import java.util.List;

public class BeanGetHrateDrawReport {

    private MapBean map;
    /**
     * Null until set. The getter returns this exact list, so a caller that sorts or filters it
     * changes the bean.
     */
    private List<Maps1Bean> maps1;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public List<Maps1Bean> getMaps1() {
        return maps1;
    }

    public void setMaps1(List<Maps1Bean> maps1) {
        this.maps1 = maps1;
    }

    /**
     * All six values are ints that default to 0 when not filled, so a count of 0 and a missing
     * count look the same.
     */
    public static class MapBean {

        private int rateAvg;
        private int rateMax;
        private int rateMin;
        private int bradycardia;
        private int continuTachyca;
        private int tachyca;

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

        public int getBradycardia() {
            return bradycardia;
        }

        public void setBradycardia(int bradycardia) {
            this.bradycardia = bradycardia;
        }

        public int getContinuTachyca() {
            return continuTachyca;
        }

        public void setContinuTachyca(int continuTachyca) {
            this.continuTachyca = continuTachyca;
        }

        public int getTachyca() {
            return tachyca;
        }

        public void setTachyca(int tachyca) {
            this.tachyca = tachyca;
        }
    }

    public static class Maps1Bean {

        /**
         * Both are strings, so plotting them needs the caller to parse the time and the value
         * first.
         */
        private String rateMinuteTime;
        private String rateValue;

        public String getRateMinuteTime() {
            return rateMinuteTime;
        }

        public void setRateMinuteTime(String rateMinuteTime) {
            this.rateMinuteTime = rateMinuteTime;
        }

        public String getRateValue() {
            return rateValue;
        }

        public void setRateValue(String rateValue) {
            this.rateValue = rateValue;
        }
    }
}
