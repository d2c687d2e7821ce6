/*
 * Lays out four chart views at fixed sizes and checks their coordinate helpers. It covers slot to
 * x and back for heart rate, hour lookup, bar height and touch states for durations, value
 * clamping on a scale, and axis rounding for history.
 */
package com.beltaNor.dress.project.tool.control.lineChart;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LineChartScaleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a touch event at a fixed y of 50; only x and the action change between calls.
     */
    private static MotionEvent event(int action, float x) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0);
    }

    @Test
    public void heartRateSlotsMapBothWays() {
        MoreGraphHeartRateView view = new MoreGraphHeartRateView(context, null);
        view.layout(0, 0, 1000, 300);
        // With 24 slots in centered mode, slot 0 sits half a slot in, so the step between slots is
        // twice slotX(0). slotAt inverts slotX.
        view.setPracticalLineWidthSize(24);
        assertEquals(2 * view.slotX(0), view.slotX(1) - view.slotX(0), 0.01);
        assertEquals(9, view.slotAt(view.slotX(9)));
        // Uncentered, slot 0 starts at x 0, and an x beyond the width is clamped to the last slot,
        // 23. The axis top is 60, and rate 60 is drawn at y 0.
        view.setCentered(false);
        assertEquals(0, view.slotX(0), 0.01);
        assertEquals(23, view.slotAt(5000));
        assertEquals(60, view.top());
        assertEquals(0, view.rateY(60), 0.01);
    }

    @Test
    public void durationBarsAreHoursOfSixtyMinutes() {
        DurationView view = new DurationView(context, null);
        // A width of 960 gives 40 px per hour, so x 39 is still hour 0 and x 960 is clamped to
        // hour 23.
        view.layout(0, 0, 960, 300);
        final List<Integer> states = new ArrayList<>();
        view.setOnTouchEvent(new DurationView.OnTouchEvent() {
            @Override
            public void onTouchEvent(int status) {
                states.add(status);
            }
        });
        assertEquals(0, view.hourAt(39));
        assertEquals(23, view.hourAt(960));
        // Bar height is the share of one hour: 30 minutes of a full 100 gives 50, and 75 minutes
        // is capped at 100.
        assertEquals(50, DurationView.barHeight(30, 100), 0.01);
        assertEquals(100, DurationView.barHeight(75, 100), 0.01);
        // A down followed by an up reports status 0 and then status 1.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100));
        assertEquals(Arrays.asList(0, 1), states);
    }

    @Test
    public void scaleValuesStayOnTheScale() {
        ScaleplateBitmapView view = new ScaleplateBitmapView(context, null);
        view.layout(0, 0, 800, 100);
        // The scale runs from 20 to 100 across 800 px, so 60, its midpoint, maps to 400. Values
        // below 20 or above 100 are held at the edges.
        view.setStartValue(20);
        view.setStopValue(100);
        assertEquals(400, view.valueX(60), 0.01);
        assertEquals(0, view.valueX(5), 0.01);
        assertEquals(800, view.valueX(120), 0.01);
    }

    @Test
    public void historyAxisRoundsUpToFifty() {
        SimpleHistoryElectView view = new SimpleHistoryElectView(context, null);
        view.layout(0, 0, 1000, 300);
        // The highest value, 130, rounds up to the next multiple of 50, which is 150, and that top
        // maps to y 0. x is linear from 0, so 72 lies at half of 144.
        view.setDataList(Arrays.asList(new StripData(0, 72), new StripData(6, 130)));
        assertEquals(150, view.top());
        assertEquals(0, view.y(150), 0.01);
        assertEquals(view.x(144) / 2, view.x(72), 0.01);
    }
}
