/*
 * Binds the icon, label and container views of RecordBehaviorAdapter's holder from an item view,
 * and clears them on unbind. The binding must be created before the holder's fields are read, and
 * unbind may run only once per instance.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class RecordBehaviorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordBehaviorAdapter.ViewHolder target;

  public RecordBehaviorAdapter$ViewHolder_ViewBinding(RecordBehaviorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the source view with the given type, or it fails and
    // reports the quoted field name.
    target.ivItemRecordBehavior = Utils.findRequiredViewAsType(source, R.id.iv_item_record_behavior, "field 'ivItemRecordBehavior'", ImageView.class);
    target.tvItemRecordBehavior = Utils.findRequiredViewAsType(source, R.id.tv_item_record_behavior, "field 'tvItemRecordBehavior'", TextView.class);
    target.itemRecordBehavior = Utils.findRequiredViewAsType(source, R.id.item_record_behavior, "field 'itemRecordBehavior'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the stored target before clearing fields makes any later unbind throw
    // IllegalStateException.
    RecordBehaviorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemRecordBehavior = null;
    target.tvItemRecordBehavior = null;
    target.itemRecordBehavior = null;
  }
}
