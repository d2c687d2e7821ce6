/*
 * Checks that RecordBehaviorNumPickView limits the values given to setNewDate to the ranges set
 * before. The day comes back without its time, the hour is taken within 0–23, and a minute outside
 * 0–58 is held at 58.
 */
package com.beltaNor.dress.project.tool.control.rests;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RecordBehaviorPickTest {

    /**
     * The day wheel runs over whole days from start to stop, and the time wheels keep to the
     * ranges given.
     */
    @Test
    public void wheelsKeepToTheirRanges() {
        RecordBehaviorNumPickView view = new RecordBehaviorNumPickView(RuntimeEnvironment.getApplication(), null);
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MAY, 1, 14, 20, 0);
        // Stop is two days after start, and the chosen day is one day after start, so it lies
        // inside the day range.
        Calendar stop = (Calendar) start.clone();
        stop.add(Calendar.DAY_OF_MONTH, 2);
        Calendar chosen = (Calendar) start.clone();
        chosen.add(Calendar.DAY_OF_MONTH, 1);
        view.setDate(start.getTime(), stop.getTime());
        view.setHour(0, 23);
        view.setMinute(0, 58);
        // With the chosen day and 9:59, getDate gives that day at hour 0, here day of month 2. The
        // hour stays 9, and minute 59 is held at the minute wheel's top of 58.
        view.setNewDate(chosen.getTime(), 9, 59);
        Calendar day = Calendar.getInstance();
        day.setTime(view.getDate());
        assertEquals(2, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
        assertEquals(9, view.getHour());
        assertEquals(58, view.getMinute());
    }
}
