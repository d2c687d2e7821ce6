package com.beltaNor.dress;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.getNewestType.RequestGetNewestType;
import com.beltaNor.dress.project.module.business.item.putMotionRecord.RequestPutMotionRecord;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;
import com.beltaNor.dress.project.tool.control.viewGroup.EventLinearLayout;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.Date;

/**
 * Timed meditation screen. A running seconds counter resumes after a crash, and a 1.2 s long press
 * on the stop control ends the session: it uploads the record at 5 minutes or more, otherwise it
 * asks before discarding.
 */
public class MeditationActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.iv_meditation_ing)
    ImageView ivMeditationIng;
    @BindView(R.id.tv_meditation_time)
    TextView tvMeditationTime;
    @BindView(R.id.rl_long_press_over_meditation)
    RelativeLayout rlLongPressOverMeditation;
    @BindView(R.id.ll_meditation_pause_state)
    LinearLayout llMeditationPauseState;
    @BindView(R.id.ll_meditation_recover)
    LinearLayout llMeditationRecover;
    @BindView(R.id.ring_progress)
    RingProgress ringProgress;
    @BindView(R.id.ll_meditation_stop)
    EventLinearLayout llMeditationStop;
    @BindView(R.id.ll_meditation_continue)
    LinearLayout llMeditationContinue;
    @BindView(R.id.rl_meditation_state)
    RelativeLayout rlMeditationState;
    Thread threadProgress;     //长按进度线程

    Date beginDateTime,endDateTime;
    GifDrawable drawable;
    Thread threadOvertime;
    UpDateModuleDialog dialogEarlyWarning;

    int exerciseType = -1;
    /**
     * Long-press countdown, one tick per 10 ms. It starts at 120 to match
     * ringProgress.setMax(120), so a full hold is about 120 × 10 ms = 1.2 s. A negative value
     * tells the worker loop to stop.
     */
    volatile int progressime = 120;
    /**
     * Keeps the seconds worker running while true. The worker re-checks it after each sleep.
     */
    volatile boolean drawFlagOvertime = true;
    /**
     * Elapsed session seconds. It is only incremented on the worker thread and is recomputed from
     * the stored start time on relaunch.
     */
    int overtime = 0;  //计时秒

    private Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            // 绘制

            switch (msg.what) {

                case 0:
                    String[] timerHourMinute = DateUtil.getTimerHourMinute(overtime);
                    // Hours are dropped from the display while the hour part is "00".
                    if (timerHourMinute[0].equals("00")){
                        tvMeditationTime.setText(timerHourMinute[1] + ":" + timerHourMinute[2]);
                    }else{
                        tvMeditationTime.setText(timerHourMinute[0] + ":" + timerHourMinute[1] + ":" + timerHourMinute[2]);
                    }

                    break;
                case 2:
                    int progress = (int) msg.obj;
                    // A negative value arrives only after the press was released. It hides the
                    // overlay and resets the ring.
                    if (progress >= 0) {
                        ringProgress.setVisibility(View.VISIBLE);
                        ringProgress.setProgress(progress);
                    } else {
                        rlLongPressOverMeditation.setVisibility(View.GONE);
                        ringProgress.setProgress(0);
                        ringProgress.setVisibility(View.GONE);
                    }
                    Log.d("11111111111111","结束: "+progress);

                    // Reaching 0 means the press was held for the whole countdown.
                    if (progress == 0) {
                        // 300 s is five minutes. Shorter sessions get a confirmation dialog
                        // instead of an upload.
                        if (overtime >= 300) {  //满五分钟
                            requestPutMotionRecord();
                        }else{
                            showDialogEarlyWarning();
                        }

                    }
                    break;
            }


        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meditation;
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
    protected void onDestroy() {
        drawFlagOvertime = false;
        super.onDestroy();
    }

    @Override
    protected void initDataAndEvent() {
        btnBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.meditation));
        tvMeditationTime.setText("00:00");
        // The worker starts before overtime is set below. Any ticks it adds before then are
        // overwritten by the assignment.
        startOvertime();

        //判断是否闪退
        String beganToMeditation = SharePreferenceUtil.getString("beganToMeditation", "");
        Log.d("beganToMeditation", "获取: "+beganToMeditation);
        // An empty stored value means no unfinished session, so this is a fresh start and its time
        // is saved. A stored value means the previous run ended without clearing it, so elapsed
        // seconds are rebuilt from wall-clock time.
        if (beganToMeditation.equals("")){
            beginDateTime = new Date();
            overtime = 0;
            SharePreferenceUtil.putString("beganToMeditation",DateUtil.getDateTimeFormat(beginDateTime));
            Log.d("beganToMeditation", "覆盖: "+DateUtil.getDateTimeFormat(beginDateTime));
        }else{
            beginDateTime = DateUtil.getDateByDateTimeFormat(beganToMeditation);
            overtime = (int) ((new Date().getTime() - beginDateTime.getTime()) / 1000);
        }

        Glide.with(this)
                .asGif()
                .load(R.mipmap.gif_meditation)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The GIF is kept for later access. Returning false lets Glide still put
                        // it into the view.
                        drawable = resource;
                        return false;
                    }
                })
                .into(ivMeditationIng);

        llMeditationPauseState.setOnClickListener(v -> outsidePause());
        llMeditationStop.setOnSlideFinishListener(new EventLinearLayout.OnTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        rlLongPressOverMeditation.setVisibility(View.VISIBLE);
                        // Every new press resets the countdown to 120.
                        startProgress();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        rlLongPressOverMeditation.setVisibility(View.GONE);
                        // Any negative value ends the countdown loop. The worker decrements once
                        // more and sends -11, which hides the overlay.
                        synchronized (MeditationActivity.this) {
                            progressime = -10;
                        }
                        ringProgress.setVisibility(View.GONE);
                        break;
                }

            }
        });


        ringProgress.setMax(120);  //最大进度
        ringProgress.setRingColor(getResources().getColor(R.color.color_ff7683));
        ringProgress.setRingProgressColor(getResources().getColor(R.color.white));

        ringProgress.setRingWidth(getResources().getDimension(R.dimen.padding_2)); //圈的宽度
        ringProgress.setDrawCircle(false);
        ringProgress.setTextIsShow(false);

        //请求最新运动类型
        new RequestGetNewestType(this)
                .work("100","4");

    }

    /**
     * Only one countdown worker runs at a time. A press while the old worker is still alive only
     * resets progressime, and that worker keeps counting. The worker clears threadProgress on exit
     * so the next press creates a new one.
     */
    private void startProgress() {
        progressime = 120;
        if(threadProgress==null){
            threadProgress = new Thread(new Runnable() { // 开启子线程
                @Override
                public void run() {
                    while (progressime > 0) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Log.d("11111111111111","threadProgress: "+progressime);
                        int current;
                        synchronized (MeditationActivity.this) {
                            progressime--;
                            current = progressime;
                        }
                        Message message = new Message();
                        message.what = 2; // 封装数据
                        message.obj = current;
                        handler.sendMessage(message); // 发送通知

                    }
                    threadProgress = null;
                }
            });
            threadProgress.start();
        }

    }

    @Override
    public void onNext(String action, Object o) {
        switch (action){
            case "100":
                // "300" means the upload completed. The stored start is cleared so a relaunch does
                // not resume this session.
                exerciseType = (int)o;
                break;
            case "300":
                SharePreferenceUtil.putString("beganToMeditation",null);
                cancelLoadingFragment();
                startActivity();
                break;
            case "200":
                Log.d("11111111111", "onNext: ");
                break;
        }
    }

    private void startActivity() {
        new DefaultUriRequest(this, "/create_meditation_record").start();
        finish();
    }

    @Override
    public void onError(String action, ResponseException exception) {
        if ("300".equals(action)) {
            SharePreferenceUtil.putString("beganToMeditation",DateUtil.getDateTimeFormat(beginDateTime));
            cancelLoadingFragment();
        }
    }

    @OnClick(R.id.ll_meditation_recover)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_meditation_recover:
                //快速防点击
                if (!ButtonUtils.isValidClick(view.getId())) return;
                outsideRecover();
                break;
        }
    }

    private void requestPutMotionRecord() {
        //快速防点击
        if (!ButtonUtils.isValidClick()) return;
        endDateTime = new Date();

        // Cleared before the upload result, so a crash after this point starts a new session
        // instead of resuming.
        SharePreferenceUtil.putString("beganToMeditation",null);
        Log.d("beganToMeditation", "清除: ");

        //上传运动记录
        new RequestPutMotionRecord(this).work("300",
                DateUtil.getDateTimeFormat(beginDateTime),DateUtil.getDateTimeFormat(endDateTime),0,0,exerciseType,overtime,"4",null);
        showLoadingFragment();

        // Flags the main screen to reload its home data. It is skipped when no MainActivity is
        // registered.
        MainActivity mainActivity = App.getApp().getMainActivity();
        if(mainActivity != null){
            mainActivity.getHomePageInfo = true;
        }
    }

    private void startOvertime() {
        drawFlagOvertime = true;
        // A resume while the previous worker is still sleeping reuses it, because the flag is set
        // back to true. No second worker starts, so seconds are not counted twice.
        if(threadOvertime==null){
            threadOvertime = new Thread(new Runnable() { // 开启子线程
                @Override
                public void run() {
                    while (drawFlagOvertime) {
                        try {
                            Thread.sleep(1000);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Checked again after the sleep so a pause during the sleep does not add
                        // one more second.
                        if(drawFlagOvertime){
                            overtime++;

                            Message message = new Message();
                            message.what = 0; // 封装数据
                            handler.sendMessage(message); // 发送通知
                        }
                    }
                    threadOvertime = null;
                }
            });

            threadOvertime.start();
        }

    }

    private void showDialogEarlyWarning() {
        // Only one warning dialog exists at a time.
        if (dialogEarlyWarning != null) {
            dialogEarlyWarning.dismiss();
        }
        dialogEarlyWarning = new UpDateModuleDialog(this, R.layout.dialog_text_two_bt, R.style.CenteredDialogStyle);
        dialogEarlyWarning.show();
        TextView tvTextTwoContext = dialogEarlyWarning.findViewById(R.id.tv_text_two_context);
        TextView tvTextTwoLeft = dialogEarlyWarning.findViewById(R.id.tv_text_two_left);
        TextView tvTextTwoRight = dialogEarlyWarning.findViewById(R.id.tv_text_two_right);

        dialogEarlyWarning.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                dialogEarlyWarning.setCanceledOnTouchOutside(false);
            }
        });

        tvTextTwoContext.setText(getString(R.string.meditation_short));

        tvTextTwoLeft.setText(getString(R.string.finish_mwditation));
        tvTextTwoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速防点击
                if (!ButtonUtils.isValidClick(R.id.tv_text_two_left)) return;
                if (dialogEarlyWarning != null) dialogEarlyWarning.dismiss();
                // Ends the session without uploading. The stored start is cleared so a relaunch
                // does not resume it.
                SharePreferenceUtil.putString("beganToMeditation",null);
                Log.d("beganToMeditation", "清除: ");
                finish();
            }
        });

        tvTextTwoRight.setText(getString(R.string.continue_meditate));
        tvTextTwoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速防点击
                if (!ButtonUtils.isValidClick(R.id.tv_text_two_right)) return;
                // Only the dialog closes. The seconds worker was never stopped, so the session
                // continues.
                if (dialogEarlyWarning != null) dialogEarlyWarning.dismiss();
            }
        });

        dialogEarlyWarning.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogEarlyWarning.isShowing()){
                }
                // Clearing the field lets the next call build a fresh dialog.
                dialogEarlyWarning = null;
            }
        });

    }
    private void outsidePause() {
        drawFlagOvertime = false;
        llMeditationPauseState.setVisibility(View.GONE);
        llMeditationContinue.setVisibility(View.VISIBLE);
        startPauseAnimation();
    }

    private void outsideRecover() {
        startOvertime();
        startRecoverAnimation();
    }

    /**
     * Horizontal shift as a fraction of each view's own width. The stop and recover panels move by
     * the same fraction in opposite directions.
     */
    float fromXValue = 0.8666667f;
    private void startPauseAnimation() {
        Animation animationStop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -fromXValue, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animationStop.setFillAfter(true);
        animationStop.setDuration(300);
        llMeditationStop.startAnimation(animationStop);

        Animation animationRecover = new TranslateAnimation(Animation.RELATIVE_TO_SELF, +fromXValue, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animationRecover.setFillAfter(true);
        animationRecover.setDuration(300);
        llMeditationRecover.startAnimation(animationRecover);
    }
    boolean isRecoverAnimation = false;
    private void startRecoverAnimation() {
        // Ignores repeated calls during the 300 ms slide.
        if (isRecoverAnimation)  return;
        // Runs only from the paused layout, where the continue panel is showing.
        if (llMeditationContinue.getVisibility() != View.VISIBLE) return;
        isRecoverAnimation = true;
        Animation animationRecover = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, +fromXValue,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        // fillAfter keeps the panels at their end positions once the slide finishes.
        animationRecover.setFillAfter(true);
        animationRecover.setDuration(300);
        llMeditationRecover.startAnimation(animationRecover);

        Animation animationStop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -fromXValue,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animationStop.setFillAfter(true);
        animationStop.setDuration(300);
        llMeditationStop.startAnimation(animationStop);

        animationRecover.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Panels swap back only after the slide ends, and the guard is released then.
                llMeditationPauseState.setVisibility(View.VISIBLE);
                llMeditationContinue.setVisibility(View.GONE);
                isRecoverAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键，提示用户先结束冥想
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Toast.makeText(this, getString(R.string.first_over_meditation), Toast.LENGTH_SHORT).show();
            // super is skipped, so Back does not close the screen while a session runs.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
