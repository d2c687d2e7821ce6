/*
 * Holds a paged result that RequestHrateDayList passes to the view. It has an int total and a list
 * of HrateDayListsBean rows, each a dateTime string with int rateMax and rateMin.
 */
package com.beltaNor.dress.project.module.business.item.hrateDayList;

import java.util.List;

public class BeanHrateDayList {

    /**
     * total is stored as given, not computed from hrateDayLists.size(), so the two can differ.
     */
    private int total;
    private List<HrateDayListsBean> hrateDayLists;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns null until setHrateDayLists runs, and hands out the stored list itself.
     */
    public List<HrateDayListsBean> getHrateDayLists() {
        return hrateDayLists;
    }

    public void setHrateDayLists(List<HrateDayListsBean> hrateDayLists) {
        this.hrateDayLists = hrateDayLists;
    }

    public static class HrateDayListsBean {

        /**
         * dateTime stays a string, and nothing here checks that rateMin is at most rateMax.
         */
        private String dateTime;
        private int rateMax;
        private int rateMin;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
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
    }
}
