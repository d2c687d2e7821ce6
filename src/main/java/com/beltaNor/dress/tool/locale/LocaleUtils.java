/*
 * Formats dash-separated date strings for display, adding 年/月/日 markers when the app's language is
 * Chinese and month names from a string array otherwise, plus two time-zone helpers.
 */
package com.beltaNor.dress.tool.locale;

import android.util.Log;

import com.beltaNor.dress.R;
import com.beltaNor.dress.project.local.application.App;

import java.util.Date;
import java.util.TimeZone;

public class LocaleUtils {

    public static final String DATE_WILDCARD = "-";

    /***
     * 时间汉字化显示
     */
    public static String getDateYear(String tradeTime) {

        if (getLanguage()) {
            // Shape yyyy-MM-dd HH:mm becomes yyyy年MM月dd日HH:mm; yyyy-MM becomes yyyy年MM月; 日 is
            // added only when the string exceeds seven characters after two replacements.
            String tradeTimes = tradeTime.replaceFirst(DATE_WILDCARD, "年") ;
            if (tradeTimes.indexOf(DATE_WILDCARD) != -1) {
                tradeTime = tradeTimes.replaceFirst(DATE_WILDCARD, "月");
                if (tradeTime.length() > 7) {
                    if (tradeTime.indexOf(" ") != -1) {
                        tradeTime = tradeTime.replaceFirst(" ", "日");
                    } else {
                        tradeTime = tradeTime + "日";
                    }
                }
            }else {
                tradeTime = tradeTimes + "月";
            }
        }
        return tradeTime;
    }

    public static String getDateMonth(String tradeTime) {
        if (getLanguage()) {
            //匹配 -
            String matcher = "-";
            String tradeTimes = tradeTime.replaceFirst(matcher, "月" );
            if (tradeTimes.indexOf(" ") != -1) {
                tradeTimes = tradeTimes.replaceFirst(" ", "日");
            } else {
                tradeTimes = tradeTimes + "日";
            }
           return tradeTimes;
        } else {
            // Non-Chinese path expects MM-dd: numeric month m selects entry m-1 of month_type,
            // followed by a space and the day part.
            int indexOf = tradeTime.indexOf("-");
            String substring = tradeTime.substring(0, indexOf);
            int integer = Integer.valueOf(substring);
            String[] dateMonth = App.getApp().getResources().getStringArray(R.array.month_type);
            return dateMonth[integer - 1] + " " + tradeTime.substring(indexOf + 1, tradeTime.length());
        }
    }

    //判断是否为中文语言
    public static boolean getLanguage() {
        //中文状态下显示日期为 例：1月11日
        String language = App.getApp().getResources().getConfiguration().locale.getLanguage();
        Log.d("333333333333", "getLanguage: "+language);
        return language.contains("zh") || language.contains("TW");
    }


    public static String getCurrentTimeZone() {
        // Exact match on the default zone's short display name; returns "1" only for GMT+08:00.
        if (TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).equals("GMT+08:00")) {
            return "1";
        } else {
            return "2";
        }
    }

    public static Date coverToGTM8(Date d) {
        // 28800000 ms is eight hours; shifting by raw offset minus that (ignoring daylight saving)
        // makes the result, formatted in the device zone, show the UTC+8 clock time of d; at UTC
        // the result is eight hours later.
        long check = 28800000;
       long offset= TimeZone.getDefault().getRawOffset()-check;
        return new Date(d.getTime() - offset);
    }

}
