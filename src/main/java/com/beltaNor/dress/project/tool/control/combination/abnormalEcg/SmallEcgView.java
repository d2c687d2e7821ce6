/*
 * Draws a whole recording as one fixed line that fills the view, with no scrolling. The samples
 * are spread evenly across the width, and the min and max given with the data scale them over the
 * height. Segments starting inside the abnormal range are drawn red. Each setter redraws the view.
 */
package com.beltaNor.dress.project.tool.control.combination.abnormalEcg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltaNor.dress.project.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Panorama of the whole recorded minute: all samples across the width, min to max over the
 * height, with the abnormal samples in red.
 */
public class SmallEcgView extends View {
    private List<Integer> data = new ArrayList<>();
    private float min, max;
    private int abnStartNumber, abnStopNumber;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmallEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The last sample lands on the right edge; with 3 samples and width 100, x is 0, 50 and 100.
     * Math.max(1, …) keeps the divisor at least 1 for lists of 0 or 1 samples.
     */
    float sampleX(int i) {
        return (float) getWidth() * i / Math.max(1, data.size() - 1);
    }

    float sampleY(float v) {
        // max maps to the top and min to the bottom. When they are equal, the line sits at
        // mid-height. Values outside min..max are drawn beyond the view.
        return max == min ? getHeight() / 2f : getHeight() * (max - v) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < data.size() - 1; i++) {
            // The range is half-open, so sample abnStopNumber is already grey.
            paint.setColor(i >= abnStartNumber && i < abnStopNumber ? Color.RED : getResources().getColor(R.color.color_999999));
            canvas.drawLine(sampleX(i), sampleY(data.get(i)), sampleX(i + 1), sampleY(data.get(i + 1)), paint);
        }
    }

    public void setDataList(List<Integer> data, float min, float max) {
        this.data = data;
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setAbnStartNumber(int abnStartNumber) {
        this.abnStartNumber = abnStartNumber;
        invalidate();
    }

    public void setAbnStopNumber(int abnStopNumber) {
        this.abnStopNumber = abnStopNumber;
        invalidate();
    }
}
