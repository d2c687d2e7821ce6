package com.beltaNor.dress.project.tool.control.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports a swipe to the right over more than a quarter of its width (and more
 * sideways than up or down) as a request to close the screen.
 */
public class RecordRecyclerView extends RecyclerView {

    private float downX, downY;
    private OnSlideFinishListener onSlideFinishListener;

    public RecordRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSlideFinishListener {
        void onSlideFinish();
    }

    public void setOnSlideFinishListener(OnSlideFinishListener onSlideFinishListener) {
        this.onSlideFinishListener = onSlideFinishListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (dx > getWidth() / 4f && dx > Math.abs(dy) && onSlideFinishListener != null) {
                    onSlideFinishListener.onSlideFinish();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
