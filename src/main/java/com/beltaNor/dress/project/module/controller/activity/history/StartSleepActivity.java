/*
 * Runs a sleep-in-progress screen. A start time is either restored from the "beganToSleep"
 * preference or recorded now, and a background thread refreshes a clock label each second by
 * posting message 0 to the handler. Holding the end button starts a second thread that counts
 * openEventTime down from 3, posting message 1 each tick, and releasing the button sets the count
 * to -1. When the count reaches 0, the handler either shows a too-short dialog or sends the
 * begin/end pair through the presenter under method "100". The onNext or onError callback then
 * closes the loading view and clears the request guard.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.setSleepInfo.RequestSetSleepInfo;
import com.beltaNor.dress.project.module.business.item.setSleepInfo.RequestSetSleepInfoBean;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.viewGroup.EventLinearLayout;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StartSleepActivity extends BaseActivity<RequestSetSleepInfo> {

    @BindView(R.id.tv_start_sleep_time)
    TextView tvStartSleepTime;
    /**
     * Holds the one dialog shown by showhortDiSalog; any earlier one is dismissed before
     * replacement, and the dismiss listener sets this back to null.
     */
    UpDateModuleDialog dialoghortDiSalog;
    /**
     * Cleared and then filled with one begin/end pair each time the countdown ends, so it holds at
     * most one bean when sent.
     */
    List<RequestSetSleepInfoBean> requestSetSleepInfoBeans = new ArrayList<>();
    /**
     * Stops a second "100" request from being sent while one is pending; onNext and onError reset
     * it.
     */
    private boolean isRequest = false;
    @BindView(R.id.tv_start_sleep_end_time)
    TextView tvStartSleepEndTime;
    @BindView(R.id.el_start_sleep_end)
    EventLinearLayout elStartSleepEnd;
    /**
     * Set once in initDataAndEvent, restored from the preference or taken as now; the countdown
     * subtracts it from endDateTime.
     */
    Date beginDateTime;
    Date endDateTime;
    @BindView(R.id.iv_start_sleep_end)
    ImageView ivStartSleepEnd;
    public boolean isDismissLeft = true;

    /**
     * Loop flag for threadTime: onPause clears it and startTime sets it again.
     */
    boolean openTime = true;
    Thread threadTime;
    Thread threadEventTime;
    /**
     * Seconds left in the hold-to-end countdown: 3 when a press starts, decremented by
     * threadEventTime, -1 after release; volatile lets the worker see the UI thread's -1.
     */
    volatile int openEventTime = 3;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // what 0 refreshes the clock label; what 1 redraws the countdown and, at zero, ends
            // the session.
            switch (msg.what) {
                case 0:
                    String timeStart = DateUtil.dateFormat(new Date(), "HH:mm");

                    tvStartSleepTime.setText(timeStart);
                    break;
                case 1:
                    // While seconds remain, the number and the long-press icon show; at 0 or -1
                    // the plain icon returns.
                    if (openEventTime > 0) {
                        tvStartSleepEndTime.setVisibility(View.VISIBLE);
                        tvStartSleepEndTime.setText(String.valueOf(openEventTime));
                        ivStartSleepEnd.setImageDrawable(ContextCompat.getDrawable(StartSleepActivity.this, R.mipmap.icon_bt_start_sleep_long));
                    } else {
                        tvStartSleepEndTime.setVisibility(View.GONE);
                        ivStartSleepEnd.setImageDrawable(ContextCompat.getDrawable(StartSleepActivity.this, R.mipmap.icon_bt_start_sleep));
                    }
                    // Only exactly 0 ends the session, and a release stores -1, so letting go
                    // before the count runs out never submits.
                    if (openEventTime == 0) {
                        requestSetSleepInfoBeans.clear();
                        endDateTime = new Date();
                        // Elapsed milliseconds, floored to whole minutes below: for example
                        // 1,799,000 ms / 60000 = 29, which is under 30 and shows the short dialog.
                        long timeFormat = endDateTime.getTime() - beginDateTime.getTime();
                        // Sleep shorter than 30 minutes is not submitted
                        if (timeFormat / 60000 < 30) {
                            showhortDiSalog(0);
                        } else {
                            RequestSetSleepInfoBean requestSetSleepInfoBean = new RequestSetSleepInfoBean();

                            // Both ends use dateTimeFormat, whose pattern carries no seconds.
                            requestSetSleepInfoBean.setBeginDateTime(DateUtil.dateFormat(beginDateTime, dateTimeFormat));
                            requestSetSleepInfoBean.setEndDateTime(DateUtil.dateFormat(endDateTime, dateTimeFormat));
                            requestSetSleepInfoBeans.add(requestSetSleepInfoBean);

                            if (!isRequest) {
                                // "100" is the method key that onNext and onError match to route
                                // the result back here.
                                mPresenter.work("100", requestSetSleepInfoBeans);

                                isRequest = true;
                            }
                            // Clearing the stored start means the next visit to this screen
                            // records a fresh begin time.
                            SharePreferenceUtil.putString("beganToSleep", "");
                            // The loading view stays up until onNext or onError cancels it.
                            showLoadingFragment();
                        }
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Used both to store and to parse the start time, so a resumed session keeps its begin time to
     * the minute.
     */
    String dateTimeFormat = "yyyy-MM-dd HH:mm";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_sleep;
    }

    @Override
    protected RequestSetSleepInfo getPresenter() {
        return new RequestSetSleepInfo(this);
    }

    @Override
    protected void initDataAndEvent() {
        // startTime's null check on threadTime keeps the later call from onResume from starting a
        // second clock thread.
        startTime();

        // An empty stored value means no session is in progress; otherwise the earlier begin time
        // is reused, so leaving and reopening the screen keeps it.
        String timeOld = SharePreferenceUtil.getString("beganToSleep", "");
        if (timeOld.equals("")) {
            beginDateTime = new Date();

            SharePreferenceUtil.putString("beganToSleep", DateUtil.dateFormat(beginDateTime, dateTimeFormat));

        } else {
            beginDateTime = DateUtil.getDateByFormat(timeOld, dateTimeFormat);
        }

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        // A press starts the countdown; a release or cancel stores -1, which stops the worker's
        // posts and ends its loop after its current sleep.
        elStartSleepEnd.setOnSlideFinishListener(new EventLinearLayout.OnTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startEventTime();
                        break;

                    // ACTION_UP falls through to ACTION_CANCEL, so both stop the countdown and
                    // reset the button look.
                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_CANCEL:
                        synchronized (StartSleepActivity.this) {
                            openEventTime = -1;
                        }
                        tvStartSleepEndTime.setVisibility(View.GONE);
                        ivStartSleepEnd.setImageDrawable(ContextCompat.getDrawable(StartSleepActivity.this, R.mipmap.icon_bt_start_sleep));
                        break;
                }
            }
        });
        // Paired with setBehavior(0) in onDestroy.
        App.getApp().setBehavior(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the label at once instead of waiting a second for the clock thread, then restarts
        // the ticking that onPause stopped.
        String timeStart = DateUtil.dateFormat(new Date(), "HH:mm");
        tvStartSleepTime.setText(timeStart);
        startTime();
    }

    /**
     * Flags for showhortDiSalog: SHORT for a session under 30 minutes, END after a successful
     * submit.
     */
    final static int START_SLEEP_SHORT = 0;
    final static int START_SLEEP_END = 1;


    @Override
    public void onNext(String method, Object o) {


        // On success the END dialog is shown; its dismissal opens /create_main and finishes the
        // other activities.
        switch (method) {
            case "100":
                isRequest = false;
                cancelLoadingFragment();
                showhortDiSalog(START_SLEEP_END);
                break;
        }
    }

    @Override
    public void onError(String method, ResponseException responseException) {
        // Loading is cancelled for any method; for "100" the guard is reset so a later countdown
        // can submit again.
        cancelLoadingFragment();

        switch (method) {
            case "100":
                isRequest = false;
                Toast.makeText(this, responseException.getErrorMessage(), Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * Replaces any showing dialog with a one-button dialog whose hint text and click action depend
     * on flag.
     */
    private void showhortDiSalog(int flag) {

        if (dialoghortDiSalog != null) {

            dialoghortDiSalog.dismiss();
        }

        dialoghortDiSalog = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);

        dialoghortDiSalog.show();

        TextView tvHint = dialoghortDiSalog.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView tvButton = dialoghortDiSalog.findViewById(R.id.tv_bluetooth_connect_help_button);

        dialoghortDiSalog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });

        switch (flag) {
            // Short case: the click drops the stored start, opens /create_main and finishes,
            // discarding the session.
            case START_SLEEP_SHORT:
                tvHint.setText(getString(R.string.start_sleep_end_short));
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click acts only when ButtonUtils.isValidClick passes for this
                        // button id.
                        if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {

                            if (dialoghortDiSalog != null) {
                                dialoghortDiSalog.dismiss();
                            }
                            SharePreferenceUtil.putString("beganToSleep", "");
                            new DefaultUriRequest(StartSleepActivity.this, "/create_main").start();
                            StartSleepActivity.this.finish();
                        }

                    }
                });
                break;
            // End case only dismisses here; navigation happens in the dismiss listener below.
            case START_SLEEP_END:
                tvHint.setText(getString(R.string.start_sleep_end_generate));
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                            if (dialoghortDiSalog != null) {
                                dialoghortDiSalog.dismiss();
                            }
                        }
                    }
                });
                break;
        }


        // Runs on every dismissal, including the short case's own dismiss, but only flag 1
        // (START_SLEEP_END) navigates and finishes activities; the field is set to null either
        // way.
        dialoghortDiSalog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (flag == 1) {
                    new DefaultUriRequest(StartSleepActivity.this, "/create_main").start();

                    List<Activity> list = App.getApp().getActivities();
                    // Finishes each activity the App lists except MainActivity instances, this one
                    // included.
                    for (int i = 0; i < list.size(); i++) {
                        if (!(list.get(i) instanceof MainActivity)) {

                            list.get(i).finish();
                        }
                    }
                }
                dialoghortDiSalog = null;
            }
        });

    }

    UpDateModuleDialog dialogReportGenerate;

    private void showReportGenerate() {

        isDismissLeft = true;

        if (dialogReportGenerate != null) {

            dialogReportGenerate.dismiss();
        }

        dialogReportGenerate = new UpDateModuleDialog(this, R.layout.dialog_report_generate, R.style.CenteredDialogStyle);
        dialogReportGenerate.show();
        TextView tvLeft = dialogReportGenerate.findViewById(R.id.tv_bluetooth_hint_left);
        TextView tvRight = dialogReportGenerate.findViewById(R.id.tv_bluetooth_hint_right);

        dialogReportGenerate.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });


        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogReportGenerate != null) {
                    dialogReportGenerate.dismiss();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isValidClick(R.id.tv_bluetooth_hint_right)) {
                    isDismissLeft = false;
                    if (dialogReportGenerate != null) {
                        dialogReportGenerate.dismiss();
                    }
                    new DefaultUriRequest(StartSleepActivity.this, "/create_sleep").
                            putExtra("date", DateUtil.getDateFormat(new Date())).start();
                    StartSleepActivity.this.finish();
                }
            }
        });

        dialogReportGenerate.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isDismissLeft) {
                    new DefaultUriRequest(StartSleepActivity.this, "/create_main").start();
                    StartSleepActivity.this.finish();
                    dialogReportGenerate = null;
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Posts a tick each second while openTime holds; the check after the sleep keeps a tick from
     * posting after onPause. On exit the thread sets threadTime to null, so a pause and resume
     * within one sleep reuses the running thread instead of starting a new one.
     */
    private void startTime() {
        openTime = true;
        if (threadTime == null) {
            threadTime = new Thread(new Runnable() {
                @Override
                public void run() {

                    while (openTime) {
                        try {
                            Thread.sleep(1000);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (openTime) {
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    }
                    threadTime = null;
                }
            });
            threadTime.start();
        }
    }

    /**
     * Each press resets the count to 3, and a worker that is still running keeps counting from
     * that value. Trace: 3 is posted at once, then 2, 1 and 0 one second apart, and at 0 the
     * handler ends the session and the loop exits. After a release, -1 becomes -2 on the next
     * decrement, so nothing is posted and the loop stops.
     */
    private void startEventTime() {
        synchronized (StartSleepActivity.this) {
            openEventTime = 3;
        }
        if (threadEventTime == null) {
            threadEventTime = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The first post shows the 3 as soon as the press happens.
                    if (openEventTime >= 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                    while (openEventTime > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        synchronized (StartSleepActivity.this) {
                            openEventTime = openEventTime - 1;
                        }

                        if (openEventTime >= 0) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }

                    }
                    threadEventTime = null;
                }
            });
            threadEventTime.start();
        }


    }

    /**
     * Back returns false without reaching super.onKeyDown, so the default back handling that
     * starts there is skipped; other keys keep the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;

            default:
                return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    protected void onPause() {
        // Stops the clock thread after its current sleep; the countdown thread is left running.
        openTime = false;

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Resets the value set to 1 in initDataAndEvent.
        App.getApp().setBehavior(0);
        super.onDestroy();
    }
}
