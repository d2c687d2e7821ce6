/*
 * Connects RestingDetectionActivity's annotated fields and click handler to its views, and later
 * undoes this. The constructor finds each required view in source and assigns the title, banner,
 * start button and count label. It also gives the start button, back button and record row a
 * listener that forwards to onViewClicked. unbind clears all of this once; a second call throws.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.youth.banner.Banner;

public class RestingDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to reach the activity fields and then drops it.
   */
  private RestingDetectionActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; the back button and record
   * row have no field in the activity.
   */
  private View tvRestingDetectionStartView;

  private View btnBackView;

  private View llRestingDetectionRecordView;

  public RestingDetectionActivity_ViewBinding(RestingDetectionActivity target) {
    // Uses the window's decor view as the search root, so the ids resolve anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RestingDetectionActivity_ViewBinding(final RestingDetectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bannerRestingDetection = Utils.findRequiredViewAsType(source, R.id.banner_resting_detection, "field 'bannerRestingDetection'", Banner.class);
    // The start button is both a field and a click target, so it is found once, cast to TextView
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_resting_detection_start, "field 'tvRestingDetectionStart' and method 'onViewClicked'");
    target.tvRestingDetectionStart = Utils.castView(view, R.id.tv_resting_detection_start, "field 'tvRestingDetectionStart'", TextView.class);
    tvRestingDetectionStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFineContrast = Utils.findRequiredViewAsType(source, R.id.tv_fine_contrast, "field 'tvFineContrast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resting_detection_record, "method 'onViewClicked'");
    llRestingDetectionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestingDetectionActivity target = this.target;
    // A null target marks the bindings as already cleared, which stops a second unbind from
    // running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.bannerRestingDetection = null;
    target.tvRestingDetectionStart = null;
    target.tvFineContrast = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // forwarding callbacks.
    tvRestingDetectionStartView.setOnClickListener(null);
    tvRestingDetectionStartView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llRestingDetectionRecordView.setOnClickListener(null);
    llRestingDetectionRecordView = null;
  }
}
