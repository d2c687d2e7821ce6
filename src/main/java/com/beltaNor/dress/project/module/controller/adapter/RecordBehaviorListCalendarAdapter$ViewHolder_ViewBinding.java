/*
 * Binds the three views of a calendar list row into the fields of a
 * RecordBehaviorListCalendarAdapter.ViewHolder and clears them again. The constructor looks up
 * each view by id inside the row view. unbind then drops the target and nulls the three fields,
 * and it can succeed only once for each binding.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

public class RecordBehaviorListCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordBehaviorListCalendarAdapter.ViewHolder target;

  public RecordBehaviorListCalendarAdapter$ViewHolder_ViewBinding(
      RecordBehaviorListCalendarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted field name is used in that error.
    target.cvItemRecordBehaviorListCalendar = Utils.findRequiredViewAsType(source, R.id.cv_item_record_behavior_list_calendar, "field 'cvItemRecordBehaviorListCalendar'", CircleView.class);
    target.tvItemRecordBehaviorListCalendar = Utils.findRequiredViewAsType(source, R.id.tv_item_record_behavior_list_calendar, "field 'tvItemRecordBehaviorListCalendar'", TextView.class);
    target.itemRecordBehaviorListCalendar = Utils.findRequiredViewAsType(source, R.id.item_record_behavior_list_calendar, "field 'itemRecordBehaviorListCalendar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecordBehaviorListCalendarAdapter.ViewHolder target = this.target;
    // Reached on a second unbind call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvItemRecordBehaviorListCalendar = null;
    target.tvItemRecordBehaviorListCalendar = null;
    target.itemRecordBehaviorListCalendar = null;
  }
}
