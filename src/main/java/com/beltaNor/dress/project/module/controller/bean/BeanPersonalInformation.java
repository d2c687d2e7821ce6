/*
 * Holds five int values and stores them as one JSON string in shared preferences under a single
 * key. The get method reads that string back and the update method writes it, so both must keep
 * using the same key text. A missing or cleared entry always reads back as a fresh instance with
 * every field zero.
 */
package com.beltaNor.dress.project.module.controller.bean;

import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.json.ToolJson;

/**个人信息保存实体
 */
public class BeanPersonalInformation {
    private int realFlag;
    private int strictFlag;
    private int transmitFlag;
    private int hrPer;
    private int hrAvg;

    public int getRealFlag() {
        return realFlag;
    }

    public void setRealFlag(int realFlag) {
        this.realFlag = realFlag;
    }

    public int getStrictFlag() {
        return strictFlag;
    }

    public void setStrictFlag(int strictFlag) {
        this.strictFlag = strictFlag;
    }

    public int getTransmitFlag() {
        return transmitFlag;
    }

    public void setTransmitFlag(int transmitFlag) {
        this.transmitFlag = transmitFlag;
    }

    public int getHrPer() {
        return hrPer;
    }

    public void setHrPer(int hrPer) {
        this.hrPer = hrPer;
    }

    public int getHrAvg() {
        return hrAvg;
    }

    public void setHrAvg(int hrAvg) {
        this.hrAvg = hrAvg;
    }

    /**
     * The empty string is the default when nothing is stored yet. In that case the method returns
     * a new instance instead of parsing, so callers never get null from this branch.
     */
    public static BeanPersonalInformation getBeanPersonalInformation() {
        String beanPersonalInformation = SharePreferenceUtil.getString("personalPnformation", "");
        if (beanPersonalInformation.equals("")) {
            return new BeanPersonalInformation();
        } else {
            return ToolJson.toBean(beanPersonalInformation, BeanPersonalInformation.class);
        }
    }

    /**
     * Passing null does not remove the key but writes an empty string. The next get then returns a
     * default all-zero object.
     */
    public static void updateBeanPersonalInformation(BeanPersonalInformation beanPersonalInformation) {
        if (beanPersonalInformation == null) {
            SharePreferenceUtil.putString("personalPnformation", "");
        } else {
            SharePreferenceUtil.putString("personalPnformation", ToolJson.toJson(beanPersonalInformation));
        }
    }
}
