package com.beltaNor.dress.project.module.controller.bean;

/**
 * A row of an image or colour with a label. img is a drawable id or a colour, as the adapter
 * showing it expects; imgNo is a percentage.
 */
public class BeanImgText {
    private int img;
    private String name;
    private int imgNo;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgNo() {
        return imgNo;
    }

    public void setImgNo(int imgNo) {
        this.imgNo = imgNo;
    }
}
