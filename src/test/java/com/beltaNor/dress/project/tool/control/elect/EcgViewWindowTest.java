/*
 * Checks that ECGGLSurfaceView recomputes mTotalPointNumber both on layout and on setEcgMode. The
 * expected counts are worked out from the Robolectric display's pixels per millimetre, so they
 * hold at any density.
 */
package com.beltaNor.dress.project.tool.control.elect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EcgViewWindowTest {

    /**
     * The samples on screen are the width in mm at the paper speed times 250 Hz, capped below the
     * callers' buffer of 15750.
     */
    @Test
    public void sampleWindowFollowsWidthAndPaperSpeed() {
        Context context = RuntimeEnvironment.getApplication();
        float mm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, context.getResources().getDisplayMetrics());
        ECGGLSurfaceView view = new ECGGLSurfaceView(context);
        view.layout(0, 0, 1000, 300);
        // In the default mode the divisor is 25. setEcgMode(1) changes it to 10, which gives 2.5
        // times as many samples for the same width.
        assertEquals(Math.round(1000 / mm / 25 * 250), view.mTotalPointNumber);
        view.setEcgMode(1);
        assertEquals(Math.round(1000 / mm / 10 * 250), view.mTotalPointNumber);
        // A 100000-px width would need far more samples than the cap, so the count stops at 15000.
        view.layout(0, 0, 100000, 300);
        assertEquals(15000, view.mTotalPointNumber);
    }
}
