package com.beltaNor.dress.project.tool.control.ViewPager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same pager, switched the other way round: setScroll(false) stops swiping.
 */
public class NoScrollViewPager extends NoScrollViewLeftRightPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        setNoScroll(!scroll);
    }
}
