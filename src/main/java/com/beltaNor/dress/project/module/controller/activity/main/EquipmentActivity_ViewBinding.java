/*
 * Binds EquipmentActivity's pager and carousel fields and sends debounced clicks on iv_delete to
 * onViewClicked; unbind reverses this once.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewLeftRightPager;
import com.beltaNor.dress.project.tool.control.combination.carouselStyleView.CarouselStyleView;

public class EquipmentActivity_ViewBinding implements Unbinder {

  private EquipmentActivity target;

  /**
   * iv_delete has no field in the activity, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View ivDeleteView;

  @UiThread
  public EquipmentActivity_ViewBinding(EquipmentActivity equipmentActivity) {
    this(equipmentActivity, equipmentActivity.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentActivity_ViewBinding(final EquipmentActivity equipmentActivity, View source) {
    this.target = equipmentActivity;

    View view;
    equipmentActivity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewLeftRightPager.class);
    equipmentActivity.carouselStyleView = Utils.findRequiredViewAsType(source, R.id.carouselStyleView, "field 'carouselStyleView'", CarouselStyleView.class);
    // A missing iv_delete under source makes this throw IllegalStateException, which ends the
    // binding after the two fields above are already set.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        equipmentActivity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentActivity equipmentActivity = target;
    // A second unbind finds target null and throws; otherwise the fields are nulled and the
    // listener is removed, so the view no longer holds the activity.
    if (equipmentActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    equipmentActivity.viewPager = null;
    equipmentActivity.carouselStyleView = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
