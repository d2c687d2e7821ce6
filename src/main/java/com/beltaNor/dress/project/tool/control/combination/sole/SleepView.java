package com.beltaNor.dress.project.tool.control.combination.sole;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sleep stage chart of ReportSleepView with its pointer turned on, for the sleep pages.
 */
public class SleepView extends ReportSleepView {

    public SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPoint(true);
    }
}
