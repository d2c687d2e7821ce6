package com.beltaNor.dress.tool.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: the app's formats are "yyyy-MM-dd" (date), "yyyy-MM-dd HH:mm:ss" (date-time) and
 * "yyyyMMdd" (business date). Months in int[] results are 0-based like Calendar's.
 */
public class DateUtil {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String BUSINESS = "yyyyMMdd";

    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A "yyyy-MM-dd" string (anything after the date is ignored) in another pattern.
     */
    public static String dateFormat(String date, String pattern) {
        return dateFormat(getDateByDateFormat(date), pattern);
    }

    public static String dateSimpleFormat(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static String getDateFormat(Date date) {
        return dateFormat(date, DATE);
    }

    /**
     * month is 1-based here: (2024, 5, 1) gives "2024-05-01".
     */
    public static String getDateFormat(int year, int month, int day) {
        return year + "-" + zeroize(month, 10) + "-" + zeroize(day, 10);
    }

    public static String getDateTimeFormat(Date date) {
        return dateFormat(date, DATE_TIME);
    }

    public static String getDateTimeFromMillis(long millis) {
        return getDateTimeFormat(new Date(millis));
    }

    public static String getTimeFormat(Date date) {
        return dateFormat(date, "HH:mm");
    }

    /**
     * Pattern for a month-day label with the time, e.g. "05-01 08:30" (see LocaleUtils.getDateMonth).
     */
    public static String getMonthAndDayAndMore() {
        return "MM-dd HH:mm";
    }

    /**
     * withYear gives "2024/05/01", otherwise "05/01".
     */
    public static String getStringDate(Date date, boolean withYear) {
        return dateFormat(date, withYear ? "yyyy/MM/dd" : "MM/dd");
    }

    /**
     * Parses the start of the text with the pattern; null when it does not match.
     */
    public static Date getDateByFormat(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getDateByDateFormat(String date) {
        return getDateByFormat(date, DATE);
    }

    public static Date getDateByDateTimeFormat(String date) {
        return getDateByFormat(date, DATE_TIME);
    }

    public static Date getBusinessFormat(String date) {
        return getDateByFormat(date, BUSINESS);
    }

    /**
     * The date moved by the given number of days (negative goes back).
     */
    public static Date getCalcDate(Date date, int days) {
        return getCalcTime(date, 0, 0, days);
    }

    public static Date getCalcTime(Date date, int years, int months, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String getToday() {
        return getDateFormat(new Date());
    }

    public static String getYesterday() {
        return getDateFormat(getCalcDate(new Date(), -1));
    }

    /**
     * {year, month (0-based), day}.
     */
    public static int[] getYearMonthAndDayFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * {hour, minute, second}.
     */
    public static int[] getHourMinuteSecondFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    /**
     * "H:mm" as {hour, minute}.
     */
    public static int[] getHourMinute(String time) {
        String[] parts = time.split(":");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    /**
     * Days in the month; month is 1-based.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonthLastDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole days from start to end ("yyyy-MM-dd"); positive when end is later.
     */
    public static long getIntervalDays(String start, String end) {
        // Rounded, so a daylight-saving hour does not change the count.
        return Math.round((getDateByDateFormat(end).getTime() - getDateByDateFormat(start).getTime()) / 86400000.0);
    }

    /**
     * Minutes from start to end, both "yyyy-MM-dd HH:mm:ss".
     */
    public static long getTimeDifference(String start, String end) {
        return (getDateByDateTimeFormat(end).getTime() - getDateByDateTimeFormat(start).getTime()) / 60000;
    }

    /**
     * Age in full years on today's date, birth as "yyyy-MM-dd".
     */
    public static int getAge(String birth) {
        int[] born = getYearMonthAndDayFromDate(getDateByDateFormat(birth));
        int[] now = getYearMonthAndDayFromDate(new Date());
        int age = now[0] - born[0];
        if (now[1] < born[1] || (now[1] == born[1] && now[2] < born[2])) {
            age--;
        }
        return age;
    }

    /**
     * Minutes as {"hh", "mm"}: 75 gives {"01", "15"}.
     */
    public static String[] getTimerMinute(int minutes) {
        return new String[]{zeroize(minutes / 60, 10), zeroize(minutes % 60, 10)};
    }

    /**
     * Minutes as {hours, minutes}: 90 gives {1, 30}.
     */
    public static int[] getTimerMinuteInt(int minutes) {
        return new int[]{minutes / 60, minutes % 60};
    }

    /**
     * Seconds as {"hh", "mm", "ss"}: 3725 gives {"01", "02", "05"}.
     */
    public static String[] getTimerHourMinute(int seconds) {
        return new String[]{zeroize(seconds / 3600, 10), zeroize(seconds / 60 % 60, 10), zeroize(seconds % 60, 10)};
    }

    /**
     * Seconds with minute and second marks: 90 gives "1’30”".
     */
    public static String getTimerMinuteSymbol(int seconds) {
        return seconds / 60 + "’" + zeroize(seconds % 60, 10) + "”";
    }

    /**
     * A leading "0" for values below the bound: zeroize(5, 10) gives "05".
     */
    public static String zeroize(int value, int bound) {
        return value < bound ? "0" + value : String.valueOf(value);
    }
}
