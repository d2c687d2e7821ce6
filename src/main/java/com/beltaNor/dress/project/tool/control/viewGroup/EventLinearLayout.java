package com.beltaNor.dress.project.tool.control.viewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that takes the whole touch gesture and hands each event to the listener (press and
 * hold buttons).
 */
public class EventLinearLayout extends LinearLayout {

    private OnTouchEventListener onTouchEventListener;

    public EventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }

    public void setOnSlideFinishListener(OnTouchEventListener onTouchEventListener) {
        this.onTouchEventListener = onTouchEventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchEventListener != null) {
            onTouchEventListener.onTouchEvent(event);
        }
        return true;
    }
}
