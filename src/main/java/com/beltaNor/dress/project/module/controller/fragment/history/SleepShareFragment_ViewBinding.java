/*
 * Connects each @BindView field of SleepShareFragment to the view with the same id inside a given
 * root view, and later releases them. The constructor looks up every field by id and casts it to
 * the field's type. unbind then nulls the same fields so the fragment stops holding views. Each
 * @BindView field in the fragment needs a matching line in both the constructor and unbind, or it
 * stays null or keeps its view.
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
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

/**
 * One instance serves one bind/unbind cycle of a single fragment.
 */
public class SleepShareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, and that is how a second unbind is detected.
   */
  private SleepShareFragment target;

  /**
   * source must be the inflated fragment_sleep_share root. Utils.findRequiredViewAsType throws if
   * an id is missing or the view has another type, so a mismatch between the layout and these ids
   * fails here at bind time rather than later in initEventAndData or setDate.
   */
  public SleepShareFragment_ViewBinding(SleepShareFragment target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.ivSleepSharePhoto = Utils.findRequiredViewAsType(source, R.id.iv_sleep_share_photo, "field 'ivSleepSharePhoto'", CircleImageView.class);
    target.tvSleepShareName = Utils.findRequiredViewAsType(source, R.id.tv_sleep_share_name, "field 'tvSleepShareName'", TextView.class);
    target.tvSleepShareDate = Utils.findRequiredViewAsType(source, R.id.tv_sleep_share_date, "field 'tvSleepShareDate'", TextView.class);
    target.sleepvSleep = Utils.findRequiredViewAsType(source, R.id.sleepv_sleep, "field 'sleepvSleep'", SleepView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
    target.slvSleep = Utils.findRequiredViewAsType(source, R.id.slv_sleep, "field 'slvSleep'", SleepProportionView.class);
    target.tvDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_time, "field 'tvDeepSleepTime'", TextView.class);
    target.cvDeepSleep = Utils.findRequiredViewAsType(source, R.id.cv_deep_sleep, "field 'cvDeepSleep'", CircleView.class);
    target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep, "field 'tvDeepSleep'", TextView.class);
    target.tvLightSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_time, "field 'tvLightSleepTime'", TextView.class);
    target.cvLightSleep = Utils.findRequiredViewAsType(source, R.id.cv_light_sleep, "field 'cvLightSleep'", CircleView.class);
    target.tvLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep, "field 'tvLightSleep'", TextView.class);
    target.tvRemSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_rem_sleep_time, "field 'tvRemSleepTime'", TextView.class);
    target.cvRemSleep = Utils.findRequiredViewAsType(source, R.id.cv_rem_sleep, "field 'cvRemSleep'", CircleView.class);
    target.tvRemSleep = Utils.findRequiredViewAsType(source, R.id.tv_rem_sleep, "field 'tvRemSleep'", TextView.class);
    target.ivRemHelp = Utils.findRequiredViewAsType(source, R.id.iv_rem_help, "field 'ivRemHelp'", ImageView.class);
    target.rvSleepTip = Utils.findRequiredViewAsType(source, R.id.rv_sleep_tip, "field 'rvSleepTip'", RecyclerView.class);
    target.tvSleepAvgHr = Utils.findRequiredViewAsType(source, R.id.tv_sleep_avg_hr, "field 'tvSleepAvgHr'", TextView.class);
    target.llSleepAvgHr = Utils.findRequiredViewAsType(source, R.id.ll_sleep_avg_hr, "field 'llSleepAvgHr'", LinearLayout.class);
    target.tvSleepStress = Utils.findRequiredViewAsType(source, R.id.tv_sleep_stress, "field 'tvSleepStress'", TextView.class);
    target.llSleepStress = Utils.findRequiredViewAsType(source, R.id.ll_sleep_stress, "field 'llSleepStress'", LinearLayout.class);
    target.tvSleepFatigued = Utils.findRequiredViewAsType(source, R.id.tv_sleep_fatigued, "field 'tvSleepFatigued'", TextView.class);
    target.llSleepFatigued = Utils.findRequiredViewAsType(source, R.id.ll_sleep_fatigued, "field 'llSleepFatigued'", LinearLayout.class);
    target.rvSleepDetails = Utils.findRequiredViewAsType(source, R.id.rv_sleep_details, "field 'rvSleepDetails'", RecyclerView.class);
    target.umeSleepDetailsFold = Utils.findRequiredViewAsType(source, R.id.ume_sleep_details_fold, "field 'umeSleepDetailsFold'", UMExpandLayout.class);
    target.ivSleepDetailsFold = Utils.findRequiredViewAsType(source, R.id.iv_sleep_details_fold, "field 'ivSleepDetailsFold'", ImageView.class);
    target.llStartSleepDetails = Utils.findRequiredViewAsType(source, R.id.ll_start_sleep_details, "field 'llStartSleepDetails'", LinearLayout.class);
    target.rlSleepShareCode = Utils.findRequiredViewAsType(source, R.id.rl_sleep_share_code, "field 'rlSleepShareCode'", RelativeLayout.class);
    target.llSleepShare = Utils.findRequiredViewAsType(source, R.id.ll_sleep_share, "field 'llSleepShare'", LinearLayout.class);
    // statusBar is a plain View field, so it is looked up without a cast. initEventAndData still
    // needs its layout params to be LinearLayout.LayoutParams.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvSleepTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_value, "field 'tvSleepTimeValue'", TextView.class);
    target.tvSleepTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_tips, "field 'tvSleepTimeTips'", TextView.class);
    target.tvSleepStressTips = Utils.findRequiredViewAsType(source, R.id.tv_sleep_stress_tips, "field 'tvSleepStressTips'", TextView.class);
    target.tvSleepFatiguedTips = Utils.findRequiredViewAsType(source, R.id.tv_sleep_fatigued_tips, "field 'tvSleepFatiguedTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still has the
    // fragment to work on.
    SleepShareFragment target = this.target;
    // A second unbind on the same instance throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. After unbind, any call to setDate or
    // getBitMap would hit a null view.
    target.ivSleepSharePhoto = null;
    target.tvSleepShareName = null;
    target.tvSleepShareDate = null;
    target.sleepvSleep = null;
    target.tvSleepTime = null;
    target.slvSleep = null;
    target.tvDeepSleepTime = null;
    target.cvDeepSleep = null;
    target.tvDeepSleep = null;
    target.tvLightSleepTime = null;
    target.cvLightSleep = null;
    target.tvLightSleep = null;
    target.tvRemSleepTime = null;
    target.cvRemSleep = null;
    target.tvRemSleep = null;
    target.ivRemHelp = null;
    target.rvSleepTip = null;
    target.tvSleepAvgHr = null;
    target.llSleepAvgHr = null;
    target.tvSleepStress = null;
    target.llSleepStress = null;
    target.tvSleepFatigued = null;
    target.llSleepFatigued = null;
    target.rvSleepDetails = null;
    target.umeSleepDetailsFold = null;
    target.ivSleepDetailsFold = null;
    target.llStartSleepDetails = null;
    target.rlSleepShareCode = null;
    target.llSleepShare = null;
    target.statusBar = null;
    target.tvSleepTimeValue = null;
    target.tvSleepTimeTips = null;
    target.tvSleepStressTips = null;
    target.tvSleepFatiguedTips = null;
  }
}
