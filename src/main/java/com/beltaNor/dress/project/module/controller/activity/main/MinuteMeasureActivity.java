/*
 * Runs a one-minute timed measurement screen: a three-second countdown overlay, then a
 * sixty-second countdown with a circular progress ring, while a heart image pulses on its own
 * background thread. Two counter threads post integers to the main-thread handler, using message
 * code 0 for the start countdown and code 1 for the minute countdown, where -1 means the minute
 * finished and -2 means it was cancelled. When the start countdown reaches 0, the screen switches
 * to a day or night palette chosen from the current hour. It also broadcasts a control intent with
 * measure true, vibrates and plays optional background music. Closing through the delete icon, the
 * back key or destruction goes through stopTime, which sets the shared counters to -2 and clears
 * the pulse flag so the worker loops end.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.module.controller.bean.BeanBackgroundMusic;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.circleProgress.ColorProgressView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.Date;

/**
 * Loads its layout through BaseActivity and binds views with ButterKnife in onCreate; getPresenter
 * returns null, and the network callbacks do nothing.
 */
public class MinuteMeasureActivity extends BaseActivity<BaseRequest> {

    @BindView(R.id.ll_measure_time_begin_text)
    TextView llMeasureTimeBeginText;
    @BindView(R.id.ll_measure_time_begin)
    RelativeLayout llMeasureTimeBegin;
    @BindView(R.id.tv_measure_emotional_measurement)
    TextView tvMeasureEmotionalMeasurement;
    @BindView(R.id.tv_measure_underway)
    TextView tvMeasureUnderway;
    @BindView(R.id.cpv_measure_underway_schedule)
    ColorProgressView cpvMeasureUnderwaySchedule;
    @BindView(R.id.tv_measure_calm_down)
    TextView tvMeasureCalmDown;
    @BindView(R.id.tv_measure_count_down)
    TextView tvMeasureCountDown;
    @BindView(R.id.tv_measure_count_down_value)
    TextView tvMeasureCountDownValue;
    @BindView(R.id.iv_measure_finish)
    ImageView ivMeasureFinish;
    @BindView(R.id.ll_measure_bg)
    ScrollView llMeasureBg;
    @BindView(R.id.iv_minute_measure_delete)
    ImageView ivMinuteMeasureDelete;
    @BindView(R.id.iv_minute_measure_heart)
    ImageView ivMinuteMeasureHeart;

    /**
     * Created only when the stored music entry has type 0; it stays null otherwise or when parsing
     * fails, and every use checks for null first.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set by stopTime so that a start countdown reaching 0 afterwards does not launch the
     * measurement once the user has left.
     */
    private boolean isStop = false;

    /**
     * Loop flag for the heart-pulse thread; it is cleared on normal completion or in stopTime, and
     * the loop ends after its current beat.
     */
    boolean lowPower = true;
    /**
     * 设置动画播放时间
     */
    int AnimationTime = 500;
    /**
     * True selects the light palette in nightMode(boolean); initDate sets it false for hours 0 to
     * 5 and 19 and later, which selects the dark palette.
     */
    private boolean nightMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minute_measure;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    public void onError(String apiName, ResponseException e) {

    }

    @Override
    public void onNext(String apiName, Object next) {

    }

    @Override
    protected void initDataAndEvent() {
        // initDate runs first because it starts the heart thread and fixes the palette flag that
        // the handler reads when the countdown ends.
        initDate();
        startTime3();

        // The stored value is JSON for BeanBackgroundMusic; the empty default skips loading, so
        // the screen runs without music.
        String string = SharePreferenceUtil.getString("background_music", "");
        //加载背景音乐，倒计时结束后播放
        if (!string.equals("")) {
            try {
                // Any parse or number-conversion failure lands in the empty catch and leaves
                // mMediaPlayer null.
                BeanBackgroundMusic beanBackgroundMusic = ToolJson.toBean(string, BeanBackgroundMusic.class);
                if (beanBackgroundMusic.getType() == 0) {
                    // For type 0 the url field is parsed as an integer resource id; the player is
                    // only prepared here, and playback waits until the start countdown hits 0.
                    mMediaPlayer = MediaPlayer.create(this, Integer.valueOf(beanBackgroundMusic.getUrl()));
                }
                beanBackgroundMusic.getUrl();
            } catch (Exception e) {

            }
        }
    }

    private void initDate() {
        cpvMeasureUnderwaySchedule.setText(false);
        cpvMeasureUnderwaySchedule.setAdd(true);
        ivMinuteMeasureHeart.setVisibility(View.VISIBLE);
        //开始播放动画

        startAnimation();
        /**
         * 昼夜模式模式判断 否则其余模式
         */
        int hour = Integer.valueOf(DateUtil.getTimeFormat(new Date()).substring(0, 2));
        // The hour is the first two characters of DateUtil's formatted time, so that text must
        // begin with two digits; for example 20:15 gives 20, which clears nightMode and selects
        // the dark palette, while 08:00 keeps the light one.
        if (hour <= 5 || hour >= 19) {
            nightMode = false;
        }

        // Bar colors can only be set from API 21; these are the countdown-phase colors, and
        // nightMode(boolean) replaces them when measuring starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        }

    }

    /**
     * 缩放动画
     *
     * @param v
     * @param dur
     * @param fromScale 原有尺寸时候为1 ，缩小为0.6
     * @param toScale   原有尺寸时候为1 ，缩小为0.6
     */
    private ScaleAnimation setScaleAnimation(View v, int dur, float fromScale, float toScale) {

        // Scales both axes by the same factors around the view's centre, since the pivot is 0.5 of
        // its own size.
        ScaleAnimation sa = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(dur);
        // Fill-after holds the end scale until the next animation is attached, so each step of the
        // beat starts where the previous one stopped.
        sa.setFillAfter(true);
        sa.setInterpolator(new LinearInterpolator());
        final View view = v;
        final ScaleAnimation anim = sa;
        // This runs on the heart thread, so attaching the animation is posted to the view's UI
        // thread; the animation object is returned before it is attached.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setAnimation(anim);
            }
        });
        return sa;
    }

    /**
     * Non-null while a pulse loop is running; startAnimation checks it so a second loop is not
     * started, and the loop resets it when it exits.
     */
    Thread animationThread;

    private void startAnimation() {
        if (animationThread == null) {
            animationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // With AnimationTime 500 one beat takes 1250 ms: shrink from 1.0 to 0.6 over
                    // 500 ms, grow back over 250 ms, then hold at full size for 500 ms. Each sleep
                    // matches its step's duration so the steps do not overlap.
                    while (MinuteMeasureActivity.this.lowPower) {
                        Log.d("ivMinuteMeasureHeart", "run: ");
                        setScaleAnimation(ivMinuteMeasureHeart,
                                AnimationTime,
                                1.0f, 0.6f);
                        try {
                            Thread.sleep(AnimationTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setScaleAnimation(ivMinuteMeasureHeart,
                                AnimationTime / 2,
                                0.6f, 1.0f);

                        try {
                            Thread.sleep(AnimationTime / 2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        setScaleAnimation(ivMinuteMeasureHeart,
                                AnimationTime,
                                1.0f, 1.0f);
                        try {
                            Thread.sleep(AnimationTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared so that a later startAnimation call can launch a fresh loop.
                    animationThread = null;
                }
            });
            animationThread.start();
        }
    }


    /**
     * The argument true takes the first, light branch and false the dark one; each branch recolors
     * the background, system bars, delete icon, text and the progress ring's background circle.
     */
    private void nightMode(boolean nightMode) {
        //日间模式
        if (nightMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.color_fcfcfc));
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_fcfcfc));
            }
            llMeasureBg.setBackgroundColor(getResources().getColor(R.color.color_fcfcfc));
            tvMeasureEmotionalMeasurement.setTextColor(getResources().getColor(R.color.color_8c919b));
            ivMinuteMeasureDelete.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_minute_measure_delete_black));
            tvMeasureUnderway.setTextColor(getResources().getColor(R.color.color_171717));
            tvMeasureCalmDown.setTextColor(getResources().getColor(R.color.color_8c919b));
            tvMeasureCountDown.setTextColor(getResources().getColor(R.color.color_171717));
            tvMeasureCountDownValue.setTextColor(getResources().getColor(R.color.color_171717));
            cpvMeasureUnderwaySchedule.setmBgCicleColor(getResources().getColor(R.color.color_ECECEC));
        } else { //夜间模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.color_2B2B2C));
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_2B2B2C));
            }
            llMeasureBg.setBackgroundColor(getResources().getColor(R.color.color_2B2B2C));
            tvMeasureEmotionalMeasurement.setTextColor(getResources().getColor(R.color.color_8c919b));
            ivMinuteMeasureDelete.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_minute_measure_delete_white));
            tvMeasureUnderway.setTextColor(getResources().getColor(R.color.white));
            tvMeasureCalmDown.setTextColor(getResources().getColor(R.color.color_8c919b));
            tvMeasureCountDown.setTextColor(getResources().getColor(R.color.white));
            tvMeasureCountDownValue.setTextColor(getResources().getColor(R.color.white));
            cpvMeasureUnderwaySchedule.setmBgCicleColor(getResources().getColor(R.color.color_444444));
        }
    }

    /**
     * Formats a count of seconds as zero-padded minutes and seconds; for example 75 gives 1 minute
     * 15 seconds, shown as 01:15, and 59 gives 00:59.
     */
    private String getTime(int time) {
        int second = time % 60;
        int min = time / 60;
        return getTimeSecond(min) + ":" + getTimeSecond(second);
    }

    /**
     * Pads values under 10 with one leading zero, so 7 becomes 07; the handler sends -1 and -2
     * elsewhere, so only 0 to 59 reach this method.
     */
    private String getTimeSecond(int second) {
        if (second < 10) {
            return "0" + second;
        } else {
            return String.valueOf(second);
        }
    }

    /**
     * Start-countdown value; its thread reads and decrements it, and stopTime overwrites it with
     * -2 to end the loop early.
     */
    private int threadTimeValue3 = 3;
    Thread threadTime3;

    /**
     * Posts 3, 2, 1 and 0 one second apart as message code 0; the handler shows the first three on
     * the overlay and starts the measurement on 0. The null check keeps a second call from
     * spawning another thread, but the call still resets the value to 3.
     */
    private void startTime3() {
        threadTimeValue3 = 3;
        if (threadTime3 == null) {
            threadTime3 = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (threadTimeValue3 >= 0) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = threadTimeValue3;
                        handler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The decrement comes after the post and the sleep, so 0 is still sent
                        // before the loop ends; after a cancel, -2 becomes -3 and the loop stops.
                        threadTimeValue3--;
                    }
                    threadTime3 = null;
                }
            });
            threadTime3.start();
        }
    }

    /**
     * Written by both the worker thread and stopTime on the UI thread, so it is volatile and every
     * write also holds the activity's monitor.
     */
    private volatile int threadTimeValue60 = 60;
    Thread threadTime60;

    /**
     * Called from the handler when the start countdown hits 0. The value is decremented before
     * posting, so the messages run 59 down to 0 and then -1, sixty in all at one per second; -1
     * tells the handler the minute is over.
     */
    private void startTime60() {
        threadTimeValue60 = 60;
        if (threadTime60 == null) {
            threadTime60 = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (threadTimeValue60 >= 0) {
                        int value;
                        // Shares the activity monitor with stopTime, so the re-check and the
                        // decrement cannot interleave with the -2 write; otherwise a decrement
                        // could turn -2 into -3 and the cancel message after the loop would not be
                        // sent.
                        synchronized (MinuteMeasureActivity.this) {
                            if (threadTimeValue60 < 0) {
                                break;
                            }
                            value = --threadTimeValue60;
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = value;
                        handler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    // The loop itself stops at -1, so -2 is present only when stopTime ran first;
                    // only that case posts the -2 that makes the handler broadcast measure false.
                    if (threadTimeValue60 == -2) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = threadTimeValue60;
                        handler.sendMessage(msg);
                    }
                    threadTime60 = null;
                }
            });
            // The ring animation and the counter thread start together, so both span the same
            // 60000 ms.
            cpvMeasureUnderwaySchedule.startAnimat(0, 60, 60, 60000);
            threadTime60.start();
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it runs on the main looper and applies all view updates from the worker threads.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // 0 ends the start countdown; isStop skips starting the measurement if the
                    // screen was closed during the countdown.
                    if ((int) msg.obj == 0) {
                        if (!isStop) {
                            nightMode(nightMode);
                            llMeasureTimeBegin.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            intent.setAction("com.electro.clothes.control");
                            // Announces the start of measuring through this broadcast; a cancelled
                            // minute sends the same action with measure false.
                            intent.putExtra("controlType", 4);
                            intent.putExtra("measure", true);
                            sendBroadcast(intent);
                            // The minute countdown begins only after the palette switch, the
                            // overlay hide and the broadcast.
                            startTime60();
                            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
                            if (mMediaPlayer != null) {
                                mMediaPlayer.start();
                            }
                        }
                    } else {
                        llMeasureTimeBegin.setVisibility(View.VISIBLE);
                        llMeasureTimeBeginText.setText(String.valueOf(msg.obj));
                    }
                    break;
                case 1:
                    // -1 is the normal end: stop the heart loop, open the result route with type 0
                    // and the current time in year.month.day hour.minute form, then close this
                    // screen.
                    if (((int) msg.obj == -1)) {
                        lowPower = false;
                        new DefaultUriRequest(MinuteMeasureActivity.this, "/create_minute_measure_value")
                                .putExtra("type", 0)
                                .putExtra("time", DateUtil.dateFormat(new Date(), "yyyy.M.d H.m"))
                                .start();
                        MinuteMeasureActivity.this.finish();
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
                    } else if (((int) msg.obj == -2)) {
                        // -2 comes only from a cancelled minute countdown and reports measure
                        // false under the same action.
                        Intent intent = new Intent();
                        intent.setAction("com.electro.clothes.control");
                        intent.putExtra("controlType", 4);
                        intent.putExtra("measure", false);
                        sendBroadcast(intent);
                    } else {
                        // Any other value is the seconds left, shown as mm:ss.
                        tvMeasureCountDownValue.setText(getTime((int) msg.obj));
                    }

                    break;
                default:
                    break;
            }
        }

    };


    @OnClick(R.id.iv_minute_measure_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minute_measure_delete:
                // The screen closes only when isValidClick returns true.
                if (ButtonUtils.isValidClick(R.id.iv_minute_measure_delete)) {
                    // stopTime runs before finish so the counter and pulse loops stop posting to
                    // this screen.
                    stopTime();
                    MinuteMeasureActivity.this.finish();
                }
                break;
        }
    }

    /**
     * Winds down all three loops: -2 ends the start countdown, the same -2 under the shared lock
     * marks the minute countdown as cancelled, and clearing lowPower ends the heart loop.
     */
    private void stopTime() {
        isStop = true;
        threadTimeValue3 = -2;
        synchronized (this) {
            threadTimeValue60 = -2;
        }
        lowPower = false;
        cpvMeasureUnderwaySchedule.onAnimatEnd();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A back press stops the timers and releases the music here, then the superclass
                // handles the key as usual.
                stopTime();
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    // The field is nulled after release so the null check in onDestroy does not
                    // release the same player a second time.
                    mMediaPlayer = null;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Calls stopTime again so the loops also stop when the screen closes some other way than
        // back or the delete icon.
        stopTime();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
}
