// Stand-in for the CalendarUtils of the project's modified CalendarView copy (not served): the
// days that have data, per month.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * dateYears maps "year-month" (1-based month) to day numbers; it is what
 * CalendarViewDelegate.setDotList takes.
 */
public class CalendarUtils {

    public Map<String, List<Integer>> dateYears = new HashMap<>();

    static String key(int year, int month) {
        return year + "-" + month;
    }

    /**
     * Stores the days of one month. Each entry is a day number (Integer or String such as "5"),
     * or a date string whose last number is the day ("2021-03-05"); other entries are skipped.
     */
    public void setDay(int year, int month, List<?> days) {
        List<Integer> list = new ArrayList<>();
        if (days != null) {
            for (Object day : days) {
                Integer value = toDay(day);
                if (value != null) {
                    list.add(value);
                }
            }
        }
        dateYears.put(key(year, month), list);
    }

    /**
     * The stored days of a month, or null when nothing is stored for it.
     */
    public static List<Integer> getDay(int year, int month, Map<String, List<Integer>> dateYears) {
        return dateYears == null ? null : dateYears.get(key(year, month));
    }

    private static Integer toDay(Object day) {
        if (day instanceof Number) {
            return ((Number) day).intValue();
        }
        if (day == null) {
            return null;
        }
        String[] parts = day.toString().trim().split("\\D+");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                return Integer.valueOf(parts[i]);
            }
        }
        return null;
    }
}
