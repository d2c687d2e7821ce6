/*
 * Copies the layout's views into the activity's fields and sends clicks on the title time and the
 * back button to onViewClicked through debouncing listeners. The constructor that takes only the
 * activity searches under its window's decor view. unbind clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewLeftRightPager;
import com.beltaNor.dress.project.tool.control.drawing.ReturnKeyView;

public class SpiritDetailsActivity_ViewBinding implements Unbinder {
  private SpiritDetailsActivity target;

  private View view7f0a06a8;

  private View view7f0a006f;

  public SpiritDetailsActivity_ViewBinding(SpiritDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpiritDetailsActivity_ViewBinding(final SpiritDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.setvpSpiritDetails = Utils.findRequiredViewAsType(source, R.id.setvp_spirit_details, "field 'setvpSpiritDetails'", NoScrollViewLeftRightPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_time, "field 'tvTitleTime' and method 'onViewClicked'");
    target.tvTitleTime = Utils.castView(view, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    // The clicked view is kept so that unbind can remove its listener.
    view7f0a06a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ReturnKeyView.class);
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpiritDetailsActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setvpSpiritDetails = null;
    target.tvTitle = null;
    target.tvTitleTime = null;
    target.statusBar = null;
    target.rlTitle = null;
    target.btnBack = null;

    // Detaching the listeners stops them from holding on to the activity after unbind.
    view7f0a06a8.setOnClickListener(null);
    view7f0a06a8 = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
