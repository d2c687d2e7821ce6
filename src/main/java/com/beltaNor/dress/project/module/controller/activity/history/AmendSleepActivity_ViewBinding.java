/*
 * Connects AmendSleepActivity's annotated fields to views in its layout and sends clicks on the
 * back and finish buttons to onViewClicked. The one-argument constructor searches the window's
 * decor view, so the layout must already be set when it runs. The views are looked up and cast in
 * the order the fields are declared, and a missing id fails at once. unbind clears the fields and
 * listeners and may run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class AmendSleepActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as already cleared.
   */
  private AmendSleepActivity target;

  private View btnBackView;
  private View tvAmendSleepAccomplishView;

  @UiThread
  public AmendSleepActivity_ViewBinding(AmendSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendSleepActivity_ViewBinding(final AmendSleepActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names the field in that
    // error.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, and then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvTvAmendSleep = Utils.findRequiredViewAsType(source, R.id.rlv_tv_amend_sleep, "field 'rlvTvAmendSleep'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_amend_sleep_accomplish, "field 'tvAmendSleepAccomplish' and method 'onViewClicked'");
    target.tvAmendSleepAccomplish = Utils.castView(view, R.id.tv_amend_sleep_accomplish, "field 'tvAmendSleepAccomplish'", TextView.class);
    tvAmendSleepAccomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendSleepActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.rlvTvAmendSleep = null;
    target.tvAmendSleepAccomplish = null;

    // Removes the click listeners so the views no longer reference the activity after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAmendSleepAccomplishView.setOnClickListener(null);
    tvAmendSleepAccomplishView = null;
  }
}
