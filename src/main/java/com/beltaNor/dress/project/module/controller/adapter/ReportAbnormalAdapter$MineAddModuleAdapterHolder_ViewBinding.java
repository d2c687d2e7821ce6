/*
 * Binds the circle, the text and the container of a report row into a
 * ReportAbnormalAdapter.MineAddModuleAdapterHolder. unbind nulls them again. Every view is
 * required, and a missing id or a wrong type throws while binding.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

public class ReportAbnormalAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  private ReportAbnormalAdapter.MineAddModuleAdapterHolder target;

  public ReportAbnormalAdapter$MineAddModuleAdapterHolder_ViewBinding(
      ReportAbnormalAdapter.MineAddModuleAdapterHolder target, View source) {
    this.target = target;

    target.cvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.cv_report_abnormal, "field 'cvReportAbnormal'", CircleView.class);
    target.tvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal, "field 'tvReportAbnormal'", TextView.class);
    target.itemReportAbnormal = Utils.findRequiredViewAsType(source, R.id.item_report_abnormal, "field 'itemReportAbnormal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportAbnormalAdapter.MineAddModuleAdapterHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvReportAbnormal = null;
    target.tvReportAbnormal = null;
    target.itemReportAbnormal = null;
  }
}
