/*
 * Connects the HRV report activity's layout to the activity's fields and routes clicks on nine
 * views to the activity's single onViewClicked handler. The two-argument constructor looks up
 * every view under a root view and assigns it to the matching field on the activity. For clickable
 * views it also keeps its own reference and attaches a debouncing listener. unbind reverses this:
 * it clears the activity's view fields, detaches each listener and drops the stored references.
 * The activity must be bound before those fields are read, and it must be unbound only once.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.control.combination.hrv.HrvView;

/**
 * Binds the HRV report views into their fields and sends clicks on the nine listed views to
 * onViewClicked. unbind undoes both.
 */
public class HrvReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here marks the binding as
   * already cleared, so a second unbind call throws instead of clearing again.
   */
  private HrvReportActivity target;

  /**
   * These nine fields keep the clickable views as plain View so unbind can detach their listeners;
   * the get-back view has no field on the activity, so this is the only reference to it.
   */
  private View ivHrvReportDeleteView;
  private View ivHrvReportGetBackView;
  private View ivHrvReportArrowsView;
  private View llHrvReportRateAvgView;
  private View llHrvReportStressScoreView;
  private View llHrvReportBodyFatigueScoreView;
  private View checkHrvReportScatterDiagramView;
  private View checkHrvReportBrokenLineDiagramView;
  private View llHrvReportDateView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or every required lookup fails.
   */
  public HrvReportActivity_ViewBinding(HrvReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is missing or the view has the
   * wrong type, and the quoted description names the field in that message; a failure stops the
   * constructor part-way, leaving earlier fields already assigned.
   */
  public HrvReportActivity_ViewBinding(final HrvReportActivity target, View source) {
    this.target = target;

    View view;
    // Display-only view: assigned to the field with no listener.
    target.tvHrvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_date, "field 'tvHrvReportDate'", TextView.class);
    // Clickable views are found as plain View first, then cast for the field, so the same instance
    // can be stored both on the activity and in the local field used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.ll_hrv_report_date, "field 'llHrvReportDate' and method 'onViewClicked'");
    target.llHrvReportDate = Utils.castView(view, R.id.ll_hrv_report_date, "field 'llHrvReportDate'", LinearLayout.class);
    llHrvReportDateView = view;
    // The debouncing listener ignores rapid repeated clicks and hands over the clicked view, so
    // the one onViewClicked method receives clicks from all nine views and has to tell them apart
    // by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hrv_report_arrows, "field 'ivHrvReportArrows' and method 'onViewClicked'");
    target.ivHrvReportArrows = Utils.castView(view, R.id.iv_hrv_report_arrows, "field 'ivHrvReportArrows'", ImageView.class);
    ivHrvReportArrowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hrv_report_delete, "field 'ivHrvReportDelete' and method 'onViewClicked'");
    target.ivHrvReportDelete = Utils.castView(view, R.id.iv_hrv_report_delete, "field 'ivHrvReportDelete'", ImageView.class);
    ivHrvReportDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of lookups that fill fields only; none of these views get a click listener here.
    target.hrvReportSidebar = Utils.findRequiredViewAsType(source, R.id.hrv_report_sidebar, "field 'hrvReportSidebar'", LinearLayout.class);
    target.hrvReportDlSetting = Utils.findRequiredViewAsType(source, R.id.hrv_report_dl_setting, "field 'hrvReportDlSetting'", DrawerLayout.class);
    target.tvHrvReportName = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_name, "field 'tvHrvReportName'", TextView.class);
    target.hrvReportLly = Utils.findRequiredViewAsType(source, R.id.hrv_report_lly, "field 'hrvReportLly'", RelativeLayout.class);
    target.hrvReportCalendar = Utils.findRequiredViewAsType(source, R.id.hrv_report_calendar, "field 'hrvReportCalendar'", FrameLayout.class);
    target.tvHrvReportEffectiveGather = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_effective_gather, "field 'tvHrvReportEffectiveGather'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_hrv_report_scatter_diagram, "field 'checkHrvReportScatterDiagram' and method 'onViewClicked'");
    target.checkHrvReportScatterDiagram = Utils.castView(view, R.id.check_hrv_report_scatter_diagram, "field 'checkHrvReportScatterDiagram'", ImageView.class);
    checkHrvReportScatterDiagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_hrv_report_broken_line_diagram, "field 'checkHrvReportBrokenLineDiagram' and method 'onViewClicked'");
    target.checkHrvReportBrokenLineDiagram = Utils.castView(view, R.id.check_hrv_report_broken_line_diagram, "field 'checkHrvReportBrokenLineDiagram'", ImageView.class);
    checkHrvReportBrokenLineDiagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom HRV chart view is bound as a field only; any clicks on it are not routed through
    // this binding.
    target.mgvHrvReport = Utils.findRequiredViewAsType(source, R.id.mgv_hrv_report, "field 'mgvHrvReport'", HrvView.class);
    target.llHrvReportTitle = Utils.findRequiredViewAsType(source, R.id.ll_hrv_report_title, "field 'llHrvReportTitle'", LinearLayout.class);
    // The three summary rows (average, stress, fatigue) are clickable, while their text, sign and
    // icon views bound further down are display-only.
    view = Utils.findRequiredView(source, R.id.ll_hrv_report_rateAvg, "field 'llHrvReportRateAvg' and method 'onViewClicked'");
    target.llHrvReportRateAvg = Utils.castView(view, R.id.ll_hrv_report_rateAvg, "field 'llHrvReportRateAvg'", LinearLayout.class);
    llHrvReportRateAvgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hrv_report_stressScore, "field 'llHrvReportStressScore' and method 'onViewClicked'");
    target.llHrvReportStressScore = Utils.castView(view, R.id.ll_hrv_report_stressScore, "field 'llHrvReportStressScore'", LinearLayout.class);
    llHrvReportStressScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hrv_report_bodyFatigueScore, "field 'llHrvReportBodyFatigueScore' and method 'onViewClicked'");
    target.llHrvReportBodyFatigueScore = Utils.castView(view, R.id.ll_hrv_report_bodyFatigueScore, "field 'llHrvReportBodyFatigueScore'", LinearLayout.class);
    llHrvReportBodyFatigueScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Value, sign and icon views for the three summary rows; these are bound only as fields, so
    // taps on them reach onViewClicked only through their clickable parent rows.
    target.tvHrvReportRateAvg = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_rateAvg, "field 'tvHrvReportRateAvg'", TextView.class);
    target.tvHrvReportRateAvgSign = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_rateAvg_sign, "field 'tvHrvReportRateAvgSign'", TextView.class);
    target.tvHrvReportStressScore = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_stressScore, "field 'tvHrvReportStressScore'", TextView.class);
    target.tvHrvReportStressScoreSign = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_stressScore_sign, "field 'tvHrvReportStressScoreSign'", TextView.class);
    target.tvHrvReportBodyFatigueScore = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_bodyFatigueScore, "field 'tvHrvReportBodyFatigueScore'", TextView.class);
    target.tvHrvReportBodyFatigueScoreSign = Utils.findRequiredViewAsType(source, R.id.tv_hrv_report_bodyFatigueScore_sign, "field 'tvHrvReportBodyFatigueScoreSign'", TextView.class);
    target.ivHrvReportRateAvg = Utils.findRequiredViewAsType(source, R.id.iv_hrv_report_rateAvg, "field 'ivHrvReportRateAvg'", ImageView.class);
    target.ivHrvReportStressScore = Utils.findRequiredViewAsType(source, R.id.iv_hrv_report_stressScore, "field 'ivHrvReportStressScore'", ImageView.class);
    target.ivHrvReportBodyFatigueScore = Utils.findRequiredViewAsType(source, R.id.iv_hrv_report_bodyFatigueScore, "field 'ivHrvReportBodyFatigueScore'", ImageView.class);
    // The three switch views are bound as fields with no listener here, so any toggle handling
    // must be attached by the activity itself.
    target.svHrvReportShowPeak = Utils.findRequiredViewAsType(source, R.id.sv_hrv_report_show_peak, "field 'svHrvReportShowPeak'", SwitchView.class);
    target.svHrvReportBrokenLineContinuous = Utils.findRequiredViewAsType(source, R.id.sv_hrv_report_broken_line_continuous, "field 'svHrvReportBrokenLineContinuous'", SwitchView.class);
    target.svHrvReportBrokenBehavior = Utils.findRequiredViewAsType(source, R.id.sv_hrv_report_broken_behavior, "field 'svHrvReportBrokenBehavior'", SwitchView.class);
    target.tvBrokenLineContinuous = Utils.findRequiredViewAsType(source, R.id.tv_broken_line_continuous, "field 'tvBrokenLineContinuous'", TextView.class);
    // Bound only for its click: the description names just the method, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_hrv_report_get_back, "method 'onViewClicked'");
    ivHrvReportGetBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call hits the null check and throws rather than running twice.
    HrvReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, so after unbind the activity holds no view
    // references and reading those fields gives null.
    target.tvHrvReportDate = null;
    target.llHrvReportDate = null;
    target.ivHrvReportArrows = null;
    target.ivHrvReportDelete = null;
    target.hrvReportSidebar = null;
    target.hrvReportDlSetting = null;
    target.tvHrvReportName = null;
    target.hrvReportLly = null;
    target.hrvReportCalendar = null;
    target.tvHrvReportEffectiveGather = null;
    target.checkHrvReportScatterDiagram = null;
    target.checkHrvReportBrokenLineDiagram = null;
    target.mgvHrvReport = null;
    target.llHrvReportTitle = null;
    target.llHrvReportRateAvg = null;
    target.llHrvReportStressScore = null;
    target.llHrvReportBodyFatigueScore = null;
    target.tvHrvReportRateAvg = null;
    target.tvHrvReportRateAvgSign = null;
    target.tvHrvReportStressScore = null;
    target.tvHrvReportStressScoreSign = null;
    target.tvHrvReportBodyFatigueScore = null;
    target.tvHrvReportBodyFatigueScoreSign = null;
    target.ivHrvReportRateAvg = null;
    target.ivHrvReportStressScore = null;
    target.ivHrvReportBodyFatigueScore = null;
    target.svHrvReportShowPeak = null;
    target.svHrvReportBrokenLineContinuous = null;
    target.svHrvReportBrokenBehavior = null;
    target.tvBrokenLineContinuous = null;

    // Detaching each listener also drops the activity reference that every anonymous listener
    // captured; the order differs from binding order, which is harmless because each view is
    // handled independently.
    ivHrvReportDeleteView.setOnClickListener(null);
    ivHrvReportDeleteView = null;
    ivHrvReportGetBackView.setOnClickListener(null);
    ivHrvReportGetBackView = null;
    ivHrvReportArrowsView.setOnClickListener(null);
    ivHrvReportArrowsView = null;
    llHrvReportRateAvgView.setOnClickListener(null);
    llHrvReportRateAvgView = null;
    llHrvReportStressScoreView.setOnClickListener(null);
    llHrvReportStressScoreView = null;
    llHrvReportBodyFatigueScoreView.setOnClickListener(null);
    llHrvReportBodyFatigueScoreView = null;
    checkHrvReportScatterDiagramView.setOnClickListener(null);
    checkHrvReportScatterDiagramView = null;
    checkHrvReportBrokenLineDiagramView.setOnClickListener(null);
    checkHrvReportBrokenLineDiagramView = null;
    llHrvReportDateView.setOnClickListener(null);
    llHrvReportDateView = null;
  }
}
