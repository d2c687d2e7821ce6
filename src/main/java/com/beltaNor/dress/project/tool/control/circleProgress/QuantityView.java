package com.beltaNor.dress.project.tool.control.circleProgress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Battery ring: the level (0 to 100) as an arc in circleColor with the percentage inside; the
 * full ring behind it is drawn in the contour colour only when the contour is on.
 */
public class QuantityView extends RingProgress {

    private boolean contour;
    private int contourColor = Color.LTGRAY;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawCircle(false);
        setContour(false);
    }

    public void setProcess(int process) {
        setProgress(process);
    }

    public void setCircleColor(int circleColor) {
        setRingProgressColor(circleColor);
    }

    public void setCircleContourColor(int contourColor) {
        this.contourColor = contourColor;
        setContour(contour);
    }

    public void setContour(boolean contour) {
        this.contour = contour;
        setRingColor(contour ? contourColor : Color.TRANSPARENT);
    }
}
