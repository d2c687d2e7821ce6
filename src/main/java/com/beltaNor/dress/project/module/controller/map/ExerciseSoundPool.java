package com.beltaNor.dress.project.module.controller.map;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.beltaNor.dress.project.R;

/**
 * 运动提示音: the prompt sounds are loaded when the exercise tab opens, so the first prompt plays
 * without a loading delay. beep is the cadence beat; the others are the reminders of a workout
 * (each whole kilometre, heart rate over the limit, pace slower than the set one).
 */
public class ExerciseSoundPool {

    private static final int[] SOUNDS = {R.raw.beep, R.raw.exercise_kilometre, R.raw.exercise_heart_rate_high, R.raw.exercise_pace_slow};
    private static ExerciseSoundPool instance;
    private final SoundPool soundPool;
    private final SparseIntArray soundIds = new SparseIntArray();

    private ExerciseSoundPool(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
        for (int raw : SOUNDS) {
            soundIds.put(raw, soundPool.load(context.getApplicationContext(), raw, 1));
        }
    }

    public static synchronized ExerciseSoundPool getInstance(Context context) {
        if (instance == null) {
            instance = new ExerciseSoundPool(context);
        }
        return instance;
    }

    /**
     * Plays one of the sounds above, given by its raw resource.
     */
    public void play(int raw) {
        soundPool.play(soundIds.get(raw), 1, 1, 1, 0, 1);
    }
}
