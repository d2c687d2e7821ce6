/*
 * Real-time ECG screen. A background thread drains samples from the shared queue in App, ten at a
 * time under App's ecgLock, and feeds them into a scrolling buffer that ECGGLSurfaceView draws.
 * Heart-rate figures, signal strength and the abnormality count arrive through OnChangeListener
 * callbacks that are registered with App in initDate and initRecyclerView and removed in
 * onDestroy. onResume starts the drawing thread and the rotation animation, and onPause and onStop
 * clear the flags that end them. Device rotation and several buttons open other screens by router
 * path through DefaultUriRequest.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.beltaNor.dress.project.module.controller.adapter.SecondLevelTroubleShootingAdapter;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.elect.ECGGLSurfaceView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.adaptive.CLOrientationDetector;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity works without a presenter: getPresenter returns null, and onNext and onError have
 * empty bodies.
 */
public class MainEcgActivity extends BaseActivity<BaseRequest> {

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    //波形
    @BindView(R.id.elect_layout)
    ECGGLSurfaceView view;

    //旋转
    @BindView(R.id.iv_main_ecg_highest_heart_rate)
    ImageView ivMainEcgHighestHeartRate;

    //平均心率
    @BindView(R.id.tv_main_ecg_average_heart_rate)
    TextView tvMainEcgAverageHeartRate;

    //同步心率
    @BindView(R.id.tv_main_ecg_meanwhile_heart_rate)
    TextView tvMainEcgMeanwhileHeartRate;

    //最小心率
    @BindView(R.id.tv_main_ecg_minimum_heart_rate)
    TextView tvMainEcgMinimumHeartRate;

    //最大心率
    @BindView(R.id.tv_main_ecg_highest_heart_rate)
    TextView tvMainEcgHighestHeartRate;

    //异常问题
    @BindView(R.id.tv_main_ecg_abnormal)
    TextView tvMainEcgAbnormal;


    //行走速度
    @BindView(R.id.tv_main_ecg_walking_speed)
    TextView tvMainEcgWalkingSpeed;

    //行走速度值
    @BindView(R.id.tv_main_ecg_walking_speed_value)
    TextView tvMainEcgWalkingSpeedValue;

    //幅值
    @BindView(R.id.tv_main_ecg_amplitude)
    TextView tvMainEcgAmplitude;

    //幅值
    @BindView(R.id.tv_main_ecg_amplitude_value)
    TextView tvMainEcgAmplitudeValue;

    @BindView(R.id.ll_fragment_main_signal)
    LinearLayout llFragmentMainSignal;
    @BindView(R.id.tv_fragment_main_signal)
    TextView tvFragmentMainSignal;

    @BindView(R.id.rl_fragment_main_signal)
    RelativeLayout rlFragmentMainSignal;

    //关于标题
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    //关于内容
    @BindView(R.id.tv_about_text)
    TextView tvAboutText;

    //异常内容
    @BindView(R.id.tv_main_ecg_details_problem)
    TextView tvMainEcgDetailsProblem;

    //异常按钮
    @BindView(R.id.ll_main_ecg_highest_heart_rate)
    LinearLayout llMainEcgHighestHeartRate;

    //异常列表
    @BindView(R.id.rcl_second_level_trouble_shooting)
    RecyclerView rclSecondLevelTroubleShooting;

    //ic_help center
    @BindView(R.id.iv_second_level_help_center)
    ImageView ivSecondLevelHelpCenter;

    //ll_help center
    @BindView(R.id.ll_second_level_help_center)
    LinearLayout llSecondLevelHelpCenter;

    //tv_help center
    @BindView(R.id.tv_second_level_help_center)
    TextView tvSecondLevelHelpCenter;

    @BindView(R.id.ll_main_ecg_test_instructions)
    RelativeLayout llMainEcgTestInstructions;

    @BindView(R.id.iv_main_ecg_test_instructions)
    ImageView ivMainEcgTestInstructions;

    /**
     * Created and enabled in initDate, locked in onPause, unlocked in onResume and disabled in
     * onDestroy, so onPause must never run before initDate has created it.
     */
    CLOrientationDetector mOrientationListener;
    Animation rotateAnimation;
    /**
     * Keeps the drawing thread's loop running; onResume and handler message 1 set it before
     * calling startDrawData, and onPause and onStop clear it so the loop exits.
     */
    boolean drawFlag = false;
    /**
     * While true, each finished turn of rotateAnimation starts the next one; onStop clears it so
     * the spin ends after the current turn.
     */
    boolean lowPowerRotate = false;
    /**
     * Count of valid samples at the front of ECGData, from 0 up to mTotalEcgPoint; it is passed to
     * drawECG as the length to draw and reset to 0 when the thread ends.
     */
    int pointNumber;

    /**
     * The newest sample sits at index 0 and older ones sit further right; only the first
     * mTotalEcgPoint entries are written here.
     */
    float[] ECGData = new float[15750];
    /**
     * Upper bound for pointNumber, so at most 800 samples are kept and drawn at once.
     */
    int mTotalEcgPoint = 800;
    /**
     * Non-null while a drawing thread exists; the thread sets it back to null itself just before
     * it ends, and startDrawData starts nothing while it is set.
     */
    Thread thread;

    /**
     * Runs on the thread that created the activity, so startDrawData is called here from that
     * thread rather than from a sender's thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // The flag check stops a second start while drawing is already on.
                    if (!drawFlag) {
                        drawFlag = true;
                        startDrawData();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    SecondLevelTroubleShootingAdapter secondLevelTroubleShootingAdapter;

    /**
     * Kept as fields so onDestroy can pass the same instances back to App to unregister them.
     */
    OnChangeListener beanHrateDrawListeners;
    OnChangeListener getDeviceOnChangeListener;
    OnChangeListener hrIntensityListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_ecg;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        // Makes the status bar translucent with light icons, so the layout draws beneath it and
        // needs the spacer view sized below.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // 状态栏使用浅色文字图标
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        //沉浸式状态栏需要动态设置高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // Sizes the statusBar spacer to the system status bar height so content starts below it;
        // the cast requires the spacer's parent to be a LinearLayout.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);


        // Bound views are needed by both calls, and initDate registers the App listeners before
        // the ECG view is configured.
        initDate();
        initECGGLSurfaceView();
    }

    /**
     * Sets up the orientation detector and the texts, then registers the heart-rate and signal
     * listeners and builds the trouble-shooting list.
     */
    private void initDate() {
        //tvTitle
        tvTitle.setText(getString(R.string.real_time_ecg));
        //传感器方向处理监听
        mOrientationListener = new CLOrientationDetector(this);
        //取消锁定屏幕
        mOrientationListener.setIsLock(false);
        //打开监听
        mOrientationListener.enable();
        //满足横向
        mOrientationListener.setLastOrientation(new CLOrientationDetector.LastOrientation() {
            @Override
            public void orientationAlter(int orientize) {
                // Throttled so that a burst of orientation callbacks opens the /create_elect
                // screen once; unlike the switch-screen button, this route is started without a
                // "type" extra.
                if (ButtonUtils.isValidClick()) {
                    new DefaultUriRequest(MainEcgActivity.this, "/create_elect").start();
                }
            }
        });

        //设置强迫竖屏显示
        mOrientationListener.setDemandmOrientation(1);

        //按传感器方向竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        //tvAboutTitle
        tvAboutTitle.setText(getString(R.string.about_the_ecg));
        //tvAboutText
        tvAboutText.setText(getString(R.string.about_the_ecg_explain));

        // App calls this whenever its heart-rate drawing data changes; the arguments are ignored
        // and all values are read again from App.
        beanHrateDrawListeners = new OnChangeListener() {
            @Override
            public void ChangeListener(Object inDate) {

                upDateHrateDraw();

            }
        };
        // From here App holds a reference to this listener until onDestroy removes it.
        App.getApp().setBeanHrateDrawListener(beanHrateDrawListeners);

        hrIntensityListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object inDate) {
                sethrIntensity(App.getApp().hrIntensity);
            }
        };

        // Applies the current signal value at once, so the indicator shows a state before App
        // reports its first change.
        sethrIntensity(App.getApp().hrIntensity);

        // Later signal changes arrive through hrIntensityListener, which reads
        // App.getApp().hrIntensity again rather than using the callback argument.
        App.getApp().sethrIntensityListeners(hrIntensityListener);

        initRecyclerView();

    }

    //更新信号强度
    private void sethrIntensity(int hrIntensity) {

        Log.d("000000000000", "sethrIntensity: " + hrIntensity);
        // Maps the signal code to a frame drawable and a label: -3 is medium, -2 is no signal, -1
        // is bad, and any other value is treated as good.
        switch (hrIntensity) {
            // Code -10 hides the whole signal row and also clears the waveform through
            // view.reset().
            case -10:
                llFragmentMainSignal.setVisibility(View.GONE);
                view.reset();
                break;
            case -3:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_stroke_feaf01_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_medium));
                llFragmentMainSignal.setVisibility(View.VISIBLE);
                break;
            case -2:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_stroke_b0b0b0_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_no));
                llFragmentMainSignal.setVisibility(View.VISIBLE);
                break;
            case -1:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_stroke_ff6547_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_bad));
                llFragmentMainSignal.setVisibility(View.VISIBLE);
                break;
            // Every value not listed above, positive numbers included, shows the green "good"
            // state.
            default:
                rlFragmentMainSignal.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_stroke_6dd400_5));
                tvFragmentMainSignal.setText(getString(R.string.main_signal_good));
                llFragmentMainSignal.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void upDateHrateDraw() {

        // The live rate is shown only when App's state is 2, isFoll is non-zero and hr is
        // non-zero; otherwise the SyConfig.getNull() placeholder text is shown.
        if (App.getApp().state == 2 && App.getApp().isFoll != 0 && App.getApp().hr != 0) {
            tvMainEcgMeanwhileHeartRate.setText(App.getApp().hr + "");
        } else {
            tvMainEcgMeanwhileHeartRate.setText(SyConfig.getNull());
        }

        // A minimum or maximum of 0 counts as "no data yet" and shows the placeholder instead of
        // 0.
        if (App.getApp().beanHrateDraw.getHrMin() != 0)
            tvMainEcgMinimumHeartRate.setText(App.getApp().beanHrateDraw.getHrMin() + "");
        else
            tvMainEcgMinimumHeartRate.setText(SyConfig.getNull());

        if (App.getApp().beanHrateDraw.getHrMax() != 0)
            tvMainEcgHighestHeartRate.setText(App.getApp().beanHrateDraw.getHrMax() + "");
        else
            tvMainEcgHighestHeartRate.setText(SyConfig.getNull());

        // The zero check on hrTime comes before the division below, so that division never divides
        // by zero.
        if (App.getApp().beanHrateDraw.getHrTime() == 0) {
            tvMainEcgAverageHeartRate.setText(SyConfig.getNull());
        } else if (App.getApp().beanHrateDraw.getHrTime() != 0) {
            // Integer division truncates: a sum of 2150 over an hrTime of 30 gives 71, not 71.67,
            // and a result of 0 shows the placeholder.
            int HrAvg = App.getApp().beanHrateDraw.getSum() / App.getApp().beanHrateDraw.getHrTime();
            if (HrAvg != 0) {
                tvMainEcgAverageHeartRate.setText(String.valueOf(HrAvg));
            } else {
                tvMainEcgAverageHeartRate.setText(SyConfig.getNull());
            }
        } else {
            tvMainEcgAverageHeartRate.setText(SyConfig.getNull());
        }

    }


    private void initECGGLSurfaceView() {
        // Stretches the waveform view to fill its parent, whatever size the layout file gives it.
        ViewGroup.LayoutParams elect_layoutLayoutParams = view.getLayoutParams();
        elect_layoutLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        elect_layoutLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(elect_layoutLayoutParams);
        // Every callback is a no-op; stopPainting and getCapture always return false, so the view
        // is never told to stop and never asked to capture a bitmap.
        view.setCallback(new ECGGLSurfaceView.CanvasReadyCallback() {

            @Override
            public void notifyCanvasReady() {

            }

            @Override
            public boolean stopPainting() {
                return false;
            }

            @Override
            public void onCaptured(final Bitmap bmp) {


            }

            @Override
            public void onPaintingStopped(float saveModeXStep) {

            }

            @Override
            public boolean getCapture() {

                return false;
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        view.setVoltageMode(4);
        view.setWaveformColor(getResources().getColor(R.color.theme_color_g));
        view.setCanvasBackgroundColor(getResources().getColor(R.color.color_2c292d));
        view.setLinesColor(getResources().getColor(R.color.color_413e42));
        view.setKeyLinesColor(getResources().getColor(R.color.color_565357));
        // Called once here during setup; this activity's own onResume does not call it again.
        view.onResume();
    }

    /**
     * Starts a looping 1500 ms full turn of the icon about its centre; calling it again while the
     * animation exists only sets the flag again.
     */
    public void rotateAnim() {

        lowPowerRotate = true;

        // A new animation is built only when the old one has been dropped, which onAnimationEnd
        // does once lowPowerRotate is false.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(false);//每次动画结束后回到初始位置
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // The listener is attached right after the start call; it is still in place before the
            // first turn ends 1500 ms later.
            ivMainEcgHighestHeartRate.startAnimation(rotateAnimation);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Restarting in onAnimationEnd makes the loop; setting the field to null lets
                    // the next rotateAnim build and start a fresh animation.
                    if (lowPowerRotate) {
                        ivMainEcgHighestHeartRate.startAnimation(rotateAnimation);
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


    //onResume
    @Override
    protected void onResume() {
        super.onResume();

        // Restarts drawing after onPause or onStop cleared the flag; if the old thread is still
        // ending, startDrawData returns, and that thread restarts drawing itself.
        if (!drawFlag) {
            drawFlag = true;
            startDrawData();
        }

        // onStop cleared lowPowerRotate, so returning from a stopped state starts the spin again;
        // after a pause alone the flag is still true and nothing happens.
        if (!lowPowerRotate) {
            rotateAnim();
        }

        //取消锁定屏幕
        mOrientationListener.setIsLock(false);
    }


    private void startDrawData() {


        // If an earlier thread has not finished yet, no second one is started. If that older
        // thread ends while drawFlag is true, it calls startDrawData again once it is cleared.
        if (thread != null) return;

        // Trims a backlog before drawing starts: above 1000 queued samples, the oldest are dropped
        // so that 504 remain, e.g. 1500 queued means 996 polls.
        synchronized (App.getApp().ecgLock) {
            // Holding ecgLock keeps the size read and the polls consistent with other code that
            // locks it while using the queue.
            if (App.getApp().queue.size() > 1000) {
                int count = App.getApp().queue.size();
                for (int i = 0; i < count - 504; i++) {
                    App.getApp().queue.poll();
                }
            }
        }

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean readData;
                int[] tmp = new int[10];
                // Each pass sleeps App.speed ms, then takes one batch of 10 samples if enough are
                // queued; a pass with fewer than 10 queued draws nothing.
                while (drawFlag) {
                    readData = false;
                    try {
                        Thread.sleep(App.speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (App.getApp().ecgLock) {
                        // Fewer than 10 samples leaves the queue untouched, so partial batches
                        // wait for the next pass.
                        if (App.getApp().queue.size() >= 10) {
                            readData = true;
                            for (int i = 0; i < 10; i++) {
                                try {
                                    tmp[i] = (int) SyConfig.getEcg(App.getApp().queue.poll());
                                } catch (Exception ex) {
                                    tmp[i] = 0;
                                    readData = false;
                                }
                            }
                        }
                    }
                    // The copy to float is needed because drawECG takes a float array.
                    if (readData) {
                        float[] tmpF = new float[10];
                        if (tmp.length >= 10) {
                            for (int i = 0; i < 10; i++) {
                                tmpF[i] = tmp[i] * 1.0f;
                            }
                            // Moves the kept samples right by 10 to make room at the front; with
                            // pointNumber 20, indexes 19..0 move to 29..10, looping down from the
                            // top so nothing is overwritten before it is copied.
                            if (pointNumber <= mTotalEcgPoint - 10) {
                                if (pointNumber != 0) {
                                    for (int i = pointNumber - 1; i >= 0; i--) {
                                        ECGData[i + 10] = ECGData[i];
                                    }
                                }

                            } else {
                                // Once full (pointNumber is 800), only indexes 789..0 move to
                                // 799..10, so the oldest 10 samples fall off the end.
                                for (int i = pointNumber - 10 - 1; i >= 0; i--) {
                                    ECGData[i + 10] = ECGData[i];
                                }
                            }

                            // Writes the batch in reverse, so tmpF[0] lands at index 9 and tmpF[9]
                            // at index 0, keeping the newest sample first.
                            for (int i = 0; i < 10; i++) {
                                ECGData[9 - i] = tmpF[i];
                            }

                            // Grows by 10 per batch but is capped at 800: from 800 it becomes 810,
                            // then is set back to 800.
                            pointNumber += 10;
                            if (pointNumber >= mTotalEcgPoint) {
                                pointNumber = mTotalEcgPoint;
                            }
                            // Called from the background thread with the shared array, which this
                            // loop keeps changing on later passes.
                            view.drawECG(ECGData, pointNumber);
                        }
                    }
                }
                // After the loop ends, the buffer and count are cleared and the view is reset, so
                // a later start begins from an empty trace.
                ECGData = new float[15750];
                pointNumber = 0;
                if (view != null) {
                    view.reset();
                }
                thread = null;
                // Covers onResume running while this thread was still ending: startDrawData
                // returned early then, so the restart is posted to the handler's thread and the
                // flag is checked again there.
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


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the drawing loop after its current pass; the orientation detector is locked so
        // rotating the device while paused does not open the landscape screen.
        drawFlag = false;

        //锁定屏幕
        mOrientationListener.setIsLock(true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops both the drawing thread and the icon rotation, which onResume then restarts.
        drawFlag = false;
        lowPowerRotate = false;


    }

    //初始化排障列表
    private void initRecyclerView() {

        // Vertical scrolling is turned off, so the three entries are laid out in full and never
        // scroll inside the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rclSecondLevelTroubleShooting.setLayoutManager(linearLayoutManager);

        // The list holds exactly three fixed entries built from string resources, in title and
        // text pairs 1 to 3.
        List<SecondLevelTroubleShootingAdapter.SecondLevelTroubleShooting> secondLevelTroubleShootingList = new ArrayList<>();
        SecondLevelTroubleShootingAdapter.SecondLevelTroubleShooting secondLevelTroubleShooting = new SecondLevelTroubleShootingAdapter.SecondLevelTroubleShooting();
        secondLevelTroubleShooting.setTitle(getString(R.string.trouble_shooting_ecg_title1));
        secondLevelTroubleShooting.setText(getString(R.string.trouble_shooting_ecg_text1));
        secondLevelTroubleShootingList.add(secondLevelTroubleShooting);

        SecondLevelTroubleShootingAdapter.SecondLevelTroubleShooting secondLevelTroubleShooting1 = new SecondLevelTroubleShootingAdapter.SecondLevelTroubleShooting();
        secondLevelTroubleShooting1.setTitle(getString(R.string.trouble_shooting_ecg_title2));
        secondLevelTroubleShooting1.setText(getString(R.string.trouble_shooting_ecg_text2));
        secondLevelTroubleShootingList.add(secondLevelTroubleShooting1);

        SecondLevelTroubleShootingAdapter.SecondLevelTroubleShooting secondLevelTroubleShooting2 = new SecondLevelTroubleShootingAdapter.SecondLevelTroubleShooting();
        secondLevelTroubleShooting2.setTitle(getString(R.string.trouble_shooting_ecg_title3));
        secondLevelTroubleShooting2.setText(getString(R.string.trouble_shooting_ecg_text3));
        secondLevelTroubleShootingList.add(secondLevelTroubleShooting2);

        secondLevelTroubleShootingAdapter = new SecondLevelTroubleShootingAdapter(this, secondLevelTroubleShootingList);

        rclSecondLevelTroubleShooting.setAdapter(secondLevelTroubleShootingAdapter);

        // App calls this when its device abnormality list changes; the list passed on is read from
        // App, not from the callback argument.
        getDeviceOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object inDate) {

                setRealAbnormal(App.getApp().beanGetDevice);
            }
        };
        App.getApp().setGetDeviceOnChangeListener(getDeviceOnChangeListener);
    }

    //刷新异常中间信息
    private void setRealAbnormal(List<BeanGetRealAbnormal.AbnormalDayListBean> abnormalDayList) {

        // The shown count is the size of App's list; an empty list hides the abnormality row, and
        // the details text keeps whatever it last showed.
        if (App.getApp().beanGetDevice.size() != 0) {
            tvMainEcgDetailsProblem.setText(getString(R.string.suspected_abnormality_found));
            llMainEcgHighestHeartRate.setVisibility(View.VISIBLE);
            tvMainEcgAbnormal.setText(String.valueOf(App.getApp().beanGetDevice.size()));
        } else {
            llMainEcgHighestHeartRate.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views; views are
        // null before this runs.
        ButterKnife.bind(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onNext(String tag, Object o) {

    }

    @Override
    public void onError(String tag, ResponseException throwable) {

    }

    @OnClick({R.id.btn_back, R.id.ll_main_ecg_switch_the_screen, R.id.ll_second_level_help_center, R.id.lly_heart_rate_statistics,R.id.ll_main_ecg_test_instructions})
    public void onViewClicked(View view) {
        // Each branch passes its own view id to ButtonUtils.isValidClick, so quick repeat taps on
        // the same button are ignored.
        switch (view.getId()) {
            case R.id.btn_back:
                //防止频繁点击
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
            case R.id.ll_main_ecg_switch_the_screen:
                //边界检测，防止点击过快
                if (ButtonUtils.isValidClick(R.id.ll_main_ecg_switch_the_screen)) {
                    //切换横屏，开始运行
                    new DefaultUriRequest(this, "/create_elect")
                            .putExtra("type", 1)
                            .start();
                }
                // The switch-screen button opens the same /create_elect route as device rotation,
                // but it adds the extra "type" with value 1.
                break;
            case R.id.ll_main_ecg_test_instructions:
                //边界检测，防止点击过快
                if (ButtonUtils.isValidClick(R.id.ll_main_ecg_test_instructions)) {
                    // Measuring is only opened under the same App state check used for the live
                    // heart rate (state 2 and non-zero isFoll); otherwise a long toast is shown
                    // and nothing opens.
                    if (App.getApp().state != 2 || App.getApp().isFoll == 0) {
                        Toast.makeText(this,"请先佩戴好设备再开始精测",Toast.LENGTH_LONG).show();
                    }else {
                        //切换，开始检测
                        new DefaultUriRequest(this, "/create_start_minute_measure").start();
                    }
                }
                break;
            case R.id.ll_second_level_help_center://帮助中心界面
                if (ButtonUtils.isValidClick(R.id.ll_second_level_help_center)) {
                    new DefaultUriRequest(this, "/create_mine_fqa").start();
                }
                break;
            case R.id.lly_heart_rate_statistics://切换心电到心率
                if (ButtonUtils.isValidClick(R.id.lly_heart_rate_statistics)) {
                    new DefaultUriRequest(this, "/create_main_heart_rate")
                            .start();
                }
                break;
            default:
                break;
        }

    }

    //初始化角速度传感器相关
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private static final float NS2S = 1.0f / 1000000000.0f;

    //初始化角速度传感器相关
    private void iniSensorManager() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_GAME)) {
            Log.d("MainEcgActivity", "有权限");
        } else {
            Log.d("MainEcgActivity", "权限失败");
        }
    }

    /**
     * 记录上一次陀螺仪触发的时间戳
     */
    private float timestamp = 0.0f;
    /**
     * 用于记录手机累计转过的弧度
     */
    private float[] angle = new float[3];

    /**
     * gx,gy,gz记录各轴的转动角度，x轴和y轴只在变化大于0.5度时才进行记录
     */
    private float gx = 0.0f;
    private float gy = 0.0f;
    private float gz = 0.0f;

    //角速度传感器监听
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                return;
            }

            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                if (timestamp != 0) {
                    final float dT = (event.timestamp - timestamp) * NS2S;
                    //获取到x,y,z轴转过的弧度
                    angle[0] += event.values[0] * dT;
                    angle[1] += event.values[1] * dT;
                    angle[2] += event.values[2] * dT;

                    //将x,y,z轴的弧度换算为角度
                    float anglex = (float) Math.toDegrees(angle[0]);
                    float angley = (float) Math.toDegrees(angle[1]);
                    float anglez = (float) Math.toDegrees(angle[2]);

                    //判断x轴是否有转动大于0.5并记录
                    if (gx != 0) {
                        if (Math.abs(gx - anglex) >= 0.5) {//当gx不为初始值的时候，判断当前的x走势与记录值的差值是否大于0.5
                            gx = anglex;
                        }
                    } else {
                        //当gx为初始值的时候，直接赋值
                        gx = anglex;
                    }

                    //判断y轴
                    if (gy != 0) {
                        if (Math.abs(gy - angley) >= 0.5) {
                            gy = angley;
                        }
                    } else {
                        gy = angley;
                    }

                    //记录z轴
                    gz = anglez;

                }
                timestamp = event.timestamp;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    protected void onDestroy() {
        //注销监听
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        // Stops the orientation detector and removes all three App listeners, so App no longer
        // calls back into this activity's views after it is gone.
        mOrientationListener.disable();
        // Each remove call is given the same instance that was registered, which the listener
        // fields were kept for.
        App.getApp().delectBeanHrateDrawListener(beanHrateDrawListeners);
        App.getApp().delectGetDeviceOnChangeListener(getDeviceOnChangeListener);
        App.getApp().delecthrIntensityListeners(hrIntensityListener);
        super.onDestroy();

    }


}
