/*
 * Ties a page indicator to a NoScrollViewPager: create reads the page count from the pager's
 * adapter, marks the current page, and then moves the mark through setStep each time a page is
 * selected.
 */
package com.beltaNor.dress.project.tool.control.dotLine;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewPager;
import com.beltaNor.dress.project.tool.control.combination.carouselStyleView.CarouselStyleView;

/**
 * Page indicator of a pager: one dot per page, joined by lines, marked up to the current page.
 */
public class DotLineViewPager extends CarouselStyleView {

    private NoScrollViewPager viewPager;

    public DotLineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(NoScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** 圆点半径, dp */
    public void setPointRadius(int radius) {
        // For example, 4 dp on a density 3 screen becomes 12 px.
        pointRadius = radius * getResources().getDisplayMetrics().density;
    }

    /** 按页数画点并跟随翻页 */
    public void create() {
        // create needs setViewPager first and an adapter already set on the pager, since the page
        // count is read only once, here.
        count = viewPager.getAdapter().getCount();
        setStep(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setStep(position);
            }
        });
    }
}
