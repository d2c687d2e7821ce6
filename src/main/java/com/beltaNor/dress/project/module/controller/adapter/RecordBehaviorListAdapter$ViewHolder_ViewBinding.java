/*
 * Binds the six views of a RecordBehaviorListAdapter row: date header, icon, name, description,
 * time range and container. It stores them on the holder, and unbind sets each back to null. The
 * constructor must run before the holder is used, since the adapter writes to these fields on
 * every bind. Unbinding twice throws because the first call drops the stored target.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class RecordBehaviorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordBehaviorListAdapter.ViewHolder target;

  public RecordBehaviorListAdapter$ViewHolder_ViewBinding(RecordBehaviorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view id to exist in source with the stated type; a mismatch fails
    // and names the field in the message.
    target.tvItemRecordBehaviorListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_record_behavior_list_title, "field 'tvItemRecordBehaviorListTitle'", TextView.class);
    target.ivItemRecordBehaviorList = Utils.findRequiredViewAsType(source, R.id.iv_item_record_behavior_list, "field 'ivItemRecordBehaviorList'", ImageView.class);
    target.tvItemRecordBehaviorListName = Utils.findRequiredViewAsType(source, R.id.tv_item_record_behavior_list_name, "field 'tvItemRecordBehaviorListName'", TextView.class);
    target.tvItemRecordBehaviorListText = Utils.findRequiredViewAsType(source, R.id.tv_item_record_behavior_list_text, "field 'tvItemRecordBehaviorListText'", TextView.class);
    target.tvItemRecordBehaviorListTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_behavior_list_time, "field 'tvItemRecordBehaviorListTime'", TextView.class);
    // The container field starts with a capital letter, and the string passed here matches it.
    target.ItemRecordBehaviorList = Utils.findRequiredViewAsType(source, R.id.item_record_behavior_list, "field 'ItemRecordBehaviorList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is cleared before the views, so repeat calls
    // are caught by the null check.
    RecordBehaviorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be released even while the holder object is still
    // held.
    target.tvItemRecordBehaviorListTitle = null;
    target.ivItemRecordBehaviorList = null;
    target.tvItemRecordBehaviorListName = null;
    target.tvItemRecordBehaviorListText = null;
    target.tvItemRecordBehaviorListTime = null;
    target.ItemRecordBehaviorList = null;
  }
}
