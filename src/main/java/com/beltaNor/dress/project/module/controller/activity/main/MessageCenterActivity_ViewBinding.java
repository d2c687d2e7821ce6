/*
 * Binds four views of MessageCenterActivity's layout to its fields and the back button's clicks to
 * onViewClicked. unbind reverses this once, and a second call throws.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Holds the back button only so unbind can remove its click listener, since the button has no
   * field on the activity.
   */
  private View view6f6;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws IllegalStateException naming the quoted field, so all four
    // fields are non-null once the constructor returns.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMessageCenter = Utils.findRequiredViewAsType(source, R.id.rv_message_center, "field 'rvMessageCenter'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flReportNoDate = Utils.findRequiredViewAsType(source, R.id.fl_report_no_date, "field 'flReportNoDate'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view6f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMessageCenter = null;
    target.refreshLayout = null;
    target.flReportNoDate = null;

    // Removing the listener releases the anonymous class that holds the captured activity.
    view6f6.setOnClickListener(null);
    view6f6 = null;
  }
}
