/*
 * Holds the begin and end time strings of one sleep segment, and RequestSetSleepInfoIdBean extends
 * it with an id. The setters store the strings as given, without checking their format or order.
 */
package com.beltaNor.dress.project.module.business.item.setSleepInfo;

/**
 * One sleep segment sent with RequestSetSleepInfo. Times in yyyy-MM-dd HH:mm form.
 */
public class RequestSetSleepInfoBean {
    private String beginDateTime;
    private String endDateTime;

    public String getBeginDateTime() {
        return beginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }
}
