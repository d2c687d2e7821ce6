/*
 * Connects ReportListFragment's annotated fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each view by id in source and assigns it to the target;
 * Utils.findRequiredView fails with the given description if an id is missing. Four views get a
 * DebouncingOnClickListener that forwards to onViewClicked, and each of these views is kept in a
 * field so unbind can detach its listener. unbind nulls every bound field and listener and can
 * succeed only once per binding.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.bar.status.ReportBarView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    private ReportListFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View rlReportListHeadView;
    private View ivHistoryScanCodeView;
    private View vKeepOutView;
    private View scvReportTrendView;

    public ReportListFragment_ViewBinding(final ReportListFragment target, View source) {
        this.target = target;

        target.ivReportListHead = Utils.findRequiredViewAsType(source, R.id.iv_report_list_head, "field 'ivReportListHead'", CircleImageView.class);
        // The header both fills a field and forwards clicks, so it is found once and then cast to
        // its type.
        View view = Utils.findRequiredView(source, R.id.rl_report_list_head, "field 'rlReportListHead' and method 'onViewClicked'");
        target.rlReportListHead = Utils.castView(view, R.id.rl_report_list_head, "field 'rlReportListHead'", RelativeLayout.class);
        rlReportListHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvReportListName = Utils.findRequiredViewAsType(source, R.id.tv_report_list_name, "field 'tvReportListName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_history_scan_code, "field 'ivHistoryScanCode' and method 'onViewClicked'");
        target.ivHistoryScanCode = Utils.castView(view, R.id.iv_history_scan_code, "field 'ivHistoryScanCode'", ImageView.class);
        ivHistoryScanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbvReportList = Utils.findRequiredViewAsType(source, R.id.rbv_report_list, "field 'rbvReportList'", ReportBarView.class);
        target.rlvReportList = Utils.findRequiredViewAsType(source, R.id.rlv_report_list, "field 'rlvReportList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.umeHistoryCalendarGuidance = Utils.findRequiredViewAsType(source, R.id.ume_history_calendar_guidance, "field 'umeHistoryCalendarGuidance'", UMExpandLayout.class);
        target.rlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh_layout, "field 'rlRefreshLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.v_keep_out, "field 'vKeepOut' and method 'onViewClicked'");
        // No cast is needed because the field is a plain View.
        target.vKeepOut = view;
        vKeepOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGatherDurationNull = Utils.findRequiredViewAsType(source, R.id.ll_gather_duration_null, "field 'llGatherDurationNull'", LinearLayout.class);
        target.tvTodayReport = Utils.findRequiredViewAsType(source, R.id.tv_today_report, "field 'tvTodayReport'", TextView.class);
        target.llTodayReport = Utils.findRequiredViewAsType(source, R.id.ll_today_report, "field 'llTodayReport'", LinearLayout.class);
        // scv_report_trend has no field in the fragment; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.scv_report_trend, "method 'onViewClicked'");
        scvReportTrendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportListFragment target = this.target;
        // A second call fails because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the fragment no longer holds the views of the unbound layout.
        target.ivReportListHead = null;
        target.rlReportListHead = null;
        target.tvReportListName = null;
        target.ivHistoryScanCode = null;
        target.rbvReportList = null;
        target.rlvReportList = null;
        target.refreshLayout = null;
        target.umeHistoryCalendarGuidance = null;
        target.rlRefreshLayout = null;
        target.vKeepOut = null;
        target.llGatherDurationNull = null;
        target.tvTodayReport = null;
        target.llTodayReport = null;

        // Removing the listeners stops these views from calling back into the fragment.
        rlReportListHeadView.setOnClickListener(null);
        rlReportListHeadView = null;
        ivHistoryScanCodeView.setOnClickListener(null);
        ivHistoryScanCodeView = null;
        vKeepOutView.setOnClickListener(null);
        vKeepOutView = null;
        scvReportTrendView.setOnClickListener(null);
        scvReportTrendView = null;
    }
}
