package com.beltaNor.dress.project.tool.control.animation.textSwitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical text flipper: one view per adapter position, each scrolled up in turn every 3 s while
 * flipping. OnPlayListener is told the position of every view shown.
 */
public class TextSwitchView extends ViewFlipper {

    private OnPlayListener onPlayListener;

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public interface OnPlayListener {
        void onPlay(int position);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Rebuilds the views from the adapter's current count, starting again at position 0.
     */
    public void setAdapter(RollingTextAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), null, i));
        }
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * Without views (no messages) there is nothing to show next (Robolectric's ViewAnimator would
     * divide by the count).
     */
    @Override
    public void showNext() {
        if (getChildCount() > 0) {
            super.showNext();
        }
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        if (onPlayListener != null) {
            onPlayListener.onPlay(getDisplayedChild());
        }
    }
}
