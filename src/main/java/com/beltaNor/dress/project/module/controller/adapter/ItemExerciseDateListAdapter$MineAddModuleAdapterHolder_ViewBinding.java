/*
 * Connects each view field of the adapter's row holder to the view with the matching resource id
 * inside a row layout, and clears those fields again on unbind. The constructor fills all twelve
 * fields from the given source view, and unbind nulls the same fields. Each lookup passes a quoted
 * field name, which Utils uses to describe a view that is missing or of the wrong type. An
 * instance serves one holder, and unbind may be called only once.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class ItemExerciseDateListAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It stays set until unbind, which sets it to null so
   * that a repeated unbind can be detected.
   */
  private ItemExerciseDateListAdapter.MineAddModuleAdapterHolder target;

  public ItemExerciseDateListAdapter$MineAddModuleAdapterHolder_ViewBinding(ItemExerciseDateListAdapter.MineAddModuleAdapterHolder target,
      View source) {
    this.target = target;

    target.tvItemItemExerciseDateListKilometre = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_kilometre, "field 'tvItemItemExerciseDateListKilometre'", TextView.class);
    target.tvItemItemExerciseDateListKilometreUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_kilometre_unit, "field 'tvItemItemExerciseDateListKilometreUnit'", TextView.class);
    target.tvItemItemExerciseDateListRecoverTime = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_recover_time, "field 'tvItemItemExerciseDateListRecoverTime'", TextView.class);
    target.tvItemItemExerciseDateListMentalStress = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_mental_stress, "field 'tvItemItemExerciseDateListMentalStress'", TextView.class);
    target.tvItemItemExerciseDateListMentalStressDescribe = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_mental_stress_describe, "field 'tvItemItemExerciseDateListMentalStressDescribe'", TextView.class);
    target.tvItemItemExerciseDateListPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_physical_fatigue, "field 'tvItemItemExerciseDateListPhysicalFatigue'", TextView.class);
    target.tvItemItemExerciseDateListPhysicalFatigueDescribe = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_physical_fatigue_describe, "field 'tvItemItemExerciseDateListPhysicalFatigueDescribe'", TextView.class);
    target.tvItemItemExerciseDateListMinHr = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_min_hr, "field 'tvItemItemExerciseDateListMinHr'", TextView.class);
    target.tvItemItemExerciseDateListMaxHr = Utils.findRequiredViewAsType(source, R.id.tv_item_item_exercise_date_list_max_hr, "field 'tvItemItemExerciseDateListMaxHr'", TextView.class);
    target.llItemItemExerciseDateList = Utils.findRequiredViewAsType(source, R.id.ll_item_item_exercise_date_list, "field 'llItemItemExerciseDateList'", LinearLayout.class);
    // The partition field is declared as a plain View, so the untyped lookup is used and no cast
    // is needed.
    target.itemItemExerciseDateListPartition = Utils.findRequiredView(source, R.id.item_item_exercise_date_list_partition, "field 'itemItemExerciseDateListPartition'");
    target.ivItemItemExerciseType = Utils.findRequiredViewAsType(source, R.id.iv_item_item_exercise_type, "field 'ivItemItemExerciseType'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemExerciseDateListAdapter.MineAddModuleAdapterHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. Even if clearing were interrupted, a
    // later unbind would still see the binding as spent.
    this.target = null;

    target.tvItemItemExerciseDateListKilometre = null;
    target.tvItemItemExerciseDateListKilometreUnit = null;
    target.tvItemItemExerciseDateListRecoverTime = null;
    target.tvItemItemExerciseDateListMentalStress = null;
    target.tvItemItemExerciseDateListMentalStressDescribe = null;
    target.tvItemItemExerciseDateListPhysicalFatigue = null;
    target.tvItemItemExerciseDateListPhysicalFatigueDescribe = null;
    target.tvItemItemExerciseDateListMinHr = null;
    target.tvItemItemExerciseDateListMaxHr = null;
    target.llItemItemExerciseDateList = null;
    target.itemItemExerciseDateListPartition = null;
    target.ivItemItemExerciseType = null;
  }
}
