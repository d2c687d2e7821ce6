/*
 * Drives the home screen: an unbound layout with a rotating product banner, or a dashboard of
 * health cards, weather, messages and device connection state. Data comes in three ways. Network
 * replies reach onNext and onError: code "300" fills the message carousel, and code "100" fills
 * the dashboard; that request is sent only after the location listener returns a city. App change
 * listeners and the broadcast receiver's history callback feed live device state, and the USB copy
 * and uncompress helpers feed progress text. LoadingConnectionState, setVisibility, rotateAnim and
 * history share the cached state, isFoll, isHistory and rotateAnimType fields to pick the header
 * icon, battery ring and status texts. onDestroy removes the App listeners, history callback, USB
 * schedules and receiver that initEventAndData set up.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getMainPage.BeanGetMainPage;
import com.beltaNor.dress.project.module.business.item.getMainPage.RequestGetMainPage;
import com.beltaNor.dress.project.module.business.item.queryMsgHome.BeanQueryMsgHome;
import com.beltaNor.dress.project.module.business.item.queryMsgHome.RequestQueryMsgHome;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.adapter.BluetoothConnectHelpAdapter;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.TorvoRoBroadcastReceiver;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.UsbIntentReceiver;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.map.GaoDeGPSUtils;
import com.beltaNor.dress.project.module.controller.service.transfer.ReadUsb;
import com.beltaNor.dress.project.module.controller.service.transfer.UsbUncompressUtils;
import com.beltaNor.dress.project.tool.appSetting.CommonUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.textSwitch.RollingTextAdapter;
import com.beltaNor.dress.project.tool.control.animation.textSwitch.TextSwitchView;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.circleProgress.QuantityView;
import com.beltaNor.dress.project.tool.control.combination.banner.ClothesBannerView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.control.imageView.PortionRoundImageView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.project.tool.utils.ImageUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment without a presenter: it builds its own requests with itself as the callback, and the
 * codes passed to work match the cases handled in onNext and onError.
 */
public class MainFragment extends BaseFragment<BaseRequest> {

    /**
     * Advert carousel, configured and started in onNext only when the main page reply carries at
     * least one advert.
     */
    @BindView(R.id.bv_main_remind)
    Banner bvMainRemind;
    /**
     * Red dot beside the message carousel, shown while the current message has a pushStatus other
     * than 2.
     */
    @BindView(R.id.cv_new_message)
    CircleView cvNewMessage;
    @BindView(R.id.tv_main_location)
    TextView tvMainLocation;
    @BindView(R.id.tv_main_weather_update_time)
    TextView tvMainWeatherUpdateTime;
    @BindView(R.id.tv_card_main_table_fatigued_title)
    TextView tvCardMainTableFatiguedTitle;
    @BindView(R.id.tv_card_main_table_fatigued_value)
    TextView tvCardMainTableFatiguedValue;
    @BindView(R.id.qv_main_bluetooth)
    QuantityView qvMainBluetooth;
    @BindView(R.id.tv_main_gather_state)
    TextView tvMainGatherState;
    @BindView(R.id.rl_new_message)
    RelativeLayout rlNewMessage;

    @BindView(R.id.rl_card_main_table_fatigued)
    RelativeLayout rlCardMainTableFatigued;
    @BindView(R.id.tv_card_main_table_fatigued_time)
    TextView tvCardMainTableFatiguedTime;

    @BindView(R.id.text_switch_view)
    TextSwitchView textSwitchView;

    @BindView(R.id.main_iv_bluetooth_state)
    ImageView mainIvBluetoothState;

    @BindView(R.id.tv_fragment_main_help)
    TextView tvFragmentMainHelp;
    @BindView(R.id.tv_fragment_main_synchronization)
    TextView tvFragmentMainSynchronization;
    @BindView(R.id.rl_fine_value)
    RelativeLayout rlFineValue;
    @BindView(R.id.rl_fine_null)
    RelativeLayout rlFineNull;
    @BindView(R.id.tv_fine_value)
    TextView tvFineValue;
    @BindView(R.id.tv_fine_state)
    TextView tvFineState;
    @BindView(R.id.tv_fine_time)
    TextView tvFineTime;
    @BindView(R.id.iv_fine_contrast)
    ImageView ivFineContrast;
    @BindView(R.id.tv_fine_contrast)
    TextView tvFineContrast;
    @BindView(R.id.ll_fine_contrast)
    LinearLayout llFineContrast;
    @BindView(R.id.ll_main_add)
    LinearLayout llMainAdd;
    @BindView(R.id.lly_no_binding)
    RelativeLayout llyNoBinding;


    @BindView(R.id.tv_main_user_name)
    TextView tvMainUserName;
    @BindView(R.id.tv_main_weather)
    TextView tvMainWeather;
    @BindView(R.id.tv_main_temperature)
    TextView tvMainTemperature;
    @BindView(R.id.iv_main_night)
    ImageView ivMainNight;
    @BindView(R.id.tv_main_exercise_suggest)
    TextView tvMainExerciseSuggest;
    @BindView(R.id.tv_main_to_deal_with)
    TextView tvMainToDealWith;
    @BindView(R.id.ll_main_authorization_inform)
    LinearLayout llMainAuthorizationInform;
    @BindView(R.id.fragment_main_bar)
    View fragmentMainBar;
    @BindView(R.id.tv_main_bluetooth_state)
    TextView tvMainBluetoothState;
    @BindView(R.id.tv_card_main_table_ecg_title)
    TextView tvCardMainTableEcgTitle;
    @BindView(R.id.tv_card_main_table_abnormal_ecg_title)
    TextView tvCardMainTableAbnormalEcgTitle;
    @BindView(R.id.tv_card_main_table_stress_title)
    TextView tvCardMainTableStressTitle;
    @BindView(R.id.tv_card_main_table_sleep_title)
    TextView tvCardMainTableSleepTitle;
    @BindView(R.id.tv_card_main_table_exercise_title)
    TextView tvCardMainTableExerciseTitle;


    @BindView(R.id.tv_card_main_table_ecg_value)
    TextView tvCardMainTableEcgValue;
    @BindView(R.id.iv_card_main_table_ecg)
    ImageView ivCardMainTableEcg;


    @BindView(R.id.tv_card_main_table_abnormal_ecg_value)
    TextView tvCardMainTableAbnormalEcgValue;


    @BindView(R.id.tv_card_main_table_abnormal_ecg_time)
    TextView tvCardMainTableAbnormalEcgTime;
    @BindView(R.id.tv_card_main_table_ecg_time)
    TextView tvCardMainTableEcgTime;
    @BindView(R.id.tv_card_main_table_sleep_time)
    TextView tvCardMainTableSleepTime;
    @BindView(R.id.tv_card_main_table_exercise_value)
    TextView tvCardMainTableExerciseValue;
    @BindView(R.id.tv_card_main_table_exercise_time)
    TextView tvCardMainTableExerciseTime;
    @BindView(R.id.main_bg)
    LinearLayout mainBg;
    @BindView(R.id.iv_main_signal)
    ImageView ivMainSignal;
    @BindView(R.id.tv_fragment_main_signal)
    TextView tvFragmentMainSignal;
    @BindView(R.id.ll_fragment_main_help)
    LinearLayout llFragmentMainHelp;
    @BindView(R.id.ll_fragment_main_connected)
    LinearLayout llFragmentMainConnected;
    @BindView(R.id.ll_fragment_main_signal)
    LinearLayout llFragmentMainSignal;
    @BindView(R.id.iv_card_main_table_abnormal_ecg)
    ImageView ivCardMainTableAbnormalEcg;
    @BindView(R.id.tv_card_main_table_sleep_value_h)
    TextView tvCardMainTableSleepValueH;
    @BindView(R.id.tv_card_main_table_sleep_unit_h)
    TextView tvCardMainTableSleepUnitH;
    @BindView(R.id.tv_card_main_table_sleep_value_m)
    TextView tvCardMainTableSleepValueM;
    @BindView(R.id.tv_card_main_table_sleep_unit_m)
    TextView tvCardMainTableSleepUnitM;
    @BindView(R.id.rl_fragment_main_signal)
    RelativeLayout rlFragmentMainSignal;
    @BindView(R.id.tv_card_main_table_stress_time)
    TextView tvCardMainTableStressTime;
    @BindView(R.id.tv_card_main_table_stress_value)
    TextView tvCardMainTableStressValue;
    @BindView(R.id.ll_main_bg)
    LinearLayout llMainBg;
    @BindView(R.id.rl_main_bar_bg)
    RelativeLayout rlMainBarBg;
    @BindView(R.id.v_no_binding_bg)
    View vNoBindingBg;
    @BindView(R.id.ll_no_binding_bg)
    LinearLayout llNoBindingBg;
    @BindView(R.id.ll_main_gather_state)
    LinearLayout llMainGatherState;
    @BindView(R.id.rl_fragment_main_bar)
    RelativeLayout rlFragmentMainBar;
    @BindView(R.id.iv_main_gather_state)
    PortionRoundImageView ivMainGatherState;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.rl_card_main_table_ecg)
    RelativeLayout rlCardMainTableEcg;
    @BindView(R.id.rl_card_main_table_abnormal_ecg)
    RelativeLayout rlCardMainTableAbnormalEcg;
    @BindView(R.id.rl_card_main_table_stress)
    RelativeLayout rlCardMainTableStress;
    @BindView(R.id.rl_card_main_table_sleep)
    RelativeLayout rlCardMainTableSleep;
    @BindView(R.id.rl_card_main_table_exercise)
    RelativeLayout rlCardMainTableExercise;
    @BindView(R.id.ll_main_card_main_table)
    LinearLayout llMainCardMainTable;
    @BindView(R.id.ll_main_buy)
    LinearLayout llMainBuy;
    @BindView(R.id.ll_main_start)
    LinearLayout llMainStart;
    @BindView(R.id.lly_no_binding_invisible)
    LinearLayout llyNoBindingInvisible;
    /**
     * Pull-to-refresh container. initMain installs its listener, and each pull calls refresh; the
     * chained main page reply or error ends the refresh indicator.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Product banner used only in the unbound layout. Autoplay starts in initNoBinding and
     * onResume and stops in onPause and onDestroy.
     */
    @BindView(R.id.banner_view_main)
    ClothesBannerView clothesBannerViewMain;

    /**
     * Y positions recorded by the authorization strip's touch listener: mPosY at finger down and
     * mCurPosY at the latest move. They are compared on finger up.
     */
    float mCurPosY;
    float mPosY;

    /**
     * Forwards the receiver's history progress to history(id, onId). It is created only once, even
     * if initEventAndData runs again.
     */
    TorvoRoBroadcastReceiver.OnHistory onHistory;
    /**
     * Last main page reply; it is replaced on every code "100" reply and is null if that reply
     * object was null.
     */
    public BeanGetMainPage beanGetMainPage;
    BeanQueryMsgHome beanQueryMsgHomes;
    UsbIntentReceiver usbIntentReceiver = new UsbIntentReceiver();
    BluetoothConnectHelpAdapter bluetoothConnectHelpAdapter;
    UpDateModuleDialog dialogBluetoothConnectHelp;
    UpDateModuleDialog upDateModuleDialog;
    /**
     * Whether the friend-authorization strip should show. The main page reply sets it, an upward
     * swipe clears it, and showWaitConfirmFriend applies it to the view.
     */
    public boolean waitConfirmFriend = false;
    /**
     * Backing list for rollingTextAdapter. onNext clears and refills this same list object, so the
     * adapter always reads current data.
     */
    List<BeanQueryMsgHome.DtoListBean> beanQueryMsgHomeList = new ArrayList<>();
    /**
     * Adverts for bvMainRemind, cleared on every main page reply before the new ones are added.
     */
    List<BeanGetMainPage.AdvListBean> advListBeans = new ArrayList<>();
    /**
     * Which layout has been set up: -1 before either init method, 0 after initNoBinding, 1 after
     * initMain. setVisibility writes the unbound texts only once it is no longer -1.
     */
    private int initialize = -1;


    /**
     * Switches the dashboard palette. True applies dark backgrounds, dark card shadows and white
     * text; false applies the themed backgrounds, white cards and dark text. Both branches must
     * touch the same views, or a view left out keeps the colours of the previous mode.
     */
    private void nightMode(boolean nightMode) {
        if (nightMode) {
            rlMainBarBg.setBackgroundColor(getResources().getColor(R.color.color_222327));
            vNoBindingBg.setBackgroundColor(getResources().getColor(R.color.color_222327));
            llMainBg.setBackgroundColor(getResources().getColor(R.color.color_222327));
            mainBg.setBackgroundColor(getResources().getColor(R.color.color_222327));
            llMainGatherState.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_303238_15));
            llMainAdd.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_222327_26));
            ivMainNight.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_weather_sunshine_night));
            llNoBindingBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_303238_26));
            rlFragmentMainBar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_2b2c2f_16));
            llMainCardMainTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_303238_15));
            rlCardMainTableEcg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_303238_8));
            rlCardMainTableAbnormalEcg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_303238_8));
            rlCardMainTableStress.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_303238_8));
            rlCardMainTableFatigued.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_303238_8));
            rlCardMainTableSleep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_303238_8));
            rlCardMainTableExercise.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_303238_8));
            tvFragmentMainSynchronization.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableEcgTitle.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableAbnormalEcgTitle.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableStressTitle.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableFatiguedTitle.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableSleepTitle.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableExerciseTitle.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableEcgValue.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableAbnormalEcgValue.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableStressValue.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableFatiguedValue.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableSleepValueH.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableSleepUnitH.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableSleepValueM.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableSleepUnitM.setTextColor(getResources().getColor(R.color.white));
            tvCardMainTableExerciseValue.setTextColor(getResources().getColor(R.color.white));
            // Sets the refresh header's colour pair to suit the dark background; the light branch
            // and initMain use the themed pair instead.
            refreshLayout.setPrimaryColorsId(R.color.color_222327, R.color.white);
        } else {
            rlMainBarBg.setBackgroundColor(getResources().getColor(R.color.theme_6b57fe));
            vNoBindingBg.setBackgroundColor(getResources().getColor(R.color.theme_6b57fe));
            mainBg.setBackgroundColor(getResources().getColor(R.color.white));
            llMainBg.setBackgroundColor(getResources().getColor(R.color.theme_6b57fe));
            llMainGatherState.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_ffffff_15));
            llMainAdd.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_theme_26));
            ivMainNight.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_weather_sunshine_daytime));
            llNoBindingBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_303238_26));
            rlFragmentMainBar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_624cff_16));
            llMainCardMainTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_ffffff_15));
            rlCardMainTableEcg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_ffffff_8));
            rlCardMainTableAbnormalEcg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_ffffff_8));
            rlCardMainTableStress.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_ffffff_8));
            rlCardMainTableFatigued.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_ffffff_8));
            rlCardMainTableSleep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_ffffff_8));
            rlCardMainTableExercise.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_ffffff_8));
            tvFragmentMainSynchronization.setTextColor(getResources().getColor(R.color.color_9284fe));
            tvCardMainTableEcgTitle.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableAbnormalEcgTitle.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableStressTitle.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableFatiguedTitle.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableSleepTitle.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableExerciseTitle.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableEcgValue.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableAbnormalEcgValue.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableStressValue.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableFatiguedValue.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableSleepValueH.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableSleepUnitH.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableSleepValueM.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableSleepUnitM.setTextColor(getResources().getColor(R.color.color_111111));
            tvCardMainTableExerciseValue.setTextColor(getResources().getColor(R.color.color_111111));
            refreshLayout.setPrimaryColorsId(R.color.theme_6b57fe, R.color.white);
        }


    }


    /**
     * The three App listeners live in fields because onDestroy must pass these same instances to
     * the matching delect methods.
     */
    OnChangeListener beanHrateDrawListener;
    OnChangeListener hrIntensityListener;
    OnChangeListener stateOnChangeListener;
    /**
     * Sets up views and registers the long-lived callbacks: App heart-rate, signal and
     * connection-state listeners, the broadcast history callback, the message carousel and the USB
     * progress helpers.
     */
    @Override
    protected void initEventAndData() {
        ivMainGatherState.setmBorderRadius(getContext().getResources().getDimension(R.dimen.padding_10));
        cvNewMessage.setColor(getResources().getColor(R.color.color_e50012));

        // Rounds the empty-state abnormal-ECG image with a radius from the padding_8 dimension.
        // The decoded source is recycled right after the result is set, so it must not be used
        // again below.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_card_main_abnormal_ecg_null);
        Bitmap bitmap1 = ImageUtils.toRoundCorner(bitmap, (int) getContext().getResources().getDimension(R.dimen.padding_8), 0x02);
        ivCardMainTableAbnormalEcg.setImageBitmap(bitmap1);
        bitmap.recycle();

        // On each heart-rate change, redraws the ECG card from App.getApp().hr rather than from
        // the callback's argument.
        beanHrateDrawListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                setBeanHrateDraw(App.getApp().hr);
            }
        };
        App.getApp().setBeanHrateDrawListener(beanHrateDrawListener);

        // On each signal change, restyles the signal badge through sethrIntensity with
        // App.getApp().hrIntensity.
        hrIntensityListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                sethrIntensity(App.getApp().hrIntensity);
            }
        };
        App.getApp().sethrIntensityListeners(hrIntensityListener);

        // The same callback instance is kept so delOnHistory in onDestroy removes what was
        // registered.
        if (onHistory == null) {
            onHistory = new TorvoRoBroadcastReceiver.OnHistory() {
                @Override
                public void history(long id, long onId) {
                    MainFragment.this.history(id, onId);

                }
            };

        }

        // From here on the broadcast receiver reports sync progress to history(); onDestroy
        // removes the callback with delOnHistory.
        TorvoRoBroadcastReceiver.getInstance().setOnHistory(onHistory);

        // On a connection change, history(0, 0) returns at once because id is 0, so only
        // LoadingConnectionState does work. Passing isMain false lets it skip an unchanged state
        // that has no voltage reading.
        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                MainFragment.this.history(0, 0);
                LoadingConnectionState(App.getApp().vol, App.getApp().state, false);
            }

        };
        // Draws the current connection state before the listener is registered, so the header is
        // right even if no change ever arrives.
        LoadingConnectionState(App.getApp().vol, App.getApp().state, false);
        App.getApp().setStateOnChangeListener(stateOnChangeListener);
        // The ECG card's animated image is loaded once here; afterwards sethrIntensity and
        // setVisibility only toggle its visibility.
        Glide.with(this)
                .load(R.mipmap.gif_main_ecg_oscillogram)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCardMainTableEcg);

        // Fixed ring styling. The fill colour is chosen per voltage in LoadingConnectionState.
        qvMainBluetooth.setTextColor(getContext().getResources().getColor(R.color.white));
        qvMainBluetooth.setContour(true);
        qvMainBluetooth.setCircleContourColor(getContext().getResources().getColor(R.color.color_7663ff));

        // Sizes the spacer view to the status bar height so the header content starts below the
        // bar. The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentMainBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        fragmentMainBar.setLayoutParams(layoutParams);


        // Swipe handling for the friend-authorization strip: finger down and move record Y
        // positions, and finger up compares them.
        llMainAuthorizationInform.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only an upward move of more than 25 pixels hides the strip and clears
                        // waitConfirmFriend; a downward move, or any move of 25 pixels or less,
                        // does nothing. Example: down at 200 and last move at 160 gives -40, so
                        // the strip is hidden.
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {

                        } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            waitConfirmFriend = false;
                            delNotification();
                        }
                        break;
                }
                // Returning true consumes every event; this keeps move and up events coming to
                // this listener after ACTION_DOWN.
                return true;
            }
        });
        // Carousel adapter over beanQueryMsgHomeList. It must be assigned before the setAdapter
        // call below, and onNext's "300" branch reattaches this same instance.
        rollingTextAdapter = new RollingTextAdapter() {

            @Override
            public int getCount() {
                return beanQueryMsgHomeList.size();
            }

            @Override
            public View getView(Context context, View parent, int position) {
                // A new item view is inflated for every position requested; none is reused.
                View view = View.inflate(context, R.layout.item_main_text_carousel, null);
                TextView mCoinSymbol = view.findViewById(R.id.tv_main_text_carousel);
                mCoinSymbol.setText(beanQueryMsgHomeList.get(position).getBody());
                TextView time = view.findViewById(R.id.tv_main_text_carousel_time);
                // The time line shows only for a non-null, non-empty push time, which onNext has
                // already reformatted.
                if (beanQueryMsgHomeList.get(position).getPushTime() != null &&
                        !beanQueryMsgHomeList.get(position).getPushTime().equals("")) {
                    time.setText(beanQueryMsgHomeList.get(position).getPushTime());
                    time.setVisibility(View.VISIBLE);
                } else {
                    time.setVisibility(View.GONE);
                }

                return view;
            }
        };

        // Runs as the carousel moves to an item. The red dot follows that item's pushStatus: shown
        // unless it is 2. An index outside the list is only logged.
        textSwitchView.setOnPlayListener(new TextSwitchView.OnPlayListener() {
            @Override
            public void onPlay(int index) {
                if (index < beanQueryMsgHomeList.size() && index >= 0) {
                    if (beanQueryMsgHomeList.get(index).getPushStatus() != 2) {
                        cvNewMessage.setVisibility(View.VISIBLE);
                    } else {
                        cvNewMessage.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("111111111111", "onPlay:闪退 ");
                }

            }
        });

        // Attaches the adapter and starts rotating. The list starts empty and is filled by the
        // first code "300" reply.
        textSwitchView.setAdapter(rollingTextAdapter);
        textSwitchView.startFlipping();
        // USB progress reporting is set up here, and only when a user is cached.
        registerUDiskReceiver();
    }

    RollingTextAdapter rollingTextAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * No presenter is used; requests are created directly with this fragment as their callback.
     */
    @Override
    protected BaseRequest getPresenter() {
        return null;
    }


    /**
     * Handles successful replies by request code: "300" fills the message carousel and "100" fills
     * the dashboard. Any other code is ignored.
     */
    @Override
    public void onNext(String requestCode, Object object) {

        switch (requestCode) {
            case "300":
                beanQueryMsgHomes = (BeanQueryMsgHome) object;
                // A null reply is treated like an empty list, and the list is cleared either way.
                List<BeanQueryMsgHome.DtoListBean> dtoList = beanQueryMsgHomes != null ? beanQueryMsgHomes.getDtoList() : null;
                beanQueryMsgHomeList.clear();

                // With no messages the list stays empty, but the adapter, flipping and message-row
                // visibility keep their previous settings.
                if (dtoList != null && dtoList.size() != 0) {
                    for (int index = 0; index < dtoList.size(); index++) {
                        BeanQueryMsgHome.DtoListBean dtoListBean = dtoList.get(index);
                        // Push times are parsed with DateUtil's date-time format and rewritten in
                        // place with CompareConstant.getFormattingData, so the carousel shows the
                        // reformatted text.
                        if (dtoListBean.getPushTime() != null && !dtoListBean.getPushTime().equals("")) {
                            Date d = DateUtil.getDateByDateTimeFormat(dtoListBean.getPushTime());
                            dtoListBean.setPushTime(CompareConstant.getFormattingData(d));
                        }

                        beanQueryMsgHomeList.add(dtoListBean);
                    }
                    // Reattaching the adapter makes the switch view pick up the refilled list.
                    textSwitchView.setAdapter(rollingTextAdapter);

                    // Status 0 hides the whole message row. Otherwise the red dot starts from the
                    // first item's pushStatus, and onPlay updates it as items rotate.
                    if (beanQueryMsgHomes.getStatus() == 0) {
                        rlNewMessage.setVisibility(View.GONE);
                    } else {
                        rlNewMessage.setVisibility(View.VISIBLE);
                        if (beanQueryMsgHomeList.get(0).getPushStatus() != 2) {
                            cvNewMessage.setVisibility(View.VISIBLE);
                        } else {
                            cvNewMessage.setVisibility(View.GONE);
                        }
                    }
                    // A single message stays still; two or more rotate.
                    if (beanQueryMsgHomeList.size() == 1) {

                        textSwitchView.stopFlipping();
                    } else {
                        textSwitchView.startFlipping();
                    }

                }

                break;
            case "100":

                // Skips the reply when the fragment is detached, since the body needs a context
                // and resources.
                if (getContext() != null) {

                    // Ends the pull-to-refresh animation as successful before the views are
                    // filled.
                    refreshLayout.finishRefresh(true);

                    beanGetMainPage = (BeanGetMainPage) object;
                    BeanGetMainPage.MainInfoBean mainInfo = null;
                    advListBeans.clear();

                    // A null reply skips the banner, adverts and authorization strip and leaves
                    // mainInfo null, which sends the cards to setNull below.
                    if (beanGetMainPage != null) {


                        final BeanGetMainPage.BannerBean banner = beanGetMainPage.getBanner();
                        if (banner != null) {
                            tvMainUserName.setText(banner.getWelcome());
                            tvMainWeatherUpdateTime.setText(banner.getClimaxUpdateTime());
                            tvMainExerciseSuggest.setText(banner.getSugWeather());
                            tvMainWeather.setText(banner.getWeather());
                            tvMainTemperature.setText(banner.getTemperature() + "°c");

                            // Forces a full redraw of the connection header (isMain true bypasses
                            // the unchanged-state shortcut) once the banner texts are written.
                            LoadingConnectionState(App.getApp().vol, App.getApp().state, true);
                        }
                        mainInfo = beanGetMainPage.getMainInfo();

                        // Adverts are appended to the list cleared above. A null list leaves it
                        // empty, so the advert banner is not reconfigured below.
                        if (beanGetMainPage.getAdvList() != null) {
                            advListBeans.addAll(beanGetMainPage.getAdvList());
                        }
                        // The weather image from the reply replaces the default day or night icon.
                        Glide.with(this)
                                .load(beanGetMainPage.getWeatherImage())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainNight);
                        // The reply decides whether the authorization strip shows, overriding any
                        // earlier swipe.
                        waitConfirmFriend = beanGetMainPage.isWaitConfirmFriend();
                        showWaitConfirmFriend();
                    }
                    // Fills each card. A zero value, or "0.00" for distance, means no data: the
                    // card shows a placeholder and a fixed hint instead of a number.
                    if (mainInfo != null) {
                        String exerciseDate = "";

                        exerciseDate = getDate(new Date());

                        // The abnormal-ECG card is always reset to 0, with its empty-state image,
                        // colours, background and hint; no mainInfo field is read for it.
                        tvCardMainTableAbnormalEcgValue.setTextColor(getContext().getResources().getColor(R.color.color_222222));
                        tvCardMainTableAbnormalEcgTitle.setTextColor(getContext().getResources().getColor(R.color.color_222222));
                        tvCardMainTableAbnormalEcgTime.setTextColor(getContext().getResources().getColor(R.color.color_999999));

                        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_card_main_abnormal_ecg_null);
                        Bitmap bitmap1 = ImageUtils.toRoundCorner(bitmap, (int) getContext().getResources().getDimension(R.dimen.padding_8), 0x02);
                        ivCardMainTableAbnormalEcg.setImageBitmap(bitmap1);
                        bitmap.recycle();

                        rlCardMainTableAbnormalEcg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shadow_ffffff_8));
                        tvCardMainTableAbnormalEcgValue.setText(0 + "");
                        tvCardMainTableAbnormalEcgTime.setText(getString(R.string.main_abnormal_null_date));


                        // Stress and fatigue treat 0 as no data. For example, getMentalStress() 0
                        // shows SyConfig.getNull() and the empty hint, while 45 shows "45" and the
                        // reply's tips text.
                        if (mainInfo.getMentalStress() == 0) {

                            tvCardMainTableStressValue.setText(SyConfig.getNull());
                            tvCardMainTableStressTime.setText(getString(R.string.main_stress_null_date));
                        } else {
                            tvCardMainTableStressValue.setText(String.valueOf(mainInfo.getMentalStress()));
                            tvCardMainTableStressTime.setText(mainInfo.getMentalStressTips());
                        }

                        // The ECG time shows today's date only while the device is connected
                        // (state 2), isFoll is non-zero and a heart rate is known.
                        // setBeanHrateDraw uses the same test.
                        if (App.getApp().state == 2 && App.getApp().isFoll != 0 && App.getApp().hr != 0) {
                            tvCardMainTableEcgTime.setText(getDate(new Date()));
                        } else {
                            tvCardMainTableEcgTime.setText("");
                        }


                        if (mainInfo.getPhysicalFatigue() == 0) {

                            tvCardMainTableFatiguedValue.setText(SyConfig.getNull());
                            tvCardMainTableFatiguedTime.setText(getString(R.string.main_fatigued_null_date));
                        } else {
                            tvCardMainTableFatiguedValue.setText(String.valueOf(mainInfo.getPhysicalFatigue()));
                            tvCardMainTableFatiguedTime.setText(mainInfo.getPhysicalFatigueTips());
                        }


                        // Distance is compared as a string, so only exactly "0.00" counts as none;
                        // any other text, such as "0", is shown as the value.
                        if (mainInfo.getDistanceToday().equals("0.00")) {

                            tvCardMainTableExerciseValue.setText("0");
                            tvCardMainTableExerciseTime.setText(getString(R.string.main_step_null_date));

                        } else {
                            tvCardMainTableExerciseValue.setText(String.valueOf(mainInfo.getDistanceToday()));
                            tvCardMainTableExerciseTime.setText(exerciseDate);
                        }
                        // Sleep arrives in minutes; setTableSleep splits it into hours and
                        // minutes.
                        setTableSleep(mainInfo.getSleep());
                    } else {

                        // With no main info, every card shows placeholders.
                        setNull();
                    }

                    // The banner is configured only when adverts exist; with none it keeps any
                    // earlier images and playback.
                    if (advListBeans.size() != 0) {
                        bvMainRemind.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, final ImageView imageView) {
                                //Glide 加载图片简单用法
                                BeanGetMainPage.AdvListBean beanAdvList = (BeanGetMainPage.AdvListBean) path;
                                // Each path handed to the loader is an AdvListBean from
                                // advListBeans, so this cast holds as long as setImages is given
                                // that list.
                                Glide.with(MainFragment.this.getActivity()).load(beanAdvList.getImage()).into(imageView);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ButtonUtils.isValidClick(imageView.getId())) {
                                            // A tap opens the web view route with the advert's
                                            // redirect URL, but only when ButtonUtils.isValidClick
                                            // accepts the image's id.
                                            new DefaultUriRequest(getContext(), "/web_view_info").putExtra("url", beanAdvList.getRedirectUrl()).start();
                                        }
                                    }
                                });
                            }
                        });
                        bvMainRemind.setImages(advListBeans);
                        // Each advert stays for 3000 ms before the banner moves on.
                        bvMainRemind.setDelayTime(3000);
                        bvMainRemind.setIndicatorGravity(6);
                        bvMainRemind.start();
                    }
                }
                break;


        }

    }

    /**
     * Shows App's current heart rate under the same connected test used for the ECG time in
     * onNext, and stamps today's date. Otherwise it shows the placeholder and leaves the time text
     * as it was.
     */
    private void setBeanHrateDraw(int endHr) {
        if (App.getApp().state == 2 && App.getApp().isFoll != 0 && App.getApp().hr != 0) {
            tvCardMainTableEcgValue.setText("" + App.getApp().hr);
            tvCardMainTableEcgTime.setText(getDate(new Date()));
        } else {
            tvCardMainTableEcgValue.setText(SyConfig.getNull());
        }
    }


    /**
     * Formats a date with the pattern MM-dd, then passes that text to LocaleUtils.getDateMonth for
     * display.
     */
    private String getDate(Date date) {
        return LocaleUtils.getDateMonth(DateUtil.dateSimpleFormat(date, new SimpleDateFormat("MM-dd")));
    }

    /**
     * Renders a sleep duration in minutes across four views: hour value, hour unit, minute value
     * and minute unit. Zero shows "--" in the hour value and hides the other three. Otherwise any
     * part that is zero is hidden, and the hint text is the same in both cases.
     */
    private void setTableSleep(int sleep) {
        if (sleep == 0) {
            tvCardMainTableSleepValueH.setText("--");
            tvCardMainTableSleepValueH.setVisibility(View.VISIBLE);
            tvCardMainTableSleepUnitH.setVisibility(View.GONE);
            tvCardMainTableSleepValueM.setVisibility(View.GONE);
            tvCardMainTableSleepUnitM.setVisibility(View.GONE);
            tvCardMainTableSleepTime.setText(getString(R.string.main_sleep_null_date));
        } else {
            tvCardMainTableSleepTime.setText(getString(R.string.main_sleep_null_date));

            // Example: 135 minutes gives h = 2 and m = 15, so both parts show. 120 shows 2 hours
            // with the minute part hidden, and 45 hides the hour part.
            int h = sleep / 60;

            if (h != 0) {
                tvCardMainTableSleepValueH.setText(String.valueOf(h));
                tvCardMainTableSleepValueH.setVisibility(View.VISIBLE);
                tvCardMainTableSleepUnitH.setVisibility(View.VISIBLE);
            } else {
                tvCardMainTableSleepValueH.setVisibility(View.GONE);
                tvCardMainTableSleepUnitH.setVisibility(View.GONE);
            }

            int m = sleep % 60;
            if (m != 0) {
                tvCardMainTableSleepValueM.setText(String.valueOf(m));
                tvCardMainTableSleepValueM.setVisibility(View.VISIBLE);
                tvCardMainTableSleepUnitM.setVisibility(View.VISIBLE);
            } else {
                tvCardMainTableSleepValueM.setVisibility(View.GONE);
                tvCardMainTableSleepUnitM.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Puts the health cards into their empty state when the reply has no mainInfo or the main page
     * request fails. It is skipped when detached, because getString needs a context.
     */
    private void setNull() {
        if (getContext() != null) {
            tvCardMainTableAbnormalEcgValue.setText(SyConfig.getNull());
            tvCardMainTableStressValue.setText(SyConfig.getNull());
            tvCardMainTableFatiguedValue.setText(SyConfig.getNull());
            tvCardMainTableFatiguedValue.setText(SyConfig.getNull());
            // Sleep goes through setTableSleep(0) so its four views get the same layout as a zero
            // reading.
            setTableSleep(0);
            tvCardMainTableExerciseValue.setText(SyConfig.getNull());
            Date now = new Date();
            String dateMouth = getDate(now);

            tvCardMainTableEcgTime.setText(getString(R.string.main_ecg_null_date));
            tvCardMainTableAbnormalEcgTime.setText(getString(R.string.main_abnormal_null_date));
            tvCardMainTableStressTime.setText(getString(R.string.main_stress_null_date));
            tvCardMainTableFatiguedTime.setText(getString(R.string.main_fatigued_null_date));
            tvCardMainTableExerciseTime.setText(getString(R.string.main_step_null_date));
        }
    }

    /**
     * Shows the unbound layout with a two-image product banner and an add-device prompt. It
     * returns early if the unbound layout is already visible, so repeated calls do not rebuild the
     * banner.
     */
    public void initNoBinding() {
        if (llyNoBindingInvisible.getVisibility() == View.VISIBLE) {
            return;
        }
        // Marks the unbound layout as set up, which lets setVisibility write the unbound texts
        // from now on.
        initialize = 0;
        Log.d("111111111111111", "initNoBinding: ");
        llMain.setVisibility(View.GONE);
        llyNoBinding.setVisibility(View.VISIBLE);
        llyNoBindingInvisible.setVisibility(View.VISIBLE);
        // Banner entries are drawable resource ids, and the loader below casts each path back to
        // int.
        List<Object> data = new ArrayList<>();
        data.add(R.mipmap.icon_ecg_clothing);
        data.add(R.mipmap.icon_ecg_bra);
        clothesBannerViewMain.setImageLoader(new ClothesBannerView.ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, (int) path));
            }
        });

        clothesBannerViewMain.setImageUrlData(data);
        // Autoplay starts only while the unbound container is visible, which the lines above have
        // just ensured.
        if (llyNoBinding.getVisibility() == View.VISIBLE) {
            clothesBannerViewMain.startAutoPlay();
        }
        tvMainBluetoothState.setText(getString(R.string.device_unbound));
        tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
        tvFragmentMainSynchronization.setText(getString(R.string.add_equipments_tips));

    }

    /**
     * Switches to the dashboard, once: if the main layout is already visible it returns early. It
     * may offer the battery-settings dialog, then runs the first refresh and installs the
     * pull-to-refresh listener.
     */
    public void initMain() {
        if (llMain.getVisibility() == View.VISIBLE) {
            return;
        }
        initialize = 1;
        llyNoBinding.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        llyNoBindingInvisible.setVisibility(View.INVISIBLE);
        // The battery-settings dialog is offered before the first refresh. It keeps appearing
        // until the user answers it once.
        showUpDateModuleDialog();
        refresh();
        refreshLayout.setPrimaryColorsId(R.color.theme_6b57fe, R.color.white);
        refreshLayout.setEnableLoadMore(false);
        // Each pull repeats refresh; load-more is disabled, so only pull-down does anything.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

    }

    /**
     * Starts one refresh cycle. It asks for a location fix, whose callback then sends the main
     * page request (code "100"), and sends the message request (code "300") right away.
     */
    public void refresh() {
        // The location listener removes itself after its first result, so refresh must register it
        // again every time.
        GaoDeGPSUtils.getInstance().setAMapLocationListener(mLocationListener);
        GaoDeGPSUtils.getInstance().startLocation(true);

        // Marks messages as requested, so onResume does not send a second code "300" request.
        updateMessage = 1;
        new RequestQueryMsgHome(this).work("300");
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The device SDK is started only when the phone has a Bluetooth adapter and it is on. The
        // host activity must be MainActivity for the cast; before the fragment is attached (the
        // network callback in MainActivity's start) the device reply starts it instead.
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() && isAdded()) {
                ((MainActivity) getActivity()).startSDK();
            }
        }

    }


    /**
     * Offers the battery-settings dialog while the "toBattery" preference is false. Both buttons
     * set the preference, so once either is tapped the dialog is not offered again; one button
     * only closes it, and the other also calls CommonUtils.toBattery. Nothing is shown when
     * CommonUtils.isTargetActivityFinded returns false for the context.
     */
    private void showUpDateModuleDialog(){
        if (!SharePreferenceUtil.getBoolean("toBattery", false)) {
            if(CommonUtils.isTargetActivityFinded(getContext())) {
                upDateModuleDialog = new UpDateModuleDialog(getContext(), R.layout.dialog_to_battery, R.style.CenteredDialogStyle);
                // Tapping outside cannot close the dialog, so the user has to pick one of the two
                // buttons.
                upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        upDateModuleDialog.setCanceledOnTouchOutside(false);
                    }
                });
                upDateModuleDialog.show();
                TextView tvUpdate = upDateModuleDialog.findViewById(R.id.tv_module_update);
                tvUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharePreferenceUtil.putBoolean("toBattery", true);
                        upDateModuleDialog.dismiss();
                    }
                });
                TextView tvTemporarilyNotUpdate = upDateModuleDialog.findViewById(R.id.tv_module_temporarily_not_update);
                tvTemporarilyNotUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharePreferenceUtil.putBoolean("toBattery", true);
                        CommonUtils.toBattery(getContext());
                        upDateModuleDialog.dismiss();
                    }
                });
                // Clearing the field on dismiss lets onDestroy skip a dialog that is already
                // closed.
                upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        upDateModuleDialog = null;
                    }
                });
            }else {
                SharePreferenceUtil.getBoolean("toBattery", true);
            }
        }
    }

    /**
     * Last connection state and isFoll drawn by LoadingConnectionState, used to skip redraws that
     * would change nothing. setVisibility's connected test also reads this state field.
     */
    private int state = 0, isFoll = 0;
    /**
     * Which help content the help link opens: 1 when disconnected, 2 when connected with isFoll 0,
     * otherwise 0. For 0, showBluetoothConnectHelpDialog returns without a dialog.
     */
    private int isOpen = 0;
    /**
     * Message code for the delayed reset of the sync display in handler.
     */
    private static final int STATE = 4;

    /**
     * Redraws the device header from a voltage (-1 when unknown), a connection state (cases 0 to 3
     * below) and isMain, which forces a redraw. It stores the state, recomputes visibility, picks
     * the icon animation and battery ring, sets isOpen, and chooses the collection status image
     * and text.
     */
    private void LoadingConnectionState(int vol, int state, boolean isMain) {
        Log.d("111111111111111", "state: " + state);
        // Skips the redraw only when state and isFoll are unchanged, no voltage is given and the
        // call is not forced. For example, a repeated state 2 with vol 80 still redraws, so the
        // ring updates.
        if (this.state == state && this.isFoll == App.getApp().isFoll
                && vol == -1 && !isMain) {
            return;
        }
        Log.d("111111111111111", "过state: " + state);
        this.state = state;
        this.isFoll = App.getApp().isFoll;

        // setVisibility runs after the fields are stored because its connected test reads
        // this.state.
        setVisibility();
        switch (state) {
            case 0:
                mainIvBluetoothState.setVisibility(View.VISIBLE);
                qvMainBluetooth.setVisibility(View.GONE);
                rotateAnim(0);
                break;
            case 1:
                tvMainBluetoothState.setText(getString(R.string.connecting) + "...");
                Log.d("222222222222", "tvMainBluetoothState: " + getString(R.string.connecting));
                rotateAnim(1);
                break;
            case 2:
                rotateAnim(0);
                // With a known voltage, the battery ring replaces the static icon. During a
                // history sync the animated icon stays instead.
                if (vol != -1) {
                    if (isHistory) {
                        mainIvBluetoothState.setVisibility(View.VISIBLE);
                        qvMainBluetooth.setVisibility(View.GONE);
                    } else {
                        qvMainBluetooth.setVisibility(View.VISIBLE);
                        mainIvBluetoothState.setVisibility(View.GONE);
                    }


                    // Ring colour bands are 30 and above, 10 to 29, and below 10; for example, vol
                    // 25 takes the middle colour. The ring's progress is set to the raw voltage.
                    if (vol >= 30) {
                        qvMainBluetooth.setCircleColor(getResources().getColor(R.color.color_6dd400));
                    } else if (vol < 30 && vol >= 10) {
                        qvMainBluetooth.setCircleColor(getResources().getColor(R.color.color_FEAF01));
                    } else {
                        qvMainBluetooth.setCircleColor(getResources().getColor(R.color.color_ff6547));
                    }
                    qvMainBluetooth.setProcess(vol);
                } else {
                    mainIvBluetoothState.setVisibility(View.VISIBLE);
                    qvMainBluetooth.setVisibility(View.GONE);
                }

                break;
            case 3:
                tvMainBluetoothState.setText(getString(R.string.is_scanning) + "...");
                Log.d("222222222222", "tvMainBluetoothState: " + getString(R.string.is_scanning));
                rotateAnim(1);
                break;

        }
        // isOpen records which help content suits the current state, for the help link's click
        // handler.
        if (state == 0) {
            isOpen = 1;
        } else if (state == 2) {
            if (App.getApp().isFoll == 0) {
                isOpen = 2;
            } else {
                isOpen = 0;
            }
        } else {
            isOpen = 0;
        }


        Log.d("222222222222", "state: " + state + (state != 2) + " isFoll:" + isFoll + (isFoll != 1) + " :" + ((state != 2) && (isFoll != 1)));
        // Collection status in priority order: not connected; then low power (a known voltage of
        // 30 or less); then collecting when isFoll is 1; otherwise not collecting. Example: state
        // 2 with vol 20 shows low power even when isFoll is 1.
        if (state != 2) {
            Glide.with(this)
                    .load(R.mipmap.icon_main_ecg_no_gather)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainGatherState);
            tvMainGatherState.setText(getString(R.string.main_collect_unfinished));
        } else if (vol <= 30 && vol != -1) {
            Glide.with(this)
                    .load(R.mipmap.icon_main_ecg_low_power)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainGatherState);
            tvMainGatherState.setText(getString(R.string.low_power));
        } else if (isFoll == 1) {
            ivMainGatherState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_main_ecg_gather));
            tvMainGatherState.setText(getString(R.string.main_collect_underway));
        } else {
            Glide.with(this)
                    .load(R.mipmap.icon_main_ecg_no_gather)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainGatherState);
            tvMainGatherState.setText(getString(R.string.main_collect_unfinished));
        }

    }

    /**
     * Image type currently loaded into the connection icon: 0 static loop, 1 connecting animation,
     * 2 history animation.
     */
    int rotateAnimType = 0;

    /**
     * Loads the icon for a type through Glide only when the type differs from the current one, so
     * frequent state updates do not restart the animation. Types outside 0 to 2 load nothing but
     * are still recorded.
     */
    public void rotateAnim(int type) {
        if (rotateAnimType != type) {
            switch (type) {
                case 0:
                    Glide.with(this)
                            .load(R.mipmap.icon_main_loop)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mainIvBluetoothState);
                    break;
                case 1:
                    Glide.with(this)
                            .load(R.mipmap.gif_main_connect)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mainIvBluetoothState);
                    break;
                case 2:
                    Glide.with(this)
                            .load(R.mipmap.gif_main_history)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mainIvBluetoothState);
                    break;
            }
            rotateAnimType = type;
        }
    }

    /**
     * 0 means messages should be fetched on the next onResume. refresh sets it to 1, and the
     * message-center click sets it back to 0 so returning from there fetches again.
     */
    private int updateMessage = 0;

    /**
     * Restarts the product banner when the unbound layout is visible, fetches messages if they are
     * marked stale, and reapplies the authorization strip.
     */
    @Override
    public void onResume() {
        if (llyNoBinding.getVisibility() == View.VISIBLE) {
            clothesBannerViewMain.startAutoPlay();
        }
        if (updateMessage == 0) {
            updateMessage = 1;
            new RequestQueryMsgHome(this).work("300");

        }

        super.onResume();
        // Reapplied on every resume so the strip matches the current waitConfirmFriend value.
        showWaitConfirmFriend();
    }

    /**
     * Shows or hides the authorization strip from waitConfirmFriend; each helper changes
     * visibility only when it differs.
     */
    public void showWaitConfirmFriend() {
        Log.e("GTIntentService", "执行 showNotification " + waitConfirmFriend);
        if (waitConfirmFriend) {
            showNotification();
        } else {
            delNotification();
        }
    }

    public void delNotification() {

        if (llMainAuthorizationInform.getVisibility() != View.GONE) {
            llMainAuthorizationInform.setVisibility(View.GONE);
        }

    }

    public void showNotification() {
        if (llMainAuthorizationInform.getVisibility() != View.VISIBLE) {
            llMainAuthorizationInform.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Removes what this fragment registered elsewhere: USB progress callbacks, the three App
     * listeners, the history callback and the USB receiver. It also stops the carousel and banner
     * and dismisses an open battery dialog. Callbacks left in place would keep writing to this
     * fragment's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        // The USB schedules are cleared only if registerUDiskReceiver got far enough to set
        // readUsb.
        if (readUsb != null) {
            readUsb.setSchedule(null);
            UsbUncompressUtils.getInstance().setSchedule(null);
        }
        textSwitchView.stopFlipping();
        if (upDateModuleDialog != null) {
            upDateModuleDialog.dismiss();
        }
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        App.getApp().delectBeanHrateDrawListener(beanHrateDrawListener);
        App.getApp().delecthrIntensityListeners(hrIntensityListener);
        TorvoRoBroadcastReceiver.getInstance().delOnHistory(onHistory);
        if (clothesBannerViewMain != null)
            clothesBannerViewMain.stopAutoPlay();
        // unregisterReceiver throws if the receiver was never registered (no cached user, or
        // readUsb.init() returned false), so the exception is caught and logged.
        try {
            Log.d("usbIntentReceiver", "MainonDestroy: 关闭usbIntentReceiver");
            getActivity().unregisterReceiver(usbIntentReceiver);
        } catch (Exception e) {
            Log.d("usbIntentReceiver", "MainonDestroy: 关闭usbIntentReceiver异常" + e.toString());
        }

        super.onDestroy();
    }

    /**
     * Stops the product banner while the fragment is paused; onResume restarts it if the unbound
     * layout is showing.
     */
    @Override
    public void onPause() {
        if (clothesBannerViewMain != null)
            clothesBannerViewMain.stopAutoPlay();
        super.onPause();
    }

    float multiple = 8;
    /**
     * True while a device history sync is on screen. history sets it; the STATE handler and a
     * disconnected setVisibility call clear it.
     */
    private boolean isHistory = false;

    /**
     * Receives the fix started by refresh, then sends the main page request with a city. A good
     * fix stores and shows the new city, while a failed one shows the stored city or the default.
     * The listener removes itself on its first call, even when the location is null.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                //解析定位结果
                if (location.getErrorCode() == 0) {
                    city = location.getCity();
                    SharePreferenceUtil.putString("city", city);
                    tvMainLocation.setText(city);
                } else {
                    // This local variable shadows the field, so a failed fix only changes the text
                    // shown. The request below still sends the field city: the last good city, or
                    // the default.
                    String city = SharePreferenceUtil.getString("city", "上海");
                    tvMainLocation.setText(city);
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
            GaoDeGPSUtils.getInstance().delectAMapLocationListener(mLocationListener);
            // The main page request carries the current time from DateUtil.getDateTimeFormat and
            // the city; its reply comes back as code "100".
            new RequestGetMainPage(MainFragment.this).work("100", DateUtil.getDateTimeFormat(new Date()), city);
        }
    };
    /**
     * City sent with the main page request; it holds a fixed default until a location fix
     * succeeds.
     */
    String city = "上海";


    /**
     * Only a main page failure is handled: the refresh indicator ends as failed and the cards show
     * placeholders. A failed message request leaves the carousel unchanged.
     */
    @Override
    public void onError(String requestCode, ResponseException exception) {
        switch (requestCode) {
            case "100":
                refreshLayout.finishRefresh(false);
                setNull();
                break;
        }
    }

    /**
     * Handles the STATE message posted 4000 ms after a history sync completes or while the device
     * is not connected. It ends the sync display and restores the normal header.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATE:
                    // The message can arrive after the fragment is detached, so views are touched
                    // only while an activity is attached.
                    if (getActivity() != null) {
                        isHistory = false;
                        rotateAnim(0);
                        tvFragmentMainSynchronization.setText("");
                        setVisibility();
                        // While still connected, the battery ring takes the static icon's place
                        // again.
                        if (App.getApp().state == 2) {
                            mainIvBluetoothState.setVisibility(View.GONE);
                            qvMainBluetooth.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }

        }
    };


    /**
     * Last state code reported by whichever USB callback, copy or uncompress, reported most
     * recently.
     */
    private int readState = -1;

    /**
     * Routes taps on the cards and header items; each branch acts only when
     * ButtonUtils.isValidClick accepts the view's id. The abnormal-ECG, sleep, fatigue and stress
     * pages get today's date from DateUtil.getDateFormat as the "date" extra.
     */
    @OnClick({R.id.ll_main_buy, R.id.tv_main_to_deal_with, R.id.tv_fragment_main_help,
            R.id.ll_main_add, R.id.iv_main_signal, R.id.rl_card_main_table_fatigued, R.id.rl_card_main_table_abnormal_ecg, R.id.rl_fine_value, R.id.rl_fine_null, R.id.rl_card_main_table_ecg, R.id.rl_card_main_table_sleep, R.id.rl_card_main_table_stress,
            R.id.rl_card_main_table_exercise, R.id.ll_main_gather_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card_main_table_ecg:
                if (ButtonUtils.isValidClick(R.id.rl_card_main_table_ecg)) {
                    new DefaultUriRequest(getContext(), "/create_main_ecg").start();
                }
                break;
            case R.id.rl_card_main_table_abnormal_ecg:
                if (ButtonUtils.isValidClick(R.id.rl_card_main_table_abnormal_ecg)) {
                    new DefaultUriRequest(getContext(), "/create_heart_abnormal").putExtra("date", DateUtil.getDateFormat(new Date())).start();
                }
                break;
            case R.id.rl_card_main_table_sleep:
                if (ButtonUtils.isValidClick(R.id.rl_card_main_table_sleep)) {
                    new DefaultUriRequest(getContext(), "/create_sleep").putExtra("date", DateUtil.getDateFormat(new Date())).start();
                }
                break;
            case R.id.rl_card_main_table_exercise:
                if (ButtonUtils.isValidClick(R.id.rl_card_main_table_exercise)) {
                    new DefaultUriRequest(getContext(), "/create_exercise_date_list").start();
                }
                break;
            case R.id.ll_main_buy:
                //商城
                if (ButtonUtils.isValidClick(R.id.ll_main_buy)) {
                    // The shop opens in the in-app web view route with a fixed URL.
                    new DefaultUriRequest(getContext(), "/web_view_info").
                            putExtra("url", "https://shop.example").start();
                }
                break;
            case R.id.iv_main_signal:
                if (ButtonUtils.isValidClick(R.id.iv_main_signal)) {
                    // Only intensities -3, -2 and -1 open a dialog; for any other value
                    // showSignalDialog returns at once.
                    showSignalDialog(App.getApp().hrIntensity);

                }
                break;

            case R.id.rl_card_main_table_fatigued:
                if (ButtonUtils.isValidClick(R.id.rl_card_main_table_fatigued)) {
                    new DefaultUriRequest(getContext(), "/create_physical_fatigue").putExtra("date", DateUtil.getDateFormat(new Date())).start();
                }
                break;
            case R.id.rl_card_main_table_stress:
                if (ButtonUtils.isValidClick(R.id.rl_card_main_table_stress)) {
                    new DefaultUriRequest(getContext(), "/create_spirit_details").putExtra("date", DateUtil.getDateFormat(new Date())).start();
                }
                break;
            case R.id.ll_main_add:
                // The cast requires the host to be MainActivity, whose goToCreateEquipment handles
                // this tap.
                if (ButtonUtils.isValidClick(R.id.ll_main_add)) {

                    ((MainActivity) getActivity()).goToCreateEquipment();
                }
                break;
            case R.id.ll_main_gather_state:
                if (ButtonUtils.isValidClick(R.id.ll_main_gather_state)) {
                    // The message center opens only when the last message reply had a non-zero
                    // status. updateMessage is reset, so onResume fetches messages again on
                    // return.
                    if (beanQueryMsgHomes != null && beanQueryMsgHomes.getStatus() != 0) {
                        updateMessage = 0;
                        new DefaultUriRequest(getContext(), "/create_message_center").start();
                    }
                }
                break;

            case R.id.tv_main_to_deal_with:
                if (ButtonUtils.isValidClick(R.id.tv_main_to_deal_with)) {
                    new DefaultUriRequest(getContext(), "/create_authorization_list").start();

                }

                break;
            case R.id.rl_fine_null:
                if (ButtonUtils.isValidClick(R.id.rl_fine_null)) {
                    new DefaultUriRequest(getContext(), "/create_resting_detection").start();
                }
                break;
            case R.id.rl_fine_value:
                if (ButtonUtils.isValidClick(R.id.rl_fine_value)) {
                    new DefaultUriRequest(getContext(), "/create_resting_detection").start();
                }
                break;
            case R.id.tv_fragment_main_help:
                if (ButtonUtils.isValidClick(R.id.tv_fragment_main_help)) {
                    // Passes isOpen as set by LoadingConnectionState; for 0 no dialog opens.
                    showBluetoothConnectHelpDialog(isOpen);
                }
                break;
        }
    }


    /**
     * Wires USB copy and uncompress progress into the synchronization text and starts an
     * uncompress when readUsb.isRead() is false. When readUsb.init() succeeds, it also registers
     * the USB receiver and reads any attached device. It does nothing without a cached user.
     */
    private void registerUDiskReceiver() {
        if (CacheManager.getUserInfo() != null) {
                readUsb = ReadUsb.getInstance(App.getApp());
                UsbUncompressUtils usbUncompressUtils = UsbUncompressUtils.getInstance();
                // Uncompress progress: atPresent of all items done, and time per item, which
                // getHourMinuteSecond treats as milliseconds.
                usbUncompressUtils.setSchedule(new UsbUncompressUtils.Schedule() {
                    @Override
                    public void schedule(int atPresent, int all, int time) {
                        // Nothing is shown once atPresent equals all, which also keeps 0 of 0 from
                        // reaching the division. Example: 3 of 12 gives 25%; with time 2000, the 9
                        // items left give 18000 ms, shown as 18 seconds.
                        if (all != atPresent) {
                            if (time == 0) {
                                tvFragmentMainSynchronization.setText(getString(R.string.start_uncompress) + "（" + atPresent * 100 / all + "%）");
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                            } else {
                                tvFragmentMainSynchronization.setText(getString(R.string.uncompress_predict) + getHourMinuteSecond((all - atPresent) * time) + "（" + atPresent * 100 / all + "%）");
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void readState(int state) {
                        // Uncompress states 0, 2 and 3 each show their own message; any other
                        // value clears and hides the text.
                        readState = state;
                        switch (state) {
                            case 0:
                                tvFragmentMainSynchronization.setText(getString(R.string.be_being_uncompress_calculate_time));
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tvFragmentMainSynchronization.setText(getString(R.string.complete_synchronously));
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                tvFragmentMainSynchronization.setText(getString(R.string.be_being_uncompress_error));
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tvFragmentMainSynchronization.setText("");
                                tvFragmentMainSynchronization.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
                // Uncompressing starts here only when readUsb.isRead() is false, with the cached
                // phone number as the argument.
                if(!readUsb.isRead()) {
                    usbUncompressUtils.uncompress(App.getApp(), CacheManager.getPhoneNumber());
                }
                // Copy progress uses the same percentage and remaining-time arithmetic as the
                // uncompress callback, with copy-specific texts.
                readUsb.setSchedule(new ReadUsb.Schedule() {
                    @Override
                    public void schedule(int atPresent, int all, int time) {
                        Log.d("111111111111111", "atPresent: " + atPresent + "all" + all + "time" + time);
                        if (all != atPresent) {
                            if (time == 0) {
                                tvFragmentMainSynchronization.setText(getString(R.string.start_copy) + "（" + atPresent * 100 / all + "%）");
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                            } else {
                                tvFragmentMainSynchronization.setText(getString(R.string.copy_predict) + getHourMinuteSecond((all - atPresent) * time) + "（" + atPresent * 100 / all + "%）");
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void readState(int state) {
                        // Copy states 0, 2, -3 and -4 each show their own message; any other value
                        // clears and hides the text.
                        readState = state;
                        switch (state) {
                            case 0:
                                tvFragmentMainSynchronization.setText(getString(R.string.be_being_copy_calculate_time));
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tvFragmentMainSynchronization.setText(getString(R.string.copy_synchronously));
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                                break;
                            case -3:
                                tvFragmentMainSynchronization.setText(getString(R.string.not_allow_read_file));
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                                break;
                            case -4:
                                tvFragmentMainSynchronization.setText(getString(R.string.unsupported_module_type));
                                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tvFragmentMainSynchronization.setText("");
                                tvFragmentMainSynchronization.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
                String phoneNumber = CacheManager.getPhoneNumber();

                // The cached phone number is set as the user id before init and the device read
                // that follow.
                readUsb.setUserId(phoneNumber);
                // The receiver is registered only when init() succeeds, which is why onDestroy
                // wraps its unregister call in a try block.
                if (readUsb.init()) {
                    IntentFilter usbFilter = new IntentFilter();
                    usbFilter.addAction("android.hardware.usb.action.USB_ACCESSORY_ATTACHED"); //发现USB设备,状态是插入连接
                    usbFilter.addAction("android.hardware.usb.action.USB_ACCESSORY_DETACHED");//失去USB设备,状态是拔出断开
                    usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                    usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                    usbFilter.addAction("android.hardware.usb.action.USB_STATE");
                    usbFilter.addAction("com.android.example.USB_PERMISSION");
                    usbFilter.addAction("CONFIRM_RESULT");
                    // Registered on the host activity with RECEIVER_NOT_EXPORTED; onDestroy
                    // unregisters it from that same activity.
                    ContextCompat.registerReceiver(getActivity(), usbIntentReceiver, usbFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                    // The device list is read first, and data is read only when that call returns
                    // true.
                    if (readUsb.readUsbDeviceList()) {
                        readUsb.readDataFromUsb();
                    }
                }

        }
    }

    /**
     * Explains a poor signal. Only intensities -3, -2 and -1 open the dialog, each with its own
     * title but the same two help entries. An open help dialog is dismissed first, so the shared
     * field holds at most one dialog.
     */
    private void showSignalDialog(int hrIntensity) {
        switch (hrIntensity) {
            case -3:
            case -2:
            case -1:
                break;
            default:
                return;
        }
        if (dialogBluetoothConnectHelp != null) {

            dialogBluetoothConnectHelp.dismiss();
        }

        dialogBluetoothConnectHelp = new UpDateModuleDialog(getContext(), R.layout.dialog_bluetooth_connect_help, R.style.CenteredDialogStyle);

        dialogBluetoothConnectHelp.show();
        TextView tvTitle = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_title);
        RecyclerView rvBluetoothConnect = dialogBluetoothConnectHelp.findViewById(R.id.rv_bluetooth_connect_help_context);
        TextView tvHint = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView Button = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_button);
        dialogBluetoothConnectHelp.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {


            }
        });
        List<BeanPersonalData> dates = new ArrayList<>();
        BeanPersonalData beanPersonalData = new BeanPersonalData();
        beanPersonalData.setName(getString(R.string.main_fall_off_title1));
        beanPersonalData.setValue(getString(R.string.main_fall_off_text1));
        dates.add(beanPersonalData);
        BeanPersonalData beanPersonalData1 = new BeanPersonalData();
        beanPersonalData1.setName(getString(R.string.main_fall_off_title2));
        beanPersonalData1.setValue(getString(R.string.main_fall_off_text2));
        dates.add(beanPersonalData1);


        switch (hrIntensity) {
            case -3:
                tvTitle.setText(getString(R.string.main_signal_medium));
                break;
            case -2:
                tvTitle.setText(getString(R.string.main_signal_no));
                break;
            case -1:
                tvTitle.setText(getString(R.string.main_signal_bad));
                break;

        }
        // The hint line is hidden for signal help; the not-connected help in
        // showBluetoothConnectHelpDialog shows it.
        tvHint.setVisibility(View.GONE);

        rvBluetoothConnect.setLayoutManager(new LinearLayoutManager(getContext()));

        bluetoothConnectHelpAdapter = new BluetoothConnectHelpAdapter(getContext(), dates);

        rvBluetoothConnect.setAdapter(bluetoothConnectHelpAdapter);
        Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBluetoothConnectHelp != null) {

                    dialogBluetoothConnectHelp.dismiss();
                }
            }
        });

        // Clearing the shared field on dismiss lets the next help dialog of either kind skip the
        // dismiss call.
        dialogBluetoothConnectHelp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogBluetoothConnectHelp = null;
            }
        });

    }

    /**
     * Sets which header parts are visible for the connection. The disconnected test reads
     * App.getApp().state, but the connected test reads the field state last stored by
     * LoadingConnectionState. A call made before that field is updated therefore sees the earlier
     * value.
     */
    private void setVisibility() {

        if (App.getApp().state == 0) {
            isHistory = false;
            llFragmentMainConnected.setVisibility(View.GONE);

            // No stored MAC means no device is bound. The unbound texts are written only after one
            // of the init methods has run (initialize not -1).
            if (App.getApp().macBean == null || App.getApp().macBean.getMac().equals("")) {
                if (initialize != -1) {
                    tvMainBluetoothState.setText(getString(R.string.device_unbound));
                    Log.d("222222222222", "tvMainBluetoothState: " + getString(R.string.device_unbound));
                    tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                    tvFragmentMainSynchronization.setText(getString(R.string.add_equipments_tips));
                }
            } else {
                // A bound but disconnected device shows the help link and hides the ECG animation.
                tvFragmentMainSynchronization.setVisibility(View.GONE);
                llFragmentMainHelp.setVisibility(View.VISIBLE);
                tvMainBluetoothState.setText(getString(R.string.ununited));
                ivCardMainTableEcg.setVisibility(View.GONE);
                Log.d("222222222222", "tvMainBluetoothState: " + getString(R.string.ununited));
            }
        } else if (state == 2) {
            // During a history sync, the history animation and sync text take the place of the
            // battery ring, help link and connected row.
            if (isHistory) {
                rotateAnim(2);
                mainIvBluetoothState.setVisibility(View.VISIBLE);
                qvMainBluetooth.setVisibility(View.GONE);
                tvFragmentMainSynchronization.setVisibility(View.VISIBLE);
                llFragmentMainHelp.setVisibility(View.GONE);
                llFragmentMainConnected.setVisibility(View.GONE);


            } else if (App.getApp().isFoll == 0) {

                // Connected with isFoll 0: the connected row shows and the signal badge is forced
                // to the no-signal style (-2), whatever intensity App last reported.
                llFragmentMainSignal.setVisibility(View.VISIBLE);
                llFragmentMainConnected.setVisibility(View.VISIBLE);
                tvFragmentMainSynchronization.setVisibility(View.GONE);
                Log.d("222222222222", "tvMainBluetoothState: " + getString(R.string.connected));
                tvMainBluetoothState.setText(getString(R.string.connected));

                llFragmentMainHelp.setVisibility(View.GONE);
                sethrIntensity(-2);
            } else {

                llFragmentMainSignal.setVisibility(View.VISIBLE);
                llFragmentMainConnected.setVisibility(View.VISIBLE);
                tvFragmentMainSynchronization.setVisibility(View.GONE);
                Log.d("222222222222", "tvMainBluetoothState: " + getString(R.string.connected));
                tvMainBluetoothState.setText(getString(R.string.connected));
                llFragmentMainHelp.setVisibility(View.GONE);
            }
        } else {

            // Any other state, such as connecting or scanning, hides the connected row, sync text
            // and help link.
            llFragmentMainConnected.setVisibility(View.GONE);

            tvFragmentMainSynchronization.setVisibility(View.GONE);
            llFragmentMainHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the signal badge for an intensity: -10 and -2 mean no signal, -3 medium, -1 poor, and
     * any other value good. The ECG animation is visible only for medium and good. The signal icon
     * is hidden only for good, and stays invisible so its space is kept.
     */
    private void sethrIntensity(int drawable) {

        switch (drawable) {
            case -10:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_stroke_b0b0b0_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_no));
                ivCardMainTableEcg.setVisibility(View.GONE);
                ivMainSignal.setVisibility(View.VISIBLE);

                break;
            case -3:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_stroke_feaf01_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_medium));
                ivCardMainTableEcg.setVisibility(View.VISIBLE);
                ivMainSignal.setVisibility(View.VISIBLE);

                break;

            case -2:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_stroke_b0b0b0_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_no));
                ivCardMainTableEcg.setVisibility(View.GONE);
                ivMainSignal.setVisibility(View.VISIBLE);
                break;
            case -1:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_stroke_ff6547_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_bad));
                // A poor signal also reveals MainActivity's signal view, but only the first time,
                // as showWeakSignal records.
                showWeakSignal();
                ivCardMainTableEcg.setVisibility(View.GONE);
                ivMainSignal.setVisibility(View.VISIBLE);
                break;
            default:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_stroke_6dd400_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_good));
                ivCardMainTableEcg.setVisibility(View.VISIBLE);
                ivMainSignal.setVisibility(View.INVISIBLE);


                break;


        }


    }

    /**
     * Shows the host's signal view only the first time. The weakSignal preference is set before
     * showing, so later poor readings skip it. The cast requires the host to be MainActivity.
     */
    private void showWeakSignal() {
        if (!SharePreferenceUtil.getBoolean("weakSignal", false)) {
            SharePreferenceUtil.putBoolean("weakSignal", true);
            ((MainActivity) getActivity()).getllMainSignal().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Connection help chosen by isOpen. Values 1 and 3 show the three not-connected entries with
     * the hint, 2 shows the two fall-off entries without it, and any other value returns without a
     * dialog. An open help dialog is replaced.
     */
    private void showBluetoothConnectHelpDialog(int voltage) {
        switch (voltage) {
            case 1:
            case 2:
            case 3:
                break;
            default:
                return;
        }
        if (dialogBluetoothConnectHelp != null) {

            dialogBluetoothConnectHelp.dismiss();
        }

        dialogBluetoothConnectHelp = new UpDateModuleDialog(getContext(), R.layout.dialog_bluetooth_connect_help, R.style.CenteredDialogStyle);

        dialogBluetoothConnectHelp.show();
        TextView tvTitle = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_title);
        RecyclerView rvBluetoothConnect = dialogBluetoothConnectHelp.findViewById(R.id.rv_bluetooth_connect_help_context);
        TextView tvHint = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView Button = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_button);
        dialogBluetoothConnectHelp.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {


            }
        });
        List<BeanPersonalData> dates = new ArrayList<>();
        switch (voltage) {
            case 1:
                tvTitle.setText(getString(R.string.main_ununited_title));
                tvHint.setVisibility(View.VISIBLE);

                BeanPersonalData beanPersonalData = new BeanPersonalData();
                beanPersonalData.setName(getString(R.string.main_ununited_title1));
                beanPersonalData.setValue(getString(R.string.main_ununited_text1));
                dates.add(beanPersonalData);
                BeanPersonalData beanPersonalData1 = new BeanPersonalData();
                beanPersonalData1.setName(getString(R.string.main_ununited_title2));
                beanPersonalData1.setValue(getString(R.string.main_ununited_text2));
                dates.add(beanPersonalData1);
                BeanPersonalData beanPersonalData2 = new BeanPersonalData();
                beanPersonalData2.setName(getString(R.string.main_ununited_title3));
                beanPersonalData2.setValue(getString(R.string.main_ununited_text3));
                dates.add(beanPersonalData2);


                break;
            case 3:
                tvTitle.setText(getString(R.string.main_ununited_title));
                tvHint.setVisibility(View.VISIBLE);
                BeanPersonalData beanPersonalData3 = new BeanPersonalData();
                beanPersonalData3.setName(getString(R.string.main_ununited_title1));
                beanPersonalData3.setValue(getString(R.string.main_ununited_text1));
                dates.add(beanPersonalData3);
                BeanPersonalData beanPersonalData4 = new BeanPersonalData();
                beanPersonalData4.setName(getString(R.string.main_ununited_title2));
                beanPersonalData4.setValue(getString(R.string.main_ununited_text2));
                dates.add(beanPersonalData4);
                BeanPersonalData beanPersonalData5 = new BeanPersonalData();
                beanPersonalData5.setName(getString(R.string.main_ununited_title3));
                beanPersonalData5.setValue(getString(R.string.main_ununited_text3));
                dates.add(beanPersonalData5);
                break;
            case 2:
                tvTitle.setText(getString(R.string.main_fall_off_title));
                tvHint.setVisibility(View.GONE);
                BeanPersonalData beanPersonalData6 = new BeanPersonalData();
                beanPersonalData6.setName(getString(R.string.main_fall_off_title1));
                beanPersonalData6.setValue(getString(R.string.main_fall_off_text1));
                dates.add(beanPersonalData6);
                BeanPersonalData beanPersonalData7 = new BeanPersonalData();
                beanPersonalData7.setName(getString(R.string.main_fall_off_title2));
                beanPersonalData7.setValue(getString(R.string.main_fall_off_text2));
                dates.add(beanPersonalData7);
                break;

        }

        rvBluetoothConnect.setLayoutManager(new LinearLayoutManager(getContext()));

        bluetoothConnectHelpAdapter = new BluetoothConnectHelpAdapter(getContext(), dates);

        rvBluetoothConnect.setAdapter(bluetoothConnectHelpAdapter);
        Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBluetoothConnectHelp != null) {

                    dialogBluetoothConnectHelp.dismiss();
                }
            }
        });

        dialogBluetoothConnectHelp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogBluetoothConnectHelp = null;
            }
        });
    }

    /**
     * USB reader from ReadUsb.getInstance, set only by registerUDiskReceiver; while it is null, no
     * USB callbacks were installed.
     */
    ReadUsb readUsb;
    /**
     * onId at the previous history call, used to measure progress between calls.
     */
    long already = 0;
    /**
     * Wall-clock time of the previous history call in milliseconds; 0 until the first call.
     */
    long lastHistoryTime = 0;

    /**
     * Shows device history sync progress, with id the total and onId the amount done. The pace
     * between calls gives ea, in milliseconds per unit, which is used to estimate the time left. A
     * call with id 0 is ignored.
     */
    private void history(long id, long onId) {

        if (id == 0) {
            return;
        }
        // Example: already 200 and onId 300 give time 100.
        long time = onId - already;
        float ea;
        // No estimate is possible on the first call (lastHistoryTime 0) or when onId has not moved (time
        // 0), so ea stays 0. This also keeps the division below from using a zero divisor.
        if (lastHistoryTime == 0 || time == 0) {
            ea = 0;
        } else {
            // Example: 1000 ms since the last call over 100 units gives ea 10 ms per unit.
            ea = (float) (System.currentTimeMillis() - lastHistoryTime) / (time);
        }

        // Time and position are stored before the state check, so the next call measures from this
        // one even if the device is not connected.
        lastHistoryTime = System.currentTimeMillis();
        already = onId;
        if (App.getApp().state == 2) {
            // While incomplete, the header shows the percentage done; for example, id 1000 and
            // onId 300 give 30%. The sync text stays empty until a pace is known.
            if (id != 0 && id != onId) {
                if (ea == 0) {
                    isHistory = true;
                    tvMainBluetoothState.setText(getString(R.string.synchronization_underway) + (onId * 100 / id) + "%");
                    tvFragmentMainSynchronization.setText("");
                    setVisibility();
                } else {
                    isHistory = true;
                    tvMainBluetoothState.setText(getString(R.string.synchronization_underway) + (onId * 100 / id) + "%");
                    // Time left is ea times the units left: with ea 10 and 700 units left, that is
                    // 7000 ms, shown as 7 seconds.
                    tvFragmentMainSynchronization.setText(getString(R.string.synchronization_module_type) + getHourMinuteSecond((int) (ea * (id - onId))));
                    setVisibility();
                }
            }

            // Completion is taken when onId has reached id but is at most one last step past it.
            // For example, id 1000 and onId 1000 after a step of 50 pass. The display is reset
            // 4000 ms later through handler.
            if (onId != 0 && onId >= id && onId <= id + time) {
                tvMainBluetoothState.setText(getString(R.string.synchronization_underway) + "100%");
                tvFragmentMainSynchronization.setText(getString(R.string.synchronization_synchronously));
                handler.sendEmptyMessageDelayed(STATE, 4000);
            }
        } else {
            // When not connected, the sync display is reset after the same 4000 ms delay.
            handler.sendEmptyMessageDelayed(STATE, 4000);
        }
    }


    /**
     * Turns milliseconds into a short duration text, with each number passed through
     * DateUtil.zeroize. Under 60 s it shows seconds only, under an hour minutes and seconds, and
     * otherwise hours and minutes with the seconds dropped. Example: 125000 ms gives 2 minutes and
     * 5 seconds.
     */
    private String getHourMinuteSecond(int ms) {

        // Integer division drops the millisecond remainder, so 1999 ms counts as 1 second.
        int seconds = ms / 1000;
        String time = "";
        if (seconds < 60) {
            time = DateUtil.zeroize(seconds, 10) + getString(R.string.second);
        } else if (seconds >= 60 && seconds < 3600) {
            time = DateUtil.zeroize(seconds / 60, 10) + getString(R.string.minute)
                    + DateUtil.zeroize(seconds % 60, 10) + getString(R.string.second);
        } else if (seconds >= 3600) {
            // Converts to whole minutes, then splits them into hours and the minutes left: 3725 s
            // gives 62 minutes, so 1 hour and 2 minutes.
            int minute = seconds / 60;
            time = DateUtil.zeroize(minute / 60, 10) + getString(R.string.hour)
                    + DateUtil.zeroize(minute % 60, 10) + getString(R.string.minute);
        }


        return time;
    }


}
