package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The day curve of ReportSimpleFatiguedView with its pointer turned on: dragging it reports the
 * reading under it through OnListener.onAction. StripData and OnListener are the parent's.
 */
public class SimpleFatiguedView extends ReportSimpleFatiguedView {

    public SimpleFatiguedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPoint(true);
    }
}
