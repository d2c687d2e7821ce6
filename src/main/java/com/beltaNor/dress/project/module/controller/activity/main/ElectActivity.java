/*
 * Shows a live ECG trace in full-screen landscape, drawn from a sample queue that App shares with
 * other code. While the activity is resumed, one background thread wakes every App.speed ms. Under
 * App.ecgLock it takes ten samples from App.queue, puts them at the front of ECGData and has the
 * GL surface view redraw. onPause and onStop clear drawFlag, which ends that loop, empties the
 * buffer and frees the thread slot. Four OnChangeListener callbacks registered with App refresh
 * the heart-rate figures, battery ring, valid-time text and abnormal-episode list. A stored
 * "nightMode" choice recolours every view, and a switch obtains a MediaProjection so that tapping
 * the trace saves and briefly previews a screenshot.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.controller.adapter.ElectAbnormalHeartRateAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.FileUtils.CreateBitmap;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.control.circleProgress.QuantityView;
import com.beltaNor.dress.project.tool.control.elect.ECGGLSurfaceView;
import com.beltaNor.dress.project.tool.control.recyclerView.LineWrapRecyclerViewManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.adaptive.CLOrientationDetector;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses BaseRequest as its presenter type, but getPresenter returns null, so the onNext and onError
 * callbacks at the end stay empty.
 */
public class ElectActivity extends BaseActivity<BaseRequest> {


    @BindView(R.id.rv_elect_abnormal_heart_rate)
    RecyclerView rvElectAbnormalHeartRate;

    /**
     * Built in initRecyclerView over App.getApp().beanGetDevice; setRealAbnormal calls
     * notifyDataSetChanged on it whenever App reports a change to that list.
     */
    ElectAbnormalHeartRateAdapter electAbnormalHeartRateAdapter;

    @BindView(R.id.qv_elect)
    QuantityView qvElect;
    @BindView(R.id.iv_elect_get_back)
    ImageView ivElectGetBack;
    @BindView(R.id.elect_iv_delete)
    ImageView electIvDelete;
    @BindView(R.id.elect_tv_heart_rate)
    TextView electTvHeartRate;
    @BindView(R.id.check_elect_white)
    CheckBox checkElectWhite;
    @BindView(R.id.check_elect_black)
    CheckBox checkElectBlack;
    @BindView(R.id.img_elect_early_printscreen)
    ImageView imgElectEarlyPrintscreen;
    @BindView(R.id.iv_elect_exit_arrows)
    ImageView ivElectExitArrows;
    @BindView(R.id.elect_sidebar)
    LinearLayout electSidebar;
    @BindView(R.id.rl_elect_early_printscreen)
    UMExpandLayout rlElectEarlyPrintscreen;
    @BindView(R.id.elect_dl_setting)
    DrawerLayout electDlSetting;
    @BindView(R.id.elect_lly)
    LinearLayout electLly;
    @BindView(R.id.elect_tv_real_time_ecg)
    TextView electTvRealTimeEcg;
    @BindView(R.id.elect_tv_walking_speed)
    TextView electTvWalkingSpeed;
    @BindView(R.id.elect_tv_walking_speed_value)
    TextView electTvWalkingSpeedValue;
    @BindView(R.id.elect_tv_collected_time)
    TextView electTvCollectedTime;
    @BindView(R.id.elect_tv_collected_time_value)
    TextView electTvCollectedTimeValue;
    @BindView(R.id.elect_tv_minimum_heart_rate)
    TextView electTvMinimumHeartRate;
    @BindView(R.id.elect_tv_minimum_heart_rate_value)
    TextView electTvMinimumHeartRateValue;
    @BindView(R.id.elect_tv_highest_heart_rate)
    TextView electTvHighestHeartRate;
    @BindView(R.id.elect_tv_highest_heart_rate_value)
    TextView electTvHighestHeartRateValue;
    @BindView(R.id.elect_tv_average_heart_rate)
    TextView electTvAverageHeartRate;
    @BindView(R.id.elect_tv_average_heart_rate_value)
    TextView electTvAverageHeartRateValue;
    @BindView(R.id.elect_tv_no_ecg_was_found)
    TextView electTvNoEcgWasFound;
    @BindView(R.id.elect_tv_yes_ecg_was_found)
    LinearLayout electTvYesEcgWasFound;
    @BindView(R.id.elect_tv_amplitude)
    TextView electTvAmplitude;
    @BindView(R.id.elect_tv_amplitude_value)
    TextView electTvAmplitudeValue;
    @BindView(R.id.elect_layout)
    RelativeLayout electLayout;
    @BindView(R.id.device_battery)
    TextView deviceBattery;
    @BindView(R.id.elect_screenshot)
    SwitchView electScreenshot;

    /**
     * Created in code by initECGGLSurface rather than bound by ButterKnife, so nightMode,
     * setWalkingSpeed and setAmplitude can only run after that method has assigned it.
     */
    ECGGLSurfaceView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler below to the views of this
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elect;
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter is used; all live data arrives through App fields and the listeners
        // registered in initDataAndEvent.
        return null;
    }

    /**
     * The single drawing thread; it is null when no loop is running, and startDrawData only
     * creates a new one while it is null.
     */
    Thread thread;//画图线程
    /**
     * Loop condition of the drawing thread; onResume and message 1 set it, while onPause, onStop
     * and the xianChengShu check clear it.
     */
    boolean drawFlag = false;//数据判断添加线程
    /**
     * Newest samples sit at index 0 and older ones further right; only the first pointNumber
     * entries are passed to the view.
     */
    float[] ECGData = new float[15750];
    /**
     * Number of valid points in ECGData: it grows by ten per drawn batch, is capped at
     * view.mTotalPointNumber and goes back to 0 when the loop ends.
     */
    int pointNumber;

    CLOrientationDetector mOrientationListener;

    @Override
    protected void initDataAndEvent() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
        //初始化锁屏初始值
        mOrientationListener = new CLOrientationDetector(this);
        // Enabled here and disabled in onDestroy; onResume unlocks it and onPause locks it.
        mOrientationListener.enable();
        // Must run before nightMode below, because nightMode recolours the view field that this
        // call creates.
        initECGGLSurface();
        // A transparent scrim keeps the trace undimmed while the settings drawer is open.
        electDlSetting.setScrimColor(android.graphics.Color.TRANSPARENT);
        qvElect.setCircleColor(getResources().getColor(R.color.theme_color_g));
        mOrientationListener.setIsLock(false);
        // Any orientation change reported by the detector closes this screen; the forcedScreen
        // value is not used.
        mOrientationListener.setLastOrientation(new CLOrientationDetector.LastOrientation() {
            @Override
            public void orientationAlter(int forcedScreen) {
                finish();
            }
        });
        rlElectEarlyPrintscreen.initExpand(false);//截图显示
        // Must run before nightMode, which calls setNightMode on the adapter created here.
        initRecyclerView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横屏
        mOrientationListener.setDemandmOrientation(0);
        beanHrateDrawListeners = new OnChangeListener() {
            @Override
            public void ChangeListener(Object data) {
                upDateHrateDraw();
            }
        };
        App.getApp().setBeanHrateDrawListener(beanHrateDrawListeners);
        // True is also the default when nothing is stored, so a first launch checks the white box
        // and applies the palette of nightMode(true).
        if (SharePreferenceUtil.getBoolean("nightMode", true)) {//设置亮暗
            checkElectWhite.setChecked(true);
            nightMode(true);
        } else {
            checkElectBlack.setChecked(true);
            nightMode(false);
        }
        // The switch starts off on every launch, so screen-capture consent is asked for again in
        // each session.
        electScreenshot.setChecked(false);
        electScreenshot.setmSelectColor(getResources().getColor(R.color.theme_color));
        electScreenshot.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {//录屏
                // Only switching on is handled: it asks for write-storage permission and opens the
                // system capture-consent screen with request code 1. onActivityResult then sets
                // the switch from the outcome, and switching off does nothing here.
                if (isChecked) {
                    checkPermission();//获取相关权限
                    mediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 1);
                }
            }
        });
        //连接状态改变监听及设备电量显示
        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object data) {
                // Ignores the data argument and reads the battery level and connection state
                // straight from App.
                LoadingConnectionState(App.getApp().vol, App.getApp().state);//加载连接状态
            }
        };
        App.getApp().setStateOnChangeListener(stateOnChangeListener);
        //心电项目 数据
        effectiveOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object data) {
                setEffective();
            }
        };
        App.getApp().setEffectiveOnChangeListener(effectiveOnChangeListener);
        // Hides the open-drawer arrow and the close button while the drawer is open, and shows
        // them again once it closes.
        electDlSetting.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                ivElectExitArrows.setVisibility(View.GONE);
                electIvDelete.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                ivElectExitArrows.setVisibility(View.VISIBLE);
                electIvDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * The listener fields are kept so that onDestroy can pass the same instances back to App's
     * delect methods.
     */
    OnChangeListener getDeviceOnChangeListener;
    OnChangeListener stateOnChangeListener;
    OnChangeListener beanHrateDrawListeners;
    OnChangeListener effectiveOnChangeListener;


    //心电项目 数据
    private void setEffective() {
        // A missing report or valid time shows the placeholder. A value longer than two characters
        // is shown as it is, so "1:30" stays unchanged. A shorter one gets "小时" appended, so "8"
        // becomes "8小时" and "12" becomes "12小时".
        if (App.getApp().beanGetMinuteReport == null || App.getApp().beanGetMinuteReport.getValidTime() == null) {
            electTvCollectedTimeValue.setText(SyConfig.getNull());
        } else if (App.getApp().beanGetMinuteReport.getValidTime().length() > 2) {
            electTvCollectedTimeValue.setText(App.getApp().beanGetMinuteReport.getValidTime());
        } else {
            electTvCollectedTimeValue.setText(App.getApp().beanGetMinuteReport.getValidTime() + "小时");
        }
    }

    private void initRecyclerView() {
        LineWrapRecyclerViewManager linearLayoutManager;
        // Lays the abnormal-episode chips out horizontally with LineWrapRecyclerViewManager.
        linearLayoutManager = new LineWrapRecyclerViewManager(this, true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvElectAbnormalHeartRate.setLayoutManager(linearLayoutManager);
        getDeviceOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object data) {
                setRealAbnormal(App.getApp().beanGetDevice);
            }
        };
        App.getApp().setGetDeviceOnChangeListener(getDeviceOnChangeListener);
        // The adapter and the change listener above both read App.getApp().beanGetDevice.
        electAbnormalHeartRateAdapter = new ElectAbnormalHeartRateAdapter(this, App.getApp().beanGetDevice);
        rvElectAbnormalHeartRate.setAdapter(electAbnormalHeartRateAdapter);
        electAbnormalHeartRateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object mData, final int position) {
                // Takes the entry from App's list by position and ignores mData. It serialises the
                // entry to JSON and routes to "/create_abnormal_ecg" together with today's date as
                // yyyy-MM-dd.
                BeanGetRealAbnormal.AbnormalDayListBean abnormalDayListBean = App.getApp().beanGetDevice.get(position);
                new DefaultUriRequest(ElectActivity.this, "/create_abnormal_ecg")//原生Activity跳转
                        .putExtra("abnormalDayListBean", ToolJson.toJson(abnormalDayListBean))
                        .putExtra("date", DateUtil.dateFormat(new Date(), "yyyy-MM-dd"))
                        .start();
            }
        });
        // Sets the empty or non-empty panel once for the list as it is at startup, before any
        // change notification arrives.
        setRealAbnormal(App.getApp().beanGetDevice);
    }

    /**
     * The list must not be null. An empty list shows the "no abnormal ECG" text and hides the list
     * container; any entries do the reverse. Either way the adapter redraws.
     */
    private void setRealAbnormal(List<BeanGetRealAbnormal.AbnormalDayListBean> abnormalDayListBean) {
        if (abnormalDayListBean.size() != 0) {
            electTvNoEcgWasFound.setVisibility(View.GONE);
            electTvYesEcgWasFound.setVisibility(View.VISIBLE);
        } else {
            electTvNoEcgWasFound.setVisibility(View.VISIBLE);
            electTvYesEcgWasFound.setVisibility(View.GONE);
        }
        electAbnormalHeartRateAdapter.notifyDataSetChanged();
    }

    private void initECGGLSurface() {
        // The posted runnable reads view, which is assigned a few lines below. This works because
        // post runs it on a later main-thread turn, once the field is set and the view has been
        // added.
        electLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(layoutParams);
            }
        });
        view = new ECGGLSurfaceView(this);
        // Every callback is a no-op, and getCapture and stopPainting both return false.
        view.setCallback(new ECGGLSurfaceView.CanvasReadyCallback() {
            @Override
            public void notifyCanvasReady() {
            }
            @Override
            public void onCaptured(Bitmap bitmap) {
            }
            @Override
            public boolean getCapture() {
                return false;
            }
            @Override
            public void onPaintingStopped(float aty) {

            }
            @Override
            public boolean stopPainting() {
                return false;
            }
        });
        electLayout.addView(view);
        // Starting state: voltage mode 4 with an amplitude label of "10" plus the unit string,
        // then walking-speed mode 4, which setWalkingSpeed labels "25".
        view.setVoltageMode(4);
        electTvAmplitudeValue.setText("10" + getString(R.string.amplitude_unit));
        setWalkingSpeed(4);
    }

    /**
     * 根据当前日间,夜间模式重载 page
     */
    private void nightMode(boolean on) {
        // True applies the light palette: FAFAFA background, dark text and DEDEDE grid lines.
        // False applies the dark palette: 2B2B2C background, white text and 9B9FA8 grid lines. The
        // waveform colour is the same in both.
        if (on) {//白天模式
            /*总体布局 背景*/
            electLly.setBackgroundColor(getResources().getColor(R.color.color_FAFAFA));
            /*实时心电状态显示*/
            qvElect.setTextColor(getResources().getColor(R.color.black));
            qvElect.invalidate();
            /*心电 绘制区域*/
            view.setWaveformColor(getResources().getColor(R.color.theme_color_g));//心电线颜色
            view.setCanvasBackgroundColor(getResources().getColor(R.color.color_FAFAFA));//画布颜色
            view.setLinesColor(getResources().getColor(R.color.color_DEDEDE));//刻度细线颜色
            view.setKeyLinesColor(getResources().getColor(R.color.color_979797));//刻度粗线颜色
            view.onResume();
            /*右侧实时 数据*/
            deviceBattery.setTextColor(getResources().getColor(R.color.color_0A0A0A));//显示电池电量
            electTvNoEcgWasFound.setTextColor(getResources().getColor(R.color.color_A8ACB4));//“无异常心电”
            electTvWalkingSpeed.setTextColor(getResources().getColor(R.color.color_99171717));
            electTvWalkingSpeedValue.setTextColor(getResources().getColor(R.color.color_99171717));
            electTvAmplitude.setTextColor(getResources().getColor(R.color.color_99171717));
            electTvAmplitudeValue.setTextColor(getResources().getColor(R.color.color_99171717));
            electTvWalkingSpeed.setBackgroundColor(getResources().getColor(R.color.color_99FAFAFA));
            electTvWalkingSpeedValue.setBackgroundColor(getResources().getColor(R.color.color_99FAFAFA));
            electTvAmplitude.setBackgroundColor(getResources().getColor(R.color.color_99FAFAFA));
            electTvAmplitudeValue.setBackgroundColor(getResources().getColor(R.color.color_99FAFAFA));
            electTvHeartRate.setTextColor(getResources().getColor(R.color.color_0A0A0A));//心率值
            electTvRealTimeEcg.setTextColor(getResources().getColor(R.color.color_353535));//实时心电
            electTvCollectedTimeValue.setTextColor(getResources().getColor(R.color.color_353535));//采集时间
            electTvMinimumHeartRateValue.setTextColor(getResources().getColor(R.color.color_353535));//最低心率
            electTvHighestHeartRateValue.setTextColor(getResources().getColor(R.color.color_353535));//最高心率
            electTvAverageHeartRateValue.setTextColor(getResources().getColor(R.color.color_353535));//平均心率
            /*头尾部*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setNavigationBarColor(getResources().getColor(R.color.color_FAFAFA));//底色
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_FAFAFA));
            }
        } else {
            /*总体布局 背景*/
            electLly.setBackgroundColor(getResources().getColor(R.color.color_2B2B2C));
            /*实时心电状态显示*/
            qvElect.setTextColor(getResources().getColor(R.color.white));
            qvElect.invalidate();
            /*心电 绘制区域*/
            view.setWaveformColor(getResources().getColor(R.color.theme_color_g));//心电线颜色
            view.setCanvasBackgroundColor(getResources().getColor(R.color.color_2B2B2C));//画布颜色
            view.setLinesColor(getResources().getColor(R.color.color_9B9FA8));//刻度细线颜色
            view.setKeyLinesColor(getResources().getColor(R.color.color_979797));//刻度粗线颜色
            view.onResume();
            /*右侧实时 数据*/
            deviceBattery.setTextColor(getResources().getColor(R.color.white));//显示电池电量
            electTvNoEcgWasFound.setTextColor(getResources().getColor(R.color.color_A8ACB4));//“无异常心电”
            electTvWalkingSpeed.setTextColor(getResources().getColor(R.color.color_99ffffff));
            electTvWalkingSpeedValue.setTextColor(getResources().getColor(R.color.color_99ffffff));
            electTvAmplitude.setTextColor(getResources().getColor(R.color.color_99ffffff));
            electTvAmplitudeValue.setTextColor(getResources().getColor(R.color.color_99ffffff));
            electTvWalkingSpeed.setBackgroundColor(getResources().getColor(R.color.color_992B2B2C));
            electTvWalkingSpeedValue.setBackgroundColor(getResources().getColor(R.color.color_992B2B2C));
            electTvAmplitude.setBackgroundColor(getResources().getColor(R.color.color_992B2B2C));
            electTvAmplitudeValue.setBackgroundColor(getResources().getColor(R.color.color_992B2B2C));
            electTvHeartRate.setTextColor(getResources().getColor(R.color.theme_color_g));//心率值
            electTvRealTimeEcg.setTextColor(getResources().getColor(R.color.white));//实时心电
            electTvCollectedTimeValue.setTextColor(getResources().getColor(R.color.white));//采集时间
            electTvMinimumHeartRateValue.setTextColor(getResources().getColor(R.color.white));//最低心率
            electTvHighestHeartRateValue.setTextColor(getResources().getColor(R.color.white));//最高心率
            electTvAverageHeartRateValue.setTextColor(getResources().getColor(R.color.white));//平均心率
          /*头尾部*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setNavigationBarColor(getResources().getColor(R.color.color_2B2B2C));//底色
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_2B2B2C));//黑色
            }
        }
        // Also switches the abnormal-episode chips, so the adapter must exist before the first
        // call.
        electAbnormalHeartRateAdapter.setNightMode(on);
    }

    /**
     * Sets the status-bar colour and asks for dark status-bar icons. If StatusBarUtil reports the
     * icons could not be applied, the colour is replaced with translucent black 0x55000000.
     */
    private void setBarColor(int color) {
        StatusBarUtil.setStatusBarColor(this, color);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);//半透明黑色
        }
    }

    /**
     * Acquired in onResume and released and nulled in onPause, so each resume builds a new lock.
     */
    PowerManager.WakeLock mWakeLock;

    @Override
    protected void onResume() {
        super.onResume();
        /*启动时 初始化绘制线程 */
        if (!drawFlag) {
            drawFlag = true;
            startDrawData();
        }
        mOrientationListener.setIsLock(false);
        /*点亮屏幕，亮屏状态*/
        if (mWakeLock != null) {
            mWakeLock.acquire();
        } else {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                // FULL_WAKE_LOCK keeps the screen on at full brightness while the trace is shown;
                // it is released in onPause.
                mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                        "WakeLock");
                mWakeLock.acquire();
            }
        }
    }

    /**
     * Points taken from the queue and added to the trace on each tick.
     */
    private static final int GetData_COUNT = 10;

    /**
     * 开启线程画图程序
     */
    private void startDrawData() {
        // Guards against starting a second drawing thread while one still exists.
        if (thread == null) {
            synchronized (App.getApp().ecgLock) {
                // Discards stale samples before drawing starts. With 1200 queued, 1200 - 504 = 696
                // polls leave the newest 504; at 1000 or fewer nothing is dropped.
                if (App.getApp().queue.size() > 1000) {
                    //切断历史数据
                    int size = App.getApp().queue.size();
                    for (int i = 0; i < size - (504); i++) {
                        App.getApp().queue.poll();
                    }
                }
            }
            //使用线程，固定步长绘图
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int[] ecg = new int[GetData_COUNT];
                    while (drawFlag) {
                        try {
                            // Sets the pace: one batch of ten points per App.speed ms, so a longer
                            // sleep scrolls the trace more slowly.
                            Thread.sleep(App.speed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        boolean flag = false;
                        synchronized (App.getApp().ecgLock) {//限制访问queue，避免改变相应数据 出现未知错误
                            // Once App's xianChengShu counter reaches 5, it is reset to 0 and
                            // drawFlag is cleared, so this loop ends after the current pass.
                            // Message 1, sent one second later, then starts a fresh thread with an
                            // empty trace.
                            if (App.getApp().xianChengShu >= 5) {
                                drawFlag = false;
                                App.getApp().xianChengShu = 0;
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                            // No partial batch is drawn: with fewer than ten samples queued, this
                            // tick draws nothing and the next tick tries again.
                            if (App.getApp().queue.size() >= GetData_COUNT) {//获取固定个数的点，进行绘图
                                for (int i = 0; i < GetData_COUNT; i++) {
                                    try {
                                        // Each queued element goes through SyConfig.getEcg and is
                                        // truncated to int; any exception during that conversion
                                        // stores 0 for that sample.
                                        ecg[i] = (int) SyConfig.getEcg(App.getApp().queue.poll());
                                    } catch (Exception e) {
                                        ecg[i] = 0;
                                    }
                                }
                                flag = true;
                            }
                        }
                        //处理10个点
                        if (flag) {
                            float[] ecg2 = new float[GetData_COUNT];
                            if (ecg.length >= GetData_COUNT) {
                                for (int j = 0; j < GetData_COUNT; j++) {
                                    ecg2[j] = ecg[j] * 1f;
                                }
                                //pointNumber，记录最新画在屏幕上的点的位置，此处为取绘图点的最大个数后循环取点
                                if (pointNumber <= view.mTotalPointNumber - GetData_COUNT) {
                                    if (pointNumber != 0)
                                        for (int i = pointNumber - 1; i >= 0; i--) {
                                            ECGData[i + GetData_COUNT] = ECGData[i];
                                        }
                                } else {
                                    for (int i = pointNumber - GetData_COUNT - 1; i >= 0; i--) {
                                        ECGData[i + GetData_COUNT] = ECGData[i];
                                    }
                                }
                                //将新取出的点，放在数组的前面
                                for (int i = 0; i < GetData_COUNT; i++) {
                                    // Stores the batch in reverse: ecg2[0], the first polled, goes
                                    // to index 9 and ecg2[9] to index 0, which keeps the newest
                                    // sample at the front.
                                    ECGData[GetData_COUNT - i - 1] = ecg2[i];
                                }
                                // Example with a total of 100: pointNumber 90 becomes 100 and
                                // stays there on later batches, because the cap holds it at the
                                // total.
                                pointNumber += GetData_COUNT;//画了固定步长
                                if (pointNumber >= view.mTotalPointNumber) {
                                    pointNumber = view.mTotalPointNumber;
                                }
                                //重绘
                                view.drawECG(ECGData, pointNumber);
                            }
                        }
                    }
                    //停止绘制后重置数据
                    ECGData = new float[15750];
                    // When drawFlag is false the loop has ended. A new zeroed buffer, pointNumber
                    // 0 and view.reset mean the next run starts from an empty trace.
                    pointNumber = 0;
                    if (view != null) {
                        view.reset();
                    }
                    // Clearing the slot lets a later startDrawData call create a new thread.
                    thread = null;
                    // drawFlag is true again if onResume or message 1 ran while this thread was
                    // finishing and found the slot still taken. The restart is posted to the main
                    // thread, which sees thread as null by then.
                    if (drawFlag) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (drawFlag) {
                                    startDrawData();
                                }
                            }
                        });
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Message 0 comes from startCollapse two seconds after a screenshot and hides the preview.
     * Message 1 comes from the drawing loop's xianChengShu check and restarts drawing if it is
     * still stopped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    rlElectEarlyPrintscreen.collapse();
                    rlElectEarlyPrintscreen.setAnimationDuration(500);
                    break;
                case 1:
                    if (!drawFlag) {
                        drawFlag = true;
                        startDrawData();
                    }
                    break;
            }
        }
    };

    /*设置当前 心率*/
    private void upDateHrateDraw() {
        // The current heart rate is shown only when App's state is 2 and both isFoll and hr are
        // non-zero; otherwise the placeholder appears.
        if (App.getApp().state == 2 && App.getApp().isFoll != 0 && App.getApp().hr != 0) {
            electTvHeartRate.setText("" + App.getApp().hr);
        } else {
            electTvHeartRate.setText(SyConfig.getNull());
        }
        // A zero minimum or maximum is treated as no data and shows the placeholder.
        if (App.getApp().beanHrateDraw.getHrMin() != 0) {
            electTvMinimumHeartRateValue.setText("" + App.getApp().beanHrateDraw.getHrMin());
        } else {
            electTvMinimumHeartRateValue.setText(SyConfig.getNull());
        }
        if (App.getApp().beanHrateDraw.getHrMax() != 0) {
            electTvHighestHeartRateValue.setText("" + App.getApp().beanHrateDraw.getHrMax());
        } else {
            electTvHighestHeartRateValue.setText(SyConfig.getNull());
        }
        // The average is sum / hrTime in integer division: a sum of 730 over 10 gives 73. A zero
        // hrTime shows the placeholder and avoids dividing by zero, and an average that truncates
        // to 0, such as 5 / 10, also shows the placeholder.
        if (App.getApp().beanHrateDraw.getHrTime() == 0) {
            electTvAverageHeartRateValue.setText(SyConfig.getNull());
        } else if (App.getApp().beanHrateDraw.getHrTime() != 0) {
            int avg = App.getApp().beanHrateDraw.getSum() / App.getApp().beanHrateDraw.getHrTime();
            if (avg != 0) {
                electTvAverageHeartRateValue.setText(avg + "");
            } else {
                electTvAverageHeartRateValue.setText(SyConfig.getNull());
            }
        } else {
            electTvAverageHeartRateValue.setText(SyConfig.getNull());
        }
    }

    /*设置当前 设备电量*/
    private void LoadingConnectionState(int vol, int ste) {
        // Only acts when the state argument is 2, and skips a level of -1. A level of 30 or less
        // colours the ring red, a higher one theme green. For example, 25 draws a red ring filled
        // to 25.
        if (ste == 2) {
            if (qvElect != null && vol != -1) {
                if (vol <= 30) {
                    qvElect.setCircleColor(getResources().getColor(R.color.color_F44336));
                } else {
                    qvElect.setCircleColor(getResources().getColor(R.color.theme_color_g));
                }
                qvElect.setProcess(vol);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the drawing loop after its current tick. onResume restarts it, and the end-of-loop
        // check covers a resume that comes before the thread exits.
        drawFlag = false;
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        mWakeLock = null;
        // Locks the orientation detector while the activity is paused; onResume unlocks it again.
        mOrientationListener.setIsLock(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears drawFlag again in case drawing was restarted between onPause and onStop.
        drawFlag = false;
    }

    /**
     * This removes the four listeners registered with App during setup, and a pending restart of
     * the drawing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        // Balances the enable call in initDataAndEvent.
        mOrientationListener.disable();
        App.getApp().delectGetDeviceOnChangeListener(getDeviceOnChangeListener);
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        App.getApp().delectBeanHrateDrawListener(beanHrateDrawListeners);
        App.getApp().delectEffectiveOnChangeListener(effectiveOnChangeListener);
    }

    @OnClick({R.id.iv_elect_exit_arrows, R.id.elect_iv_delete, R.id.iv_elect_get_back, R.id.check_elect_white, R.id.check_elect_black, R.id.elect_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_elect_get_back:
                // The settings drawer slides in from the right edge; closing it brings back the
                // open arrow through the drawer listener.
                electDlSetting.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_elect_exit_arrows:
                ivElectExitArrows.setVisibility(View.GONE);
                electDlSetting.openDrawer(Gravity.RIGHT);
                break;
            case R.id.check_elect_white:
                // Acts only when ButtonUtils.isValidClick accepts the click and the box is now
                // checked. It stores true, applies the light palette and unchecks the black box,
                // so the two boxes are not left both checked.
                if (ButtonUtils.isValidClick(R.id.check_elect_white) && checkElectWhite.isChecked()) {
                    SharePreferenceUtil.putBoolean("nightMode", true);
                    nightMode(true);
                    checkElectBlack.setChecked(false);
                }
                break;
            case R.id.check_elect_black:
                // Mirror of the white box: stores false, applies the dark palette and unchecks the
                // white box.
                if (ButtonUtils.isValidClick(R.id.check_elect_black) && checkElectBlack.isChecked()) {
                    SharePreferenceUtil.putBoolean("nightMode", false);
                    nightMode(false);
                    checkElectWhite.setChecked(false);

                }
                break;
            case R.id.elect_layout:
                // A tap on the trace takes a screenshot only while the capture switch is on.
                // Without READ_EXTERNAL_STORAGE, it requests the permission with code 1 and takes
                // no shot on this tap.
                if (ButtonUtils.isValidClick(R.id.elect_layout) && electScreenshot.isChecked()) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {
                        selectPhoto();
                    }
                }
                break;
            case R.id.elect_iv_delete://删除Activity
                if (ButtonUtils.isValidClick(R.id.elect_iv_delete)) {
                    finish();
                }
                break;
            default:
        }
    }

    /**
     * ●保存当前页面截图
     */
    private void selectPhoto() {
        // Needs the MediaProjection stored by onActivityResult; without one, a toast is shown
        // instead. On success the bitmap is shown in the preview panel, saved through BitMapUtils
        // and expanded, and startCollapse hides it two seconds later.
        if (CreateBitmap.mediaProjection != null) {//mediaProjection 录屏回调
            CreateBitmap.time = System.currentTimeMillis();
            Bitmap bitmap = CreateBitmap.getInstance(ElectActivity.this, true, null, "null")
                    .getBitmap();
            if (bitmap == null) {
                Log.i("img", "bitmap为空");
            } else {
                imgElectEarlyPrintscreen.setImageDrawable(new BitmapDrawable(null, bitmap));
                BitMapUtils.saveBitmapToPath(bitmap, "");
                startCollapse();
                rlElectEarlyPrintscreen.expand();
                rlElectEarlyPrintscreen.setAnimationDuration(10);
            }
        } else {
            Toast.makeText(this, getString(R.string.not_permissions_screenshot), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Assigned when the capture switch is turned on and read in onActivityResult to turn the
     * consent result into a projection.
     */
    MediaProjectionManager mediaProjectionManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is treated as the capture-consent result. getMediaProjection
        // returns null when the user declines, so the switch ends up on only when a projection was
        // granted.
        CreateBitmap.mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        if (CreateBitmap.mediaProjection != null) {
            electScreenshot.setChecked(true);
        } else {
            electScreenshot.setChecked(false);
        }
    }

    /**
     * From API 23 this requests WRITE_EXTERNAL_STORAGE with code 100 when it is not yet granted.
     * Below API 23 it does nothing, because permissions there are granted at install.
     */
    public void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                requestPermissions((String[]) permissionList.toArray(new String[permissionList.size()]), 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("img", "回调");
        // Code 100 only logs a denial, and code 1 shows a toast on denial. A grant does not retry
        // the screenshot, so the user taps again.
        switch (requestCode) {
            case 100:
                if (!(grantResults.length > 0 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    Log.i("img", "未获取权限");
                }

                break;
            case 1:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.read_internal_storage), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    Thread threadCollapse;

    /**
     * Keeps at most one timer: it sleeps 2000 ms, then sends message 0 to collapse the preview and
     * clears itself. Screenshots taken within those two seconds do not extend the delay.
     */
    private void startCollapse() {
        if (threadCollapse == null) {
            threadCollapse = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    threadCollapse = null;
                }
            });
            threadCollapse.start();
        }
    }

    public Bitmap takeScreenShotOfView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        // Copies the drawing cache into a new bitmap before the cache is switched off, because
        // turning it off discards the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 设置速度
     *
     * @param speedMode
     */
    private void setWalkingSpeed(int speedMode) {
        // Mode 1 labels the paper speed "10" and mode 4 labels it "25", each with the unit string.
        // Any other value leaves both the view and the label unchanged.
        if (speedMode == 1) {
            view.setEcgMode(1);
            electTvWalkingSpeedValue.setText("10" + getString(R.string.walking_speed_unit));//显示每秒走纸速度
        } else if (speedMode == 4) {
            view.setEcgMode(4);
            electTvWalkingSpeedValue.setText("25" + getString(R.string.walking_speed_unit));//显示每秒走纸速度
        }
    }

    /**
     * 设置电压
     *
     * @param voltageMode
     */
    private void setAmplitude(int voltageMode) {
        // Voltage modes 0, 1 and 2 show amplitude labels "10", "25" and "40"; any other value
        // changes nothing.
        if (voltageMode == 0) {
            view.setVoltageMode(0);
            electTvAmplitudeValue.setText("10" + getString(R.string.amplitude_unit));
        } else if (voltageMode == 1) {
            view.setVoltageMode(1);
            electTvAmplitudeValue.setText("25" + getString(R.string.amplitude_unit));
        } else if (voltageMode == 2) {
            view.setVoltageMode(2);
            electTvAmplitudeValue.setText("40" + getString(R.string.amplitude_unit));
        }
    }
    /**
     * Left empty because getPresenter returns null, so no request results are handled here.
     */
    @Override
    public void onNext(String key, Object data) {
    }

    @Override
    public void onError(String key, ResponseException e) {

    }
}
