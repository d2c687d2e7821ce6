/*
 * Holds the valid-time statistics result that RequestGetDayValidSurvey delivers to its view. It
 * has text values for averages, prompts and times, plus a list of HistogramBean entries. All
 * members are plain fields behind getters and setters, with no checks or conversion.
 */
package com.beltaNor.dress.project.module.business.item.getDayValidSurvey;

import java.util.List;

public class BeanGetDayValidSurvey {

    /**
     * Averages and times are kept as Strings, so any number format is whatever was set; nothing is
     * parsed here.
     */
    private String ofMonthAvg;
    private String promptOne;
    private String promptTwo;
    private String todayTime;
    private String validAllTime;
    private String youAvg;
    /**
     * Null until set. The setter stores the given list and the getter returns that same list, so a
     * change made through either reference shows in the other.
     */
    private List<HistogramBean> histogram;

    public String getOfMonthAvg() {
        return ofMonthAvg;
    }

    public void setOfMonthAvg(String ofMonthAvg) {
        this.ofMonthAvg = ofMonthAvg;
    }

    public String getPromptOne() {
        return promptOne;
    }

    public void setPromptOne(String promptOne) {
        this.promptOne = promptOne;
    }

    public String getPromptTwo() {
        return promptTwo;
    }

    public void setPromptTwo(String promptTwo) {
        this.promptTwo = promptTwo;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }

    public String getValidAllTime() {
        return validAllTime;
    }

    public void setValidAllTime(String validAllTime) {
        this.validAllTime = validAllTime;
    }

    public String getYouAvg() {
        return youAvg;
    }

    public void setYouAvg(String youAvg) {
        this.youAvg = youAvg;
    }

    public List<HistogramBean> getHistogram() {
        return histogram;
    }

    public void setHistogram(List<HistogramBean> histogram) {
        this.histogram = histogram;
    }

    public static class HistogramBean {

        private String collectionTime;
        /**
         * An unset index reads as 0, and nothing here checks it against the entry's position in
         * the list.
         */
        private int index;

        public String getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(String collectionTime) {
            this.collectionTime = collectionTime;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
