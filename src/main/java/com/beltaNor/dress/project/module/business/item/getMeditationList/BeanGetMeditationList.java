package com.beltaNor.dress.project.module.business.item.getMeditationList;

import java.util.List;

/**
 * Reply of getMeditationList: the meditation sessions, one row each.
 */
public class BeanGetMeditationList {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One session as MeditationAdapter shows it. A value of 0 is shown as no data.
     */
    public static class RowsBean {
        /**
         * In yyyyMMddHHmmss form.
         */
        private String dateTime;
        private int rateAvg;
        private int fatigue;
        private int stress;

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

        public int getFatigue() {
            return fatigue;
        }

        public void setFatigue(int fatigue) {
            this.fatigue = fatigue;
        }

        public int getStress() {
            return stress;
        }

        public void setStress(int stress) {
            this.stress = stress;
        }
    }
}
