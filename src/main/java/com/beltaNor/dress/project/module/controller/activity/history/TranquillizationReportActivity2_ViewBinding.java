/*
 * Looks up the report screen's views in a view hierarchy, stores them in the activity's fields,
 * and sends the back button's clicks to the activity's onViewClicked. The constructor does all the
 * binding in one pass and unbind undoes it, so they must run in that order and unbind only once.
 * Both steps share the target reference and the saved back button view, which unbind clears.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.tabulation.pressureFatigued.StressFatiguedView;

public class TranquillizationReportActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private TranquillizationReportActivity2 target;

  /**
   * The back button view, kept only so unbind can remove its click listener.
   */
  private View view7f0a006f;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public TranquillizationReportActivity2_ViewBinding(TranquillizationReportActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public TranquillizationReportActivity2_ViewBinding(final TranquillizationReportActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // member in that error; the AsType form also checks the view's class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTranquillizationReportResult = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_result, "field 'tvTranquillizationReportResult'", TextView.class);
    target.tvTranquillizationReportResultText = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_result_text, "field 'tvTranquillizationReportResultText'", TextView.class);
    target.tvTranquillizationReportAverageEcg = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_average_ecg, "field 'tvTranquillizationReportAverageEcg'", TextView.class);
    target.tvTranquillizationReportAverageEcgContrast = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_average_ecg_contrast, "field 'tvTranquillizationReportAverageEcgContrast'", TextView.class);
    target.tvTranquillizationReportMentalStress = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_mental_stress, "field 'tvTranquillizationReportMentalStress'", TextView.class);
    target.tvTranquillizationReportMentalStressContrast = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_mental_stress_contrast, "field 'tvTranquillizationReportMentalStressContrast'", TextView.class);
    target.tvTranquillizationReportPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_physical_fatigue, "field 'tvTranquillizationReportPhysicalFatigue'", TextView.class);
    target.tvTranquillizationReportPhysicalFatigueContrast = Utils.findRequiredViewAsType(source, R.id.tv_tranquillization_report_physical_fatigue_contrast, "field 'tvTranquillizationReportPhysicalFatigueContrast'", TextView.class);
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
    target.tvAboutText = Utils.findRequiredViewAsType(source, R.id.tv_about_text, "field 'tvAboutText'", TextView.class);
    target.sfvTranquillizationReport = Utils.findRequiredViewAsType(source, R.id.sfv_tranquillization_report, "field 'sfvTranquillizationReport'", StressFatiguedView.class);
    // The back button is looked up but not stored on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0a006f = view;
    // The debounced listener drops rapid repeat clicks, then passes the clicked view to the
    // activity, which can tell buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TranquillizationReportActivity2 target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.statusBar = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvTranquillizationReportResult = null;
    target.tvTranquillizationReportResultText = null;
    target.tvTranquillizationReportAverageEcg = null;
    target.tvTranquillizationReportAverageEcgContrast = null;
    target.tvTranquillizationReportMentalStress = null;
    target.tvTranquillizationReportMentalStressContrast = null;
    target.tvTranquillizationReportPhysicalFatigue = null;
    target.tvTranquillizationReportPhysicalFatigueContrast = null;
    target.tvAboutTitle = null;
    target.tvAboutText = null;
    target.sfvTranquillizationReport = null;

    // The listener captures target, so removing it stops the view from holding the activity.
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
