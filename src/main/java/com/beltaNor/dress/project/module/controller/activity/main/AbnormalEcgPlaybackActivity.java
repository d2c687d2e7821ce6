/*
 * Replays about a minute of ECG samples handed over by the previous screen, growing the drawn
 * strip on a 100 ms Handler tick. The tick Runnable advances shown at a rate set by walkingSpeed.
 * draw renders the first shown samples, stretched about their mean by amplitude, and prints the
 * elapsed time. The amplitude and speed buttons store their choice in SyConfig and redraw at once,
 * while play and pause only start or stop the tick, which onDestroy also clears.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getAbnMinuteDraw.BeanGetAbnMinuteDrawReport;
import com.beltaNor.dress.project.tool.control.combination.abnormalEcg.AbnormalEcgView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常心电回放：按所选振幅（10–80 mm/mV，相对 10 缩放波形）和走纸速度（25 mm/s 为实时，10 mm/s 放慢）逐步绘出该分钟的心电。
 * extras "title"、"time"、"drawReport"（BeanGetAbnMinuteDrawReport 的 JSON，约一分钟的采样）。
 * The chosen amplitude and speed are kept in SyConfig.
 */
public class AbnormalEcgPlaybackActivity extends BaseActivity<BaseRequest> {

    AbnormalEcgView pesvAbnormalEcgPlayback;
    TextView tvAbnormalEcgPlaybackAmplitudeTitleTime;
    TextView tvAbnormalEcgPlaybackAmplitudeDescribe;
    TextView tvAbnormalEcgPlaybackAmplitude10;
    TextView tvAbnormalEcgPlaybackAmplitude25;
    TextView tvAbnormalEcgPlaybackAmplitude40;
    TextView tvAbnormalEcgPlaybackAmplitude60;
    TextView tvAbnormalEcgPlaybackAmplitude80;
    TextView tvAbnormalEcgPlaybackAmplitudeTime;
    TextView tvAbnormalEcgPlaybackWalkingSpeed10;
    TextView tvAbnormalEcgPlaybackWalkingSpeed25;
    LinearLayout llPlayback;
    ImageView playbackPlay;
    TextView tvAbnormalEcgPlaybackWalkingSpeedValue;
    TextView tvAbnormalEcgPlaybackWalkingSpeedDescribe;
    TextView tvAbnormalEcgPlaybackAmplitudeValue;

    private static final int TICK = 100;
    private final Handler handler = new Handler();
    /**
     * Stays empty unless the drawReport extra carries samples, so the tick and draw must both cope
     * with size 0.
     */
    private List<Integer> data = new ArrayList<>();
    private int amplitude;
    private int walkingSpeed;
    /**
     * Samples drawn so far; the strip is about one minute long.
     */
    private float shown;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At 25 mm/s each tick adds size / 600 samples, so the strip fills in 60 s. At 10 mm/s
            // it adds size / 1500 and takes 150 s. With 15000 samples that is 25 or 10 samples per
            // tick, and Math.min stops shown at the end.
            shown = Math.min(data.size(), shown + data.size() / 60f * TICK / 1000f * walkingSpeed / 25f);
            draw();
            if (shown < data.size()) {
                handler.postDelayed(this, TICK);
            } else {
                // Resetting shown after the final draw keeps the full strip on screen while making
                // the next play start from the beginning.
                setPlaying(false);
                shown = 0;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_ecg_playback;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        tvAbnormalEcgPlaybackAmplitudeTitleTime.setText(getIntent().getStringExtra("title") + " " + getIntent().getStringExtra("time"));
        BeanGetAbnMinuteDrawReport drawReport = ToolJson.toBean(getIntent().getStringExtra("drawReport"), BeanGetAbnMinuteDrawReport.class);
        if (drawReport != null && drawReport.getAbnDrawValue() != null) {
            data = drawReport.getAbnDrawValue();
            pesvAbnormalEcgPlayback.setAbnStartNumber(drawReport.getAbnStartNumber());
            pesvAbnormalEcgPlayback.setAbnStopNumber(drawReport.getAbnStopNumber());
        }
        amplitude = toInt(SyConfig.getInstance().getAmplitude(), 10);
        walkingSpeed = toInt(SyConfig.getInstance().getWalking_speed(), 25);
        // Starting at the end shows the whole strip at once, and the first play then resets it to
        // 0.
        shown = data.size();
        setSettings();
    }

    private static int toInt(String value, int def) {
        // Any value not made only of digits falls back to the given default, 10 for amplitude or
        // 25 for speed.
        return value.matches("\\d+") ? Integer.parseInt(value) : def;
    }

    private void setSettings() {
        tvAbnormalEcgPlaybackAmplitudeValue.setText(amplitude + getString(R.string.amplitude_unit));
        tvAbnormalEcgPlaybackWalkingSpeedValue.setText(walkingSpeed + getString(R.string.walking_speed_unit));
        TextView[] amplitudes = {tvAbnormalEcgPlaybackAmplitude10, tvAbnormalEcgPlaybackAmplitude25, tvAbnormalEcgPlaybackAmplitude40, tvAbnormalEcgPlaybackAmplitude60, tvAbnormalEcgPlaybackAmplitude80};
        for (TextView textView : amplitudes) {
            // An amplitude button is marked by comparing its label text with the number, so each
            // label must be exactly the plain value, such as 25.
            mark(textView, textView.getText().toString().equals(String.valueOf(amplitude)));
        }
        mark(tvAbnormalEcgPlaybackWalkingSpeed10, walkingSpeed == 10);
        mark(tvAbnormalEcgPlaybackWalkingSpeed25, walkingSpeed == 25);
        draw();
    }

    private void mark(TextView textView, boolean chosen) {
        textView.setTextColor(getResources().getColor(chosen ? R.color.theme_color : R.color.color_8c919b));
    }

    /**
     * Draws the first shown samples, scaled about their mean by amplitude / 10.
     */
    private void draw() {
        int end = (int) shown;
        long sum = 0;
        for (int i = 0; i < end; i++) {
            sum += data.get(i);
        }
        // The mean covers only the drawn part, so it shifts as playback grows. With no samples it
        // is 0 and an empty list is drawn.
        float mean = end == 0 ? 0 : sum / (float) end;
        List<Integer> scaled = new ArrayList<>();
        for (int i = 0; i < end; i++) {
            // Each sample keeps its offset from the mean multiplied by amplitude / 10. With mean
            // 100 and amplitude 25, a sample of 120 becomes 100 + 20 × 2.5 = 150.
            scaled.add(Math.round(mean + (data.get(i) - mean) * amplitude / 10f));
        }
        pesvAbnormalEcgPlayback.setDate(scaled);
        // Elapsed seconds assume the whole list spans 60 s, so 7500 of 15000 samples gives 30,
        // shown as 00:30.
        int seconds = data.isEmpty() ? 0 : (int) (end * 60L / data.size());
        tvAbnormalEcgPlaybackAmplitudeTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    private void setPlaying(boolean play) {
        playing = play;
        playbackPlay.setImageResource(play ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing first keeps at most one tick queued, however often play is toggled.
        handler.removeCallbacks(tick);
        if (play) {
            if (shown >= data.size()) {
                shown = 0;
            }
            handler.post(tick);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_abnormal_ecg_playback_amplitude_finish:
                finish();
                break;
            case R.id.ll_playback:
            case R.id.playback_play:
                setPlaying(!playing);
                break;
            case R.id.tv_abnormal_ecg_playback_walking_speed_10:
            case R.id.tv_abnormal_ecg_playback_walking_speed_25:
                // The label text is parsed as the speed, so these two buttons must read 10 and 25.
                walkingSpeed = Integer.parseInt(((TextView) view).getText().toString());
                SyConfig.getInstance().setWalking_speed(String.valueOf(walkingSpeed));
                setSettings();
                break;
            default:
                // Every other clicked view is taken as an amplitude button whose label is its
                // number.
                amplitude = Integer.parseInt(((TextView) view).getText().toString());
                SyConfig.getInstance().setAmplitude(String.valueOf(amplitude));
                setSettings();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public void onNext(String tag, Object data) {
    }

    @Override
    public void onError(String tag, ResponseException e) {
    }
}
