/*
 * Connects DailyMonitoringReportActivity's eight view fields and its back button to the layout
 * views found by id, and undoes all of it in unbind. The back button's clicks are forwarded to the
 * activity's onViewClicked through a DebouncingOnClickListener.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class DailyMonitoringReportActivity_ViewBinding implements Unbinder {
  private DailyMonitoringReportActivity target;

  private View view7f0a006f;

  /**
   * Looks views up from the window's decor view.
   */
  public DailyMonitoringReportActivity_ViewBinding(DailyMonitoringReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyMonitoringReportActivity_ViewBinding(final DailyMonitoringReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it; the quoted text names the field in the error
    // raised when the view is missing.
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.tvReportSex = Utils.findRequiredViewAsType(source, R.id.tv_report_sex, "field 'tvReportSex'", TextView.class);
    target.tvReportAge = Utils.findRequiredViewAsType(source, R.id.tv_report_age, "field 'tvReportAge'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    target.tvReportCollection = Utils.findRequiredViewAsType(source, R.id.tv_report_collection, "field 'tvReportCollection'", TextView.class);
    target.tvReportCollectionUnit = Utils.findRequiredViewAsType(source, R.id.tv_report_collection_unit, "field 'tvReportCollectionUnit'", TextView.class);
    target.tvReportAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_report_abnormal, "field 'tvReportAbnormal'", TextView.class);
    // The back button is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DailyMonitoringReportActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view field so the activity no longer holds them.
    target.tvReportName = null;
    target.tvReportSex = null;
    target.tvReportAge = null;
    target.tvReportDate = null;
    target.rvReport = null;
    target.tvReportCollection = null;
    target.tvReportCollectionUnit = null;
    target.tvReportAbnormal = null;

    // Removes the click listener set up in the constructor.
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
