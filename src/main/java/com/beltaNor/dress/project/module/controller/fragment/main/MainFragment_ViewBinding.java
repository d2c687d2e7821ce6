/*
 * Looks up every view of the fragment's layout by resource id in a given root view, stores each
 * one in the matching field of a MainFragment, and sends clicks on fourteen of those views to the
 * fragment's single onViewClicked method. The constructor does all the lookups and listener wiring
 * in one pass, so the fragment's view fields are filled as soon as the binding exists. The binding
 * keeps the fragment and its own copies of the fourteen clickable views. unbind then clears the
 * fragment's fields, detaches the listeners and drops these references, and it may run only once
 * per binding.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.textSwitch.TextSwitchView;
import com.beltaNor.dress.project.tool.control.circleProgress.QuantityView;
import com.beltaNor.dress.project.tool.control.combination.banner.ClothesBannerView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.control.imageView.PortionRoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Butter Knife's Unbinder so the owner can hold this object and call unbind when the
 * fragment's view goes away, undoing what the constructor set up.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Points to the fragment whose fields this binding fills. unbind sets it to null and uses that
   * null to detect a second unbind call.
   */
  private MainFragment target;

  /**
   * Each of these fourteen fields keeps the raw View of one clickable element. unbind nulls the
   * fragment's fields before it clears listeners, so it needs these copies to reach the views
   * after target's references are gone.
   */
  private View tvFragmentMainHelpView;
  private View llMainAddView;
  private View llMainBuyView;
  private View llMainGatherStateView;
  private View rlCardMainTableEcgView;
  private View rlCardMainTableAbnormalEcgView;
  private View rlCardMainTableStressView;
  private View rlCardMainTableFatiguedView;
  private View rlCardMainTableSleepView;
  private View rlCardMainTableExerciseView;
  private View ivMainSignalView;
  private View tvMainToDealWithView;
  private View rlFineNullView;
  private View rlFineValueView;

  /**
   * source must be the root of an inflated layout that contains every id used below. A missing id
   * makes Utils.findRequiredView throw, and a view of the wrong class makes the typed lookups or
   * castView throw. Either way the constructor stops partway, with some fragment fields already
   * set and others still untouched.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable view. It holds the untyped lookup result so that
    // one lookup can serve the typed field, the stored copy and the listener.
    View view;
    // The quoted description names the field, and Utils puts it into the exception message when
    // the id cannot be found. fragmentMainBar is looked up untyped, so any View subclass at this
    // id is accepted.
    target.fragmentMainBar = Utils.findRequiredView(source, R.id.fragment_main_bar, "field 'fragmentMainBar'");
    target.mainIvBluetoothState = Utils.findRequiredViewAsType(source, R.id.main_iv_bluetooth_state, "field 'mainIvBluetoothState'", ImageView.class);
    target.tvMainBluetoothState = Utils.findRequiredViewAsType(source, R.id.tv_main_bluetooth_state, "field 'tvMainBluetoothState'", TextView.class);
    target.tvFragmentMainSynchronization = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_synchronization, "field 'tvFragmentMainSynchronization'", TextView.class);
    // For clickable views the lookup is untyped first. castView then checks the class separately,
    // and the description mentions both the field and onViewClicked so that a failure message
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_fragment_main_help, "field 'tvFragmentMainHelp' and method 'onViewClicked'");
    // castView throws if the view at this id is not a TextView, before any listener is attached to
    // it.
    target.tvFragmentMainHelp = Utils.castView(view, R.id.tv_fragment_main_help, "field 'tvFragmentMainHelp'", TextView.class);
    // Kept so unbind can remove the listener later, even after tvFragmentMainHelp on the fragment
    // has been set to null.
    tvFragmentMainHelpView = view;
    // DebouncingOnClickListener filters rapid repeated clicks and forwards a kept click to
    // doClick. Each anonymous listener captures the final target parameter, so the view holds a
    // reference to the fragment until unbind replaces the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onViewClicked has to tell the fourteen sources apart,
        // presumably by the view's id, because every listener here calls the same method.
        target.onViewClicked(v);
      }
    });
    // The help layout is bound as a plain field with no listener. Only the TextView above reacts
    // to clicks in this area.
    target.llFragmentMainHelp = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_help, "field 'llFragmentMainHelp'", LinearLayout.class);
    target.rlFragmentMainSignal = Utils.findRequiredViewAsType(source, R.id.rl_fragment_main_signal, "field 'rlFragmentMainSignal'", RelativeLayout.class);
    target.llFragmentMainSignal = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_signal, "field 'llFragmentMainSignal'", LinearLayout.class);
    target.clothesBannerViewMain = Utils.findRequiredViewAsType(source, R.id.banner_view_main, "field 'clothesBannerViewMain'", ClothesBannerView.class);
    target.llFragmentMainConnected = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_connected, "field 'llFragmentMainConnected'", LinearLayout.class);
    // Same three steps as the help view: untyped lookup, type check into llMainAdd, then keep a
    // copy and attach a forwarding listener. Any new clickable view needs all of these, plus the
    // matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_main_add, "field 'llMainAdd' and method 'onViewClicked'");
    target.llMainAdd = Utils.castView(view, R.id.ll_main_add, "field 'llMainAdd'", LinearLayout.class);
    llMainAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The buy layout follows the same lookup, cast, store and listen pattern, and its clicks also
    // end in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_main_buy, "field 'llMainBuy' and method 'onViewClicked'");
    target.llMainBuy = Utils.castView(view, R.id.ll_main_buy, "field 'llMainBuy'", LinearLayout.class);
    llMainBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lly_no_binding_invisible must be a LinearLayout, while lly_no_binding on the next line is
    // checked as a RelativeLayout despite its name. Changing a layout tag in the XML requires
    // changing the class literal here, or the lookup throws.
    target.llyNoBindingInvisible = Utils.findRequiredViewAsType(source, R.id.lly_no_binding_invisible, "field 'llyNoBindingInvisible'", LinearLayout.class);
    target.llyNoBinding = Utils.findRequiredViewAsType(source, R.id.lly_no_binding, "field 'llyNoBinding'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvFragmentMainSignal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_signal, "field 'tvFragmentMainSignal'", TextView.class);
    target.tvMainUserName = Utils.findRequiredViewAsType(source, R.id.tv_main_user_name, "field 'tvMainUserName'", TextView.class);
    target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_location, "field 'tvMainLocation'", TextView.class);
    target.tvMainWeatherUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_main_weather_update_time, "field 'tvMainWeatherUpdateTime'", TextView.class);
    target.tvMainExerciseSuggest = Utils.findRequiredViewAsType(source, R.id.tv_main_exercise_suggest, "field 'tvMainExerciseSuggest'", TextView.class);
    target.tvMainWeather = Utils.findRequiredViewAsType(source, R.id.tv_main_weather, "field 'tvMainWeather'", TextView.class);
    target.tvMainTemperature = Utils.findRequiredViewAsType(source, R.id.tv_main_temperature, "field 'tvMainTemperature'", TextView.class);
    // These views are custom classes from the project's tool package. The class literal must match
    // the XML tag exactly or be a supertype of it for the cast check to pass.
    target.ivMainGatherState = Utils.findRequiredViewAsType(source, R.id.iv_main_gather_state, "field 'ivMainGatherState'", PortionRoundImageView.class);
    target.tvMainGatherState = Utils.findRequiredViewAsType(source, R.id.tv_main_gather_state, "field 'tvMainGatherState'", TextView.class);
    target.textSwitchView = Utils.findRequiredViewAsType(source, R.id.text_switch_view, "field 'textSwitchView'", TextSwitchView.class);
    target.tvCardMainTableEcgValue = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_ecg_value, "field 'tvCardMainTableEcgValue'", TextView.class);
    target.tvCardMainTableEcgTime = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_ecg_time, "field 'tvCardMainTableEcgTime'", TextView.class);
    target.tvCardMainTableAbnormalEcgValue = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_abnormal_ecg_value, "field 'tvCardMainTableAbnormalEcgValue'", TextView.class);
    target.tvCardMainTableAbnormalEcgTime = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_abnormal_ecg_time, "field 'tvCardMainTableAbnormalEcgTime'", TextView.class);
    target.tvCardMainTableStressValue = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_stress_value, "field 'tvCardMainTableStressValue'", TextView.class);
    target.tvCardMainTableStressTime = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_stress_time, "field 'tvCardMainTableStressTime'", TextView.class);
    target.tvCardMainTableFatiguedValue = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_fatigued_value, "field 'tvCardMainTableFatiguedValue'", TextView.class);
    target.tvCardMainTableFatiguedTime = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_fatigued_time, "field 'tvCardMainTableFatiguedTime'", TextView.class);
    // The sleep card has separate hour and minute value and unit TextViews. All four ids must
    // exist in the layout even when one of them is not shown.
    target.tvCardMainTableSleepValueH = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_sleep_value_h, "field 'tvCardMainTableSleepValueH'", TextView.class);
    target.tvCardMainTableSleepUnitH = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_sleep_unit_h, "field 'tvCardMainTableSleepUnitH'", TextView.class);
    target.tvCardMainTableSleepValueM = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_sleep_value_m, "field 'tvCardMainTableSleepValueM'", TextView.class);
    target.tvCardMainTableSleepUnitM = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_sleep_unit_m, "field 'tvCardMainTableSleepUnitM'", TextView.class);
    target.tvCardMainTableSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_sleep_time, "field 'tvCardMainTableSleepTime'", TextView.class);
    target.tvCardMainTableExerciseValue = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_exercise_value, "field 'tvCardMainTableExerciseValue'", TextView.class);
    target.tvCardMainTableExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_exercise_time, "field 'tvCardMainTableExerciseTime'", TextView.class);
    // Typed as the third-party Banner class, which is distinct from the project's
    // ClothesBannerView bound earlier.
    target.bvMainRemind = Utils.findRequiredViewAsType(source, R.id.bv_main_remind, "field 'bvMainRemind'", Banner.class);
    // The pull-to-refresh container, typed as SmartRefreshLayout from the SmartRefresh library.
    // Its id is camelCase rather than snake_case, and the lookup must use it as written.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivMainNight = Utils.findRequiredViewAsType(source, R.id.iv_main_night, "field 'ivMainNight'", ImageView.class);
    // Bound untyped like fragmentMainBar, so any View works at v_no_binding_bg.
    target.vNoBindingBg = Utils.findRequiredView(source, R.id.v_no_binding_bg, "field 'vNoBindingBg'");
    target.llNoBindingBg = Utils.findRequiredViewAsType(source, R.id.ll_no_binding_bg, "field 'llNoBindingBg'", LinearLayout.class);
    target.rlMainBarBg = Utils.findRequiredViewAsType(source, R.id.rl_main_bar_bg, "field 'rlMainBarBg'", RelativeLayout.class);
    target.rlFragmentMainBar = Utils.findRequiredViewAsType(source, R.id.rl_fragment_main_bar, "field 'rlFragmentMainBar'", RelativeLayout.class);
    // The gather-state row is clickable, while the image and text inside it (iv_main_gather_state
    // and tv_main_gather_state) were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.ll_main_gather_state, "field 'llMainGatherState' and method 'onViewClicked'");
    target.llMainGatherState = Utils.castView(view, R.id.ll_main_gather_state, "field 'llMainGatherState'", LinearLayout.class);
    llMainGatherStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMainCardMainTable = Utils.findRequiredViewAsType(source, R.id.ll_main_card_main_table, "field 'llMainCardMainTable'", LinearLayout.class);
    // Each of the six card layouts (ECG, abnormal ECG, stress, fatigued, sleep, exercise) is bound
    // as a RelativeLayout and made clickable. Their value, time and title TextViews are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.rl_card_main_table_ecg, "field 'rlCardMainTableEcg' and method 'onViewClicked'");
    target.rlCardMainTableEcg = Utils.castView(view, R.id.rl_card_main_table_ecg, "field 'rlCardMainTableEcg'", RelativeLayout.class);
    rlCardMainTableEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_main_table_abnormal_ecg, "field 'rlCardMainTableAbnormalEcg' and method 'onViewClicked'");
    target.rlCardMainTableAbnormalEcg = Utils.castView(view, R.id.rl_card_main_table_abnormal_ecg, "field 'rlCardMainTableAbnormalEcg'", RelativeLayout.class);
    rlCardMainTableAbnormalEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_main_table_stress, "field 'rlCardMainTableStress' and method 'onViewClicked'");
    target.rlCardMainTableStress = Utils.castView(view, R.id.rl_card_main_table_stress, "field 'rlCardMainTableStress'", RelativeLayout.class);
    rlCardMainTableStressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_main_table_fatigued, "field 'rlCardMainTableFatigued' and method 'onViewClicked'");
    target.rlCardMainTableFatigued = Utils.castView(view, R.id.rl_card_main_table_fatigued, "field 'rlCardMainTableFatigued'", RelativeLayout.class);
    rlCardMainTableFatiguedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_main_table_sleep, "field 'rlCardMainTableSleep' and method 'onViewClicked'");
    target.rlCardMainTableSleep = Utils.castView(view, R.id.rl_card_main_table_sleep, "field 'rlCardMainTableSleep'", RelativeLayout.class);
    rlCardMainTableSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_main_table_exercise, "field 'rlCardMainTableExercise' and method 'onViewClicked'");
    target.rlCardMainTableExercise = Utils.castView(view, R.id.rl_card_main_table_exercise, "field 'rlCardMainTableExercise'", RelativeLayout.class);
    rlCardMainTableExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Card titles and the remaining backgrounds are bound here, after the clickable cards. The
    // order of lookups has no effect on the result, because each one reads only from source.
    target.llMainBg = Utils.findRequiredViewAsType(source, R.id.ll_main_bg, "field 'llMainBg'", LinearLayout.class);
    target.tvCardMainTableEcgTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_ecg_title, "field 'tvCardMainTableEcgTitle'", TextView.class);
    target.tvCardMainTableAbnormalEcgTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_abnormal_ecg_title, "field 'tvCardMainTableAbnormalEcgTitle'", TextView.class);
    target.tvCardMainTableStressTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_stress_title, "field 'tvCardMainTableStressTitle'", TextView.class);
    target.tvCardMainTableFatiguedTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_fatigued_title, "field 'tvCardMainTableFatiguedTitle'", TextView.class);
    target.tvCardMainTableSleepTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_sleep_title, "field 'tvCardMainTableSleepTitle'", TextView.class);
    target.tvCardMainTableExerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_main_table_exercise_title, "field 'tvCardMainTableExerciseTitle'", TextView.class);
    target.mainBg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'mainBg'", LinearLayout.class);
    target.llMainStart = Utils.findRequiredViewAsType(source, R.id.ll_main_start, "field 'llMainStart'", LinearLayout.class);
    target.ivCardMainTableAbnormalEcg = Utils.findRequiredViewAsType(source, R.id.iv_card_main_table_abnormal_ecg, "field 'ivCardMainTableAbnormalEcg'", ImageView.class);
    target.ivCardMainTableEcg = Utils.findRequiredViewAsType(source, R.id.iv_card_main_table_ecg, "field 'ivCardMainTableEcg'", ImageView.class);
    target.qvMainBluetooth = Utils.findRequiredViewAsType(source, R.id.qv_main_bluetooth, "field 'qvMainBluetooth'", QuantityView.class);
    // Only this signal image is clickable. rl_fragment_main_signal, ll_fragment_main_signal and
    // tv_fragment_main_signal were bound earlier without listeners.
    view = Utils.findRequiredView(source, R.id.iv_main_signal, "field 'ivMainSignal' and method 'onViewClicked'");
    target.ivMainSignal = Utils.castView(view, R.id.iv_main_signal, "field 'ivMainSignal'", ImageView.class);
    ivMainSignalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMainAuthorizationInform = Utils.findRequiredViewAsType(source, R.id.ll_main_authorization_inform, "field 'llMainAuthorizationInform'", LinearLayout.class);
    // Clickable TextView inside the authorization area. The surrounding
    // ll_main_authorization_inform layout is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tv_main_to_deal_with, "field 'tvMainToDealWith' and method 'onViewClicked'");
    target.tvMainToDealWith = Utils.castView(view, R.id.tv_main_to_deal_with, "field 'tvMainToDealWith'", TextView.class);
    tvMainToDealWithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_fine_null and rl_fine_value are two separate clickable layouts, and both forward to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_fine_null, "field 'rlFineNull' and method 'onViewClicked'");
    target.rlFineNull = Utils.castView(view, R.id.rl_fine_null, "field 'rlFineNull'", RelativeLayout.class);
    rlFineNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFineValue = Utils.findRequiredViewAsType(source, R.id.tv_fine_value, "field 'tvFineValue'", TextView.class);
    target.tvFineContrast = Utils.findRequiredViewAsType(source, R.id.tv_fine_contrast, "field 'tvFineContrast'", TextView.class);
    target.tvFineTime = Utils.findRequiredViewAsType(source, R.id.tv_fine_time, "field 'tvFineTime'", TextView.class);
    target.tvFineState = Utils.findRequiredViewAsType(source, R.id.tv_fine_state, "field 'tvFineState'", TextView.class);
    // Bound after the four fine TextViews. The value layout still gets its own type check and
    // listener like the other clickable views.
    view = Utils.findRequiredView(source, R.id.rl_fine_value, "field 'rlFineValue' and method 'onViewClicked'");
    target.rlFineValue = Utils.castView(view, R.id.rl_fine_value, "field 'rlFineValue'", RelativeLayout.class);
    rlFineValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFineContrast = Utils.findRequiredViewAsType(source, R.id.iv_fine_contrast, "field 'ivFineContrast'", ImageView.class);
    target.llFineContrast = Utils.findRequiredViewAsType(source, R.id.ll_fine_contrast, "field 'llFineContrast'", LinearLayout.class);
    // Last lookups. If the constructor reaches this point, every field listed in unbind has been
    // assigned.
    target.cvNewMessage = Utils.findRequiredViewAsType(source, R.id.cv_new_message, "field 'cvNewMessage'", CircleView.class);
    target.rlNewMessage = Utils.findRequiredViewAsType(source, R.id.rl_new_message, "field 'rlNewMessage'", RelativeLayout.class);
  }

  /**
   * Must be called at most once, and only after the constructor has returned. Afterwards the
   * fragment's bound fields are null, so fragment code that touches them then will throw
   * NullPointerException.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind call ends here with IllegalStateException and changes nothing, because
    // this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a re-entrant or repeated unbind call hits the check
    // above instead of clearing twice.
    this.target = null;

    // Sets every bound field on the fragment back to null, one line per lookup in the constructor,
    // so the fragment holds no view objects after unbind.
    target.fragmentMainBar = null;
    target.mainIvBluetoothState = null;
    target.tvMainBluetoothState = null;
    target.tvFragmentMainSynchronization = null;
    target.tvFragmentMainHelp = null;
    target.llFragmentMainHelp = null;
    target.rlFragmentMainSignal = null;
    target.llFragmentMainSignal = null;
    target.clothesBannerViewMain = null;
    target.llFragmentMainConnected = null;
    target.llMainAdd = null;
    target.llMainBuy = null;
    target.llyNoBindingInvisible = null;
    target.llyNoBinding = null;
    target.llMain = null;
    target.tvFragmentMainSignal = null;
    target.tvMainUserName = null;
    target.tvMainLocation = null;
    target.tvMainWeatherUpdateTime = null;
    target.tvMainExerciseSuggest = null;
    target.tvMainWeather = null;
    target.tvMainTemperature = null;
    target.ivMainGatherState = null;
    target.tvMainGatherState = null;
    target.textSwitchView = null;
    target.tvCardMainTableEcgValue = null;
    target.tvCardMainTableEcgTime = null;
    target.tvCardMainTableAbnormalEcgValue = null;
    target.tvCardMainTableAbnormalEcgTime = null;
    target.tvCardMainTableStressValue = null;
    target.tvCardMainTableStressTime = null;
    target.tvCardMainTableFatiguedValue = null;
    target.tvCardMainTableFatiguedTime = null;
    target.tvCardMainTableSleepValueH = null;
    target.tvCardMainTableSleepUnitH = null;
    target.tvCardMainTableSleepValueM = null;
    target.tvCardMainTableSleepUnitM = null;
    target.tvCardMainTableSleepTime = null;
    target.tvCardMainTableExerciseValue = null;
    target.tvCardMainTableExerciseTime = null;
    target.bvMainRemind = null;
    target.refreshLayout = null;
    target.ivMainNight = null;
    target.vNoBindingBg = null;
    target.llNoBindingBg = null;
    target.rlMainBarBg = null;
    target.rlFragmentMainBar = null;
    target.llMainGatherState = null;
    target.llMainCardMainTable = null;
    target.rlCardMainTableEcg = null;
    target.rlCardMainTableAbnormalEcg = null;
    target.rlCardMainTableStress = null;
    target.rlCardMainTableFatigued = null;
    target.rlCardMainTableSleep = null;
    target.rlCardMainTableExercise = null;
    target.llMainBg = null;
    target.tvCardMainTableEcgTitle = null;
    target.tvCardMainTableAbnormalEcgTitle = null;
    target.tvCardMainTableStressTitle = null;
    target.tvCardMainTableFatiguedTitle = null;
    target.tvCardMainTableSleepTitle = null;
    target.tvCardMainTableExerciseTitle = null;
    target.mainBg = null;
    target.llMainStart = null;
    target.ivCardMainTableAbnormalEcg = null;
    target.ivCardMainTableEcg = null;
    target.qvMainBluetooth = null;
    target.ivMainSignal = null;
    target.llMainAuthorizationInform = null;
    target.tvMainToDealWith = null;
    target.rlFineNull = null;
    target.tvFineValue = null;
    target.tvFineContrast = null;
    target.tvFineTime = null;
    target.tvFineState = null;
    target.rlFineValue = null;
    target.ivFineContrast = null;
    target.llFineContrast = null;
    target.cvNewMessage = null;
    target.rlNewMessage = null;

    // Replacing each listener with null drops the anonymous DebouncingOnClickListener, and with it
    // the captured fragment. Nulling the stored copy then releases the view from this binding.
    // This uses the fourteen saved views, because the fragment's fields were cleared above.
    tvFragmentMainHelpView.setOnClickListener(null);
    tvFragmentMainHelpView = null;
    llMainAddView.setOnClickListener(null);
    llMainAddView = null;
    llMainBuyView.setOnClickListener(null);
    llMainBuyView = null;
    llMainGatherStateView.setOnClickListener(null);
    llMainGatherStateView = null;
    rlCardMainTableEcgView.setOnClickListener(null);
    rlCardMainTableEcgView = null;
    rlCardMainTableAbnormalEcgView.setOnClickListener(null);
    rlCardMainTableAbnormalEcgView = null;
    rlCardMainTableStressView.setOnClickListener(null);
    rlCardMainTableStressView = null;
    rlCardMainTableFatiguedView.setOnClickListener(null);
    rlCardMainTableFatiguedView = null;
    rlCardMainTableSleepView.setOnClickListener(null);
    rlCardMainTableSleepView = null;
    rlCardMainTableExerciseView.setOnClickListener(null);
    rlCardMainTableExerciseView = null;
    ivMainSignalView.setOnClickListener(null);
    ivMainSignalView = null;
    tvMainToDealWithView.setOnClickListener(null);
    tvMainToDealWithView = null;
    rlFineNullView.setOnClickListener(null);
    rlFineNullView = null;
    // Last of the fourteen pairs. Adding a clickable view in the constructor without a matching
    // pair here leaves its listener, and the fragment it captures, attached to that view.
    rlFineValueView.setOnClickListener(null);
    rlFineValueView = null;
  }
}
