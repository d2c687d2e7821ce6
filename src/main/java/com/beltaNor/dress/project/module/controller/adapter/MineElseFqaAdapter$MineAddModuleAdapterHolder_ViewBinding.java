/*
 * Binds the title TextView and the tappable item_personal container of
 * MineElseFqaAdapter.MineAddModuleAdapterHolder when ButterKnife.bind runs in that holder's
 * constructor, and nulls both on unbind.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class MineElseFqaAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private MineElseFqaAdapter.MineAddModuleAdapterHolder target;

  @UiThread
  public MineElseFqaAdapter$MineAddModuleAdapterHolder_ViewBinding(
      MineElseFqaAdapter.MineAddModuleAdapterHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or the view is not the expected
    // type.
    target.itemTvMineElseFqaTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_mine_else_fqa_title, "field 'itemTvMineElseFqaTitle'", TextView.class);
    target.itemPersonal = Utils.findRequiredViewAsType(source, R.id.item_personal, "field 'itemPersonal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineElseFqaAdapter.MineAddModuleAdapterHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvMineElseFqaTitle = null;
    target.itemPersonal = null;
  }
}
