/*
 * Shared application state for a wearable heart-monitoring device. It keeps the live heart rate,
 * battery level, connection state, wear status and a bounded ECG sample queue, and tracks the
 * app's activities. Device data arrives as in-app broadcasts at two inner receivers. They update
 * these fields and then call setState, upDateHrateDraw or upDateVol, which fan the new values out
 * to per-topic listener lists. Commands go the other way as broadcasts with action
 * com.electro.clothes.control and a numeric controlType. Background threads poll server requests
 * tagged "100" to "500", whose replies come back through onNext and onError and refresh cached
 * beans and listeners. init must run first in onCreate, because every other path reads the static
 * app reference it sets.
 */
package com.beltaNor.dress.project.local.application;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.beltaNor.dress.MeditationActivity;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.ecgCollection.BeanEcgCollection;
import com.beltaNor.dress.project.module.business.item.ecgCollection.RequestEcgCollection;
import com.beltaNor.dress.project.module.business.item.getPreciseReport.BeanGetPreciseReport;
import com.beltaNor.dress.project.module.business.item.getPreciseReport.RequestGetPreciseReport;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.RequestGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.BeanHrateDrawMulti;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.RequestHrateDrawMulti;
import com.beltaNor.dress.project.module.business.item.mspfRatio.BeanMspfRatio;
import com.beltaNor.dress.project.module.business.item.mspfRatio.RequestMspfRatioNew;
import com.beltaNor.dress.project.module.controller.activity.exercise.RunningOutsideActivity;
import com.beltaNor.dress.project.module.controller.activity.history.StartSleepActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.bean.BeanArtificialLimb;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalInformation;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.TorvoRoBroadcastReceiver;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.NetworkChangeBroadcastReceiver;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.BluetoothStateBroadcastReceive;
import com.beltaNor.dress.project.module.controller.dialog.BluetoothDialog;
import com.beltaNor.dress.project.module.controller.map.GaoDeGPSUtils;
import com.beltaNor.dress.project.module.controller.service.InformService;
import com.beltaNor.dress.project.module.controller.service.IsServiceExistedUtils;
import com.beltaNor.dress.project.module.controller.service.MacBean;
import com.beltaNor.dress.project.module.controller.service.BodyCodeWebServiceClientEvent;
import com.beltaNor.dress.project.tool.cache.BeanHrateDraw;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.GetJsonDataUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LanguageUtil;
import com.beltaNor.dress.tool.mathematics.AcceleratedSpeedUtils;
import com.getui.gs.sdk.GsManager;
import com.igexin.sdk.PushManager;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class App extends MultiDexApplication implements IRequest {
    /**
     * Current heart rate. The receiver stores a device value here only while state is 2 and isFoll
     * is not 0; in every other case it is forced to 0.
     */
    public int hr;
    /**
     * Pacing value for consumers of the ECG queue, shared statically. HrDataBroadcastReceiver sets
     * it between 38 and 41 from the queue length after each batch.
     */
    public static int speed = 40;

    /**
     * Holds at most 1500 samples because the receiver polls the oldest before offering once that
     * size is reached. It is emptied whenever the connection leaves state 2 or the app goes to the
     * background.
     */
    public Queue<Integer> queue = new LinkedList<Integer>();// ecg数据

    /**
     * Monitor held around the real-sample writes to queue and around every queue.clear call in
     * this class.
     */
    public Object ecgLock = new Object();

    /**
     * Stays null until startTorvoRoSDK registers it. deinit unregisters it and resets it to null,
     * so a later start registers it again instead of skipping it.
     */
    MyBroadcastReceiver myBroadcastReceiver;

    HrDataBroadcastReceiver hrDataBroadcastReceiver;

    public BeanHrateDraw beanHrateDraw = new BeanHrateDraw();
    /**
     * Battery percentage, or -1 when unknown. upDateVol treats any value from 0 to 30 as low
     * battery.
     */
    public int vol = -1;// 电池状态
    /**
     * Connection state as reported by the device broadcasts. Only the value 2 keeps heart rate,
     * battery and the ECG queue alive; setState clears them for any other value.
     */
    public int state = 0;// 是同接受数据了
    public int reconnectionNumber = 0;
    /**
     * Set to -1 when nothing is known, to 0 when a broadcast's sdk_impedance flag is true, and to
     * 1 when it is false. While it is 0, hr is forced to 0 and hrIntensity to -2.
     */
    public int isFoll = -1;
    public int xianChengShu = 0;
    public MacBean macBean = new MacBean();
    /**
     * Number of started but not yet stopped activities. A drop to 0 is treated as the app going to
     * the background, and a rise from 0 as it returning.
     */
    public int activityAount = 0;
    public boolean isForeground = false;

    /**
     * Non-null after the low-battery dialog has been shown. upDateVol resets it to null once the
     * battery is unknown or above 30, which lets the dialog appear again on a later low reading.
     */
    BluetoothDialog bluetoothDialog;

    /**
     * Abnormal-day entries from the latest "100" reply. The list is replaced on every reply and
     * cleared by deinit and CloseService.
     */
    public List<BeanGetRealAbnormal.AbnormalDayListBean> beanGetDevice = new ArrayList<>();

    // 监听器
    private List<OnChangeListener> stateOnChangeListeners = new ArrayList<>();
    /**
     * Listeners that receive the raw hr value through setBeanHrateDraw. The other lists below
     * follow the same add, remove and notify-in-a-loop pattern, one per topic.
     */
    private List<OnChangeListener> beanHrateDrawListeners = new ArrayList<>();
    private List<OnChangeListener> getDeviceOnChangeListeners = new ArrayList<>();
    private List<OnChangeListener> hrateDrawOnChangeListeners = new ArrayList<>();
    private List<OnChangeListener> maxMinhrateDrawOnChangeListeners = new ArrayList<>();
    private List<OnChangeListener> mspfRatioListeners = new ArrayList<>();
    private List<OnChangeListener> hrIntensityListeners = new ArrayList<>();

    /**
     * Latest "300" reply. CloseService sets it to null, and it is passed unchecked to both the
     * getDevice and hrateDraw listeners, so those may receive null.
     */
    public BeanHrateDrawMulti beanGetHrateDrawReport;  //发送过来的内容
    public BeanMspfRatio beanMspfRatio;
    /**
     * Latest "400" reply. It starts as an empty bean, CloseService sets it to null, and a null
     * reply also leaves it null.
     */
    public BeanEcgCollection beanGetMinuteReport = new BeanEcgCollection();  //发送过来的内容

    private List<OnChangeListener> effectiveTimeListeners = new ArrayList<>();

    /**
     * Intensity value given to hrIntensityListeners. sethrIntensity keeps -10 while not connected,
     * -2 while isFoll is 0, and otherwise the latest hr.
     */
    public int hrIntensity = -10;
    public boolean verifyToken = false;

    /**
     * Assigned in init at the start of onCreate. getApp returns null if it is called before the
     * Application has been created.
     */
    public static App app;
    /**
     * Live activities in creation order, added by onActivityCreated and removed by
     * onActivityDestroyed. The list is handed out directly by getActivities.
     */
    private List<Activity> activityList = new ArrayList<Activity>();

    public BroadcastReceiver ImpedanceBroadcastReceiver;

    public static App getApp() {
        return app;
    }

    /**
     * Time string passed by the last type-8 broadcast. Only the first call's value is used by a
     * minute-report thread that is already running.
     */
    String startGetMinuteReportTime;
    /**
     * Each of these three thread fields is non-null only while its worker loop runs. The thread
     * sets its own field back to null on exit, and each start method creates a new thread only
     * when the field is null.
     */
    Thread threadGetMinuteReport;
    Thread threadGetRealAbnormal;
    Thread threadPowerSavingMode;

    /**
     * Countdown in 5-second ticks: 5 ticks give about 25 s before activities are closed. Setting
     * it to -1 cancels the countdown, because the loop ends and the later check for 0 fails.
     */
    int powerSavingModeTime = 5;// 省电模式倒计时

    /**
     * These four fields make up the orientation window for type-13 accelerometer packets.
     * IsFollTime is 0 while no window is open, and direction decides whether ECG samples are
     * stored negated.
     */
    public boolean lastIsFoll = false;
    public long IsFollTime = 0;
    public boolean direction = true;
    public List<Boolean> orientationList = new ArrayList<>();

    @Override
    public void onCreate() {
        // init runs before the push, router and location initialisers, so the static app reference
        // and the receivers exist before any of them can call back into this class.
        super.onCreate();

        init();
        //SDK初始化
        PushManager.getInstance().initialize(App.this);
        GsManager.getInstance().init(App.this);
        initWMRouter();
        initActivity();
        GaoDeGPSUtils.getInstance().init(this);
        // The notification helper keeps the context it is first created with.
        BodyCodeWebServiceClientEvent.getInstance(this);

        languageWork();
    }


    /**
     * 处理切换语言
     */
    private void languageWork() {
        // Runs at creation and again on every configuration change, so a system change such as
        // rotation or a new locale does not undo the app's chosen language.
        LanguageUtil.coverageLocale(App.this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        languageWork();
    }

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        // The default header and footer factories are installed when this class is loaded. That
        // happens before any activity inflates a refresh layout.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Scans in creation order and returns the first MainActivity found, or null when none is
     * alive.
     */
    public MainActivity getMainActivity() {
        int size = activityList.size();
        for (int i = 0; i < size; i++) {
            if (activityList.get(i) instanceof MainActivity) {
                return (MainActivity) activityList.get(i);
            }
        }
        return null;
    }

    /**
     * 重建所有页面（包括传入的页面）
     *
     * @param activity
     */
    public void recreateAllOtherActivity(Activity activity) {
        // The size is read once before the loop. Every non-null tracked activity is recreated,
        // including the one passed in.
        int size = activityList.size();
        for (int i = 0; i < size; i++) {
            if (activityList.get(i) != null) {
                activityList.get(i).recreate();
            }
        }
    }

    /**
     * Handles the com.electro.clothes.HrData broadcast carrying an int array sdk_ecg. Depending on
     * realFlag it appends either these real samples or a synthetic template waveform to queue, and
     * then retunes speed from the queue length.
     */
    public class HrDataBroadcastReceiver extends BroadcastReceiver {
        public static final String TAG = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            lastEcg = intent.getIntArrayExtra("sdk_ecg");
            // realFlag is read lazily from BeanPersonalInformation only while it is -1.
            // setSdkBreakpointContinuinglyBean overwrites it whenever it gets a non-null bean.
            if (realFlag == -1) {
                BeanPersonalInformation beanPersonalInformation = BeanPersonalInformation.getBeanPersonalInformation();
                realFlag = beanPersonalInformation.getRealFlag();
            }
            // realFlag 1 stores the device samples, flipping their sign when direction is false.
            // Any other value ignores the sample values and uses only the array's length, emitting
            // one template point per incoming sample.
            if (realFlag == 1) {
                synchronized (ecgLock) {
                    for (int data : lastEcg) {
                        // The full-queue path polls one element before offering. The queue
                        // therefore stays at exactly 1500 once full, and the oldest samples are
                        // dropped first.
                        if (queue.size() < 1500) {
                            if (direction) {
                                queue.offer(data);
                            } else {
                                queue.offer(-data);
                            }
                        } else {
                            queue.poll();
                            if (direction) {
                                queue.offer(data);
                            } else {
                                queue.offer(-data);
                            }
                        }
                    }
                }
            } else {
                // The template is built once, on the first synthetic batch. The first series from
                // the artificialLimb.json asset becomes beanArtificialLimbs. beanClutterLimbs is a
                // fixed 225-point sequence of 135 values of 80 followed by 90 values of 100.
                if (beanAllAbnormal == null) {
                    beanAllAbnormal = ToolJson.toBean(new GetJsonDataUtil().getJson(getApp(), "artificialLimb.json"), BeanArtificialLimb.class);
                    beanArtificialLimbs.clear();
                    beanArtificialLimbs.addAll(beanAllAbnormal.getData().get(0));
                    beanClutterLimbs.clear();
                    for (int i = 0; i < 135; i++) {
                        beanClutterLimbs.add(80d);
                    }
                    for (int i = 0; i < 90; i++) {
                        beanClutterLimbs.add(100d);
                    }
                }
                for (int i = 0; i < lastEcg.length; i++) {
                    // An hrIntensity of -1 selects the flat two-level sequence, and any other
                    // value selects the asset template. Each value is scaled by 10000 and
                    // truncated, so 80 becomes 800000 and 100 becomes 1000000.
                    if (hrIntensity == -1) {
                        // The shared float index wraps to 0 once it passes the end of the selected
                        // list. Because both sequences share it, switching between them resumes at
                        // the same position when it is in range, and restarts at 0 when it is not.
                        if (allArtificialLimb >= beanClutterLimbs.size()) {
                            allArtificialLimb = 0;
                        }
                        if (queue.size() < 1500) {
                            queue.offer((int) (beanClutterLimbs.get((int) allArtificialLimb) * 10000));
                        } else {
                            queue.poll();
                            queue.offer((int) (beanClutterLimbs.get((int) allArtificialLimb) * 10000));
                        }
                        // The flat sequence always advances one point per sample, regardless of
                        // heart rate.
                        allArtificialLimb = allArtificialLimb + 1;
                    } else {
                        if (allArtificialLimb >= beanArtificialLimbs.size()) {
                            allArtificialLimb = 0;
                        }
                        if (queue.size() < 1500) {
                            queue.offer((int) (beanArtificialLimbs.get((int) allArtificialLimb) * 10000));
                        } else {
                            queue.poll();
                            queue.offer((int) (beanArtificialLimbs.get((int) allArtificialLimb) * 10000));
                        }
                        // The template index advances by lastHr/160 per sample below 160 bpm. For
                        // example, lastHr 80 gives a step of 0.5, so each template point is emitted
                        // twice and the trace plays at half rate. At 160 bpm or more the step is
                        // 1. The float index is truncated when it is used.
                        if (lastHr < 160) {
                            allArtificialLimb = allArtificialLimb + ((float) lastHr / 160);
                        } else {
                            allArtificialLimb = allArtificialLimb + 1;
                        }
                    }

                }
            }

            CompareConstant.getDeviceType(getApp().macBean.mac_name);

            // Queue sizes that fall in the gaps, from 300 to 400, 500 to 550 and 1000 to 1500,
            // match no branch and keep the previous speed. For example, 450 sets 40, while a later
            // 520 leaves it at 40.
            if (queue.size() < 300) {
                speed = 41;
            } else if (queue.size() > 400 && queue.size() < 500) {
                speed = 40;
            } else if (queue.size() > 550 && queue.size() < 1000) {
                speed = 39;
            } else if (queue.size() > 1500) {
                speed = 38;
            }
            System.out.println("================ filterecg==============: " + lastEcg.length + "==size=" + queue.size() + "==speed="+speed);
        }
    }

    /**
     * Last positive heart rate seen by setBeanHrateDraw, starting at 80. It paces the template
     * waveform.
     */
    int lastHr = 80;
    int[] lastEcg = new int[0];
    /**
     * Fractional position in the template lists. It is cast to int on each lookup.
     */
    float allArtificialLimb = 0;
    BeanArtificialLimb beanAllAbnormal;
    List<Double> beanArtificialLimbs = new ArrayList<>();
    List<Double> beanClutterLimbs = new ArrayList<>();

    /**
     * 接收SDK服务发来的设备数据广播
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        public static final String TAG = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on sdk_type from com.electro.clothes.ApplicationReceiver broadcasts. A
            // missing extra yields -1, and types with no case, including -1, are ignored.
            switch (intent.getIntExtra("sdk_type", -1)) {
                // A data packet only refreshes the battery while connected, and then re-sends the
                // unchanged state to listeners. In state 0 it resets battery, hr and isFoll, and
                // any other state leaves everything as it is.
                case 0: //数据包
                    if (app.state == 2) {
                        app.vol = intent.getIntExtra("sdk_vol", -1);//SDK的电池电量，范围0-100，-1：无效
                        upDateVol();
                        setState(app.state);
                    } else if (app.state == 0) {
                        app.vol = -1;//SDK的电池电量，范围0-100，-1：无效
                        upDateVol();
                        App.getApp().hr = 0;
                        app.isFoll = -1;
                    }
                    break;
                case 1: // 设备状态
                    // A state packet records the device address and reconnection count, then
                    // applies the new state through setState so that listeners and the cleanup for
                    // non-2 states run.
                    app.macBean.setMac_name_address(intent.getStringExtra("sdk_bluetooth_address"));
                    reconnectionNumber = intent.getIntExtra("reconnectionNumber", 0);
                    setState(intent.getIntExtra("sdk_state", 0));
                    break;
                case 2: // 阻抗
                    // A true impedance flag zeroes hr and sets isFoll to 0, and false sets it to
                    // 1. Either way the state listeners, the intensity and the hr listeners are
                    // refreshed.
                    if (intent.getBooleanExtra("sdk_impedance", false)) {
                        app.hr = 0;
                        app.isFoll = 0;
                        setState(app.state);
                    } else {
                        app.isFoll = 1;
                        setState(app.state);
                    }
                    Log.v(TAG, "接收阻抗" + app.isFoll);
                    upDateHrateDraw();
                    setBeanHrateDraw();
                    break;
                case 3: // 心率包
                    // A heart-rate packet is accepted only when state is 2 and isFoll is not 0.
                    // Otherwise hr becomes 0 and upDateHrateDraw starts counting zero readings.
                    int hr = intent.getIntExtra("sdk_hr", 0);
                    if (getApp().state == 2) {
                        if (getApp().isFoll != 0) {
                            getApp().hr = hr;
                        } else {
                            getApp().hr = 0;
                        }
                    } else {
                        getApp().hr = 0;
                    }
                    upDateHrateDraw();
                    break;
                case 8:
                    // The time string is stored, and a short polling thread for the "200" report
                    // is started, or reset if one is already running.
                    startGetMinuteReportTime = intent.getStringExtra("getMinuteReportTime");
                    startGetMinuteReport(startGetMinuteReportTime);
                    break;
                case 10:
                    // A combined packet applies battery, wear flag, heart rate, address and state
                    // in one go. Battery is taken here whatever the state. isFoll is updated
                    // before the hr check, so an impedance flag in the same packet zeroes this
                    // packet's rate.
                    app.vol = intent.getIntExtra("sdk_vol", -1);
                    upDateVol();
                    int heartRate = intent.getIntExtra("sdk_hr", 0);
                    if (intent.getBooleanExtra("sdk_impedance", false)) {
                        app.isFoll = 0;
                    } else {
                        app.isFoll = 1;
                    }
                    if (getApp().state == 2) {
                        if (getApp().isFoll != 0) {
                            getApp().hr = heartRate;
                        } else {
                            getApp().hr = 0;
                        }
                    } else {
                        getApp().hr = 0;
                    }
                    upDateHrateDraw();
                    app.macBean.setMac_name_address(intent.getStringExtra("sdk_bluetooth_address"));
                    reconnectionNumber = intent.getIntExtra("reconnectionNumber", 0);
                    // setState comes last. If the packet's state is not 2, it clears the battery
                    // and queue values that were just written.
                    setState(intent.getIntExtra("sdk_state", 0));
                    break;
                case 13:
                    // An accelerometer packet carries the three axis readings, which are turned
                    // into one boolean orientation sample per call.
                    int[] acceleratedxyz = intent.getIntArrayExtra("acceleratedxyz");
                    // This branch fires only when isFoll is nonzero while lastIsFoll is still true,
                    // that is on the first packet after isFoll leaves 0; it stamps IsFollTime and
                    // takes the first orientation sample.
                    if (app.isFoll != 0 && app.lastIsFoll != (app.isFoll == 0)) {
                        app.lastIsFoll = app.isFoll == 0;
                        app.IsFollTime = System.currentTimeMillis();

                        boolean angleOrientation = AcceleratedSpeedUtils.angleOrientation(AcceleratedSpeedUtils.MPU6050_Get_Angle(acceleratedxyz[0], acceleratedxyz[1], acceleratedxyz[2], 1), AcceleratedSpeedUtils.MPU6050_Get_Angle(acceleratedxyz[0], acceleratedxyz[1], acceleratedxyz[2], 2), AcceleratedSpeedUtils.MPU6050_Get_Angle(acceleratedxyz[0], acceleratedxyz[1], acceleratedxyz[2], 0), 90, 0, 0);
                        orientationList.add(angleOrientation);
                    } else {
                        // Outside the opening case, lastIsFoll tracks whether isFoll is 0. Any
                        // further work depends on whether a window is open, which means IsFollTime
                        // is nonzero.
                        app.lastIsFoll = app.isFoll == 0;
                        if (app.IsFollTime != 0) {
                            // Within 3000 ms of the stamp, each packet adds one more
                            // orientation sample instead of closing the window.
                            if (System.currentTimeMillis() - app.IsFollTime <= 3000) {
                                boolean angleOrientation = AcceleratedSpeedUtils.angleOrientation(AcceleratedSpeedUtils.MPU6050_Get_Angle(acceleratedxyz[0], acceleratedxyz[1], acceleratedxyz[2], 1), AcceleratedSpeedUtils.MPU6050_Get_Angle(acceleratedxyz[0], acceleratedxyz[1], acceleratedxyz[2], 2), AcceleratedSpeedUtils.MPU6050_Get_Angle(acceleratedxyz[0], acceleratedxyz[1], acceleratedxyz[2], 0), 90, 0, 0);
                                orientationList.add(angleOrientation);
                            } else {
                                // A packet more than 3000 ms after IsFollTime closes the window.
                                // direction becomes false only when every collected sample is
                                // true, and an empty list also gives false because 0 < 0 fails.
                                // The list is then cleared for the next window.
                                app.IsFollTime = 0;
                                int booleanNumber = 0;
                                for (int i = 0; i < orientationList.size(); i++) {
                                    if (orientationList.get(i)) {
                                        booleanNumber++;
                                    }
                                }
                                // Worked example: samples true, true, false give a count of 2,
                                // which is below 3, so direction becomes true. The samples true,
                                // true give a count of 2, which is not below 2, so direction
                                // becomes false.
                                if (booleanNumber < orientationList.size()) {
                                    direction = true;
                                } else {
                                    direction = false;
                                }

                                orientationList.clear();
                            }

                        }
                    }
                    System.out.println("================ accel==============: " + direction);
                    break;
            }

        }

    }

    /**
     * Counts consecutive calls of upDateHrateDraw that saw a zero or negative hr.
     */
    int hrCounter = 0;

    /**
     * Intensity is updated on every call, but hr listeners hear a zero only after a run of zeros.
     * The counter goes 0 to 7 over seven calls that each return early, and the eighth call
     * notifies and resets it, so the next seven zeros are again withheld. Any positive hr resets
     * the counter and notifies at once.
     */
    private void upDateHrateDraw() {
        sethrIntensity(getApp().hr);
        if (getApp().hr <= 0) {
            getApp().hr = 0;
            if (hrCounter <= 6) {
                hrCounter++;
                return;
            }
        }
        hrCounter = 0;
        setBeanHrateDraw();
    }


    /**
     * A known battery level of 30 or less shows the dialog. Anything else, including -1, forgets
     * the dialog so the next low reading can show it again.
     */
    private void upDateVol() {

        if (vol != -1 && vol <= 30) {
            showLowBattery();
        } else {
            bluetoothDialog = null;
        }
    }

    /**
     * The dialog is created only when the reference is null and at least one activity is tracked.
     * It is attached to the most recently created activity. Dismissing it leaves bluetoothDialog
     * set, so it does not reappear until upDateVol clears the reference.
     */
    private void showLowBattery() {
        if (getActivities().size() != 0) {
            if (bluetoothDialog == null) {
                bluetoothDialog = new BluetoothDialog(getActivities().get(getActivities().size() - 1));
                bluetoothDialog.show();
                bluetoothDialog.ivBluetoothHint.setImageDrawable(ContextCompat.getDrawable(App.this, R.mipmap.icon_lowpower));
                bluetoothDialog.tvBluetoothHintTitle.setText(getString(R.string.low_battery));
                bluetoothDialog.tvBluetoothHintText.setText(getString(R.string.charge_the_device));
                bluetoothDialog.tvBluetoothHintLeft.setText(getString(R.string.i_see));
                bluetoothDialog.tvBluetoothHintRight.setVisibility(View.GONE);
                bluetoothDialog.tvBluetoothHintLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bluetoothDialog != null) {
                            bluetoothDialog.dismiss();
                        }
                    }
                });
                bluetoothDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }

        }

    }

    /**
     * Installs the router's root URI handler and starts crash reporting with the application
     * context.
     */
    private void initWMRouter() {
        Router.init(new DefaultRootUriHandler(this));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * The callbacks registered here keep activityList and activityAount current. They drive the
     * background and foreground transitions that start polling and the power-saving countdown.
     */
    private void initActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // On the first start after being in the background, a pending power-saving
                // countdown is cancelled with -1, and server polling restarts if the device is
                // connected.
                if (activityAount == 0) {
                    powerSavingModeTime = -1;
                    if (state == 2) {
                        startGetRealAbnormal();
                    }
                    isForeground = true;
                }
                activityAount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

                // When the last started activity stops, the ECG queue is dropped and the
                // power-saving countdown may begin.
                activityAount--;
                if (activityAount == 0) {
                    isForeground = false;
                    synchronized (ecgLock) {
                        queue.clear();
                    }
                    Log.d("Application", "powerSavingModeTime进后台运行了？");
                    boolean isPowerSaving = true;

                    // Any tracked running, sleep or meditation activity anywhere in the list keeps
                    // the app out of power-saving mode.
                    for (int i = activityList.size() - 1; i >= 0; i--) {
                        if (activityList.get(i) instanceof RunningOutsideActivity) {
                            isPowerSaving = false;
                        } else if (activityList.get(i) instanceof StartSleepActivity) {
                            isPowerSaving = false;
                        } else if (activityList.get(i) instanceof MeditationActivity) {
                            isPowerSaving = false;
                        }
                    }
                    if (isPowerSaving) {
                        startPowerSavingMode();
                    }

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
                Log.d("Application", "onActivityDestroyed" + activityList.size());
            }
        });
    }

    /**
     * 进入省电模式
     */
    private void startPowerSavingMode() {
        // Runs only while InformService is running. Each call resets the countdown to 5; if the
        // thread is already running this extends the wait rather than starting a second thread.
        // When the countdown reaches exactly 0, every tracked activity is finished.
        if (IsServiceExistedUtils.isServiceExisted(this, "com.beltaNor.dress.project.module.controller.service.InformService")) {
            powerSavingModeTime = 5;
            if (threadPowerSavingMode == null) {
                threadPowerSavingMode = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (powerSavingModeTime > 0) {
                            try {
                                Thread.sleep(1000 * 5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            powerSavingModeTime--;
                        }
                        if (powerSavingModeTime == 0) {
                            // Finishing activities must happen on the main thread, so the work is
                            // posted to the main looper rather than done on this worker thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (activityList.size() > 0) {
                                        for (int i = activityList.size() - 1; i >= 0; i--) {
                                            activityList.get(i).finish();
                                        }
                                    }
                                    Log.d("Application", "powerSavingModeTime关闭页面" + activityList.size());
                                }
                            });
                        }
                        threadPowerSavingMode = null;
                    }
                });
                threadPowerSavingMode.start();
            }
        }


    }


    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    public List<Activity> getActivities() {
        return activityList;
    }

    /**
     * 启动sdk
     *
     * @param macBean
     */
    public void startTorvoRoSDK(MacBean macBean) {

        // A null argument keeps the current device bean. When MAC_LINE is set, the address and
        // name come from preferences instead. An empty address makes the whole call a no-op.
        if (macBean != null) {
            app.macBean = macBean;
        }
        System.out.println("startTorvoRoSDK启动sdk"+app.macBean);
        if (SyConfig.MAC_LINE) {
            app.macBean.setMac(SharePreferenceUtil.getString("mac", ""));
            app.macBean.setMac_name(SharePreferenceUtil.getString("mac_mame", ""));
        }
        if (!app.macBean.getMac().equals("")) {
            // Each receiver is registered at most once, as not exported, so only broadcasts from
            // within the app reach it.
            if (myBroadcastReceiver == null) {
                System.out.println("startTorvoRoSDK启动myBroadcastReceiver");
                myBroadcastReceiver = new MyBroadcastReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.electro.clothes.ApplicationReceiver");
                ContextCompat.registerReceiver(this, myBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            if (hrDataBroadcastReceiver == null) {
                System.out.println("startTorvoRoSDK启动hrDataBroadcastReceiver");
                hrDataBroadcastReceiver = new HrDataBroadcastReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.electro.clothes.HrData");
                ContextCompat.registerReceiver(this, hrDataBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }

            // If InformService is not running, it is started with the user, device JSON, phone
            // number, token, base URL, behavior and breakpoint JSON. The same intent is also
            // broadcast. If it is already running, the device is re-sent only when disconnected,
            // and then a requestReceiver broadcast asks for current data.
            if (!IsServiceExistedUtils.isServiceExisted(this, "com.beltaNor.dress.project.module.controller.service.InformService")) {
                System.out.println("startTorvoRoSDK启动InformService");
                Intent intent = new Intent(this, InformService.class);
                intent.putExtra("userBean", CacheManager.getUserInfo());
                intent.putExtra("macBean", ToolJson.toJson(app.macBean));
                intent.putExtra("phoneNumber", CacheManager.getPhoneNumber());
                intent.putExtra("token", CacheManager.getToken());
                intent.putExtra("BaseUrl", ApiClient.getInstance().getBaseURlIndx());
                intent.putExtra("behavior", behavior);
                BeanPersonalInformation beanPersonalInformation = BeanPersonalInformation.getBeanPersonalInformation();
                intent.putExtra("breakpointContinuing", ToolJson.toJson(beanPersonalInformation));
                this.sendBroadcast(intent);
                this.startService(intent);
            } else {
                if (state == 0) {
                    System.out.println("setMacBean :state" + state);
                    setMacBean(app.macBean);
                }
                System.out.println("startTorvoRoSDK已启动，获取数据");
                Intent intent = new Intent();
                intent.setAction("com.electro.clothes.requestReceiver");
                intent.setPackage(getPackageName());
                this.sendBroadcast(intent);
            }

        }

    }

    /**
     * 设置设备状态
     *
     * @param type
     */
    public void uploadingBluetooth(int type) {
        // Sends controlType 3 with the Bluetooth status value.
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 3);
        intent.putExtra("blestatus", type);
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
    }

    /**
     * 保存登陆用户信息
     *
     * @param beanGetUser
     */
    public void saveLoginInfo(BeanGetUser beanGetUser) {
        // Sends controlType 2 with the user bean and the current phone number, token and base URL.
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 2);
        intent.putExtra("userBean", beanGetUser);
        intent.putExtra("phoneNumber", CacheManager.getPhoneNumber());
        intent.putExtra("token", CacheManager.getToken());
        intent.putExtra("BaseUrl", ApiClient.getInstance().getBaseURlIndx());
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
        Log.d("setUserInfo", "App: " + CacheManager.getPhoneNumber());

    }

    /**
     * 设置蓝牙信息
     *
     * @param macBean
     */
    public void setMacBean(MacBean macBean) {
        // Replaces the shared device bean, caches it as JSON when MODULE_CACHE is on, and sends
        // controlType 1 with the device and credentials.
        System.out.println("setMacBean" + macBean.getMac());
        App.getApp().macBean = macBean;
        if (SyConfig.MODULE_CACHE) {
            SharePreferenceUtil.putString("moduleCache", ToolJson.toJson(App.getApp().macBean));
        }
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 1);
        intent.putExtra("macBean", ToolJson.toJson(macBean));
        intent.putExtra("phoneNumber", CacheManager.getPhoneNumber());
        intent.putExtra("token", CacheManager.getToken());
        intent.putExtra("BaseUrl", ApiClient.getInstance().getBaseURlIndx());
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
    }

    /**
     * -1 means not yet known. HrDataBroadcastReceiver then reads it lazily from
     * BeanPersonalInformation.
     */
    private int realFlag = -1;

    /**
     * 设置断点续传bean
     *
     * @param beanPersonalInformation
     */
    public void setSdkBreakpointContinuinglyBean(BeanPersonalInformation beanPersonalInformation) {
        // Sends controlType 13. A null bean sends an empty string and leaves realFlag unchanged.
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 13);
        if (beanPersonalInformation != null) {
            realFlag = beanPersonalInformation.getRealFlag();
            intent.putExtra("breakpointContinuing", ToolJson.toJson(beanPersonalInformation));
        } else {
            intent.putExtra("breakpointContinuing", "");
        }
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
    }

    /**
     * 设置诊断模式
     */
    public int behavior = 0;

    /**
     * Stores the mode first, so the no-argument overload, which sends controlType 15, carries the
     * new value.
     */
    public void setBehavior(int behavior) {
        this.behavior = behavior;
        setBehavior();
    }

    public void setBehavior() {
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 15);
        intent.putExtra("behavior", behavior);
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
    }

    /**
     * 断开蓝牙连接
     */
    public void closeMacBean() {
        // Sends controlType 6 and changes no local state.
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 6);
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
    }

    /**
     * 退出程序
     */
    public void quitApp() {
        // Calls finish on each tracked activity. Entries leave activityList later, through
        // onActivityDestroyed.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }


    /**
     * Stops the polling loop after its current 60 s sleep, cancels the countdown and unregisters
     * both data receivers. It also zeroes the hr-draw counter, so after a restart the "300"
     * request waits about ten cycles. state is written directly, so state listeners are not
     * notified.
     */
    public void deinit() {
        Log.d("Application", "进入省电模式 deinit: ");
        App.getApp().hr = 0;
        powerSavingModeTime = -1;
        drawFlagGetRealAbnormal = false;
        getHrateDrawReportCount = 0;
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
        if (hrDataBroadcastReceiver != null) {
            unregisterReceiver(hrDataBroadcastReceiver);
            hrDataBroadcastReceiver = null;
        }
        beanGetDevice.clear();
        setGetDevice();
        state=0;
        App.getApp().xianChengShu=0;
    }

    /**
     * 断开service
     */
    public void CloseService() {
        // Sends controlType 5 and then wipes the device identity, cached device, battery, queue,
        // wear flag and cached replies. effectiveTimeListeners is emptied before setEffective
        // runs, so that call reaches no listener.
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 5);
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
        macBean.setMac_name("");
        macBean.setMac_name_address("");
        macBean.setMac("");
        if (SyConfig.MODULE_CACHE) {
            SharePreferenceUtil.putString("moduleCache", "");
        }
        vol = -1;
        upDateVol();
        synchronized (ecgLock) {
            queue.clear();
        }
        isFoll = -1;
        setState(0);
        beanGetDevice.clear();
        effectiveTimeListeners.clear();
        beanGetHrateDrawReport=null;
        beanGetMinuteReport=null;
        beanMspfRatio=null;
        setGetDevice();
        setEffective();
        sethrateDraw();

    }

    /**
     * 这个软件可能死亡后重新使用需要重新初始化
     */
    public void onRestart() {
        // Polling restarts before the SDK start. startTorvoRoSDK with null reuses the device bean
        // already held.
        startGetRealAbnormal();
        startTorvoRoSDK(null);
    }

    /***
     * 初始化基本数据
     */
    private void init() {
        // The static reference is set before anything else, because the receivers registered next
        // and every later path rely on getApp.
        app = this;
        /**
         * 网络监听
         */
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The network, Bluetooth and upgrade receivers are singletons registered once on the
        // application context for the life of the process.
        registerReceiver(NetworkChangeBroadcastReceiver.getInstance(), intentFilter);
        registerReceiver(BluetoothStateBroadcastReceive.getInstance(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        /**
         * 升级服务的广播
         */
        IntentFilter intentFilterUpgrade1 = new IntentFilter("com.beltaNor.service.upgrade");
        ContextCompat.registerReceiver(this, TorvoRoBroadcastReceiver.getInstance(), intentFilterUpgrade1, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 通知所有监听器数据变化
     */
    private void setBeanHrateDraw() {
        // lastHr keeps the last positive rate, 80 by default, so the template waveform keeps its
        // pace while hr reads 0.
        if (hr > 0) {
            lastHr = hr;
        }
        // Listeners always receive the current hr, which may be 0 even though lastHr keeps the
        // previous positive value.
        for (int i = 0; i < beanHrateDrawListeners.size(); i++) {
            beanHrateDrawListeners.get(i).ChangeListener(App.getApp().hr);
        }
    }

    /**
     * A new listener is called at once with the current hr, so it does not wait for the next
     * packet.
     */
    public void setBeanHrateDrawListener(OnChangeListener changeListener) {
        beanHrateDrawListeners.add(changeListener);
        changeListener.ChangeListener(App.getApp().hr);
    }

    public void delectBeanHrateDrawListener(OnChangeListener changeListener) {
        beanHrateDrawListeners.remove(changeListener);
    }

    /**
     * 通知所有监听器数据变化
     *
     * @param state
     */

    private void setState(int state) {
        // Any state other than 2 resets intensity to -10, sets battery to unknown, pushes the hr
        // value to listeners and empties the ECG queue. State listeners are notified on every
        // call, even when the value is unchanged.
        this.state = state;
        if (state != 2) {
            sethrIntensity(-10);
            vol = -1;
            upDateVol();
            setBeanHrateDraw();
            synchronized (ecgLock) {
                queue.clear();
            }
        }
        for (int i = 0; i < stateOnChangeListeners.size(); i++) {
            stateOnChangeListeners.get(i).ChangeListener(this.state);
        }
    }

    /**
     * A new listener receives the current state immediately.
     */
    public void setStateOnChangeListener(OnChangeListener changeListener) {
        stateOnChangeListeners.add(changeListener);
        changeListener.ChangeListener(App.getApp().state);
    }

    public void delectStateOnChangeListener(OnChangeListener changeListener) {
        stateOnChangeListeners.remove(changeListener);
    }


    /**
     * 通知所有监听器数据变化
     */
    private void setGetDevice() {
        // Passes beanGetHrateDrawReport, which may be null, to every listener. It is called after
        // the abnormal list changes.
        for (int i = 0; i < getDeviceOnChangeListeners.size(); i++) {
            getDeviceOnChangeListeners.get(i).ChangeListener(beanGetHrateDrawReport);
        }
    }

    /**
     * Unlike the state and hr lists, adding here triggers no immediate callback.
     */
    public void setGetDeviceOnChangeListener(OnChangeListener changeListener) {
        getDeviceOnChangeListeners.add(changeListener);
    }

    public void delectGetDeviceOnChangeListener(OnChangeListener changeListener) {
        getDeviceOnChangeListeners.remove(changeListener);
    }


    //    检测是否有效时长用的

    /**
     * 通知所有监听器数据变化
     */
    private void setEffective() {
        for (int i = 0; i < effectiveTimeListeners.size(); i++) {
            effectiveTimeListeners.get(i).ChangeListener(beanGetMinuteReport);

        }
    }


    /**
     * A new listener is called right away only when a minute report is already held.
     */
    public void setEffectiveOnChangeListener(OnChangeListener changeListener) {
        effectiveTimeListeners.add(changeListener);
        if (beanGetMinuteReport != null) {
            changeListener.ChangeListener(beanGetMinuteReport);
        }
    }

    public void delectEffectiveOnChangeListener(OnChangeListener changeListener) {
        effectiveTimeListeners.remove(changeListener);
    }

    //  最大最小心率检测
    public void setMaxMinhrateDrawOnChangeListeners(int i) {
//        1最小 2最大
        for (int j = 0; j < maxMinhrateDrawOnChangeListeners.size(); j++) {
            // setHrateDraw sends 1 and then 2 in the same call when both a minimum and a maximum
            // arrive.
            maxMinhrateDrawOnChangeListeners.get(j).ChangeListener(i);
        }
    }

    /**
     * Overload that registers a listener. The int overload above notifies the registered
     * listeners.
     */
    public void setMaxMinhrateDrawOnChangeListeners(OnChangeListener changeListener) {
        maxMinhrateDrawOnChangeListeners.add(changeListener);
    }

    public void delectMaxMinhrateDrawOnChangeListeners(OnChangeListener changeListener) {
        maxMinhrateDrawOnChangeListeners.remove(changeListener);
    }

    //    MSPF比值
    public void setMspfRatio() {
        // Passes the current beanMspfRatio, which is null after CloseService.
        for (int i = 0; i < mspfRatioListeners.size(); i++) {
            mspfRatioListeners.get(i).ChangeListener(beanMspfRatio);
        }
    }

    public void setMspfRatioOnChangeListener(OnChangeListener changeListener) {
        mspfRatioListeners.add(changeListener);
    }

    public void delectMspfRatioOnChangeListener(OnChangeListener changeListener) {
        mspfRatioListeners.remove(changeListener);
    }


    //    评分之心率强度
    public void sethrIntensity(int hr) {

        // Worked trace: in state 2 with isFoll 1, an hr of 75 replacing -10 stores 75. With isFoll
        // 0 the same call stores -2 instead. In any state other than 2 the result is -10. If hr
        // equals the stored value and isFoll is 0, the value is still moved to -2.
        if (this.hrIntensity != hr) {
            Log.d("hrIntensity", "handleMessage: " + App.getApp().hrIntensity);
            if (isFoll == 0) {
                hr = -2;
            }
            if (state != 2) {
                hr = -10;
            }

        } else {
            if (isFoll == 0) {
                if (this.hrIntensity != -2) {
                    hr = -2;
                }
            }
        }
        // Listeners are notified only when the stored intensity actually changes.
        if (this.hrIntensity != hr) {
            this.hrIntensity = hr;
            for (int i = 0; i < hrIntensityListeners.size(); i++) {
                hrIntensityListeners.get(i).ChangeListener(hrIntensity);
            }
        }
    }

    public void sethrIntensityListeners(OnChangeListener changeListener) {
        hrIntensityListeners.add(changeListener);
    }

    public void delecthrIntensityListeners(OnChangeListener changeListener) {
        hrIntensityListeners.remove(changeListener);
    }

    //    评分之心率

    /**
     * 通知所有监听器数据变化
     */
    public void sethrateDraw() {
        for (int i = 0; i < hrateDrawOnChangeListeners.size(); i++) {
            hrateDrawOnChangeListeners.get(i).ChangeListener(beanGetHrateDrawReport);
        }
    }

    public void sethrateDrawOnChangeListener(OnChangeListener changeListener) {
        hrateDrawOnChangeListeners.add(changeListener);
    }

    public void delecthrateDrawOnChangeListener(OnChangeListener changeListener) {
        hrateDrawOnChangeListeners.remove(changeListener);
    }

    /**
     * drawFlagGetMinuteReport is reset so the next tick sends a request. The loop runs at most two
     * 5 s ticks, sending on a tick only while the flag is 0, and ends early once a reply sets the
     * flag to 2. A call while the thread runs only resets the flag.
     */
    private void startGetMinuteReport(String startGetMinuteReportTime) {
        drawFlagGetMinuteReport = 0;
        if (threadGetMinuteReport == null) {
            threadGetMinuteReport = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (time <= 1) {
                        Log.w("MyBroadcastReceiver11", "intent:" + time);
                        try {
                            Thread.sleep(1000 * 5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        time++;
                        if (drawFlagGetMinuteReport == 0) {
                            drawFlagGetMinuteReport = 1;
                            getGetMinuteReport(startGetMinuteReportTime);
                        } else if (drawFlagGetMinuteReport == 2) {
                            time = 30;
                        }
                    }
                    // time goes back to 0 here. Requests are sent only after time has been
                    // incremented, so the failure broadcast in onNext and onError fires only for
                    // replies that arrive after the loop has ended.
                    time = 0;
                    threadGetMinuteReport = null;

                }
            });
            threadGetMinuteReport.start();
        }
    }

    int time = 0;
    /**
     * 0 means send on the next tick, 1 means a request is pending, and 2 means a result was
     * delivered.
     */
    int drawFlagGetMinuteReport = 0;

    /**
     * Nothing is sent when no user is cached. The flag then stays 1, so no further request is sent
     * while the thread runs.
     */
    public void getGetMinuteReport(String time) {
        RequestGetPreciseReport requestGetRunPreciseReport = new RequestGetPreciseReport(this);
        if (CacheManager.getUserInfo() != null) {
            requestGetRunPreciseReport.work("200", time, 0, null);
        }
    }

    boolean drawFlagGetRealAbnormal = true;

    /**
     * Every 60 s, while the flag holds, it requests the ECG collection ("400") and the abnormal
     * list ("100"). It requests the hr draw ("300") and the ratio ("500") only when their counters
     * reach 10. A success sets a counter to 0, so the next fetch comes ten or eleven cycles later,
     * depending on whether the reply lands before the increment.
     */
    private void startGetRealAbnormal() {
        drawFlagGetRealAbnormal = true;
        if (threadGetRealAbnormal == null) {
            threadGetRealAbnormal = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The flag is checked only after each sleep. Clearing it stops the loop within
                    // one 60 s cycle, and the thread then clears its own field.
                    while (drawFlagGetRealAbnormal) {

                        getEcgCollection();
                        if (getHrateDrawReportCount >= 10) {
                            getGetHrateDrawReport();
                        }
                        if (mspfRatioCount >= 10) {
                            getMspfRatio();
                        }
                        getRealAbnormal(DateUtil.getDateTimeFromMillis(System.currentTimeMillis()));
                        getHrateDrawReportCount++;
                        mspfRatioCount++;
                        try {
                            Thread.sleep(1000 * 60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    threadGetRealAbnormal = null;

                }
            });
            threadGetRealAbnormal.start();
        }
    }

    /**
     * Both counters start at 10, so the first cycle fetches both reports.
     */
    private int getHrateDrawReportCount = 10;
    private int mspfRatioCount = 10;

    /**
     * Request code "300" asks for the current time with a mode argument of 1. It is skipped when
     * no user is cached.
     */
    public void getGetHrateDrawReport() {
        final RequestHrateDrawMulti requestHrateDrawMulti = new RequestHrateDrawMulti(App.getApp());
        String time = DateUtil.getDateTimeFromMillis(System.currentTimeMillis());
        if (CacheManager.getUserInfo() != null) {
            requestHrateDrawMulti.work("300", time, 1, null);
        }
    }

    public void getEcgCollection() {
        final RequestEcgCollection requestEcgCollection = new RequestEcgCollection(App.getApp());
        String time = DateUtil.getDateTimeFromMillis(System.currentTimeMillis());
        if (CacheManager.getUserInfo() != null) {
            requestEcgCollection.work("400", time, 0);
        }
    }

    public void getRealAbnormal(String time) {
        final RequestGetRealAbnormal requestGetRunRealAbnormal = new RequestGetRealAbnormal(this);
        if (CacheManager.getUserInfo() != null) {
            requestGetRunRealAbnormal.work("100", time, null);
        }
    }

    public void getMspfRatio() {
        final RequestMspfRatioNew requestMspfRatio = new RequestMspfRatioNew(App.getApp());
        String time = DateUtil.getDateTimeFromMillis(System.currentTimeMillis());
        if (CacheManager.getUserInfo() != null) {
            requestMspfRatio.work("500", time);
        }

    }

    @Override
    public void onNext(String url, Object bean) {
        // Only codes "100" and "200" break out of the switch and reach the code after it. Every
        // other code returns directly.
        switch (url) {
            case "100":
                List<BeanGetRealAbnormal.AbnormalDayListBean> abnormalDayList = ((BeanGetRealAbnormal) bean).getAbnormalDayList();
                // A null day list is treated as empty, so listeners still get notified after the
                // list is cleared.
                beanGetDevice.clear();
                if (abnormalDayList == null) {
                    abnormalDayList = new ArrayList<>();
                }
                beanGetDevice.addAll(abnormalDayList);
                setGetDevice();
                break;
            case "200":
                break;
            case "300":
                getHrateDrawReportCount = 0;
                beanGetHrateDrawReport = (BeanHrateDrawMulti) bean;
                // The average argument is 0, so only the maximum and minimum of the cached score
                // are updated.
                if (beanGetHrateDrawReport != null) {
                    setHrateDraw(beanGetHrateDrawReport.getMaxMinAvg().getMax(), 0, beanGetHrateDrawReport.getMaxMinAvg().getMin());
                    sethrateDraw();
                }
                sethrateDraw();
                return;
            case "500":
                mspfRatioCount = 0;
                beanMspfRatio = (BeanMspfRatio) bean;
                setMspfRatio();
                return;
            case "400":
                // A null reply still calls setHrateDraw with zeros, which only refreshes the day
                // stamp, and then notifies listeners with null.
                beanGetMinuteReport = (BeanEcgCollection) bean;
                if (beanGetMinuteReport != null) {
                    setHrateDraw(beanGetMinuteReport.getRateMax(), beanGetMinuteReport.getRateAvg(), beanGetMinuteReport.getRateMin());
                    setEffective();
                } else {
                    setHrateDraw(0, 0, 0);
                    setEffective();
                }
                return;
            default:
                return;
        }
        // For "200", a non-null bean is broadcast as type "0" with its JSON and marks the thread
        // done. A null bean lets the thread retry, and it also reports type "-1" when the loop has
        // already ended. A cast or serialisation failure also resets the flag to 0.
        try {
            if (bean != null) {
                BeanGetPreciseReport beanGetPreciseReport = (BeanGetPreciseReport) bean;
                Intent intent = new Intent();
                intent.setAction("com.electro.clothes.serv.result");
                intent.putExtra("type", "0");
                intent.putExtra("beanGetMinuteReport", ToolJson.toJson(beanGetPreciseReport));
                intent.setPackage(getPackageName());
                App.this.sendBroadcast(intent);
                drawFlagGetMinuteReport = 2;
            } else {
                if (time == 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.electro.clothes.serv.result");
                    intent.putExtra("type", "-1");
                    intent.setPackage(getPackageName());
                    App.this.sendBroadcast(intent);
                }
                drawFlagGetMinuteReport = 0;
            }
        } catch (Exception e) {
            drawFlagGetMinuteReport = 0;
        }
    }

    /**
     * 缓存评分
     *
     * @param hrMax
     * @param sum
     * @param hrMin
     */
    private void setHrateDraw(int hrMax, int sum, int hrMin) {

        // Zero arguments leave the matching field untouched. Example: (120, 0, 55) sets a minimum
        // of 55 and notifies 1, then sets a maximum of 120 and notifies 2, and saves. Nothing is
        // saved while either the stored maximum or the stored minimum is still 0.
        String beanHrateDrawString = SharePreferenceUtil.getString("beanHrateDraw", "");
        // The cached record is adopted only if it is stamped with today's date. Otherwise an
        // in-memory record stamped with another day is replaced by a fresh one, and the record
        // is stamped as today.
        if (!beanHrateDrawString.equals("")) {
            BeanHrateDraw beanHrateDraw = ToolJson.toBean(beanHrateDrawString, BeanHrateDraw.class);
            if (beanHrateDraw.getToday() != null && beanHrateDraw.getToday().equals(DateUtil.getDateFormat(new Date()))) {
                getApp().beanHrateDraw = beanHrateDraw;
            } else {
                if (getApp().beanHrateDraw.getToday() != null && !DateUtil.getDateFormat(new Date()).equals(getApp().beanHrateDraw.getToday())) {
                    getApp().beanHrateDraw = new BeanHrateDraw();
                }
                getApp().beanHrateDraw.setToday(DateUtil.getDateFormat(new Date()));
            }
        }

        if (hrMin != 0) {
            getApp().beanHrateDraw.setHrMin(hrMin);
            setMaxMinhrateDrawOnChangeListeners(1);
        }
        if (hrMax != 0) {
            getApp().beanHrateDraw.setHrMax(hrMax);
            setMaxMinhrateDrawOnChangeListeners(2);
        }
        // A nonzero average overwrites sum and sets hrTime to 1 rather than adding to them.
        if (sum != 0) {
            getApp().beanHrateDraw.setSum(sum);
            getApp().beanHrateDraw.setHrTime(1);
        }
        if (getApp().beanHrateDraw.getHrMax() != 0 && getApp().beanHrateDraw.getHrMin() != 0) {
            SharePreferenceUtil.putString("beanHrateDraw", ToolJson.toJson(getApp().beanHrateDraw));
        }

    }

    /**
     * 将"时:分"换算为以十分钟为单位的序号
     *
     * @param timeString
     * @return
     */
    private int getIntRateMinuteTime(String timeString) {
        // Example: "13:47" gives 13 * 6 + 47 / 10, which is 78 + 4 = 82. A string without a colon
        // throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String starttimes = timeString;
        String[] startTimes = starttimes.split(":");
        return Integer.valueOf(startTimes[0]) * 6 + Integer.valueOf(startTimes[1]) / 10;
    }

    @Override
    public void onError(String url, ResponseException e) {
        // For "300" and "500", a failure restores the counter to 10 so the next 60 s cycle
        // retries. A "200" failure is handled like a null reply. Other codes change nothing.
        switch (url) {
            case "100":
                break;
            case "200":
                Log.w("MyBroadcastReceiver11", "intent:" + time);
                if (time == 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.electro.clothes.serv.result");
                    intent.putExtra("type", "-1");
                    intent.setPackage(getPackageName());
                    App.this.sendBroadcast(intent);
                }
                drawFlagGetMinuteReport = 0;
                break;
            case "300":
                getHrateDrawReportCount = 10;
                break;
            case "500":
                mspfRatioCount = 10;
                break;
        }

    }

    @Override
    public void toastMessage(int error) {

    }
}
