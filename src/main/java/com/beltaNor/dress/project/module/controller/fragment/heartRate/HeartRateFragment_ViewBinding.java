/*
 * Binds HeartRateFragment's five view fields to the views with matching ids under the given root
 * view. unbind nulls them and the stored target, and a second unbind call throws.
 */
package com.beltaNor.dress.project.module.controller.fragment.heartRate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.lineChart.MoreGraphHeartRateView;

public class HeartRateFragment_ViewBinding implements Unbinder {
  private HeartRateFragment target;

  public HeartRateFragment_ViewBinding(HeartRateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class. The quoted field name is used in that error message.
    target.moreGraphHearRate = Utils.findRequiredViewAsType(source, R.id.more_graph_hear_rate, "field 'moreGraphHearRate'", MoreGraphHeartRateView.class);
    target.tvMainHeartRateMessageValue = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_message_value, "field 'tvMainHeartRateMessageValue'", TextView.class);
    target.tvMainHeartRateMessageMinute = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_message_minute, "field 'tvMainHeartRateMessageMinute'", TextView.class);
    target.tvMainHeartRateMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_message_time, "field 'tvMainHeartRateMessageTime'", TextView.class);
    target.llMainHeartRateMessage = Utils.findRequiredViewAsType(source, R.id.ll_main_heart_rate_message, "field 'llMainHeartRateMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeartRateFragment target = this.target;
    // The target reference is the single-use guard: once cleared, any further unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the view fields, so the guard above is armed even if
    // a later line throws.
    this.target = null;

    target.moreGraphHearRate = null;
    target.tvMainHeartRateMessageValue = null;
    target.tvMainHeartRateMessageMinute = null;
    target.tvMainHeartRateMessageTime = null;
    target.llMainHeartRateMessage = null;
  }
}
