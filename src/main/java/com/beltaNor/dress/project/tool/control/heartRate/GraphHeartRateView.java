package com.beltaNor.dress.project.tool.control.heartRate;

import android.content.Context;
import android.util.AttributeSet;

import com.beltaNor.dress.project.tool.control.lineChart.MoreGraphHeartRateView;

/**
 * The heart rate curve of the heart rate page; the same chart as MoreGraphHeartRateView.
 */
public class GraphHeartRateView extends MoreGraphHeartRateView {

    public GraphHeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
