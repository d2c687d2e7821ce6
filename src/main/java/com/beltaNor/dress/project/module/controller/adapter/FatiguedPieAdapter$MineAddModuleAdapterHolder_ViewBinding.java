/*
 * Binds the four views of a fatigue-pie row into its holder by resource id and clears them again.
 * The constructor fills the holder's fields from the row view. unbind nulls those fields and drops
 * the stored target, so each binding can be unbound once.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

public class FatiguedPieAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  private FatiguedPieAdapter.MineAddModuleAdapterHolder target;

  public FatiguedPieAdapter$MineAddModuleAdapterHolder_ViewBinding(
      FatiguedPieAdapter.MineAddModuleAdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or resolves to
    // another view type, so the layout must contain all four ids.
    target.itemCvFatiguePie = Utils.findRequiredViewAsType(source, R.id.item_cv_fatigue_pie, "field 'itemCvFatiguePie'", CircleView.class);
    target.itemTvFatiguePieTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_fatigue_pie_title, "field 'itemTvFatiguePieTitle'", TextView.class);
    target.itemTvFatiguePieValue = Utils.findRequiredViewAsType(source, R.id.item_tv_fatigue_pie_value, "field 'itemTvFatiguePieValue'", TextView.class);
    target.itemMine = Utils.findRequiredViewAsType(source, R.id.item_mine, "field 'itemMine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FatiguedPieAdapter.MineAddModuleAdapterHolder target = this.target;
    // A second call finds target already null and throws, because the first call cleared it on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCvFatiguePie = null;
    target.itemTvFatiguePieTitle = null;
    target.itemTvFatiguePieValue = null;
    target.itemMine = null;
  }
}
