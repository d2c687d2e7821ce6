package com.torvoro.data;

/**
 * The wearer as the SDK needs it: the filter takes sex, age, height and weight; files are stored
 * under the open id; the account code is written to the device as its user mark. The phone number
 * given first serves as mobile and open id.
 */
public class TorvoroUserInfo {
    private String mobile;
    private String openId;
    private String uid;
    private String accountCode;
    /**
     * 1 male, 0 female.
     */
    private int sex;
    private int age;
    private int weight;
    private int height;
    private String birth;
    private String nickName;
    private String name;

    public TorvoroUserInfo(String mobile, int sex, int weight, int height, String birth, String nickName, String name) {
        this.mobile = mobile;
        this.openId = mobile;
        this.sex = sex;
        this.weight = weight;
        this.height = height;
        this.birth = birth;
        this.nickName = nickName;
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getWeight() {
        return weight;
    }

    public int getHeight() {
        return height;
    }

    public String getBirth() {
        return birth;
    }
}
