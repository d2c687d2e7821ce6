/*
 * Butter Knife view binding for HealthTrendsActivity. The constructor looks up each view by id in
 * source, assigns it to the matching activity field and attaches a debounced click listener where
 * a click method is declared. It also keeps its own reference to every clickable view. unbind uses
 * those references to clear the activity's fields and detach the listeners. A second unbind call
 * is rejected.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.circleProgress.HealthTrendsProgressView;
import com.beltaNor.dress.project.tool.control.lineChart.AbnormalTrendView;
import com.beltaNor.dress.project.tool.control.lineChart.HRVTendencyView;
import com.beltaNor.dress.project.tool.control.lineChart.HeartRateTendencyView;
import com.beltaNor.dress.project.tool.control.lineChart.SleepTendencyView;

public class HealthTrendsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled in. unbind sets this to null, which is how it
   * detects a second call.
   */
  private HealthTrendsActivity target;

  /**
   * A reference is kept for each view that gets a click listener, so unbind can detach that
   * listener later. Views that are bound only to a field need no such reference.
   */
  private View viewHealthTrendsISee;

  private View viewHealthTrendsRight;

  private View viewBtnBack;

  private View viewHealthTrendsLeft;

  private View viewHeartRateTrendTips;

  private View viewHrvTrendTips;

  private View viewSleepTrendTips;

  private View viewAbnormalTrendTips;

  /**
   * This uses the window's decor view as the search root, so the activity's content view must
   * already be set or every required lookup fails.
   */
  public HealthTrendsActivity_ViewBinding(HealthTrendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the quoted field or method when the id is
   * absent from source. The AsType and cast variants also fail when the view has a different
   * class. So the layout must contain every id here, each with the declared type.
   */
  public HealthTrendsActivity_ViewBinding(final HealthTrendsActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHealthTrendsCenter = Utils.findRequiredViewAsType(source, R.id.tv_health_trends_center, "field 'tvHealthTrendsCenter'", TextView.class);
    target.hrtvHealthHr = Utils.findRequiredViewAsType(source, R.id.hrtv_health_hr, "field 'hrtvHealthHr'", HeartRateTendencyView.class);
    target.hrvtvHealthHrv = Utils.findRequiredViewAsType(source, R.id.hrvtv_health_hrv, "field 'hrvtvHealthHrv'", HRVTendencyView.class);
    target.stvHealthSleep = Utils.findRequiredViewAsType(source, R.id.stv_health_sleep, "field 'stvHealthSleep'", SleepTendencyView.class);
    target.tvHealthTrendsTips = Utils.findRequiredViewAsType(source, R.id.tv_health_trends_tips, "field 'tvHealthTrendsTips'", TextView.class);
    target.htpvHealthTrends = Utils.findRequiredViewAsType(source, R.id.htpv_health_trends, "field 'htpvHealthTrends'", HealthTrendsProgressView.class);
    // This view serves as both a field and a click target. It is found once, cast for the field,
    // then kept in viewHealthTrendsISee for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_health_trends_i_see, "field 'tvHealthTrendsISee' and method 'onViewClicked'");
    target.tvHealthTrendsISee = Utils.castView(view, R.id.tv_health_trends_i_see, "field 'tvHealthTrendsISee'", TextView.class);
    viewHealthTrendsISee = view;
    // The debouncing listener drops repeat taps that arrive before the first tap's handling has
    // finished on the main thread, then passes the view on. All eight listeners here call the same
    // onViewClicked, so that method must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHealthTrendsGone = Utils.findRequiredViewAsType(source, R.id.ll_health_trends_gone, "field 'llHealthTrendsGone'", LinearLayout.class);
    target.atvAbnormalTrend = Utils.findRequiredViewAsType(source, R.id.atv_abnormal_trend, "field 'atvAbnormalTrend'", AbnormalTrendView.class);
    target.tvNotHeartRateTrend = Utils.findRequiredViewAsType(source, R.id.tv_not_heart_rate_trend, "field 'tvNotHeartRateTrend'", TextView.class);
    target.tvNotHrvTrend = Utils.findRequiredViewAsType(source, R.id.tv_not_hrv_trend, "field 'tvNotHrvTrend'", TextView.class);
    target.tvNotSleepTrend = Utils.findRequiredViewAsType(source, R.id.tv_not_sleep_trend, "field 'tvNotSleepTrend'", TextView.class);
    target.tvNotAbnormalTrend = Utils.findRequiredViewAsType(source, R.id.tv_not_abnormal_trend, "field 'tvNotAbnormalTrend'", TextView.class);
    target.svHealthTrends = Utils.findRequiredViewAsType(source, R.id.sv_health_trends, "field 'svHealthTrends'", ScrollView.class);
    target.flReportNoDate = Utils.findRequiredViewAsType(source, R.id.fl_report_no_date, "field 'flReportNoDate'", FrameLayout.class);
    target.flHealthTrendsNoDate = Utils.findRequiredViewAsType(source, R.id.fl_health_trends_no_date, "field 'flHealthTrendsNoDate'", FrameLayout.class);
    target.llHealthTrendsDate = Utils.findRequiredViewAsType(source, R.id.ll_health_trends_date, "field 'llHealthTrendsDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_health_trends_right, "field 'ivHealthTrendsRight' and method 'onViewClicked'");
    target.ivHealthTrendsRight = Utils.castView(view, R.id.iv_health_trends_right, "field 'ivHealthTrendsRight'", ImageView.class);
    viewHealthTrendsRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHealthTrendsNoDate = Utils.findRequiredViewAsType(source, R.id.iv_health_trends_no_date, "field 'ivHealthTrendsNoDate'", ImageView.class);
    // The back button is bound to the click method only, so no field is assigned and only its
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_health_trends_left, "method 'onViewClicked'");
    viewHealthTrendsLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_heart_rate_trend_tips, "method 'onViewClicked'");
    viewHeartRateTrendTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hrv_trend_tips, "method 'onViewClicked'");
    viewHrvTrendTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sleep_trend_tips, "method 'onViewClicked'");
    viewSleepTrendTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_abnormal_trend_tips, "method 'onViewClicked'");
    viewAbnormalTrendTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled. A second call then finds null and throws.
    HealthTrendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once unbinding is done.
    target.statusBar = null;
    target.tvTitle = null;
    target.tvHealthTrendsCenter = null;
    target.hrtvHealthHr = null;
    target.hrvtvHealthHrv = null;
    target.stvHealthSleep = null;
    target.tvHealthTrendsTips = null;
    target.htpvHealthTrends = null;
    target.tvHealthTrendsISee = null;
    target.llHealthTrendsGone = null;
    target.atvAbnormalTrend = null;
    target.tvNotHeartRateTrend = null;
    target.tvNotHrvTrend = null;
    target.tvNotSleepTrend = null;
    target.tvNotAbnormalTrend = null;
    target.svHealthTrends = null;
    target.flReportNoDate = null;
    target.flHealthTrendsNoDate = null;
    target.llHealthTrendsDate = null;
    target.ivHealthTrendsRight = null;
    target.ivHealthTrendsNoDate = null;

    // Each listener captures the target, so removing the listeners means the detached views no
    // longer reference the activity.
    viewHealthTrendsISee.setOnClickListener(null);
    viewHealthTrendsISee = null;
    viewHealthTrendsRight.setOnClickListener(null);
    viewHealthTrendsRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewHealthTrendsLeft.setOnClickListener(null);
    viewHealthTrendsLeft = null;
    viewHeartRateTrendTips.setOnClickListener(null);
    viewHeartRateTrendTips = null;
    viewHrvTrendTips.setOnClickListener(null);
    viewHrvTrendTips = null;
    viewSleepTrendTips.setOnClickListener(null);
    viewSleepTrendTips = null;
    viewAbnormalTrendTips.setOnClickListener(null);
    viewAbnormalTrendTips = null;
  }
}
