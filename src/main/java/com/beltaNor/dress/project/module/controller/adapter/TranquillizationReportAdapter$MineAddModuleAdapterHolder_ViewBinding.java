/*
 * Binds one report row's child views to the holder fields by view ID, and clears those fields
 * again on unbind.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class TranquillizationReportAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  private TranquillizationReportAdapter.MineAddModuleAdapterHolder target;

  public TranquillizationReportAdapter$MineAddModuleAdapterHolder_ViewBinding(TranquillizationReportAdapter.MineAddModuleAdapterHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    // The divider is looked up as a plain View with no type cast, which matches the View type of
    // the tvLine field.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.itemMine = Utils.findRequiredViewAsType(source, R.id.item_mine, "field 'itemMine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TranquillizationReportAdapter.MineAddModuleAdapterHolder target = this.target;
    // Calling unbind a second time throws here, because target is set to null on the first call
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAmount = null;
    target.tvValue = null;
    target.tvStandard = null;
    target.tvLine = null;
    target.itemMine = null;
  }
}
