/*
 * NestedScrollView that first turns vertical drags into a top-margin value ScrollY, reported to an
 * OnScrollListener, and lets the content itself scroll only once that value drops to zero or goes
 * past its ceiling. getTopMargin seeds both the current value and the ceiling. onTouchEvent then
 * adds each move's finger delta to ScrollY and clamps it to the ceiling. While the value is inside
 * that range, it pins the content at the top and consumes the event; otherwise it hands the event
 * to NestedScrollView.
 */
package com.beltaNor.dress.project.tool.control.animation.scrollView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MarginScrollView extends NestedScrollView {
    private OnScrollListener onScrollListener;

    public MarginScrollView(@NonNull Context context) {
        super(context, null);
    }

    public MarginScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MarginScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float startScrollY;

    /**
     * Sets both the ceiling and the current margin to y and returns y; until it is called both are
     * 0, so every touch event falls through to NestedScrollView with a reported value of 0.
     */
    public float getTopMargin(float y) {
        return startScrollY = ScrollY = y;
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.onScrollListener = l;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 50);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll((int) ScrollY);
            }
        }
    };

    private float startY = 0;
    private float ScrollY = 0;
    private int lastScrollY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        Log.d("22222222222", "satrtY: " + startY + " ev.getY():" + ev.getY() + " ScrollY:" + ScrollY + " getScrollY:" + getScrollY());

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the margin is used up and the content is scrolled, ScrollY mirrors the
                // content offset as a negative number (offset 40 gives -40), so dragging down
                // first scrolls the content back to the top before the margin can grow again.
                if (ScrollY <= 0 && getScrollY() > 0) {
                    ScrollY = -getScrollY();
                    startY = ev.getY();
                } else {
                    // Adds the finger's movement since the last event: moving from y=300 to y=280
                    // lowers ScrollY by 20, and moving back down raises it again.
                    ScrollY -= (startY - ev.getY());
                    startY = ev.getY();
                }
                break;
        }

        if (ScrollY <= 0) {
            if (onScrollListener != null) {
                onScrollListener.onScroll(0);
            }
            return super.onTouchEvent(ev);
        }

        // With a ceiling of 200 and ScrollY at 180, a 30 px downward drag gives 210, which is
        // clamped to 200 and reported before NestedScrollView gets the event.
        if (ScrollY > startScrollY) {
            ScrollY = startScrollY;
            if (onScrollListener != null) {
                onScrollListener.onScroll((int) ScrollY);
            }
            return super.onTouchEvent(ev);
        }

        // While the margin is shrinking, keep the content pinned and consume the event
        scrollTo(0, 0);

        if (onScrollListener != null) {
            onScrollListener.onScroll((int) ScrollY);
        }

        return true;
    }


    public int getLastScrollY() {
        return lastScrollY;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
