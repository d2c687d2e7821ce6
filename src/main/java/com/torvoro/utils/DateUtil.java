package com.torvoro.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Day comparison and the pNN50 norms by age and sex that the stress result is judged by.
 */
public class DateUtil {

    /**
     * The normal pNN50 range in percent; set_floor_upper picks it for the wearer.
     */
    public static float pnn50_floor = 10;
    public static float pnn50_upper = 30;

    private static final String[] MENTAL = {"放松", "正常", "紧张"};

    public static boolean isInTheSameDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * pNN50 falls with age: from 15-40 % under 30 years to 3-15 % from 60 on. Women (sex 0) lie 2
     * points higher.
     */
    public static void set_floor_upper(int age, int sex) {
        int band = age < 30 ? 0 : age < 40 ? 1 : age < 50 ? 2 : age < 60 ? 3 : 4;
        pnn50_floor = new int[]{15, 10, 7, 5, 3}[band];
        pnn50_upper = new int[]{40, 30, 25, 20, 15}[band];
        if (sex == 0) {
            pnn50_floor += 2;
            pnn50_upper += 2;
        }
    }

    /**
     * Relaxed above the normal pNN50 range, tense below it, normal inside; a heart rate over 100
     * moves the result one step toward tense.
     */
    public static String check_mental_values(int hr, float pnn50) {
        int level = pnn50 < pnn50_floor ? 2 : pnn50 > pnn50_upper ? 0 : 1;
        if (hr > 100 && level < 2) {
            level++;
        }
        return MENTAL[level];
    }
}
