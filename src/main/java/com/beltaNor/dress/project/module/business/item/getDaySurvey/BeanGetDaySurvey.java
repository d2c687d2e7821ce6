/*
 * Holds the day-survey result that RequestGetDaySurvey's observer receives and hands on to its
 * view. It carries top-level scores, heart figures and a validity time, plus a nested
 * MspfRatioRespBean with sleep figures and further stress and fatigue values. Every member is a
 * plain field behind a getter and setter with no checks or derived values, so callers read exactly
 * what was last set.
 */
package com.beltaNor.dress.project.module.business.item.getDaySurvey;

public class BeanGetDaySurvey {

    /**
     * Kept apart from fatigueScoreValue; neither setter touches the other, so the text and the int
     * can disagree if only one of them is set.
     */
    private String fatigueScore;
    /**
     * Being an int, an unset value reads as 0, which looks the same as a real score of 0.
     */
    private int fatigueScoreValue;
    private int heartAbnNumber;
    private int heartRateAvg;
    /**
     * Null until set, so callers must check it before calling the nested getters or they get a
     * NullPointerException.
     */
    private MspfRatioRespBean mspfRatioResp;
    /**
     * Like the fatigue pair, this String and stressScoreValue are stored independently, with no
     * conversion between them.
     */
    private String stressScore;
    private int stressScoreValue;
    /**
     * Stored as text with no parsing, so its format is whatever the setter received.
     */
    private String validTime;
    
    public String getFatigueScore() {
        return fatigueScore;
    }
    
    public void setFatigueScore(String fatigueScore) {
        this.fatigueScore = fatigueScore;
    }
    
    public int getFatigueScoreValue() {
        return fatigueScoreValue;
    }
    
    public void setFatigueScoreValue(int fatigueScoreValue) {
        this.fatigueScoreValue = fatigueScoreValue;
    }
    
    public int getHeartAbnNumber() {
        return heartAbnNumber;
    }
    
    public void setHeartAbnNumber(int heartAbnNumber) {
        this.heartAbnNumber = heartAbnNumber;
    }
    
    public int getHeartRateAvg() {
        return heartRateAvg;
    }
    
    public void setHeartRateAvg(int heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }
    
    public MspfRatioRespBean getMspfRatioResp() {
        return mspfRatioResp;
    }
    
    public void setMspfRatioResp(MspfRatioRespBean mspfRatioResp) {
        this.mspfRatioResp = mspfRatioResp;
    }
    
    public String getStressScore() {
        return stressScore;
    }
    
    public void setStressScore(String stressScore) {
        this.stressScore = stressScore;
    }
    
    public int getStressScoreValue() {
        return stressScoreValue;
    }
    
    public void setStressScoreValue(int stressScoreValue) {
        this.stressScoreValue = stressScoreValue;
    }
    
    public String getValidTime() {
        return validTime;
    }
    
    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
    
    /**
     * Static nested class, so it can be created and filled without a BeanGetDaySurvey instance and
     * then attached through setMspfRatioResp.
     */
    public static class MspfRatioRespBean {
        
        /**
         * Each double scale field sits beside an int sleep field with the same prefix; nothing
         * here computes one from the other or checks that they agree.
         */
        private double deepScale;
        private int deepSleep;
        private double lightScale;
        private int lightSleep;
        /**
         * Pairs with the String mentalStressRatio, as physicalFatigue does with
         * physicalFatigueRatio; each value is stored exactly as given.
         */
        private int mentalStress;
        private String mentalStressRatio;
        private double noDataScale;
        private int noDataSleep;
        private int physicalFatigue;
        private String physicalFatigueRatio;
        private double remScale;
        private int remSleep;
        private String sleepTips;
        /**
         * Not derived from deepSleep, lightSleep, remSleep and noDataSleep; it holds only what
         * setTotalSleep was given, or 0 if it was never set.
         */
        private int totalSleep;
        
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
        
        public int getMentalStress() {
            return mentalStress;
        }
        
        public void setMentalStress(int mentalStress) {
            this.mentalStress = mentalStress;
        }
        
        public String getMentalStressRatio() {
            return mentalStressRatio;
        }
        
        public void setMentalStressRatio(String mentalStressRatio) {
            this.mentalStressRatio = mentalStressRatio;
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
        
        public int getPhysicalFatigue() {
            return physicalFatigue;
        }
        
        public void setPhysicalFatigue(int physicalFatigue) {
            this.physicalFatigue = physicalFatigue;
        }
        
        public String getPhysicalFatigueRatio() {
            return physicalFatigueRatio;
        }
        
        public void setPhysicalFatigueRatio(String physicalFatigueRatio) {
            this.physicalFatigueRatio = physicalFatigueRatio;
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
        
        public int getTotalSleep() {
            return totalSleep;
        }
        
        public void setTotalSleep(int totalSleep) {
            this.totalSleep = totalSleep;
        }
        
        /**
         * Returns null when no tips were set; every String field in this class shares that
         * default.
         */
        public String getSleepTips() {
            return sleepTips;
        }
        
        public void setSleepTips(String sleepTips) {
            this.sleepTips = sleepTips;
        }
    }
}
