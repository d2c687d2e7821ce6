/*
 * A ViewPager whose touch handling depends on one flag; both touch overrides check it before
 * handing the event to ViewPager.
 */
package com.beltaNor.dress.project.tool.control.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose left/right swiping can be switched off with setNoScroll(true); setCurrentItem
 * still works.
 */
public class NoScrollViewLeftRightPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewLeftRightPager(Context context) {
        super(context);
    }

    public NoScrollViewLeftRightPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting while the flag is set leaves touches with the child views, so the pager
        // never starts a drag from them.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here drops a swipe that reaches the pager itself.
        return !noScroll && super.onTouchEvent(ev);
    }
}
