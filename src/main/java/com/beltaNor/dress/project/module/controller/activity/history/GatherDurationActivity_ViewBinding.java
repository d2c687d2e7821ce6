/*
 * Binds the title, title-time and pager views of a GatherDurationActivity and sends btn_back
 * clicks to its onViewClicked. unbind reverses this and can run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class GatherDurationActivity_ViewBinding implements Unbinder {
  private GatherDurationActivity target;

  /**
   * Kept only so unbind can detach its listener. The activity has no field for this view.
   */
  private View btnBackView;

  public GatherDurationActivity_ViewBinding(GatherDurationActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GatherDurationActivity_ViewBinding(final GatherDurationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.vpGatherDuration = Utils.findRequiredViewAsType(source, R.id.vp_gather_duration, "field 'vpGatherDuration'", ViewPager.class);
    // A missing id makes the lookup throw with a message quoting the description string.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatherDurationActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleTime = null;
    target.vpGatherDuration = null;

    // Removing the listener releases the listener's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
