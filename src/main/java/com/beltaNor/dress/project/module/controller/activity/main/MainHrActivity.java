/*
 * Runs the home screen that shows a wearable module's connection state, battery gauge, a live
 * trace drawn from queued samples, an hourly heart-rate chart and stress and fatigue figures, each
 * on a card in a drag-reorderable list. Data reaches the screen through OnChangeListener callbacks
 * that are registered with the App singleton; each callback reads App's shared fields (state, vol,
 * isFoll, hr, queue and several report beans) and repaints one card. Card holders are captured in
 * onBindViewHolder, so every repaint method does nothing until its card has been bound. A
 * background thread drains App's sample queue into a rolling buffer, and a second thread pulses
 * the low-battery icons. Bluetooth and location prompts share one set of request codes that
 * activityResult resolves, whether the result comes from a system screen or from a direct call.
 * onDestroy unregisters the same listener instances that initDate registered.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.Manifest;
import android.animation.Animator;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.bindDevice.RequestBindDevice;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.controller.adapter.BluetoothConnectHelpAdapter;
import com.beltaNor.dress.project.module.controller.adapter.DragCallback;
import com.beltaNor.dress.project.module.controller.adapter.ItemTouchHelperAdapter;
import com.beltaNor.dress.project.module.controller.adapter.MainAdapter;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.service.IsServiceExistedUtils;
import com.beltaNor.dress.project.module.controller.socket.BodyCodeWebSocketClientService;
import com.beltaNor.dress.project.tool.appSetting.CommonUtils;
import com.beltaNor.dress.project.tool.cache.BeanHrateDraw;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.circleProgress.QuantityView;
import com.beltaNor.dress.project.tool.control.elect.ECGGLSurfaceView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.lineChart.MoreGraphHeartRateView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.adaptive.SizeAdaptive;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.beltaNor.dress.tool.permission.permission.GpsUtil;
import com.beltaNor.dress.tool.permission.permission.OnPermissionCheckSuccess;
import com.beltaNor.dress.tool.permission.permission.PermissionPageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter calls back into this activity through OnClickMainAdapter for every card it binds.
 * getPresenter returns null, so no presenter is created for the RequestBindDevice type parameter.
 */
public class MainHrActivity extends BaseActivity<RequestBindDevice> implements
        MainAdapter.OnClickMainAdapter {


    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Loop condition of the drawing thread. startDrawData sets it, and onPause, onDestroy and the
     * thread itself clear it; the thread clears it when the App thread counter reaches 5.
     */
    boolean drawFlag = false;
    /**
     * Drawing thread, or null when none is running. The thread sets this back to null under the
     * activity monitor, and startDrawData is synchronized on the same monitor, so at most one
     * drawing thread is started through that method.
     */
    Thread thread;

    @BindView(R.id.elect_iv_bg)
    ImageView electIvBg;
    @BindView(R.id.elect_iv_shan_dian)
    ImageView electIvShanDian;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_main_loser_help)
    LinearLayout llMainLoserHelp;
    @BindView(R.id.rl_refreshLayout)
    RelativeLayout rlRefreshLayout;
    @BindView(R.id.iv_main_loser_help)
    TextView ivMainLoserHelp;
    @BindView(R.id.ll_main_loser_name)
    LinearLayout llMainLoserName;

    /**
     * Attached to mainRv in initRecyclerView so that cards can be dragged to new positions.
     */
    private ItemTouchHelper mItemTouchHelper;
    private MainAdapter mainAdapter;

    @BindView(R.id.main_rv)
    RecyclerView mainRv;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.main_iv_head_portrait)
    CircleImageView mainIvHeadPortrait;
    @BindView(R.id.main_iv_bluetooth_state)
    ImageView mainIvBluetoothState;
    @BindView(R.id.main_ll_head_portrait)
    RelativeLayout mainLlHeadPortrait;
    @BindView(R.id.tv_main_loser_name)
    TextView tvMainLoserName;
    @BindView(R.id.main_iv_add)
    ImageView mainIvAdd;
    @BindView(R.id.ume_main)
    UMExpandLayout umeMain;
    @BindView(R.id.ume_main_loser)
    UMExpandLayout umeMainLoser;
    @BindView(R.id.main_qv)
    QuantityView mainQv;
    @BindView(R.id.main_tv_bluetooth_state)
    TextView mainTvBluetoothState;
    @BindView(R.id.main_title_text)
    LinearLayout mainTitleText;
    @BindView(R.id.tv_main_synchronization)
    TextView tvMainSynchronization;
    @BindView(R.id.main_title_electric)
    LinearLayout mainTitleElectric;
    /**
     * Lines shown by the rotating comparison text on the stress card. setmspfRatio clears and
     * refills this list on every update. The local list of the same name in initRecyclerView is a
     * different object.
     */
    private List<String> articleList = new ArrayList<>();

    /**
     * Last state, isFoll and vol that LoadingConnectionState applied. They start at -1, so a first
     * call with any other value passes its duplicate check.
     */
    private int state = -1;
    public int isFoll = -1;
    public int vol = -1;
    /**
     * Banner mode used by popupBluetoothConnectState: 0 collapses the banner, 1 shows reconnect
     * with help, 2 shows ignore with help, and 3 shows reconnect without help.
     */
    private int isOpen = 0;
    /**
     * Set to 0 when the user taps the banner label in mode 2. After that, mode 2 is never shown
     * again while this activity lives.
     */
    private int reconnectionClose = 1;

    /**
     * Each listener is kept in a field so that onDestroy can unregister the exact instance that
     * was registered.
     */
    OnChangeListener hrIntensityListener;
    /**
     * Holders for card types 0, 1 and 2. Each stays null until the adapter binds that card, and a
     * later bind replaces it.
     */
    MainAdapter.MainAdapterHolder mainAdapterHolder0;
    MainAdapter.MainAdapterHolder mainAdapterHolder1;
    MainAdapter.MainAdapterHolder mainAdapterHolder2;
    OnChangeListener hrateDrawOnChangeListener;
    OnChangeListener effectiveOnChangeListener;
    OnChangeListener beanHrateDrawListener;
    OnChangeListener maxMinhrateDrawOnChangeListener;
    OnChangeListener mspfRatioListener;
    OnChangeListener stateOnChangeListener;
    OnChangeListener getDeviceOnChangeListener;

    /**
     * Loop condition of animationThread. It is set only when the battery title shows vol at or
     * below 10, and stopAnimation clears it.
     */
    boolean lowPower = false;
    /**
     * Base step in milliseconds for the low-battery pulse. One loop is 500 + 500 + 500 + 250 + 250
     * + 1000 = 3000 ms.
     */
    int AnimationTime = 500;
    Thread animationThread;
    /**
     * Keeps rotateAnim restarting the Bluetooth icon rotation. Connection states 0 and 2 clear it,
     * and the running rotation then stops at the end of its current turn.
     */
    boolean lowPowerRotate = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_hr;
    }


    @Override
    protected RequestBindDevice getPresenter() {
        return null;
    }

    @Override
    public void onNext(String code, Object data) {
        // Code "100" ends a pull-to-refresh as successful. Other codes are ignored, and onError
        // does nothing.
        switch (code) {
            case "100":
                refreshLayout.finishRefresh(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String code, ResponseException e) {

    }

    @Override
    protected void initDataAndEvent() {
        // App.onRestart runs before any view or listener setup in this method.
        App.getApp().onRestart();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The disconnect banner starts collapsed. It opens to 60 dp over 200 ms when
        // popupBluetoothConnectState expands it.
        umeMainLoser.initExpand(false);
        umeMainLoser.setViewHeight((int) SizeAdaptive.dip2px(60));
        umeMainLoser.setAnimationDuration(200);
        statusBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        // The status bar is translucent, so this placeholder view is sized to the system status
        // bar height to keep content below it. The cast requires the view's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);

        // initDate registers the listeners before initRecyclerView creates the cards. Listener
        // callbacks that arrive before a card is bound are dropped by the null checks on the
        // holders.
        initDate();
        initRecyclerView();
        mainTvBluetoothState.setText(getString(R.string.ununited));
    }

    private void initDate() {

        mainIvHeadPortrait.setBorderColor(ContextCompat.getColor(this, R.color.white));
        mainIvHeadPortrait.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1_5));
        mainQv.setTextColor(getResources().getColor(R.color.white));

        // Custom header that only inflates refresh_header_main. Every callback is empty, and
        // onFinish returns 0, so no delay is requested after a refresh ends.
        refreshLayout.setRefreshHeader(new RefreshHeader() {
            @NonNull
            @Override
            public View getView() {
                return LayoutInflater.from(MainHrActivity.this).inflate(R.layout.refresh_header_main, rlRefreshLayout, false);
            }

            @NonNull
            @Override
            public SpinnerStyle getSpinnerStyle() {
                return null;
            }

            @Override
            public void setPrimaryColors(@ColorInt int... colors) {

            }

            @Override
            public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

            }

            @Override
            public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

            }

            @Override
            public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

            }

            @Override
            public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

            }

            @Override
            public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
                return 0;
            }

            @Override
            public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

            }

            @Override
            public boolean isSupportHorizontalDrag() {
                return false;
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }
        });
        // Pull-to-refresh and load-more are both turned off, so the user cannot pull to show the
        // header.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Each listener below repaints one card from App's shared fields. The device listener
        // passes App.beanGetDevice, and setRealAbnormal shows only its size.
        getDeviceOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                setRealAbnormal(App.getApp().beanGetDevice);
            }
        };
        App.getApp().setGetDeviceOnChangeListener(getDeviceOnChangeListener);
        beanHrateDrawListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                setBeanHrateDraw(App.getApp().hr);
            }
        };
        App.getApp().setBeanHrateDrawListener(beanHrateDrawListener);
        hrateDrawOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                setHrateDraw();
            }
        };
        App.getApp().sethrateDrawOnChangeListener(hrateDrawOnChangeListener);
        effectiveOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                setEffective();
            }
        };
        App.getApp().setEffectiveOnChangeListener(effectiveOnChangeListener);

        // Restores the cached min/max heart-rate bean only when its saved day equals today's
        // DateUtil.getDateFormat value. A bean saved on an earlier day is ignored, and
        // App.beanHrateDraw keeps whatever it held.
        String beanHrateDrawJson = SharePreferenceUtil.getString("beanHrateDraw", "");
        if (!beanHrateDrawJson.equals("")) {
            BeanHrateDraw bean = ToolJson.toBean(beanHrateDrawJson, BeanHrateDraw.class);
            if (bean.getToday() != null && bean.getToday().equals(DateUtil.getDateFormat(new Date()))) {
                App.getApp().beanHrateDraw = bean;
            }
        }
        // The min/max listener exists only when beanHrateDrawType is 2. Otherwise the field stays
        // null, and onDestroy checks for that before unregistering.
        if (SyConfig.beanHrateDrawType == 2) {
            maxMinhrateDrawOnChangeListener = new OnChangeListener() {
                @Override
                public void ChangeListener(Object o) {
                    setMinMaxHrateDraw();
                }
            };
            App.getApp().setMaxMinhrateDrawOnChangeListeners(maxMinhrateDrawOnChangeListener);
        }
        mspfRatioListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                setmspfRatio();
            }
        };
        App.getApp().setMspfRatioOnChangeListener(mspfRatioListener);
        hrIntensityListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                sethrIntensity();
            }
        };
        App.getApp().sethrIntensityListeners(hrIntensityListener);
        // State updates pass App's vol and state. LoadingConnectionState reads isFoll from App
        // itself.
        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                LoadingConnectionState(App.getApp().vol, App.getApp().state);
            }
        };
        App.getApp().setStateOnChangeListener(stateOnChangeListener);
    }

    /**
     * Entry point for reconnecting. With Bluetooth on but GPS off, it takes the request-4 path,
     * which opens location settings. With both on, it shows the scanning state and reconnects. With
     * Bluetooth off, it asks to enable it under request 4. Without a Bluetooth adapter, nothing
     * happens.
     */
    private void refreshListener() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                // With GPS off, request 4 leads to the location settings screen under request 5,
                // but only while App.state is not 2.
                if (!GpsUtil.isOPen(this)) {
                    activityResult(4, RESULT_OK);
                } else {
                    // Shows the scanning look (state 3, vol -1) at once. It also records state 3
                    // as last applied, so a later push of the same state, isFoll and vol is
                    // dropped as a duplicate.
                    LoadingConnectionState(-1, 3);
                    activityResult(4, RESULT_OK);
                }
            } else {

                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The user's answer comes back through onActivityResult as activityResult(4,
                // resultCode).
                startActivityForResult(enableBtIntent, 4);
            }
        }
    }

    private void initRecyclerView() {
        mainRv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            /**
             * 禁止垂直滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mainRv.setLayoutManager(linearLayoutManager);
        // Copies SyConfig's home-page order. The adapter is built from these strings and later
        // passes a type string back to onBindViewHolder.
        List<String> articleList = new ArrayList<>();
        articleList.addAll(SyConfig.getInstance().getHome_page_sorting());
        mainAdapter = new MainAdapter(this,articleList);
        mainAdapter.setOnClickMainAdapter(this);
        // Only the start of a drag does anything here, with a 50 ms vibration. Move and dismiss
        // are left empty in this listener.
        mainAdapter.setItemTouchHelperAdapter(new ItemTouchHelperAdapter() {
            @Override
            public void onItemDismiss(int position) {

            }

            @Override
            public void onItemMove(int fromPosition, int toPosition) {

            }

            @Override
            public void onStartSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                Vibrator vibrator=(Vibrator)MainHrActivity.this.getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);
            }

            @Override
            public void onStopSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            }
        });
        mainRv.setAdapter(mainAdapter);
        // DragCallback receives the adapter, and the ItemTouchHelper built from it handles the
        // drag gestures on mainRv.
        DragCallback callback = new DragCallback(mainAdapter, this);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mainRv);

    }

    @Override
    public void onBindViewHolder(MainAdapter.MainAdapterHolder holder, String Type) {
        // Maps the type string to an int. Any string other than "0" to "3" leaves -1, which
        // matches no case. "3" maps to 3, but there is no case 3, so that card gets no setup here.
        int type=-1;
        switch (Type){
            case "0":
                type=0;
                break;
            case "1":
                type=1;
                break;
            case "2":
                type=2;
                break;
            case "3":
                type=3;
                break;
        }

        switch (type) {
            case 0:
                // Stores the holder first so that the repaint methods called next, and later
                // listener callbacks, can reach this card.
                mainAdapterHolder0 = holder;
                setEffective();
                sethrIntensity();
                // The live heart-rate number starts as "--" until the heart-rate listener pushes a
                // value through setBeanHrateDraw.
                mainAdapterHolder0.numericalValue.setText("--");
                setRealAbnormal(App.getApp().beanGetDevice);
                // The detail screen opens only when App.state is 2 and isOpen is 0. For example,
                // if the device is connected but the module has fallen off (isOpen 2), the
                // fall-off help appears. Any state other than 2 shows the disconnected help (type
                // 1).
                holder.mainItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.getApp().state == 2) {
                            if (isOpen == 0) {
                                new DefaultUriRequest(MainHrActivity.this, "/create_main_ecg")
                                        .start();
                            } else {
                                showBluetoothConnectHelpDialog(isOpen);
                            }
                        } else {
                            showBluetoothConnectHelpDialog(1);
                        }
                    }
                });
                // The posted task runs after this bind returns, so the field view it reads is the
                // ECGGLSurfaceView created below. The task stretches that view to fill
                // electLayout.
                holder.electLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams param = view.getLayoutParams();
                        // 高度
                        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        // 宽度
                        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        view.setLayoutParams(param);
                    }
                });
                // Every bind of card 0 creates a new surface view. The field view is what the
                // drawing thread draws into, so it always refers to the most recently bound one.
                view = new ECGGLSurfaceView(this);
                // All canvas callbacks are no-ops: capture and stopPainting report false, and the
                // captured bitmap is ignored.
                view.setCallback(new ECGGLSurfaceView.CanvasReadyCallback() {
                    @Override
                    public void notifyCanvasReady() {

                    }

                    @Override
                    public boolean getCapture() {
                        return false;
                    }

                    @Override
                    public boolean stopPainting() {
                        return false;
                    }

                    @Override
                    public void onPaintingStopped(float rate) {

                    }

                    @Override
                    public void onCaptured(Bitmap bitmap) {

                    }
                });
                view.setVoltageMode(4);
                holder.electLayout.addView(view);
                // Uses the same routing rule as the card click above.
                holder.electLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.getApp().state == 2) {
                            if (isOpen == 0) {
                                new DefaultUriRequest(MainHrActivity.this, "/create_main_ecg")
                                        .start();
                            } else {
                                showBluetoothConnectHelpDialog(isOpen);
                            }
                        } else {
                            showBluetoothConnectHelpDialog(1);
                        }
                    }
                });
                break;
            case 1:
                mainAdapterHolder1 = holder;
                setMinMaxHrateDraw();
                // Clears old data before the chart settings are applied. setHrateDraw fills the
                // chart afterwards.
                mainAdapterHolder1.more_graph_hear_rate.setData(null);
                mainAdapterHolder1.more_graph_hear_rate.setCentered(true);
                mainAdapterHolder1.more_graph_hear_rate.setPatternSize(6);
                mainAdapterHolder1.more_graph_hear_rate.setPracticalLineWidthSize(24);
                mainAdapterHolder1.more_graph_hear_rate.setSubExcursion(0);
                mainAdapterHolder1.more_graph_hear_rate.setStartExternalBubble(false);
                mainAdapterHolder1.more_graph_hear_rate.setPoint(false);
                // Axis labels are the index followed by hour_brief. The tooltip gives today's date
                // and an hour range; for i = 9 it reads the date, then " 9", hour_brief, "-10",
                // hour_brief.
                mainAdapterHolder1.more_graph_hear_rate.setOnAbscissa(new MoreGraphHeartRateView.OnAbscissa() {
                    @Override
                    public String onAbscissa(int i) {
                        return i + getString(R.string.hour_brief);
                    }

                    @Override
                    public String ongetTime(int i) {
                        return DateUtil.getDateFormat(new Date()) + " " + i +
                                getString(R.string.hour_brief) + "-" + (i + 1) + getString(R.string.hour_brief);
                    }
                });
                mainAdapterHolder1.more_graph_hear_rate.notifyDataSetChanged();
                // Touch state 1 shows the value panel and 0 hides it. Other states leave it
                // unchanged.
                mainAdapterHolder1.more_graph_hear_rate.setOnTouchEvent(new MoreGraphHeartRateView.OnTouchEvent() {
                    @Override
                    public void onTouchEvent(int state) {
                        switch (state) {
                            case 1:
                                mainAdapterHolder1.ll_numerical_value.setVisibility(View.VISIBLE);
                                break;
                            case 0:
                                mainAdapterHolder1.ll_numerical_value.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
                // Runs after the configuration above, so the data is drawn with these settings.
                setHrateDraw();

                holder.mainItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DefaultUriRequest(MainHrActivity.this, "/create_main_heart_rate")
                                .start();
                    }
                });
                break;
            case 2:
                // On this card the outer item click does nothing. Only the two sub-rows open
                // detail screens, each with the current date-time as the "date" extra.
                mainAdapterHolder2 = holder;
                setmspfRatio();

                mainAdapterHolder2.mainItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                mainAdapterHolder2.llItemMainReportStressScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DefaultUriRequest(MainHrActivity.this, "/create_spirit_details").putExtra("date", DateUtil.getDateTimeFormat(new Date())).start();
                    }
                });
                mainAdapterHolder2.llItemMainReportBodyFatigue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DefaultUriRequest(MainHrActivity.this, "/create_physical_fatigue").putExtra("date", DateUtil.getDateTimeFormat(new Date())).start();
                    }
                });


                // Animation time 300 and interval 3000 for the rotating comparison text.
                // setmspfRatio starts and stops the rotation.
                mainAdapterHolder2.tvItemMainReportComparison.setAnimTime(300);
                mainAdapterHolder2.tvItemMainReportComparison.setAnimInterval(3000);


                break;
        }
    }

    private void sethrIntensity() {
        // Does nothing until card 0 is bound. The switch on App.hrIntensity below picks the signal
        // badge.
        if (mainAdapterHolder0 == null) return;
        switch (App.getApp()
                .hrIntensity) {
            case -1://微弱
                mainAdapterHolder0.llSignalBg.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_fea901_10));
                mainAdapterHolder0.tvSignalText.setText(getString(R.string.weak_signal));
                break;
            case -2://已中断
                mainAdapterHolder0.llSignalBg.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_fe0101_10));
                mainAdapterHolder0.tvSignalText.setText(getString(R.string.already_interrupt));
                break;
            // -10 gets the same weak look as -1.
            case -10:
                mainAdapterHolder0.llSignalBg.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_fea901_10));
                mainAdapterHolder0.tvSignalText.setText(getString(R.string.weak_signal));
                break;
            // -3 and any value not listed fall through to the strong-signal look.
            case -3:
            default://良好
                mainAdapterHolder0.llSignalBg.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_1fc675_10));
                mainAdapterHolder0.tvSignalText.setText(getString(R.string.strong_signal));
                break;

        }
    }


    private void setmspfRatio() {
        // Does nothing until card 2 is bound. With no ratio bean, both values show SyConfig's
        // placeholder and the text shows a single hint line. On that path the rotation is stopped
        // and never restarted.
        if (mainAdapterHolder2 == null) return;
        if (App.getApp().beanMspfRatio == null) {
            mainAdapterHolder2.tvItemMainReportStressScoreValue.setText(SyConfig.getNull());
            mainAdapterHolder2.tvItemMainReportBodyFatigueValue.setText(SyConfig.getNull());
            mainAdapterHolder2.tvItemMainReportComparison.stopEffect();
            mainAdapterHolder2.dataTitle.setText(SyConfig.getNull());
            articleList.clear();
            articleList.add(getString(R.string.pressure_and_fatigued_hint));
            mainAdapterHolder2.tvItemMainReportComparison.setData(articleList);

        } else {
            // The rotation is stopped before the list is cleared and refilled, and it is restarted
            // only after setData hands over the new lines.
            mainAdapterHolder2.dataTitle.setText(LocaleUtils.getDateMonth(DateUtil.dateFormat(new Date(), DateUtil.getMonthAndDayAndMore())));
            mainAdapterHolder2.tvItemMainReportComparison.stopEffect();
            articleList.clear();


            // A zero value counts as missing: it shows the placeholder and adds no line. For
            // example, stress 0 and fatigue 42 give a stress placeholder, a fatigue value of 42,
            // and one rotating line holding the fatigue ratio.
            if (App.getApp().beanMspfRatio.getMentalStress() != 0) {
                mainAdapterHolder2.tvItemMainReportStressScoreValue.setText(String.valueOf(App.getApp().beanMspfRatio.getMentalStress()));
                articleList.add(App.getApp().beanMspfRatio.getMentalStressRatio());
            } else {
                mainAdapterHolder2.tvItemMainReportStressScoreValue.setText(SyConfig.getNull());
            }

            if (App.getApp().beanMspfRatio.getPhysicalFatigue() != 0) {
                mainAdapterHolder2.tvItemMainReportBodyFatigueValue.setText(String.valueOf(App.getApp().beanMspfRatio.getPhysicalFatigue()));
                articleList.add(App.getApp().beanMspfRatio.getPhysicalFatigueRatio());
            } else {
                mainAdapterHolder2.tvItemMainReportBodyFatigueValue.setText(SyConfig.getNull());

            }
            // When both values are zero, the list gets the hint line and the date title goes back
            // to the placeholder, as on the null path.
            if (articleList.size() == 0) {
                articleList.add(getString(R.string.pressure_and_fatigued_hint));
                mainAdapterHolder2.dataTitle.setText(SyConfig.getNull());
            }

            mainAdapterHolder2.tvItemMainReportComparison.setData(articleList);
            mainAdapterHolder2.tvItemMainReportComparison.startEffect();

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The avatar loads with a test placeholder. If loading fails, it falls back to a sex-based
        // icon: 2 chooses the woman icon and any other value the man icon.
        BeanGetUser userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            int imgId;
            if (userInfo.getSex() == 2) {
                imgId = R.mipmap.icon_woman;
            } else {
                imgId = R.mipmap.icon_man;
            }
            Glide.with(this).load(userInfo.getHeadImgUrl()).placeholder(R.mipmap.ic_test_avatar)
                    .error(imgId).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(mainIvHeadPortrait);
        }

        // startSDK runs only while App.isForeground is false. This method sets that flag, so later
        // resumes skip startSDK unless other code clears it.
        if (!App.getApp().isForeground) {
            App.getApp().isForeground = true;
            startSDK();
        }
        // onPause stops the drawing loop, so it is restarted here when App reports state 2.
        if (App.getApp().state == 2) {
            startDrawData();
        }
    }


    /**
     * Synchronized because listener callbacks and refreshListener both call it. It returns at once
     * when state, App.isFoll and vol all match the last applied values. Otherwise it stores them,
     * swaps the title and label, and recomputes isOpen.
     */
    private synchronized void LoadingConnectionState(int vol, int state) {
        Log.d("11111111111111111111", "state: " + state + "isFoll: " + App.getApp().isFoll + "vol: " + vol);
        Log.d("11111111111111111111表", "state: " + this.state + "isFoll: " + isFoll + "vol: " + this.vol);
        Log.d("11111111111111111111表", "state: " + (this.state == state) + "isFoll: " + (isFoll == App.getApp().isFoll) + "vol: " + (vol == -1) + "vol2: " + (this.vol == vol));
        if (this.state == state && isFoll == App.getApp().isFoll && this.vol == vol) {
            return;
        }
        Log.d("11111111111111111111", "过state: " + this.state + "isFoll: " + isFoll + "vol: " + App.getApp().vol);
        this.state = state;
        isFoll = App.getApp().isFoll;
        this.vol = vol;
        // When not connected and no module MAC is stored, the synchronization text is hidden.
        if (state != 2 && App.getApp().macBean.getMac().equals("")) {
            tvMainSynchronization.setVisibility(View.GONE);
        }

        // State 0 shows "not connected" and stops the battery pulse and rotation. State 1 shows
        // "connecting" with rotation. State 2 starts drawing and shows connected or fallen off.
        // State 3 shows "scanning" with rotation. Any other state only updates isOpen and the
        // banner.
        switch (state) {
            case 0:
                stopAnimation();
                lowPowerRotate = false;

                setUmeMainVisibility(0, new UMExpandLayout.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (MainHrActivity.this != null) {
                            mainTvBluetoothState.setText(getString(R.string.ununited));
                        }
                    }
                });

                break;
            case 1:
                setUmeMainVisibility(0, new UMExpandLayout.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (MainHrActivity.this != null) {
                            mainTvBluetoothState.setText(getString(R.string.connecting) + "...");
                            rotateAnim();
                        }
                    }
                });
                break;
            case 2:
                // startDrawData itself returns without drawing when this activity is not in the
                // foreground.
                if (!drawFlag)
                    startDrawData();
                lowPowerRotate = false;
                if (mainQv != null) {

                    // vol -1 selects the text title instead of the battery gauge, which is what
                    // refreshListener passes. Any other vol switches to the gauge title.
                    if (vol == -1) {
                        setUmeMainVisibility(0, new UMExpandLayout.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (App.getApp().isFoll == 0) {
                                    mainTvBluetoothState.setText(getString(R.string.module_fall_off));
                                } else {
                                    mainTvBluetoothState.setText(getString(R.string.connected));
                                }
                            }
                        });
                    } else {
                        setUmeMainVisibility(1, new UMExpandLayout.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (App.getApp().isFoll == 0) {
                                    mainTvBluetoothState.setText(getString(R.string.module_fall_off));
                                } else {
                                    mainTvBluetoothState.setText(getString(R.string.connected));
                                }
                            }
                        });
                    }
                }

                break;
            case 3:
                setUmeMainVisibility(0, new UMExpandLayout.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (MainHrActivity.this != null) {
                            mainTvBluetoothState.setText(getString(R.string.is_scanning) + "...");
                            rotateAnim();
                        }
                    }
                });
                break;
        }


        // Derives the banner mode. State 0 gives 1. State 2 gives 2 when App.isFoll is 0 and 0
        // otherwise. Every other state gives 0, so mode 3 comes only from
        // popupBluetoothConnectState(3).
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
        popupBluetoothConnectState();
    }

    /**
     * Re-renders the banner only when the requested mode differs from the current one.
     * activityResult uses it with 3 after a failed Bluetooth or GPS prompt.
     */
    public void popupBluetoothConnectState(int mIsOpen) {
        if (isOpen != mIsOpen) {
            isOpen = mIsOpen;
            popupBluetoothConnectState();
        }
    }

    private void popupBluetoothConnectState() {
        if (reconnectionClose == 0) {//点击忽略后,不再弹出脱落提示
            if (isOpen == 2) {
                return;
            }
        }
        // Modes 1, 2 and 3 expand the banner if needed, and 0 collapses it. Tapping the label then
        // acts by mode: 2 dismisses the banner for good, while 1 and 3 start refreshListener.
        switch (isOpen) {
            case 3:
                if (!umeMainLoser.isExpand()) {
                    umeMainLoser.expand();
                }
                tvMainLoserName.setText(getString(R.string.reconnection));

                llMainLoserHelp.setVisibility(View.GONE);

                break;
            case 0:
                if (umeMainLoser.isExpand()) {
                    umeMainLoser.collapse();
                }
                break;
            case 1:

                if (!umeMainLoser.isExpand()) {
                    umeMainLoser.expand();
                }
                tvMainLoserName.setText(getString(R.string.reconnection));
                ivMainLoserHelp.setText(getString(R.string.see_the_help));
                llMainLoserHelp.setVisibility(View.VISIBLE);


                break;
            case 2:

                if (!umeMainLoser.isExpand()) {
                    umeMainLoser.expand();
                }

                tvMainLoserName.setText(getString(R.string.neglect));

                ivMainLoserHelp.setText(getString(R.string.see_the_help));
                llMainLoserHelp.setVisibility(View.VISIBLE);


                break;
        }
    }

    /**
     * titleState 1 shows the battery gauge, 0 shows the text title, and 2 hides both but only
     * while the synchronization text is gone. When the target of case 1 or 0 is already visible,
     * the listener is called at once with a null Animator and nothing animates.
     */
    public void setUmeMainVisibility(int titleState, UMExpandLayout.AnimationListener animationListener) {


        switch (titleState) {
            case 1:
                Log.d("11111111111111111111", "mainTitleElectric.getVisibility(): " + mainTitleElectric.getVisibility());
                if (mainTitleElectric.getVisibility() == View.VISIBLE) {
                    animationListener.onAnimationEnd(null);
                    return;
                }
                break;
            case 0:

                if (mainTitleText.getVisibility() == View.VISIBLE) {
                    animationListener.onAnimationEnd(null);
                    return;
                }
                break;
            case 2:
                break;
        }
        // Otherwise the title area collapses over 500 ms. The caller's listener runs first at the
        // end of the collapse, and then the titles are swapped and the area is expanded again.
        umeMain.collapse();
        umeMain.setAnimationDuration(500);
        umeMain.setAnimationListener(new UMExpandLayout.AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("11111111111111111111", "titleState: " + titleState);
                animationListener.onAnimationEnd(animation);
                switch (titleState) {
                    case 1:
                        mainTitleText.setVisibility(View.GONE);
                        mainTitleElectric.setVisibility(View.VISIBLE);


                        // Reads App's vol rather than any argument. For example, 8 gives a red
                        // ring, shows the flash icons and starts the pulse thread, while 55 gives
                        // the theme ring and stops the pulse; either way the ring's progress is
                        // then set to vol.
                        if (App.getApp().vol <= 10) {
                            lowPower = true;
                            mainQv.setCircleColor(getResources().getColor(R.color.color_F44336));

                            electIvBg.setVisibility(View.VISIBLE);
                            electIvShanDian.setVisibility(View.VISIBLE);
                            startAnimation();
                        } else {
                            mainQv.setCircleColor(getResources().getColor(R.color.theme_color_g));
                            stopAnimation();
                        }


                        mainQv.setProcess(App.getApp().vol);
                        break;
                    case 2:
                        if (tvMainSynchronization.getVisibility() == View.GONE) {
                            mainTitleText.setVisibility(View.GONE);
                            mainTitleElectric.setVisibility(View.GONE);
                            stopAnimation();
                        }
                        break;
                    case 0:
                        mainTitleText.setVisibility(View.VISIBLE);
                        mainTitleElectric.setVisibility(View.GONE);

                        stopAnimation();
                        break;
                }
                Log.d("11111111111111111111", "isExpand: " + !umeMain.isExpand());
                // Expands again only if the area is still collapsed, so a second end callback does
                // not expand it twice.
                if (!umeMain.isExpand()) {
                    umeMain.expand();
                }

            }
        });
    }

    /**
     * 透明度动画
     *
     * @param view     执行动画的view
     * @param duration 动画时间
     * @param from     起始透明度
     * @param to       结束透明度
     */
    private void setAlphaAnimation(View view, int duration, float from, float to) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        view.setAnimation(alphaAnimation);
    }

    /**
     * Scales both axes from from to to around a pivot of |to - from| / 2 relative to the view. For
     * the 0 to 1 and 1 to 0 calls below, that is 0.5, the view's centre. The animation is only
     * assigned with setAnimation.
     */
    private void setScaleAnimation(View view, int duration, float from, float to) {
        float pivot = 0;
        if (from > to) {
            pivot = (from - to) / 2;
        } else {
            pivot = (to - from) / 2;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(from, to,
                from, to, Animation.RELATIVE_TO_SELF,
                pivot, Animation.RELATIVE_TO_SELF, pivot);
        scaleAnimation.setDuration(duration);
        view.setAnimation(scaleAnimation);
    }

    /**
     * Clearing lowPower ends the pulse loop only after its current cycle, which can take up to
     * 3000 ms. The icons are hidden here at once.
     */
    private void stopAnimation() {
        lowPower = false;
        mainQv.setCircleColor(getResources().getColor(R.color.theme_color_g));
        electIvBg.setVisibility(View.GONE);
        electIvShanDian.setVisibility(View.GONE);
    }

    private void startAnimation() {

        // Only one pulse thread is created. If one is still running, nothing new starts, and
        // setting lowPower again keeps the old thread looping. The thread sets the field back to
        // null when it exits.
        if (animationThread == null) {
            animationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (lowPower) {
                        // One cycle: the flash fades in while its background grows and the gauge
                        // shrinks. The flash then blinks out, in and out again. Next, the
                        // background shrinks and the gauge grows back, and finally a 1000 ms pause
                        // follows at zero opacity.
                        setAlphaAnimation(electIvShanDian, AnimationTime, 0, 1);
                        setScaleAnimation(electIvBg, AnimationTime / 2, 0, 1);
                        setScaleAnimation(mainQv, AnimationTime / 2, 1, 0);
                        try {
                            Thread.sleep(AnimationTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setAlphaAnimation(electIvShanDian, AnimationTime, 1, 0);

                        try {
                            Thread.sleep(AnimationTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setAlphaAnimation(electIvShanDian, AnimationTime, 0, 1);

                        try {
                            Thread.sleep(AnimationTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setAlphaAnimation(electIvShanDian, AnimationTime, 1, 0);

                        try {
                            Thread.sleep(AnimationTime / 2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setScaleAnimation(electIvBg, AnimationTime / 2, 1, 0);
                        setScaleAnimation(mainQv, AnimationTime / 2, 0, 1);

                        try {
                            Thread.sleep(AnimationTime / 2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setAlphaAnimation(electIvShanDian, AnimationTime * 2, 0, 0);
                        setAlphaAnimation(electIvBg, AnimationTime * 2, 0, 0);

                        try {
                            Thread.sleep(AnimationTime * 2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    animationThread = null;
                }
            });
            animationThread.start();
        }

    }

    /**
     * Shared rotation instance; it is non-null while a rotation is running.
     */
    Animation rotateAnimation;

    /**
     * Sets the repeat flag and starts a 1500 ms linear turn only when none is running, so extra
     * calls just keep the current rotation going. When a turn ends, the same animation restarts
     * while the flag holds; otherwise the field is cleared so the next call starts fresh.
     */
    public void rotateAnim() {
        lowPowerRotate = true;
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(false);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            mainIvBluetoothState.startAnimation(rotateAnimation);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (lowPowerRotate) {
                        mainIvBluetoothState.startAnimation(rotateAnimation);
                    } else {
                        rotateAnimation = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private synchronized void startDrawData() {
        // Drawing starts only while this activity is the one in the foreground. Otherwise drawFlag
        // is left unchanged.
        if (!CommonUtils.isForeground(this, this.getClass().getName())) {
            return;
        }
        drawFlag = true;
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each pass sleeps App.speed ms and then takes exactly 10 samples from
                    // App.queue under ecgLock. It does nothing when fewer than 10 are queued, so
                    // samples are drawn in blocks of 10.
                    int[] ecg = new int[10];
                    while (drawFlag) {
                        try {
                            Thread.sleep(App.speed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        boolean none = false;
                        synchronized (App.getApp().ecgLock) {
                            // When App's thread counter reaches 5, this loop ends after the
                            // current pass and the counter is reset. Handler message 1 then
                            // restarts drawing 1000 ms later, and that restart begins with an
                            // empty buffer.
                            if (App.getApp().xianChengShu >= 5) {
                                drawFlag = false;
                                App.getApp().xianChengShu = 0;
                                System.out.println("================ filterecg============" + App.getApp().xianChengShu);
                                handler.sendEmptyMessageDelayed(1, 1000);

                            }
                            if (App.getApp().queue.size() >= 10) {
                                for (int j1 = 0; j1 < 10; j1++) {
                                    ecg[j1] = (int) SyConfig.getEcg(App.getApp().queue.poll().intValue());
                                }
                                none = true;
                            }
                        }
                        if (none && ecg.length >= 10) {
                            float tempEcgData[] = new float[10];
                            if (ecg.length >= 10) {
                                for (int i = 0; i < 10; i++) {
                                    tempEcgData[i] = 1.0f * ecg[i];
                                }
                                // ECGData keeps the newest sample at index 0 and holds at most
                                // mTotalEcgPoint (800) valid points. Below the cap, all
                                // pointNumber points move up by 10. At 800, only the first 790
                                // move, so the oldest 10 drop off. The loops run backwards so that
                                // no value is overwritten before it is copied.
                                if (pointNumber <= mTotalEcgPoint - 10) {
                                    if (pointNumber != 0) {
                                        for (int i = pointNumber - 1; i >= 0; i--) {
                                            ECGData[i + 10] = ECGData[i];
                                        }
                                    }
                                } else {
                                    for (int i = pointNumber - 10 - 1; i >= 0; i--) {
                                        ECGData[i + 10] = ECGData[i];
                                    }
                                }
                                // Written in reverse, so the last polled sample lands at index 0.
                                // Example: at pointNumber 790, indices 0 to 789 shift to 10 to 799
                                // and the count becomes 800; at 800 the count becomes 810 and is
                                // capped back to 800.
                                for (int i = 0; i < 10; i++) {
                                    ECGData[9 - i] = tempEcgData[i];
                                }

                                pointNumber += 10;
                                if (pointNumber >= mTotalEcgPoint) {

                                    pointNumber = mTotalEcgPoint;

                                }
                                if (view != null) {
                                    view.drawECG(ECGData, pointNumber);
                                }
                            }
                        }


                    }
                    // After the loop, the buffer and count are reset and the view is cleared, so
                    // any restart draws from an empty trace.
                    ECGData = new float[15750];
                    pointNumber = 0;
                    if (view != null) {
                        view.reset();
                    }
                    // Runs under the same monitor as startDrawData. If startDrawData set drawFlag
                    // while this thread was finishing, it saw thread as non-null and started
                    // nothing, so drawing is restarted here through the handler.
                    synchronized (MainHrActivity.this) {
                        thread = null;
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
                }
            });
            thread.start();
        }
    }

    /**
     * Only the first mTotalEcgPoint entries are read or shifted by the drawing loop.
     */
    float[] ECGData = new float[15750];
    int mTotalEcgPoint = 800;
    int pointNumber = 0;
    ECGGLSurfaceView view;


    @Override
    public void onPause() {
        super.onPause();
        // Stops the drawing loop while the activity is hidden. onResume restarts it when App.state
        // is 2.
        drawFlag = false;


    }

    /**
     * Message 1 restarts drawing after the thread-counter stop, but only if it has not restarted
     * already. Message 4 clears and hides the synchronization text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    if (!drawFlag) {
                        startDrawData();
                    }
                    break;
                case 4:
                    tvMainSynchronization.setText("");
                    tvMainSynchronization.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @OnClick({R.id.main_qv, R.id.ll_main_loser_help, R.id.ll_main_loser_name, R.id.main_title_text, R.id.main_iv_add, R.id.main_tv_bluetooth_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The battery gauge opens the module information screen with App.macBean as JSON. The
            // status text, text title and help link all show the help dialog for the current
            // isOpen, and that dialog ignores mode 0.
            case R.id.main_qv:
                new DefaultUriRequest(MainHrActivity.this, "/create_module_information")
                        .putExtra("module", ToolJson.toJson(App.getApp().macBean)).start();
                break;
            case R.id.main_tv_bluetooth_state:
                showBluetoothConnectHelpDialog(isOpen);

                break;
            case R.id.main_title_text:
                showBluetoothConnectHelpDialog(isOpen);

                break;
            case R.id.main_iv_add:
                goToCreateEquipment();
                break;
            case R.id.ll_main_loser_help:
                showBluetoothConnectHelpDialog(isOpen);

                break;
            case R.id.ll_main_loser_name:

                // Mode 2 sets reconnectionClose to 0 and collapses the banner. Modes 1 and 3 retry
                // the connection. Mode 0 does nothing.
                switch (isOpen) {
                    case 2:
                        reconnectionClose = 0;
                        umeMainLoser.collapse();
                        break;
                    case 1:
                    case 3:

                        refreshListener();
                        break;
                }
                break;
        }
    }

    /**
     * After the coarse-location permission is granted, Bluetooth already on goes straight to
     * activityResult(1, RESULT_OK). Bluetooth off asks to enable it under request 1. With no
     * adapter nothing happens, and a denied permission shows a toast.
     */
    public void goToCreateEquipment() {
        String[] premissionArr = {Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(this);
        permissionPageUtils.checkPermission(premissionArr, this, new OnPermissionCheckSuccess() {
            @Override
            public void checkSuccess() {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) {
                        activityResult(1, RESULT_OK);
                    } else {

                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1);
                    }
                }
            }

            @Override
            public void checkFailed() {
                Toast.makeText(MainHrActivity.this, getString(R.string.no_location_permission_hint), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from system screens and the direct activityResult calls made when no screen was
        // needed go through the same decision code.
        activityResult(requestCode, resultCode);

    }

    /**
     * Follows the same permission and Bluetooth steps as goToCreateEquipment, but under request 2,
     * whose path ends by starting the SDK.
     */
    private void startSDK() {
        String[] premissionArr = {Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(this);
        permissionPageUtils.checkPermission(premissionArr, this, new OnPermissionCheckSuccess() {
            @Override
            public void checkSuccess() {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) {
                        activityResult(2, RESULT_OK);
                    } else {

                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 2);
                    }
                }
            }

            @Override
            public void checkFailed() {
                Toast.makeText(MainHrActivity.this, getString(R.string.no_location_permission_hint), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the current HH:mm as the card title and the list's size as the abnormal count. It does
     * nothing until card 0 is bound.
     */
    private void setRealAbnormal(List<BeanGetRealAbnormal.AbnormalDayListBean> abnormalDayList) {
        if (mainAdapterHolder0 != null) {
            mainAdapterHolder0.dataTitle.setText(DateUtil.dateFormat(new Date(), "HH:mm"));

            if (mainAdapterHolder0 != null) {
                mainAdapterHolder0.abnormalPrompt.setText(String.valueOf(abnormalDayList.size()));
            }

        }

    }

    /**
     * In type 2, setMinMaxHrateDraw owns the min and max fields, so this method clears them only
     * for other types. Any exception while filling the card is swallowed, which can leave the card
     * partly updated.
     */
    private void setHrateDraw() {
        if (mainAdapterHolder1 == null) return;
        if (App.getApp().beanGetHrateDrawReport != null) {
            try {
                mainAdapterHolder1.more_graph_hear_rate.setData(App.getApp().beanGetHrateDrawReport);
                mainAdapterHolder1.more_graph_hear_rate.notifyDataSetChanged();
                // An empty hourly list shows the no_data text at size 24 with units hidden.
                // Otherwise the average is shown at size 34 with units visible, and the title is
                // taken from hrTime when it is not empty.
                if (App.getApp().beanGetHrateDrawReport.getVoHrateMlutis().size() == 0) {
                    if (SyConfig.beanHrateDrawType != 2) {
                        mainAdapterHolder1.minimum.setText(SyConfig.getNull());
                        mainAdapterHolder1.theHighest.setText(SyConfig.getNull());
                    }

                    mainAdapterHolder1.numericalValue.setText(getString(R.string.no_data));
                    mainAdapterHolder1.numericalValue.setTextSize(24);
                    mainAdapterHolder1.dataTitle.setText("");
                    mainAdapterHolder1.units.setVisibility(View.GONE);
                } else {
                    mainAdapterHolder1.numericalValue.setTextSize(34);
                    mainAdapterHolder1.units.setVisibility(View.VISIBLE);
                    mainAdapterHolder1.numericalValue.setText(String.valueOf(App.getApp().beanGetHrateDrawReport.getMaxMinAvg().getAvg()));
                    if (!App.getApp().beanGetHrateDrawReport.getMaxMinAvg().getHrTime().equals("")) {
                        mainAdapterHolder1.dataTitle.setText(LocaleUtils.getDateMonth(DateUtil.dateFormat(DateUtil.getDateByDateTimeFormat(App.getApp().beanGetHrateDrawReport.getMaxMinAvg().getHrTime()), DateUtil.getMonthAndDayAndMore())));
                    }
                }
            } catch (Exception ex) {
            }
        } else {
            mainAdapterHolder1.more_graph_hear_rate.setData(null);
            mainAdapterHolder1.more_graph_hear_rate.notifyDataSetChanged();
            if (SyConfig.beanHrateDrawType != 2) {
                mainAdapterHolder1.minimum.setText("");
                mainAdapterHolder1.theHighest.setText("");
            }
            mainAdapterHolder1.numericalValue.setText("");
            mainAdapterHolder1.dataTitle.setText("");

        }
    }

    private void setMinMaxHrateDraw() {
        // Only for draw type 2. An hrMax of 0 counts as no data, so min and max show SyConfig's
        // placeholder, as with a null bean.
        if (mainAdapterHolder1 != null && SyConfig.beanHrateDrawType == 2) {
            if (App.getApp().beanHrateDraw != null) {
                if (App.getApp().beanHrateDraw.getHrMax() != 0) {
                    mainAdapterHolder1.minimum.setText(String.valueOf(App.getApp().beanHrateDraw.getHrMin()));
                    mainAdapterHolder1.theHighest.setText(String.valueOf(App.getApp().beanHrateDraw.getHrMax()));
                } else {
                    mainAdapterHolder1.minimum.setText(SyConfig.getNull());
                    mainAdapterHolder1.theHighest.setText(SyConfig.getNull());
                }
            } else {
                mainAdapterHolder1.minimum.setText(SyConfig.getNull());
                mainAdapterHolder1.theHighest.setText(SyConfig.getNull());
            }
        }
    }

    private void setEffective() {

        if (mainAdapterHolder0 == null) return;
        // Splits validTime so that the last two characters become the unit. For example, "120ab"
        // shows "120" with unit "ab". A string of two or fewer characters is shown whole with the
        // hour string as its unit.
        if (App.getApp().beanGetMinuteReport != null && App.getApp().beanGetMinuteReport.getValidTime() != null) {

            String validTime = App.getApp().beanGetMinuteReport.getValidTime();
            if (validTime.length() > 2) {
                mainAdapterHolder0.time.setText(validTime.substring(0, validTime.length() - 2));
                mainAdapterHolder0.timeUnit.setText(validTime.substring(validTime.length() - 2));

            } else {
                mainAdapterHolder0.time.setText(validTime);
                mainAdapterHolder0.timeUnit.setText(getString(R.string.hour));
            }

        } else {
            mainAdapterHolder0.time.setText(SyConfig.getNull());
            mainAdapterHolder0.timeUnit.setText("");
        }
    }

    /**
     * Reads App.hr directly, which is the same field the listener passes in. It shows "--" unless
     * App.state is 2, the module is attached (isFoll not 0) and hr is non-zero.
     */
    private void setBeanHrateDraw(int hr) {
        if (mainAdapterHolder0 != null) {
            if (App.getApp().state != 2 || App.getApp().isFoll == 0 || App.getApp().hr == 0) {
                mainAdapterHolder0.numericalValue.setText("--");
                return;
            }
            mainAdapterHolder0.numericalValue.setText(App.getApp().hr + "");
        }
    }

    BluetoothConnectHelpAdapter bluetoothConnectHelpAdapter;
    /**
     * Non-null while a help dialog is showing. Its dismiss listener sets it back to null.
     */
    UpDateModuleDialog dialogBluetoothConnectHelp;

    private void showBluetoothConnectHelpDialog(int stateType) {
        // Only modes 1, 2 and 3 have help content. Any other mode returns without a dialog.
        switch (stateType) {
            case 1:
            case 2:
            case 3:
                break;
            default:
                return;
        }


        // Closes any help dialog that is already showing before a new one is built. The views are
        // looked up after show(), once the dialog's layout has been created.
        if (dialogBluetoothConnectHelp != null) {
            dialogBluetoothConnectHelp.dismiss();
        }
        dialogBluetoothConnectHelp = new UpDateModuleDialog(this, R.layout.dialog_bluetooth_connect_help, R.style.CenteredDialogStyle);
        dialogBluetoothConnectHelp.show();
        TextView tvTitle = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_title);
        RecyclerView rvContext = dialogBluetoothConnectHelp.findViewById(R.id.rv_bluetooth_connect_help_context);
        TextView tvHint = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView tvButton = dialogBluetoothConnectHelp.findViewById(R.id.tv_bluetooth_connect_help_button);
        dialogBluetoothConnectHelp.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });


        List<BeanPersonalData> list = new ArrayList<>();
        // Modes 1 and 3 show the disconnected title, three tips and the hint line. Mode 2 shows
        // the fall-off title and two tips, with the hint hidden.
        switch (stateType) {
            case 1:
            case 3:
                tvTitle.setText(getString(R.string.main_ununited_title));
                tvHint.setVisibility(View.VISIBLE);

                BeanPersonalData beanPersonalData1 = new BeanPersonalData();
                beanPersonalData1.setName(getString(R.string.main_ununited_title1));
                beanPersonalData1.setValue(getString(R.string.main_ununited_text1));
                list.add(beanPersonalData1);

                BeanPersonalData beanPersonalData2 = new BeanPersonalData();
                beanPersonalData2.setName(getString(R.string.main_ununited_title2));
                beanPersonalData2.setValue(getString(R.string.main_ununited_text2));
                list.add(beanPersonalData2);

                BeanPersonalData beanPersonalData3 = new BeanPersonalData();
                beanPersonalData3.setName(getString(R.string.main_ununited_title3));
                beanPersonalData3.setValue(getString(R.string.main_ununited_text3));
                list.add(beanPersonalData3);
                break;
            case 2:
                tvTitle.setText(getString(R.string.main_fall_off_title));
                tvHint.setVisibility(View.GONE);

                BeanPersonalData beanPersonalData4 = new BeanPersonalData();
                beanPersonalData4.setName(getString(R.string.main_fall_off_title1));
                beanPersonalData4.setValue(getString(R.string.main_fall_off_text1));
                list.add(beanPersonalData4);

                BeanPersonalData beanPersonalData5 = new BeanPersonalData();
                beanPersonalData5.setName(getString(R.string.main_fall_off_title2));
                beanPersonalData5.setValue(getString(R.string.main_fall_off_text2));
                list.add(beanPersonalData5);
                break;
        }
        rvContext.setLayoutManager(new LinearLayoutManager(this));
        bluetoothConnectHelpAdapter = new BluetoothConnectHelpAdapter(this, list);
        rvContext.setAdapter(bluetoothConnectHelpAdapter);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogBluetoothConnectHelp != null) {
                    dialogBluetoothConnectHelp.dismiss();
                }
            }
        });
        dialogBluetoothConnectHelp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogBluetoothConnectHelp = null;
            }
        });

    }


    @Override
    public void onDestroy() {
        Log.d("Application", "powerSavingModeTime onDestroy");
        // Stops the socket service and both loops, then unregisters each listener that initDate
        // registered. The min/max listener is unregistered only if it was created.
        stopService(new Intent(this, BodyCodeWebSocketClientService.class));
        stopAnimation();
        drawFlag = false;
        if (mainAdapterHolder2 != null) {
            mainAdapterHolder2.tvItemMainReportComparison.stopEffect();
        }
        App.getApp().delecthrIntensityListeners(hrIntensityListener);
        App.getApp().delectBeanHrateDrawListener(beanHrateDrawListener);
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        App.getApp().delecthrateDrawOnChangeListener(hrateDrawOnChangeListener);
        App.getApp().delectEffectiveOnChangeListener(effectiveOnChangeListener);
        App.getApp().delectMspfRatioOnChangeListener(mspfRatioListener);
        if (maxMinhrateDrawOnChangeListener != null) {
            App.getApp().delectMaxMinhrateDrawOnChangeListeners(maxMinhrateDrawOnChangeListener);
        }
        App.getApp().delectGetDeviceOnChangeListener(getDeviceOnChangeListener);
        super.onDestroy();
    }

    /**
     * Request 1 (add device) and request 10 end at the device-creation screen once GPS is on.
     * Requests 2, 3, 4 and 5 end by starting the SDK. Requests 3, 5 and 10 come back from location
     * settings, so they ignore resultCode and check GPS again.
     */
    public void activityResult(int requestCode, int resultCode) {

        if (requestCode == 1) {


            if (resultCode == RESULT_OK) {
                if (!GpsUtil.isOPen(this)) {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10);

                } else {

                    new DefaultUriRequest(MainHrActivity.this, "/create_equipment")
                            .start();
                }


            } else {
                Toast.makeText(this, getString(R.string.not_bluetooth_connect), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {


            if (resultCode == RESULT_OK) {
                if (!GpsUtil.isOPen(this)) {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 3);

                } else {
                    App.getApp().startTorvoRoSDK(null);

                }


            } else {
                Toast.makeText(this, getString(R.string.not_bluetooth_connect), Toast.LENGTH_SHORT).show();
                // Bluetooth was refused at startup, so the banner switches to mode 3 (reconnect
                // without help).
                popupBluetoothConnectState(3);
            }
        } else if (requestCode == 3) {

            if (!GpsUtil.isOPen(this)) {
                Toast.makeText(this, getString(R.string.please_open_gps), Toast.LENGTH_SHORT).show();

                popupBluetoothConnectState(3);
            } else {

                App.getApp().startTorvoRoSDK(null);


            }
        } else if (requestCode == 4) {


            if (resultCode == RESULT_OK) {
                // A reconnect does nothing further when App already reports state 2.
                if (App.getApp().state != 2) {
                    if (!GpsUtil.isOPen(this)) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 5);

                    } else {
                        App.getApp().setMacBean(App.getApp().macBean);


                        // After re-setting the stored module, the SDK is started only when the
                        // service with this class name is not already running.
                        if (!IsServiceExistedUtils.isServiceExisted(this, "com.beltaNor.dress.project.module.controller.service.InformService")) {
                            App.getApp().startTorvoRoSDK(null);
                        }
                    }


                }
            } else {
                Toast.makeText(this, getString(R.string.not_bluetooth_connect), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 5) {

            if (!GpsUtil.isOPen(this)) {
                Toast.makeText(this, getString(R.string.please_open_gps), Toast.LENGTH_SHORT).show();

            } else {

                App.getApp().setMacBean(App.getApp().macBean);


                if (!IsServiceExistedUtils.isServiceExisted(this, "com.beltaNor.dress.project.module.controller.service.InformService")) {
                    App.getApp().startTorvoRoSDK(null);
                }

            }
        } else if (requestCode == 10) {
            if (!GpsUtil.isOPen(this)) {
                Toast.makeText(this, getString(R.string.please_open_gps), Toast.LENGTH_SHORT).show();

            } else {
                new DefaultUriRequest(MainHrActivity.this, "/create_equipment")
                        .start();
            }
        }
    }
}
