/*
 * Wraps a single private SharedPreferences file, named by FILE_NAME, in static typed getters and
 * setters, so callers pass only a Context and a key. Each put or clear gets an editor through
 * getEditor and calls commit. Commit writes synchronously, so the calling thread blocks until the
 * file is saved, and the new value is visible to the next get at once. Getters return the caller's
 * default when the key is absent. Reading a key with a getter of a different type than it was
 * stored with throws ClassCastException.
 */
package com.torvoro.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    public static final String FILE_NAME = "bleConnectionService";

    public static void putString(Context context, String key, String value) {
        System.out.println("SharePreferenceUtil 企图改变: " + value);
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getLong(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getBoolean(key, defaultValue);
    }


    /**
     * True whatever type is stored under the key, so a key written by putInt also counts here. It
     * opens the same file directly instead of using getSharedPreference.
     */
    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }


    /**
     * Removes every key in the file, including keys written by code outside this class with the
     * same file name.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear();
        editor.commit();
    }


    /**
     * Every method uses this one file name with MODE_PRIVATE, so values written by any setter here
     * can be read by the matching getter.
     */
    private static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Returns a new editor on each call, so each put or clear commits only its own change.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.edit();
    }


}
