/*
 * Looks up the report list screen's views in the given source and stores each in its field on the
 * activity; unbind nulls them all and allows only one call. No click listeners are attached here.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the report list screen's views into their fields. Each lookup throws when its view is
 * missing or of another type.
 */
public class HistoryMinuteReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call sees null and throws.
   */
  private HistoryMinuteReportActivity target;

  public HistoryMinuteReportActivity_ViewBinding(HistoryMinuteReportActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryMinuteReportActivity_ViewBinding(HistoryMinuteReportActivity target, View source) {
    this.target = target;

    // btnBack is only bound; clicks on it are not wired in this class.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.rvSecond60 = Utils.findRequiredViewAsType(source, R.id.rv_second_60, "field 'rvSecond60'", RecyclerView.class);
    target.ivFragmentPresentationNewState = Utils.findRequiredViewAsType(source, R.id.iv_fragment_presentation_new_state, "field 'ivFragmentPresentationNewState'", ImageView.class);
    target.tvFragmentPresentationNewState = Utils.findRequiredViewAsType(source, R.id.tv_fragment_presentation_new_state, "field 'tvFragmentPresentationNewState'", TextView.class);
    target.llFragmentPresentationNewList = Utils.findRequiredViewAsType(source, R.id.ll_fragment_presentation_new_list, "field 'llFragmentPresentationNewList'", LinearLayout.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The refresh layout is checked as a SmartRefreshLayout, so a different view type under this
    // id throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryMinuteReportActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds them after unbind.
    target.btnBack = null;
    target.rvSecond60 = null;
    target.ivFragmentPresentationNewState = null;
    target.tvFragmentPresentationNewState = null;
    target.llFragmentPresentationNewList = null;
    target.btnTitleRight = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.rlTitle = null;
    target.refreshLayout = null;
  }
}
