/*
 * Connects the six view fields of MessageCenterAdapter.MineAddModuleAdapterHolder to the views
 * inside one message row, and later lets go of them. ButterKnife.bind in the holder's constructor
 * creates this binder. Its constructor fills every field from the row view. unbind may then run
 * once, and it nulls the same fields.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class MessageCenterAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind runs, and a null here is how a second
   * unbind is detected.
   */
  private MessageCenterAdapter.MineAddModuleAdapterHolder target;

  @UiThread
  public MessageCenterAdapter$MineAddModuleAdapterHolder_ViewBinding(
      MessageCenterAdapter.MineAddModuleAdapterHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result. If the view is absent or has
    // another type, it fails with a message that names the field.
    target.tvMessageCenterDate = Utils.findRequiredViewAsType(source, R.id.tv_message_center_date, "field 'tvMessageCenterDate'", TextView.class);
    target.tvMessageCenterText = Utils.findRequiredViewAsType(source, R.id.tv_message_center_text, "field 'tvMessageCenterText'", TextView.class);
    target.ivMessageCenterReport = Utils.findRequiredViewAsType(source, R.id.iv_message_center_report, "field 'ivMessageCenterReport'", ImageView.class);
    target.llMessageCenterReport = Utils.findRequiredViewAsType(source, R.id.ll_message_center_report, "field 'llMessageCenterReport'", LinearLayout.class);
    target.itemMessageCenter = Utils.findRequiredViewAsType(source, R.id.item_message_center, "field 'itemMessageCenter'", LinearLayout.class);
    // interval is used only as a plain View, so this lookup does no cast.
    target.interval = Utils.findRequiredView(source, R.id.interval, "field 'interval'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.MineAddModuleAdapterHolder target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the row views be freed even while the holder object is still
    // reachable.
    target.tvMessageCenterDate = null;
    target.tvMessageCenterText = null;
    target.ivMessageCenterReport = null;
    target.llMessageCenterReport = null;
    target.itemMessageCenter = null;
    target.interval = null;
  }
}
