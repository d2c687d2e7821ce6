/*
 * Binds the stress and fatigue report screen: each required view is found in a hierarchy and
 * assigned to the activity. Two of them, the back button and the medical report text, send clicks
 * to the same onViewClicked method. The constructor binds, and unbind clears every field and both
 * listeners; a second unbind throws.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TranquillizationReportActivity_ViewBinding implements Unbinder {
  private TranquillizationReportActivity target;

  /**
   * Saved so unbind can detach the back button's listener.
   */
  private View view7f0a006f;

  /**
   * Saved so unbind can detach the medical report view's listener.
   */
  private View view7f0a05d6;

  public TranquillizationReportActivity_ViewBinding(TranquillizationReportActivity target) {
    // Uses the whole window's views as the source, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TranquillizationReportActivity_ViewBinding(final TranquillizationReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once as a plain View for the listener, then cast to ImageView for the
    // field; the cast fails if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f0a006f = view;
    // Both clickable views share one handler, so onViewClicked must branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReportStressValue = Utils.findRequiredViewAsType(source, R.id.tv_report_stress_value, "field 'tvReportStressValue'", TextView.class);
    target.tvReportStress = Utils.findRequiredViewAsType(source, R.id.tv_report_stress, "field 'tvReportStress'", TextView.class);
    target.tvReportFatigueValue = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigue_value, "field 'tvReportFatigueValue'", TextView.class);
    target.tvReportFatigue = Utils.findRequiredViewAsType(source, R.id.tv_report_fatigue, "field 'tvReportFatigue'", TextView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    // Same pattern as the back button, but the field is typed as TextView.
    view = Utils.findRequiredView(source, R.id.tv_medical_report, "field 'tvMedicalReport' and method 'onViewClicked'");
    target.tvMedicalReport = Utils.castView(view, R.id.tv_medical_report, "field 'tvMedicalReport'", TextView.class);
    view7f0a05d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flExerciseNoDate = Utils.findRequiredViewAsType(source, R.id.fl_exercise_no_date, "field 'flExerciseNoDate'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TranquillizationReportActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.tvReportStressValue = null;
    target.tvReportStress = null;
    target.tvReportFatigueValue = null;
    target.tvReportFatigue = null;
    target.rvReport = null;
    target.tvMedicalReport = null;
    target.flExerciseNoDate = null;
    target.refreshLayout = null;

    // Each listener holds target, so it is removed before the saved view reference is dropped.
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
    view7f0a05d6.setOnClickListener(null);
    view7f0a05d6 = null;
  }
}
