/*
 * Wires a ReportBarView to its inflated layout. It looks up the four labels and the indicator line
 * by ID into the view's fields, failing if any is missing or has the wrong type. It also attaches
 * click listeners on the four tab containers that forward to onViewClicked. The containers are
 * kept so unbind can detach those listeners and clear every reference, which may happen only once.
 */
package com.beltaNor.dress.project.tool.control.bar.status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class ReportBarView_ViewBinding implements Unbinder {
  private ReportBarView target;

  /**
   * Held only so unbind can remove the click listener set on this container.
   */
  private View llReportBar1;

  private View llReportBar2;

  private View llReportBar3;

  private View llReportBar4;

  public ReportBarView_ViewBinding(ReportBarView target) {
    // Uses the bar as its own lookup root, matching a layout inflated directly into it.
    this(target, target);
  }

  public ReportBarView_ViewBinding(final ReportBarView target, View source) {
    this.target = target;

    View view;
    target.tvReportBar1 = Utils.findRequiredViewAsType(source, R.id.tv_report_bar1, "field 'tvReportBar1'", TextView.class);
    target.tvReportBar2 = Utils.findRequiredViewAsType(source, R.id.tv_report_bar2, "field 'tvReportBar2'", TextView.class);
    target.tvReportBar3 = Utils.findRequiredViewAsType(source, R.id.tv_report_bar3, "field 'tvReportBar3'", TextView.class);
    target.tvReportBar4 = Utils.findRequiredViewAsType(source, R.id.tv_report_bar4, "field 'tvReportBar4'", TextView.class);
    target.ReportLine = Utils.findRequiredView(source, R.id.report_line, "field 'ReportLine'");
    view = Utils.findRequiredView(source, R.id.ll_report_bar1, "method 'onViewClicked'");
    llReportBar1 = view;
    // The debouncing listener drops taps arriving too quickly after a previous one, so a fast
    // double tap does not restyle and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_bar2, "method 'onViewClicked'");
    llReportBar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_bar3, "method 'onViewClicked'");
    llReportBar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_bar4, "method 'onViewClicked'");
    llReportBar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportBarView target = this.target;
    // The target is nulled first, so a second unbind call throws rather than clearing the fields
    // of an already released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportBar1 = null;
    target.tvReportBar2 = null;
    target.tvReportBar3 = null;
    target.tvReportBar4 = null;
    target.ReportLine = null;

    // Removing the listeners keeps the containers from calling back into the bar after unbinding.
    llReportBar1.setOnClickListener(null);
    llReportBar1 = null;
    llReportBar2.setOnClickListener(null);
    llReportBar2 = null;
    llReportBar3.setOnClickListener(null);
    llReportBar3 = null;
    llReportBar4.setOnClickListener(null);
    llReportBar4 = null;
  }
}
