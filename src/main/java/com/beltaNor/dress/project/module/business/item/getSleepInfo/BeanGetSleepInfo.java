/*
 * Carries one day's sleep statistics as returned by RequestGetSleepInfo. It holds averages for
 * fatigue, heart rate and stress with their text descriptions, a duration and a share for each
 * sleep stage, comparison values, a score, a source code and two nested lists. SleepStatisListBean
 * entries pair a description with a type code, and SleepTypesBean entries pair a time string with
 * stage and sub-stage codes. The class only stores and returns values and computes none of them,
 * so totals and percentages are not kept consistent with each other here.
 */
package com.beltaNor.dress.project.module.business.item.getSleepInfo;

import java.util.List;

/**
 * 功能：获取某天的睡眠统计信息
 */

public class BeanGetSleepInfo {

    /**
     * The int fields default to 0 and the String and List fields to null until set, so for the
     * numbers, absent data and a real zero cannot be told apart.
     */
    private int avgFatigue;// 平均疲劳
    private String fatigueScore;// 疲劳状态描述
    private int avgHeart;// 心率平均值
    private int avgStress;// 平均压力值
    private String stressScore;// 压力描述
    /**
     * The stage shares are double while the stage durations beside them are int; nothing here ties
     * a share to its duration or to totalSleep.
     */
    private double deepScale; //深睡眠百分比
    private int deepSleep; //深睡眠时长
    private int deepSleepCompare;// 深睡眠时长比较
    /**
     * Its getter is named getGetUpCompare because bean naming puts get in front of the field name
     * getUpCompare.
     */
    private int getUpCompare;// 醒来次数比较
    private double lightScale; //浅睡眠百分比
    private int lightSleep;// 浅睡眠时长
    private int sleepCompare; //浅睡眠时长比较
    private double noDataScale; //无效睡眠百分比
    private int noDataSleep;// 无效睡眠时长
    private double remScale; //快速眼动百分比
    private int remSleep;//快速眼动时长
    /**
     * score and source are plain ints with no range enforced here.
     */
    private int score;//睡眠得分
    private int source;//来源
    private int totalSleep;//总睡眠时长
    private int totalSleepCompare;// 总睡眠时长比较
    /**
     * Both lists stay null unless a setter runs, so callers should check before iterating; entry
     * order is whatever list the setter was given.
     */
    private List<SleepStatisListBean> sleepStatisList;// 睡眠统计描述
    private List<SleepTypesBean> sleepTypes;// 睡眠详情，存储每个时间点的睡眠阶段


    public int getAvgFatigue() {
        return avgFatigue;
    }

    public void setAvgFatigue(int avgFatigue) {
        this.avgFatigue = avgFatigue;
    }

    public String getFatigueScore() {
        return fatigueScore;
    }

    public void setFatigueScore(String fatigueScore) {
        this.fatigueScore = fatigueScore;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getAvgStress() {
        return avgStress;
    }

    public void setAvgStress(int avgStress) {
        this.avgStress = avgStress;
    }

    public String getStressScore() {
        return stressScore;
    }

    public void setStressScore(String stressScore) {
        this.stressScore = stressScore;
    }

    public double getDeepScale() {
        return deepScale;
    }

    public void setDeepScale(double deepScale) {
        this.deepScale = deepScale;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getDeepSleepCompare() {
        return deepSleepCompare;
    }

    public void setDeepSleepCompare(int deepSleepCompare) {
        this.deepSleepCompare = deepSleepCompare;
    }

    public int getGetUpCompare() {
        return getUpCompare;
    }

    public void setGetUpCompare(int getUpCompare) {
        this.getUpCompare = getUpCompare;
    }

    public double getLightScale() {
        return lightScale;
    }

    public void setLightScale(double lightScale) {
        this.lightScale = lightScale;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public double getNoDataScale() {
        return noDataScale;
    }

    public void setNoDataScale(double noDataScale) {
        this.noDataScale = noDataScale;
    }

    public int getNoDataSleep() {
        return noDataSleep;
    }

    public void setNoDataSleep(int noDataSleep) {
        this.noDataSleep = noDataSleep;
    }

    public double getRemScale() {
        return remScale;
    }

    public void setRemScale(double remScale) {
        this.remScale = remScale;
    }

    public int getRemSleep() {
        return remSleep;
    }

    public void setRemSleep(int remSleep) {
        this.remSleep = remSleep;
    }

    public int getSleepCompare() {
        return sleepCompare;
    }

    public void setSleepCompare(int sleepCompare) {
        this.sleepCompare = sleepCompare;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalSleep() {
        return totalSleep;
    }

    public void setTotalSleep(int totalSleep) {
        this.totalSleep = totalSleep;
    }
    public List<SleepStatisListBean> getSleepStatisList() {
        return sleepStatisList;
    }

    public int getTotalSleepCompare() {
        return totalSleepCompare;
    }

    public void setTotalSleepCompare(int totalSleepCompare) {
        this.totalSleepCompare = totalSleepCompare;
    }

    public void setSleepStatisList(List<SleepStatisListBean> sleepStatisList) {
        this.sleepStatisList = sleepStatisList;
    }

    public List<SleepTypesBean> getSleepTypes() {
        return sleepTypes;
    }

    public void setSleepTypes(List<SleepTypesBean> sleepTypes) {
        this.sleepTypes = sleepTypes;
    }

    /**
     * One row of the statistics list, holding a description and an int type code; the codes are
     * not interpreted anywhere in this class.
     */
    public static class SleepStatisListBean {

        private String sleepStatisDesc;//描述
        private int sleepStatisType;

        public String getSleepStatisDesc() {
            return sleepStatisDesc;
        }

        public void setSleepStatisDesc(String sleepStatisDesc) {
            this.sleepStatisDesc = sleepStatisDesc;
        }

        public int getSleepStatisType() {
            return sleepStatisType;
        }

        public void setSleepStatisType(int sleepStatisType) {
            this.sleepStatisType = sleepStatisType;
        }
    }

    /**
     * One point of the stage timeline: sleepTime is kept as a String and never parsed here, and
     * type with sub describe the stage at that time.
     */
    public static class SleepTypesBean {

        private String sleepTime;
        private int type; // 睡眠类型
        private int sub; //睡眠的子类

        public String getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(String sleepTime) {
            this.sleepTime = sleepTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSub() {
            return sub;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }
    }
}
