/*
 * Connects ExerciseDateListActivity's view fields to views in a layout tree and wires the back and
 * right title buttons to its onViewClicked. It implements ButterKnife's Unbinder so these links
 * can be dropped. The constructor looks up each required view by id and casts it to the field's
 * type; the one-argument form uses the window's decor view as the tree. The two clickable views
 * are kept in fields so that unbind can clear their listeners after nulling every bound field of
 * the activity.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExerciseDateListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ExerciseDateListActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View titleRightClickView;
  private View backClickView;

  public ExerciseDateListActivity_ViewBinding(ExerciseDateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseDateListActivity_ViewBinding(ExerciseDateListActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The same looked-up view is stored in the field and also receives the click listener, so the
    // lookup happens once.
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
    target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", ImageView.class);
    titleRightClickView = view;
    // The debouncing listener suppresses rapid repeated clicks and forwards the rest to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExerciseDateListTotal = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_total, "field 'tvExerciseDateListTotal'", TextView.class);
    target.tvExerciseDateListAccomplishNumber = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_accomplish_number, "field 'tvExerciseDateListAccomplishNumber'", TextView.class);
    target.tvExerciseDateListAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_average_speed, "field 'tvExerciseDateListAverageSpeed'", TextView.class);
    target.tvExerciseDateListConsumeCalorie = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_consume_calorie, "field 'tvExerciseDateListConsumeCalorie'", TextView.class);
    target.rvExerciseDateList = Utils.findRequiredViewAsType(source, R.id.rv_exercise_date_list, "field 'rvExerciseDateList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flExerciseNoDate = Utils.findRequiredViewAsType(source, R.id.fl_exercise_no_date, "field 'flExerciseNoDate'", FrameLayout.class);
    target.tvExerciseDateListTotalElapsedHourValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_total_elapsed_hour_value, "field 'tvExerciseDateListTotalElapsedHourValue'", TextView.class);
    target.tvExerciseDateListTotalElapsedHour = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_total_elapsed_hour, "field 'tvExerciseDateListTotalElapsedHour'", TextView.class);
    target.tvExerciseDateListTotalElapsedMinuteValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_total_elapsed_minute_value, "field 'tvExerciseDateListTotalElapsedMinuteValue'", TextView.class);
    target.tvExerciseDateListTotalElapsedMinute = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date_list_total_elapsed_minute, "field 'tvExerciseDateListTotalElapsedMinute'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The back button follows the same pattern: one lookup, a cast into the field, and a debounced
    // click forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseDateListActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.tvExerciseDateListTotal = null;
    target.tvExerciseDateListAccomplishNumber = null;
    target.tvExerciseDateListAverageSpeed = null;
    target.tvExerciseDateListConsumeCalorie = null;
    target.rvExerciseDateList = null;
    target.refreshLayout = null;
    target.flExerciseNoDate = null;
    target.tvExerciseDateListTotalElapsedHourValue = null;
    target.tvExerciseDateListTotalElapsedHour = null;
    target.tvExerciseDateListTotalElapsedMinuteValue = null;
    target.tvExerciseDateListTotalElapsedMinute = null;
    target.rlTitle = null;
    target.btnBack = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity, after unbind.
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
