/*
 * Puts the four exercise labels on the text views inherited from ReportBarView. It also turns the
 * base bar's numbered item clicks into four named callbacks.
 */
package com.beltaNor.dress.project.tool.control.bar.status;

import android.content.Context;
import android.util.AttributeSet;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;

/**
 * Top tab bar of the exercise tab: the report bar with the four exercise kinds as labels.
 */
public class ExerciseBarView extends ReportBarView {

    public ExerciseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvReportBar1.setText(R.string.bar_running_outside);
        // The same kinds as the pages' labels (RunningOutsideFragment types 1 and 2).
        tvReportBar2.setText(R.string.bar_cut_it);
        tvReportBar3.setText(R.string.bar_walking);
        tvReportBar4.setText(R.string.meditation);
    }

    public interface OnClickItemListener {
        void onRunningOutsideClick();

        void onIndoorRunClick();

        void onCyclingClick();

        void onYogaClick();
    }

    public void setListener(final OnClickItemListener listener) {
        setListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object data, int type) {
                // The callback is chosen only by the type number the base bar passes, not by the
                // label. Any type other than 0 to 3 matches no case and is ignored.
                switch (type) {
                    case 0:
                        // The listener given to setListener is called without a null check, so a
                        // null listener fails on the first click that matches a case.
                        listener.onRunningOutsideClick();
                        break;
                    case 1:
                        listener.onIndoorRunClick();
                        break;
                    case 2:
                        listener.onCyclingClick();
                        break;
                    case 3:
                        listener.onYogaClick();
                        break;
                }
            }
        });
    }
}
