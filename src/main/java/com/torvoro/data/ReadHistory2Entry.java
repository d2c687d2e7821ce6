package com.torvoro.data;

/**
 * Read progress of the recorder cache, kept as JSON in preferences ("readHistory2"): the minutes of
 * ECG, XYZ and vol already written for the record that started at lostFileTime, and the same for
 * the previous record (the Lod fields).
 */
public class ReadHistory2Entry {
    private int ecgTime;
    private int xyzTime;
    private int volTime;
    private String lostFileTime = "";
    private int lodEcgTime;
    private int lodXyzTime;
    private int lodVolTime;
    private String lodLostFileTime = "";

    public int getEcgTime() {
        return ecgTime;
    }

    public void setEcgTime(int ecgTime) {
        this.ecgTime = ecgTime;
    }

    public int getXyzTime() {
        return xyzTime;
    }

    public void setXyzTime(int xyzTime) {
        this.xyzTime = xyzTime;
    }

    public int getVolTime() {
        return volTime;
    }

    public void setVolTime(int volTime) {
        this.volTime = volTime;
    }

    public String getLostFileTime() {
        return lostFileTime;
    }

    public void setLostFileTime(String lostFileTime) {
        this.lostFileTime = lostFileTime;
    }

    public int getLodEcgTime() {
        return lodEcgTime;
    }

    public void setLodEcgTime(int lodEcgTime) {
        this.lodEcgTime = lodEcgTime;
    }

    public int getLodXyzTime() {
        return lodXyzTime;
    }

    public void setLodXyzTime(int lodXyzTime) {
        this.lodXyzTime = lodXyzTime;
    }

    public int getLodVolTime() {
        return lodVolTime;
    }

    public void setLodVolTime(int lodVolTime) {
        this.lodVolTime = lodVolTime;
    }

    public String getLodLostFileTime() {
        return lodLostFileTime;
    }

    public void setLodLostFileTime(String lodLostFileTime) {
        this.lodLostFileTime = lodLostFileTime;
    }
}
