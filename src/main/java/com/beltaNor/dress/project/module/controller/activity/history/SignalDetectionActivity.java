/*
 * Shows a 60-second countdown ring while it polls the app-wide connection state and heart rate for
 * a usable signal. A background thread lowers a tick counter every 100 ms and posts one message
 * per tick to a main-thread handler. The handler draws the ring and watches for state 2 with a
 * positive heart rate: on success it toasts and moves to the resting detection screen one second
 * later. When the count reaches zero, it toasts and shows a dialog, and dismissing that dialog
 * closes the screen. Setting the counter to -1 stops both the thread and further handling.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class SignalDetectionActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_title_right)
    ImageView btnTitleRight;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ring_progress)
    RingProgress ringProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Remaining 100 ms ticks, starting at 600 for 60 seconds; -1 means stopped, either by success,
     * timeout or destruction.
     */
    int drawFlagOvertime;
    /**
     * Null when no countdown thread is running; the thread clears it itself when its loop ends.
     */
    Thread threadOvertime;

    private int type = 0;
    private int behavior = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signal_detection;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText("信号检测");

        ringProgress.setRingWidth(getResources().getDimension(R.dimen.padding_10));
        ringProgress.setRingColor(getResources().getColor(R.color.color_f5f5f5));
        ringProgress.setRingProgressColor(getResources().getColor(R.color.theme_color));
        ringProgress.setTextColor(getResources().getColor(R.color.color_222222));
        ringProgress.setTextSize(getResources().getDimension(R.dimen.text_font_30));

        ringProgress.setDrawCircle(false);
        // The maximum equals the 600 starting ticks, because the handler sets the progress to the
        // remaining count.
        ringProgress.setMax(600);
        ringProgress.setOnChangeListener(new RingProgress.OnChangeListener() {
            @Override
            public String setTest(int progress) {
                // Progress counts tenths of a second; show remaining whole seconds
                int seconds = (600 - progress) / 10;
                // For progress 455, (600 - 455) / 10 is 14 by integer division, so the text is 14
                // followed by the seconds suffix.
                return seconds + getSecond();
            }
        });

        // Must be set before the thread starts, since the loop condition reads it.
        drawFlagOvertime = 600;
        startOvertime();

        type = getIntent().getIntExtra("type", 0);
        behavior = getIntent().getIntExtra("behavior", 0);
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    public void onNext(String tag, Object object) {

    }

    @Override
    public void onError(String tag, ResponseException exception) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void startOvertime() {

        // The null check keeps a second call from starting a second countdown thread.
        if (threadOvertime == null) {
            threadOvertime = new Thread(new Runnable() {
                @Override
                public void run() {

                    while (drawFlagOvertime > 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Rechecked after the sleep because the main thread may have set -1
                        // meanwhile, on success or in onDestroy.
                        if (drawFlagOvertime <= 0)
                            break;
                        // Decrement and then post: starting from 600, the 600th tick posts with
                        // the counter at 0, which the handler treats as a timeout.
                        drawFlagOvertime--;
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                    threadOvertime = null;
                }
            });
            threadOvertime.start();
        }
    }

    /**
     * With no Looper given, the handler uses the looper of the thread that creates the activity,
     * so the ring and dialog updates run on the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // Timeout path; setting -1 afterwards keeps later ticks from showing the
                    // dialog again.
                    if (drawFlagOvertime == 0) {

                        Toast.makeText(SignalDetectionActivity.this, getString(R.string.ecg_detection_error_hint), Toast.LENGTH_SHORT).show();
                        showUpDateModuleDialog();
                        drawFlagOvertime = -1;

                    } else if (drawFlagOvertime >= 0) {
                        ringProgress.setProgress(drawFlagOvertime);
                        Log.d("handleMessage", "handleMessage:  state:" + App.getApp().state +
                                " hr:" + App.getApp().hr);
                        // A good signal stops the countdown with -1 and schedules message 1 one
                        // second later, so the toast shows before the screen changes.
                        if (App.getApp().state == 2 && App.getApp().hr > 0) {
                            drawFlagOvertime = -1;
                            Toast.makeText(SignalDetectionActivity.this, getString(R.string.gps_signal_is_good), Toast.LENGTH_SHORT).show();
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }

                    break;
                case 1:
                    startIntent();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Set before super so the thread stops at its next tick and posts nothing more; a pending
        // move to the next screen is dropped with the screen.
        drawFlagOvertime = -1;
        // Removes tick messages and a pending delayed move that are still queued.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    UpDateModuleDialog upDateModuleDialog;

    /**
     * Replaces any open dialog; outside touches cannot cancel it, and dismissing it in any way
     * finishes the activity.
     */
    private void showUpDateModuleDialog() {
        if (upDateModuleDialog != null) {
            upDateModuleDialog.dismiss();
            upDateModuleDialog = null;
        }
        upDateModuleDialog = new UpDateModuleDialog(this, R.layout.dialog_title_text_one, R.style.CenteredDialogStyle);
        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle saveInstanceState) {
                upDateModuleDialog.setCanceledOnTouchOutside(false);
            }
        });
        upDateModuleDialog.show();
        TextView tvTitle = upDateModuleDialog.findViewById(R.id.tv_title);
        TextView tvHint = upDateModuleDialog.findViewById(R.id.tv_hint);
        TextView tvRightButton = upDateModuleDialog.findViewById(R.id.tv_authorization_failure_button);

        tvTitle.setText("信号较差");
        tvHint.setText("建议涂抹身体乳或水保持皮肤湿润后重试");


        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when ButtonUtils accepts this click for the button
                // id.
                if (ButtonUtils.isValidClick(R.id.tv_authorization_failure_button)) {
                    upDateModuleDialog.dismiss();
                }
            }
        });

        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
                upDateModuleDialog = null;
            }
        });
    }

    private String getSecond() {
        // When getLanguage returns true, the localized seconds string is used; otherwise the
        // suffix is "S".
        if (LocaleUtils.getLanguage()) {
            return getString(R.string.second);
        } else {
            return "S";
        }
    }

    /**
     * Wired through SignalDetectionActivity_ViewBinding, which routes both views here.
     */
    @OnClick({R.id.btn_back, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_jump:
                startIntent();
                break;
        }
    }

    /**
     * Finishes after starting the next screen, so back does not return to the countdown. A jump
     * tapped before the delayed move drops that move, so the next screen opens once.
     */
    private void startIntent() {
        handler.removeMessages(1);
        new DefaultUriRequest(SignalDetectionActivity.this, "/create_at_resting_detection").start();
        finish();
    }
}
