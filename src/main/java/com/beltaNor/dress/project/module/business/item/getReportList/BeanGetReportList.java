package com.beltaNor.dress.project.module.business.item.getReportList;

import java.util.List;

/**
 * One page of the report list, the total for paging and today's monitored time.
 */
public class BeanGetReportList {
    private int total;
    /**
     * Today's monitored time in minutes; 0 hides the banner.
     */
    private int value;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One report row. reportType 1 is a tranquillization (minute) report, opened by minuteTime once
     * finished is 1; any other type is a day report opened by reportTime. Values of 0 are shown as
     * no data.
     */
    public static class RowsBean {
        private int reportType;
        /**
         * Compared with equals, so it must not be null.
         */
        private String reportTime;
        private String minuteTime;
        private int finished;
        private int abnCnt;
        /**
         * In minutes.
         */
        private int duringTime;
        private int msValue;
        private int pfValue;
        private int sleepScore;
        private int heartRate;

        public int getReportType() {
            return reportType;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public String getMinuteTime() {
            return minuteTime;
        }

        public void setMinuteTime(String minuteTime) {
            this.minuteTime = minuteTime;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getAbnCnt() {
            return abnCnt;
        }

        public void setAbnCnt(int abnCnt) {
            this.abnCnt = abnCnt;
        }

        public int getDuringTime() {
            return duringTime;
        }

        public void setDuringTime(int duringTime) {
            this.duringTime = duringTime;
        }

        public int getMsValue() {
            return msValue;
        }

        public void setMsValue(int msValue) {
            this.msValue = msValue;
        }

        public int getPfValue() {
            return pfValue;
        }

        public void setPfValue(int pfValue) {
            this.pfValue = pfValue;
        }

        public int getSleepScore() {
            return sleepScore;
        }

        public void setSleepScore(int sleepScore) {
            this.sleepScore = sleepScore;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }
    }
}
