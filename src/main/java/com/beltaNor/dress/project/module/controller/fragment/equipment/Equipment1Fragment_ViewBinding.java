/*
 * Wires the Equipment1Fragment fields to the views in its layout and sends clicks on the help text
 * and the next-step button to the fragment. Both clickable views call the same
 * `onViewClicked(View)`, which gets the clicked view so it can branch on its id. The raw clickable
 * views are kept in fields so `unbind` can remove their listeners. `unbind` clears every field and
 * may be called only once.
 */
package com.beltaNor.dress.project.module.controller.fragment.equipment;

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
import com.beltaNor.dress.project.tool.control.radar.RadarView;

public class Equipment1Fragment_ViewBinding implements Unbinder {
  private Equipment1Fragment target;

  /**
   * Holds the help view only so its listener can be removed on unbind.
   */
  private View tvEquipmentHelpView;

  private View nextStepView;

  /**
   * `source` is the fragment's inflated root; every id below must be present in it with the stated
   * type, or the lookup throws.
   */
  public Equipment1Fragment_ViewBinding(final Equipment1Fragment target, View source) {
    this.target = target;

    target.rvEquip = Utils.findRequiredViewAsType(source, R.id.rv_equip, "field 'rvEquip'", RecyclerView.class);
    target.tvEquipmentHaveModuleState = Utils.findRequiredViewAsType(source, R.id.tv_equipment_have_module_state, "field 'tvEquipmentHaveModuleState'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same object can be kept for unbinding and then cast
    // for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_equipment_help, "field 'tvEquipmentHelp' and method 'onViewClicked'");
    target.tvEquipmentHelp = Utils.castView(view, R.id.tv_equipment_help, "field 'tvEquipmentHelp'", TextView.class);
    tvEquipmentHelpView = view;
    // A debouncing listener drops repeat clicks that come before the main thread re-enables
    // clicks, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves both the help text and the
        // next-step button.
        target.onViewClicked(p0);
      }
    });
    target.tvEquipmentHaveModuleStateText = Utils.findRequiredViewAsType(source, R.id.tv_equipment_have_module_state_text, "field 'tvEquipmentHaveModuleStateText'", TextView.class);
    target.llyEquipmentSearch = Utils.findRequiredViewAsType(source, R.id.lly_equipment_search, "field 'llyEquipmentSearch'", RelativeLayout.class);
    target.tvEquipmentElseModule = Utils.findRequiredViewAsType(source, R.id.tv_equipment_else_module, "field 'tvEquipmentElseModule'", TextView.class);
    target.llyEquipmentHaveModule = Utils.findRequiredViewAsType(source, R.id.lly_equipment_have_module, "field 'llyEquipmentHaveModule'", LinearLayout.class);
    // RadarView is this app's custom view; the lookup checks only that the id resolves to that
    // class.
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'radarView'", RadarView.class);
    target.llEquipmentScan = Utils.findRequiredViewAsType(source, R.id.ll_equipment_scan, "field 'llEquipmentScan'", LinearLayout.class);
    target.ivEquipment1 = Utils.findRequiredViewAsType(source, R.id.iv_equipment1, "field 'ivEquipment1'", ImageView.class);
    target.rlEquipmentStarting = Utils.findRequiredViewAsType(source, R.id.rl_equipment_starting, "field 'rlEquipmentStarting'", RelativeLayout.class);
    // Same pattern as the help view: keep the raw view, cast it, then attach the shared handler.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Equipment1Fragment target = this.target;
    // Guards against a double unbind; the reference is cleared before the fields, so a second call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEquip = null;
    target.tvEquipmentHaveModuleState = null;
    target.tvEquipmentHelp = null;
    target.tvEquipmentHaveModuleStateText = null;
    target.llyEquipmentSearch = null;
    target.tvEquipmentElseModule = null;
    target.llyEquipmentHaveModule = null;
    target.radarView = null;
    target.llEquipmentScan = null;
    target.ivEquipment1 = null;
    target.rlEquipmentStarting = null;
    target.nextStep = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment once the binding is
    // released.
    tvEquipmentHelpView.setOnClickListener(null);
    tvEquipmentHelpView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
