// Stand-in for the CalendarViewDelegate of the project's modified CalendarView copy (not served):
// the settings a CalendarView draws with (range, colours, selection, the dotted days).
package com.haibin.calendarview;

import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarViewDelegate {

    int minYear = 1971, minMonth = 1, minDay = 1;
    int maxYear = 2055, maxMonth = 12, maxDay = 31;

    int curDayTextColor = Color.RED;
    int curMonthTextColor = Color.BLACK;
    int otherMonthTextColor = Color.LTGRAY;
    int curMonthLunarTextColor = Color.BLACK;
    int otherMonthLunarTextColor = Color.LTGRAY;
    int selectedThemeColor = 0xFF4A90E2;
    int selectedTextColor = Color.WHITE;
    int selectedLunarTextColor = Color.WHITE;
    int selectTextDotColor = Color.WHITE;

    /** java.util.Calendar.SUNDAY or MONDAY: the first column. */
    int weekStart = java.util.Calendar.SUNDAY;
    boolean singleMode;

    Map<String, List<Integer>> dotList = new HashMap<>();

    /**
     * Colour of the dot under the selected day (other dotted days use the selected theme colour).
     */
    public void setmSelectTextDotColor(int color) {
        selectTextDotColor = color;
    }

    /**
     * Days to mark with a dot, keyed "year-month" as CalendarUtils.dateYears. The map is read at
     * each draw, so later additions show after CalendarView.notifyDataSetChanged().
     */
    public void setDotList(Map<String, List<Integer>> dotList) {
        this.dotList = dotList == null ? new HashMap<String, List<Integer>>() : dotList;
    }

    boolean hasDot(Calendar day) {
        List<Integer> days = CalendarUtils.getDay(day.getYear(), day.getMonth(), dotList);
        return days != null && days.contains(day.getDay());
    }

    boolean isInRange(Calendar day) {
        int key = day.toKey();
        return key >= minYear * 10000 + minMonth * 100 + minDay && key <= maxYear * 10000 + maxMonth * 100 + maxDay;
    }

    boolean isMonthInRange(int year, int month) {
        int index = year * 12 + month;
        return index >= minYear * 12 + minMonth && index <= maxYear * 12 + maxMonth;
    }
}
