/*
 * Connects the fields of a MeditationAdapterHolder to the views of one meditation list item, in
 * the form ButterKnife uses for @BindView fields. The constructor finds each field's view by its
 * resource id and casts it to the declared type, and unbind later clears the same fields.
 * ButterKnife.bind in the holder constructor creates this object.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;

public class MeditationAdapter$MeditationAdapterHolder_ViewBinding implements Unbinder {
  private MeditationAdapter.MeditationAdapterHolder target;

  public MeditationAdapter$MeditationAdapterHolder_ViewBinding(
      MeditationAdapter.MeditationAdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when source has no view
    // with that id, so a layout missing any of these ids fails at bind time.
    target.tvMeditationTimeDate = Utils.findRequiredViewAsType(source, R.id.tv_meditation_time_date, "field 'tvMeditationTimeDate'", TextView.class);
    target.tvMeditationTime = Utils.findRequiredViewAsType(source, R.id.tv_meditation_time, "field 'tvMeditationTime'", TextView.class);
    target.tvMeditationFatigued = Utils.findRequiredViewAsType(source, R.id.tv_meditation_fatigued, "field 'tvMeditationFatigued'", TextView.class);
    target.tvMeditationFatiguedTips = Utils.findRequiredViewAsType(source, R.id.tv_meditation_fatigued_tips, "field 'tvMeditationFatiguedTips'", TextView.class);
    target.tvMeditationStress = Utils.findRequiredViewAsType(source, R.id.tv_meditation_stress, "field 'tvMeditationStress'", TextView.class);
    target.tvMeditationStressTips = Utils.findRequiredViewAsType(source, R.id.tv_meditation_stress_tips, "field 'tvMeditationStressTips'", TextView.class);
    target.tvMeditationHr = Utils.findRequiredViewAsType(source, R.id.tv_meditation_hr, "field 'tvMeditationHr'", TextView.class);
    target.itemMeditation = Utils.findRequiredViewAsType(source, R.id.item_meditation, "field 'itemMeditation'", UMExpandLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeditationAdapter.MeditationAdapterHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the item's views.
    target.tvMeditationTimeDate = null;
    target.tvMeditationTime = null;
    target.tvMeditationFatigued = null;
    target.tvMeditationFatiguedTips = null;
    target.tvMeditationStress = null;
    target.tvMeditationStressTips = null;
    target.tvMeditationHr = null;
    target.itemMeditation = null;
  }
}
