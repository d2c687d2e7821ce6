/*
 * Binds HeartRateDetailsActivity's @BindView fields and its back-button handler to views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. The two-argument constructor looks up each required view,
 * failing if it is absent or of the wrong type, and sends back-button clicks to onViewClicked
 * through a DebouncingOnClickListener. unbind can run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeartRateDetailsActivity_ViewBinding implements Unbinder {
  private HeartRateDetailsActivity target;

  /**
   * The back button is kept here so unbind can remove its click listener.
   */
  private View view7f0a006f;

  @UiThread
  public HeartRateDetailsActivity_ViewBinding(HeartRateDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateDetailsActivity_ViewBinding(final HeartRateDetailsActivity target, View source
      ) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvHeartRateDetails = Utils.findRequiredViewAsType(source, R.id.rv_heart_rate_details, "field 'rvHeartRateDetails'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fragmentEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_empty, "field 'fragmentEmpty'", LinearLayout.class);
    target.llHeartRateDetailsDate = Utils.findRequiredViewAsType(source, R.id.ll_heart_rate_details_date, "field 'llHeartRateDetailsDate'", LinearLayout.class);
    // The description string is used only in the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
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
    HeartRateDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.rvHeartRateDetails = null;
    target.refreshLayout = null;
    target.fragmentEmpty = null;
    target.llHeartRateDetailsDate = null;

    // The listener captures target, so removing it drops the last reference to the activity held
    // through this view.
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
