package com.beltaNor.dress.project.module.business.item.drawHrvCalendar;

import java.util.List;

/**
 * Reply of drawHrvCalendarNew: the days of one month that have HRV data. HrvReportActivity hands
 * month to CalendarUtils.setDay for the month it asked for.
 */
public class BeanDrawHrvCalendar {
    /**
     * The days with data, as received. Null or empty when the month has none.
     */
    private List<String> month;

    public List<String> getMonth() {
        return month;
    }

    public void setMonth(List<String> month) {
        this.month = month;
    }
}
