/*
 * Binds eleven views of ModuleInformationActivity to its fields, looking them up under one root
 * view. It gives four views a click listener: the update-check text, the remove-binding text, the
 * name image and the back button. All four send the click to the same onViewClicked, which must
 * tell them apart by view id. unbind nulls every field, detaches all four listeners and throws if
 * run twice.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class ModuleInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private ModuleInformationActivity target;

  /**
   * The four clickable views, kept so that unbind can detach their listeners.
   */
  private View view2131363305;

  private View view2131363309;

  private View view2131362285;

  private View view2131361903;

  /**
   * The one-argument form uses the window's decor view, so every bound id must be in the
   * activity's content.
   */
  public ModuleInformationActivity_ViewBinding(ModuleInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModuleInformationActivity_ViewBinding(final ModuleInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing or has another type, so a bad layout makes
    // the whole bind fail.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvModuleInformationName = Utils.findRequiredViewAsType(source, R.id.tv_module_information_name, "field 'tvModuleInformationName'", TextView.class);
    target.tvModuleInformationNameVol = Utils.findRequiredViewAsType(source, R.id.tv_module_information_name_vol, "field 'tvModuleInformationNameVol'", TextView.class);
    target.ivModuleInformationIcon = Utils.findRequiredViewAsType(source, R.id.iv_module_information_icon, "field 'ivModuleInformationIcon'", ImageView.class);
    target.tvModuleInformationSnCode = Utils.findRequiredViewAsType(source, R.id.tv_module_information_sn_code, "field 'tvModuleInformationSnCode'", TextView.class);
    target.tvModuleInformationFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_module_information_firmware_version, "field 'tvModuleInformationFirmwareVersion'", TextView.class);
    // The view is looked up once, stored in the field by castView and given the listener, so the
    // field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.tv_module_information_detection_of_update, "field 'tvModuleInformationDetectionOfUpdate' and method 'onViewClicked'");
    target.tvModuleInformationDetectionOfUpdate = Utils.castView(view, R.id.tv_module_information_detection_of_update, "field 'tvModuleInformationDetectionOfUpdate'", TextView.class);
    view2131363305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; this view gets no click listener.
    target.tvModuleInformationBluetoothAddress = Utils.findRequiredViewAsType(source, R.id.tv_module_information_bluetooth_address, "field 'tvModuleInformationBluetoothAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_module_information_remove_binding, "field 'tvModuleInformationRemoveBinding' and method 'onViewClicked'");
    target.tvModuleInformationRemoveBinding = Utils.castView(view, R.id.tv_module_information_remove_binding, "field 'tvModuleInformationRemoveBinding'", TextView.class);
    view2131363309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener.
    target.llMontmorilloniteLayer = Utils.findRequiredViewAsType(source, R.id.ll_montmorillonite_layer, "field 'llMontmorilloniteLayer'", LinearLayout.class);
    // A third view that is both a field and a click target, handled the same way as the two above.
    view = Utils.findRequiredView(source, R.id.iv_module_information_name, "field 'ivModuleInformationName' and method 'onViewClicked'");
    target.ivModuleInformationName = Utils.castView(view, R.id.iv_module_information_name, "field 'ivModuleInformationName'", ImageView.class);
    view2131362285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field; the binding only attaches the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Resets the binding and the activity fields so that the binding no longer points at the
   * activity's views.
   */
  @Override
  public void unbind() {
    ModuleInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, including the three clickable views that have
    // fields.
    target.tvTitle = null;
    target.tvModuleInformationName = null;
    target.tvModuleInformationNameVol = null;
    target.ivModuleInformationIcon = null;
    target.tvModuleInformationSnCode = null;
    target.tvModuleInformationFirmwareVersion = null;
    target.tvModuleInformationDetectionOfUpdate = null;
    target.tvModuleInformationBluetoothAddress = null;
    target.tvModuleInformationRemoveBinding = null;
    target.llMontmorilloniteLayer = null;
    target.ivModuleInformationName = null;

    // Removes each listener before dropping its reference, so no view still calls into the old
    // target.
    view2131363305.setOnClickListener(null);
    view2131363305 = null;
    view2131363309.setOnClickListener(null);
    view2131363309 = null;
    view2131362285.setOnClickListener(null);
    view2131362285 = null;
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
  }
}
