/*
 * Wires the resting-detection screen's views into its fields and routes back-button clicks to
 * onViewClicked. unbind clears those fields, drops the click listener and allows only one call.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.TextSwitchoverView;
import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;

/**
 * Binds the resting detection views into their fields and sends btn_back clicks to onViewClicked.
 * Each lookup throws when its view is missing or of another type.
 */
public class AtRestDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null to refuse a second call.
   */
  private AtRestDetectionActivity target;

  /**
   * Kept only so unbind can remove the click listener; btn_back has no field on the target.
   */
  private View btnBackView;

  /**
   * Looks the views up in the activity's whole decor view, so setContentView must already have
   * run.
   */
  public AtRestDetectionActivity_ViewBinding(AtRestDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtRestDetectionActivity_ViewBinding(final AtRestDetectionActivity target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View, with no type check.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.atRestDetectionLayout = Utils.findRequiredViewAsType(source, R.id.at_rest_detection_layout, "field 'atRestDetectionLayout'", RelativeLayout.class);
    target.ringProgressRestingDetection = Utils.findRequiredViewAsType(source, R.id.ring_progress_resting_detection, "field 'ringProgressRestingDetection'", RingProgress.class);
    target.tvAtRestDetectionCountDown = Utils.findRequiredViewAsType(source, R.id.tv_at_rest_detection_count_down, "field 'tvAtRestDetectionCountDown'", TextView.class);
    target.textSwitchoverView = Utils.findRequiredViewAsType(source, R.id.text_switchover_view, "field 'textSwitchoverView'", TextSwitchoverView.class);
    target.tvAtRestDetectionHint = Utils.findRequiredViewAsType(source, R.id.tv_at_rest_detection_hint, "field 'tvAtRestDetectionHint'", TextView.class);
    target.tvAtRestDetectionHr = Utils.findRequiredViewAsType(source, R.id.tv_at_rest_detection_hr, "field 'tvAtRestDetectionHr'", TextView.class);
    target.rlAtRestDetectionSignal = Utils.findRequiredViewAsType(source, R.id.rl_at_rest_detection_signal, "field 'rlAtRestDetectionSignal'", RelativeLayout.class);
    target.tvAtRestDetectionSignal = Utils.findRequiredViewAsType(source, R.id.tv_at_rest_detection_signal, "field 'tvAtRestDetectionSignal'", TextView.class);
    // The message names the method, so a missing btn_back points to onViewClicked in the
    // exception.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks posted before the first one
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtRestDetectionActivity target = this.target;
    // A second unbind throws instead of silently nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the references so the activity no longer holds views after unbind.
    target.statusBar = null;
    target.tvTitle = null;
    target.atRestDetectionLayout = null;
    target.ringProgressRestingDetection = null;
    target.tvAtRestDetectionCountDown = null;
    target.textSwitchoverView = null;
    target.tvAtRestDetectionHint = null;
    target.tvAtRestDetectionHr = null;
    target.rlAtRestDetectionSignal = null;
    target.tvAtRestDetectionSignal = null;

    // Detaches the listener, which captured the target, so the view no longer holds the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
