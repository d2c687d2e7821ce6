/*
 * Binds the views of MainHeartRateActivity's layout to its fields and sends clicks on btn_back and
 * ll_heart_rate_details to its onViewClicked method; unbind undoes both. The constructor resolves
 * every view from one root view, by default the window's decor view, so the activity's content
 * must already be set when it runs. unbind may run only once afterwards, because it clears the
 * target and a second call throws.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.combination.heartRateTimeView.HeartRateTimeView;
import com.beltaNor.dress.project.tool.control.heartRate.GraphHeartRateView;

public class MainHeartRateActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private MainHeartRateActivity target;

  /**
   * Kept so unbind can remove the click listener from btn_back; view6f8 does the same for
   * ll_heart_rate_details.
   */
  private View view6f6;

  private View view6f8;

  public MainHeartRateActivity_ViewBinding(MainHeartRateActivity target) {
    // Uses the decor view as the lookup root, which spans the whole window including the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MainHeartRateActivity_ViewBinding(final MainHeartRateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here rather than later with a null.
    target.tvSecondLevelExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_level_explain_title, "field 'tvSecondLevelExplainTitle'", TextView.class);
    target.tvSecondLevelExplainContext = Utils.findRequiredViewAsType(source, R.id.tv_second_level_explain_context, "field 'tvSecondLevelExplainContext'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMainHeartRateMinimum = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_minimum, "field 'tvMainHeartRateMinimum'", TextView.class);
    target.tvMainHeartRateAverage = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_average, "field 'tvMainHeartRateAverage'", TextView.class);
    target.tvMainHeartRateHighest = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_highest, "field 'tvMainHeartRateHighest'", TextView.class);
    target.moreGraphHearRate = Utils.findRequiredViewAsType(source, R.id.more_graph_hear_rate, "field 'moreGraphHearRate'", GraphHeartRateView.class);
    target.heartRateTimeView = Utils.findRequiredViewAsType(source, R.id.heart_rate_time_view, "field 'heartRateTimeView'", HeartRateTimeView.class);
    target.tvMainHeartRateMessageValue = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_message_value, "field 'tvMainHeartRateMessageValue'", TextView.class);
    target.tvMainHeartRateMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_message_time, "field 'tvMainHeartRateMessageTime'", TextView.class);
    target.llMainHeartRateMessage = Utils.findRequiredViewAsType(source, R.id.ll_main_heart_rate_message, "field 'llMainHeartRateMessage'", LinearLayout.class);
    target.tvMainHeartRateMessageMinute = Utils.findRequiredViewAsType(source, R.id.tv_main_heart_rate_message_minute, "field 'tvMainHeartRateMessageMinute'", TextView.class);
    // btn_back has no field on the activity, so only its click is bound and the view is kept in
    // view6f6 for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view6f6 = view;
    // The debouncing listener drops further clicks until it re-enables on the next main-thread
    // post, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heart_rate_details, "method 'onViewClicked'");
    view6f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainHeartRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of calling
    // setOnClickListener on the already nulled view fields.
    this.target = null;

    target.tvSecondLevelExplainTitle = null;
    target.tvSecondLevelExplainContext = null;
    target.tvTitle = null;
    target.tvMainHeartRateMinimum = null;
    target.tvMainHeartRateAverage = null;
    target.tvMainHeartRateHighest = null;
    target.moreGraphHearRate = null;
    target.heartRateTimeView = null;
    target.tvMainHeartRateMessageValue = null;
    target.tvMainHeartRateMessageTime = null;
    target.llMainHeartRateMessage = null;
    target.tvMainHeartRateMessageMinute = null;

    // Removing each listener releases the anonymous class, which holds the activity through the
    // captured target.
    view6f6.setOnClickListener(null);
    view6f6 = null;
    view6f8.setOnClickListener(null);
    view6f8 = null;
  }
}
