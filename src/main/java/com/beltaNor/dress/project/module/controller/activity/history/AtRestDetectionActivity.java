/*
 * Runs a 60-second resting ECG measurement screen: it broadcasts a control intent to start
 * measuring, counts down on a ring, draws live ECG samples taken from the shared App queue, shows
 * heart rate and signal quality pushed through App listeners, and rotates calming hints. Three
 * background threads drive it: a 100 ms ticker for the countdown, a 5 s hint rotator, and a
 * drawing loop that runs between onResume and onPause. The first two post messages to the
 * main-thread handler, while the drawing loop fills the sample buffer and calls the ECG view
 * directly. The result broadcast decides how the screen closes: type "0" opens the report screen,
 * and type "-1" shows a notice that leads back to the main screen. onDestroy ends the thread
 * loops, removes the listeners and the receiver, and broadcasts that measuring has stopped.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getPreciseReport.BeanGetPreciseReport;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.control.animation.TextSwitchoverView;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;
import com.beltaNor.dress.project.tool.control.elect.ECGGLSurfaceView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AtRestDetectionActivity extends BaseActivity<BaseRequest> {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.at_rest_detection_layout)
    RelativeLayout atRestDetectionLayout;
    @BindView(R.id.ring_progress_resting_detection)
    RingProgress ringProgressRestingDetection;
    @BindView(R.id.tv_at_rest_detection_count_down)
    TextView tvAtRestDetectionCountDown;
    @BindView(R.id.text_switchover_view)
    TextSwitchoverView textSwitchoverView;
    @BindView(R.id.tv_at_rest_detection_hint)
    TextView tvAtRestDetectionHint;
    @BindView(R.id.tv_at_rest_detection_hr)
    TextView tvAtRestDetectionHr;
    @BindView(R.id.rl_at_rest_detection_signal)
    RelativeLayout rlAtRestDetectionSignal;
    @BindView(R.id.tv_at_rest_detection_signal)
    TextView tvAtRestDetectionSignal;

    /**
     * ECG waveform view, created in code and added to atRestDetectionLayout by initECGGLSurface
     * rather than bound from the layout.
     */
    ECGGLSurfaceView view;
    /**
     * Hint texts filled in initDataAndEvent; a random one is shown at start and again on each
     * rotation.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Time the signal was last reported as missing (intensity -2 or -10); 0 means no signal-loss
     * timer is running. It is checked on every countdown tick.
     */
    long timeMillis = 0;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Sample buffer handed to the view, with the newest sample at index 0; only the first
     * pointNumber entries count as drawn data.
     */
    float[] ECGData = new float[15750];
    Thread thread;
    /**
     * Keeps the drawing loop alive; set in onResume and cleared in onPause, which makes the loop
     * exit after its current pass.
     */
    boolean drawFlag = false;
    /**
     * Number of valid samples in ECGData, capped at the view's mTotalPointNumber.
     */
    int pointNumber;
    PowerManager.WakeLock mWakeLock;
    OnChangeListener beanHrateDrawListener;
    OnChangeListener hrIntensityListener;
    OnChangeListener stateOnChangeListener;
    /**
     * Receives messages from the worker threads so that all view updates run on the main thread: 0
     * is a countdown tick, 1 is the end of the countdown, and 10 rotates the hint.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    int drawFlagOvertime = (int) msg.obj;
                    ringProgressRestingDetection.setProgress(drawFlagOvertime);
                    // The ring counts ticks of 100 ms while the label shows whole seconds left;
                    // for example, tick 150 gives 60 - 15 = 45.
                    tvAtRestDetectionCountDown.setText(String.valueOf(60 - drawFlagOvertime / 10));
                    if (timeMillis != 0) {
                        Log.d("timeMillis", "handleMessage: " + timeMillis);
                        // Finishes the screen once the signal has been missing for more than 10 s.
                        // A later -2 or -10 report restamps timeMillis, so the 10 s count from the
                        // latest such report.
                        if (System.currentTimeMillis() - timeMillis > 10000) {
                            timeMillis = 0;
                            Toast.makeText(AtRestDetectionActivity.this, getString(com.beltaNor.dress.project.R.string.ecg_detection_weak_hint), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
                break;
                case 1: {
                    int drawFlagOvertime = (int) msg.obj;
                    // onDestroy sets the counter to 10000, so a final message sent by the ticker
                    // after the screen closes carries 10001 or more and is ignored here; a normal
                    // end carries 600 and opens the report dialog.
                    if (drawFlagOvertime < 10000) {
                        ringProgressRestingDetection.setProgress(600);
                        tvAtRestDetectionCountDown.setText("0");
                        showDialogTranquillizationReport();
                    }
                }
                break;
                case 10: {
                    textSwitchoverView.collapse();
                    // Each rotation collapses the hint, then on collapse end picks a random hint
                    // (it may repeat the current one) and expands it again; the isExpand check
                    // keeps the expand's own end event from starting another swap.
                    textSwitchoverView.setAnimationListener(new TextSwitchoverView.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!textSwitchoverView.isExpand()) {
                                int i1 = new Random().nextInt(stringList.size());
                                tvAtRestDetectionHint.setText(stringList.get(i1));
                                textSwitchoverView.expand();
                            }
                        }
                    });
                }
                break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_at_rest_detection;
    }

    @Override
    protected BaseRequest getPresenter() {
        // No request presenter is used; this screen makes no network calls, so onNext and onError
        // stay empty.
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.resting_detection));

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        LinearLayout.LayoutParams statusBarLayoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        statusBarLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(statusBarLayoutParams);
        ringProgressRestingDetection.setDrawCircle(false);
        // The maximum of 600 matches the ticker's 600 ticks of 100 ms, which together make the 60
        // s countdown.
        ringProgressRestingDetection.setMax(600);
        ringProgressRestingDetection.setTextIsShow(false);
        ringProgressRestingDetection.setRingWidth(getResources().getDimension(R.dimen.padding_10));
        ringProgressRestingDetection.setRingColor(getResources().getColor(R.color.color_38ffffff));
        ringProgressRestingDetection.setRingProgressColor(getResources().getColor(R.color.white));
        ringProgressRestingDetection.setProgress(600);
        tvAtRestDetectionCountDown.setText("60");
        textSwitchoverView.setAnimationDuration(1000);
        // Starts the 100 ms ticker; the counter it reads is set to 0 on the next line.
        startOvertime();
        drawFlagOvertime = 0;
        initECGGLSurface();


        // The listeners read the current values from App instead of the passed object, and each is
        // also called once right after registering so the screen shows the present state at once.
        beanHrateDrawListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                setBeanHrateDraw(App.getApp().hr);
            }
        };
        App.getApp().setBeanHrateDrawListener(beanHrateDrawListener);
        setBeanHrateDraw(App.getApp().hr);

        hrIntensityListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                sethrIntensity(App.getApp().hrIntensity);
            }
        };

        App.getApp().sethrIntensityListeners(hrIntensityListener);
        sethrIntensity(App.getApp().hrIntensity);

        // Any module state other than 2 ends the measurement with a toast, whenever the state
        // changes during the test.
        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                if (App.getApp().state != 2) {
                    Toast.makeText(AtRestDetectionActivity.this, getString(R.string.update_module_failed), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
        App.getApp().setStateOnChangeListener(stateOnChangeListener);

        // A control broadcast of type 4 with measure=true starts measuring; onDestroy sends the
        // same intent with measure=false.
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 4);
        intent.putExtra("measure", true);
        sendBroadcast(intent);
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.electro.clothes.serv.result");
        // The result receiver is registered as not exported, so it only gets "serv.result"
        // broadcasts that this app sends; it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        stringList.add(getString(R.string.tranquillization_hint1));
        stringList.add(getString(R.string.tranquillization_hint2));
        stringList.add(getString(R.string.tranquillization_hint3));
        stringList.add(getString(R.string.tranquillization_hint4));
        // Picks the first hint before the rotator's first 5 s interval has passed.
        int i1 = new Random().nextInt(stringList.size());
        tvAtRestDetectionHint.setText(stringList.get(i1));
        startAnimation();
    }

    /**
     * Ignores its argument and reads App.hr directly; the heart rate is shown only while state is
     * 2, isFoll is non-zero and hr is non-zero, and otherwise the SyConfig placeholder is shown.
     */
    private void setBeanHrateDraw(int beanHrateDraw) {
        if (App.getApp().state == 2 && App.getApp().isFoll != 0 && App.getApp().hr != 0) {
            tvAtRestDetectionHr.setText(App.getApp().hr + "");
        } else {
            tvAtRestDetectionHr.setText(SyConfig.getNull());
        }
    }


    /**
     * Count of 100 ms ticks: 0 to 600 during the countdown; onDestroy sets it to 10000 to end the
     * ticker loop.
     */
    int drawFlagOvertime;
    Thread threadOvertime;

    private void startOvertime() {
        // Only one ticker runs at a time; the thread clears this field when its loop ends, so a
        // later call can start a new one.
        if (threadOvertime == null) {
            threadOvertime = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (drawFlagOvertime < 10 * 60) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        drawFlagOvertime++;
                        // Ticks 1 to 599 send a countdown message (what 0); the tick that reaches
                        // 600 sends the finish message (what 1) and then ends the loop.
                        if (drawFlagOvertime < 10 * 60) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = drawFlagOvertime;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = drawFlagOvertime;
                            handler.sendMessage(message);
                        }
                    }
                    threadOvertime = null;
                }
            });
            threadOvertime.start();
        }
    }

    int animationTime = 0;
    Thread threadAnimation;
    boolean isAnimation;

    private void startAnimation() {
        // Set before the null check so that a call made while the old thread is still sleeping
        // keeps that thread running instead of starting a second one.
        isAnimation = true;
        if (threadAnimation == null) {
            threadAnimation = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops every 5 s until onDestroy clears isAnimation, so the thread may run up
                    // to one more sleep after the screen closes.
                    while (isAnimation) {
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        animationTime++;
                        Message message = new Message();
                        message.what = 10;
                        handler.sendMessage(message);

                    }
                    threadAnimation = null;
                }
            });
            threadAnimation.start();
        }
    }

    /**
     * Maps the signal intensity to a colored frame and label: -1 is bad, -3 is medium, -2 and -10
     * mean no signal and start the 10 s loss timer, and any other value is good and clears the
     * timer.
     */
    private void sethrIntensity(int hrIntensity) {
        Log.d("timeMillis", "handleMessage: " + App.getApp().hrIntensity);
        switch (hrIntensity) {
            case -1:
                timeMillis = 0;
                rlAtRestDetectionSignal.setBackground(ContextCompat.getDrawable(AtRestDetectionActivity.this, com.beltaNor.dress.project.R.drawable.bg_stroke_ff6547_5));
                tvAtRestDetectionSignal.setText(getString(com.beltaNor.dress.project.R.string.main_signal_bad));
                break;
            case -2:
                timeMillis = System.currentTimeMillis();
                rlAtRestDetectionSignal.setBackground(ContextCompat.getDrawable(AtRestDetectionActivity.this, com.beltaNor.dress.project.R.drawable.bg_stroke_b0b0b0_5));
                tvAtRestDetectionSignal.setText(getString(com.beltaNor.dress.project.R.string.main_signal_no));
                break;
            case -3:
                timeMillis = 0;
                rlAtRestDetectionSignal.setBackground(ContextCompat.getDrawable(AtRestDetectionActivity.this, com.beltaNor.dress.project.R.drawable.bg_stroke_feaf01_5));
                tvAtRestDetectionSignal.setText(getString(com.beltaNor.dress.project.R.string.main_signal_medium));
                break;
            case -10:
                timeMillis = System.currentTimeMillis();
                rlAtRestDetectionSignal.setBackground(ContextCompat.getDrawable(AtRestDetectionActivity.this, com.beltaNor.dress.project.R.drawable.bg_stroke_b0b0b0_5));
                tvAtRestDetectionSignal.setText(getString(com.beltaNor.dress.project.R.string.main_signal_no));
                break;
            default:
                timeMillis = 0;
                rlAtRestDetectionSignal.setBackground(ContextCompat.getDrawable(AtRestDetectionActivity.this, com.beltaNor.dress.project.R.drawable.bg_stroke_6dd400_5));
                tvAtRestDetectionSignal.setText(getString(com.beltaNor.dress.project.R.string.main_signal_good));
                break;
        }
    }

    private void initECGGLSurface() {
        // The posted task runs after initDataAndEvent returns, by which time view has been created
        // and added below, so it can resize the view to fill the layout.
        atRestDetectionLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams ds = view.getLayoutParams();
                ds.height = ViewGroup.LayoutParams.MATCH_PARENT;
                ds.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(ds);
            }
        });
        view = new ECGGLSurfaceView(this);
        view.setHighSize(70);
        // The callback only reports that nothing is captured and painting never stops; its
        // notifications are ignored.
        view.setCallback(new ECGGLSurfaceView.CanvasReadyCallback() {
            @Override
            public void notifyCanvasReady() {

            }

            @Override
            public boolean getCapture() {
                return false;
            }

            @Override
            public void onCaptured(Bitmap bmp) {

            }

            @Override
            public void onPaintingStopped(float temp) {

            }

            @Override
            public boolean stopPainting() {
                return false;
            }
        });

        atRestDetectionLayout.addView(view);
        view.setVoltageMode(4);
        view.setVoltageMode(4);
        view.setEcgScope(2);
        view.setWaveformColor(getResources().getColor(R.color.color_222222));
        view.setCanvasBackgroundColor(getResources().getColor(R.color.white));
        view.setLinesColor(getResources().getColor(R.color.color_DEDEDE));
        view.setKeyLinesColor(getResources().getColor(R.color.color_979797));
        view.onResume();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The drawing loop starts only when it is not already flagged to run; onPause clears the
        // flag so the next resume restarts it.
        if (!drawFlag) {
            drawFlag = true;
            startDrawData();
        }
        // A full wake lock keeps the screen on during the measurement. onPause releases it and
        // sets the field to null, so each resume normally creates a fresh lock.
        if (mWakeLock != null) {
            mWakeLock.acquire();
        } else {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
                mWakeLock.acquire();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        drawFlag = false;
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        mWakeLock = null;
    }

    private void startDrawData() {
        // The trim and the new thread happen only when no drawing thread exists; a loop that is
        // still finishing after onPause blocks a restart until it clears the field.
        if (thread == null) {
            synchronized (App.getApp().ecgLock) {
                // Drops a large backlog under the shared lock so drawing starts near live data:
                // with 1500 queued, 996 are polled and 504 remain.
                if (App.getApp().queue.size() > 1000) {
                    int absdata = App.getApp().queue.size();
                    for (int i = 0; i < absdata - 504; i++) {
                        App.getApp().queue.poll();
                    }
                }
            }
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    int single_point = 10;
                    int[] sData = new int[single_point];
                    while (drawFlag) {
                        try {
                            // Each pass waits App.speed ms and then takes 10 samples, so App.speed
                            // sets how fast the trace scrolls.
                            Thread.sleep(App.speed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        boolean add = false;
                        synchronized (App.getApp().ecgLock) {
                            // Takes samples only when at least 10 are queued; otherwise this pass
                            // draws nothing and waits again.
                            if (App.getApp().queue.size() >= sData.length) {
                                for (int j = 0; j < sData.length; j++) {
                                    try {
                                        // Samples are converted by SyConfig.getEcg; any exception
                                        // during poll or conversion stores 0 for that slot so the
                                        // batch keeps its size.
                                        sData[j] = (int) SyConfig.getEcg(App.getApp().queue.poll());
                                    } catch (Exception e) {
                                        sData[j] = 0;
                                    }
                                }
                                add = true;
                            }
                        }

                        if (add) {
                            float[] chartData = new float[single_point];
                            if (sData.length >= single_point) {
                                for (i = 0; i < sData.length; i++) {
                                    chartData[i] = (float) sData[i] * 1.0f;
                                }
                                // shift the buffered samples right to make room for the new batch
                                if (pointNumber <= view.mTotalPointNumber - single_point) {
                                    // While there is room (pointNumber at most total minus 10),
                                    // every valid sample moves up 10 places; near the end only the
                                    // first pointNumber - 10 move. For example, with total =
                                    // pointNumber = 100, entries 0..89 move to 10..99 and the ten
                                    // oldest fall off.
                                    for (i = pointNumber - 1; i >= 0; i--) {
                                        ECGData[i + single_point] = ECGData[i];
                                    }
                                } else {
                                    for (i = pointNumber - single_point - 1; i >= 0; i--) {
                                        ECGData[i + single_point] = ECGData[i];
                                    }
                                }
                                // Stores the batch reversed, so the last sample polled lands at
                                // index 0, which keeps the newest-first order.
                                for (i = 0; i < single_point; i++) {
                                    ECGData[single_point - 1 - i] = chartData[i];
                                }
                                pointNumber += single_point;
                                // Caps the count at the view's capacity; once full, each batch
                                // replaces the ten oldest samples instead of growing the trace.
                                if (pointNumber >= view.mTotalPointNumber) {
                                    pointNumber = view.mTotalPointNumber;
                                }
                                // Called from this worker thread with the shared array, while the
                                // next pass writes into the same array.
                                view.drawECG(ECGData, pointNumber);
                            }
                        }
                    }
                    // Runs after onPause stops the loop: it clears the buffer, count and view and
                    // frees the thread field, so the next resume starts with an empty trace.
                    ECGData = new float[15750];
                    pointNumber = 0;
                    if (view != null) {
                        view.reset();
                    }
                    thread = null;
                }
            });
            thread.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onNext(String requestUrl, Object o) {

    }

    @Override
    public void onError(String requestUrl, ResponseException reason) {

    }

    @Override
    protected void onDestroy() {
        // Ends the ticker loop and sets its last message above the 10000 check, so no report
        // dialog opens after the screen closes.
        drawFlagOvertime = 10000;
        isAnimation = false;
        // Removes the App listeners registered in initDataAndEvent, so App no longer calls back
        // into this closed screen.
        App.getApp().delectBeanHrateDrawListener(beanHrateDrawListener);
        App.getApp().delecthrIntensityListeners(hrIntensityListener);
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        Intent intent = new Intent();
        intent.setAction("com.electro.clothes.control");
        intent.putExtra("controlType", 4);
        intent.putExtra("measure", false);
        sendBroadcast(intent);
        super.onDestroy();
    }


    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            // Closes the screen only when ButtonUtils.isValidClick accepts this click on the back
            // button.
            if (ButtonUtils.isValidClick(R.id.btn_back)) {
                finish();
            }
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        public static final String TAG = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w(TAG + "11", "intent:" + intent);
            // The "type" extra selects the outcome: "0" carries report JSON and opens the report
            // screen, "-1" marks the result as failed and shows a notice; any other value is
            // ignored.
            String type = intent.getStringExtra("type");
            if ("0".equals(type)) {
                String beanGetMinuteReport = intent.getStringExtra("beanGetMinuteReport");
                BeanGetPreciseReport beanGet = ToolJson.toBean(beanGetMinuteReport, BeanGetPreciseReport.class);
                // Round-trips the JSON through the bean to read its minute time for the dataTime
                // extra, then passes the bean on again as JSON together with type 0.
                new DefaultUriRequest(AtRestDetectionActivity.this, "/create_tranquillization_report").putExtra("type", 0).putExtra("dataTime", beanGet.getMinuteTime()).putExtra("beanGetMinuteReport", ToolJson.toJson(beanGet)).start();
                if (dialogLoseEfficacy != null)
                    dialogLoseEfficacy.dismiss();
                finish();
            } else if ("-1".equals(type)) {
                // Set before dismissing the report dialog so that its dismiss listener does not
                // finish the screen; the notice dialog then controls how the screen closes.
                isLoseEfficacy = true;
                if (dialogLoseEfficacy != null)
                    dialogLoseEfficacy.dismiss();
                showhortDiSalog();
            }
        }
    }

    /**
     * Holds the countdown-end report dialog; its dismiss listener clears the field.
     */
    UpDateModuleDialog dialogLoseEfficacy;
    /**
     * Becomes true once a "-1" result arrives, which stops the report dialog's dismissal from
     * finishing the screen.
     */
    boolean isLoseEfficacy = false;

    /**
     * Opened when the countdown completes. It does nothing unless ButtonUtils.isValidClick()
     * returns true, and any dialog already held here is dismissed first.
     */
    public void showDialogTranquillizationReport() {
        if (ButtonUtils.isValidClick()) {
            if (dialogLoseEfficacy != null)
                dialogLoseEfficacy.dismiss();
            dialogLoseEfficacy = new UpDateModuleDialog(this, com.beltaNor.dress.project.R.layout.dialog_tranquillization_report, com.beltaNor.dress.project.R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();
            ImageView ivDialogTranquillizationReport = dialogLoseEfficacy.findViewById(com.beltaNor.dress.project.R.id.iv_dialog_tranquillization_report);

            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    // Set inside the dialog's onCreate hook so that touching outside does not
                    // cancel the report dialog.
                    dialogLoseEfficacy.setCanceledOnTouchOutside(false);
                }
            });
            Glide.with(AtRestDetectionActivity.this).asGif().load(com.beltaNor.dress.project.R.mipmap.gif_tranquillization).into(ivDialogTranquillizationReport);
            dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLoseEfficacy = null;
                    // A normal dismissal closes the screen; after a "-1" result the screen stays
                    // open for the notice dialog.
                    if (!isLoseEfficacy) {
                        finish();
                    }
                }
            });
        }
    }

    UpDateModuleDialog dialoghortDiSalog;

    /**
     * Shows a one-button notice for a "-1" result. Dismissing it, by the button or otherwise,
     * opens the main screen and finishes this one.
     */
    private void showhortDiSalog() {
        if (dialoghortDiSalog != null)
            dialoghortDiSalog.dismiss();
        dialoghortDiSalog = new UpDateModuleDialog(this, com.beltaNor.dress.project.R.layout.dialog_one_bt, com.beltaNor.dress.project.R.style.CenteredDialogStyle);
        dialoghortDiSalog.show();
        TextView tvBluetoothConnectHelpHint = dialoghortDiSalog.findViewById(com.beltaNor.dress.project.R.id.tv_bluetooth_connect_help_hint);
        TextView tvBluetoothConnectHelpButton = dialoghortDiSalog.findViewById(com.beltaNor.dress.project.R.id.tv_bluetooth_connect_help_button);
        dialoghortDiSalog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
            }
        });
        tvBluetoothConnectHelpHint.setText(getString(R.string.start_tranquillization_end_generate));

        tvBluetoothConnectHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only dismisses the dialog, when ButtonUtils.isValidClick accepts this
                // click; the navigation happens in the dismiss listener below.
                if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                    if (dialoghortDiSalog != null)
                        dialoghortDiSalog.dismiss();
                }
            }
        });
        dialoghortDiSalog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new DefaultUriRequest(AtRestDetectionActivity.this, "/create_main").start();
                finish();
                dialoghortDiSalog = null;
            }
        });
    }

}
