/*
 * Binds twenty-two views of MainHrActivity's layout to its fields, wires six of them to its
 * onViewClicked method, and clears all of this in unbind. A view that is both a field and a click
 * target is found once with findRequiredView and cast to the field's type with castView. It is
 * also kept in one of the view fields so unbind can detach its listener. The other views go
 * through findRequiredViewAsType. The layout must already be present under the source view, and
 * unbind may follow only once.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.circleProgress.QuantityView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHrActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind treats null as "already unbound".
   */
  private MainHrActivity target;

  /**
   * Each of the six view fields holds one click-bound view until unbind: view6f6 main_qv, view6eb
   * main_tv_bluetooth_state, view6f0 main_title_text, view6f1 main_ll_head_portrait, view700
   * ll_main_loser_name, view6f8 ll_main_loser_help.
   */
  private View view6f6;

  private View view6eb;

  private View view6f0;

  private View view6f1;

  private View view700;

  private View view6f8;

  public MainHrActivity_ViewBinding(MainHrActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MainHrActivity_ViewBinding(final MainHrActivity target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View, so no class check is made, though a missing id still
    // throws.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.electIvBg = Utils.findRequiredViewAsType(source, R.id.elect_iv_bg, "field 'electIvBg'", ImageView.class);
    target.electIvShanDian = Utils.findRequiredViewAsType(source, R.id.elect_iv_shan_dian, "field 'electIvShanDian'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.umeMain = Utils.findRequiredViewAsType(source, R.id.ume_main, "field 'umeMain'", UMExpandLayout.class);
    target.umeMainLoser = Utils.findRequiredViewAsType(source, R.id.ume_main_loser, "field 'umeMainLoser'", UMExpandLayout.class);
    // The description names both the field and the method, so the missing-view error covers both
    // uses of main_qv. castView then throws if the view found is not a QuantityView.
    view = Utils.findRequiredView(source, R.id.main_qv, "field 'mainQv' and method 'onViewClicked'");
    target.mainQv = Utils.castView(view, R.id.main_qv, "field 'mainQv'", QuantityView.class);
    view6f6 = view;
    // All six listeners call the same onViewClicked, so the activity has to tell the sources apart
    // by the passed view's id. The debouncing base drops repeat clicks until its next main-thread
    // post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in sequence, and the first missing or mistyped view aborts the constructor with
    // IllegalStateException, leaving the later fields unset and no listeners attached to later
    // views.
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mainRv'", RecyclerView.class);
    target.mainIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.main_iv_head_portrait, "field 'mainIvHeadPortrait'", CircleImageView.class);
    target.mainIvBluetoothState = Utils.findRequiredViewAsType(source, R.id.main_iv_bluetooth_state, "field 'mainIvBluetoothState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_tv_bluetooth_state, "field 'mainTvBluetoothState' and method 'onViewClicked'");
    target.mainTvBluetoothState = Utils.castView(view, R.id.main_tv_bluetooth_state, "field 'mainTvBluetoothState'", TextView.class);
    view6eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainIvAdd = Utils.findRequiredViewAsType(source, R.id.main_iv_add, "field 'mainIvAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_title_text, "field 'mainTitleText' and method 'onViewClicked'");
    target.mainTitleText = Utils.castView(view, R.id.main_title_text, "field 'mainTitleText'", LinearLayout.class);
    view6f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ll_head_portrait, "field 'mainLlHeadPortrait' and method 'onViewClicked'");
    target.mainLlHeadPortrait = Utils.castView(view, R.id.main_ll_head_portrait, "field 'mainLlHeadPortrait'", RelativeLayout.class);
    view6f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTitleElectric = Utils.findRequiredViewAsType(source, R.id.main_title_electric, "field 'mainTitleElectric'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'rlRefreshLayout'", RelativeLayout.class);
    target.tvMainLoserName = Utils.findRequiredViewAsType(source, R.id.tv_main_loser_name, "field 'tvMainLoserName'", TextView.class);
    target.ivMainLoserHelp = Utils.findRequiredViewAsType(source, R.id.iv_main_loser_help, "field 'ivMainLoserHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_loser_name, "field 'llMainLoserName' and method 'onViewClicked'");
    target.llMainLoserName = Utils.castView(view, R.id.ll_main_loser_name, "field 'llMainLoserName'", LinearLayout.class);
    view700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_loser_help, "field 'llMainLoserHelp' and method 'onViewClicked'");
    target.llMainLoserHelp = Utils.castView(view, R.id.ll_main_loser_help, "field 'llMainLoserHelp'", LinearLayout.class);
    view6f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainSynchronization = Utils.findRequiredViewAsType(source, R.id.tv_main_synchronization, "field 'tvMainSynchronization'", TextView.class);
  }

  @Override
  public void unbind() {
    MainHrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw "Bindings already cleared." instead of
    // hitting the nulled view fields below.
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree after unbinding.
    target.statusBar = null;
    target.electIvBg = null;
    target.electIvShanDian = null;
    target.title = null;
    target.umeMain = null;
    target.umeMainLoser = null;
    target.mainQv = null;
    target.mainRv = null;
    target.mainIvHeadPortrait = null;
    target.mainIvBluetoothState = null;
    target.mainTvBluetoothState = null;
    target.mainIvAdd = null;
    target.mainTitleText = null;
    target.mainLlHeadPortrait = null;
    target.mainTitleElectric = null;
    target.refreshLayout = null;
    target.rlRefreshLayout = null;
    target.tvMainLoserName = null;
    target.ivMainLoserHelp = null;
    target.llMainLoserName = null;
    target.llMainLoserHelp = null;
    target.tvMainSynchronization = null;

    // Detaching each listener releases the anonymous class that captured the activity as target.
    view6f6.setOnClickListener(null);
    view6f6 = null;
    view6eb.setOnClickListener(null);
    view6eb = null;
    view6f0.setOnClickListener(null);
    view6f0 = null;
    view6f1.setOnClickListener(null);
    view6f1 = null;
    view700.setOnClickListener(null);
    view700 = null;
    view6f8.setOnClickListener(null);
    view6f8 = null;
  }
}
