/*
 * A bean that carries a name and six int values, each with a getter and setter. The class holds no
 * logic, so what each int means and how labels are ordered are decided by the code that fills and
 * reads it.
 */
package com.beltaNor.dress.project.module.controller.bean;

public class BehaviorLabel {
    private String name;
    private int img;
    private int imgNo;
    private int deepColor;
    private int thinColor;
    private int imgNoBackground;
    /**
     * Only stored here; nothing in this class compares or sorts by it.
     */
    private int sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getImgNo() {
        return imgNo;
    }

    public void setImgNo(int imgNo) {
        this.imgNo = imgNo;
    }

    public int getDeepColor() {
        return deepColor;
    }

    public void setDeepColor(int deepColor) {
        this.deepColor = deepColor;
    }

    public int getThinColor() {
        return thinColor;
    }

    public void setThinColor(int thinColor) {
        this.thinColor = thinColor;
    }

    public int getImgNoBackground() {
        return imgNoBackground;
    }

    public void setImgNoBackground(int imgNoBackground) {
        this.imgNoBackground = imgNoBackground;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
