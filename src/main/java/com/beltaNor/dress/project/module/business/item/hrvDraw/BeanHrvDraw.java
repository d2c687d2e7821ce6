/*
 * Holds the response that RequestHrvDrawNew decodes from apiStores.hrvDrawNew and passes to the
 * view. It pairs one MaxMinBean summary with a list of HrvDrawRespsBean points. Every nested value
 * is an int with a getter and setter, and nothing here computes, validates or cross-checks any of
 * them. The summary and the list are filled independently: the maximum and minimum values are
 * stored as received, not derived from the list.
 */
package com.beltaNor.dress.project.module.business.item.hrvDraw;

import java.util.List;

public class BeanHrvDraw {

    /**
     * Null until setMaxMin runs; callers read the summary only after checking this.
     */
    private MaxMinBean maxMin;
    /**
     * Null until setHrvDrawResps runs. The getter returns the stored list itself, so changes made
     * through it show up here.
     */
    private List<HrvDrawRespsBean> hrvDrawResps;

    public MaxMinBean getMaxMin() {
        return maxMin;
    }

    public void setMaxMin(MaxMinBean maxMin) {
        this.maxMin = maxMin;
    }

    public List<HrvDrawRespsBean> getHrvDrawResps() {
        return hrvDrawResps;
    }

    public void setHrvDrawResps(List<HrvDrawRespsBean> hrvDrawResps) {
        this.hrvDrawResps = hrvDrawResps;
    }

    /**
     * Summary values for the whole response. Each of bodyFatigueScore, rateAvg and stressScore has
     * a max and a min, and each of those has its own *Index field; rateAvg and validTime stand
     * alone.
     */
    public static class MaxMinBean {

        private int maxBodyFatigueScore;
        /**
         * Stored beside maxBodyFatigueScore as its own int. Nothing in this class ties the value
         * to a position in hrvDrawResps or bounds it by the list's size.
         */
        private int maxBodyFatigueScoreIndex;
        private int maxRateAvg;
        private int maxRateAvgIndex;
        private int maxStressScore;
        private int maxStressScoreIndex;
        private int minBodyFatigueScore;
        private int minBodyFatigueScoreIndex;
        private int minRateAvg;
        private int minRateAvgIndex;
        private int minStressScore;
        private int minStressScoreIndex;
        /**
         * An overall rateAvg distinct from the per-point rateAvg in HrvDrawRespsBean. It is set on
         * its own, not averaged here from the list.
         */
        private int rateAvg;
        /**
         * A plain int copied as received; this class attaches no unit to it.
         */
        private int validTime;

        public int getMaxBodyFatigueScore() {
            return maxBodyFatigueScore;
        }

        public void setMaxBodyFatigueScore(int maxBodyFatigueScore) {
            this.maxBodyFatigueScore = maxBodyFatigueScore;
        }

        public int getMaxBodyFatigueScoreIndex() {
            return maxBodyFatigueScoreIndex;
        }

        public void setMaxBodyFatigueScoreIndex(int maxBodyFatigueScoreIndex) {
            this.maxBodyFatigueScoreIndex = maxBodyFatigueScoreIndex;
        }

        public int getMaxRateAvg() {
            return maxRateAvg;
        }

        public void setMaxRateAvg(int maxRateAvg) {
            this.maxRateAvg = maxRateAvg;
        }

        public int getMaxRateAvgIndex() {
            return maxRateAvgIndex;
        }

        public void setMaxRateAvgIndex(int maxRateAvgIndex) {
            this.maxRateAvgIndex = maxRateAvgIndex;
        }

        public int getMaxStressScore() {
            return maxStressScore;
        }

        public void setMaxStressScore(int maxStressScore) {
            this.maxStressScore = maxStressScore;
        }

        public int getMaxStressScoreIndex() {
            return maxStressScoreIndex;
        }

        public void setMaxStressScoreIndex(int maxStressScoreIndex) {
            this.maxStressScoreIndex = maxStressScoreIndex;
        }

        public int getMinBodyFatigueScore() {
            return minBodyFatigueScore;
        }

        public void setMinBodyFatigueScore(int minBodyFatigueScore) {
            this.minBodyFatigueScore = minBodyFatigueScore;
        }

        public int getMinBodyFatigueScoreIndex() {
            return minBodyFatigueScoreIndex;
        }

        public void setMinBodyFatigueScoreIndex(int minBodyFatigueScoreIndex) {
            this.minBodyFatigueScoreIndex = minBodyFatigueScoreIndex;
        }

        public int getMinRateAvg() {
            return minRateAvg;
        }

        public void setMinRateAvg(int minRateAvg) {
            this.minRateAvg = minRateAvg;
        }

        public int getMinRateAvgIndex() {
            return minRateAvgIndex;
        }

        public void setMinRateAvgIndex(int minRateAvgIndex) {
            this.minRateAvgIndex = minRateAvgIndex;
        }

        public int getMinStressScore() {
            return minStressScore;
        }

        public void setMinStressScore(int minStressScore) {
            this.minStressScore = minStressScore;
        }

        public int getMinStressScoreIndex() {
            return minStressScoreIndex;
        }

        public void setMinStressScoreIndex(int minStressScoreIndex) {
            this.minStressScoreIndex = minStressScoreIndex;
        }

        public int getRateAvg() {
            return rateAvg;
        }

        public void setRateAvg(int rateAvg) {
            this.rateAvg = rateAvg;
        }

        public int getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }
    }

    /**
     * One point in hrvDrawResps, with three scores and an int subscript. Unset fields read as 0,
     * so a zero score cannot be told apart from a missing one by this bean alone.
     */
    public static class HrvDrawRespsBean {

        private int bodyFatigueScore;
        private int rateAvg;
        private int stressScore;
        /**
         * An int carried with each point. Nothing here keeps it in step with the point's place in
         * the list or with the *Index fields in MaxMinBean.
         */
        private int subscript;

        public int getBodyFatigueScore() {
            return bodyFatigueScore;
        }

        public void setBodyFatigueScore(int bodyFatigueScore) {
            this.bodyFatigueScore = bodyFatigueScore;
        }

        public int getRateAvg() {
            return rateAvg;
        }

        public void setRateAvg(int rateAvg) {
            this.rateAvg = rateAvg;
        }

        public int getStressScore() {
            return stressScore;
        }

        public void setStressScore(int stressScore) {
            this.stressScore = stressScore;
        }

        public int getSubscript() {
            return subscript;
        }

        public void setSubscript(int subscript) {
            this.subscript = subscript;
        }
    }
}
