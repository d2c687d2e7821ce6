/*
 * Connects the views SexSelectionFragment annotates to their layout ids and sends clicks on the
 * two sex rows to onViewClicked. The constructor fills every field with a required lookup. It
 * keeps the two clickable views in its own fields so unbind can detach their listeners later.
 * unbind may run only once: it nulls the fragment's fields, removes both listeners, and throws if
 * called again.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;

public class SexSelectionFragment_ViewBinding implements Unbinder {
  private SexSelectionFragment target;

  /**
   * Kept apart from target.llMan because unbind nulls the fragment's field before it removes the
   * listener, and it still needs the view at that point.
   */
  private View viewLlMan;

  private View viewLlWoman;

  public SexSelectionFragment_ViewBinding(final SexSelectionFragment target, View source) {
    this.target = target;

    // Reused for each clickable row. The view is looked up once, cast into the field and given the
    // listener, so the field and the listener share one view.
    View view;
    target.tvPersonage = Utils.findRequiredViewAsType(source, R.id.tv_personage, "field 'tvPersonage'", TextView.class);
    target.vPersonage = Utils.findRequiredView(source, R.id.v_personage, "field 'vPersonage'");
    target.llPersonage = Utils.findRequiredViewAsType(source, R.id.ll_personage, "field 'llPersonage'", LinearLayout.class);
    target.tvRelativesAndFriends = Utils.findRequiredViewAsType(source, R.id.tv_relatives_and_friends, "field 'tvRelativesAndFriends'", TextView.class);
    target.vRelativesAndFriends = Utils.findRequiredView(source, R.id.v_relatives_and_friends, "field 'vRelativesAndFriends'");
    target.llRelativesAndFriends = Utils.findRequiredViewAsType(source, R.id.ll_relatives_and_friends, "field 'llRelativesAndFriends'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.civMan = Utils.findRequiredViewAsType(source, R.id.civ_man, "field 'civMan'", CircleImageView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    // The description names both the field and the method, so the error for a missing view shows
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    viewLlMan = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick passes on the view,
    // whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civWoman = Utils.findRequiredViewAsType(source, R.id.civ_woman, "field 'civWoman'", CircleImageView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    viewLlWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SexSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonage = null;
    target.vPersonage = null;
    target.llPersonage = null;
    target.tvRelativesAndFriends = null;
    target.vRelativesAndFriends = null;
    target.llRelativesAndFriends = null;
    target.etName = null;
    target.civMan = null;
    target.tvMan = null;
    target.llMan = null;
    target.civWoman = null;
    target.tvWoman = null;
    target.llWoman = null;

    // Removing the listeners lets go of the anonymous listeners, which each hold a reference to
    // the fragment.
    viewLlMan.setOnClickListener(null);
    viewLlMan = null;
    viewLlWoman.setOnClickListener(null);
    viewLlWoman = null;
  }
}
