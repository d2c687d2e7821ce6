/*
 * Binds the views of ShareReport2Fragment's layout to that fragment's fields and later releases
 * them, following ButterKnife's Unbinder contract. The constructor finds each required view under
 * a source view by resource id and writes it straight into a field of the fragment, so those
 * fields must be reachable from this package. unbind() nulls every one of those fields and drops
 * the stored fragment, so a second call fails. The only state the two methods share is the target
 * reference: construction comes first, then at most one unbind.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.combination.TimeView;
import com.beltaNor.dress.project.tool.control.combination.hrv.HrReportView;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;
import com.beltaNor.dress.project.tool.control.combination.sole.ReportSleepView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.lineChart.ReportSimpleFatiguedView;

/**
 * An instance serves one fragment and one source view; unbind leaves it unusable, so binding a
 * rebuilt view tree takes a new instance.
 */
public class ShareReport2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; its null value is how unbind tells that the
   * bindings were already cleared.
   */
  private ShareReport2Fragment target;

  /**
   * Lookups run top to bottom. If an id is missing under source, or the view found is not of the
   * requested class, the ButterKnife helper throws and construction stops, so no binding object is
   * returned.
   */
  public ShareReport2Fragment_ViewBinding(ShareReport2Fragment target, View source) {
    // Saved so unbind can reach the same fragment later without a parameter.
    this.target = target;

    // The quoted text only names the field in the error raised when the lookup fails; the view
    // itself is chosen by R.id alone.
    target.rlShareReport = Utils.findRequiredViewAsType(source, R.id.rl_share_report, "field 'rlShareReport'", RelativeLayout.class);
    target.ivGifReport = Utils.findRequiredViewAsType(source, R.id.iv_gif_report, "field 'ivGifReport'", ImageView.class);
    // Custom view types are checked by class, so the layout's view with this id must be an
    // HrReportView or a subclass; any other type makes construction throw.
    target.hrvHr = Utils.findRequiredViewAsType(source, R.id.hrv_hr, "field 'hrvHr'", HrReportView.class);
    target.llReportHr = Utils.findRequiredViewAsType(source, R.id.ll_report_hr, "field 'llReportHr'", LinearLayout.class);
    target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    target.llReportBehavior = Utils.findRequiredViewAsType(source, R.id.ll_report_behavior, "field 'llReportBehavior'", LinearLayout.class);
    target.tvLeftValueHour = Utils.findRequiredViewAsType(source, R.id.tv_left_value_hour, "field 'tvLeftValueHour'", TextView.class);
    target.tvLeftHour = Utils.findRequiredViewAsType(source, R.id.tv_left_hour, "field 'tvLeftHour'", TextView.class);
    target.tvLeftValueMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_value_minute, "field 'tvLeftValueMinute'", TextView.class);
    target.tvLeftMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_minute, "field 'tvLeftMinute'", TextView.class);
    target.tvReportHrMax = Utils.findRequiredViewAsType(source, R.id.tv_report_hr_max, "field 'tvReportHrMax'", TextView.class);
    target.tvReportHrAvg = Utils.findRequiredViewAsType(source, R.id.tv_report_hr_avg, "field 'tvReportHrAvg'", TextView.class);
    target.tvReportHrMin = Utils.findRequiredViewAsType(source, R.id.tv_report_hr_min, "field 'tvReportHrMin'", TextView.class);
    target.llReportGatherDuration = Utils.findRequiredViewAsType(source, R.id.ll_report_gather_duration, "field 'llReportGatherDuration'", LinearLayout.class);
    target.tvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal, "field 'tvReportAbnormal'", TextView.class);
    target.ivReportAbnormalRight = Utils.findRequiredViewAsType(source, R.id.iv_report_abnormal_right, "field 'ivReportAbnormalRight'", ImageView.class);
    // Same class check as above: the view under pv_report_abnormal must be a PieAbnormalView, not
    // just any View.
    target.pvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.pv_report_abnormal, "field 'pvReportAbnormal'", PieAbnormalView.class);
    target.tvReportAbnormalNumber = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal_number, "field 'tvReportAbnormalNumber'", TextView.class);
    target.tvReportAbnormalNumberText = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal_number_text, "field 'tvReportAbnormalNumberText'", TextView.class);
    // Only the lookup happens here; this class attaches no adapter or layout manager to the
    // RecyclerView.
    target.rlvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.rlv_report_abnormal, "field 'rlvReportAbnormal'", RecyclerView.class);
    target.llReportAbnormalData = Utils.findRequiredViewAsType(source, R.id.ll_report_abnormal_data, "field 'llReportAbnormalData'", LinearLayout.class);
    target.llReportAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_report_abnormal, "field 'llReportAbnormal'", LinearLayout.class);
    target.tvReportSleep = Utils.findRequiredViewAsType(source, R.id.tv_report_sleep, "field 'tvReportSleep'", TextView.class);
    target.ivReportSleepRight = Utils.findRequiredViewAsType(source, R.id.iv_report_sleep_right, "field 'ivReportSleepRight'", ImageView.class);
    target.tvReportSleepScore = Utils.findRequiredViewAsType(source, R.id.tv_report_sleep_score, "field 'tvReportSleepScore'", TextView.class);
    // The two TimeView fields differ only by id. If the ids were swapped in the layout, the class
    // check would still pass and each field would silently hold the other view.
    target.tmvReportSleepDeep = Utils.findRequiredViewAsType(source, R.id.tmv_report_sleep_deep, "field 'tmvReportSleepDeep'", TimeView.class);
    target.tmvReportSleepTotal = Utils.findRequiredViewAsType(source, R.id.tmv_report_sleep_total, "field 'tmvReportSleepTotal'", TimeView.class);
    target.sleepvSleep = Utils.findRequiredViewAsType(source, R.id.sleepv_sleep, "field 'sleepvSleep'", ReportSleepView.class);
    target.llReportSleepData = Utils.findRequiredViewAsType(source, R.id.ll_report_sleep_data, "field 'llReportSleepData'", LinearLayout.class);
    target.llReportSleep = Utils.findRequiredViewAsType(source, R.id.ll_report_sleep, "field 'llReportSleep'", LinearLayout.class);
    target.tvReportStressAvg = Utils.findRequiredViewAsType(source, R.id.tv_report_stress_avg, "field 'tvReportStressAvg'", TextView.class);
    target.tvReportStressMin = Utils.findRequiredViewAsType(source, R.id.tv_report_stress_min, "field 'tvReportStressMin'", TextView.class);
    target.tvReportStressMax = Utils.findRequiredViewAsType(source, R.id.tv_report_stress_max, "field 'tvReportStressMax'", TextView.class);
    // The stress and fatigue charts share the ReportSimpleFatiguedView type. Only
    // sfv_stress_details versus sfv_fatigued_details keeps them apart, so the type check cannot
    // catch a mix-up.
    target.sfvStressDetails = Utils.findRequiredViewAsType(source, R.id.sfv_stress_details, "field 'sfvStressDetails'", ReportSimpleFatiguedView.class);
    target.ivNullSpiritDetails = Utils.findRequiredViewAsType(source, R.id.iv_null_spirit_details, "field 'ivNullSpiritDetails'", ImageView.class);
    target.tvNullSpiritDetails = Utils.findRequiredViewAsType(source, R.id.tv_null_spirit_details, "field 'tvNullSpiritDetails'", TextView.class);
    target.tvNullSpiritDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_null_spirit_details_tips, "field 'tvNullSpiritDetailsTips'", TextView.class);
    target.rlSpiritDetailsNull = Utils.findRequiredViewAsType(source, R.id.rl_spirit_details_null, "field 'rlSpiritDetailsNull'", RelativeLayout.class);
    target.llReportStressData = Utils.findRequiredViewAsType(source, R.id.ll_report_stress_data, "field 'llReportStressData'", LinearLayout.class);
    target.llReportStress = Utils.findRequiredViewAsType(source, R.id.ll_report_stress, "field 'llReportStress'", LinearLayout.class);
    target.tvReportFatiguedAvg = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigued_avg, "field 'tvReportFatiguedAvg'", TextView.class);
    target.tvReportFatiguedMin = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigued_min, "field 'tvReportFatiguedMin'", TextView.class);
    target.tvReportFatiguedMax = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigued_max, "field 'tvReportFatiguedMax'", TextView.class);
    // Counterpart of the stress chart lookup; the same id-only distinction applies.
    target.sfvFatiguedDetails = Utils.findRequiredViewAsType(source, R.id.sfv_fatigued_details, "field 'sfvFatiguedDetails'", ReportSimpleFatiguedView.class);
    target.ivNullFatiguedDetails = Utils.findRequiredViewAsType(source, R.id.iv_null_fatigued_details, "field 'ivNullFatiguedDetails'", ImageView.class);
    target.tvNullFatiguedDetails = Utils.findRequiredViewAsType(source, R.id.tv_null_fatigued_details, "field 'tvNullFatiguedDetails'", TextView.class);
    target.tvNullFatiguedDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_null_fatigued_details_tips, "field 'tvNullFatiguedDetailsTips'", TextView.class);
    target.rlFatiguedDetailsNull = Utils.findRequiredViewAsType(source, R.id.rl_fatigued_details_null, "field 'rlFatiguedDetailsNull'", RelativeLayout.class);
    target.llReportFatiguedData = Utils.findRequiredViewAsType(source, R.id.ll_report_fatigued_data, "field 'llReportFatiguedData'", LinearLayout.class);
    target.llReportFatigued = Utils.findRequiredViewAsType(source, R.id.ll_report_fatigued, "field 'llReportFatigued'", LinearLayout.class);
    // CircleImageView is requested by its own class, so a plain ImageView under this id would fail
    // the type check.
    target.civReportManHead = Utils.findRequiredViewAsType(source, R.id.civ_report_man_head, "field 'civReportManHead'", CircleImageView.class);
    target.tvReportManName = Utils.findRequiredViewAsType(source, R.id.tv_report_man_name, "field 'tvReportManName'", TextView.class);
    target.tvReportManData = Utils.findRequiredViewAsType(source, R.id.tv_report_man_data, "field 'tvReportManData'", TextView.class);
    target.llReportMan = Utils.findRequiredViewAsType(source, R.id.ll_report_man, "field 'llReportMan'", LinearLayout.class);
    // This is the one lookup without a type check. findRequiredView returns a plain View, so the
    // statusBar field must be declared as View or a supertype for this assignment to compile.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // These three arrow lookups sit after the profile group. Lookup order does not change which
    // views are bound; it only decides which missing id is reported first.
    target.ivReportGatherDurationRight = Utils.findRequiredViewAsType(source, R.id.iv_report_gather_duration_right, "field 'ivReportGatherDurationRight'", ImageView.class);
    target.ivReportStressRight = Utils.findRequiredViewAsType(source, R.id.iv_report_stress_right, "field 'ivReportStressRight'", ImageView.class);
    target.ivReportFatiguedRight = Utils.findRequiredViewAsType(source, R.id.iv_report_fatigued_right, "field 'ivReportFatiguedRight'", ImageView.class);
  }

  /**
   * Clears everything the constructor set. It must run at most once per instance.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the instance field is cleared next, while the fragment is
    // still needed for nulling its fields.
    ShareReport2Fragment target = this.target;
    // A second call finds target already null and throws instead of doing nothing silently, so
    // unbinding twice shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means this binding object no longer keeps the fragment reachable
    // once unbind returns.
    this.target = null;

    // Nulling each field stops the fragment from keeping the old view tree reachable. Code that
    // reads these fields after unbind gets null until a new binding is made.
    target.rlShareReport = null;
    target.ivGifReport = null;
    target.hrvHr = null;
    target.llReportHr = null;
    target.rlReport = null;
    target.llReportBehavior = null;
    target.tvLeftValueHour = null;
    target.tvLeftHour = null;
    target.tvLeftValueMinute = null;
    target.tvLeftMinute = null;
    target.tvReportHrMax = null;
    target.tvReportHrAvg = null;
    target.tvReportHrMin = null;
    target.llReportGatherDuration = null;
    target.tvReportAbnormal = null;
    target.ivReportAbnormalRight = null;
    target.pvReportAbnormal = null;
    target.tvReportAbnormalNumber = null;
    target.tvReportAbnormalNumberText = null;
    target.rlvReportAbnormal = null;
    target.llReportAbnormalData = null;
    target.llReportAbnormal = null;
    target.tvReportSleep = null;
    target.ivReportSleepRight = null;
    target.tvReportSleepScore = null;
    target.tmvReportSleepDeep = null;
    target.tmvReportSleepTotal = null;
    target.sleepvSleep = null;
    target.llReportSleepData = null;
    target.llReportSleep = null;
    target.tvReportStressAvg = null;
    target.tvReportStressMin = null;
    target.tvReportStressMax = null;
    target.sfvStressDetails = null;
    target.ivNullSpiritDetails = null;
    target.tvNullSpiritDetails = null;
    target.tvNullSpiritDetailsTips = null;
    target.rlSpiritDetailsNull = null;
    target.llReportStressData = null;
    target.llReportStress = null;
    target.tvReportFatiguedAvg = null;
    target.tvReportFatiguedMin = null;
    target.tvReportFatiguedMax = null;
    target.sfvFatiguedDetails = null;
    target.ivNullFatiguedDetails = null;
    target.tvNullFatiguedDetails = null;
    target.tvNullFatiguedDetailsTips = null;
    target.rlFatiguedDetailsNull = null;
    target.llReportFatiguedData = null;
    target.llReportFatigued = null;
    target.civReportManHead = null;
    target.tvReportManName = null;
    target.tvReportManData = null;
    target.llReportMan = null;
    // statusBar is cleared like the typed fields, even though its lookup skipped the type check.
    target.statusBar = null;
    target.ivReportGatherDurationRight = null;
    target.ivReportStressRight = null;
    // This list of cleared fields matches the constructor's assignments one for one. A field bound
    // above but left out here would keep its view reachable after unbind.
    target.ivReportFatiguedRight = null;
  }
}
