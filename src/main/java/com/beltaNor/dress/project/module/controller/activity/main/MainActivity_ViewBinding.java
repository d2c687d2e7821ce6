/*
 * Binds MainActivity's content frame, navigation bar, reveal view and signal layout to views under
 * a root view, and sends clicks on both ll_main_signal and tv_main_signal to onViewClicked through
 * debouncing listeners. The one-argument constructor uses the activity window's decor view as the
 * root. Each lookup fails if the view is absent or of the wrong type. unbind clears the fields and
 * listeners and throws on a second call.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.circular.CircularRevealView;
import com.beltaNor.dress.project.tool.control.bar.status.MainNavigationBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the ll_main_signal view so its listener can be removed in unbind.
   */
  private View view7f0a028f;

  /**
   * Holds the tv_main_signal view, which has no field on MainActivity, only a click listener.
   */
  private View view7f0a05c7;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.fragment_content = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragment_content'", FrameLayout.class);
    target.mnbMainBar = Utils.findRequiredViewAsType(source, R.id.mnb_main_bar, "field 'mnbMainBar'", MainNavigationBarView.class);
    target.crlMainReveal = Utils.findRequiredViewAsType(source, R.id.crl_main_reveal, "field 'crlMainReveal'", CircularRevealView.class);
    // ll_main_signal is both a field and a click source, so it is found once, cast into
    // llMainSignal, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_main_signal, "field 'llMainSignal' and method 'onViewClicked'");
    target.llMainSignal = Utils.castView(view, R.id.ll_main_signal, "field 'llMainSignal'", LinearLayout.class);
    view7f0a028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For tv_main_signal only the listener is attached; no field on the target is set.
    view = Utils.findRequiredView(source, R.id.tv_main_signal, "method 'onViewClicked'");
    view7f0a05c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.fragment_content = null;
    target.mnbMainBar = null;
    target.crlMainReveal = null;
    target.llMainSignal = null;

    // Both listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    view7f0a028f.setOnClickListener(null);
    view7f0a028f = null;
    view7f0a05c7.setOnClickListener(null);
    view7f0a05c7 = null;
  }
}
