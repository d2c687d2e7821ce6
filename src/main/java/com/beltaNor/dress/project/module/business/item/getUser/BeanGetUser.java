/*
 * Holds the user's profile as plain fields, each with a getter and a setter. The numeric fields
 * are primitives, so a value that is never set reads as 0 rather than null. toString writes out
 * every field, the phone number and alias included.
 */
package com.beltaNor.dress.project.module.business.item.getUser;

import java.io.Serializable;

/**
 * The logged-in user's profile, from getUserInfo and saveUserInfo. Serializable because App passes
 * it to InformService in an Intent.
 */
public class BeanGetUser implements Serializable {
    /**
     * A fixed id stops Java from computing one from the class's shape. Serialized copies then stay
     * readable after compatible changes, such as adding a field.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String nickName;
    /**
     * 1 man, 2 woman.
     */
    private int sex;
    /**
     * In yyyy-MM-dd form.
     */
    private String birthDate;
    /**
     * In cm.
     */
    private int height;
    /**
     * In kg.
     */
    private int weight;
    private String headImgUrl;
    private String phone;
    /**
     * Push alias; null until whenOpen gives one.
     */
    private String alias;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns 0 when the value was never set, which is neither 1 nor 2.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        // Stored as a whole number of centimetres, so a fraction has no place here.
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        // Strings are printed in quotes and numbers bare. A null string field appears as the text
        // null inside the quotes, for example alias='null' before an alias is given.
        return "BeanGetUser{" +
                "userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", birthDate='" + birthDate + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", alias='" + alias + '\'' +
                '}';
    }
}
