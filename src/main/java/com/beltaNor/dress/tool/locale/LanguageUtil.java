/*
 * Keeps an app-chosen Locale as JSON in private SharedPreferences and applies it to the Resources
 * configuration. updateLocale applies and persists a locale only when it differs from the current
 * one; coverageLocale reads the stored locale and reapplies it through updateLocale, recording the
 * configuration's locale in systemLocale.
 */
package com.beltaNor.dress.tool.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.beltaNor.dress.tool.json.ToolJson;

import java.util.Locale;

public class LanguageUtil {

    private static final String LOCALE_SP = "LOCALE_SP";
    private static final String LOCALE_SP_KEY = "LOCALE_SP_KEY";

    public static Locale getLocale(Context context) {


        SharedPreferences preferences = context.getSharedPreferences(LOCALE_SP, Context.MODE_PRIVATE);
        String jsonString = preferences.getString(LOCALE_SP_KEY, "");
        // With nothing stored the default "" is blank, so toBean returns null.
        Locale locale = ToolJson.toBean(jsonString, Locale.class);
        if (locale != null) {
            Log.d("222222222222", "getLocale: " + locale.getLanguage());
        }
        return locale;
    }

    private static void setLocale(Context context, Locale locale) {
        SharedPreferences.Editor edit = context.getSharedPreferences(LOCALE_SP, Context.MODE_PRIVATE).edit();
        edit.putString(LOCALE_SP_KEY, ToolJson.toJson(locale));
        edit.apply();
        Log.d("222222222222", "setLocale: " + locale.getLanguage());
    }

    public static boolean updateLocale(Context context, Locale locale) {
        // lastLocale is recorded even when no update follows.
        LanguageUtil.lastLocale = locale;

        if (needUpdateLocale(context, locale)) {
            Configuration config = context.getResources().getConfiguration();
            // setLocale exists from API 17; older releases assign the public field.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
            Log.d("222222222222", "updateLocale: " + locale.getLanguage());
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(config, dm);
            // Persisted only after a real change; passing the locale already in use leaves the
            // stored value as it was.
            setLocale(context, locale);
            return true;
        }
        return false;
    }

    public static boolean needUpdateLocale(Context context, Locale locale) {
        // Null never needs an update; otherwise equals decides, so language, country and variant
        // must all match.
        return locale != null && !getCurrentLocale(context).equals(locale);
    }

    public static Locale getCurrentLocale(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }


    private static Locale lastLocale;
    private static Locale systemLocale;

    /**
     * 覆盖语言
     */

    public static boolean coverageLocale(Context context) {
        // Returns true only when a stored locale is already active; false when none is stored or
        // when it had to be applied.
        Locale locale = getLocale(context);
        Locale currentLocale = getCurrentLocale(context);
        // Filled on the first call and refreshed in every case except when the stored locale is
        // already active.
        if (systemLocale == null) {
            systemLocale = currentLocale;
        }
        if (locale == null) {
            systemLocale = currentLocale;
            return false;
        } else {
            if (!currentLocale.equals(locale)) {
                systemLocale = currentLocale;
                updateLocale(context, locale);
            } else {
                return true;
            }
        }
        return false;
    }

    public static final Locale LOCALE_CHINESE = Locale.CHINESE;
    public static final Locale LOCALE_ENGLISH = Locale.ENGLISH;
    /**
     * Locale offers no Russian constant, so one is built from its language code.
     */
    public static final Locale LOCALE_RUSSIAN = new Locale("ru");
}
