/*
 * Connects a HeartAbnormalFragment to the views of its inflated layout through ButterKnife. The
 * constructor finds each view by id in the source view, casts it to the expected type and assigns
 * it to the matching fragment field. It also hooks two of those views to the fragment's
 * onViewClicked. unbind undoes this by nulling every field it set and detaching both click
 * listeners. The two clickable views are kept in this class so their listeners can still be
 * removed after the fragment's references are cleared, and unbind may run only once per binding.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;
import com.beltaNor.dress.project.tool.control.recyclerView.UMExpandRecyclerView;

/**
 * One instance serves one bind: target holds the fragment until unbind clears it, and that cleared
 * target is also how a repeated unbind is detected.
 */
public class HeartAbnormalFragment_ViewBinding implements Unbinder {
  private HeartAbnormalFragment target;

  /**
   * Kept only so unbind can call setOnClickListener(null) on the same view object that received
   * the listener.
   */
  private View viewIvHeartAbnormalDown;

  /**
   * Same role as viewIvHeartAbnormalDown, for the detailed-illness row.
   */
  private View viewLlHeartAbnormalDetailedIllness;

  /**
   * source must be a root that contains every id below. If a required lookup finds no view or the
   * wrong type, ButterKnife throws, and the quoted description names the field in the message. The
   * layout and these fields must therefore change together.
   */
  public HeartAbnormalFragment_ViewBinding(final HeartAbnormalFragment target, View source) {
    this.target = target;

    View view;
    target.pvHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.pv_heart_abnormal, "field 'pvHeartAbnormal'", PieAbnormalView.class);
    target.rlvHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.rlv_heart_abnormal, "field 'rlvHeartAbnormal'", UMExpandRecyclerView.class);
    // Fetched as a plain View first, so the same reference can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_heart_abnormal_down, "field 'ivHeartAbnormalDown' and method 'onViewClicked'");
    target.ivHeartAbnormalDown = Utils.castView(view, R.id.iv_heart_abnormal_down, "field 'ivHeartAbnormalDown'", ImageView.class);
    viewIvHeartAbnormalDown = view;
    // Both clickable views forward to the same onViewClicked, so that method has to tell them
    // apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
    target.tvAboutText = Utils.findRequiredViewAsType(source, R.id.tv_about_text, "field 'tvAboutText'", TextView.class);
    target.llHeartAbnormalMore = Utils.findRequiredViewAsType(source, R.id.ll_heart_abnormal_more, "field 'llHeartAbnormalMore'", LinearLayout.class);
    target.llHeartAbnormalDate = Utils.findRequiredViewAsType(source, R.id.ll_heart_abnormal_date, "field 'llHeartAbnormalDate'", LinearLayout.class);
    target.llHeartAbnormalNull = Utils.findRequiredViewAsType(source, R.id.ll_heart_abnormal_null, "field 'llHeartAbnormalNull'", LinearLayout.class);
    target.tvHeartAbnormalSum = Utils.findRequiredViewAsType(source, R.id.tv_heart_abnormal_sum, "field 'tvHeartAbnormalSum'", TextView.class);
    target.rlHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.rl_heart_abnormal, "field 'rlHeartAbnormal'", RelativeLayout.class);
    target.loadingActivity = Utils.findRequiredViewAsType(source, R.id.loading_activity, "field 'loadingActivity'", LottieAnimationView.class);
    target.llLoadingHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_loading_heart_abnormal, "field 'llLoadingHeartAbnormal'", LinearLayout.class);
    target.ivBitmapNullAbnormal = Utils.findRequiredViewAsType(source, R.id.iv_bitmap_null_abnormal, "field 'ivBitmapNullAbnormal'", ImageView.class);
    target.tvBitmapNullAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_null_abnormal, "field 'tvBitmapNullAbnormal'", TextView.class);
    target.umeHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.ume_heart_abnormal, "field 'umeHeartAbnormal'", UMExpandLayout.class);
    target.llHeartAbnormalSum = Utils.findRequiredViewAsType(source, R.id.ll_heart_abnormal_sum, "field 'llHeartAbnormalSum'", LinearLayout.class);
    target.tvBitmapNullAbnormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_null_abnormal_title, "field 'tvBitmapNullAbnormalTitle'", TextView.class);
    target.tvNullAbnormalValueH = Utils.findRequiredViewAsType(source, R.id.tv_null_abnormal_value_h, "field 'tvNullAbnormalValueH'", TextView.class);
    target.tvNullAbnormalUnitH = Utils.findRequiredViewAsType(source, R.id.tv_null_abnormal_unit_h, "field 'tvNullAbnormalUnitH'", TextView.class);
    target.tvNullAbnormalValueM = Utils.findRequiredViewAsType(source, R.id.tv_null_abnormal_value_m, "field 'tvNullAbnormalValueM'", TextView.class);
    target.tvNullAbnormalUnitM = Utils.findRequiredViewAsType(source, R.id.tv_null_abnormal_unit_m, "field 'tvNullAbnormalUnitM'", TextView.class);
    target.tvBitmapNullAbnormalValue = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_null_abnormal_value, "field 'tvBitmapNullAbnormalValue'", TextView.class);
    target.tvBitmapNullAbnormalUnit = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_null_abnormal_unit, "field 'tvBitmapNullAbnormalUnit'", TextView.class);
    target.rvAbnormalEcgAll = Utils.findRequiredViewAsType(source, R.id.rv_abnormal_ecg_all, "field 'rvAbnormalEcgAll'", RecyclerView.class);
    target.llAbnormalEcgAll = Utils.findRequiredViewAsType(source, R.id.ll_abnormal_ecg_all, "field 'llAbnormalEcgAll'", LinearLayout.class);
    // Second clickable view, wired the same way as the arrow image above.
    view = Utils.findRequiredView(source, R.id.ll_heart_abnormal_detailed_illness, "field 'llHeartAbnormalDetailedIllness' and method 'onViewClicked'");
    target.llHeartAbnormalDetailedIllness = Utils.castView(view, R.id.ll_heart_abnormal_detailed_illness, "field 'llHeartAbnormalDetailedIllness'", LinearLayout.class);
    viewLlHeartAbnormalDetailedIllness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled; a null here
    // means unbind already ran.
    HeartAbnormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvHeartAbnormal = null;
    target.rlvHeartAbnormal = null;
    target.ivHeartAbnormalDown = null;
    target.tvAboutTitle = null;
    target.tvAboutText = null;
    target.llHeartAbnormalMore = null;
    target.llHeartAbnormalDate = null;
    target.llHeartAbnormalNull = null;
    target.tvHeartAbnormalSum = null;
    target.rlHeartAbnormal = null;
    target.loadingActivity = null;
    target.llLoadingHeartAbnormal = null;
    target.ivBitmapNullAbnormal = null;
    target.tvBitmapNullAbnormal = null;
    target.umeHeartAbnormal = null;
    target.llHeartAbnormalSum = null;
    target.tvBitmapNullAbnormalTitle = null;
    target.tvNullAbnormalValueH = null;
    target.tvNullAbnormalUnitH = null;
    target.tvNullAbnormalValueM = null;
    target.tvNullAbnormalUnitM = null;
    target.tvBitmapNullAbnormalValue = null;
    target.tvBitmapNullAbnormalUnit = null;
    target.rvAbnormalEcgAll = null;
    target.llAbnormalEcgAll = null;
    target.llHeartAbnormalDetailedIllness = null;

    // The listeners are removed from the held views because the anonymous listeners capture the
    // fragment and would otherwise keep it reachable from the view tree.
    viewIvHeartAbnormalDown.setOnClickListener(null);
    viewIvHeartAbnormalDown = null;
    viewLlHeartAbnormalDetailedIllness.setOnClickListener(null);
    viewLlHeartAbnormalDetailedIllness = null;
  }
}
