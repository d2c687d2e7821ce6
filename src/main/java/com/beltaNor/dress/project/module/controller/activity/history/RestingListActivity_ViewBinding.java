/*
 * Fills RestingListActivity's title, list, refresh layout and empty-view container from the
 * activity's view tree, and forwards back-button clicks to onViewClicked. unbind reverses this
 * once: the activity reference is cleared first, so a second call throws IllegalStateException.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RestingListActivity_ViewBinding implements Unbinder {
  private RestingListActivity target;

  /**
   * The back button has no activity field, so it is kept here to detach its listener in unbind.
   */
  private View btnBackView;

  public RestingListActivity_ViewBinding(RestingListActivity target) {
    // Searches the decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RestingListActivity_ViewBinding(final RestingListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMessageCenter = Utils.findRequiredViewAsType(source, R.id.rv_message_center, "field 'rvMessageCenter'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flReportNoDate = Utils.findRequiredViewAsType(source, R.id.fl_report_no_date, "field 'flReportNoDate'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener leaves no link from these views back to the activity
    // through the bindings.
    target.tvTitle = null;
    target.rvMessageCenter = null;
    target.refreshLayout = null;
    target.flReportNoDate = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
