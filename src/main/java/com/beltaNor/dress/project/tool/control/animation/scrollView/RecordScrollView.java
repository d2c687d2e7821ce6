/*
 * NestedScrollView that reports its scroll offset on every touch event and, after the finger
 * lifts, polls until the offset stops changing, then reports the drag direction. onTouchEvent
 * records the start y and computes the direction on ACTION_UP. The Handler reschedules itself
 * every 50 ms while getScrollY differs from lastScrollY. Once two readings match, it passes the
 * settled offset and the direction to OnScrollDirectionListener.
 */
package com.beltaNor.dress.project.tool.control.animation.scrollView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class RecordScrollView extends NestedScrollView {
    private OnScrollListener onScrollListener;
    private OnScrollDirectionListener onScrollDirectionListener;

    public RecordScrollView(@NonNull Context context) {
        super(context, null);
    }

    public RecordScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RecordScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.onScrollListener = l;
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener onScrollDirectionListener) {
        this.onScrollDirectionListener = onScrollDirectionListener;
    }

    /**
     * Each poll also calls onScroll with the current offset, so movement that continues after
     * lift-off is reported too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 50);
            } else if (onScrollDirectionListener != null) {
                onScrollDirectionListener.onDirection(lastScrollY, direction);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }
    };

    private float startY = 0;
    /**
     * Written both by onTouchEvent and by the polling Handler, so the first poll after lift-off
     * compares against the offset seen at the last touch event.
     */
    private int lastScrollY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (onScrollDirectionListener != null) {
                    // startY is reset to 0 after each ACTION_UP; this captures a start point when
                    // a move arrives while it is still 0.
                    if (startY == 0) {
                        startY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Poll until scrolling settles, then report the drag direction
                handler.sendMessageDelayed(handler.obtainMessage(), 100);
                // Positive when the finger moved down and negative when it moved up: down at y=500
                // and up at y=320 gives -180.
                direction = (int) (ev.getY() - startY);
                startY = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Holds the last gesture's vertical displacement until the settled poll passes it to the
     * direction listener.
     */
    int direction = 0;

    public int getLastScrollY() {
        return lastScrollY;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public interface OnScrollDirectionListener {
        void onDirection(int scrollY, int direction);
    }
}
