/*
 * Butter Knife binding for HeartAbnormalActivity. The constructor finds the title, time, back
 * button, pager and status bar views in source and assigns them to the activity's fields. The back
 * button also routes debounced clicks to onViewClicked. unbind clears those fields, detaches that
 * listener and throws if called a second time.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.drawing.ReturnKeyView;

public class HeartAbnormalActivity_ViewBinding implements Unbinder {
  private HeartAbnormalActivity target;

  private View viewBtnBack;

  /**
   * This searches the window's decor view, so the activity's content view must be set first.
   */
  public HeartAbnormalActivity_ViewBinding(HeartAbnormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartAbnormalActivity_ViewBinding(final HeartAbnormalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    // The back button is found once and used for both its field, cast to ReturnKeyView, and its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ReturnKeyView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.vp_heart_abnormal, "field 'vpHeartAbnormal'", ViewPager.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    HeartAbnormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleTime = null;
    target.btnBack = null;
    target.vpHeartAbnormal = null;
    target.statusBar = null;

    // Detaching the listener drops its captured reference to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
