/*
 * Inflates the four-tab layout and keeps the tab views in an array, so the array index is the tab
 * number used by setType. Taps go through the single onClick. It first marks the tapped tab
 * selected, then calls the matching listener method.
 */
package com.beltaNor.dress.project.tool.control.bar.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltaNor.dress.project.R;

/**
 * Bottom navigation of the main screen: home (0), exercise (1), daily report (2), mine (3). The
 * selected tab is shown selected; tapping a tab selects it and tells the listener. A red dot on
 * the mine tab is shown with setIvHint4.
 */
public class MainNavigationBarView extends FrameLayout implements View.OnClickListener {

    private final TextView[] tabs = new TextView[4];
    private final View ivHint4;
    private OnClickItemListener listener;

    public MainNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_navigation_bar, this);
        // The order of these ids fixes each tab's index: tv_main_bar1 is tab 0 (home), up to
        // tv_main_bar4, tab 3 (mine).
        int[] ids = {R.id.tv_main_bar1, R.id.tv_main_bar2, R.id.tv_main_bar3, R.id.tv_main_bar4};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = findViewById(ids[i]);
            tabs[i].setOnClickListener(this);
        }
        ivHint4 = findViewById(R.id.iv_main_bar_hint4);
        // Home starts selected even before any listener is set.
        setType(0);
    }

    public interface OnClickItemListener {
        void onHomePageClick();

        void onExerciseClick();

        void onDailyMonitoringReportClick();

        void onMineClick();
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /** 设置选中的模块 */
    public void setType(int type) {
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab is selected for types 0 to 3; any other type leaves every tab
            // unselected.
            tabs[i].setSelected(i == type);
        }
    }

    public void setIvHint4(int visibility) {
        ivHint4.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // Only the four tabs have this class as their click listener, so the final else branch is
        // the mine tab.
        if (view == tabs[0]) {
            setType(0);
            // The selection changes before the listener is called, so the listener already sees
            // the new tab selected. A null listener only skips the callback.
            if (listener != null) listener.onHomePageClick();
        } else if (view == tabs[1]) {
            setType(1);
            if (listener != null) listener.onExerciseClick();
        } else if (view == tabs[2]) {
            setType(2);
            if (listener != null) listener.onDailyMonitoringReportClick();
        } else {
            setType(3);
            if (listener != null) listener.onMineClick();
        }
    }
}
