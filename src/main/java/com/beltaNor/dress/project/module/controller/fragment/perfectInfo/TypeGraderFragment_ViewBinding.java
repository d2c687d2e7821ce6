package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

/**
 * Sets the filter list from the dialog's content view. The lookup throws if the id is missing or
 * the view has another type.
 */
public class TypeGraderFragment_ViewBinding implements Unbinder {
  private TypeGraderFragment target;

  public TypeGraderFragment_ViewBinding(TypeGraderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_dialog_type_filter, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TypeGraderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
