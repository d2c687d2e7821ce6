package com.beltaNor.dress.project.tool.control.ruler;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyWeightRulerTest {

    private static void touch(BodyWeightScaleTableView view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0));
    }

    /**
     * Dragging left by 3.4 ticks of 0.1 cm raises 170 cm to 170.3 once the finger is lifted; the
     * ruler stops at its maximum.
     */
    @Test
    public void dragMovesTheValueByTicksAndSnaps() {
        BodyWeightScaleTableView view = new BodyWeightScaleTableView(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        view.setMinWeight(4000);
        view.setMaxWeight(30000);
        view.setBizhong(10);
        view.setBodyWeight(17000);
        touch(view, MotionEvent.ACTION_DOWN, 500);
        touch(view, MotionEvent.ACTION_UP, 500 - 3.4f * view.spacing);
        assertEquals(170.3f, view.getTheCurrentWeight(), 0.001);
        view.setBodyWeight(50000);
        assertEquals(300f, view.getTheCurrentWeight(), 0.001);
    }
}
