/*
 * Connects a PhysicalFatigueFragment to the views in its layout. The constructor looks up each
 * view by resource id inside a given root view and stores it in a matching field of the fragment.
 * unbind() later sets every one of those fields back to null. Both methods share one piece of
 * state, the held fragment reference: the constructor sets it, and unbind() clears it so that a
 * second call fails. The lookups fail fast, so a missing id or wrong view class stops construction
 * rather than leaving a null field.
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

/**
 * Implements ButterKnife's Unbinder so that the owner can release all of the bound view references
 * with a single unbind() call.
 */
public class PhysicalFatigueFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private PhysicalFatigueFragment target;

  /**
   * source must be the root view that contains every listed id, because each lookup searches only
   * within it. The fragment's fields are assigned directly, so target must already exist and its
   * fields must be reachable from this package.
   */
  public PhysicalFatigueFragment_ViewBinding(PhysicalFatigueFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source, and fails if the
    // found view is not of the given class. The quoted field name goes into that error message to
    // show which binding failed.
    target.reportShev = Utils.findRequiredViewAsType(source, R.id.report_shev, "field 'reportShev'", ScaleplateBitmapView.class);
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
    target.tvAboutText = Utils.findRequiredViewAsType(source, R.id.tv_about_text, "field 'tvAboutText'", TextView.class);
    target.rsvPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.rsv_physical_fatigue, "field 'rsvPhysicalFatigue'", RecordScrollView.class);
    target.tvPhysicalFatigueValue = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_value, "field 'tvPhysicalFatigueValue'", TextView.class);
    target.tvPhysicalFatigueRanking1 = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_ranking1, "field 'tvPhysicalFatigueRanking1'", TextView.class);
    target.tvPhysicalFatigueRanking2 = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_ranking2, "field 'tvPhysicalFatigueRanking2'", TextView.class);
    target.tvPhysicalFatigueRanking3 = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_ranking3, "field 'tvPhysicalFatigueRanking3'", TextView.class);
    target.tvNullDate = Utils.findRequiredViewAsType(source, R.id.tv_null_date, "field 'tvNullDate'", TextView.class);
    // The found view is cast to RelativeLayout here, so the layout view with this id must be a
    // RelativeLayout for the binding to succeed.
    target.llNullDate = Utils.findRequiredViewAsType(source, R.id.ll_null_date, "field 'llNullDate'", RelativeLayout.class);
    target.llDate1 = Utils.findRequiredViewAsType(source, R.id.ll_date1, "field 'llDate1'", LinearLayout.class);
    target.llDate2 = Utils.findRequiredViewAsType(source, R.id.ll_date2, "field 'llDate2'", LinearLayout.class);
    target.tvNullDateTips = Utils.findRequiredViewAsType(source, R.id.tv_null_date_tips, "field 'tvNullDateTips'", TextView.class);
    target.sfvPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.sfv_physical_fatigue, "field 'sfvPhysicalFatigue'", SimpleFatiguedView.class);
    target.tvPhysicalFatigueDate = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_date, "field 'tvPhysicalFatigueDate'", TextView.class);
    target.tvPhysicalFatigueDescribe = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_describe, "field 'tvPhysicalFatigueDescribe'", TextView.class);
    target.tvPhysicalFatigueDescribeCenter = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_describe_center, "field 'tvPhysicalFatigueDescribeCenter'", TextView.class);
    target.llBitmapBgPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.ll_bitmap_bg_physical_fatigue, "field 'llBitmapBgPhysicalFatigue'", LinearLayout.class);
    target.tvPhysicalFatigueAverageValue = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_average_value, "field 'tvPhysicalFatigueAverageValue'", TextView.class);
    target.tvPhysicalFatigueAverageDescribe = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_average_describe, "field 'tvPhysicalFatigueAverageDescribe'", TextView.class);
    target.tvPhysicalFatigueMinMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_physical_fatigue_min_max_value, "field 'tvPhysicalFatigueMinMaxValue'", TextView.class);
    target.pvPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.pv_physical_fatigue, "field 'pvPhysicalFatigue'", PieView.class);
    target.rlvPie = Utils.findRequiredViewAsType(source, R.id.rlv_pie, "field 'rlvPie'", RecyclerView.class);
    target.ivStressLineChart = Utils.findRequiredViewAsType(source, R.id.iv_stress_line_chart, "field 'ivStressLineChart'", ImageView.class);
    target.ivNullDate = Utils.findRequiredViewAsType(source, R.id.iv_null_date, "field 'ivNullDate'", ImageView.class);
    // This view is bound as a plain View with no class check, so a view of any type with this id
    // is accepted.
    target.padding = Utils.findRequiredView(source, R.id.padding, "field 'padding'");
  }

  @Override
  public void unbind() {
    PhysicalFatigueFragment target = this.target;
    // Guards against a second unbind(): once the bindings are cleared, target is null and the call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held reference is cleared before the fields so that this binding no longer keeps the
    // fragment. The local copy taken above is still used for the resets below.
    this.target = null;

    // Every field set by the constructor is reset to null, which drops the fragment's references
    // to the layout's views. The fragment must not use these fields after this point.
    target.reportShev = null;
    target.tvAboutTitle = null;
    target.tvAboutText = null;
    target.rsvPhysicalFatigue = null;
    target.tvPhysicalFatigueValue = null;
    target.tvPhysicalFatigueRanking1 = null;
    target.tvPhysicalFatigueRanking2 = null;
    target.tvPhysicalFatigueRanking3 = null;
    target.tvNullDate = null;
    target.llNullDate = null;
    target.llDate1 = null;
    target.llDate2 = null;
    target.tvNullDateTips = null;
    target.sfvPhysicalFatigue = null;
    target.tvPhysicalFatigueDate = null;
    target.tvPhysicalFatigueDescribe = null;
    target.tvPhysicalFatigueDescribeCenter = null;
    target.llBitmapBgPhysicalFatigue = null;
    target.tvPhysicalFatigueAverageValue = null;
    target.tvPhysicalFatigueAverageDescribe = null;
    target.tvPhysicalFatigueMinMaxValue = null;
    target.pvPhysicalFatigue = null;
    target.rlvPie = null;
    target.ivStressLineChart = null;
    target.ivNullDate = null;
    target.padding = null;
  }
}
