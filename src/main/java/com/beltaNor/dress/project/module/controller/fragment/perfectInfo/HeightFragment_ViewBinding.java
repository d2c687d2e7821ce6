/*
 * Connects HeightFragment's scale and step-hint fields to their views by id and clears both on
 * unbind. The lookups are required, so a missing or wrongly typed view throws at bind time.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ruler.BodyWeightScaleTableView;

public class HeightFragment_ViewBinding implements Unbinder {
  private HeightFragment target;

  public HeightFragment_ViewBinding(HeightFragment target, View source) {
    this.target = target;

    target.bwsvHeight = Utils.findRequiredViewAsType(source, R.id.bwsv_height, "field 'bwsvHeight'", BodyWeightScaleTableView.class);
    target.tvSTEP4 = Utils.findRequiredViewAsType(source, R.id.tv_STEP_4, "field 'tvSTEP4'", TextView.class);
  }

  @Override
  public void unbind() {
    HeightFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bwsvHeight = null;
    target.tvSTEP4 = null;
  }
}
