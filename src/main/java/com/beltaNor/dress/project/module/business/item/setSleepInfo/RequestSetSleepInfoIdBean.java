package com.beltaNor.dress.project.module.business.item.setSleepInfo;

/**
 * A sleep segment that already exists, sent with its id so the server amends it.
 */
public class RequestSetSleepInfoIdBean extends RequestSetSleepInfoBean {
    /**
     * The BeanList id; null for a new segment.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
