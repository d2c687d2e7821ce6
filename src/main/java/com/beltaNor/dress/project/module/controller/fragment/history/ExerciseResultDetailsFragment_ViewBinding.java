/*
 * Connects each view field of an ExerciseResultDetailsFragment to its view in an inflated layout,
 * and later clears those fields. The constructor looks up every id under source and writes the
 * result straight into the fragment's package-private fields. unbind sets each of them back to
 * null and drops its reference to the fragment. A binding can be unbound once, after which the
 * fragment's views must not be reached through these fields.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.scrollView.MarginScrollView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;

/**
 * Implements Unbinder so the owner can release all the view references with one unbind call when
 * the view goes away.
 */
public class ExerciseResultDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which marks this binding as cleared.
   */
  private ExerciseResultDetailsFragment target;

  /**
   * source is the root view to search, such as the view inflated in onCreateView; every lookup
   * runs in the constructor, so the fields are set as soon as the binding exists.
   */
  public ExerciseResultDetailsFragment_ViewBinding(ExerciseResultDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing under source, and it also fails if the view found is not of the given class.
    target.llExerciseResultDetailsShare = Utils.findRequiredViewAsType(source, R.id.ll_exercise_result_details_share, "field 'llExerciseResultDetailsShare'", RelativeLayout.class);
    target.exerciseResultDetailsBg = Utils.findRequiredViewAsType(source, R.id.exercise_result_details_bg, "field 'exerciseResultDetailsBg'", LinearLayout.class);
    // This field is declared as a plain View, so it is looked up without a type check.
    target.exerciseResultDetailsFill = Utils.findRequiredView(source, R.id.exercise_result_details_fill, "field 'exerciseResultDetailsFill'");
    target.tvExerciseResultDetailsTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_total_distance, "field 'tvExerciseResultDetailsTotalDistance'", TextView.class);
    target.civExerciseResultDetailsUserName = Utils.findRequiredViewAsType(source, R.id.civ_exercise_result_details_user_name, "field 'civExerciseResultDetailsUserName'", TextView.class);
    target.tvExerciseResultDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_time, "field 'tvExerciseResultDetailsTime'", TextView.class);
    target.tvExerciseResultDetailsRunDuration = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_run_duration, "field 'tvExerciseResultDetailsRunDuration'", TextView.class);
    target.tvExerciseResultDetailsSpeed = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_speed, "field 'tvExerciseResultDetailsSpeed'", TextView.class);
    target.tvExerciseResultDetailsExerciseCalorie = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_exercise_calorie, "field 'tvExerciseResultDetailsExerciseCalorie'", TextView.class);
    target.tvExerciseResultDetailsAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_average_speed, "field 'tvExerciseResultDetailsAverageSpeed'", TextView.class);
    // CircleImageView is the project's own image view type, so the layout must use that class for
    // this id.
    target.civExerciseResultDetailsUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_exercise_result_details_user_photo, "field 'civExerciseResultDetailsUserPhoto'", CircleImageView.class);
    target.ivExerciseRecoverTimeTip = Utils.findRequiredViewAsType(source, R.id.iv_exercise_recover_time_tip, "field 'ivExerciseRecoverTimeTip'", ImageView.class);
    target.tvExerciseResultDetailsRecover = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_recover, "field 'tvExerciseResultDetailsRecover'", TextView.class);
    target.tvExerciseResultDetailsRecoverCompare = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_recover_compare, "field 'tvExerciseResultDetailsRecoverCompare'", TextView.class);
    // The type check is a class cast, so a subclass of ImageView in the layout also passes.
    target.ivExerciseResultDetailsRecoverCompare = Utils.findRequiredViewAsType(source, R.id.iv_exercise_result_details_recover_compare, "field 'ivExerciseResultDetailsRecoverCompare'", ImageView.class);
    target.tvExerciseResultDetailsHrMax = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_hr_max, "field 'tvExerciseResultDetailsHrMax'", TextView.class);
    target.tvExerciseResultDetailsHrAvg = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_hr_avg, "field 'tvExerciseResultDetailsHrAvg'", TextView.class);
    target.tvExerciseResultDetailsHrMin = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_hr_min, "field 'tvExerciseResultDetailsHrMin'", TextView.class);
    target.tvExerciseResultDetailsStressValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_stress_value, "field 'tvExerciseResultDetailsStressValue'", TextView.class);
    target.tvExerciseResultDetailsStressTip = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_stress_tip, "field 'tvExerciseResultDetailsStressTip'", TextView.class);
    target.ivExerciseResultDetailsStressTip = Utils.findRequiredViewAsType(source, R.id.iv_exercise_result_details_stress_tip, "field 'ivExerciseResultDetailsStressTip'", ImageView.class);
    target.rlExerciseResultDetailsStress = Utils.findRequiredViewAsType(source, R.id.rl_exercise_result_details_stress, "field 'rlExerciseResultDetailsStress'", RelativeLayout.class);
    target.tvExerciseResultDetailsFatigueValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_fatigue_value, "field 'tvExerciseResultDetailsFatigueValue'", TextView.class);
    target.tvExerciseResultDetailsFatigueTip = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_fatigue_tip, "field 'tvExerciseResultDetailsFatigueTip'", TextView.class);
    target.ivExerciseResultDetailsFatigueTip = Utils.findRequiredViewAsType(source, R.id.iv_exercise_result_details_fatigue_tip, "field 'ivExerciseResultDetailsFatigueTip'", ImageView.class);
    target.rlExerciseResultDetailsFatigue = Utils.findRequiredViewAsType(source, R.id.rl_exercise_result_details_fatigue, "field 'rlExerciseResultDetailsFatigue'", RelativeLayout.class);
    // The scroll view must be a MarginScrollView, or the typed lookup fails.
    target.rsvExerciseResultDetails = Utils.findRequiredViewAsType(source, R.id.rsv_exercise_result_details, "field 'rsvExerciseResultDetails'", MarginScrollView.class);
    target.llExerciseResultDetailsBar = Utils.findRequiredViewAsType(source, R.id.ll_exercise_result_details_bar, "field 'llExerciseResultDetailsBar'", LinearLayout.class);
    // A view added to the fragment with @BindView needs a matching lookup here and a matching
    // reset in unbind.
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
  }

  /**
   * Releases the view references so the fragment does not keep the old view hierarchy alive after
   * its view is gone.
   */
  @Override
  public void unbind() {
    ExerciseResultDetailsFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before the fields are reset.
    this.target = null;

    // Every field set in the constructor is reset here, in the same order.
    target.llExerciseResultDetailsShare = null;
    target.exerciseResultDetailsBg = null;
    target.exerciseResultDetailsFill = null;
    target.tvExerciseResultDetailsTotalDistance = null;
    target.civExerciseResultDetailsUserName = null;
    target.tvExerciseResultDetailsTime = null;
    target.tvExerciseResultDetailsRunDuration = null;
    target.tvExerciseResultDetailsSpeed = null;
    target.tvExerciseResultDetailsExerciseCalorie = null;
    target.tvExerciseResultDetailsAverageSpeed = null;
    target.civExerciseResultDetailsUserPhoto = null;
    target.ivExerciseRecoverTimeTip = null;
    target.tvExerciseResultDetailsRecover = null;
    target.tvExerciseResultDetailsRecoverCompare = null;
    target.ivExerciseResultDetailsRecoverCompare = null;
    target.tvExerciseResultDetailsHrMax = null;
    target.tvExerciseResultDetailsHrAvg = null;
    target.tvExerciseResultDetailsHrMin = null;
    target.tvExerciseResultDetailsStressValue = null;
    target.tvExerciseResultDetailsStressTip = null;
    target.ivExerciseResultDetailsStressTip = null;
    target.rlExerciseResultDetailsStress = null;
    target.tvExerciseResultDetailsFatigueValue = null;
    target.tvExerciseResultDetailsFatigueTip = null;
    target.ivExerciseResultDetailsFatigueTip = null;
    target.rlExerciseResultDetailsFatigue = null;
    target.rsvExerciseResultDetails = null;
    target.llExerciseResultDetailsBar = null;
    target.llQrCode = null;
  }
}
