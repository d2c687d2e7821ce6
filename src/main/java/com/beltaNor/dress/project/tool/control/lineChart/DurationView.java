/*
 * Draws each Duration as a bar in its hour's column, with its height in proportion to its minutes
 * up to 60, and writes time labels every six hours along the bottom. A touch stores the hour under
 * the finger in selected. The next draw then writes that bar's minute text above the plot, and the
 * listener hears when the touch starts and ends.
 */
package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Valid collection time of each hour of a day: 24 bars, full height being 60 minutes. Touching
 * shows the minutes of the bar under the finger and reports 0; lifting reports 1.
 */
public class DurationView extends View {
    private List<Duration> data = new ArrayList<>();
    private int selected = -1;
    private OnTouchEvent onTouchEvent;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(getResources().getColor(R.color.theme_color));
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
    }

    /**
     * The hour whose column holds x.
     */
    int hourAt(float x) {
        // x over the width is scaled to 24 columns and clamped, so a finger dragged past either
        // edge still picks hour 0 or 23; for example, x 125 on 240 px gives hour 12.
        return Math.max(0, Math.min(23, (int) (x * 24 / getWidth())));
    }

    /**
     * Bar height for a number of minutes in a plot of the given height.
     */
    static float barHeight(float minutes, float plotHeight) {
        // Values above 60 are capped at full height; for example, 30 minutes in a 200 px plot
        // gives a 100 px bar.
        return Math.min(60, minutes) / 60 * plotHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float column = getWidth() / 24f;
        // bottom leaves one and a half text lines below for the hour labels, and plot leaves the
        // same again above for the selected value.
        float bottom = getHeight() - textPaint.getTextSize() * 1.5f;
        float plot = bottom - textPaint.getTextSize() * 1.5f;
        for (int hour = 0; hour <= 24; hour += 6) {
            // Label x is clamped so the last label, 24:00, ends at the right edge instead of
            // running off it.
            canvas.drawText(hour + ":00", Math.min(hour * column, getWidth() - textPaint.measureText("24:00")), getHeight() - 2, textPaint);
        }
        for (Duration duration : data) {
            // Each bar is half a column wide and centred in its column.
            float left = duration.index * column + column / 4;
            float minutes = duration.minutes();
            canvas.drawRect(left, bottom - barHeight(minutes, plot), left + column / 2, bottom, barPaint);
            if (duration.index == selected) {
                canvas.drawText(duration.collectionTime, left, textPaint.getTextSize(), textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            if (onTouchEvent != null) {
                onTouchEvent.onTouchEvent(1);
            }
        } else {
            // Only the down event reports 0; moves just update selected.
            if (event.getAction() == MotionEvent.ACTION_DOWN && onTouchEvent != null) {
                onTouchEvent.onTouchEvent(0);
            }
            selected = hourAt(event.getX());
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view.
        return true;
    }

    public void setData(List<Duration> data) {
        this.data = data;
        invalidate();
    }

    public void setOnTouchEvent(OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    /**
     * The minutes collected in hour index (0 to 23).
     */
    public static class Duration {
        private final String collectionTime;
        private final int index;

        public Duration(String collectionTime, int index) {
            this.collectionTime = collectionTime;
            this.index = index;
        }

        float minutes() {
            return Float.parseFloat(collectionTime);
        }
    }

    public interface OnTouchEvent {
        /**
         * 0 while a bar is being shown, 1 when the finger is lifted.
         */
        void onTouchEvent(int status);
    }
}
