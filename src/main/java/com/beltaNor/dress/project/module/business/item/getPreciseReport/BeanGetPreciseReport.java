/*
 * Carries one report response as flat fields. They cover who the report is for (name, age, sex),
 * when it was made and tested, a heart rate, and a set of measures, each split into a reading, a
 * threshold and an int result. RequestGetPreciseReport receives it and forwards it to the view
 * untouched. What the int codes mean is therefore not decided here, and every field is a plain
 * getter and setter with no checks.
 */
package com.beltaNor.dress.project.module.business.item.getPreciseReport;

public class BeanGetPreciseReport {

    private int age;
    private String name;
    private String reportTime;
    /**
     * sex is an int code, not text. This class defines no values for it, and it reads 0 when
     * absent.
     */
    private int sex;
    private String testTime;
    private int heartRate;
    /**
     * minuteTime shares its name with the parameter RequestGetPreciseReport sends. It is kept as a
     * String and never parsed here.
     */
    private String minuteTime;
    /**
     * ms and pf are kept as Strings, each paired with its own description field. The code does not
     * parse either one.
     */
    private String ms;
    private String msDesc;
    private String pf;
    private String pfDesc;
    /**
     * The measures follow one pattern: a String reading (prInterval, qrsTime, qtInterval,
     * stHeight), a String threshold and an int result code. Heart rate breaks the pattern: its
     * reading is the int heartRate above, and its threshold and result come last.
     */
    private String prInterval;
    /**
     * Result codes are ints, so a missing value reads 0 and cannot be told apart from a real 0
     * code.
     */
    private int prResult;
    private String prThreshold;
    private int qrsResult;
    private String qrsThreshold;
    private String qrsTime;
    private String qtInterval;
    private int qtResult;
    private String qtThreshold;
    private String stHeight;
    private int stResult;
    private String stThreshold;
    private String hrThreshold;
    private int hrResult;
    /**
     * finished is an int flag, not a boolean. Like the other ints, it reads 0 when the response
     * leaves it out.
     */
    private int finished;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public String getMinuteTime() {
        return minuteTime;
    }

    public void setMinuteTime(String minuteTime) {
        this.minuteTime = minuteTime;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getMsDesc() {
        return msDesc;
    }

    public void setMsDesc(String msDesc) {
        this.msDesc = msDesc;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getPfDesc() {
        return pfDesc;
    }

    public void setPfDesc(String pfDesc) {
        this.pfDesc = pfDesc;
    }

    public String getPrInterval() {
        return prInterval;
    }

    public void setPrInterval(String prInterval) {
        this.prInterval = prInterval;
    }

    public int getPrResult() {
        return prResult;
    }

    public void setPrResult(int prResult) {
        this.prResult = prResult;
    }

    public String getPrThreshold() {
        return prThreshold;
    }

    public void setPrThreshold(String prThreshold) {
        this.prThreshold = prThreshold;
    }

    public int getQrsResult() {
        return qrsResult;
    }

    public void setQrsResult(int qrsResult) {
        this.qrsResult = qrsResult;
    }

    public String getQrsThreshold() {
        return qrsThreshold;
    }

    public void setQrsThreshold(String qrsThreshold) {
        this.qrsThreshold = qrsThreshold;
    }

    public String getQrsTime() {
        return qrsTime;
    }

    public void setQrsTime(String qrsTime) {
        this.qrsTime = qrsTime;
    }

    public String getQtInterval() {
        return qtInterval;
    }

    public void setQtInterval(String qtInterval) {
        this.qtInterval = qtInterval;
    }

    public int getQtResult() {
        return qtResult;
    }

    public void setQtResult(int qtResult) {
        this.qtResult = qtResult;
    }

    public String getQtThreshold() {
        return qtThreshold;
    }

    public void setQtThreshold(String qtThreshold) {
        this.qtThreshold = qtThreshold;
    }

    public String getStHeight() {
        return stHeight;
    }

    public void setStHeight(String stHeight) {
        this.stHeight = stHeight;
    }

    public int getStResult() {
        return stResult;
    }

    public void setStResult(int stResult) {
        this.stResult = stResult;
    }

    public String getStThreshold() {
        return stThreshold;
    }

    public void setStThreshold(String stThreshold) {
        this.stThreshold = stThreshold;
    }

    public String getHrThreshold() {
        return hrThreshold;
    }

    public void setHrThreshold(String hrThreshold) {
        this.hrThreshold = hrThreshold;
    }

    public int getHrResult() {
        return hrResult;
    }

    public void setHrResult(int hrResult) {
        this.hrResult = hrResult;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
