/*
 * Binds the five hint views of BluetoothDialog by id and clears them again on unbind. The lookups
 * run against the window's decor view, so the layout must already be set.
 */
package com.beltaNor.dress.project.module.controller.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class BluetoothDialog_ViewBinding implements Unbinder {
  private BluetoothDialog target;

  public BluetoothDialog_ViewBinding(BluetoothDialog target) {
    // The decor view is the root of the search, so this constructor works only after
    // `setContentView`.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothDialog_ViewBinding(BluetoothDialog target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent or the view has another type, so a
    // changed layout fails here at once.
    target.ivBluetoothHint = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_hint, "field 'ivBluetoothHint'", ImageView.class);
    target.tvBluetoothHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_hint_title, "field 'tvBluetoothHintTitle'", TextView.class);
    target.tvBluetoothHintText = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_hint_text, "field 'tvBluetoothHintText'", TextView.class);
    target.tvBluetoothHintLeft = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_hint_left, "field 'tvBluetoothHintLeft'", TextView.class);
    target.tvBluetoothHintRight = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_hint_right, "field 'tvBluetoothHintRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BluetoothDialog target = this.target;
    // A second unbind throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBluetoothHint = null;
    target.tvBluetoothHintTitle = null;
    target.tvBluetoothHintText = null;
    target.tvBluetoothHintLeft = null;
    target.tvBluetoothHintRight = null;
  }
}
