/*
 * Binds the five row views of PersonalDataAdapter's holder from an inflated item view into the
 * holder's public fields, and clears them again on unbind. The constructor fills every field at
 * once, and unbind nulls them. The binding instance stores the target between the two calls, so
 * one instance can be unbound only once.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;

public class PersonalDataAdapter$MineAddModuleAdapterHolder_ViewBinding implements Unbinder {
  private PersonalDataAdapter.MineAddModuleAdapterHolder target;

  public PersonalDataAdapter$MineAddModuleAdapterHolder_ViewBinding(
      PersonalDataAdapter.MineAddModuleAdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source view or has another type;
    // the quoted field name is used in that failure message.
    target.itemTvPersonalTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_personal_title, "field 'itemTvPersonalTitle'", TextView.class);
    target.itemIvPersonalValue = Utils.findRequiredViewAsType(source, R.id.item_iv_personal_value, "field 'itemIvPersonalValue'", CircleImageView.class);
    target.itemTvPersonalValue = Utils.findRequiredViewAsType(source, R.id.item_tv_personal_value, "field 'itemTvPersonalValue'", TextView.class);
    target.itemPersonal = Utils.findRequiredViewAsType(source, R.id.item_personal, "field 'itemPersonal'", LinearLayout.class);
    target.itemEtPersonalValueInputType = Utils.findRequiredViewAsType(source, R.id.item_et_personal_value_inputType, "field 'itemEtPersonalValueInputType'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so a second unbind call hits the null check
    // and throws instead of clearing twice.
    PersonalDataAdapter.MineAddModuleAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvPersonalTitle = null;
    target.itemIvPersonalValue = null;
    target.itemTvPersonalValue = null;
    target.itemPersonal = null;
    target.itemEtPersonalValueInputType = null;
  }
}
