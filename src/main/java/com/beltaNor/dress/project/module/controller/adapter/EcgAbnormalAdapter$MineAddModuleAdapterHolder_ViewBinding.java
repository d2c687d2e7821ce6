/*
 * Binds the two text views of EcgAbnormalAdapter's holder from its item view and clears them again
 * on unbind, in the manner of ButterKnife's generated bindings.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class EcgAbnormalAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  private EcgAbnormalAdapter.MineAddModuleAdapterHolder target;

  public EcgAbnormalAdapter$MineAddModuleAdapterHolder_ViewBinding(
      EcgAbnormalAdapter.MineAddModuleAdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or the view is not a TextView.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    EcgAbnormalAdapter.MineAddModuleAdapterHolder target = this.target;
    // A second unbind call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvText = null;
  }
}
