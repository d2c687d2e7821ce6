/*
 * Pairs a chart line's title with an integer weight; both are public and mutable.
 */
package com.beltaNor.dress.project.module.controller.bean;

/**折线图本地唯一标示实体
 */
public class YAxis {
    //标题必须唯一
    public String title = "";
    //权重 默认1
    public int weight = 1;

    public YAxis(String title, int weight) {
        this.title = title;
        this.weight = weight;
    }
}
