package com.torvoro.utils;

import android.content.Context;

import java.util.Date;

/**
 * Today's steps of one user, kept in preferences. The device counts on from its own start, so
 * today's steps are its count plus a base: a new day or reset() sets the base to minus the count.
 */
public class StepCountManager {
    private final Context context;
    private final String key;

    public StepCountManager(Context context, String uid) {
        this.context = context;
        this.key = "step_" + uid + "_";
    }

    public int getStepCount() {
        return SharePreferenceUtil.getInt(context, key + "count", 0);
    }

    public void setStepCount(int count) {
        SharePreferenceUtil.putInt(context, key + "count", count);
    }

    public int getStepCountBase() {
        return SharePreferenceUtil.getInt(context, key + "base", 0);
    }

    public void setStepCountBase(int base) {
        SharePreferenceUtil.putInt(context, key + "base", base);
    }

    public int getLastStepCount() {
        return getStepCount() + getStepCountBase();
    }

    /**
     * Null until the first count is stored.
     */
    public Date getLastStepDate() {
        long time = SharePreferenceUtil.getLong(context, key + "date", 0);
        return time == 0 ? null : new Date(time);
    }

    /**
     * A date on another day than the stored one starts the day's count at 0.
     */
    public void setLastStepDate(Date date) {
        Date last = getLastStepDate();
        if (last != null && !DateUtil.isInTheSameDay(last, date)) {
            reset();
        }
        SharePreferenceUtil.putLong(context, key + "date", date.getTime());
    }

    public void reset() {
        setStepCountBase(-getStepCount());
    }
}
