/*
 * Drives BodyWeightScaleTableView with one down–up touch pair and one draw on a Robolectric
 * canvas. It checks the value after a drag, the last label drawn and the clamping in
 * setBodyWeight. The setters take hundredths, as the asserts show: 17000 reads back as 170 and a
 * maximum of 30000 as 300.
 */
package com.beltaNor.dress.project.tool.control.ruler;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class BodyWeightRulerTest {

    private static void touch(BodyWeightScaleTableView view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0));
    }

    /**
     * Dragging left by 6.4 ticks of 0.1 cm raises 170 cm to 170.6 once the finger is lifted, and the
     * label shows the whole 170 cm that the screens save; the ruler stops at its maximum.
     */
    @Test
    public void dragMovesTheValueByTicksAndSnaps() {
        BodyWeightScaleTableView view = new BodyWeightScaleTableView(RuntimeEnvironment.getApplication(), null);
        // A throwaway parent holds the view, as a layout would, before any touch is dispatched.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        view.setMinWeight(4000);
        view.setMaxWeight(30000);
        view.setBizhong(10);
        view.setBodyWeight(17000);
        touch(view, MotionEvent.ACTION_DOWN, 500);
        view.setUnits("cm");
        // The finger is lifted 6.4 tick spacings left of where it went down. The value moves by
        // whole ticks only, so it rises 6 ticks of 0.1, from 170 to 170.6.
        touch(view, MotionEvent.ACTION_UP, 500 - 6.4f * view.spacing);
        assertEquals(170.6f, view.getTheCurrentWeight(), 0.001);
        Canvas canvas = new Canvas();
        // The view is laid out only now, so it has a size when drawn. The last text the canvas
        // records is the label.
        view.layout(0, 0, 1000, 100);
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals("170cm", drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text);
        // 50000 is above the maximum of 30000, so the value is clamped to 300.
        view.setBodyWeight(50000);
        assertEquals(300f, view.getTheCurrentWeight(), 0.001);
    }
}
