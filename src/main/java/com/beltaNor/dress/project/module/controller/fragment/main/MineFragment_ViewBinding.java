/*
 * Binds MineFragment's view fields and clicks to the inflated layout. The constructor looks up
 * each required view by ID, assigns it to the fragment, and wires five clickable views to
 * MineFragment.onViewClicked through debouncing listeners. unbind undoes this exactly once,
 * clearing the fields and listeners; a second call throws.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  private MineFragment target;

  /**
   * Click views are kept in their own fields so unbind can detach their listeners.
   */
  private View viewMineLlAddModule;

  private View viewMineLlPersonalData;

  private View viewBtnBack;

  private View viewMineLlCutNumber;

  private View viewMineTvOutNumber;

  /**
   * findRequiredView throws when an ID is missing from source; the quoted text names the field or
   * method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.mineIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.mine_iv_head_portrait, "field 'mineIvHeadPortrait'", CircleImageView.class);
    target.mineTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    target.tvMineHeight = Utils.findRequiredViewAsType(source, R.id.tv_mine_height, "field 'tvMineHeight'", TextView.class);
    target.tvMineWeight = Utils.findRequiredViewAsType(source, R.id.tv_mine_weight, "field 'tvMineWeight'", TextView.class);
    target.itemIvMineModuleTitle = Utils.findRequiredViewAsType(source, R.id.item_iv_mine_module_title, "field 'itemIvMineModuleTitle'", ImageView.class);
    target.itemTvMineModuleTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_mine_module_title, "field 'itemTvMineModuleTitle'", TextView.class);
    target.itemIvMinePointer = Utils.findRequiredViewAsType(source, R.id.item_iv_mine_pointer, "field 'itemIvMinePointer'", ImageView.class);
    target.mineRlvAddModule = Utils.findRequiredViewAsType(source, R.id.mine_rlv_add_module, "field 'mineRlvAddModule'", RecyclerView.class);
    target.mineRlv = Utils.findRequiredViewAsType(source, R.id.mine_rlv, "field 'mineRlv'", RecyclerView.class);
    target.mineShare = Utils.findRequiredViewAsType(source, R.id.mine_share, "field 'mineShare'", RecyclerView.class);
    // Looked up as a plain View first, so the same instance receives both the cast field and the
    // click listener; castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.mine_ll_add_module, "field 'mineLlAddModule' and method 'onViewClicked'");
    target.mineLlAddModule = Utils.castView(view, R.id.mine_ll_add_module, "field 'mineLlAddModule'", LinearLayout.class);
    viewMineLlAddModule = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled; this comes on top of the fragment's own ButtonUtils checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_personal_data, "method 'onViewClicked'");
    viewMineLlPersonalData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_cut_number, "method 'onViewClicked'");
    viewMineLlCutNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_out_number, "method 'onViewClicked'");
    viewMineTvOutNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mineIvHeadPortrait = null;
    target.mineTvName = null;
    target.tvMineHeight = null;
    target.tvMineWeight = null;
    target.itemIvMineModuleTitle = null;
    target.itemTvMineModuleTitle = null;
    target.itemIvMinePointer = null;
    target.mineRlvAddModule = null;
    target.mineRlv = null;
    target.mineShare = null;
    target.mineLlAddModule = null;

    viewMineLlAddModule.setOnClickListener(null);
    viewMineLlAddModule = null;
    viewMineLlPersonalData.setOnClickListener(null);
    viewMineLlPersonalData = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewMineLlCutNumber.setOnClickListener(null);
    viewMineLlCutNumber = null;
    viewMineTvOutNumber.setOnClickListener(null);
    viewMineTvOutNumber = null;
  }
}
