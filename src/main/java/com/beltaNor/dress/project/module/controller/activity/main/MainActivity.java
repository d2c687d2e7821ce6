/*
 * Runs the app's four-tab main screen and the start-up work that depends on the network, the login
 * token, device binding and Bluetooth. The tabs are fragments kept in one container and swapped
 * with show and hide by switchFragment, with pos as the current index; the navigation bar, the
 * back key and incoming intents all go through it. A network-change listener starts the version
 * check (type "200"), the token check ("300") and the device fetch ("100"). onNext and onError
 * route those results by their type string, and they lead either to startSDK or to the binding
 * flow. Both of those go through a permission check, a Bluetooth enable request and GPS settings,
 * which activityResult chains by request code. A Handler on the main thread runs the delayed UI
 * work: the double-back exit window, the reveal animation and the countdown on the
 * background-operation dialog.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getDevice.BeanGetDevice;
import com.beltaNor.dress.project.module.business.item.getDevice.RequestGetDevice;
import com.beltaNor.dress.project.module.business.item.getProgramVersion.BeanGetProgramVersion;
import com.beltaNor.dress.project.module.business.item.getProgramVersion.RequestGetProgramVersion;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.ota.BeanOta;
import com.beltaNor.dress.project.module.business.item.uploadPhoneInfo.RequestUploadPhoneInfo;
import com.beltaNor.dress.project.module.business.item.whenOpen.BeanWhenOpen;
import com.beltaNor.dress.project.module.business.item.whenOpen.RequestWhenOpen;
import com.beltaNor.dress.project.module.controller.adapter.MainAdapter;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalInformation;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.TorvoRoBroadcastReceiver;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.NetworkChangeBroadcastReceiver;
import com.beltaNor.dress.project.module.controller.dialog.BluetoothDialog;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.main.ExerciseFragment;
import com.beltaNor.dress.project.module.controller.fragment.main.MainFragment;
import com.beltaNor.dress.project.module.controller.fragment.main.MineFragment;
import com.beltaNor.dress.project.module.controller.fragment.main.ReportListFragment;
import com.beltaNor.dress.project.module.controller.service.IsServiceExistedUtils;
import com.beltaNor.dress.project.module.controller.service.MacBean;
import com.beltaNor.dress.project.module.controller.socket.BodyCodeWebSocketClientService;
import com.beltaNor.dress.project.tool.FileUtils.FileUtils;
import com.beltaNor.dress.project.tool.appSetting.CommonUtils;
import com.beltaNor.dress.project.tool.appSetting.EquipmentUtil;
import com.beltaNor.dress.project.tool.cache.BeanHrateDraw;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.circular.CircularRevealView;
import com.beltaNor.dress.project.tool.control.bar.status.MainNavigationBarView;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.httpUtils.HttpUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.permission.permission.GpsUtil;
import com.beltaNor.dress.tool.permission.permission.OnPermissionCheckSuccess;
import com.beltaNor.dress.tool.permission.permission.PermissionPageUtils;
import com.igexin.sdk.PushManager;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MainActivity extends BaseActivity<BaseRequest> implements MainAdapter.OnClickMainAdapter {
    /**
     * Intent extra key whose value is a tab index as a numeric string, parsed in startIntent.
     */
    public static String POS = "pos";

    /**
     * Intent extra key for a report type as a numeric string; it is read only when POS is also
     * present, and it reaches ReportListFragment.indxType on the next switch to tab 2.
     */
    public static String REPORT_TYPE = "reportType";

    @BindView(R.id.crl_main_reveal)
    CircularRevealView crlMainReveal;
    /**
     * Static flag that startIntent checks and clears; when it is set, the next intent delivery
     * shows the background-operation dialog.
     */
    public static boolean isOperation = false;
    @BindView(R.id.mnb_main_bar)
    public MainNavigationBarView mnbMainBar;
    @BindView(R.id.ll_main_signal)
    LinearLayout llMainSignal;

    /**
     * Index of the visible tab, 0 to 3; switchFragment has no case for any other value, so every
     * tab ends up hidden.
     */
    private int pos = 0;
    public MainFragment mainFragment;
    ExerciseFragment exerciseFragment;
    ReportListFragment reportListFragment;
    /**
     * Pending report type for the report tab, where -1 means none is pending; the field starts at
     * 0, not -1, until startIntent assigns it.
     */
    int reportType;
    MineFragment mineFragment;
    @BindView(R.id.fragment_content)
    FrameLayout fragment_content;
    public boolean getHomePageInfo = true;
    MainActivity mainActivity;
    BluetoothDialog bluetoothDialog;
    UpDateModuleDialog dialogBluetoothConnectHelp;
    public BeanOta beanOta;
    /**
     * Messages: 2 ends the double-back window, 3 clears the reveal overlay, 4 opens the run screen
     * for the type in obj, and 10 refreshes the countdown label. The no-argument constructor binds
     * it to the looper of the thread that creates the activity, so startTimer's worker thread can
     * post UI updates through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://取消退出
                    isExit = false;
                    break;
                case 4://跳转页面
                    // obj carries the type from launchPowerMenu, 0 to 2. It is passed on as the
                    // "type" extra and mapped to a behavior code: 0 gives 2, 1 gives 5 and 2 gives
                    // 4.
                    int event = (Integer) msg.obj;
                    new DefaultUriRequest(MainActivity.this, "/create_running_outside").putExtra("type", event).start();
                    switch (event) {
                        case 0:
                            App.getApp().setBehavior(2);
                            break;
                        case 1:
                            App.getApp().setBehavior(5);
                            break;
                        case 2:
                            App.getApp().setBehavior(4);
                            break;
                    }
                    // Replaces the default transition with the no-effect animation, which leaves
                    // the circular reveal drawn by launchPowerMenu as the visible change.
                    overridePendingTransition(R.anim.no_effect, R.anim.no_effect);
                    break;
                case 3:
                    // Arrives 370 ms after launchPowerMenu, the same duration as the reveal, and
                    // hides the overlay at the saved point px, py.
                    crlMainReveal.hide(px, py, getResources().getColor(R.color.transparent), 0, 0, null);
                    break;
                case 10:
                    if (operationDialog != null) {
                        // The worker lowers timer before each message, so after the label first
                        // shows (5) it shows 4, 3, 2 and 1. At 0 the button switches to the theme
                        // background with white text and plain text.
                        if (timer > 0) {
                            tv_i_see.setText(getString(R.string.i_see) + "(" + timer + ")");
                        } else {
                            // operationShow already wrote this preference as true before opening
                            // the dialog, so this write repeats that value.
                            SharePreferenceUtil.putBoolean("allowBackgroundOperation", true);
                            tv_i_see.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.bg_corners_theme_20));
                            tv_i_see.setTextColor(getResources().getColor(R.color.white));
                            tv_i_see.setText(getString(R.string.i_see));
                        }
                    }
                    break;
            }
        }
    };
    private boolean isExit = false;
    boolean isStartBluetooth = true;
    TorvoRoBroadcastReceiver.FirmVersion firmVersion;
    /**
     * Listener on the shared NetworkChangeBroadcastReceiver; initAll registers it and onDestroy
     * removes it. The online test compares only ydValue with offValue; wifi, yd and wifiValue are
     * not read.
     */
    NetworkChangeBroadcastReceiver.OnNetWorkChange onNetWorkChange = new NetworkChangeBroadcastReceiver.OnNetWorkChange() {
        @Override
        public void onChange(int wifi, int yd, int offValue, int wifiValue, int ydValue) {
            if (ydValue != offValue) {
                Log.v("网络状态", "有网");
                // When online, the version check repeats until one result arrives, and the token
                // check repeats until App.verifyToken is true. The device fetch and the SDK start
                // happen here only once the token is verified; otherwise they follow from the
                // "300" result in onNext.
                if (!isVersionInfo) {
                    initVersionInfo();
                }
                if (!App.getApp().verifyToken) {
                    initVerifyToken();
                } else {
                    if (!isDevice) {
                        initDevice();
                    }
                    if (App.getApp().state == 0) {
                        startSDK();
                    }
                }
                // Closes the no-network dialog from noNetworkShow; that dialog's dismiss listener
                // then nulls the field.
                if (bluetoothDialog != null) {
                    bluetoothDialog.dismiss();
                }
                // Reloads the home tab only while its beanGetMainPage is still null.
                if (mainFragment != null && mainFragment.beanGetMainPage == null) {
                    mainFragment.refresh();
                }
            } else {
                Log.v("网络状态", "没网");
            }
        }
    };
    /**
     * Set by getVersionSuccess; once it is true, later network changes no longer request the
     * version.
     */
    private boolean isVersionInfo = false;
    /**
     * True once a "100" device result has arrived or the fixed-MAC path in initDevice has run; it
     * keeps network changes and token results from fetching the device again.
     */
    public boolean isDevice = false;
    /**
     * Centre of the reveal in crlMainReveal coordinates, saved by launchPowerMenu for the delayed
     * hide in message 3.
     */
    int px = 0;
    int py = 0;
    /**
     * Seconds left on the operation dialog's countdown. The worker in startTimer writes it and the
     * main thread reads it; onDestroy sets it to 0 so the worker's loop ends.
     */
    int timer = 5;
    /**
     * Non-null while a countdown thread runs; startTimer does not start a second thread, and the
     * thread clears the field when it finishes.
     */
    Thread threadTimer;
    private UpDateModuleDialog operationDialog;
    TextView tv_i_see;
    /**
     * Update dialog from getVersionSuccess; while it is non-null, later version results are
     * ignored.
     */
    UpDateModuleDialog dialog;

    @Override
    protected void initDataAndEvent() {
        mainActivity = this;
        App.getApp().onRestart();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        BeanGetUser mineUserInfo = CacheManager.getUserInfo();
        // Binds the push alias only when the cached user already has one; otherwise the "300"
        // result in onNext may supply it.
        if (mineUserInfo != null && mineUserInfo.getAlias() != null) {
            PushManager.getInstance().bindAlias(this, mineUserInfo.getAlias(), mineUserInfo.getPhone());
        }
        // Draws tab pos 0 first; startIntent then switches only if the intent names a different
        // numeric tab.
        switchFragment();
        startIntent(getIntent(), false);

        initAll();

        // Offline, only a dialog is shown here; this class issues its network requests from
        // onNetWorkChange and from result callbacks, not from this method.
        if (!HttpUtils.isNetworkConnected(this)) {
            noNetworkShow();
        }
        // Each button sets pos and calls switchFragment(), which commits a new transaction and
        // reapplies the status bar theme even when that tab is already shown.
        mnbMainBar.setListener(new MainNavigationBarView.OnClickItemListener() {
            @Override
            public void onHomePageClick() {
                pos = 0;
                switchFragment();
            }

            @Override
            public void onExerciseClick() {
                pos = 1;
                switchFragment();
            }

            @Override
            public void onDailyMonitoringReportClick() {
                pos = 2;
                switchFragment();
            }

            @Override
            public void onMineClick() {
                pos = 3;
                switchFragment();
            }
        });

        // A BeanOta with a URL shows hint 4 on the navigation bar; a null bean or URL hides it.
        // The bean is kept in the public beanOta field either way, and mineFragment refreshes its
        // own hint in both cases.
        firmVersion = new TorvoRoBroadcastReceiver.FirmVersion() {
            @Override
            public void firmVersion(String mode, BeanOta beanOta) {
                MainActivity.this.beanOta = beanOta;
                if (beanOta == null || beanOta.getUrl() == null) {
                    mnbMainBar.setIvHint4(View.GONE);
                    if (mineFragment != null) {
                        mineFragment.setModuleHint();
                    }
                } else {
                    mnbMainBar.setIvHint4(View.VISIBLE);
                    if (mineFragment != null) {
                        mineFragment.setModuleHint();
                    }
                }
            }
        };
        TorvoRoBroadcastReceiver.getInstance().setOnFirmwareChange(firmVersion);
        // A non-empty "beganToSleep" preference reopens the sleep screen at start-up; clearExit
        // resets it to "".
        String beganToSleep = SharePreferenceUtil.getString("beganToSleep", "");
        if (!beganToSleep.equals("")) {
            new DefaultUriRequest(this, "/create_start_sleep").start();
        }
        // The same check reopens the meditation screen; nothing in this class clears
        // "beganToMeditation".
        String beganToMeditation = SharePreferenceUtil.getString("beganToMeditation", "");
        Log.d("beganToMeditation","获取: "+beganToMeditation);
        if (!beganToMeditation.equals("")) {
            new DefaultUriRequest(this, "/create_meditation").start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents delivered to this instance go through the same tab routing as the first
        // one.
        startIntent(intent, false);
    }

    private void startIntent(Intent intent, boolean switchDefault) {
        // Back from binding a device (Equipment1Fragment sets isOperation): the advice to let the
        // app run in the background, once.
        if (isOperation) {
            isOperation = false;
            operationShow();
        }
        boolean noPosGiven = true;
        if (intent != null) {
            //pos 第几项 0:主界面 1:运动界面 2:日报告界面 3:我的页面
            String pos = intent.getStringExtra(POS);
            String reportType1 = intent.getStringExtra(REPORT_TYPE);
            // The report type is parsed only when POS is present. A missing or non-numeric value
            // becomes -1, because Integer.valueOf throws for null too. For example, pos "2" with
            // reportType "1" gives type 1, and pos "2" alone gives -1.
            if (pos != null) {
                try {
                    this.reportType = Integer.valueOf(reportType1);
                } catch (Exception e) {
                    this.reportType = -1;
                }
            }
            int indx = 0;
            if (pos != null) {
                Integer parsed;
                try {
                    parsed = Integer.valueOf(pos);
                } catch (Exception e) {
                    parsed = null;
                }
                // switchFragment(int) does nothing when parsed equals the current tab. An intent
                // for tab 2 that arrives while tab 2 is shown therefore leaves its reportType
                // pending until the next switch to tab 2.
                if (parsed != null) {
                    try {
                        switchFragment(parsed);
                    } catch (Exception e) {
                        // switching failures are ignored
                    }
                    indx = parsed;
                    noPosGiven = false;
                }
            }
            Log.d("1111111111", "onNewIntent: indx:"+indx);
        }
        // noPosGiven stays true only when no numeric pos was found. Both callers pass false, because
        // initDataAndEvent has already drawn the default tab.
        if (noPosGiven && switchDefault)
            switchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From any other tab, back returns to the home tab; on the home tab it needs two presses.
        // super is not called for back, so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.pos != 0) {
                this.pos = 0;
                switchFragment();
            } else {
                exit();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // The first press sets isExit and posts message 2 after 2000 ms, which clears it again. A
        // second press within that window calls uploadingBluetooth(4) and then finishes.
        if (!isExit) {
            isExit = true;
            toastMessage(R.string.again_pass_logout_app);
            handler.sendEmptyMessageDelayed(2, 2000);
        } else {

            App.getApp().uploadingBluetooth(4);
            compelExit();
        }
    }

    private void compelExit() {
        // Only finishes the activity; onDestroy does the teardown.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // startSDK and goToCreateEquipment also call activityResult directly, with -1, the value
        // of Activity.RESULT_OK, when Bluetooth is already on.
        activityResult(requestCode, resultCode);

    }

    /**
     * Request codes form two chains. 1 (Bluetooth enabled for binding) leads to 10 (GPS settings)
     * and then the equipment screen. 2 (Bluetooth for the SDK) leads to 3 (GPS settings) and then
     * startTorvoRoSDK. The settings screens' result code is ignored, and GPS is checked again
     * instead.
     */
    public void activityResult(int requestCode, int resultCode) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (!GpsUtil.isOPen(this)) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 10);
                } else {
                    new DefaultUriRequest(this, "/create_equipment").start();
                }
            } else {
                // A refusal sets isStartBluetooth to false, after which startSDK and the GPS step
                // of code 2 stop prompting; nothing in this class sets it back to true.
                isStartBluetooth = false;
                Toast.makeText(this, getString(R.string.not_bluetooth_connect), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            // Codes 4 and 5 form a third chain: 4 (Bluetooth) leads to 5 (GPS settings). Both
            // reapply App.macBean and start the SDK only if the InformService is not already
            // running, and code 4 does nothing more when state is 2.
            if (resultCode == Activity.RESULT_OK) {
                if (!GpsUtil.isOPen(this)) {
                    // With isStartBluetooth false, the case of Bluetooth on but GPS off ends here
                    // without a message.
                    if (isStartBluetooth) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 3);
                    }
                } else {
                    App.getApp().startTorvoRoSDK(null);
                }
            } else {
                isStartBluetooth = false;
                Toast.makeText(this, getString(R.string.not_bluetooth_connect), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 3) {
            // As with codes 5 and 10, the settings screen's result code is not read; only GPS's
            // state after it decides.
            if (!GpsUtil.isOPen(this)) {
                isStartBluetooth = false;
                Toast.makeText(this, getString(R.string.please_open_gps), Toast.LENGTH_SHORT).show();
            } else {
                App.getApp().startTorvoRoSDK(null);
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                if (App.getApp().state != 2) {
                    if (!GpsUtil.isOPen(this)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 5);
                    } else {
                        App.getApp().setMacBean(App.getApp().macBean);
                        if (!IsServiceExistedUtils.isServiceExisted(this, "com.beltaNor.dress.project.module.controller.service.InformService")) {
                            App.getApp().startTorvoRoSDK(null);
                        }
                    }
                }
            } else {
                isStartBluetooth = false;
                Toast.makeText(this, getString(R.string.not_bluetooth_connect), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 5) {
            if (!GpsUtil.isOPen(this)) {
                isStartBluetooth = false;
                Toast.makeText(this, getString(R.string.please_open_gps), Toast.LENGTH_SHORT).show();
            } else {
                App.getApp().setMacBean(App.getApp().macBean);
                if (!IsServiceExistedUtils.isServiceExisted(this, "com.beltaNor.dress.project.module.controller.service.InformService")) {
                    App.getApp().startTorvoRoSDK(null);
                }
            }
        } else if (requestCode == 10) {
            if (!GpsUtil.isOPen(this)) {
                isStartBluetooth = false;
                Toast.makeText(this, getString(R.string.please_open_gps), Toast.LENGTH_SHORT).show();
            } else {
                new DefaultUriRequest(this, "/create_equipment").start();
            }
        }
    }

    /**
     * Unlike switchFragment(), does nothing when the requested tab is already showing.
     */
    public void switchFragment(int pos) {
        if (this.pos != pos) {
            this.pos = pos;
            switchFragment();
        }
    }

    /**
     * Each call hides every tab created so far, adds the target on its first use, shows it and
     * commits, so tabs keep their state between switches. The dark status bar theme is turned off
     * for tabs 0 and 1 and on for tabs 2 and 3.
     */
    public void switchFragment() {
        mnbMainBar.setType(pos);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A failure while hiding is printed, and the target tab is still shown.
        try {
            hideAllFragment(fragmentTransaction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (pos) {
            case 0://首页
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    fragmentTransaction.add(R.id.fragment_content, mainFragment);
                }
                StatusBarUtil.setStatusBarDarkTheme(this, false);
                fragmentTransaction.show(mainFragment);
                break;
            case 1://运动
                if (exerciseFragment == null) {
                    exerciseFragment = new ExerciseFragment();
                    fragmentTransaction.add(R.id.fragment_content, exerciseFragment);
                }
                StatusBarUtil.setStatusBarDarkTheme(this, false);
                fragmentTransaction.show(exerciseFragment);
                break;
            case 2://日报告
                if (reportListFragment == null) {
                    reportListFragment = new ReportListFragment();
                    fragmentTransaction.add(R.id.fragment_content, reportListFragment);
                    // The pending type is set on the new fragment before the transaction commits.
                    // The stored "authToken" is cleared and reportType is reset to -1, so the type
                    // is applied once.
                    if (this.reportType != -1) {
                        reportListFragment.indxType = this.reportType;
                        this.reportType = -1;
                        SharePreferenceUtil.putString("authToken", null);
                    }
                } else {
                    // An existing fragment gets the type, a refresh, and then upDateAuthToken
                    // after the stored "authToken" has been cleared.
                    if (this.reportType != -1) {
                        reportListFragment.indxType = this.reportType;
                        reportListFragment.refresh();
                        this.reportType = -1;
                        SharePreferenceUtil.putString("authToken", null);
                        reportListFragment.upDateAuthToken();
                    }
                }
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                fragmentTransaction.show(reportListFragment);
                break;
            case 3://我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fragment_content, mineFragment);
                }
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                fragmentTransaction.show(mineFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Hides only fragments that have been created; a null field means that tab was never opened.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (exerciseFragment != null) {
            fragmentTransaction.hide(exerciseFragment);
        }
        if (reportListFragment != null) {
            fragmentTransaction.hide(reportListFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }


    @Override
    public void onBindViewHolder(MainAdapter.MainAdapterHolder holder, String data) {

    }

    @Override
    public void onError(String type, ResponseException error) {
        switch (type) {

            case "100": {//获取设备
                cancelLoadingFragment();
                Toast.makeText(this, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                // With SyConfig.MODULE_CACHE on and no MAC in App.macBean, a failed device fetch
                // falls back to the MacBean JSON saved under "moduleCache". A non-empty cached MAC
                // starts the SDK and shows the bound home page; otherwise the unbound page is
                // shown. With the flag off, only the toast appears.
                if (SyConfig.MODULE_CACHE) {
                    // App.macBean and its MAC are dereferenced without a null check; clearExit
                    // resets the bean to a new MacBean.
                    if (App.getApp().macBean.getMac().equals("")) {
                        String macBean = SharePreferenceUtil.getString("moduleCache", "");
                        if (macBean != null && !macBean.equals("")) {
                            App.getApp().macBean = ToolJson.toBean(macBean, MacBean.class);
                            if (!App.getApp().macBean.getMac().equals("")) {
                                startSDK();
                                mainFragment.initMain();
                            } else {
                                mainFragment.initNoBinding();
                            }
                        } else {
                            mainFragment.initNoBinding();
                        }
                    } else {
                        mainFragment.initMain();
                    }
                }
            }
            break;
            case "300":
                // These three error codes end the session through clearExit; after it returns, the
                // device steps below still run.
                if (error.getErrorCode().equals("90021") || error.getErrorCode().equals("90009") || error.getErrorCode().equals("90004")) {
                    clearExit();
                }
                // As in onNext "300": with no device result yet it fetches the device; otherwise
                // it shows the home page according to the current MAC and starts the SDK when
                // state is 0.
                if (!isDevice) {
                    initDevice();
                } else {
                    if (!App.getApp().macBean.getMac().equals("")) {
                        mainFragment.initMain();
                        if (App.getApp().state == 0) {
                            startSDK();
                        }
                    } else {
                        mainFragment.initNoBinding();
                    }
                }
                break;

        }
    }


    /**
     * Logs out only when a user is cached. It reports code 4 through uploadingBluetooth and clears
     * the cached user, token and phone, the sleep flag and the login flag. It also resets the
     * heart-rate drawing data and the module MAC, shuts down App's services and opens the login
     * screen.
     */
    public void clearExit() {
        BeanGetUser userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            App.getApp().uploadingBluetooth(4);
            CacheManager.saveUserInfo(null);
            CacheManager.saveToken("");
            CacheManager.savePhoneNumber("");
            SharePreferenceUtil.putString("beganToSleep", "");
            SharePreferenceUtil.putBoolean("is_login", false);

            App.getApp().beanHrateDraw = new BeanHrateDraw();
            SharePreferenceUtil.putString("beanHrateDraw", "");
            App.getApp().verifyToken = false;
            App.getApp().macBean = new MacBean();
            App.getApp().deinit();
            App.getApp().CloseService();//慎重
            App.getApp().quitApp();
            new DefaultUriRequest(MainActivity.this, "/create_login").start();
        }
    }


    @Override
    public void onNext(String type, Object data) {
        switch (type) {
            case "100": {//获取设备
                isDevice = true;
                BeanGetDevice beanGetDevice = (BeanGetDevice) data;

                // Copies the server's three flags into the stored personal-information bean, saves
                // it, and hands the updated bean to App.
                BeanPersonalInformation beanPersonalInformation = com.beltaNor.dress.project.module.controller.bean.BeanPersonalInformation.getBeanPersonalInformation();
                beanPersonalInformation.setRealFlag(beanGetDevice.getRealFlag());
                beanPersonalInformation.setStrictFlag(beanGetDevice.getStrictFlag());
                beanPersonalInformation.setTransmitFlag(beanGetDevice.getTransmitFlag());
                BeanPersonalInformation.updateBeanPersonalInformation(beanPersonalInformation);
                App.getApp().setSdkBreakpointContinuinglyBean(beanPersonalInformation);


                // Uploads the phone as brand/model/OS version, for example "Brand/Model/13", under
                // type "400" with the app's version name and "1".
                RequestUploadPhoneInfo requestUploadPhoneInfo = new RequestUploadPhoneInfo(this);
                String systemVersion = EquipmentUtil.getSystemVersion();//操作系统版本
                String systemModel = EquipmentUtil.getSystemModel();//手机型号
                String phoneModel = EquipmentUtil.getDeviceBrand();//手机品牌
                requestUploadPhoneInfo.work("400", beanGetDevice.getDeviceSn(), phoneModel + "/" + systemModel + "/" + systemVersion, CommonUtils.getVersionName(), "1");


                // A serial number means a bound module. With no local MAC it is adopted and the
                // SDK starts. A different local MAC is replaced and the change dialog (type 1)
                // appears, without starting the SDK. The same MAC just starts the SDK.
                if (beanGetDevice.getDeviceSn() != null) {
                    MacBean macBean = new MacBean();
                    macBean.setMac(beanGetDevice.getDeviceSn());
                    macBean.setMac_name(beanGetDevice.getDeviceName());
                    macBean.setMac_name_title(beanGetDevice.getNickName());
                    if (App.getApp().macBean.getMac().equals("")) {
                        App.getApp().setMacBean(macBean);
                        startSDK();
                    } else {
                        if (!App.getApp().macBean.getMac().equals(macBean.mac)) {
                            App.getApp().setMacBean(macBean);
                            showBluetoothChangeDialog(1);
                        } else {
                            startSDK();
                        }

                    }
                    mainFragment.initMain();
                } else {
                    // Without a serial number the home page shows the unbound state, a stored MAC
                    // brings up the unbind dialog (type 0), and App's service is closed;
                    // App.macBean itself is left as it was.
                    mainFragment.initNoBinding();
                    if (!App.getApp().macBean.getMac().equals("")) {
                        showBluetoothChangeDialog(0);
                    }
                    App.getApp().CloseService();
                }
            }
            break;
            case "200":
                BeanGetProgramVersion programVersion = (BeanGetProgramVersion) data;
                getVersionSuccess(programVersion);
                break;
            case "300": {
                // Marks the token verified, saves it in the cache and under "lodToken", and fills
                // in a missing push alias from the response. It then fetches the device or, if the
                // device is already known, shows the home page and starts the SDK when state is 0.
                App.getApp().verifyToken = true;
                BeanWhenOpen BeanWhenOpen = (com.beltaNor.dress.project.module.business.item.whenOpen.BeanWhenOpen) data;
                if (BeanWhenOpen != null && BeanWhenOpen.getToken() != null) {
                    CacheManager.saveToken(BeanWhenOpen.getToken());
                    SharePreferenceUtil.putString("lodToken", BeanWhenOpen.getToken());
                }
                BeanGetUser mineUserInfo = CacheManager.getUserInfo();
                if (BeanWhenOpen != null && BeanWhenOpen.getAlias() != null && mineUserInfo != null && mineUserInfo.getAlias() == null) {
                    mineUserInfo.setAlias(BeanWhenOpen.getAlias());
                    CacheManager.saveUserInfo(mineUserInfo);
                    PushManager.getInstance().bindAlias(this, mineUserInfo.getAlias(), mineUserInfo.getPhone());
                }
                if (!isDevice) {
                    initDevice();
                } else {
                    if (!App.getApp().macBean.getMac().equals("")) {
                        mainFragment.initMain();
                        if (App.getApp().state == 0) {
                            startSDK();
                        }
                    } else {
                        mainFragment.initNoBinding();
                    }
                }
            }
            break;
            default:
                FileUtils.deleteFile(type);
                break;
        }
    }

    /**
     * Replaces any open help dialog with a new one. Type 0 shows the unbind text, type 1 the
     * change text, and any other value keeps the layout's own text. The dismiss listener nulls the
     * field, so the next call does not dismiss a dialog that is already closed.
     */
    private void showBluetoothChangeDialog(int type) {
        if (dialogBluetoothConnectHelp != null) {
            dialogBluetoothConnectHelp.dismiss();
        }
        dialogBluetoothConnectHelp = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
        dialogBluetoothConnectHelp.show();
        TextView tv_bluetooth_connect_help_hint = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView tv_bluetooth_connect_help_button = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_button);
        dialogBluetoothConnectHelp.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });
        switch (type) {
            case 0:
                tv_bluetooth_connect_help_hint.setText(getString(R.string.detection_unbind_module));
                break;
            case 1:
                tv_bluetooth_connect_help_hint.setText(getString(R.string.detection_change_module));
                break;
        }

        tv_bluetooth_connect_help_button.setOnClickListener(new View.OnClickListener() {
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
     * Starts the SDK chain: coarse location permission, then a Bluetooth enable request with code
     * 2 if Bluetooth is off, or activityResult(2, RESULT_OK) directly if it is on, which checks
     * GPS before App.startTorvoRoSDK. Without a Bluetooth adapter nothing happens.
     */
    public void startSDK() {
        // The rest runs only when ButtonUtils.isValidClick() returns true.
        if (ButtonUtils.isValidClick()) {
            String[] data = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
            new PermissionPageUtils(this).checkPermission(data, this, new OnPermissionCheckSuccess() {
                @Override
                public void checkSuccess() {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        if (!adapter.isEnabled()) {
                            // After a refused Bluetooth or GPS prompt, isStartBluetooth is false
                            // and no new enable request is made.
                            if (isStartBluetooth) {
                                Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enabler, 2);
                            }
                        } else {
                            activityResult(2, -1);
                        }
                    }
                }

                @Override
                public void checkFailed() {
                    Toast.makeText(MainActivity.this, getString(R.string.no_location_permission_hint), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults, as for a cancelled request, also counts as denied.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, getString(R.string.read_internal_storage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the update dialog when contrastVersionName(net, local) reports the server version as
     * newer; otherwise UpDateVersionInfo(0) does nothing. isVersionInfo is set first, so network
     * changes stop requesting the version.
     */
    public void getVersionSuccess(BeanGetProgramVersion beanGetProgramVersion) {
        isVersionInfo = true;
        if (dialog == null) {
            String versionName = CommonUtils.getVersionName();
            String versionNameNet = beanGetProgramVersion.getVersion();
            // A one-element array lets the click listener change the value. It starts at
            // renewType, the update button adds 2, and dismiss hands the result to
            // UpDateVersionInfo. For example, renewType 1 with a click gives 3 (open the URL and
            // exit); renewType 1 dismissed without a click gives 1 (exit); renewType 0 with a
            // click gives 2 (only open the URL).
            int pass[] = {beanGetProgramVersion.getRenewType()};
            if (CommonUtils.contrastVersionName(versionNameNet, versionName)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new UpDateModuleDialog(this, R.layout.dialog_force_update, R.style.CenteredDialogStyle);
                dialog.show();
                dialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {

                    }
                });
                // The download URL is built when the dialog opens, with the current time in
                // milliseconds as the timestamp parameter.
                String filePath = beanGetProgramVersion.getUrl() + "?timestamp=" + System.currentTimeMillis();
                TextView tv_force_update_text = dialog.findViewById(R.id.tv_force_update_text);
                TextView tv_update_bot = dialog.findViewById(R.id.tv_update_bot);
                tv_force_update_text.setText(beanGetProgramVersion.getInfo());
                tv_update_bot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pass[0] = pass[0] + 2;
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        UpDateVersionInfo(pass[0], filePath);
                    }
                });
            } else {
                UpDateVersionInfo(0, "");
            }
        }
    }

    /**
     * 0 does nothing, 1 exits the process, 2 opens filePath in a viewer, and 3 opens it and then
     * exits; any other value does nothing. Request code 0 matches no branch in activityResult.
     */
    private void UpDateVersionInfo(int pass, String filePath) {
        switch (pass) {
            case 0:
                break;
            case 1:
                // System.exit ends the whole process at once, without the normal activity finish.
                System.exit(0);
                break;
            case 2:
                Uri uri = Uri.parse(filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent,0);
                break;
            case 3:
                Uri uri1 = Uri.parse(filePath);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent1,0);
                System.exit(0);
                break;
        }
    }

    private void initAll() {
        // Registers the network listener; onDestroy removes it.
        NetworkChangeBroadcastReceiver.getInstance().setOnNetWorkChange(onNetWorkChange);
    }

    private void initVersionInfo() {
        // The result arrives in onNext as type "200". onError has no case for that type, so
        // isVersionInfo stays false and the next network change retries.
        new RequestGetProgramVersion(this).work("200", "android");
    }

    private void initVerifyToken() {
        // The result arrives in onNext as type "300", and a failure arrives in onError under the
        // same type.
        new RequestWhenOpen(this).work("300", "android");
    }


    private void initDevice() {
        // With SyConfig.MAC_LINE, the MAC comes from the "mac" preference and no request is made;
        // an empty value starts the binding flow. Otherwise "100" is requested only when a user is
        // cached, and isDevice is set later in onNext.
        if (SyConfig.MAC_LINE) {
            isDevice = true;
            if (!SharePreferenceUtil.getString("mac", "").equals("")) {
                MacBean macBean = new MacBean();
                macBean.setMac(SharePreferenceUtil.getString("mac", ""));
                // The stored MAC string is also used as the module name.
                macBean.setMac_name(SharePreferenceUtil.getString("mac", ""));
                App.getApp().setMacBean(macBean);
                startSDK();
            } else {
                goToCreateEquipment();
            }
        } else {
            RequestGetDevice requestGetDevice = new RequestGetDevice(this);
            if (CacheManager.getUserInfo() != null) {
                requestGetDevice.work("100");
            }
        }
    }

    /**
     * Binding chain: location permission, then a Bluetooth enable request with code 1, or
     * activityResult(1, RESULT_OK) directly, then GPS (code 10) before the equipment screen.
     * Unlike startSDK, this path checks neither isStartBluetooth nor ButtonUtils.isValidClick.
     */
    public void goToCreateEquipment() {
        String[] data = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
        new PermissionPageUtils(this).checkPermission(data, this, new OnPermissionCheckSuccess() {
            @Override
            public void checkSuccess() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    if (!adapter.isEnabled()) {
                        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enabler, 1);
                    } else {
                        activityResult(1, -1);
                    }
                }
            }

            @Override
            public void checkFailed() {
                Toast.makeText(MainActivity.this, getString(R.string.no_location_permission_hint), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void enlarge(View view, int type) {
        Log.d("1111111111111111", "enlarge: ");
        // state 2: module connected
        if (App.getApp().state == 2) {
            // Types 0 to 2 play the reveal and then open the run screen through message 4, and
            // type 3 opens meditation directly; any other type does nothing.
            switch (type) {
                case 0:
                case 1:
                case 2:
                    launchPowerMenu(view, type);
                    break;
                case 3: {
                    new DefaultUriRequest(this, "/create_meditation").start();
                }
                break;

            }
        } else {
            Toast toast = Toast.makeText(this, getString(R.string.connect_module), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Finds the view's centre in overlay coordinates, clears the overlay, then reveals the theme
     * colour from half the view's height over 370 ms. Message 4 opens the screen at 150 ms, before
     * the reveal ends, and message 3 hides the overlay at 370 ms.
     */
    private void launchPowerMenu(View view, int type) {
        int hideColor = getResources().getColor(R.color.theme_6b57fe);
        Point p = getLocationInView(this.crlMainReveal, view);
        px = p.x;
        py = p.y;
        int revealRadius = view.getHeight() / 2;
        int revealColor = getResources().getColor(R.color.transparent);
        crlMainReveal.hide(px, py, revealColor, 0, 0, null);
        crlMainReveal.reveal(px, py, hideColor, revealRadius, 370, null);
        handler.sendEmptyMessageDelayed(3, 370);
        Message msg = new Message();
        msg.what = 4;
        msg.obj = type;
        handler.sendMessageDelayed(msg, 150);
    }

    /**
     * Returns the target's centre relative to src's top-left, using both views' screen positions.
     * For example, src at (0, 100) and an 80×60 target at (40, 300) give (40 - 0 + 40, 300 - 100 +
     * 30) = (80, 230).
     */
    private Point getLocationInView(View src, View target) {
        final int[] l0 = new int[2];
        src.getLocationOnScreen(l0);

        final int[] l1 = new int[2];
        target.getLocationOnScreen(l1);

        l1[0] = l1[0] - l0[0] + target.getWidth() / 2;
        l1[1] = l1[1] - l0[1] + target.getHeight() / 2;

        return new Point(l1[0], l1[1]);
    }

    @Override
    public void onDestroy() {
        // Teardown dismisses the update dialog and sets timer to 0, so the countdown thread leaves
        // its loop after its current sleep. It then stops the websocket service, calls App.deinit
        // and removes both listeners before the superclass call.
        if (dialog != null) {
            dialog.dismiss();
        }
        mainActivity = null;
        timer = 0;
        stopService(new Intent(MainActivity.this, BodyCodeWebSocketClientService.class));
        App.getApp().deinit();
        TorvoRoBroadcastReceiver.getInstance().delOnFirmwareChange(firmVersion);
        if (onNetWorkChange != null) {
            NetworkChangeBroadcastReceiver.getInstance().delOnNetWorkChange(onNetWorkChange);
        }
        super.onDestroy();
    }

    /**
     * Shows at most one no-network dialog. It reuses BluetoothDialog's views with the network icon
     * and texts and hides the right button. The field is nulled on dismiss, which lets the dialog
     * show again and lets operationShow see that none is open.
     */
    private void noNetworkShow() {
        if (bluetoothDialog == null) {
            bluetoothDialog = new BluetoothDialog(this);
            bluetoothDialog.show();
            bluetoothDialog.ivBluetoothHint.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_network));
            bluetoothDialog.tvBluetoothHintTitle.setText(getString(R.string.examine_network));
            bluetoothDialog.tvBluetoothHintText.setText(getString(R.string.please_open_the));
            bluetoothDialog.tvBluetoothHintLeft.setText(getString(R.string.i_see));
            bluetoothDialog.tvBluetoothHintRight.setText(getString(R.string.no_binding));
            bluetoothDialog.tvBluetoothHintRight.setVisibility(View.GONE);

            bluetoothDialog.setOnCreate(new BluetoothDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    // Outside touches cannot cancel it, so the left button is the way to close it.
                    bluetoothDialog.setCanceledOnTouchOutside(false);
                }
            });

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
                    bluetoothDialog = null;
                }
            });
        }
    }

    /**
     * Exposes the signal banner view; onViewClicked hides it.
     */
    public View getllMainSignal() {
        return llMainSignal;
    }

    private void operationShow() {
        // Shows the dialog only while the "allowBackgroundOperation" preference is false and no
        // network dialog is open. The preference is set to true before showing, so the dialog
        // appears once. The button stays inactive for 5 seconds through startTimer.
        if (!SharePreferenceUtil.getBoolean("allowBackgroundOperation", false) && bluetoothDialog == null) {
            SharePreferenceUtil.putBoolean("allowBackgroundOperation", true);
            operationDialog = new UpDateModuleDialog(this, R.layout.dialog_operation, R.style.CenteredDialogStyle);
            operationDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    operationDialog.setCanceledOnTouchOutside(false);
                }
            });
            operationDialog.show();

            startTimer(5);

            // The views are looked up after show(), once the dialog's content view exists.
            tv_i_see = operationDialog.findViewById(R.id.tv_i_see);
            tv_i_see.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shadow_f6f6f6_20));
            tv_i_see.setTextColor(getResources().getColor(R.color.color_999999));
            tv_i_see.setText(getString(R.string.i_see) + "(" + timer + ")");
            tv_i_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until the countdown reaches 0.
                    if (timer > 0) return;
                    if (operationDialog != null) {
                        operationDialog.dismiss();
                    }
                }
            });
            operationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    operationDialog = null;
                }
            });


        }
    }

    /**
     * Sets the countdown to type seconds. A new worker starts only if none is running; otherwise
     * the running worker continues with the new value. Each second it lowers timer and posts
     * message 10, and the loop ends at 0 or when onDestroy sets timer to 0.
     */
    private void startTimer(int type) {
        timer = type;
        if (threadTimer == null) {
            threadTimer = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (timer > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        timer = timer - 1;
                        Message msg = new Message();
                        msg.what = 10;
                        handler.sendMessage(msg);
                    }
                    // Clearing the reference lets a later startTimer start a new thread.
                    threadTimer = null;
                }
            });
            threadTimer.start();
        }

    }

    @OnClick({R.id.tv_main_signal, R.id.tv_test})
    public void onViewClicked(View view) {
        // tv_main_signal hides the signal banner; tv_test does nothing.
        switch (view.getId()) {
            case R.id.tv_main_signal://无信号
                llMainSignal.setVisibility(View.GONE);
                break;
            case R.id.tv_test:
                break;
        }
    }
}
