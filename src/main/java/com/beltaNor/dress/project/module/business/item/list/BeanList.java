package com.beltaNor.dress.project.module.business.item.list;

/**
 * One sleep segment (list returns a list of these). AmendSleepActivity edits segments and sends
 * them back with RequestSetSleepInfoIdBean.
 */
public class BeanList {
    /**
     * Null for a segment made on the phone and not saved yet.
     */
    private String id;
    private String beginDateTime;
    private String endDateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
