/*
 * Connects the fragment's annotated view fields to views in an inflated layout and later releases
 * them. The constructor looks up eighteen views by id and casts each one to its field's type.
 * unbind sets the same eighteen fields to null and works once per binding object. Build a binding
 * against a view that holds all these ids before the fragment reads its fields, and call unbind
 * once that view is no longer in use.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.lineChart.DurationView;

public class GatherDurationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private GatherDurationFragment target;

  /**
   * source is the root searched for each id; target is kept so unbind can clear the same fields
   * later.
   */
  public GatherDurationFragment_ViewBinding(GatherDurationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // with the quoted field name in the message, so the layout and these ids must stay in step.
    target.tvGatherDurationHourValue = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_hour_value, "field 'tvGatherDurationHourValue'", TextView.class);
    target.tvGatherDurationHour = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_hour, "field 'tvGatherDurationHour'", TextView.class);
    target.tvGatherDurationMinuteValue = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_minute_value, "field 'tvGatherDurationMinuteValue'", TextView.class);
    target.tvGatherDurationMinute = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_minute, "field 'tvGatherDurationMinute'", TextView.class);
    target.tvGatherDurationRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_ranking_title, "field 'tvGatherDurationRankingTitle'", TextView.class);
    target.hvGatherDuration = Utils.findRequiredViewAsType(source, R.id.hv_gather_duration, "field 'hvGatherDuration'", DurationView.class);
    target.tvGatherDurationToday = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_today, "field 'tvGatherDurationToday'", TextView.class);
    target.tvGatherDurationMonth = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_month, "field 'tvGatherDurationMonth'", TextView.class);
    target.tvGatherDurationApp = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_app, "field 'tvGatherDurationApp'", TextView.class);
    target.tvGatherDurationAppText = Utils.findRequiredViewAsType(source, R.id.tv_gather_duration_app_text, "field 'tvGatherDurationAppText'", TextView.class);
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
    target.tvAboutText = Utils.findRequiredViewAsType(source, R.id.tv_about_text, "field 'tvAboutText'", TextView.class);
    target.llGatherDurationHourSumTime = Utils.findRequiredViewAsType(source, R.id.ll_gather_duration_hour_sum_time, "field 'llGatherDurationHourSumTime'", LinearLayout.class);
    target.llLoadingGatherDuration = Utils.findRequiredViewAsType(source, R.id.ll_loading_gather_duration, "field 'llLoadingGatherDuration'", LinearLayout.class);
    target.loadingActivity = Utils.findRequiredViewAsType(source, R.id.loading_activity, "field 'loadingActivity'", LottieAnimationView.class);
    target.llGatherDurationNull = Utils.findRequiredViewAsType(source, R.id.ll_gather_duration_null, "field 'llGatherDurationNull'", LinearLayout.class);
    target.rlDateGatherDuration = Utils.findRequiredViewAsType(source, R.id.rl_date_gather_duration, "field 'rlDateGatherDuration'", RelativeLayout.class);
    target.rsvGatherDuration = Utils.findRequiredViewAsType(source, R.id.rsv_gather_duration, "field 'rsvGatherDuration'", RecordScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first makes any later unbind call throw instead of
    // touching the fragment again.
    GatherDurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be released while the fragment object
    // itself stays alive.
    target.tvGatherDurationHourValue = null;
    target.tvGatherDurationHour = null;
    target.tvGatherDurationMinuteValue = null;
    target.tvGatherDurationMinute = null;
    target.tvGatherDurationRankingTitle = null;
    target.hvGatherDuration = null;
    target.tvGatherDurationToday = null;
    target.tvGatherDurationMonth = null;
    target.tvGatherDurationApp = null;
    target.tvGatherDurationAppText = null;
    target.tvAboutTitle = null;
    target.tvAboutText = null;
    target.llGatherDurationHourSumTime = null;
    target.llLoadingGatherDuration = null;
    target.loadingActivity = null;
    target.llGatherDurationNull = null;
    target.rlDateGatherDuration = null;
    target.rsvGatherDuration = null;
  }
}
