/*
 * Connects SleepActivity's annotated fields to views in its layout and routes clicks on five views
 * to onViewClicked. Required lookups fail on construction if an id is missing or has the wrong
 * type. unbind reverses all of it once: fields are set to null and click listeners are removed
 * from the views it kept.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewLeftRightPager;

public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  private View btnBackView;
  private View llAmendSleepView;
  private View llShareSleepView;
  private View llSlideShowView;
  private View ivSlideShowView;

  public SleepActivity_ViewBinding(SleepActivity target) {
    // The activity constructor binds against the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the view is not
    // found.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpSleep = Utils.findRequiredViewAsType(source, R.id.vp_sleep, "field 'vpSleep'", NoScrollViewLeftRightPager.class);
    view = Utils.findRequiredView(source, R.id.ll_amend_sleep, "field 'llAmendSleep' and method 'onViewClicked'");
    target.llAmendSleep = Utils.castView(view, R.id.ll_amend_sleep, "field 'llAmendSleep'", LinearLayout.class);
    llAmendSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_sleep, "field 'llShareSleep' and method 'onViewClicked'");
    target.llShareSleep = Utils.castView(view, R.id.ll_share_sleep, "field 'llShareSleep'", LinearLayout.class);
    llShareSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_slide_show, "field 'llSlideShow' and method 'onViewClicked'");
    target.llSlideShow = Utils.castView(view, R.id.ll_slide_show, "field 'llSlideShow'", LinearLayout.class);
    llSlideShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_slide_show has no field, only a click handler, so just its view is kept for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_slide_show, "method 'onViewClicked'");
    ivSlideShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.tvTitleTime = null;
    target.btnBack = null;
    target.vpSleep = null;
    target.llAmendSleep = null;
    target.llShareSleep = null;
    target.llSlideShow = null;

    // The kept view references are needed to remove the listeners, because the activity fields
    // above have already been cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llAmendSleepView.setOnClickListener(null);
    llAmendSleepView = null;
    llShareSleepView.setOnClickListener(null);
    llShareSleepView = null;
    llSlideShowView.setOnClickListener(null);
    llSlideShowView = null;
    ivSlideShowView.setOnClickListener(null);
    ivSlideShowView = null;
  }
}
