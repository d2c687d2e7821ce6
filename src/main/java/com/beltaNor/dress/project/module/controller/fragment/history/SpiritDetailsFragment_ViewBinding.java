/*
 * Butter Knife binding for SpiritDetailsFragment. The constructor finds every view the fragment
 * marks with @BindView in the inflated root and writes it into the matching field. unbind sets all
 * those fields back to null and drops the target, so the fragment holds no views after its layout
 * is torn down. Once the fields are null, code in the fragment that checks tvNullDate, as clear
 * does, can tell that the view is gone.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieView;
import com.beltaNor.dress.project.tool.control.lineChart.ScaleplateBitmapView;
import com.beltaNor.dress.project.tool.control.lineChart.SimpleFatiguedView;

public class SpiritDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind; null afterwards marks the binding as cleared.
     */
    private SpiritDetailsFragment target;

    /**
     * Each lookup uses the given root view. A missing id or a view of the wrong class throws at
     * bind time and not later at use, and the quoted field name appears in that error message.
     */
    public SpiritDetailsFragment_ViewBinding(SpiritDetailsFragment target, View source) {
        this.target = target;
        // The ids and classes here must match the fragment's @BindView declarations and the
        // layout; changing one without the others makes this lookup fail when the view is bound.
        target.reportShev = Utils.findRequiredViewAsType(source, R.id.report_shev, "field 'reportShev'", ScaleplateBitmapView.class);
        target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
        target.tvAboutText = Utils.findRequiredViewAsType(source, R.id.tv_about_text, "field 'tvAboutText'", TextView.class);
        target.rsvSpiritDetails = Utils.findRequiredViewAsType(source, R.id.rsv_spirit_details, "field 'rsvSpiritDetails'", RecordScrollView.class);
        target.tvSpiritDetailsRanking1 = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_ranking1, "field 'tvSpiritDetailsRanking1'", TextView.class);
        target.tvSpiritDetailsRanking2 = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_ranking2, "field 'tvSpiritDetailsRanking2'", TextView.class);
        target.tvSpiritDetailsRanking3 = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_ranking3, "field 'tvSpiritDetailsRanking3'", TextView.class);
        target.tvNullDate = Utils.findRequiredViewAsType(source, R.id.tv_null_date, "field 'tvNullDate'", TextView.class);
        target.llNullDate = Utils.findRequiredViewAsType(source, R.id.ll_null_date, "field 'llNullDate'", RelativeLayout.class);
        target.llDate1 = Utils.findRequiredViewAsType(source, R.id.ll_date1, "field 'llDate1'", LinearLayout.class);
        target.llDate2 = Utils.findRequiredViewAsType(source, R.id.ll_date2, "field 'llDate2'", LinearLayout.class);
        target.llResidue = Utils.findRequiredViewAsType(source, R.id.ll_residue, "field 'llResidue'", LinearLayout.class);
        target.tvNullDateTips = Utils.findRequiredViewAsType(source, R.id.tv_null_date_tips, "field 'tvNullDateTips'", TextView.class);
        target.tvSpiritDetailsValue = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_value, "field 'tvSpiritDetailsValue'", TextView.class);
        target.tvSpiritDetailsDate = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_date, "field 'tvSpiritDetailsDate'", TextView.class);
        target.tvSpiritDetailsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_describe, "field 'tvSpiritDetailsDescribe'", TextView.class);
        target.tvSpiritDetailsDescribeCenter = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_describe_center, "field 'tvSpiritDetailsDescribeCenter'", TextView.class);
        target.sfvSpiritDetails = Utils.findRequiredViewAsType(source, R.id.sfv_spirit_details, "field 'sfvSpiritDetails'", SimpleFatiguedView.class);
        target.tvSpiritDetailsAverageValue = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_average_value, "field 'tvSpiritDetailsAverageValue'", TextView.class);
        target.tvSpiritDetailsAverageDescribe = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_average_describe, "field 'tvSpiritDetailsAverageDescribe'", TextView.class);
        target.tvSpiritDetailsMinMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_spirit_details_min_max_value, "field 'tvSpiritDetailsMinMaxValue'", TextView.class);
        target.pvSpiritDetails = Utils.findRequiredViewAsType(source, R.id.pv_spirit_details, "field 'pvSpiritDetails'", PieView.class);
        target.rlvPie = Utils.findRequiredViewAsType(source, R.id.rlv_pie, "field 'rlvPie'", RecyclerView.class);
        target.ivFatiguedLineChart = Utils.findRequiredViewAsType(source, R.id.iv_fatigued_line_chart, "field 'ivFatiguedLineChart'", ImageView.class);
        target.ivNullDate = Utils.findRequiredViewAsType(source, R.id.iv_null_date, "field 'ivNullDate'", ImageView.class);
        // The padding field is a plain View, so it is found without a type cast.
        target.padding = Utils.findRequiredView(source, R.id.padding, "field 'padding'");
    }
    @Override
    public void unbind() {
        SpiritDetailsFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means a failure partway through cannot lead to a second
        // clear of the same fragment.
        this.target = null;
        // Every bound field is reset, including llResidue, which the fragment's own code never
        // reads.
        target.reportShev = null;
        target.tvAboutTitle = null;
        target.tvAboutText = null;
        target.rsvSpiritDetails = null;
        target.tvSpiritDetailsRanking1 = null;
        target.tvSpiritDetailsRanking2 = null;
        target.tvSpiritDetailsRanking3 = null;
        target.tvNullDate = null;
        target.llNullDate = null;
        target.llDate1 = null;
        target.llDate2 = null;
        target.llResidue = null;
        target.tvNullDateTips = null;
        target.tvSpiritDetailsValue = null;
        target.tvSpiritDetailsDate = null;
        target.tvSpiritDetailsDescribe = null;
        target.tvSpiritDetailsDescribeCenter = null;
        target.sfvSpiritDetails = null;
        target.tvSpiritDetailsAverageValue = null;
        target.tvSpiritDetailsAverageDescribe = null;
        target.tvSpiritDetailsMinMaxValue = null;
        target.pvSpiritDetails = null;
        target.rlvPie = null;
        target.ivFatiguedLineChart = null;
        target.ivNullDate = null;
        target.padding = null;
    }
}
