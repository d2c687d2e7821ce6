package com.torvoro.data;

/**
 * The state of one minute of data, stored beside it as "InfoConfig": ecg is 1 when the minute
 * holds no real signal, voltage is the battery level.
 */
public class InfoConfigEntry {
    private int ecg;
    private int voltage;

    public int getEcg() {
        return ecg;
    }

    public void setEcg(int ecg) {
        this.ecg = ecg;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }
}
