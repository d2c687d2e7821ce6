/*
 * Connects each view field of the report row holder to the view with the matching id inside the
 * row, and sets them all back to null on unbind. The constructor does every lookup at once, so the
 * holder is ready as soon as it is built. The text passed with each lookup names the field and
 * goes into the error raised when the layout lacks that view. unbind works once: it gives up the
 * held target first, so a second call finds it gone and throws.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class ReportListAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null means unbind has already run.
   */
  private ReportListAdapter.MineAddModuleAdapterHolder target;

  public ReportListAdapter$MineAddModuleAdapterHolder_ViewBinding(
      ReportListAdapter.MineAddModuleAdapterHolder target, View source) {
    this.target = target;

    // Uses the untyped lookup because llItemColor is declared as a plain View, so no cast to a
    // subclass is needed.
    target.llItemColor = Utils.findRequiredView(source, R.id.ll_item_color, "field 'llItemColor'");
    // The rest use the typed lookup, which casts the found view to the given widget class so it
    // fits the field type.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLeftValueHour = Utils.findRequiredViewAsType(source, R.id.tv_left_value_hour, "field 'tvLeftValueHour'", TextView.class);
    target.tvLeftHour = Utils.findRequiredViewAsType(source, R.id.tv_left_hour, "field 'tvLeftHour'", TextView.class);
    target.tvLeftValueMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_value_minute, "field 'tvLeftValueMinute'", TextView.class);
    target.tvLeftMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_minute, "field 'tvLeftMinute'", TextView.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvCenterValue = Utils.findRequiredViewAsType(source, R.id.tv_center_value, "field 'tvCenterValue'", TextView.class);
    target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tv_right_value, "field 'tvRightValue'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivReportNewTips = Utils.findRequiredViewAsType(source, R.id.iv_report_new_tips, "field 'ivReportNewTips'", ImageView.class);
  }

  /**
   * Callers must invoke this at most once per binding, because the state check below throws on a
   * repeat.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportListAdapter.MineAddModuleAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if nulling them fails, a later call still hits the
    // already-cleared check.
    this.target = null;

    // Dropping every view reference lets the row views be garbage collected while the holder
    // itself stays alive.
    target.llItemColor = null;
    target.tvData = null;
    target.tvType = null;
    target.tvLeftValueHour = null;
    target.tvLeftHour = null;
    target.tvLeftValueMinute = null;
    target.tvLeftMinute = null;
    target.ivLeftIcon = null;
    target.tvLeftName = null;
    target.tvCenterValue = null;
    target.ivCenterIcon = null;
    target.tvCenterName = null;
    target.tvRightValue = null;
    target.ivRightIcon = null;
    target.tvRightName = null;
    target.llItem = null;
    target.ivRight = null;
    target.ivReportNewTips = null;
  }
}
