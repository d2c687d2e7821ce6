/*
 * Connects a report screen's fields to the views in its layout and wires click handling on some of
 * them, then later releases all of it again. The constructor looks up each view by resource id
 * under one root view, checks that it is there and of the field's type, and stores it on the
 * activity. Twelve of these views also get a click listener that sends every click to the
 * activity's single onViewClicked(View), and this binder keeps its own reference to each of them.
 * unbind() must be called once after binding: it nulls every field on the activity and removes
 * those listeners, and a second call throws.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.combination.TimeView;
import com.beltaNor.dress.project.tool.control.combination.hrv.HrReportView;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;
import com.beltaNor.dress.project.tool.control.combination.sole.ReportSleepView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.lineChart.ReportSimpleFatiguedView;

/**
 * Holds the only link from the binder to the activity, plus one private reference per clickable
 * view so their listeners can be removed later.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), then null; unbind() uses that null as its "already
   * cleared" marker.
   */
  private ReportActivity target;

  /**
   * Binds against the window's decor view, so every id below is searched for in the whole window
   * hierarchy of the activity.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class makes the Utils call
   * throw, carrying the quoted description, and binding stops at that point with earlier fields
   * already set. Only views that are both fields and click targets go through the findRequiredView
   * plus castView path; plain fields use findRequiredViewAsType in one step.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view so the same instance can be stored on the
    // activity, kept in a clicked field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view class is accepted under this id.
    target.statusBar = view;
    // Kept on the binder as well because unbind() nulls target.statusBar before it removes
    // listeners, and it still needs this reference to do so.
    clickedStatusBar = view;
    // DebouncingOnClickListener drops a second click that arrives before the next frame, so two
    // quick taps on, for example, ivBack then ivShare in the same frame deliver only the first to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call this same method with the clicked view, so the activity has to
        // tell them apart from v alone.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The field must be typed to accept ImageView; castView throws if the view found under iv_back
    // is some other class.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickedIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    clickedIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    // The view under rl_title must be a LinearLayout for this cast to pass.
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    clickedRlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the plain fields are only looked up and typed, with no listener and no clicked
    // reference, so unbind() only nulls them.
    target.tvLeftValueHour = Utils.findRequiredViewAsType(source, R.id.tv_left_value_hour, "field 'tvLeftValueHour'", TextView.class);
    target.tvLeftHour = Utils.findRequiredViewAsType(source, R.id.tv_left_hour, "field 'tvLeftHour'", TextView.class);
    target.tvLeftValueMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_value_minute, "field 'tvLeftValueMinute'", TextView.class);
    target.tvLeftMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_minute, "field 'tvLeftMinute'", TextView.class);
    target.tvReportHrMax = Utils.findRequiredViewAsType(source, R.id.tv_report_hr_max, "field 'tvReportHrMax'", TextView.class);
    target.tvReportHrAvg = Utils.findRequiredViewAsType(source, R.id.tv_report_hr_avg, "field 'tvReportHrAvg'", TextView.class);
    target.tvReportHrMin = Utils.findRequiredViewAsType(source, R.id.tv_report_hr_min, "field 'tvReportHrMin'", TextView.class);
    target.tvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal, "field 'tvReportAbnormal'", TextView.class);
    // Custom view classes are checked the same way as platform ones; the layout must declare a
    // PieAbnormalView or a subclass under this id.
    target.pvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.pv_report_abnormal, "field 'pvReportAbnormal'", PieAbnormalView.class);
    target.tvReportAbnormalNumber = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal_number, "field 'tvReportAbnormalNumber'", TextView.class);
    target.tvReportAbnormalNumberText = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal_number_text, "field 'tvReportAbnormalNumberText'", TextView.class);
    // Only the RecyclerView itself is bound here; any adapter or layout manager is set elsewhere.
    target.rlvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.rlv_report_abnormal, "field 'rlvReportAbnormal'", RecyclerView.class);
    target.llReportAbnormalData = Utils.findRequiredViewAsType(source, R.id.ll_report_abnormal_data, "field 'llReportAbnormalData'", LinearLayout.class);
    target.ivReportAbnormalRight = Utils.findRequiredViewAsType(source, R.id.iv_report_abnormal_right, "field 'ivReportAbnormalRight'", ImageView.class);
    target.tvReportSleep = Utils.findRequiredViewAsType(source, R.id.tv_report_sleep, "field 'tvReportSleep'", TextView.class);
    target.ivReportSleepRight = Utils.findRequiredViewAsType(source, R.id.iv_report_sleep_right, "field 'ivReportSleepRight'", ImageView.class);
    target.tvReportSleepScore = Utils.findRequiredViewAsType(source, R.id.tv_report_sleep_score, "field 'tvReportSleepScore'", TextView.class);
    // Both sleep duration fields are TimeView instances found under separate ids.
    target.tmvReportSleepDeep = Utils.findRequiredViewAsType(source, R.id.tmv_report_sleep_deep, "field 'tmvReportSleepDeep'", TimeView.class);
    target.tmvReportSleepTotal = Utils.findRequiredViewAsType(source, R.id.tmv_report_sleep_total, "field 'tmvReportSleepTotal'", TimeView.class);
    target.llReportSleepData = Utils.findRequiredViewAsType(source, R.id.ll_report_sleep_data, "field 'llReportSleepData'", LinearLayout.class);
    // The same pattern as the title views: the view is found, cast to LinearLayout, remembered for
    // unbind() and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_report_sleep, "field 'llReportSleep' and method 'onViewClicked'");
    target.llReportSleep = Utils.castView(view, R.id.ll_report_sleep, "field 'llReportSleep'", LinearLayout.class);
    clickedLlReportSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView that is also a click target, so a missing or wrongly typed tv_medical_report
    // fails binding like any other required view.
    view = Utils.findRequiredView(source, R.id.tv_medical_report, "field 'tvMedicalReport' and method 'onViewClicked'");
    target.tvMedicalReport = Utils.castView(view, R.id.tv_medical_report, "field 'tvMedicalReport'", TextView.class);
    clickedTvMedicalReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field with no click handling.
    target.sleepvSleep = Utils.findRequiredViewAsType(source, R.id.sleepv_sleep, "field 'sleepvSleep'", ReportSleepView.class);
    target.tvReportStressAvg = Utils.findRequiredViewAsType(source, R.id.tv_report_stress_avg, "field 'tvReportStressAvg'", TextView.class);
    target.tvReportStressMin = Utils.findRequiredViewAsType(source, R.id.tv_report_stress_min, "field 'tvReportStressMin'", TextView.class);
    target.tvReportStressMax = Utils.findRequiredViewAsType(source, R.id.tv_report_stress_max, "field 'tvReportStressMax'", TextView.class);
    // The stress chart and the fatigued chart below are both ReportSimpleFatiguedView instances
    // found under different ids.
    target.sfvStressDetails = Utils.findRequiredViewAsType(source, R.id.sfv_stress_details, "field 'sfvStressDetails'", ReportSimpleFatiguedView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_stress, "field 'llReportStress' and method 'onViewClicked'");
    target.llReportStress = Utils.castView(view, R.id.ll_report_stress, "field 'llReportStress'", LinearLayout.class);
    clickedLlReportStress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReportFatiguedAvg = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigued_avg, "field 'tvReportFatiguedAvg'", TextView.class);
    target.tvReportFatiguedMin = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigued_min, "field 'tvReportFatiguedMin'", TextView.class);
    target.tvReportFatiguedMax = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigued_max, "field 'tvReportFatiguedMax'", TextView.class);
    target.sfvFatiguedDetails = Utils.findRequiredViewAsType(source, R.id.sfv_fatigued_details, "field 'sfvFatiguedDetails'", ReportSimpleFatiguedView.class);
    // Clickable like the other section containers; clicks land in the same onViewClicked as all
    // the others.
    view = Utils.findRequiredView(source, R.id.ll_report_gather_duration, "field 'llReportGatherDuration' and method 'onViewClicked'");
    target.llReportGatherDuration = Utils.castView(view, R.id.ll_report_gather_duration, "field 'llReportGatherDuration'", LinearLayout.class);
    clickedLlReportGatherDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_abnormal, "field 'llReportAbnormal' and method 'onViewClicked'");
    target.llReportAbnormal = Utils.castView(view, R.id.ll_report_abnormal, "field 'llReportAbnormal'", LinearLayout.class);
    clickedLlReportAbnormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReportStressData = Utils.findRequiredViewAsType(source, R.id.ll_report_stress_data, "field 'llReportStressData'", LinearLayout.class);
    target.llReportFatiguedData = Utils.findRequiredViewAsType(source, R.id.ll_report_fatigued_data, "field 'llReportFatiguedData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_report_fatigued, "field 'llReportFatigued' and method 'onViewClicked'");
    target.llReportFatigued = Utils.castView(view, R.id.ll_report_fatigued, "field 'llReportFatigued'", LinearLayout.class);
    clickedLlReportFatigued = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four views from here and the four after them are plain fields; their visibility is
    // decided elsewhere, not here.
    target.ivNullSpiritDetails = Utils.findRequiredViewAsType(source, R.id.iv_null_spirit_details, "field 'ivNullSpiritDetails'", ImageView.class);
    target.tvNullSpiritDetails = Utils.findRequiredViewAsType(source, R.id.tv_null_spirit_details, "field 'tvNullSpiritDetails'", TextView.class);
    target.tvNullSpiritDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_null_spirit_details_tips, "field 'tvNullSpiritDetailsTips'", TextView.class);
    target.rlSpiritDetailsNull = Utils.findRequiredViewAsType(source, R.id.rl_spirit_details_null, "field 'rlSpiritDetailsNull'", RelativeLayout.class);
    target.ivNullFatiguedDetails = Utils.findRequiredViewAsType(source, R.id.iv_null_fatigued_details, "field 'ivNullFatiguedDetails'", ImageView.class);
    target.tvNullFatiguedDetails = Utils.findRequiredViewAsType(source, R.id.tv_null_fatigued_details, "field 'tvNullFatiguedDetails'", TextView.class);
    target.tvNullFatiguedDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_null_fatigued_details_tips, "field 'tvNullFatiguedDetailsTips'", TextView.class);
    target.rlFatiguedDetailsNull = Utils.findRequiredViewAsType(source, R.id.rl_fatigued_details_null, "field 'rlFatiguedDetailsNull'", RelativeLayout.class);
    // The twelfth and last clickable view besides llReportHr below; both follow the same listener
    // and clicked-field pattern.
    view = Utils.findRequiredView(source, R.id.ll_report_behavior, "field 'llReportBehavior' and method 'onViewClicked'");
    target.llReportBehavior = Utils.castView(view, R.id.ll_report_behavior, "field 'llReportBehavior'", LinearLayout.class);
    clickedLlReportBehavior = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain FrameLayout field.
    target.flReportNoDate = Utils.findRequiredViewAsType(source, R.id.fl_report_no_date, "field 'flReportNoDate'", FrameLayout.class);
    target.ivGifReport = Utils.findRequiredViewAsType(source, R.id.iv_gif_report, "field 'ivGifReport'", ImageView.class);
    // HrReportView is required like every other view, so a layout without hrv_hr cannot be bound.
    target.hrvHr = Utils.findRequiredViewAsType(source, R.id.hrv_hr, "field 'hrvHr'", HrReportView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_hr, "field 'llReportHr' and method 'onViewClicked'");
    target.llReportHr = Utils.castView(view, R.id.ll_report_hr, "field 'llReportHr'", LinearLayout.class);
    clickedLlReportHr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHr = Utils.findRequiredViewAsType(source, R.id.rl_hr, "field 'rlHr'", RelativeLayout.class);
    // The scroll container must be a RecordScrollView or a subclass for this lookup to succeed.
    target.rsvReport = Utils.findRequiredViewAsType(source, R.id.rsv_report, "field 'rsvReport'", RecordScrollView.class);
    target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    target.civReportManHead = Utils.findRequiredViewAsType(source, R.id.civ_report_man_head, "field 'civReportManHead'", CircleImageView.class);
    target.tvReportManName = Utils.findRequiredViewAsType(source, R.id.tv_report_man_name, "field 'tvReportManName'", TextView.class);
    target.tvReportManData = Utils.findRequiredViewAsType(source, R.id.tv_report_man_data, "field 'tvReportManData'", TextView.class);
    target.llReportMan = Utils.findRequiredViewAsType(source, R.id.ll_report_man, "field 'llReportMan'", LinearLayout.class);
    // Bound as a FrameLayout; what is placed inside it is handled elsewhere.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // Last required lookup; if it throws, every field above is already assigned but no clicked
    // field is left without a listener, since each listener is set straight after its view is
    // found.
    target.llBecloud = Utils.findRequiredViewAsType(source, R.id.ll_becloud, "field 'llBecloud'", LinearLayout.class);
  }

  /**
   * Copies the activity into a local, clears the stored link first, then nulls the 63 bound
   * fields, then removes the 12 listeners through the binder's own clicked references.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Example: the first call reads a non-null target and goes on; the second reads the null
    // written below and throws IllegalStateException instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so that a repeated call fails even if something below were
    // to throw partway.
    this.target = null;

    // Drops the activity's references to every bound view so the view tree is not held through
    // these fields after unbinding; the activity must not use them after this point.
    target.statusBar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.tvLeftValueHour = null;
    target.tvLeftHour = null;
    target.tvLeftValueMinute = null;
    target.tvLeftMinute = null;
    target.tvReportHrMax = null;
    target.tvReportHrAvg = null;
    target.tvReportHrMin = null;
    target.tvReportAbnormal = null;
    target.pvReportAbnormal = null;
    target.tvReportAbnormalNumber = null;
    target.tvReportAbnormalNumberText = null;
    target.rlvReportAbnormal = null;
    target.llReportAbnormalData = null;
    target.ivReportAbnormalRight = null;
    target.tvReportSleep = null;
    target.ivReportSleepRight = null;
    target.tvReportSleepScore = null;
    target.tmvReportSleepDeep = null;
    target.tmvReportSleepTotal = null;
    target.llReportSleepData = null;
    target.llReportSleep = null;
    target.tvMedicalReport = null;
    target.sleepvSleep = null;
    target.tvReportStressAvg = null;
    target.tvReportStressMin = null;
    target.tvReportStressMax = null;
    target.sfvStressDetails = null;
    target.llReportStress = null;
    target.tvReportFatiguedAvg = null;
    target.tvReportFatiguedMin = null;
    target.tvReportFatiguedMax = null;
    target.sfvFatiguedDetails = null;
    target.llReportGatherDuration = null;
    target.llReportAbnormal = null;
    target.llReportStressData = null;
    target.llReportFatiguedData = null;
    target.llReportFatigued = null;
    target.ivNullSpiritDetails = null;
    target.tvNullSpiritDetails = null;
    target.tvNullSpiritDetailsTips = null;
    target.rlSpiritDetailsNull = null;
    target.ivNullFatiguedDetails = null;
    target.tvNullFatiguedDetails = null;
    target.tvNullFatiguedDetailsTips = null;
    target.rlFatiguedDetailsNull = null;
    target.llReportBehavior = null;
    target.flReportNoDate = null;
    target.ivGifReport = null;
    target.hrvHr = null;
    target.llReportHr = null;
    target.rlHr = null;
    target.rsvReport = null;
    target.rlReport = null;
    target.civReportManHead = null;
    target.tvReportManName = null;
    target.tvReportManData = null;
    target.llReportMan = null;
    target.flContainer = null;
    target.llBecloud = null;

    // Uses the binder's own references because the activity fields were just nulled; each listener
    // captured target, so clearing it stops the views from reaching the activity.
    clickedStatusBar.setOnClickListener(null);
    clickedStatusBar = null;
    clickedIvBack.setOnClickListener(null);
    clickedIvBack = null;
    clickedIvShare.setOnClickListener(null);
    clickedIvShare = null;
    clickedRlTitle.setOnClickListener(null);
    clickedRlTitle = null;
    clickedLlReportSleep.setOnClickListener(null);
    clickedLlReportSleep = null;
    clickedTvMedicalReport.setOnClickListener(null);
    clickedTvMedicalReport = null;
    clickedLlReportStress.setOnClickListener(null);
    clickedLlReportStress = null;
    clickedLlReportGatherDuration.setOnClickListener(null);
    clickedLlReportGatherDuration = null;
    clickedLlReportAbnormal.setOnClickListener(null);
    clickedLlReportAbnormal = null;
    clickedLlReportFatigued.setOnClickListener(null);
    clickedLlReportFatigued = null;
    clickedLlReportBehavior.setOnClickListener(null);
    clickedLlReportBehavior = null;
    clickedLlReportHr.setOnClickListener(null);
    clickedLlReportHr = null;
  }

  /**
   * Set only in the constructor and cleared only in unbind(); they are non-null exactly while
   * bound, so unbind() can call setOnClickListener on each without a null check.
   */
  private View clickedStatusBar;
  private View clickedIvBack;
  private View clickedIvShare;
  private View clickedRlTitle;
  private View clickedLlReportSleep;
  private View clickedTvMedicalReport;
  private View clickedLlReportStress;
  private View clickedLlReportGatherDuration;
  private View clickedLlReportAbnormal;
  private View clickedLlReportFatigued;
  private View clickedLlReportBehavior;
  private View clickedLlReportHr;
}
