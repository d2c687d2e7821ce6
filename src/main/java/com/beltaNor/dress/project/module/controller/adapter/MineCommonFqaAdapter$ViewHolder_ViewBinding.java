/*
 * Connects the six @BindView fields of MineCommonFqaAdapter.ViewHolder, including its
 * UMExpandLayout, to the views of one question row, and releases them on unbind. ButterKnife.bind
 * in the holder's constructor creates this binder. Once unbind has run, the holder's view fields
 * are null and a second unbind throws.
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
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;

public class MineCommonFqaAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Setting it to null on unbind is what marks the bindings as cleared.
   */
  private MineCommonFqaAdapter.ViewHolder target;

  @UiThread
  public MineCommonFqaAdapter$ViewHolder_ViewBinding(MineCommonFqaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has a
    // different type. For example, the arrow field must find an ImageView even though its id says
    // text.
    target.tvItemMineCommonFqa = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_common_fqa, "field 'tvItemMineCommonFqa'", TextView.class);
    target.tvItemMineCommonFqaTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_common_fqa_title, "field 'tvItemMineCommonFqaTitle'", TextView.class);
    target.tvItemMineCommonFqaRightBlack = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_common_fqa_right_black, "field 'tvItemMineCommonFqaRightBlack'", ImageView.class);
    target.llItemMineCommonFqa = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_common_fqa, "field 'llItemMineCommonFqa'", LinearLayout.class);
    target.tvItemMineCommonFqaContext = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_common_fqa_context, "field 'tvItemMineCommonFqaContext'", TextView.class);
    // The expandable answer area has to be a UMExpandLayout for the cast to succeed.
    target.umeItemMineCommonFqa = Utils.findRequiredViewAsType(source, R.id.ume_item_mine_common_fqa, "field 'umeItemMineCommonFqa'", UMExpandLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommonFqaAdapter.ViewHolder target = this.target;
    // Calling this twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the row's views be freed while the holder object may still
    // be around.
    target.tvItemMineCommonFqa = null;
    target.tvItemMineCommonFqaTitle = null;
    target.tvItemMineCommonFqaRightBlack = null;
    target.llItemMineCommonFqa = null;
    target.tvItemMineCommonFqaContext = null;
    target.umeItemMineCommonFqa = null;
  }
}
