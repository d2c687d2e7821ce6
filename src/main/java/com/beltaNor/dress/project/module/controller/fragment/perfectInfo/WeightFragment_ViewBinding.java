/*
 * Connects WeightFragment's scale and step-hint fields to their views by id and nulls both on
 * unbind. Each lookup is required, so a missing or wrongly typed view throws at bind time.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ruler.BodyWeightScaleTableView;

public class WeightFragment_ViewBinding implements Unbinder {
  private WeightFragment target;

  public WeightFragment_ViewBinding(WeightFragment target, View source) {
    this.target = target;

    target.bwsvWeight = Utils.findRequiredViewAsType(source, R.id.bwsv_weight, "field 'bwsvWeight'", BodyWeightScaleTableView.class);
    target.tvSTEP3 = Utils.findRequiredViewAsType(source, R.id.tv_STEP_3, "field 'tvSTEP3'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightFragment target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bwsvWeight = null;
    target.tvSTEP3 = null;
  }
}
