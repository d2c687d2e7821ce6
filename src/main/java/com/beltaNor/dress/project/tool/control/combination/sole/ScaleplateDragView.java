/*
 * A horizontal slider whose thumb position runs from 0 to the maximum. positionX and positionAt
 * convert between position and pixels over a track inset by the thumb radius. Each touch event
 * moves the thumb, and lifting the finger reports the final position. Apart from
 * setBitMapLocation's clamping, the setters only store values, so notifyDataSetChanged is needed
 * to redraw.
 */
package com.beltaNor.dress.project.tool.control.combination.sole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;

/**
 * Slider on a ruler from position 0 to the maximum. The thumb's label comes from
 * OnSlideListener.getValue plus the unit; lifting the finger hands the position to cancel. While
 * closed (setClose(false)) it is grey and does not move.
 */
public class ScaleplateDragView extends View {
    /**
     * positionX and positionAt divide by this, so it must be positive.
     */
    private int maximum = 100;
    private int location;
    private String unit = "";
    private boolean open = true;
    private boolean faultage = true;
    private OnSlideListener onSlideListener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = getResources().getDimension(R.dimen.padding_10);

    public ScaleplateDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_4));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_14));
        textPaint.setColor(getResources().getColor(R.color.color_171717));
    }

    float positionX(int position) {
        // The track runs from radius to width - radius so the thumb is never clipped. With width
        // 220, radius 10 and maximum 100, position 50 lands at 110.
        return radius + (getWidth() - 2 * radius) * position / maximum;
    }

    int positionAt(float x) {
        // This is the inverse of positionX, rounded and clamped, so a touch left of the track
        // gives 0.
        return Math.max(0, Math.min(maximum, Math.round((x - radius) * maximum / (getWidth() - 2 * radius))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits two radii above the bottom. The label goes two radii above the track.
        float y = getHeight() - radius * 2;
        trackPaint.setColor(getResources().getColor(open ? R.color.theme_color : R.color.color_cccccc));
        // Faultage draws the track as ten pieces with gaps between them.
        int pieces = faultage ? 10 : 1;
        float piece = (getWidth() - 2 * radius) / pieces;
        for (int i = 0; i < pieces; i++) {
            // Each piece is shortened by radius / 2 at both ends, leaving a gap of one radius
            // between pieces.
            canvas.drawLine(radius + i * piece + (faultage ? radius / 2 : 0), y, radius + (i + 1) * piece - (faultage ? radius / 2 : 0), y, trackPaint);
        }
        canvas.drawCircle(positionX(location), y, radius, trackPaint);
        if (onSlideListener != null) {
            String text = onSlideListener.getValue(location) + unit;
            // The label is centred on the thumb but kept inside the view.
            float x = Math.max(0, Math.min(getWidth() - textPaint.measureText(text), positionX(location) - textPaint.measureText(text) / 2));
            canvas.drawText(text, x, y - radius * 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!open) {
            // While closed, touches get the default View handling and the thumb stays put.
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        // Every event, ACTION_DOWN included, moves the thumb to the finger.
        location = positionAt(event.getX());
        // cancel is called only when the finger lifts or the gesture is cancelled.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && onSlideListener != null) {
            onSlideListener.cancel(location);
        }
        invalidate();
        return true;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * true lets the slider move (the reminder is on).
     */
    public void setClose(boolean open) {
        this.open = open;
    }

    public void setFaultage(boolean faultage) {
        this.faultage = faultage;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    /**
     * Thumb position, kept within 0 and the maximum.
     */
    public void setBitMapLocation(int location) {
        // Clamped against the current maximum, so setMaximum should come first.
        this.location = Math.max(0, Math.min(maximum, location));
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public interface OnSlideListener {
        /**
         * Label of a position.
         */
        String getValue(int position);

        /**
         * The position where the finger was lifted.
         */
        void cancel(int position);
    }
}
