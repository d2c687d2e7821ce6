/*
 * Draws one recorded ECG strip over a millimetre grid and scrolls it sideways by touch. Every way
 * of moving the strip goes through showFrom, which clamps the scroll offset in pixels and redraws.
 * onDraw works out the first visible sample from that offset and draws only the segments that fit
 * the width. setDate, setAbnStartNumber and setOpenPanorama each jump back to one second before
 * the abnormal start, so the data and start can be set in either order.
 */
package com.beltaNor.dress.project.tool.control.combination.abnormalEcg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.elect.ECGGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG strip of a recorded minute on ECG paper (25 mm/s, 10 mm/mV), dragged sideways to scroll.
 * The abnormal samples are drawn in red, and the strip opens one second before them.
 */
public class SimpleAbnormalEcgElectView extends View {
    /**
     * One millimetre in pixels on this display; the grid, the time step and the amplitude scale
     * are all built on it.
     */
    private final float mm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, getResources().getDisplayMetrics());
    /**
     * Pixels per sample at 25 mm/s.
     */
    final float step = 25 * mm / ECGGLSurfaceView.SAMPLE_RATE;
    private List<Integer> data = new ArrayList<>();
    /**
     * Sample indices of the abnormal stretch, start included and stop excluded.
     */
    private int abnStartNumber, abnStopNumber;
    /**
     * Scroll position in pixels from the first sample; showFrom keeps it between 0 and the content
     * width minus the view width.
     */
    float offset;
    private float lastX;
    private final Paint gridPaint = new Paint(), wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleAbnormalEcgElectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        wavePaint.setStrokeWidth(mm / 4);
    }

    void showFrom(float px) {
        // When the content is narrower than the view, the upper bound goes negative and Math.max
        // pins the offset to 0. Before layout getWidth() is 0, so the bound is the whole content
        // length.
        offset = Math.max(0, Math.min(px, data.size() * step - getWidth()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The first vertical line starts at minus the offset modulo 5 mm, so the grid moves with
        // the wave; an offset of 12 mm puts it at -2 mm.
        for (float x = -(offset % (5 * mm)); x < getWidth(); x += 5 * mm) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        // Horizontal lines are phased so that one passes through the vertical centre, which is the
        // baseline of the wave.
        for (float y = getHeight() / 2f % (5 * mm); y < getHeight(); y += 5 * mm) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        // The mean is subtracted from each sample so the wave sits on the centre line whatever its
        // baseline level; with no data it stays 0.
        float mean = 0;
        for (int v : data) {
            mean += (float) v / data.size();
        }
        float unit = 10 * mm / ECGGLSurfaceView.UNITS_PER_MV;
        int first = Math.max(0, (int) (offset / step));
        // Each segment needs sample i + 1, so i stops at size - 2. Going one step past the width
        // also draws the segment cut by the right edge.
        for (int i = first; i < data.size() - 1 && (i - first) * step < getWidth() + step; i++) {
            // A segment takes its colour from its starting sample.
            wavePaint.setColor(i >= abnStartNumber && i < abnStopNumber ? Color.RED : getResources().getColor(R.color.color_171717));
            canvas.drawLine(i * step - offset, getHeight() / 2f - (data.get(i) - mean) * unit,
                    (i + 1) * step - offset, getHeight() / 2f - (data.get(i + 1) - mean) * unit, wavePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            // Moving the finger right lowers the offset, which shows earlier samples. ACTION_DOWN
            // only records the start x.
            showFrom(offset + lastX - event.getX());
        }
        lastX = event.getX();
        // Stops the parent from taking over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public void setDate(List<Integer> data) {
        this.data = data;
        showFrom((abnStartNumber - ECGGLSurfaceView.SAMPLE_RATE) * step);
    }

    public void setAbnStartNumber(int abnStartNumber) {
        this.abnStartNumber = abnStartNumber;
        showFrom((abnStartNumber - ECGGLSurfaceView.SAMPLE_RATE) * step);
    }

    public void setAbnStopNumber(int abnStopNumber) {
        this.abnStopNumber = abnStopNumber;
        invalidate();
    }

    /**
     * Opening the panorama brings the strip back to the abnormal samples it marks.
     */
    public void setOpenPanorama(boolean openPanorama) {
        if (openPanorama) {
            showFrom((abnStartNumber - ECGGLSurfaceView.SAMPLE_RATE) * step);
        }
    }
}
