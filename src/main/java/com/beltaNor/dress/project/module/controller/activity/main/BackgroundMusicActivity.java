/*
 * Shows the bundled background tracks in a three-column grid. Tapping a track plays it through a
 * single MediaPlayer and saves it as JSON in shared preferences, so the next opening marks it as
 * selected. initDate fills the list and adapter, restores the saved choice through getData, and
 * only then attaches the adapter to the grid. The player is released whenever the screen pauses or
 * stops. Closing by slide, back or the pull-up area applies the same slide-out transition.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getMinuteReport.RequestGetHistoryMinuteReport;
import com.beltaNor.dress.project.module.controller.adapter.BackgroundMusicAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.bean.BeanBackgroundMusic;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.recyclerView.RecordRecyclerView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackgroundMusicActivity extends BaseActivity<RequestGetHistoryMinuteReport>  {

    @BindView(R.id.background_music)
    RecordRecyclerView backgroundMusic;
    @BindView(R.id.tv_background_music_more)
    TextView tvBackgroundMusicMore;


    /**
     * Backs the adapter; list order sets the positions used by the click handler and by getData.
     */
    private List<BeanBackgroundMusic> beanBackgroundMusicList = new ArrayList<>();
    BackgroundMusicAdapter backgroundMusicAdapter;
    /**
     * At most one player exists at a time; it is null before the first tap and after every
     * release.
     */
    private MediaPlayer mMediaPlayer;
    private int progress = 1;
    private Handler handler = new Handler();
    private Map<String, BackgroundMusicAdapter.ViewHolder> viewHolderHashMap = new HashMap<>();
    private Map<String, Thread> threadHashMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_background_music;
    }


    private void startThread(int pos) {
    }

    @Override
    protected void initDataAndEvent() {
        initDate();
        // Status-bar colouring is applied only on API 21 and above, with dark theme off for the
        // black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black));
            StatusBarUtil.setStatusBarDarkTheme(this, false);
        }
    }

    private void initDate() {

        // The tracks shipped with the app (type 0, url = raw resource id).
        int[] tracks = {R.raw.music_rain, R.raw.music_waves};
        // The names array must have at least as many entries as tracks, or names[i] throws an
        // index error.
        String[] names = getResources().getStringArray(R.array.jobs13_music_names);
        for (int i = 0; i < tracks.length; i++) {
            BeanBackgroundMusic music = new BeanBackgroundMusic();
            music.setName(names[i]);
            // The raw resource id is stored as a decimal string and parsed back with
            // Integer.valueOf when the item is tapped.
            music.setUrl(String.valueOf(tracks[i]));
            beanBackgroundMusicList.add(music);
        }
        backgroundMusicAdapter = new BackgroundMusicAdapter(BackgroundMusicActivity.this, beanBackgroundMusicList);
        backgroundMusicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object view, int pos) {
                // Nothing happens unless ButtonUtils.isValidClick accepts the tap.
                if (ButtonUtils.isValidClick()) {
                    ((BackgroundMusicAdapter.ViewHolder)view).irpvBackgroundMusic.getRingProgress().setMax(1000);
                    BeanBackgroundMusic beanBackgroundMusic = beanBackgroundMusicList.get(pos);
                    // The previous track is stopped and released before a new one is created, so
                    // taps never stack players.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                    }
                    if (beanBackgroundMusic.getType() == 0) {
                        // MediaPlayer.create returns null when the resource cannot be prepared,
                        // hence the check before start.
                        mMediaPlayer = MediaPlayer.create(BackgroundMusicActivity.this, Integer.valueOf(beanBackgroundMusic.getUrl()));
                    } else {
                        mMediaPlayer = MediaPlayer.create(BackgroundMusicActivity.this, Integer.valueOf(beanBackgroundMusic.getUrl()));
                    }
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                    // The tapped item is saved whether or not playback started, overwriting any
                    // earlier choice.
                    SharePreferenceUtil.putString("background_music", ToolJson.toJson(beanBackgroundMusic));
                }
            }
        });


        backgroundMusic.setOnSlideFinishListener(new RecordRecyclerView.OnSlideFinishListener() {
            @Override
            public void onSlideFinish() {
                finish();
                // overridePendingTransition is called right after finish so the slide-out
                // animation replaces the default exit.
                backTransition();
            }
        });

        // Runs before setAdapter, so the restored selection is in place for the first bind.
        getData();

        // Three columns: the two bundled tracks share one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        backgroundMusic.setLayoutManager(gridLayoutManager);
        backgroundMusic.setAdapter(backgroundMusicAdapter);

    }

        private void getData() {

            String strMusic = SharePreferenceUtil.getString("background_music", "");
            // An empty string means nothing was saved yet, and the adapter keeps its default
            // selection.
            if (strMusic.equals("")){
                return;
            }
            // Malformed JSON or a saved item without a name is swallowed here, leaving the default
            // selection.
            try {
                BeanBackgroundMusic beanBackgroundMusic = ToolJson.toBean(strMusic, BeanBackgroundMusic.class);
                String currentName = beanBackgroundMusic.getName();
                // Falls back to position 1 when the saved music is not in the list
                int count = 1;
                for (int i = 0; i < beanBackgroundMusicList.size(); i++) {
                    // Matching is by name, not url; a saved name equal to names[0] gives count 0,
                    // and one equal to names[1] gives 1.
                    if (currentName.equals(beanBackgroundMusicList.get(i).getName())){
                        count=i;
                        break;
                    }
                }
                backgroundMusicAdapter.setPitchOn(count);
            } catch (Exception e) {

            }
}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backTransition();
    }

    public void backTransition() {
        overridePendingTransition(R.anim.start_minute_measure_slide_right_out, R.anim.background_music_slide_right_out);
    }

    /**
     * After onPause the player is already null, so this guard skips a second release.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Music stops as soon as the screen leaves the foreground, not only when it is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The pull-up area closes the screen with the slide-out animation, gated by
     * ButtonUtils.isValidClick for this id.
     */
    @OnClick({R.id.rl_background_music_pull_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_background_music_pull_up:
                if (!ButtonUtils.isValidClick(R.id.rl_background_music_pull_up)) {
                    break;
                } else {
                    finish();
                    backTransition();
                    break;
                }
        }
    }

    /**
     * No presenter is supplied, and the onNext and onError callbacks below do nothing.
     */
    @Override
    protected RequestGetHistoryMinuteReport getPresenter() {
        return null;
    }

    @Override
    public void onNext(String msgKey, Object data) {

    }

    @Override
    public void onError(String msgKey, ResponseException exception) {
    }
}
