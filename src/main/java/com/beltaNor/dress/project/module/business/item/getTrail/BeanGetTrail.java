/*
 * Holds a track returned by RequestGetTrail as a nested list of Double values, one inner list per
 * entry.
 */
package com.beltaNor.dress.project.module.business.item.getTrail;

import java.util.List;

/**
 * 功能：根据运动编号、跑步类型，获取跑步的轨迹
 */

public class BeanGetTrail {

    private List<List<Double>> coordArray;

    public List<List<Double>> getCoordArray() {
        return coordArray;
    }

    public void setCoordArray(List<List<Double>> coordArray) {
        this.coordArray = coordArray;
    }
}
