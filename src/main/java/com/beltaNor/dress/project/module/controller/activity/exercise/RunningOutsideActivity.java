/*
 * Runs a live outdoor workout screen. A one-second tick counts active seconds, refreshes the
 * readouts and sounds the alarms. GPS fixes add distance and route points, and heart-rate changes
 * from App trigger a redraw. The running flag gates all of these, so a pause freezes time,
 * distance and the beat sound while the tick keeps rescheduling itself. Start-up fetches the
 * workout's number under tag "100". Stop uploads the record under tag "200", and only that reply
 * opens the result details with the number. onDestroy removes the tick, the beat and both
 * listeners.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getNewestType.RequestGetNewestType;
import com.beltaNor.dress.project.module.business.item.getSetting.BeanGetSetting;
import com.beltaNor.dress.project.module.business.item.putMotionRecord.RequestPutMotionRecord;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.map.ExerciseSoundPool;
import com.beltaNor.dress.project.module.controller.map.GaoDeGPSUtils;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 运动进行中（extra "type"：0 户外跑，1 骑行，2 步行；MainActivity 已设置设备行为）：计时、GPS 累计距离与轨迹、配速、实时心率。
 * 结束时上传运动记录（不足一分钟不保存）并进入运动详情。提示音按运动设置（exerciseGetSetting）：每公里、心率超限、配速过慢、步频节拍。
 */
public class RunningOutsideActivity extends BaseActivity<BaseRequest> {

    /**
     * Server motion type per "type": outdoor run 0, cycling 6, walking 5.
     */
    private static final String[] MOTION_TYPES = {"0", "6", "5"};
    /**
     * Title string for each "type", indexed the same way as MOTION_TYPES.
     */
    private static final int[] NAMES = {R.string.bar_running_outside, R.string.bar_cut_it, R.string.bar_walking};
    /**
     * Route of the workout in progress, drawn by ExerciseUnderwayMapActivity.
     */
    public static final List<LatLng> route = new ArrayList<>();

    /**
     * One handler drives both the tick and the beat, so onDestroy can cancel both through it.
     */
    private final Handler handler = new Handler();
    /**
     * Latitude/longitude pairs in fix order, uploaded with the record when the workout stops.
     */
    private final List<List<Double>> coordArray = new ArrayList<>();
    private String motionType;
    /**
     * Set once at start-up and sent as the record's start time; pauses do not move it.
     */
    private Date startTime;
    /**
     * The number from the "100" reply, sent with the record and passed on to the result details.
     */
    private int currentNumber;
    /**
     * Seconds of running, pauses excluded.
     */
    private long useTime;
    /**
     * Metres summed from fix to fix while running.
     */
    private float distance;
    /**
     * Previous accepted fix; null at start and after each pause toggle, so the next fix adds no
     * distance.
     */
    private AMapLocation lastLocation;
    /**
     * Starts true; pause flips it, and stop sets it false for good.
     */
    private boolean running = true;
    private BeanGetSetting setting;
    /**
     * Whole kilometres already announced, and whether each alarm is on (it sounds again only after it cleared).
     */
    private int kilometres;
    private boolean hrHigh, paceSlow;

    /**
     * Repeats every second until onDestroy removes it; useTime only grows while running.
     */
    private final Runnable second = new Runnable() {
        @Override
        public void run() {
            if (running) {
                useTime++;
                upDate();
                remind();
            }
            // Rescheduled even while paused, so counting resumes on the first tick after continue.
            handler.postDelayed(this, 1000);
        }
    };

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Fixes are dropped while paused or when the location SDK reports an error code.
            if (!running || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                return;
            }
            // The first fix only sets the reference point; distance starts at the second one.
            if (lastLocation != null) {
                distance += location.distanceTo(lastLocation);
            }
            lastLocation = location;
            // The same point goes to the shared route for the map screen and to coordArray for the
            // upload.
            route.add(new LatLng(location.getLatitude(), location.getLongitude()));
            coordArray.add(Arrays.asList(location.getLatitude(), location.getLongitude()));
            upDate();
        }
    };

    /**
     * Plays the beep at the set step rate: the delay is 60000 / setting.getPace() ms, so 180 gives
     * 333 ms, about 180 beats a minute.
     */
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (running) {
                ExerciseSoundPool.getInstance(RunningOutsideActivity.this).play(R.raw.beep);
            }
            handler.postDelayed(this, 60000 / setting.getPace());
        }
    };

    /**
     * Redraws all readouts whenever App reports a new heart-rate value.
     */
    private final OnChangeListener hrListener = value -> upDate();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_outside;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    /**
     * Order matters: motionType must exist before the "100" request, and setting is read before
     * the first tick can run remind(). The tick is posted with a one-second delay on this same
     * thread.
     */
    @Override
    protected void initDataAndEvent() {
        int type = getIntent().getIntExtra("type", 0);
        // type must be 0, 1 or 2; any other value is outside both arrays.
        motionType = MOTION_TYPES[type];
        ((TextView) findViewById(R.id.tv_title)).setText(NAMES[type]);
        startTime = new Date();
        // The route list is static and outlives the activity, so the last workout's points are
        // cleared here.
        route.clear();
        // Asks for the workout's number for this motion type; onNext stores it under tag "100".
        new RequestGetNewestType(this).work("100", motionType);
        for (int id : new int[]{R.id.tv_running_outside_map, R.id.tv_running_outside_pause, R.id.tv_running_outside_stop}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        GaoDeGPSUtils.getInstance().setAMapLocationListener(locationListener);
        GaoDeGPSUtils.getInstance().startLocation(true);
        App.getApp().setBeanHrateDrawListener(hrListener);
        handler.postDelayed(second, 1000);
        setting = ToolJson.toBean(SharePreferenceUtil.getString("exerciseGetSetting", ""), BeanGetSetting.class);
        if (setting.isRemindPace()) {
            // Posted without delay, so the first beep sounds at once.
            handler.post(beat);
        }
        if (setting.isRemindLight()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Runs each active second; every alarm sounds only on the change into its state.
     */
    private void remind() {
        ExerciseSoundPool sounds = ExerciseSoundPool.getInstance(this);
        // A sound plays when the whole-kilometre count rises, for example from kilometres 1 to
        // 2050 m / 1000 = 2.
        if (setting.isRemindVoice() && (int) (distance / 1000) > kilometres) {
            sounds.play(R.raw.exercise_kilometre);
        }
        kilometres = (int) (distance / 1000);
        // Heart rate counts only when App.state is 2, the same condition upDate uses to show it.
        boolean high = setting.isRemindHeartRate() && App.getApp().state == 2 && App.getApp().hr > setting.getHeartRate();
        if (high && !hrHigh) {
            sounds.play(R.raw.exercise_heart_rate_high);
        }
        hrHigh = high;
        // Pace is in seconds per kilometre, so a larger number means slower; 400 against a setting
        // of 360 is slow.
        boolean slow = setting.isRemindSpeed() && getPace() > setting.getSpeed();
        if (slow && !paceSlow) {
            sounds.play(R.raw.exercise_pace_slow);
        }
        paceSlow = slow;
    }

    /**
     * Called from the tick, from each fix and from heart-rate changes, so every path redraws all
     * four readouts.
     */
    private void upDate() {
        ((TextView) findViewById(R.id.tv_running_outside_distance)).setText(String.format("%.2f", distance / 1000));
        ((TextView) findViewById(R.id.tv_running_outside_time)).setText(String.format("%02d:%02d:%02d", useTime / 3600, useTime / 60 % 60, useTime % 60));
        // For example, useTime 3725 shows as 01:02:05, and a pace of 300 shows as 5'00".
        int pace = getPace();
        ((TextView) findViewById(R.id.tv_running_outside_pace)).setText((pace == 0 ? SyConfig.getNull() : String.format("%d'%02d\"", pace / 60, pace % 60)) + " " + getString(R.string.exercise_minute_kilometre));
        // With App.state other than 2, 0 is passed to SyConfig.isNull.
        int hr = App.getApp().state == 2 ? App.getApp().hr : 0;
        ((TextView) findViewById(R.id.tv_running_outside_heart_rate)).setText(SyConfig.isNull(hr) + " " + getString(R.string.exercise_bpm));
    }

    /**
     * Seconds per kilometre, the unit of the app's speed settings; 0 before any distance.
     */
    private int getPace() {
        // useTime * 1000 / distance: 300 s over 1000 m gives 300, that is 5'00" per km. Under one
        // metre it returns 0, which also avoids dividing by zero.
        return distance < 1 ? 0 : (int) (useTime * 1000 / distance);
    }

    public void onViewClicked(View view) {
        // ButtonUtils.isValidClick filters out repeated taps on the same view.
        if (!ButtonUtils.isValidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_running_outside_map:
                new DefaultUriRequest(this, "/create_exercise_underway_map").start();
                break;
            case R.id.tv_running_outside_pause:
                // Toggles between paused and running and relabels the button to match.
                running = !running;
                // After a pause the distance restarts from the next fix.
                lastLocation = null;
                ((TextView) view).setText(running ? R.string.running_pause : R.string.running_continue);
                break;
            case R.id.tv_running_outside_stop:
                // running goes false first, so no tick or fix counts while the upload runs.
                running = false;
                // Workouts under 60 active seconds are left unsaved; the screen closes with a
                // notice.
                if (useTime < 60) {
                    toastMessage(R.string.running_too_short);
                    finish();
                    return;
                }
                showLoadingFragment();
                // Distance is sent as whole metres, truncated from the float.
                new RequestPutMotionRecord(this).work("200", DateUtil.getDateTimeFormat(startTime), DateUtil.getDateTimeFormat(new Date()),
                        getPace(), (int) distance, currentNumber, useTime, motionType, coordArray);
                break;
        }
    }

    @Override
    public void onNext(String tag, Object data) {
        // Tag "100" only carries the workout number; every other tag is taken as the finished
        // upload.
        if ("100".equals(tag)) {
            currentNumber = (Integer) data;
            return;
        }
        cancelLoadingFragment();
        MainActivity mainActivity = App.getApp().getMainActivity();
        if (mainActivity != null) {
            // Tells the main screen to reload its home data the next time it shows.
            mainActivity.getHomePageInfo = true;
        }
        // The result screen gets currentNumber as a string extra.
        new DefaultUriRequest(this, "/create_exercise_result_details").putExtra("currentNumber", String.valueOf(currentNumber)).start();
        finish();
    }

    @Override
    public void onError(String tag, ResponseException e) {
        // Only upload failures are shown. The screen stays open and stopped, so tapping stop sends
        // the record again.
        if ("200".equals(tag)) {
            cancelLoadingFragment();
            toastMessage(e.getErrorMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Without these removals the handler would keep posting the tick and beat after the
        // activity has gone.
        handler.removeCallbacks(second);
        handler.removeCallbacks(beat);
        // Detaches this screen's listeners from the shared GPS utility and from App.
        GaoDeGPSUtils.getInstance().delectAMapLocationListener(locationListener);
        App.getApp().delectBeanHrateDrawListener(hrListener);
        // The device goes back to its everyday mode.
        App.getApp().setBehavior(0);
        super.onDestroy();
    }
}
