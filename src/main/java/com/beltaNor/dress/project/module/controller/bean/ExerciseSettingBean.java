/*
 * Holds one exercise reminder's title, its vibration mode, a maximum intensity and a message. A
 * new instance starts with the reminder off, a limit of 100 and empty texts.
 */
package com.beltaNor.dress.project.module.controller.bean;

/**运动提醒设置
 */
public class ExerciseSettingBean {

    private String title="";
    //0 关闭 1普通震动 2强力震动
    private int remind=0;
    //运动强度最大值
    private int value=100;
    //超过值 提醒语
    private String remindText="";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getRemindText() {
        return remindText;
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }
}
