/*
 * Connects the three views BirthdayFragment annotates to their layout ids and clears them again on
 * unbind. Each lookup is required, so a missing or wrongly typed view throws at bind time, with
 * the quoted field name in the message.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  public BirthdayFragment_ViewBinding(BirthdayFragment target, View source) {
    this.target = target;

    target.tvShengri = Utils.findRequiredViewAsType(source, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    target.lly = Utils.findRequiredViewAsType(source, R.id.lly, "field 'lly'", LinearLayout.class);
    target.tvSTEP2 = Utils.findRequiredViewAsType(source, R.id.tv_STEP_2, "field 'tvSTEP2'", TextView.class);
  }

  @Override
  public void unbind() {
    BirthdayFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShengri = null;
    target.lly = null;
    target.tvSTEP2 = null;
  }
}
