/*
 * Builds three NumberPickers in a horizontal row, with the day wheel twice as wide as the others.
 * setDate fills days with midnight dates and gives the day wheel "MM-dd" labels indexed from 0;
 * getDate maps the wheel's index back into days. The hour and minute wheels are plain numeric
 * ranges set by setHour and setMinute. setDate has to run before setNewDate or getDate, since both
 * of those read days.
 */
package com.beltaNor.dress.project.tool.control.rests;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Day, hour and minute wheels side by side for a behaviour's start or stop time. The day wheel
 * holds every day from the first to the last date given to setDate.
 */
public class RecordBehaviorNumPickView extends LinearLayout {
    private final NumberPicker dayPicker, hourPicker, minutePicker;
    private final List<Date> days = new ArrayList<>();

    public RecordBehaviorNumPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addPicker(context, 2);
        hourPicker = addPicker(context, 1);
        minutePicker = addPicker(context, 1);
    }

    private NumberPicker addPicker(Context context, float weight) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's inner edit field from taking focus, so turning a wheel does not open
        // a keyboard. With wrapping off, each wheel stops at its ends.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    /**
     * Drops the time of day so dates compare by day alone. days.indexOf in setNewDate depends on
     * every entry being such a midnight.
     */
    private static Date dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Days from start to stop, both included.
     */
    public void setDate(Date start, Date stop) {
        days.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dayOf(start));
        Date last = dayOf(stop);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        List<String> names = new ArrayList<>();
        // Worked case: start 30 Jan 15:00 and stop 2 Feb 08:00 give 30 Jan, 31 Jan, 1 Feb and 2
        // Feb, so four entries. A stop before the start leaves days empty.
        while (!calendar.getTime().after(last)) {
            days.add(calendar.getTime());
            names.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Old labels are removed before the range changes. The new labels are set only after the
        // range they have to cover is in place.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days.size() - 1);
        dayPicker.setDisplayedValues(names.toArray(new String[0]));
    }

    public void setHour(int min, int max) {
        hourPicker.setMinValue(min);
        hourPicker.setMaxValue(max);
    }

    public void setMinute(int min, int max) {
        minutePicker.setMinValue(min);
        minutePicker.setMaxValue(max);
    }

    /**
     * Turns the wheels to a day, hour and minute; values outside the ranges go to the nearest end.
     */
    public void setNewDate(Date date, int hour, int minute) {
        if (date != null) {
            // indexOf returns -1 for a day outside the list, and Math.max turns that into the
            // first day.
            dayPicker.setValue(Math.max(0, days.indexOf(dayOf(date))));
        }
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    /**
     * The chosen day at midnight.
     */
    public Date getDate() {
        // The wheel's minimum is 0, so its value is directly the index into days.
        return days.get(dayPicker.getValue());
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }
}
