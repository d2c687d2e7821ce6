/*
 * Binds the views of an ECG screen's layout into fields of MainEcgActivity and routes clicks from
 * five views to its single onViewClicked method. The constructor looks up each view by resource id
 * under a source view and casts it where the field needs a specific type. It also keeps private
 * references to the clickable views so their listeners can be detached later. unbind may be called
 * once after construction; it clears the activity's fields, then removes each listener and drops
 * the held views.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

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
import com.beltaNor.dress.project.tool.control.elect.ECGGLSurfaceView;

public class MainEcgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are cleared.
   */
  private MainEcgActivity target;

  /**
   * The five fields below hold only the clickable views. Three of them (btn_back, the
   * switch-screen row and the heart-rate statistics row) have no matching field on the activity,
   * yet their listeners must still be removed.
   */
  private View llMainEcgTestInstructionsView;

  private View llSecondLevelHelpCenterView;

  private View btnBackView;

  private View llMainEcgSwitchTheScreenView;

  private View llyHeartRateStatisticsView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; otherwise the required views are not found.
   */
  public MainEcgActivity_ViewBinding(MainEcgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent under source, ButterKnife's Utils throws rather
   * than leaving the field null, and the quoted text names the field in the error message.
   */
  public MainEcgActivity_ViewBinding(final MainEcgActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be stored and given a listener after the lookup.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // ECGGLSurfaceView is the project's own view type; findRequiredViewAsType checks the found
    // view against that class, so a layout that uses a different view class fails here.
    target.view = Utils.findRequiredViewAsType(source, R.id.elect_layout, "field 'view'", ECGGLSurfaceView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMainEcgWalkingSpeed = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_walking_speed, "field 'tvMainEcgWalkingSpeed'", TextView.class);
    target.tvMainEcgWalkingSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_walking_speed_value, "field 'tvMainEcgWalkingSpeedValue'", TextView.class);
    target.tvMainEcgAmplitudeValue = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_amplitude_value, "field 'tvMainEcgAmplitudeValue'", TextView.class);
    target.tvMainEcgAmplitude = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_amplitude, "field 'tvMainEcgAmplitude'", TextView.class);
    target.tvMainEcgMeanwhileHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_meanwhile_heart_rate, "field 'tvMainEcgMeanwhileHeartRate'", TextView.class);
    target.tvMainEcgMinimumHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_minimum_heart_rate, "field 'tvMainEcgMinimumHeartRate'", TextView.class);
    target.tvMainEcgAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_average_heart_rate, "field 'tvMainEcgAverageHeartRate'", TextView.class);
    target.tvMainEcgHighestHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_highest_heart_rate, "field 'tvMainEcgHighestHeartRate'", TextView.class);
    target.ivMainEcgHighestHeartRate = Utils.findRequiredViewAsType(source, R.id.iv_main_ecg_highest_heart_rate, "field 'ivMainEcgHighestHeartRate'", ImageView.class);
    target.tvMainEcgDetailsProblem = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_details_problem, "field 'tvMainEcgDetailsProblem'", TextView.class);
    target.tvMainEcgAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_main_ecg_abnormal, "field 'tvMainEcgAbnormal'", TextView.class);
    target.llMainEcgHighestHeartRate = Utils.findRequiredViewAsType(source, R.id.ll_main_ecg_highest_heart_rate, "field 'llMainEcgHighestHeartRate'", LinearLayout.class);
    target.ivMainEcgTestInstructions = Utils.findRequiredViewAsType(source, R.id.iv_main_ecg_test_instructions, "field 'ivMainEcgTestInstructions'", ImageView.class);
    target.rclSecondLevelTroubleShooting = Utils.findRequiredViewAsType(source, R.id.rcl_second_level_trouble_shooting, "field 'rclSecondLevelTroubleShooting'", RecyclerView.class);
    // The description names both the field and the handler, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_main_ecg_test_instructions, "field 'llMainEcgTestInstructions' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout; the ImageView inside it is bound
    // separately just above.
    target.llMainEcgTestInstructions = Utils.castView(view, R.id.ll_main_ecg_test_instructions, "field 'llMainEcgTestInstructions'", RelativeLayout.class);
    // Kept so unbind can clear the listener even after the activity field has been nulled.
    llMainEcgTestInstructionsView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap reaches onViewClicked once. The handler receives the clicked view so it
    // can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSecondLevelHelpCenter = Utils.findRequiredViewAsType(source, R.id.iv_second_level_help_center, "field 'ivSecondLevelHelpCenter'", ImageView.class);
    target.tvSecondLevelHelpCenter = Utils.findRequiredViewAsType(source, R.id.tv_second_level_help_center, "field 'tvSecondLevelHelpCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_level_help_center, "field 'llSecondLevelHelpCenter' and method 'onViewClicked'");
    target.llSecondLevelHelpCenter = Utils.castView(view, R.id.ll_second_level_help_center, "field 'llSecondLevelHelpCenter'", LinearLayout.class);
    llSecondLevelHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
    target.tvAboutText = Utils.findRequiredViewAsType(source, R.id.tv_about_text, "field 'tvAboutText'", TextView.class);
    target.llFragmentMainSignal = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_signal, "field 'llFragmentMainSignal'", LinearLayout.class);
    target.rlFragmentMainSignal = Utils.findRequiredViewAsType(source, R.id.rl_fragment_main_signal, "field 'rlFragmentMainSignal'", RelativeLayout.class);
    target.tvFragmentMainSignal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_signal, "field 'tvFragmentMainSignal'", TextView.class);
    // These three views are bound only for clicks, so no cast is made and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_ecg_switch_the_screen, "method 'onViewClicked'");
    llMainEcgSwitchTheScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_heart_rate_statistics, "method 'onViewClicked'");
    llyHeartRateStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the activity fields can still be cleared after this.target is
    // reset.
    MainEcgActivity target = this.target;
    // A second unbind call throws here, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first releases the activity from this binding, so the activity can be
    // garbage-collected.
    this.target = null;

    target.statusBar = null;
    target.view = null;
    target.tvTitle = null;
    target.tvMainEcgWalkingSpeed = null;
    target.tvMainEcgWalkingSpeedValue = null;
    target.tvMainEcgAmplitudeValue = null;
    target.tvMainEcgAmplitude = null;
    target.tvMainEcgMeanwhileHeartRate = null;
    target.tvMainEcgMinimumHeartRate = null;
    target.tvMainEcgAverageHeartRate = null;
    target.tvMainEcgHighestHeartRate = null;
    target.ivMainEcgHighestHeartRate = null;
    target.tvMainEcgDetailsProblem = null;
    target.tvMainEcgAbnormal = null;
    target.llMainEcgHighestHeartRate = null;
    target.ivMainEcgTestInstructions = null;
    target.rclSecondLevelTroubleShooting = null;
    target.llMainEcgTestInstructions = null;
    target.ivSecondLevelHelpCenter = null;
    target.tvSecondLevelHelpCenter = null;
    target.llSecondLevelHelpCenter = null;
    target.tvAboutTitle = null;
    target.tvAboutText = null;
    target.llFragmentMainSignal = null;
    target.rlFragmentMainSignal = null;
    target.tvFragmentMainSignal = null;

    // Listeners are detached because each anonymous listener holds the final target, which would
    // otherwise keep the activity alive through the view tree.
    llMainEcgTestInstructionsView.setOnClickListener(null);
    llMainEcgTestInstructionsView = null;
    llSecondLevelHelpCenterView.setOnClickListener(null);
    llSecondLevelHelpCenterView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llMainEcgSwitchTheScreenView.setOnClickListener(null);
    llMainEcgSwitchTheScreenView = null;
    llyHeartRateStatisticsView.setOnClickListener(null);
    llyHeartRateStatisticsView = null;
  }
}
