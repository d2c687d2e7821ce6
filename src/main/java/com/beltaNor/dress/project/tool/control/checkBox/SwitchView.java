/*
 * Draws a pill-shaped switch from its current size and a checked flag on every onDraw. One click
 * listener, set in the constructor, drives both the toggle and the callback. The setters only
 * store a value and redraw; setChecked does not notify the listener.
 */
package com.beltaNor.dress.project.tool.control.checkBox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Toggle switch: a rounded track (mSelectColor when on, bgColor when off) with a round knob. A tap
 * flips it and tells the listener while click events are on; setChecked only redraws.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private boolean isClickEvent = true;
    private int bgColor = 0xFFE5E5E5;
    private int circleColor = Color.WHITE;
    private int mSelectColor = 0xFF6B57FE;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With click events off, a tap is still taken by this listener but changes nothing
                // and reports nothing.
                if (!isClickEvent) return;
                // The state is flipped first, so the listener receives the new value.
                setChecked(!checked);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.OnCheckedChanged(checked);
                }
            }
        });
    }

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setIsClickEvent(boolean isClickEvent) {
        this.isClickEvent = isClickEvent;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setmSelectColor(int mSelectColor) {
        this.mSelectColor = mSelectColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, which makes the ends fully round.
        float h = getHeight(), r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? mSelectColor : bgColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(circleColor);
        // Worked example: an 80 x 40 view gives r = 20, so the knob centre is x = 60 when checked
        // or x = 20 when not. The knob radius is 16, leaving a 4 px margin of track around it.
        canvas.drawCircle(checked ? getWidth() - r : r, r, r * 0.8f, paint);
    }
}
