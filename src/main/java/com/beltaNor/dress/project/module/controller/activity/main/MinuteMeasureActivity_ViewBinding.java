/*
 * Connects MinuteMeasureActivity's annotated view fields to the views in its layout and sends
 * clicks on the delete icon to onViewClicked. The constructor looks up every view by id from the
 * given root and assigns it to the target's field. unbind reverses this by clearing each field,
 * removing the click listener and dropping the target, and it can run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.circleProgress.ColorProgressView;

/**
 * Holds the target activity only between construction and unbind.
 */
public class MinuteMeasureActivity_ViewBinding implements Unbinder {
  private MinuteMeasureActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View ivMinuteMeasureDeleteView;

  @UiThread
  public MinuteMeasureActivity_ViewBinding(MinuteMeasureActivity target) {
    // The window's decor view is the root searched, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinuteMeasureActivity_ViewBinding(final MinuteMeasureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup takes a description naming the field, which is used in the error reported when
    // the id is missing or the view has another type.
    target.llMeasureTimeBeginText = Utils.findRequiredViewAsType(source, R.id.ll_measure_time_begin_text, "field 'llMeasureTimeBeginText'", TextView.class);
    target.llMeasureTimeBegin = Utils.findRequiredViewAsType(source, R.id.ll_measure_time_begin, "field 'llMeasureTimeBegin'", RelativeLayout.class);
    target.tvMeasureEmotionalMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_measure_emotional_measurement, "field 'tvMeasureEmotionalMeasurement'", TextView.class);
    target.tvMeasureUnderway = Utils.findRequiredViewAsType(source, R.id.tv_measure_underway, "field 'tvMeasureUnderway'", TextView.class);
    target.cpvMeasureUnderwaySchedule = Utils.findRequiredViewAsType(source, R.id.cpv_measure_underway_schedule, "field 'cpvMeasureUnderwaySchedule'", ColorProgressView.class);
    target.tvMeasureCalmDown = Utils.findRequiredViewAsType(source, R.id.tv_measure_calm_down, "field 'tvMeasureCalmDown'", TextView.class);
    target.tvMeasureCountDown = Utils.findRequiredViewAsType(source, R.id.tv_measure_count_down, "field 'tvMeasureCountDown'", TextView.class);
    target.tvMeasureCountDownValue = Utils.findRequiredViewAsType(source, R.id.tv_measure_count_down_value, "field 'tvMeasureCountDownValue'", TextView.class);
    target.ivMeasureFinish = Utils.findRequiredViewAsType(source, R.id.iv_measure_finish, "field 'ivMeasureFinish'", ImageView.class);
    target.llMeasureBg = Utils.findRequiredViewAsType(source, R.id.ll_measure_bg, "field 'llMeasureBg'", ScrollView.class);
    // The delete view is fetched untyped first because it serves both a field and a click method,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_minute_measure_delete, "field 'ivMinuteMeasureDelete' and method 'onViewClicked'");
    target.ivMinuteMeasureDelete = Utils.castView(view, R.id.iv_minute_measure_delete, "field 'ivMinuteMeasureDelete'", ImageView.class);
    ivMinuteMeasureDeleteView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's own click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMinuteMeasureHeart = Utils.findRequiredViewAsType(source, R.id.iv_minute_measure_heart, "field 'ivMinuteMeasureHeart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinuteMeasureActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMeasureTimeBeginText = null;
    target.llMeasureTimeBegin = null;
    target.tvMeasureEmotionalMeasurement = null;
    target.tvMeasureUnderway = null;
    target.cpvMeasureUnderwaySchedule = null;
    target.tvMeasureCalmDown = null;
    target.tvMeasureCountDown = null;
    target.tvMeasureCountDownValue = null;
    target.ivMeasureFinish = null;
    target.llMeasureBg = null;
    target.ivMinuteMeasureDelete = null;
    target.ivMinuteMeasureHeart = null;

    // Removing the listener stops later clicks from reaching the released activity.
    ivMinuteMeasureDeleteView.setOnClickListener(null);
    ivMinuteMeasureDeleteView = null;
  }
}
