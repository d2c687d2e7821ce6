/*
 * Looks up views of an EcgAbnormalActivity layout, stores them in the activity's fields, and sends
 * clicks on six of them to its onViewClicked. The constructor does every lookup against one root
 * view in a fixed order and fails at the first id that is missing or has the wrong class. unbind
 * clears the same fields and detaches the same listeners, so it can run only once and only after
 * the constructor finished.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateView;

public class EcgAbnormalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private EcgAbnormalActivity target;

  /**
   * Each of the six ...View fields holds a clickable view so unbind can remove its listener. For
   * btn_back and tv_abnormal_today_i_see this is the only reference, because the activity has no
   * field for them.
   */
  private View ivEcgAbnormalLeftView;

  private View ivEcgAbnormalRightView;

  private View tvAbnormalNullISeeView;

  private View tvEcgAbnormalReportView;

  private View btnBackView;

  private View tvAbnormalTodayISeeView;

  public EcgAbnormalActivity_ViewBinding(EcgAbnormalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each click listener captures it. Those listeners keep calling the
   * activity until unbind detaches them.
   */
  public EcgAbnormalActivity_ViewBinding(final EcgAbnormalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting the description string when the id
    // is absent, so a layout without status_bar stops binding here and leaves all later fields
    // unset.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method because this one view serves both.
    // castView then checks its class and throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_ecg_abnormal_left, "field 'ivEcgAbnormalLeft' and method 'onViewClicked'");
    target.ivEcgAbnormalLeft = Utils.castView(view, R.id.iv_ecg_abnormal_left, "field 'ivEcgAbnormalLeft'", ImageView.class);
    ivEcgAbnormalLeftView = view;
    // A DebouncingOnClickListener drops any debounced click that arrives before the main thread
    // has run the re-enable step posted by the previous one, so a quick double tap reaches
    // onViewClicked once. The clicked view is passed through so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEcgAbnormalCenter = Utils.findRequiredViewAsType(source, R.id.tv_ecg_abnormal_center, "field 'tvEcgAbnormalCenter'", TextView.class);
    // Same pattern as the left image: one lookup fills the field and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_ecg_abnormal_right, "field 'ivEcgAbnormalRight' and method 'onViewClicked'");
    target.ivEcgAbnormalRight = Utils.castView(view, R.id.iv_ecg_abnormal_right, "field 'ivEcgAbnormalRight'", ImageView.class);
    ivEcgAbnormalRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEcgAbnormalNumber = Utils.findRequiredViewAsType(source, R.id.tv_ecg_abnormal_number, "field 'tvEcgAbnormalNumber'", TextView.class);
    // The view must be the project's ScaleplateView class, not just any View, or the type check
    // throws.
    target.slvEcgAbnormal = Utils.findRequiredViewAsType(source, R.id.slv_ecg_abnormal, "field 'slvEcgAbnormal'", ScaleplateView.class);
    target.svEcgAbnormal = Utils.findRequiredViewAsType(source, R.id.sv_ecg_abnormal, "field 'svEcgAbnormal'", ScrollView.class);
    target.llEcgAbnormalDate = Utils.findRequiredViewAsType(source, R.id.ll_ecg_abnormal_date, "field 'llEcgAbnormalDate'", LinearLayout.class);
    target.tvEcgAbnormalDataCycle = Utils.findRequiredViewAsType(source, R.id.tv_ecg_abnormal_data_cycle, "field 'tvEcgAbnormalDataCycle'", TextView.class);
    target.tvAbnormalSynthesizeResult = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_synthesize_result, "field 'tvAbnormalSynthesizeResult'", TextView.class);
    target.tvAbnormalSynthesizeResultText = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_synthesize_result_text, "field 'tvAbnormalSynthesizeResultText'", TextView.class);
    target.tvAbnormalImprovementSuggestions = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_improvement_suggestions, "field 'tvAbnormalImprovementSuggestions'", TextView.class);
    target.rvAbnormalImprovementSuggestions = Utils.findRequiredViewAsType(source, R.id.rv_abnormal_improvement_suggestions, "field 'rvAbnormalImprovementSuggestions'", RecyclerView.class);
    target.llEcgAbnormalChart = Utils.findRequiredViewAsType(source, R.id.ll_ecg_abnormal_chart, "field 'llEcgAbnormalChart'", LinearLayout.class);
    target.llEcgAbnormalDataCycle = Utils.findRequiredViewAsType(source, R.id.ll_ecg_abnormal_data_cycle, "field 'llEcgAbnormalDataCycle'", LinearLayout.class);
    target.llEcgAbnormalSynthesizeResult = Utils.findRequiredViewAsType(source, R.id.ll_ecg_abnormal_synthesize_result, "field 'llEcgAbnormalSynthesizeResult'", LinearLayout.class);
    // Third field-plus-click view. Its listener is kept in tvAbnormalNullISeeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_abnormal_null_i_see, "field 'tvAbnormalNullISee' and method 'onViewClicked'");
    target.tvAbnormalNullISee = Utils.castView(view, R.id.tv_abnormal_null_i_see, "field 'tvAbnormalNullISee'", TextView.class);
    tvAbnormalNullISeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAbnormalNull = Utils.findRequiredViewAsType(source, R.id.ll_abnormal_null, "field 'llAbnormalNull'", LinearLayout.class);
    target.llAbnormalToday = Utils.findRequiredViewAsType(source, R.id.ll_abnormal_today, "field 'llAbnormalToday'", LinearLayout.class);
    // Fourth field-plus-click view, handled the same way as the ones above.
    view = Utils.findRequiredView(source, R.id.tv_ecg_abnormal_report, "field 'tvEcgAbnormalReport' and method 'onViewClicked'");
    target.tvEcgAbnormalReport = Utils.castView(view, R.id.tv_ecg_abnormal_report, "field 'tvEcgAbnormalReport'", TextView.class);
    tvEcgAbnormalReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEcgAbnormalImprovementSuggestions = Utils.findRequiredViewAsType(source, R.id.ll_ecg_abnormal_improvement_suggestions, "field 'llEcgAbnormalImprovementSuggestions'", LinearLayout.class);
    target.flEcgAbnormalReportNoDate = Utils.findRequiredViewAsType(source, R.id.fl_ecg_abnormal_report_no_date, "field 'flEcgAbnormalReportNoDate'", FrameLayout.class);
    target.flEcgAbnormalNoDate = Utils.findRequiredViewAsType(source, R.id.fl_ecg_abnormal_no_date, "field 'flEcgAbnormalNoDate'", FrameLayout.class);
    target.rlHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.rl_heart_abnormal, "field 'rlHeartAbnormal'", RelativeLayout.class);
    target.loadingActivity = Utils.findRequiredViewAsType(source, R.id.loading_activity, "field 'loadingActivity'", LottieAnimationView.class);
    target.llLoadingHeartAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_loading_heart_abnormal, "field 'llLoadingHeartAbnormal'", LinearLayout.class);
    // btn_back is looked up only for its click listener. Nothing on the activity holds it, so the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like btn_back, this view is bound only to onViewClicked, and the reference kept here is the
    // only one.
    view = Utils.findRequiredView(source, R.id.tv_abnormal_today_i_see, "method 'onViewClicked'");
    tvAbnormalTodayISeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method use it, while
    // a repeat call already sees null and throws.
    EcgAbnormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views that were bound in the
    // constructor.
    target.statusBar = null;
    target.tvTitle = null;
    target.ivEcgAbnormalLeft = null;
    target.tvEcgAbnormalCenter = null;
    target.ivEcgAbnormalRight = null;
    target.tvEcgAbnormalNumber = null;
    target.slvEcgAbnormal = null;
    target.svEcgAbnormal = null;
    target.llEcgAbnormalDate = null;
    target.tvEcgAbnormalDataCycle = null;
    target.tvAbnormalSynthesizeResult = null;
    target.tvAbnormalSynthesizeResultText = null;
    target.tvAbnormalImprovementSuggestions = null;
    target.rvAbnormalImprovementSuggestions = null;
    target.llEcgAbnormalChart = null;
    target.llEcgAbnormalDataCycle = null;
    target.llEcgAbnormalSynthesizeResult = null;
    target.tvAbnormalNullISee = null;
    target.llAbnormalNull = null;
    target.llAbnormalToday = null;
    target.tvEcgAbnormalReport = null;
    target.llEcgAbnormalImprovementSuggestions = null;
    target.flEcgAbnormalReportNoDate = null;
    target.flEcgAbnormalNoDate = null;
    target.rlHeartAbnormal = null;
    target.loadingActivity = null;
    target.llLoadingHeartAbnormal = null;

    // Each listener captures the activity, so removing it stops a view that outlives this binding
    // from calling onViewClicked on an ended activity.
    ivEcgAbnormalLeftView.setOnClickListener(null);
    ivEcgAbnormalLeftView = null;
    ivEcgAbnormalRightView.setOnClickListener(null);
    ivEcgAbnormalRightView = null;
    tvAbnormalNullISeeView.setOnClickListener(null);
    tvAbnormalNullISeeView = null;
    tvEcgAbnormalReportView.setOnClickListener(null);
    tvEcgAbnormalReportView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAbnormalTodayISeeView.setOnClickListener(null);
    tvAbnormalTodayISeeView = null;
  }
}
