/*
 * Connects a HistoryCalendarFragment to the views of an already inflated layout, and later
 * disconnects them. The constructor finds each view by resource id under the source view and
 * stores typed references in the fragment's fields. For thirteen views it also attaches a
 * debouncing click listener that forwards to the fragment's single onViewClicked handler. Those
 * clickable views are also kept in this object's own fields, because unbind needs them to remove
 * the listeners, including for views the fragment has no field for. The constructor must run
 * before the fragment reads its view fields, and unbind may run only once.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.control.imageView.MoreCircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.ShadowContainerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can release every binding through one call; each instance is
 * tied to the one fragment and view tree given to its constructor.
 */
public class HistoryCalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also marks the bindings as cleared so
   * that a second unbind fails.
   */
  private HistoryCalendarFragment target;

  /**
   * This and the following View fields each hold one view that received a click listener, so that
   * unbind can detach it. Each field is paired with its view only by the assignment in the
   * constructor.
   */
  private View view2131362008;

  private View view2131362078;

  private View view2131363556;

  private View view2131361992;

  private View view2131361985;

  private View view2131361987;

  private View view2131361966;

  private View view2131361989;

  private View view2131361991;

  private View view2131361986;

  private View view2131361964;

  private View view2131361965;

  private View view2131361961;

  /**
   * Binding is eager, so source must already contain every id used below. Otherwise
   * Utils.findRequiredView throws IllegalStateException naming the missing field or method, and
   * any fields assigned before the failure stay set. Removing or retyping a view in the layout
   * therefore breaks the fragment at construction, not at first use.
   */
  public HistoryCalendarFragment_ViewBinding(final HistoryCalendarFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener. The view is
    // looked up once, cast into the fragment field, stored here, and then given its listener.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // findRequiredViewAsType combines the lookup with a checked cast, so a view of the wrong class
    // raises IllegalStateException carrying the quoted description rather than a bare
    // ClassCastException.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    // The description names both the field and the method, so an error message points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.ll_history_instructions, "field 'llHistoryInstructions' and method 'onViewClicked'");
    target.llHistoryInstructions = Utils.castView(view, R.id.ll_history_instructions, "field 'llHistoryInstructions'", LinearLayout.class);
    // Kept here because unbind nulls the fragment field first and removes the listener afterwards,
    // through this reference.
    view2131362008 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable
    // posted by an earlier click, from any such listener, has run on the main thread. As a result,
    // two near-simultaneous taps on different views produce one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so the fragment has to tell
        // the sources apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.recordHistory = Utils.findRequiredViewAsType(source, R.id.record_history, "field 'recordHistory'", RecordScrollView.class);
    target.moreCircleImageView = Utils.findRequiredViewAsType(source, R.id.more_circle_image_view, "field 'moreCircleImageView'", MoreCircleImageView.class);
    target.llHistoryCalendarBehaviorAdd = Utils.findRequiredViewAsType(source, R.id.ll_history_calendar_behavior_add, "field 'llHistoryCalendarBehaviorAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_history_calendar_behavior, "field 'rlHistoryCalendarBehavior' and method 'onViewClicked'");
    target.rlHistoryCalendarBehavior = Utils.castView(view, R.id.rl_history_calendar_behavior, "field 'rlHistoryCalendarBehavior'", RelativeLayout.class);
    view2131362078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scvHistoryCalendarBehavior = Utils.findRequiredViewAsType(source, R.id.scv_history_calendar_behavior, "field 'scvHistoryCalendarBehavior'", ShadowContainerView.class);
    target.umeHistoryCalendarGuidance = Utils.findRequiredViewAsType(source, R.id.ume_history_calendar_guidance, "field 'umeHistoryCalendarGuidance'", UMExpandLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history_visible_share, "field 'ivHistoryVisibleShare' and method 'onViewClicked'");
    target.ivHistoryVisibleShare = Utils.castView(view, R.id.iv_history_visible_share, "field 'ivHistoryVisibleShare'", ImageView.class);
    view2131361992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHistoryCalendarDuration = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar_duration, "field 'tvHistoryCalendarDuration'", TextView.class);
    target.tvHistoryCalendarAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar_abnormal, "field 'tvHistoryCalendarAbnormal'", TextView.class);
    target.tvHistoryCalendarHr = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar_hr, "field 'tvHistoryCalendarHr'", TextView.class);
    target.tvHistoryMentalStressText = Utils.findRequiredViewAsType(source, R.id.tv_history_mental_stress_text, "field 'tvHistoryMentalStressText'", TextView.class);
    target.slvMentalStress = Utils.findRequiredViewAsType(source, R.id.slv_mental_stress, "field 'slvMentalStress'", ScaleplateView.class);
    target.tvHistoryPhysicalFatigueText = Utils.findRequiredViewAsType(source, R.id.tv_history_physical_fatigue_text, "field 'tvHistoryPhysicalFatigueText'", TextView.class);
    target.slvPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.slv_physical_fatigue, "field 'slvPhysicalFatigue'", ScaleplateView.class);
    target.llReportExampleDate = Utils.findRequiredViewAsType(source, R.id.ll_report_example_date, "field 'llReportExampleDate'", LinearLayout.class);
    target.ivReportExampleNull = Utils.findRequiredViewAsType(source, R.id.iv_report_example_null, "field 'ivReportExampleNull'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh_layout, "field 'rlRefreshLayout'", RelativeLayout.class);
    target.tvHistorySleepText = Utils.findRequiredViewAsType(source, R.id.tv_history_sleep_text, "field 'tvHistorySleepText'", TextView.class);
    target.slvHistorySleep = Utils.findRequiredViewAsType(source, R.id.slv_history_sleep, "field 'slvHistorySleep'", SleepProportionView.class);
    view = Utils.findRequiredView(source, R.id.ll_history_sleep, "field 'llHistorySleep' and method 'onViewClicked'");
    target.llHistorySleep = Utils.castView(view, R.id.ll_history_sleep, "field 'llHistorySleep'", LinearLayout.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHistorySleep = Utils.findRequiredViewAsType(source, R.id.iv_history_sleep, "field 'ivHistorySleep'", ImageView.class);
    target.cvHistoryDeepSleep = Utils.findRequiredViewAsType(source, R.id.cv_history_deep_sleep, "field 'cvHistoryDeepSleep'", CircleView.class);
    target.tvHistoryDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_history_deep_sleep, "field 'tvHistoryDeepSleep'", TextView.class);
    target.cvHistoryLightSleep = Utils.findRequiredViewAsType(source, R.id.cv_history_light_sleep, "field 'cvHistoryLightSleep'", CircleView.class);
    target.tvHistoryLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_history_light_sleep, "field 'tvHistoryLightSleep'", TextView.class);
    target.cvHistoryRemSleep = Utils.findRequiredViewAsType(source, R.id.cv_history_rem_sleep, "field 'cvHistoryRemSleep'", CircleView.class);
    target.tvHistoryRemSleep = Utils.findRequiredViewAsType(source, R.id.tv_history_rem_sleep, "field 'tvHistoryRemSleep'", TextView.class);
    target.ivHistoryVisibleHead = Utils.findRequiredViewAsType(source, R.id.iv_history_visible_head, "field 'ivHistoryVisibleHead'", CircleImageView.class);
    target.tvHistoryVisibleName = Utils.findRequiredViewAsType(source, R.id.tv_history_visible_name, "field 'tvHistoryVisibleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_keep_out, "field 'vKeepOut' and method 'onViewClicked'");
    // vKeepOut is declared as a plain View, so the looked-up view is stored directly without a
    // cast.
    target.vKeepOut = view;
    view2131363556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks. The fragment holds no field for them, so the
    // fields in this object are the only references used to detach their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_history_visible_calendar, "method 'onViewClicked'");
    view2131361985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_calendar_duration, "method 'onViewClicked'");
    view2131361966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_calendar_abnormal, "method 'onViewClicked'");
    view2131361964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_calendar_hr, "method 'onViewClicked'");
    view2131361965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_mental_stress, "method 'onViewClicked'");
    view2131361989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_physical_fatigue, "method 'onViewClicked'");
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history_scan_code, "method 'onViewClicked'");
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_visible_head, "method 'onViewClicked'");
    view2131361961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the fragment's references to the view tree and detaches every listener added in the
   * constructor, so neither the fragment nor this object keeps the old views reachable.
   */
  @Override
  public void unbind() {
    HistoryCalendarFragment target = this.target;
    // Guards against a double unbind: the first call sets target to null, so a second call throws
    // here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, in the same order. A field added to the
    // constructor needs a matching reset here, or the fragment keeps that view alive.
    target.statusBar = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.llHistoryInstructions = null;
    target.recordHistory = null;
    target.moreCircleImageView = null;
    target.llHistoryCalendarBehaviorAdd = null;
    target.rlHistoryCalendarBehavior = null;
    target.scvHistoryCalendarBehavior = null;
    target.umeHistoryCalendarGuidance = null;
    target.ivHistoryVisibleShare = null;
    target.tvHistoryCalendarDuration = null;
    target.tvHistoryCalendarAbnormal = null;
    target.tvHistoryCalendarHr = null;
    target.tvHistoryMentalStressText = null;
    target.slvMentalStress = null;
    target.tvHistoryPhysicalFatigueText = null;
    target.slvPhysicalFatigue = null;
    target.llReportExampleDate = null;
    target.ivReportExampleNull = null;
    target.flContainer = null;
    target.refreshLayout = null;
    target.rlRefreshLayout = null;
    target.tvHistorySleepText = null;
    target.slvHistorySleep = null;
    target.llHistorySleep = null;
    target.ivHistorySleep = null;
    target.cvHistoryDeepSleep = null;
    target.tvHistoryDeepSleep = null;
    target.cvHistoryLightSleep = null;
    target.tvHistoryLightSleep = null;
    target.cvHistoryRemSleep = null;
    target.tvHistoryRemSleep = null;
    target.ivHistoryVisibleHead = null;
    target.tvHistoryVisibleName = null;
    target.vKeepOut = null;

    // Listeners are removed through this object's own references, which also cover the click-only
    // views, and each reference is then nulled. Setting the listener to null also releases the
    // anonymous listener, which holds the fragment through its captured target.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362078.setOnClickListener(null);
    view2131362078 = null;
    view2131361992.setOnClickListener(null);
    view2131361992 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    view2131363556.setOnClickListener(null);
    view2131363556 = null;
    view2131361985.setOnClickListener(null);
    view2131361985 = null;
    view2131361966.setOnClickListener(null);
    view2131361966 = null;
    view2131361964.setOnClickListener(null);
    view2131361964 = null;
    view2131361965.setOnClickListener(null);
    view2131361965 = null;
    view2131361989.setOnClickListener(null);
    view2131361989 = null;
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131361961.setOnClickListener(null);
    view2131361961 = null;
  }
}
