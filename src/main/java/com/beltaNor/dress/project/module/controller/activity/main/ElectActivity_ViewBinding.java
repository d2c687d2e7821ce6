/*
 * Attaches ElectActivity's view fields and click handling to a view tree, and detaches them on
 * request. The two-argument constructor looks up each id under the given root with ButterKnife's
 * Utils and stores the typed view straight into the activity's fields. For six ids it also
 * installs a debounced listener that forwards the click to the activity's onViewClicked. unbind
 * reverses this: it nulls every activity field it set, removes the six listeners and drops its own
 * references, and it works only once per binding.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.control.circleProgress.QuantityView;

public class ElectActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields get filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ElectActivity target;

  /**
   * Views that carry the six click listeners; unbind detaches the listeners through these
   * references after it has already nulled the matching activity fields.
   */
  private View electLayoutView;
  private View electIvDeleteView;
  private View ivElectExitArrowsView;
  private View ivElectGetBackView;
  private View checkElectWhiteView;
  private View checkElectBlackView;

  /**
   * Binds against the activity's window decor view, so every id must exist in the content the
   * activity has already set; otherwise the first lookup throws.
   */
  @UiThread
  public ElectActivity_ViewBinding(ElectActivity electActivity) {
    this(electActivity, electActivity.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field from its description string, when
   * the id is missing under source or the view has another type. One absent view therefore stops
   * the whole binding, and the fields bound before it stay set. The click listeners capture
   * electActivity, which is why unbind must remove them.
   */
  @UiThread
  public ElectActivity_ViewBinding(final ElectActivity electActivity, View source) {
    this.target = electActivity;

    View view;
    electActivity.deviceBattery = Utils.findRequiredViewAsType(source, R.id.device_battery, "field 'deviceBattery'", TextView.class);
    // For clickable views the lookup and the cast are split: findRequiredView returns the untyped
    // view, castView checks its type for the activity field, and the untyped reference is kept in
    // electLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.elect_layout, "field 'electLayout' and method 'onViewClicked'");
    electActivity.electLayout = Utils.castView(view, R.id.elect_layout, "field 'electLayout'", RelativeLayout.class);
    electLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier one from any such listener, so a rapid double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views go to this same onViewClicked, which gets the clicked view as p0
        // to tell them apart.
        electActivity.onViewClicked(p0);
      }
    });
    electActivity.qvElect = Utils.findRequiredViewAsType(source, R.id.qv_elect, "field 'qvElect'", QuantityView.class);
    electActivity.electTvHeartRate = Utils.findRequiredViewAsType(source, R.id.elect_tv_heart_rate, "field 'electTvHeartRate'", TextView.class);
    electActivity.electTvRealTimeEcg = Utils.findRequiredViewAsType(source, R.id.elect_tv_real_time_ecg, "field 'electTvRealTimeEcg'", TextView.class);
    electActivity.electTvCollectedTime = Utils.findRequiredViewAsType(source, R.id.elect_tv_collected_time, "field 'electTvCollectedTime'", TextView.class);
    electActivity.electTvCollectedTimeValue = Utils.findRequiredViewAsType(source, R.id.elect_tv_collected_time_value, "field 'electTvCollectedTimeValue'", TextView.class);
    electActivity.electTvMinimumHeartRate = Utils.findRequiredViewAsType(source, R.id.elect_tv_minimum_heart_rate, "field 'electTvMinimumHeartRate'", TextView.class);
    electActivity.electTvMinimumHeartRateValue = Utils.findRequiredViewAsType(source, R.id.elect_tv_minimum_heart_rate_value, "field 'electTvMinimumHeartRateValue'", TextView.class);
    electActivity.electTvHighestHeartRate = Utils.findRequiredViewAsType(source, R.id.elect_tv_highest_heart_rate, "field 'electTvHighestHeartRate'", TextView.class);
    electActivity.electTvHighestHeartRateValue = Utils.findRequiredViewAsType(source, R.id.elect_tv_highest_heart_rate_value, "field 'electTvHighestHeartRateValue'", TextView.class);
    electActivity.electTvAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.elect_tv_average_heart_rate, "field 'electTvAverageHeartRate'", TextView.class);
    electActivity.electTvAverageHeartRateValue = Utils.findRequiredViewAsType(source, R.id.elect_tv_average_heart_rate_value, "field 'electTvAverageHeartRateValue'", TextView.class);
    electActivity.electLly = Utils.findRequiredViewAsType(source, R.id.elect_lly, "field 'electLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.elect_iv_delete, "field 'electIvDelete' and method 'onViewClicked'");
    electActivity.electIvDelete = Utils.castView(view, R.id.elect_iv_delete, "field 'electIvDelete'", ImageView.class);
    electIvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        electActivity.onViewClicked(p0);
      }
    });
    electActivity.electDlSetting = Utils.findRequiredViewAsType(source, R.id.elect_dl_setting, "field 'electDlSetting'", DrawerLayout.class);
    electActivity.electTvNoEcgWasFound = Utils.findRequiredViewAsType(source, R.id.elect_tv_no_ecg_was_found, "field 'electTvNoEcgWasFound'", TextView.class);
    // The yes-ECG id is checked as a LinearLayout, so the layout must declare that id on a
    // LinearLayout or a subclass; any other type fails the cast check and throws.
    electActivity.electTvYesEcgWasFound = Utils.findRequiredViewAsType(source, R.id.elect_tv_yes_ecg_was_found, "field 'electTvYesEcgWasFound'", LinearLayout.class);
    electActivity.electTvWalkingSpeed = Utils.findRequiredViewAsType(source, R.id.elect_tv_walking_speed, "field 'electTvWalkingSpeed'", TextView.class);
    electActivity.electTvWalkingSpeedValue = Utils.findRequiredViewAsType(source, R.id.elect_tv_walking_speed_value, "field 'electTvWalkingSpeedValue'", TextView.class);
    electActivity.electTvAmplitude = Utils.findRequiredViewAsType(source, R.id.elect_tv_amplitude, "field 'electTvAmplitude'", TextView.class);
    electActivity.electTvAmplitudeValue = Utils.findRequiredViewAsType(source, R.id.elect_tv_amplitude_value, "field 'electTvAmplitudeValue'", TextView.class);
    electActivity.electScreenshot = Utils.findRequiredViewAsType(source, R.id.elect_screenshot, "field 'electScreenshot'", SwitchView.class);
    electActivity.electSidebar = Utils.findRequiredViewAsType(source, R.id.elect_sidebar, "field 'electSidebar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_elect_exit_arrows, "field 'ivElectExitArrows' and method 'onViewClicked'");
    electActivity.ivElectExitArrows = Utils.castView(view, R.id.iv_elect_exit_arrows, "field 'ivElectExitArrows'", ImageView.class);
    ivElectExitArrowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        electActivity.onViewClicked(p0);
      }
    });
    electActivity.rvElectAbnormalHeartRate = Utils.findRequiredViewAsType(source, R.id.rv_elect_abnormal_heart_rate, "field 'rvElectAbnormalHeartRate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_elect_get_back, "field 'ivElectGetBack' and method 'onViewClicked'");
    electActivity.ivElectGetBack = Utils.castView(view, R.id.iv_elect_get_back, "field 'ivElectGetBack'", ImageView.class);
    ivElectGetBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        electActivity.onViewClicked(p0);
      }
    });
    // The two check boxes also get the debounced listener; a CheckBox toggles its checked state
    // during its own click handling before the listener runs, so onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.check_elect_white, "field 'checkElectWhite' and method 'onViewClicked'");
    electActivity.checkElectWhite = Utils.castView(view, R.id.check_elect_white, "field 'checkElectWhite'", CheckBox.class);
    checkElectWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        electActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_elect_black, "field 'checkElectBlack' and method 'onViewClicked'");
    electActivity.checkElectBlack = Utils.castView(view, R.id.check_elect_black, "field 'checkElectBlack'", CheckBox.class);
    checkElectBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        electActivity.onViewClicked(p0);
      }
    });
    electActivity.imgElectEarlyPrintscreen = Utils.findRequiredViewAsType(source, R.id.img_elect_early_printscreen, "field 'imgElectEarlyPrintscreen'", ImageView.class);
    electActivity.rlElectEarlyPrintscreen = Utils.findRequiredViewAsType(source, R.id.rl_elect_early_printscreen, "field 'rlElectEarlyPrintscreen'", UMExpandLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectActivity electActivity = target;
    if (electActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Nulls exactly the fields the constructor set, so the activity no longer holds these views;
    // activity code that reads them after unbind gets null.
    electActivity.deviceBattery = null;
    electActivity.electLayout = null;
    electActivity.qvElect = null;
    electActivity.electTvHeartRate = null;
    electActivity.electTvRealTimeEcg = null;
    electActivity.electTvCollectedTime = null;
    electActivity.electTvCollectedTimeValue = null;
    electActivity.electTvMinimumHeartRate = null;
    electActivity.electTvMinimumHeartRateValue = null;
    electActivity.electTvHighestHeartRate = null;
    electActivity.electTvHighestHeartRateValue = null;
    electActivity.electTvAverageHeartRate = null;
    electActivity.electTvAverageHeartRateValue = null;
    electActivity.electLly = null;
    electActivity.electIvDelete = null;
    electActivity.electDlSetting = null;
    electActivity.electTvNoEcgWasFound = null;
    electActivity.electTvYesEcgWasFound = null;
    electActivity.electTvWalkingSpeed = null;
    electActivity.electTvWalkingSpeedValue = null;
    electActivity.electTvAmplitude = null;
    electActivity.electTvAmplitudeValue = null;
    electActivity.electScreenshot = null;
    electActivity.electSidebar = null;
    electActivity.ivElectExitArrows = null;
    electActivity.rvElectAbnormalHeartRate = null;
    electActivity.ivElectGetBack = null;
    electActivity.checkElectWhite = null;
    electActivity.checkElectBlack = null;
    electActivity.imgElectEarlyPrintscreen = null;
    electActivity.rlElectEarlyPrintscreen = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured electActivity, and the view reference itself is then dropped.
    electLayoutView.setOnClickListener(null);
    electLayoutView = null;
    electIvDeleteView.setOnClickListener(null);
    electIvDeleteView = null;
    ivElectExitArrowsView.setOnClickListener(null);
    ivElectExitArrowsView = null;
    ivElectGetBackView.setOnClickListener(null);
    ivElectGetBackView = null;
    checkElectWhiteView.setOnClickListener(null);
    checkElectWhiteView = null;
    checkElectBlackView.setOnClickListener(null);
    checkElectBlackView = null;
  }
}
