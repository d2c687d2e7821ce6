/*
 * Connects ExerciseResultDetailsActivity to its layout. The constructor finds each view by id
 * under a root view, casts it and stores it in the activity's field. For the recover time tip,
 * back and share images, it also sets a click listener that calls the activity's onViewClicked.
 * unbind reverses this once: it nulls every field it set and removes the three listeners. The
 * binding keeps the activity and the three clickable views so that unbind can still reach them
 * after the activity's fields are cleared.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.scrollView.MarginScrollView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;

/**
 * Binds the result screen's views into its fields and sends clicks on back, share and the recover
 * time tip to onViewClicked. unbind undoes both.
 */
public class ExerciseResultDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ExerciseResultDetailsActivity target;

  /**
   * The three clickable views are kept here as well as in the activity, so unbind can clear their
   * listeners after it has nulled the activity's fields.
   */
  private View ivExerciseResultDetailsBackView;
  private View ivExerciseResultDetailsShareView;
  private View ivExerciseRecoverTimeTipView;

  public ExerciseResultDetailsActivity_ViewBinding(ExerciseResultDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source by id. ButterKnife's Utils throws IllegalStateException, naming
   * the field from the description string, when a view is missing or has the wrong type. A throw
   * partway through leaves in place the fields and listeners set before it.
   */
  public ExerciseResultDetailsActivity_ViewBinding(final ExerciseResultDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvExerciseResultType = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_type, "field 'tvExerciseResultType'", TextView.class);
    // Only stored here; nothing in this binding calls the map view's lifecycle methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvExerciseResultDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_time, "field 'tvExerciseResultDetailsTime'", TextView.class);
    target.tvExerciseResultDetailsTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_total_distance, "field 'tvExerciseResultDetailsTotalDistance'", TextView.class);
    target.tvExerciseResultDetailsRunDuration = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_run_duration, "field 'tvExerciseResultDetailsRunDuration'", TextView.class);
    target.tvExerciseResultDetailsExerciseCalorie = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_exercise_calorie, "field 'tvExerciseResultDetailsExerciseCalorie'", TextView.class);
    target.tvExerciseResultDetailsSpeed = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_speed, "field 'tvExerciseResultDetailsSpeed'", TextView.class);
    target.tvExerciseResultDetailsAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_average_speed, "field 'tvExerciseResultDetailsAverageSpeed'", TextView.class);
    target.tvExerciseResultDetailsRecover = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_recover, "field 'tvExerciseResultDetailsRecover'", TextView.class);
    target.tvExerciseResultDetailsRecoverCompare = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_recover_compare, "field 'tvExerciseResultDetailsRecoverCompare'", TextView.class);
    // Found as a plain View and cast separately, because the same view is needed both for the
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_exercise_recover_time_tip, "field 'ivExerciseRecoverTimeTip' and method 'onViewClicked'");
    target.ivExerciseRecoverTimeTip = Utils.castView(view, R.id.iv_exercise_recover_time_tip, "field 'ivExerciseRecoverTimeTip'", ImageView.class);
    ivExerciseRecoverTimeTipView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them after this one. A quick double tap therefore calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onViewClicked, which must tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvExerciseResultDetailsHrMax = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_hr_max, "field 'tvExerciseResultDetailsHrMax'", TextView.class);
    target.tvExerciseResultDetailsHrAvg = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_hr_avg, "field 'tvExerciseResultDetailsHrAvg'", TextView.class);
    target.tvExerciseResultDetailsHrMin = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_hr_min, "field 'tvExerciseResultDetailsHrMin'", TextView.class);
    target.rlExerciseResultDetailsStress = Utils.findRequiredViewAsType(source, R.id.rl_exercise_result_details_stress, "field 'rlExerciseResultDetailsStress'", RelativeLayout.class);
    target.tvExerciseResultDetailsStressValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_stress_value, "field 'tvExerciseResultDetailsStressValue'", TextView.class);
    target.tvExerciseResultDetailsStressTip = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_stress_tip, "field 'tvExerciseResultDetailsStressTip'", TextView.class);
    target.ivExerciseResultDetailsStressTip = Utils.findRequiredViewAsType(source, R.id.iv_exercise_result_details_stress_tip, "field 'ivExerciseResultDetailsStressTip'", ImageView.class);
    target.rlExerciseResultDetailsFatigue = Utils.findRequiredViewAsType(source, R.id.rl_exercise_result_details_fatigue, "field 'rlExerciseResultDetailsFatigue'", RelativeLayout.class);
    target.tvExerciseResultDetailsFatigueValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_fatigue_value, "field 'tvExerciseResultDetailsFatigueValue'", TextView.class);
    target.tvExerciseResultDetailsFatigueTip = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result_details_fatigue_tip, "field 'tvExerciseResultDetailsFatigueTip'", TextView.class);
    target.ivExerciseResultDetailsFatigueTip = Utils.findRequiredViewAsType(source, R.id.iv_exercise_result_details_fatigue_tip, "field 'ivExerciseResultDetailsFatigueTip'", ImageView.class);
    // Cast to RelativeLayout, so the view with this id in the layout must be one.
    target.llExerciseResultDetailsBar = Utils.findRequiredViewAsType(source, R.id.ll_exercise_result_details_bar, "field 'llExerciseResultDetailsBar'", RelativeLayout.class);
    // Same pattern as the tip image: the field is set, the view is saved, and a debounced click
    // goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_exercise_result_details_back, "field 'ivExerciseResultDetailsBack' and method 'onViewClicked'");
    target.ivExerciseResultDetailsBack = Utils.castView(view, R.id.iv_exercise_result_details_back, "field 'ivExerciseResultDetailsBack'", ImageView.class);
    ivExerciseResultDetailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exercise_result_details_share, "field 'ivExerciseResultDetailsShare' and method 'onViewClicked'");
    target.ivExerciseResultDetailsShare = Utils.castView(view, R.id.iv_exercise_result_details_share, "field 'ivExerciseResultDetailsShare'", ImageView.class);
    ivExerciseResultDetailsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExerciseResultDetailsRecoverCompare = Utils.findRequiredViewAsType(source, R.id.iv_exercise_result_details_recover_compare, "field 'ivExerciseResultDetailsRecoverCompare'", ImageView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.exerciseResultDetailsAlpha = Utils.findRequiredView(source, R.id.exercise_result_details_alpha, "field 'exerciseResultDetailsAlpha'");
    // Cast to the app's MarginScrollView, so the layout must use that class for this id.
    target.rsvExerciseResultDetails = Utils.findRequiredViewAsType(source, R.id.rsv_exercise_result_details, "field 'rsvExerciseResultDetails'", MarginScrollView.class);
    target.exerciseResultDetailsFill = Utils.findRequiredView(source, R.id.exercise_result_details_fill, "field 'exerciseResultDetailsFill'");
    target.civExerciseResultDetailsUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_exercise_result_details_user_photo, "field 'civExerciseResultDetailsUserPhoto'", CircleImageView.class);
    target.civExerciseResultDetailsUserName = Utils.findRequiredViewAsType(source, R.id.civ_exercise_result_details_user_name, "field 'civExerciseResultDetailsUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the work below.
    ExerciseResultDetailsActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer counts as bound even if a later step
    // throws.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding the views after
    // unbinding.
    target.tvExerciseResultType = null;
    target.mapView = null;
    target.tvExerciseResultDetailsTime = null;
    target.tvExerciseResultDetailsTotalDistance = null;
    target.tvExerciseResultDetailsRunDuration = null;
    target.tvExerciseResultDetailsExerciseCalorie = null;
    target.tvExerciseResultDetailsSpeed = null;
    target.tvExerciseResultDetailsAverageSpeed = null;
    target.tvExerciseResultDetailsRecover = null;
    target.tvExerciseResultDetailsRecoverCompare = null;
    target.ivExerciseRecoverTimeTip = null;
    target.tvExerciseResultDetailsHrMax = null;
    target.tvExerciseResultDetailsHrAvg = null;
    target.tvExerciseResultDetailsHrMin = null;
    target.rlExerciseResultDetailsStress = null;
    target.tvExerciseResultDetailsStressValue = null;
    target.tvExerciseResultDetailsStressTip = null;
    target.ivExerciseResultDetailsStressTip = null;
    target.rlExerciseResultDetailsFatigue = null;
    target.tvExerciseResultDetailsFatigueValue = null;
    target.tvExerciseResultDetailsFatigueTip = null;
    target.ivExerciseResultDetailsFatigueTip = null;
    target.llExerciseResultDetailsBar = null;
    target.ivExerciseResultDetailsBack = null;
    target.ivExerciseResultDetailsShare = null;
    target.ivExerciseResultDetailsRecoverCompare = null;
    target.exerciseResultDetailsAlpha = null;
    target.rsvExerciseResultDetails = null;
    target.exerciseResultDetailsFill = null;
    target.civExerciseResultDetailsUserPhoto = null;
    target.civExerciseResultDetailsUserName = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // above. Each saved view is then dropped as well.
    ivExerciseResultDetailsBackView.setOnClickListener(null);
    ivExerciseResultDetailsBackView = null;
    ivExerciseResultDetailsShareView.setOnClickListener(null);
    ivExerciseResultDetailsShareView = null;
    ivExerciseRecoverTimeTipView.setOnClickListener(null);
    ivExerciseRecoverTimeTipView = null;
  }
}
