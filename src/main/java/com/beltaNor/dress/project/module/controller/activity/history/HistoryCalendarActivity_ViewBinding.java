/*
 * Connects HistoryCalendarActivity to its layout. The constructor looks up each view by resource
 * id, casts it to the declared type and stores it in the activity's fields. Nine clickable views
 * also get a debouncing listener that forwards each click to target.onViewClicked, which receives
 * the clicked view and so can tell the sources apart. Each clickable view is kept in a private
 * field here so that unbind can detach its listener. unbind undoes all of this exactly once: it
 * clears the activity's view fields and the listeners, and a second call throws.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.imageView.MoreCircleImageView;
import com.beltaNor.dress.project.tool.control.lineChart.MoreGraphThumbnailView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class HistoryCalendarActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, where a null value marks the binding as already
     * spent.
     */
    private HistoryCalendarActivity target;

    /**
     * Views that received click listeners, kept only so that unbind can call
     * setOnClickListener(null) on them. Three of them (rl_history_mental_stress,
     * rl_history_physical_fatigue and rl_history_average_heart_rate) have no matching field on the
     * activity.
     */
    private View ivHistoryCalendarClick;
    private View llHistoryCalendarClick;
    private View ivDeleteClick;
    private View llHistoryCalendar2Click;
    private View llHistoryInstructionsClick;
    private View rlHistoryCalendarBehaviorClick;
    private View rlHistoryMentalStressClick;
    private View rlHistoryPhysicalFatigueClick;
    private View rlHistoryAverageHeartRateClick;

    /**
     * Uses the window's decor view as the search root, so every id may sit anywhere in the
     * activity's window. The content view must already be set, otherwise the required lookups
     * throw.
     */
    public HistoryCalendarActivity_ViewBinding(HistoryCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds views found under source. Every lookup is required, so a missing id throws with the
     * quoted field or method description in the message, and a view of the wrong class fails the
     * cast with that description too.
     */
    public HistoryCalendarActivity_ViewBinding(final HistoryCalendarActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, then cast into the activity field,
        // stored for unbind and given its listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step for views that need no
        // listener.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.tvHistoryCalendar = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar, "field 'tvHistoryCalendar'", TextView.class);
        // The description names both the field and the click method, so a failed lookup points at
        // both bindings.
        view = Utils.findRequiredView(source, R.id.iv_history_calendar, "field 'ivHistoryCalendar' and method 'onViewClicked'");
        target.ivHistoryCalendar = Utils.castView(view, R.id.iv_history_calendar, "field 'ivHistoryCalendar'", ImageView.class);
        ivHistoryCalendarClick = view;
        // DebouncingOnClickListener drops further clicks posted in the same frame, so a rapid
        // double tap reaches onViewClicked once. All nine listeners forward to the same method
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_history_calendar, "field 'llHistoryCalendar' and method 'onViewClicked'");
        target.llHistoryCalendar = Utils.castView(view, R.id.ll_history_calendar, "field 'llHistoryCalendar'", LinearLayout.class);
        llHistoryCalendarClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dataTitle = Utils.findRequiredViewAsType(source, R.id.data_title, "field 'dataTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHistoryCalendar2 = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar2, "field 'tvHistoryCalendar2'", TextView.class);
        target.ivHistoryCalendar2 = Utils.findRequiredViewAsType(source, R.id.iv_history_calendar2, "field 'ivHistoryCalendar2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_history_calendar2, "field 'llHistoryCalendar2' and method 'onViewClicked'");
        target.llHistoryCalendar2 = Utils.castView(view, R.id.ll_history_calendar2, "field 'llHistoryCalendar2'", LinearLayout.class);
        llHistoryCalendar2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHistoryEffective = Utils.findRequiredViewAsType(source, R.id.tv_history_effective, "field 'tvHistoryEffective'", TextView.class);
        target.ivHistoryInstructions = Utils.findRequiredViewAsType(source, R.id.iv_history_instructions, "field 'ivHistoryInstructions'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_history_instructions, "field 'llHistoryInstructions' and method 'onViewClicked'");
        target.llHistoryInstructions = Utils.castView(view, R.id.ll_history_instructions, "field 'llHistoryInstructions'", RelativeLayout.class);
        llHistoryInstructionsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mgtvHistoryMentalStress = Utils.findRequiredViewAsType(source, R.id.mgtv_history_mental_stress, "field 'mgtvHistoryMentalStress'", MoreGraphThumbnailView.class);
        target.tvHistoryMentalStressMax = Utils.findRequiredViewAsType(source, R.id.tv_history_mental_stress_max, "field 'tvHistoryMentalStressMax'", TextView.class);
        target.tvHistoryMentalStressMin = Utils.findRequiredViewAsType(source, R.id.tv_history_mental_stress_min, "field 'tvHistoryMentalStressMin'", TextView.class);
        target.mgtvHistoryPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.mgtv_history_physical_fatigue, "field 'mgtvHistoryPhysicalFatigue'", MoreGraphThumbnailView.class);
        target.tvHistoryPhysicalFatigueMax = Utils.findRequiredViewAsType(source, R.id.tv_history_physical_fatigue_max, "field 'tvHistoryPhysicalFatigueMax'", TextView.class);
        target.tvHistoryPhysicalFatigueMin = Utils.findRequiredViewAsType(source, R.id.tv_history_physical_fatigue_min, "field 'tvHistoryPhysicalFatigueMin'", TextView.class);
        target.mgtvHistoryAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.mgtv_history_average_heart_rate, "field 'mgtvHistoryAverageHeartRate'", MoreGraphThumbnailView.class);
        target.tvHistoryAverageHeartRateMax = Utils.findRequiredViewAsType(source, R.id.tv_history_average_heart_rate_max, "field 'tvHistoryAverageHeartRateMax'", TextView.class);
        target.tvHistoryAverageHeartRateMin = Utils.findRequiredViewAsType(source, R.id.tv_history_average_heart_rate_min, "field 'tvHistoryAverageHeartRateMin'", TextView.class);
        target.llCalendarSuspension = Utils.findRequiredViewAsType(source, R.id.ll_calendar_suspension, "field 'llCalendarSuspension'", LinearLayout.class);
        target.recordHistory = Utils.findRequiredViewAsType(source, R.id.record_history, "field 'recordHistory'", RecordScrollView.class);
        target.llHistoryTop = Utils.findRequiredViewAsType(source, R.id.ll_history_top, "field 'llHistoryTop'", LinearLayout.class);
        target.tvHistoryMentalStress = Utils.findRequiredViewAsType(source, R.id.tv_history_mental_stress, "field 'tvHistoryMentalStress'", TextView.class);
        target.tvHistoryPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.tv_history_physical_fatigue, "field 'tvHistoryPhysicalFatigue'", TextView.class);
        target.tvHistoryAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_history_average_heart_rate, "field 'tvHistoryAverageHeartRate'", TextView.class);
        target.llHistoryVisible = Utils.findRequiredViewAsType(source, R.id.ll_history_visible, "field 'llHistoryVisible'", LinearLayout.class);
        target.ivHistoryMentalStress = Utils.findRequiredViewAsType(source, R.id.iv_history_mental_stress, "field 'ivHistoryMentalStress'", ImageView.class);
        target.ivHistoryPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.iv_history_physical_fatigue, "field 'ivHistoryPhysicalFatigue'", ImageView.class);
        target.ivHistoryAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.iv_history_average_heart_rate, "field 'ivHistoryAverageHeartRate'", ImageView.class);
        target.moreCircleImageView = Utils.findRequiredViewAsType(source, R.id.more_circle_image_view, "field 'moreCircleImageView'", MoreCircleImageView.class);
        target.llHistoryCalendarBehaviorAdd = Utils.findRequiredViewAsType(source, R.id.ll_history_calendar_behavior_add, "field 'llHistoryCalendarBehaviorAdd'", LinearLayout.class);
        // Last view that gets both a field and a listener; the three after it are bound for clicks
        // only.
        view = Utils.findRequiredView(source, R.id.rl_history_calendar_behavior, "field 'rlHistoryCalendarBehavior' and method 'onViewClicked'");
        target.rlHistoryCalendarBehavior = Utils.castView(view, R.id.rl_history_calendar_behavior, "field 'rlHistoryCalendarBehavior'", RelativeLayout.class);
        rlHistoryCalendarBehaviorClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click: no activity field receives this view, so the description
        // mentions just the method.
        view = Utils.findRequiredView(source, R.id.rl_history_mental_stress, "method 'onViewClicked'");
        rlHistoryMentalStressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history_physical_fatigue, "method 'onViewClicked'");
        rlHistoryPhysicalFatigueClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history_average_heart_rate, "method 'onViewClicked'");
        rlHistoryAverageHeartRateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the bindings; call it once, after which the activity's bound fields are null and
     * must not be used.
     */
    @Override
    public void unbind() {
        HistoryCalendarActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException, so the binding
        // cannot be released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as spent before any field is touched.
        this.target = null;

        // Nulling the activity's view fields drops its references into the view tree once the
        // bindings are released.
        target.calendarView = null;
        target.tvHistoryCalendar = null;
        target.ivHistoryCalendar = null;
        target.calendarLayout = null;
        target.llHistoryCalendar = null;
        target.ivTitle = null;
        target.tvTitle = null;
        target.dataTitle = null;
        target.ivDelete = null;
        target.tvHistoryCalendar2 = null;
        target.ivHistoryCalendar2 = null;
        target.llHistoryCalendar2 = null;
        target.tvHistoryEffective = null;
        target.ivHistoryInstructions = null;
        target.llHistoryInstructions = null;
        target.mgtvHistoryMentalStress = null;
        target.tvHistoryMentalStressMax = null;
        target.tvHistoryMentalStressMin = null;
        target.mgtvHistoryPhysicalFatigue = null;
        target.tvHistoryPhysicalFatigueMax = null;
        target.tvHistoryPhysicalFatigueMin = null;
        target.mgtvHistoryAverageHeartRate = null;
        target.tvHistoryAverageHeartRateMax = null;
        target.tvHistoryAverageHeartRateMin = null;
        target.llCalendarSuspension = null;
        target.recordHistory = null;
        target.llHistoryTop = null;
        target.tvHistoryMentalStress = null;
        target.tvHistoryPhysicalFatigue = null;
        target.tvHistoryAverageHeartRate = null;
        target.llHistoryVisible = null;
        target.ivHistoryMentalStress = null;
        target.ivHistoryPhysicalFatigue = null;
        target.ivHistoryAverageHeartRate = null;
        target.moreCircleImageView = null;
        target.llHistoryCalendarBehaviorAdd = null;
        target.rlHistoryCalendarBehavior = null;

        // Each anonymous listener holds the activity through the captured target, so the listeners
        // are removed and the stored views are cleared to break the link between the view tree and
        // the activity.
        ivHistoryCalendarClick.setOnClickListener(null);
        ivHistoryCalendarClick = null;
        llHistoryCalendarClick.setOnClickListener(null);
        llHistoryCalendarClick = null;
        ivDeleteClick.setOnClickListener(null);
        ivDeleteClick = null;
        llHistoryCalendar2Click.setOnClickListener(null);
        llHistoryCalendar2Click = null;
        llHistoryInstructionsClick.setOnClickListener(null);
        llHistoryInstructionsClick = null;
        rlHistoryCalendarBehaviorClick.setOnClickListener(null);
        rlHistoryCalendarBehaviorClick = null;
        rlHistoryMentalStressClick.setOnClickListener(null);
        rlHistoryMentalStressClick = null;
        rlHistoryPhysicalFatigueClick.setOnClickListener(null);
        rlHistoryPhysicalFatigueClick = null;
        rlHistoryAverageHeartRateClick.setOnClickListener(null);
        rlHistoryAverageHeartRateClick = null;
    }
}
