/*
 * Checks the geometry of three scale views laid out at fixed sizes outside any window. It covers
 * band lookup and value-to-x on ScaleplateView, segment ends on SleepProportionView, and which
 * position ScaleplateDragView hands its listener when a finger is lifted.
 */
package com.beltaNor.dress.project.tool.control.combination.sole;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.beltaNor.dress.project.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoleScaleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void markerFindsItsBand() {
        // The bands have upper values 2, 4, 6, 8 and 10. Value 1 falls in band 0, 5 falls between
        // 4 and 6 in band 2, and 11 lies past the last band and is held at index 4.
        ScaleplateView view = new ScaleplateView(context, null);
        view.layout(0, 0, 1000, 100);
        List<ScaleplateView.Colour> colours = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            ScaleplateView.Colour colour = new ScaleplateView.Colour();
            colour.setValue(2 * i);
            colour.setColor(R.color.color_999999);
            colours.add(colour);
        }
        view.setColours(colours);
        assertEquals(0, view.bandOf(1));
        assertEquals(2, view.bandOf(5));
        assertEquals(4, view.bandOf(11));
        // On a width of 1000, value 5 is half of the top value 10 and maps to x 500, so x runs
        // linearly from 0 to the last band's value.
        assertEquals(500, view.valueX(5), 0.01);
    }

    @Test
    public void sleepSegmentsShareTheWidth() {
        SleepProportionView view = new SleepProportionView(context, null);
        view.layout(0, 0, 300, 20);
        List<SleepProportionView.Colour> colours = new ArrayList<>();
        // The ratios 90, 150 and 60 add up to 300, the view's width, so each segment ends at the
        // running sum: 90, 240 and 300.
        for (int ratio : new int[]{90, 150, 60}) {
            SleepProportionView.Colour colour = new SleepProportionView.Colour();
            colour.setRatio(ratio);
            colours.add(colour);
        }
        view.setColours(colours);
        assertEquals(90, view.segmentEnd(0), 0.01);
        assertEquals(240, view.segmentEnd(1), 0.01);
        assertEquals(300, view.segmentEnd(2), 0.01);
    }

    @Test
    public void sliderHandsOverWhereTheFingerIsLifted() {
        ScaleplateDragView view = new ScaleplateDragView(context, null);
        new FrameLayout(context).addView(view);
        view.layout(0, 0, 1000, 100);
        view.setMaximum(100);
        final int[] lifted = {-1};
        view.setOnSlideListener(new ScaleplateDragView.OnSlideListener() {
            @Override
            public String getValue(int position) {
                return String.valueOf(position);
            }

            @Override
            public void cancel(int position) {
                lifted[0] = position;
            }
        });
        // A lone ACTION_UP at the x of position 40 hands 40 to cancel.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.positionX(40), 50, 0));
        assertEquals(40, lifted[0]);
        // An x far past the 1000-px width is clamped to the maximum of 100.
        assertEquals(100, view.positionAt(5000));
        // After setClose(false), lifting at position 70 calls cancel no more, so the recorded
        // value stays 40.
        view.setClose(false);
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.positionX(70), 50, 0));
        assertEquals(40, lifted[0]);
    }
}
