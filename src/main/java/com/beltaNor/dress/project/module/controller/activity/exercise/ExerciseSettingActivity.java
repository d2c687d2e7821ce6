/*
 * Shows and edits exercise reminder settings: voice broadcast, screen wake, pace, cadence and high
 * heart rate, each on a SwitchView. The last three also have a ScaleplateDragView slider.
 * initDataAndEvent loads a BeanGetSetting from the JSON cached under "exerciseGetSetting", and
 * every switch or slider listener edits only that in-memory bean. On the back button or back key,
 * saveSetting compares the bean's JSON with the cache; if they differ it sends request "100"
 * through the RequestSaveSetting presenter and keeps the screen open. onNext then writes the JSON
 * back to the cache and finishes, while onError only hides the loading view and shows the message.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.beltaNor.dress.project.module.business.item.getSetting.BeanGetSetting;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.saveSetting.RequestSaveSetting;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateDragView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;

public class ExerciseSettingActivity extends BaseActivity<RequestSaveSetting> {
    @BindView(R.id.btn_title_right)
    ImageView btnTitleRight;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.sv_exercise_setting_voice_broadcast)
    SwitchView svExerciseSettingVoiceBroadcast;
    @BindView(R.id.sv_exercise_setting_wakey)
    SwitchView svExerciseSettingWakey;
    @BindView(R.id.sv_exercise_setting_speed_remind)
    SwitchView svExerciseSettingSpeedRemind;
    /**
     * Each sdv slider belongs to the sv switch above it: the switch listener passes its state to
     * the slider's setClose and redraws it with notifyDataSetChanged.
     */
    @BindView(R.id.sdv_exercise_setting_speed_remind)
    ScaleplateDragView sdvExerciseSettingSpeedRemind;
    @BindView(R.id.sv_exercise_setting_frequency_beat)
    SwitchView svExerciseSettingFrequencyBeat;
    @BindView(R.id.sdv_exercise_setting_frequency_beat)
    ScaleplateDragView sdvExerciseSettingFrequencyBeat;
    @BindView(R.id.sv_item_exercise_setting_ultrahigh_remind)
    SwitchView svItemExerciseSettingUltrahighRemind;
    @BindView(R.id.sdv_item_exercise_setting_ultrahigh_remind)
    ScaleplateDragView sdvItemExerciseSettingUltrahighRemind;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Working copy of the settings. Listeners change it in place, saveSetting compares its JSON
     * with the cached string, and onNext stores it to the cache only after the save request
     * succeeds.
     */
    BeanGetSetting beanGetSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_setting;
    }

    /**
     * Creates the RequestSaveSetting bound to this activity; its results come back through onNext
     * and onError.
     */
    @Override
    protected RequestSaveSetting getPresenter() {
        return new RequestSaveSetting(this);
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.exercise_setting));

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The bean is read from the JSON that onNext stored after an earlier save. Each control
        // below gets its initial state before its listener is attached here, so the initial
        // setChecked calls do not run these listeners.
        beanGetSetting = ToolJson.toBean(SharePreferenceUtil.getString("exerciseGetSetting", ""), BeanGetSetting.class);
        //语音播报开关
        svExerciseSettingVoiceBroadcast.setChecked(beanGetSetting.isRemindVoice());
        svExerciseSettingVoiceBroadcast.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                beanGetSetting.setRemindVoice(isChecked);
            }
        });
        //唤醒屏幕开关
        svExerciseSettingWakey.setChecked(beanGetSetting.isRemindLight());
        svExerciseSettingWakey.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                beanGetSetting.setRemindLight(isChecked);
            }
        });
        //配速提醒开关
        svExerciseSettingSpeedRemind.setChecked(beanGetSetting.isRemindSpeed());
        // The slider is given the same flag as its switch, so from the start its state follows the
        // switch.
        sdvExerciseSettingSpeedRemind.setClose(beanGetSetting.isRemindSpeed());
        svExerciseSettingSpeedRemind.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                beanGetSetting.setRemindSpeed(isChecked);
                // A change updates both the bean and the slider's state; notifyDataSetChanged is
                // needed so the slider redraws with the new state.
                sdvExerciseSettingSpeedRemind.setClose(isChecked);
                sdvExerciseSettingSpeedRemind.notifyDataSetChanged();
            }
        });
        //配速值,分秒
        sdvExerciseSettingSpeedRemind.setMaximum(420);
        sdvExerciseSettingSpeedRemind.setBitMapLocation(beanGetSetting.getSpeed() - 180);
        sdvExerciseSettingSpeedRemind.setOnSlideListener(new ScaleplateDragView.OnSlideListener() {
            @Override
            public String getValue(int beanSource) {
                return minuteTransition(beanSource + 180);
            }

            @Override
            public void cancel(int beanSource) {
                // cancel hands back a slider position, which is stored with the same 180 offset
                // that getValue adds for display: position 240 stores 420.
                beanGetSetting.setSpeed(beanSource + 180);
            }
        });
        sdvExerciseSettingSpeedRemind.setUnit(getString(R.string.exercise_minute_kilometre));
        sdvExerciseSettingSpeedRemind.notifyDataSetChanged();

        //频率节拍开关
        svExerciseSettingFrequencyBeat.setChecked(beanGetSetting.isRemindPace());
        sdvExerciseSettingFrequencyBeat.setClose(beanGetSetting.isRemindPace());
        svExerciseSettingFrequencyBeat.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                beanGetSetting.setRemindPace(isChecked);
                sdvExerciseSettingFrequencyBeat.setClose(isChecked);
                sdvExerciseSettingFrequencyBeat.notifyDataSetChanged();
            }
        });
        //频率节拍值
        sdvExerciseSettingFrequencyBeat.setFaultage(false);
        // Cadence uses an offset of 120 with a maximum of 100: a stored pace of 170 starts at
        // position 50, and position 0 shows and stores 120.
        sdvExerciseSettingFrequencyBeat.setMaximum(100);
        sdvExerciseSettingFrequencyBeat.setBitMapLocation(beanGetSetting.getPace() - 120);
        sdvExerciseSettingFrequencyBeat.setOnSlideListener(new ScaleplateDragView.OnSlideListener() {
            @Override
            public String getValue(int beanSource) {
                return String.valueOf(beanSource + 120);
            }

            @Override
            public void cancel(int beanSource) {
                beanGetSetting.setPace(beanSource + 120);
            }
        });
        sdvExerciseSettingFrequencyBeat.setUnit(getString(R.string.exercise_next_minute));
        sdvExerciseSettingFrequencyBeat.notifyDataSetChanged();

        // maxHr is 220 minus the cached user's age, or 160 when no user is cached. It is assigned
        // exactly once on each branch, so it is effectively final and the anonymous listeners
        // below can capture it.
        int maxHr;
        BeanGetUser bean = CacheManager.getUserInfo();
        if (null != bean) {
            maxHr = 220 - DateUtil.getAge(bean.getBirthDate());
        } else {
            maxHr = 160;
        }

        //超高心率值开关
        svItemExerciseSettingUltrahighRemind.setChecked(beanGetSetting.isRemindHeartRate());
        sdvItemExerciseSettingUltrahighRemind.setClose(beanGetSetting.isRemindHeartRate());
        svItemExerciseSettingUltrahighRemind.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                beanGetSetting.setRemindHeartRate(isChecked);
                sdvItemExerciseSettingUltrahighRemind.setClose(isChecked);
                sdvItemExerciseSettingUltrahighRemind.notifyDataSetChanged();
            }
        });
        //超高心率值
        sdvItemExerciseSettingUltrahighRemind.setFaultage(false);
        // The heart-rate slider starts at half of maxHr and spans the remaining half. For age 30,
        // maxHr is 190, the offset 95 and the maximum 95, so position 76 shows and stores 171;
        // with no user the offset and maximum are both 80.
        sdvItemExerciseSettingUltrahighRemind.setMaximum(maxHr - (maxHr / 2));
        sdvItemExerciseSettingUltrahighRemind.setBitMapLocation(beanGetSetting.getHeartRate() - (maxHr / 2));
        sdvItemExerciseSettingUltrahighRemind.setOnSlideListener(new ScaleplateDragView.OnSlideListener() {
            @Override
            public String getValue(int beanSource) {
                return String.valueOf(beanSource + (maxHr / 2));
            }

            @Override
            public void cancel(int beanSource) {
                beanGetSetting.setHeartRate(beanSource + (maxHr / 2));
            }
        });
        sdvItemExerciseSettingUltrahighRemind.setUnit(getString(R.string.exercise_bpm));
        sdvItemExerciseSettingUltrahighRemind.notifyDataSetChanged();
    }

    /**
     * Wires the same controls without the bean: each switch and slider reads and writes its own
     * SharePreferenceUtil key directly, so changes are stored at once and no save request is sent.
     * When a key is absent, voice and high heart rate default to on, wake, pace and cadence to
     * off, and speed to 390.
     */
    private void bendi() {
        //语音播报开关
        svExerciseSettingVoiceBroadcast.setChecked(SharePreferenceUtil.getBoolean("exerciseVoiceBroadcast", true));
        svExerciseSettingVoiceBroadcast.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SharePreferenceUtil.putBoolean("exerciseVoiceBroadcast", isChecked);
            }
        });
        //唤醒屏幕开关
        svExerciseSettingWakey.setChecked(SharePreferenceUtil.getBoolean("exerciseWakey", false));
        svExerciseSettingWakey.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SharePreferenceUtil.putBoolean("exerciseWakey", isChecked);
            }
        });
        //配速提醒开关
        svExerciseSettingSpeedRemind.setChecked(SharePreferenceUtil.getBoolean("exerciseSpeedRemind", false));
        sdvExerciseSettingSpeedRemind.setClose(SharePreferenceUtil.getBoolean("exerciseSpeedRemind", false));
        svExerciseSettingSpeedRemind.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SharePreferenceUtil.putBoolean("exerciseSpeedRemind", isChecked);
                sdvExerciseSettingSpeedRemind.setClose(isChecked);
                sdvExerciseSettingSpeedRemind.notifyDataSetChanged();
            }
        });
        //配速值,分秒
        sdvExerciseSettingSpeedRemind.setMaximum(420);
        // With no stored value the speed defaults to 390, putting the thumb at 210 with the same
        // 180 offset as initRecyclerView.
        sdvExerciseSettingSpeedRemind.setBitMapLocation(SharePreferenceUtil.getInt("exerciseSpeedRemindValue", 390) - 180);
        sdvExerciseSettingSpeedRemind.setOnSlideListener(new ScaleplateDragView.OnSlideListener() {
            @Override
            public String getValue(int beanSource) {
                return minuteTransition(beanSource + 180);
            }

            @Override
            public void cancel(int beanSource) {
                SharePreferenceUtil.putInt("exerciseSpeedRemindValue", beanSource + 180);
            }
        });
        sdvExerciseSettingSpeedRemind.setUnit(getString(R.string.exercise_minute_kilometre));
        sdvExerciseSettingSpeedRemind.notifyDataSetChanged();

        //频率节拍开关
        svExerciseSettingFrequencyBeat.setChecked(SharePreferenceUtil.getBoolean("exerciseFrequencyBeat", false));
        sdvExerciseSettingFrequencyBeat.setClose(SharePreferenceUtil.getBoolean("exerciseFrequencyBeat", false));
        svExerciseSettingFrequencyBeat.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SharePreferenceUtil.putBoolean("exerciseFrequencyBeat", isChecked);
                sdvExerciseSettingFrequencyBeat.setClose(isChecked);
                sdvExerciseSettingFrequencyBeat.notifyDataSetChanged();
            }
        });
        //频率节拍值
        sdvExerciseSettingFrequencyBeat.setFaultage(false);
        sdvExerciseSettingFrequencyBeat.setMaximum(100);
        sdvExerciseSettingFrequencyBeat.setBitMapLocation(SharePreferenceUtil.getInt("exerciseFrequencyBeatValue", 170) - 100);
        sdvExerciseSettingFrequencyBeat.setOnSlideListener(new ScaleplateDragView.OnSlideListener() {
            @Override
            public String getValue(int beanSource) {
                return String.valueOf(beanSource + 120);
            }

            @Override
            public void cancel(int beanSource) {
                SharePreferenceUtil.putInt("exerciseFrequencyBeatValue", beanSource + 120);
            }
        });
        sdvExerciseSettingFrequencyBeat.setUnit(getString(R.string.exercise_next_minute));
        sdvExerciseSettingFrequencyBeat.notifyDataSetChanged();

        int maxHr;
        BeanGetUser bean = CacheManager.getUserInfo();
        if (null != bean) {
            maxHr = 220 - DateUtil.getAge(bean.getBirthDate());
        } else {
            maxHr = 160;
        }
        //超高心率值开关
        svItemExerciseSettingUltrahighRemind.setChecked(SharePreferenceUtil.getBoolean("exerciseUltrahighRemind", true));
        sdvItemExerciseSettingUltrahighRemind.setClose(SharePreferenceUtil.getBoolean("exerciseUltrahighRemind", true));
        svItemExerciseSettingUltrahighRemind.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SharePreferenceUtil.putBoolean("exerciseUltrahighRemind", isChecked);
                sdvItemExerciseSettingUltrahighRemind.setClose(isChecked);
                sdvItemExerciseSettingUltrahighRemind.notifyDataSetChanged();
            }
        });
        //超高心率值
        sdvItemExerciseSettingUltrahighRemind.setFaultage(false);
        sdvItemExerciseSettingUltrahighRemind.setMaximum(maxHr / 2);
        // With no stored value the limit defaults to 90% of maxHr, cut to an int: with no user,
        // maxHr 160 gives 144, which is position 64 after subtracting the offset 80.
        sdvItemExerciseSettingUltrahighRemind.setBitMapLocation(SharePreferenceUtil.getInt("exerciseUltrahighRemindValue", (int) (maxHr * 0.9F)) - (maxHr / 2));
        sdvItemExerciseSettingUltrahighRemind.setOnSlideListener(new ScaleplateDragView.OnSlideListener() {
            @Override
            public String getValue(int beanSource) {
                return String.valueOf(beanSource + (maxHr / 2));
            }

            @Override
            public void cancel(int beanSource) {
                SharePreferenceUtil.putInt("exerciseUltrahighRemindValue", beanSource + (maxHr / 2));
            }
        });
        sdvItemExerciseSettingUltrahighRemind.setUnit(getString(R.string.exercise_bpm));
        sdvItemExerciseSettingUltrahighRemind.notifyDataSetChanged();
    }

    /**
     * 分钟转换
     */
    private String minuteTransition(int minute) {
        // The argument is a count of seconds despite its name: 390 splits into 6 whole minutes and
        // 30 seconds and is shown as 6’30”, with the seconds passed through DateUtil.zeroize with
        // 10.
        int min = minute / 60;
        int seconds = minute % 60;
        return min + "’" + DateUtil.zeroize(seconds, 10) + "”";
    }

    @Override
    public void onNext(String requestCode, Object data) {
        // Only request code "100", the save sent by saveSetting, is handled. Storing the bean's
        // JSON makes the next comparison and the next initRecyclerView see the saved values; other
        // codes are ignored.
        switch (requestCode) {
            case "100":
                cancelLoadingFragment();
                SharePreferenceUtil.putString("exerciseGetSetting", ToolJson.toJson(beanGetSetting));
                finish();
                break;
        }
    }

    @Override
    public void onError(String requestCode, ResponseException e) {
        // On failure the cache keeps the old JSON while the bean keeps the edits. The activity
        // stays open, and the next back press finds a difference and sends the request again.
        cancelLoadingFragment();
        Toast.makeText(ExerciseSettingActivity.this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up through the window's decor view, so it has to follow
        // super.onCreate; the listeners and saveSetting depend on the fields it fills.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Because && short-circuits, saveSetting runs only when isValidClick returns
                // true. finish runs only if nothing needed saving.
                if (ButtonUtils.isValidClick(R.id.btn_back) && saveSetting()) {
                    finish();
                }
                break;
        }
    }

    private boolean saveSetting() {
        // Returns true when the bean's JSON equals the cached string, meaning nothing changed and
        // the caller may close. Otherwise it shows the loading view and sends request "100" with
        // the five flags as 1 or 0, followed by speed, pace and heart rate. It then returns false
        // so the caller stays open until onNext or onError.
        if (!ToolJson.toJson(beanGetSetting).equals(SharePreferenceUtil.getString("exerciseGetSetting", ""))) {
            showLoadingFragment();
            mPresenter.work("100", beanGetSetting.isRemindVoice() ? 1 : 0, beanGetSetting.isRemindLight() ? 1 : 0, beanGetSetting.isRemindSpeed() ? 1 : 0, beanGetSetting.isRemindPace() ? 1 : 0, beanGetSetting.isRemindHeartRate() ? 1 : 0, beanGetSetting.getSpeed(), beanGetSetting.getPace(), beanGetSetting.getHeartRate());
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the default handling only when nothing needed saving. While a save is
        // pending, super is skipped and false is returned, so this call does not close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监控返回键,实体按键监控
            if (saveSetting()) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
