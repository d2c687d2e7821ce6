/*
 * Holds a paged result that RequestHrateMinuteList passes to the view. It has an int total and a
 * list of HrMinuteListsBean rows, each a dateTime string with an int rateAvg.
 */
package com.beltaNor.dress.project.module.business.item.hrateMinuteList;

import java.util.List;

public class BeanHrateMinuteList {

    /**
     * Set separately from the list, so total need not equal hrMinuteLists.size().
     */
    private int total;
    private List<HrMinuteListsBean> hrMinuteLists;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Null until setHrMinuteLists runs; the getter returns the stored list, not a copy.
     */
    public List<HrMinuteListsBean> getHrMinuteLists() {
        return hrMinuteLists;
    }

    public void setHrMinuteLists(List<HrMinuteListsBean> hrMinuteLists) {
        this.hrMinuteLists = hrMinuteLists;
    }

    public static class HrMinuteListsBean {

        private String dateTime;
        private int rateAvg;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getRateAvg() {
            return rateAvg;
        }

        public void setRateAvg(int rateAvg) {
            this.rateAvg = rateAvg;
        }
    }
}
