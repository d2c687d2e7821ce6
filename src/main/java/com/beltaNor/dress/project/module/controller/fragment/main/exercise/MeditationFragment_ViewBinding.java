/*
 * Connects MeditationFragment's annotated fields to views found under a source view and sends two
 * views' clicks to its onViewClicked. The constructor looks up each id with ButterKnife's required
 * lookups, which throw when a view is missing or has the wrong type. rl_meditation_go fills a
 * field and gets a click listener, while ll_meditation_number gets only a listener. Both clicked
 * views are kept so unbind can detach their listeners. unbind clears the fragment's fields and
 * these references, and a second call throws.
 */
package com.beltaNor.dress.project.module.controller.fragment.main.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.ShadowContainerView;

public class MeditationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks bindings as already cleared.
   */
  private MeditationFragment target;
  /**
   * Kept only so unbind can remove the click listener.
   */
  private View rlMeditationGoView;
  private View llMeditationNumberView;


  public MeditationFragment_ViewBinding(MeditationFragment target,
      View source) {
    this.target = target;

    target.ivMeditation = Utils.findRequiredViewAsType(source, R.id.iv_meditation, "field 'ivMeditation'", ImageView.class);
    target.llMeditationValue = Utils.findRequiredViewAsType(source, R.id.ll_meditation_value, "field 'llMeditationValue'", LinearLayout.class);
    View view;
    // Found once as a plain View so the same instance serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_meditation_go, "field 'rlMeditationGo' and method 'onViewClicked'");
    target.rlMeditationGo = Utils.castView(view, R.id.rl_meditation_go, "field 'rlMeditationGo'", RelativeLayout.class);
    rlMeditationGoView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so rapid double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scvMeditationGo = Utils.findRequiredViewAsType(source, R.id.scv_meditation_go, "field 'scvMeditationGo'", ShadowContainerView.class);
    target.tvMeditationNumber = Utils.findRequiredViewAsType(source, R.id.tv_meditation_number, "field 'tvMeditationNumber'", TextView.class);
    // No field is filled for this id; the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.ll_meditation_number, "method 'onViewClicked'");
    llMeditationNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeditationFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure part way still marks the binding as
    // released.
    this.target = null;

    target.ivMeditation = null;
    target.llMeditationValue = null;
    target.rlMeditationGo = null;
    target.scvMeditationGo = null;
    target.tvMeditationNumber = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    rlMeditationGoView.setOnClickListener(null);
    rlMeditationGoView = null;
    llMeditationNumberView.setOnClickListener(null);
    llMeditationNumberView = null;
  }
}
