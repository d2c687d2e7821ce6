/*
 * Runs a six-step device check screen: the user puts on the garment, the app waits for skin
 * contact, runs a 30 s signal check, reports a good signal, runs a 30 s countdown test, and then
 * shows the success step. The current step is held in type, and each setEquipment method sets type
 * and lays out the shared views for its step. Steps change when the activity's change listener
 * reads App.state, isFoll and hr, when the skip or next buttons are tapped, and from the retry
 * dialog. Background threads count drawFlagOvertime and drawFlagOvertime2 down every 100 ms and
 * post to handler, which updates the views and opens the dialog when a count reaches zero. A count
 * stops when it is set to -1, because every loop reads it.
 */
package com.beltaNor.dress.project.module.controller.fragment.equipment;

import android.animation.Animator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.module.controller.activity.main.EquipmentActivity;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.BluetoothStateBroadcastReceive;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.TextSwitchoverView;
import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.httpUtils.HttpUtils;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测
 */
public class Equipment2Fragment extends BaseFragment {

    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.iv_equipment2)
    ImageView ivEquipment2;
    @BindView(R.id.tv_equipment2_title)
    TextView tvEquipment2Title;
    @BindView(R.id.tv_equipment2_context)
    TextView tvEquipment2Context;
    @BindView(R.id.jump_over)
    LinearLayout jumpOver;
    @BindView(R.id.ring_progress)
    RingProgress ringProgress;
    @BindView(R.id.text_switchover_view)
    TextSwitchoverView textSwitchoverView;
    /**
     * Rotating hints for step 3, filled in initEventAndData; message 10 picks the entry at
     * animationTime modulo the list size.
     */
    List<String> stringList = new ArrayList<>();

    @BindView(R.id.tv_equipment2_time)
    TextView tvEquipment2Time;
    /**
     * The countdown GIF that Glide loads in step 5, kept so the handler and dialog can stop and
     * restart it; null until that load succeeds.
     */
    GifDrawable drawable;
    /**
     * Countdowns in tenths of a second, shared by the timer threads and the handler:
     * drawFlagOvertime for steps 3 and 5 (300 = 30 s), drawFlagOvertime2 for step 2 (600 = 60 s);
     * -1 means stopped.
     */
    int drawFlagOvertime, drawFlagOvertime2;

    /**
     * 1 = 穿戴衣服，2=信号检测，3=信号检测中 4=信号很好，5:开始测量，6:连接成功
     */
    private int type = 1;
    /**
     * Count at which contact was first seen missing; 0 while contact is present.
     */
    private int recordisFollTime = 0;
    /**
     * Handles the timer messages on the looper of the thread that created the fragment, so the
     * view updates happen there and not on the counting threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 is a tick of drawFlagOvertime, 1 the step-3 contact error, 10 a hint rotation
            // and 20 a tick of drawFlagOvertime2.
            switch (msg.what) {
                case 0:
                    // A zero count in step 2 opens the dialog; any positive count only moves the
                    // ring.
                    if (type == 2) {
                        if (drawFlagOvertime == 0) {
                            showUpDateModuleDialog();
                        } else if (drawFlagOvertime >= 0)
                            ringProgress.setProgress(drawFlagOvertime);
                    } else if (type == 3) {
                        // When the 30 s signal check runs out with no good reading, the ring is
                        // set to 0, the dialog opens and the hint thread is told to stop.
                        if (drawFlagOvertime == 0) {
                            ringProgress.setProgress(drawFlagOvertime);
                            showUpDateModuleDialog();
                            isAnimation = false;
                        } else if (drawFlagOvertime >= 0)
                            ringProgress.setProgress(drawFlagOvertime);
                    } else if (type == 5) {
                        // In step 5 the label shows whole seconds left, for example 157 / 10 = 15
                        // followed by the unit. At zero the GIF stops and the dialog opens.
                        if (drawFlagOvertime == 0) {
                            tvEquipment2Time.setText(drawFlagOvertime / 10 + getSecond());
                            if (drawable != null && drawable.isRunning()) {
                                drawable.stop();
                            }
                            showUpDateModuleDialog();
                        } else if (drawFlagOvertime >= 0) {
                            // At 250, which is 5 s after the 300 start, a nonzero recordisFollTime
                            // means contact was missing when step 5 began and has not been
                            // reported since, so the test is cut short with the dialog.
                            if (drawFlagOvertime == 250 && recordisFollTime != 0) {
                                showUpDateModuleDialog();
                                stopOvertime();
                                if (drawable != null && drawable.isRunning()) {
                                    drawable.stop();
                                }
                            }
                            tvEquipment2Time.setText(drawFlagOvertime / 10 + getSecond());
                        }

                    }
                    break;
                // Message 1 is the step-3 contact error. Setting the count to -1 makes the sending
                // thread leave its loop unless step 3 is entered again with a new count.
                case 1:
                    // Resets the step indicator to 1, shows the error toast, stops the count and
                    // returns to step 2, where detection starts again.
                    if (type == 3) {
                        ((EquipmentActivity) getActivity()).setStep(1);
                        Toast.makeText(getContext(), getString(R.string.ecg_detection_error_hint), Toast.LENGTH_SHORT).show();
                        drawFlagOvertime = -1;
                        setEquipment2();
                        break;
                    }
                    if (type == 5) {
                        // Step 5 reacts the same way it does when its countdown reaches zero: the
                        // label shows the current seconds, the GIF stops and the dialog opens.
                        tvEquipment2Time.setText(drawFlagOvertime / 10 + getSecond());
                        if (drawable != null && drawable.isRunning()) {
                            drawable.stop();
                        }
                        showUpDateModuleDialog();
                    }
                    drawFlagOvertime = -1;
                    break;
                // Rotates the hint text in step 3: the view collapses, and when the collapse
                // animation ends the next hint is set and the view expands again. The listener is
                // replaced on every message.
                case 10:
                    if (type == 3) {

                        textSwitchoverView.collapse();
                        textSwitchoverView.setAnimationListener(new TextSwitchoverView.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The listener runs after both collapse and expand, so the
                                // isExpand check keeps it from acting on the end of its own
                                // expand.
                                if (!textSwitchoverView.isExpand()) {
                                    if (type == 3) {
                                        tvEquipment2Context.setText(stringList.get(animationTime % stringList.size()));
                                    }
                                    textSwitchoverView.expand();
                                }
                            }
                        });

                    }
                    break;
                // The end of the 60 s step-2 wait for contact. If contact had arrived, the change
                // listener would have moved to step 3 and stopped this count.
                case 20:
                    if (type == 2) {
                        if (drawFlagOvertime2 == 0) {
                            if (drawFlagOvertime2 == 0) {
                                showUpDateModuleDialog();
                            }
                        }
                    }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must provide every view bound with BindView above, or the later view calls
        // fail.
        return R.layout.fragment_equipment2;
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter is used, so onNext and onError below are never reached through one.
        return null;
    }


    @Override
    protected void initEventAndData() {
        // Step 1 is set before the listener is registered so that type and the views are ready for
        // its first callback.
        setEquipment1();
        textSwitchoverView.setAnimationDuration(1000);
        ((EquipmentActivity) getActivity()).setOnChangeListener(new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                // Step 6 is final, so later changes are ignored.
                if (type == 6) return;
                // State 2 is the only App.state for which setState enables the next button.
                if (App.getApp().state == 2) {
                    switch (type) {
                        case 1:
                            nextStep.setText(getString(R.string.next_step));
                            nextStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_corners_theme_24));
                            nextStep.setClickable(true);
                            break;
                        case 2:
                            // Step 2 moves to step 3 only while no dialog is open, so a pending
                            // retry or feedback choice is not replaced.
                            if (upDateModuleDialog == null && App.getApp().isFoll != 0) {
                                setEquipment3();
                            }
                            break;
                        case 3:
                            if (App.getApp().isFoll == 0) {
                                // Records the contact-lost reference point once, so the 2 s error
                                // window in the timer thread counts from when contact was first
                                // lost.
                                if (recordisFollTime == 0) {
                                    recordisFollTime = drawFlagOvertime;
                                }
                            } else {
                                recordisFollTime = 0;
                            }
                            // A good signal needs both contact and a nonzero hr. Stopping the
                            // count ends the signal-check thread.
                            if (App.getApp().isFoll != 0 && App.getApp().hr != 0) {
                                setEquipment4();
                                drawFlagOvertime = -1;

                            }

                            break;
                        case 4:
                            setState();
                            break;
                        case 5:
                            // Contact seen at any point in step 5 clears the marker, so the 5 s
                            // check in the handler no longer fires.
                            if (App.getApp().isFoll != 0) {
                                recordisFollTime = 0;
                            }
                            // Finishing step 5 waits until any open dialog is dismissed, because
                            // the handler's timeout path may have opened one.
                            if (App.getApp().isFoll != 0 && App.getApp().hr != 0 && (upDateModuleDialog == null || !upDateModuleDialog.isShowing())) {
                                setEquipment6();
                                drawFlagOvertime = -1;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Any other App.state means the link is not ready: steps 1 and 4 refresh the
                    // button, steps 2 and 3 go back to step 1, and step 5 goes back to step 4.
                    switch (type) {
                        case 1:
                        case 4:
                            setState();
                            break;
                        case 2:
                        case 3:
                            ((EquipmentActivity) getActivity()).setStep(1);
                            setEquipment1();
                            break;
                        case 5:
                            ((EquipmentActivity) getActivity()).setStep(2);
                            setEquipment4();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Six hints are loaded; the modulo in message 10 relies on the list not being empty.
        stringList.add(getString(R.string.detection_hint1));
        stringList.add(getString(R.string.detection_hint2));
        stringList.add(getString(R.string.detection_hint3));
        stringList.add(getString(R.string.detection_hint4));
        stringList.add(getString(R.string.detection_hint5));
        stringList.add(getString(R.string.detection_hint6));
    }

    /**
     * 该Fragment是否被用户可见
     */
    protected boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Remembered here so prepareFetchData can require that the fragment is both visible and
        // has its view.
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData(false);
    }

    /**
     * 表示Fragment的视图是否已创建
     */
    protected boolean isViewInitiated;
    /**
     * Set once the Bluetooth listener is registered, so prepareFetchData does it only once unless
     * forceUpdate is true.
     */
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready; the setup runs on whichever of this and setUserVisibleHint
        // comes second.
        isViewInitiated = true;
        prepareFetchData(false);
    }

    /**
     * 可见且视图已创建时注册蓝牙状态监听
     */
    protected void prepareFetchData(boolean forceUpdate) {
        // Needs both flags because the visibility hint can arrive before the view exists. Every
        // call in this document passes false, so setup happens only once.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            ((EquipmentActivity) getActivity()).setStep(1);
            BluetoothStateBroadcastReceive.getInstance().setOnBluetoothState(onBluetoothState);
            isDataInitiated = true;
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onError(String tag, ResponseException e) {

    }

    @Override
    public void onNext(String tag, Object data) {

    }

    /**
     * 开始连接
     */
    public void startBluetooth() {
        // Passes the current macBean back to App.setMacBean; setState and the Bluetooth listener
        // call this when a connection should be attempted.
        App.getApp().setMacBean(App.getApp().macBean);
    }


    /**
     * Tells the dialog's dismiss listener why the dialog closed: 0 means it was not closed by
     * retry, which finishes the activity, and 2 means retry was tapped.
     */
    private int isButton = 0;
    /**
     * Count of 5 s ticks from the hint thread; it is never reset, so it only selects the next hint
     * by modulo.
     */
    int animationTime = 0;
    /**
     * 1 when Bluetooth was turned off while the app was in the background, so onResume can ask for
     * it once the app is back in front.
     */
    private int bluetoothState = 0;

    /**
     * 监听蓝牙
     */
    BluetoothStateBroadcastReceive.OnBluetoothState onBluetoothState = new BluetoothStateBroadcastReceive.OnBluetoothState() {
        @Override
        public void onChange(String action, BluetoothDevice device, int state) {
            // Only adapter state changes are acted on; ACL connect and disconnect events are
            // ignored.
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            // Once the adapter is on, a connection is started only if App.state is
                            // 0.
                            bluetoothState = 0;
                            if (App.getApp().state == 0) {
                                startBluetooth();
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // The enable request needs the app in the foreground; in the
                            // background the request is put off to onResume.
                            if (!HttpUtils.isBackground(App.getApp())) {
                                Intent enableBtmainIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                getActivity().startActivityForResult(enableBtmainIntent, 1);
                            } else {
                                bluetoothState = 1;
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Resets to step 1. It stops both countdowns and the hint thread, clears the ring and shows
     * the garment GIF for the user's sex, where sex 2 picks the woman version.
     */
    private void setEquipment1() {
        type = 1;
        tvEquipment2Context.setVisibility(View.GONE);
        tvEquipment2Time.setVisibility(View.GONE);
        jumpOver.setVisibility(View.VISIBLE);
        Log.v("InformService", "App.state" + App.getApp().state);
        // Called before the animations are reset so that the next button reflects the current
        // App.state.
        setState();
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
        stopOvertime();
        stopOvertime2();
        ringProgress.setProgress(0);
        ringProgress.setVisibility(View.GONE);
        isAnimation = false;
        tvEquipment2Title.setText(getString(R.string.monitor_title1));
        tvEquipment2Context.setVisibility(View.GONE);
        if (CacheManager.getUserInfo().getSex() == 2) {
            Glide.with(getContext()).load(R.mipmap.gif_adsorb_clothing_woman).into(ivEquipment2);
        } else {
            Glide.with(getContext()).load(R.mipmap.gif_adsorb_clothing_man).into(ivEquipment2);
        }
        ivEquipment2.setVisibility(View.VISIBLE);


    }

    /**
     * Enters step 2. If contact is already reported as 1 it goes straight to step 3; otherwise it
     * starts the 60 s wait, which opens the dialog when it runs out.
     */
    private void setEquipment2() {
        type = 2;
        isAnimation = false;
        tvEquipment2Context.setVisibility(View.GONE);
        tvEquipment2Time.setVisibility(View.GONE);
        jumpOver.setVisibility(View.VISIBLE);
        tvEquipment2Title.setText(getString(R.string.signal_detection));
        tvEquipment2Context.setText(getString(R.string.monitor_hint1));
        tvEquipment2Context.setVisibility(View.VISIBLE);
        ringProgress.setProgress(0);
        ringProgress.setVisibility(View.GONE);
        if (CacheManager.getUserInfo().getSex() == 2) {
            Glide.with(getContext()).load(R.mipmap.gif_yarn_test_woman).into(ivEquipment2);
        } else {
            Glide.with(getContext()).load(R.mipmap.gif_yarn_test_man).into(ivEquipment2);
        }
        ivEquipment2.setVisibility(View.VISIBLE);
        nextStep.setVisibility(View.GONE);
        Log.d("11111111111", "App.isFoll: " + App.getApp().isFoll + "type: " + type);
        // Only the value 1 skips the wait here, while the listener and the retry button accept any
        // nonzero isFoll.
        if (App.getApp().isFoll == 1) {
            setEquipment3();
        } else {
            // 120 * 5 = 600 ticks of 100 ms, which is 60 s.
            drawFlagOvertime2 = 120 * 5;
            startOvertime2();
        }

    }

    /**
     * Enters step 3. It starts the hint thread, styles the ring for a 300-tick maximum, stops the
     * step-2 wait and starts a 30 s countdown.
     */
    private void setEquipment3() {
        type = 3;
        tvEquipment2Title.setText(getString(R.string.signal_detection_underway));
        tvEquipment2Time.setVisibility(View.GONE);
        tvEquipment2Context.setText(getString(R.string.detection_hint1));
        startAnimation();
        nextStep.setVisibility(View.GONE);
        ivEquipment2.setVisibility(View.GONE);
        jumpOver.setVisibility(View.VISIBLE);
        ringProgress.setVisibility(View.VISIBLE);
        ringProgress.setDrawCircle(false);
        // The step-2 count is stopped so that its zero does not open a dialog after the screen has
        // moved on.
        stopOvertime2();
        ringProgress.setRingWidth(getResources().getDimension(R.dimen.padding_10));
        ringProgress.setRingColor(getResources().getColor(R.color.color_f5f5f5));
        ringProgress.setRingProgressColor(getResources().getColor(R.color.theme_color));
        ringProgress.setTextColor(getResources().getColor(R.color.color_222222));
        ringProgress.setTextSize(getResources().getDimension(R.dimen.text_font_30));
        ringProgress.setMax(300);
        ringProgress.setOnChangeListener(new RingProgress.OnChangeListener() {
            @Override
            public String setTest(int progress) {
                // Ring label in whole seconds: progress 157 shows 15 followed by the unit from
                // getSecond.
                return progress / 10 + getSecond();
            }
        });
        // Must be set before startOvertime, because the new thread loops only while the count is
        // above zero.
        drawFlagOvertime = 300;
        startOvertime();
    }

    /**
     * Enters step 4. It clears App.hr so that step 5 finishes only after a new nonzero hr arrives,
     * stops both counts and the hint thread, and moves the activity to indicator step 2.
     */
    private void setEquipment4() {
        type = 4;
        App.getApp().hr = 0;
        ((EquipmentActivity) getActivity()).setStep(2);
        tvEquipment2Time.setVisibility(View.GONE);
        stopOvertime();
        ringProgress.setVisibility(View.GONE);
        jumpOver.setVisibility(View.VISIBLE);
        ivEquipment2.setVisibility(View.VISIBLE);
        tvEquipment2Context.setVisibility(View.VISIBLE);
        tvEquipment2Title.setText(getString(R.string.signal_is_good));
        tvEquipment2Context.setText(getString(R.string.please_get_dressed));
        stopOvertime2();
        isAnimation = false;
        tvEquipment2Context.setVisibility(View.VISIBLE);
        ivEquipment2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_signal_good));
        // Lets setState set the next button's text and whether it can be tapped, based on
        // App.state.
        setState();
        nextStep.setVisibility(View.VISIBLE);
    }

    /**
     * Enters step 5. It loads the countdown GIF, shows the time label and starts a 30 s count; the
     * listener or the handler's timeout then decides the result.
     */
    private void setEquipment5() {
        type = 5;
        tvEquipment2Context.setVisibility(View.GONE);
        tvEquipment2Title.setText(getString(R.string.ecg_detection_underway));
        tvEquipment2Context.setText(getString(R.string.ecg_detection_underway_hint));
        tvEquipment2Context.setVisibility(View.VISIBLE);
        nextStep.setVisibility(View.GONE);
        jumpOver.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .asGif()
                .load(R.mipmap.gif_detection_count_down)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Keeps the loaded GIF so it can be stopped on timeout or success.
                        // Returning false lets Glide still put it into the view.
                        drawable = resource;

                        return false;
                    }
                })
                .into(ivEquipment2);
        ivEquipment2.setVisibility(View.VISIBLE);
        tvEquipment2Time.setVisibility(View.VISIBLE);
        drawFlagOvertime = 300;
        startOvertime();
    }

    /**
     * Enters the final step. It stops the countdown and GIF, hides the skip link without removing
     * its space, shows the garment image for the user's sex and changes the next button to start
     * the test.
     */
    private void setEquipment6() {
        type = 6;
        ((EquipmentActivity) getActivity()).setStep(3);
        tvEquipment2Time.setVisibility(View.GONE);
        jumpOver.setVisibility(View.INVISIBLE);
        stopOvertime();
        ringProgress.setVisibility(View.GONE);
        ivEquipment2.setVisibility(View.VISIBLE);
        tvEquipment2Context.setVisibility(View.VISIBLE);
        tvEquipment2Title.setText(getString(R.string.matching_success));
        tvEquipment2Context.setText(getString(R.string.put_on_your_electrocardiogram));
        tvEquipment2Context.setVisibility(View.VISIBLE);
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
        nextStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_corners_theme_24));
        nextStep.setClickable(true);
        ivEquipment2.setScaleType(ImageView.ScaleType.CENTER);
        if (CacheManager.getUserInfo().getSex() == 2) {
            ivEquipment2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_ecg_garments_woman));
        } else {
            ivEquipment2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_ecg_garments_man));
        }
        nextStep.setText(getString(R.string.start_test));
        nextStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_corners_theme_24));
        nextStep.setClickable(true);
        nextStep.setVisibility(View.VISIBLE);
    }

    /**
     * Each thread sets its own field back to null when its loop ends, which lets startOvertime and
     * startOvertime2 start a new one.
     */
    Thread threadOvertime;
    Thread threadOvertime2;

    /**
     * Starts the 100 ms countdown thread for step 3 or step 5, based on type at the time of the
     * call. If a thread is still running, nothing starts, and that thread keeps counting the
     * shared drawFlagOvertime.
     */
    private void startOvertime() {
        if (threadOvertime == null) {
            switch (type) {
                case 3:
                    // Counts from the start if contact is missing on entry, so the 2 s error
                    // window can start right away.
                    if (App.getApp().isFoll == 0) {
                        recordisFollTime = drawFlagOvertime;
                    } else {
                        recordisFollTime = 0;
                    }
                    threadOvertime = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The loop ends when the count reaches zero or when another method
                            // sets it to -1. The second check after the sleep keeps a -1 set
                            // during the sleep from being decremented.
                            while (drawFlagOvertime > 0) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (drawFlagOvertime > 0) {
                                    drawFlagOvertime--;
                                    // Contact check for step 3: recordisFollTime holds the count
                                    // at which contact was first seen missing, or 0 while it is
                                    // present. Example: start at 300 with isFoll 0, so after 20
                                    // ticks (2 s) the count is 280, 300 - 280 = 20, and message 1
                                    // ends the step. With recordisFollTime 0 the difference stays
                                    // negative and only progress messages go out.
                                    if (recordisFollTime - drawFlagOvertime >= 20) {
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    } else {
                                        Message message = new Message();
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                            threadOvertime = null;
                        }
                    });
                    threadOvertime.start();
                    break;
                case 5:
                    // 300 is the starting count, so the handler's check at 250 fires 5 s in unless
                    // contact arrives first and the listener clears this value.
                    if (App.getApp().isFoll != 0) {
                        recordisFollTime = 0;
                    } else {
                        recordisFollTime = 300;
                    }
                    threadOvertime = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Step 5 only posts ticks; its timeout and contact checks are in the
                            // handler's message 0 branch.
                            while (drawFlagOvertime > 0) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (drawFlagOvertime > 0) {
                                    drawFlagOvertime--;
                                    Message message = new Message();
                                    message.what = 0;
                                    handler.sendMessage(message);

                                }
                            }
                            threadOvertime = null;
                        }
                    });
                    threadOvertime.start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the step-2 wait: every 100 ms it lowers drawFlagOvertime2 and posts message 20 until
     * the value reaches zero or is set to -1.
     */
    private void startOvertime2() {
        if (threadOvertime2 == null) {
            threadOvertime2 = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (drawFlagOvertime2 > 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (drawFlagOvertime2 > 0) {
                            drawFlagOvertime2--;
                            Message message = new Message();
                            message.what = 20;
                            handler.sendMessage(message);
                        }
                    }
                    threadOvertime2 = null;
                }
            });
            threadOvertime2.start();
        }
    }

    /**
     * Has no direct reference to the thread: the -1 ends its loop on the next check, within about
     * 100 ms.
     */
    private void stopOvertime() {
        drawFlagOvertime = -1;

    }

    private void stopOvertime2() {
        drawFlagOvertime2 = -1;

    }

    /**
     * The unit added after the seconds: the resource string when LocaleUtils.getLanguage() returns
     * true, otherwise "S".
     */
    private String getSecond() {
        if (LocaleUtils.getLanguage()) {
            return getString(R.string.second);
        } else {
            return "S";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these flags lets all three threads end their loops after their current sleep.
        isAnimation = false;
        drawFlagOvertime = -1;
        drawFlagOvertime2 = -1;
        // Removes the listener from the shared receiver instance so it stops getting Bluetooth
        // events.
        BluetoothStateBroadcastReceive.getInstance().delOnBluetoothState(onBluetoothState);
        // Dismissing with isButton still 0 makes the dismiss listener finish the activity when it
        // still exists.
        if (null != upDateModuleDialog) {
            upDateModuleDialog.dismiss();
        }
    }

    @OnClick({R.id.jump_over, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jump_over:
                // Actions run only when ButtonUtils.isValidClick returns true for this id.
                // Skipping moves steps 1-3 to step 4 and steps 4-5 to step 6.
                if (ButtonUtils.isValidClick(R.id.jump_over)) {
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            setEquipment4();
                            break;
                        case 4:
                        case 5:
                            setEquipment6();
                        case 6:
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.next_step:
                if (ButtonUtils.isValidClick(R.id.next_step)) {
                    // Next advances only from step 1 to step 2 and from step 4 to step 5, and
                    // opens the main screen route from step 6. In steps 2, 3 and 5 it does
                    // nothing.
                    switch (type) {
                        case 1:
                            setEquipment2();
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            setEquipment5();
                            break;
                        case 5:
                            break;
                        case 6:
                            new DefaultUriRequest(getContext(), "/create_main").start();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The open retry dialog, or null; the dismiss listener sets it back to null, which the change
     * listener checks in steps 2 and 5.
     */
    UpDateModuleDialog upDateModuleDialog;

    /**
     * Builds a dialog with feedback and retry buttons, with text chosen by the current step. Each
     * call creates a new dialog and replaces the reference.
     */
    private void showUpDateModuleDialog() {
        isButton = 0;
        upDateModuleDialog = new UpDateModuleDialog(getContext(), R.layout.dialog_text_two_bt, R.style.CenteredDialogStyle);
        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                // Taps outside the dialog do not dismiss it, since any dismissal other than retry
                // finishes the activity.
                upDateModuleDialog.setCanceledOnTouchOutside(false);
            }
        });
        upDateModuleDialog.show();
        TextView textView = upDateModuleDialog.findViewById(R.id.tv_text_two_context);
        // Steps 2, 3 and 5 each get their own explanation; any other step reuses the step-3 text.
        switch (type) {
            case 2:
                textView.setGravity(Gravity.LEFT);
                textView.setText(getString(R.string.not_detected_hint));
                break;
            case 3:
                textView.setGravity(Gravity.LEFT);
                textView.setText(getString(R.string.weak_signal_hint));
                break;
            case 5:
                textView.setGravity(Gravity.LEFT);
                textView.setText(getString(R.string.not_detected_explain));
                break;
            default:
                textView.setGravity(Gravity.LEFT);
                textView.setText(getString(R.string.weak_signal_hint));
                break;

        }

        TextView tvLeft = upDateModuleDialog.findViewById(R.id.tv_text_two_left);

        tvLeft.setText(getString(R.string.problem_feedback));

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isValidClick(R.id.tv_text_two_left)) {
                    // Feedback opens its route but leaves the dialog open.
                    new DefaultUriRequest(getContext(), "/create_feedback").start();
                }
            }
        });

        TextView tvRight = upDateModuleDialog.findViewById(R.id.tv_text_two_right);
        tvRight.setText(getString(R.string.binding_retry));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isValidClick(R.id.tv_text_two_right)) {
                    // Retry restarts the current step. Step 2 moves to step 3 if contact is
                    // present, or starts another 60 s wait. Step 3 resets the count and goes back
                    // to step 2. Step 5 restarts the GIF and the 30 s count.
                    switch (type) {

                        case 2:
                            if (App.getApp().isFoll != 0) {
                                setEquipment3();
                            } else {
                                drawFlagOvertime2 = 120 * 5;
                                startOvertime2();
                            }
                            break;
                        case 3:
                            drawFlagOvertime = 300;
                            startOvertime();
                            setEquipment2();
                            break;
                        case 5:
                            if (drawable != null && !drawable.isRunning()) {
                                drawable.start();
                            }
                            drawFlagOvertime = 300;
                            startOvertime();
                            break;
                        default:
                            break;

                    }
                    // Set before dismiss so the dismiss listener sees 2 and does not finish the
                    // activity.
                    isButton = 2;
                    upDateModuleDialog.dismiss();
                }

            }
        });
        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any close that does not come from retry, such as the back key or onDestroy, ends
                // the screen by finishing the activity.
                if (isButton == 0)
                    if (getActivity() != null)
                        getActivity().finish();
                upDateModuleDialog = null;
            }
        });


    }

    /**
     * The hint thread runs while isAnimation is true. Setting it to false stops the thread after
     * its current 5 s sleep.
     */
    Thread threadAnimation;
    boolean isAnimation;

    private void startAnimation() {
        isAnimation = true;
        // If a thread is still winding down after isAnimation was cleared, setting the flag back
        // to true keeps it running, so no second thread is started.
        if (threadAnimation == null) {
            threadAnimation = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isAnimation) {
                        try {
                            Thread.sleep(5000);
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


    @Override
    public void onStart() {
        super.onStart();
        // On every start, asks the user to turn Bluetooth on if the default adapter is off, using
        // request code 1.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Intent enableBtmainIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            getActivity().startActivityForResult(enableBtmainIntent, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the enable request that was put off while in the background, with request code 3,
        // and clears the flag so it is asked only once.
        if (bluetoothState == 1) {
            bluetoothState = 0;
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Intent enableBtmainIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                getActivity().startActivityForResult(enableBtmainIntent, 3);
            }
        }
    }


    /**
     * Sets the next button's text, background and whether it can be tapped from App.state, and
     * saves that value in state for the next call.
     */
    private void setState() {
        nextStep.setVisibility(View.VISIBLE);
        switch (App.getApp().state) {
            // Case 0 has no break and falls into case 3, so both show the scanning text. A
            // connection is restarted only when the last state seen here was not 0, so repeated
            // calls in state 0 do not restart it.
            case 0:
                if (state != 0) {
                    App.getApp().setMacBean(App.getApp().macBean);
                }
            case 3:
                nextStep.setText(getString(R.string.is_scanning) + "...");
                nextStep.setClickable(false);
                nextStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_cecece_24));
                state = App.getApp().state;
                return;
            case 1:
                nextStep.setText(getString(R.string.connecting) + "...");
                nextStep.setClickable(false);
                nextStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_solid_cecece_24));
                state = App.getApp().state;
                return;
            case 2:
                // Steps 1 to 3 show the next-step text, and steps 4 and 5 show the already-dressed
                // text; case 5 falls into default, which does nothing.
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        nextStep.setText(getString(R.string.next_step));
                        break;
                    case 4:
                    case 5:
                        nextStep.setText(getString(R.string.already_get_dressed));
                    default:
                        break;

                }
                nextStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_corners_theme_24));
                nextStep.setClickable(true);
                state = App.getApp().state;
                return;
        }

        // Reached only for App.state values other than 0 to 3; those values still update state but
        // leave the button as it is.
        state = App.getApp().state;

    }

    /**
     * The App.state value from the last setState call; starts at 0, so the first call in state 0
     * does not restart the connection.
     */
    private int state = 0;

}
