/*
 * Looks up the three signal bars by ID in the source view and stores them in a SignalBarView's
 * fields, failing if any is missing; unbind clears them again.
 */
package com.beltaNor.dress.project.tool.control.bar.status;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class SignalBarView_ViewBinding implements Unbinder {
  private SignalBarView target;

  public SignalBarView_ViewBinding(SignalBarView target) {
    this(target, target);
  }

  public SignalBarView_ViewBinding(SignalBarView target, View source) {
    this.target = target;

    target.tvSignalBar1 = Utils.findRequiredView(source, R.id.tv_signal_bar1, "field 'tvSignalBar1'");
    target.tvSignalBar2 = Utils.findRequiredView(source, R.id.tv_signal_bar2, "field 'tvSignalBar2'");
    target.tvSignalBar3 = Utils.findRequiredView(source, R.id.tv_signal_bar3, "field 'tvSignalBar3'");
  }

  @Override
  public void unbind() {
    SignalBarView target = this.target;
    // The target is nulled before the fields, so unbinding a second time throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignalBar1 = null;
    target.tvSignalBar2 = null;
    target.tvSignalBar3 = null;
  }
}
