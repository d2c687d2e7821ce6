package com.beltaNor.dress.project.module.controller.bean;

import java.util.List;

/**
 * Template ECG read from the asset artificialLimb.json, in mV (App scales it by 10000, the live
 * strip's units a mV). Each entry of data is one waveform; App
 * plays the first while real data is not shown.
 */
public class BeanArtificialLimb {
    private List<List<Double>> data;

    public List<List<Double>> getData() {
        return data;
    }

    public void setData(List<List<Double>> data) {
        this.data = data;
    }
}
