package com.beltaNor.dress.project.module.business.item.getReportDayNumber;

import java.util.List;

/**
 * Reply of getReportDayNumber: the next days with reports before or after a given day. The screens
 * parse each day with Integer.valueOf and remove entries from dayList in place.
 */
public class BeanGetReportDayNumber {
    /**
     * Days as digit strings. Null or empty when there are none.
     */
    private List<String> dayList;
    /**
     * True when more days remain in that direction.
     */
    private boolean status;

    public List<String> getDayList() {
        return dayList;
    }

    public void setDayList(List<String> dayList) {
        this.dayList = dayList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
