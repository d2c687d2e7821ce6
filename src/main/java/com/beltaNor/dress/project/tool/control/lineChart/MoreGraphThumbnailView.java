package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.util.AttributeSet;

import com.beltaNor.dress.project.tool.control.combination.hrv.MoreGraphView;

/**
 * Small copy of the day HRV chart for the history calendar: heart rate, stress or fatigue.
 */
public class MoreGraphThumbnailView extends MoreGraphView {

    public MoreGraphThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
