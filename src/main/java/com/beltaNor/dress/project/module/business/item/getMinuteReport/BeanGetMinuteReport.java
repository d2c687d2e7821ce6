/*
 * A data holder with one nested Map object whose fields are only read and written through plain
 * getters and setters, with nothing validated or derived. RequestGetMinuteReport and
 * RequestGetHistoryMinuteReport both deliver this type, so a change to it affects both requests.
 */
package com.beltaNor.dress.project.module.business.item.getMinuteReport;

/**
 * 获取当前分钟的报告
 */
public class BeanGetMinuteReport {

    /**
     * Null until setMap is called, so callers must check getMap() before they read any report
     * value.
     */
    private Map map;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    /**
     * This nested class is unrelated to java.util.Map, and a file that imports java.util.Map has
     * to write BeanGetMinuteReport.Map to reach it.
     */
    public static class Map {
        /**
         * ruleValue : 1
         * reportValue : 7
         * reportType : 2
         * rateValue : 83
         * stValue : 0.0
         * heartBeat : 1.0
         * qtValue : 2.0
         * qtcValue : 3.0
         * rateMin : 62
         * rateAvg : 83
         * rateMax : 99
         * stress : 87
         * stressRatio : 87
         * bodyFatigue : 81
         * bodyFatigueRatio : 81
         * statistics :
         */

        private int ruleValue;          //报告类型
        private int reportValue;        //报告状态
        /**
         * A String, unlike the int fields around it, so the value 2 must be compared as text, for
         * example "2".equals(getReportType()).
         */
        private String reportType;      //报告类型 2 是平时的报告
        private int rateValue;          //单分钟心率
        /**
         * stValue, heartBeat, qtValue and qtcValue are doubles, matching the decimal samples
         * above, while the other numeric fields are ints.
         */
        private double stValue;           //ST值
        private double heartBeat;         //心跳
        private double qtValue;           //qt值
        private double qtcValue;          //qtc值
        /**
         * rateMin, rateAvg and rateMax read 0 when never set, so a missing value cannot be told
         * apart from a real zero. The same holds for every primitive field here.
         */
        private int rateMin;            //单分钟最小心率
        private int rateAvg;            //单分钟平均心率
        private int rateMax;            //单分钟最高心率
        private int stress;             //压力指数
        /**
         * stressRatio and bodyFatigueRatio are stored as given, and nothing here computes them
         * from stress or bodyFatigue.
         */
        private int stressRatio;        //压力比较上一次
        private int bodyFatigue;        //身体疲劳指数
        private int bodyFatigueRatio;   //身体疲劳比较上一次，与历史数据比较
        /**
         * statistics and reportType are the only fields here that can be null.
         */
        private String statistics;      //报告描述

        public int getRuleValue() {
            return ruleValue;
        }

        public void setRuleValue(int ruleValue) {
            this.ruleValue = ruleValue;
        }

        public int getReportValue() {
            return reportValue;
        }

        public void setReportValue(int reportValue) {
            this.reportValue = reportValue;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public int getRateValue() {
            return rateValue;
        }

        public void setRateValue(int rateValue) {
            this.rateValue = rateValue;
        }

        public double getStValue() {
            return stValue;
        }

        public void setStValue(double stValue) {
            this.stValue = stValue;
        }

        public double getHeartBeat() {
            return heartBeat;
        }

        public void setHeartBeat(double heartBeat) {
            this.heartBeat = heartBeat;
        }

        public double getQtValue() {
            return qtValue;
        }

        public void setQtValue(double qtValue) {
            this.qtValue = qtValue;
        }

        public double getQtcValue() {
            return qtcValue;
        }

        public void setQtcValue(double qtcValue) {
            this.qtcValue = qtcValue;
        }

        public int getRateMin() {
            return rateMin;
        }

        public void setRateMin(int rateMin) {
            this.rateMin = rateMin;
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

        public int getStress() {
            return stress;
        }

        public void setStress(int stress) {
            this.stress = stress;
        }

        public int getStressRatio() {
            return stressRatio;
        }

        public void setStressRatio(int stressRatio) {
            this.stressRatio = stressRatio;
        }

        public int getBodyFatigue() {
            return bodyFatigue;
        }

        public void setBodyFatigue(int bodyFatigue) {
            this.bodyFatigue = bodyFatigue;
        }

        public int getBodyFatigueRatio() {
            return bodyFatigueRatio;
        }

        public void setBodyFatigueRatio(int bodyFatigueRatio) {
            this.bodyFatigueRatio = bodyFatigueRatio;
        }

        /**
         * May be null, so display code should not assume that text is present.
         */
        public String getStatistics() {
            return statistics;
        }

        public void setStatistics(String statistics) {
            this.statistics = statistics;
        }
    }
}
