package com.beltaNor.dress.project.module.controller.map;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.beltaNor.dress.project.R;

/**
 * 运动提示音: the prompt sound is loaded when the exercise tab opens, so the first prompt plays
 * without a loading delay.
 */
public class ExerciseSoundPool {

    private static ExerciseSoundPool instance;
    private final SoundPool soundPool;

    private ExerciseSoundPool(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
        soundPool.load(context.getApplicationContext(), R.raw.beep, 1);
    }

    public static synchronized ExerciseSoundPool getInstance(Context context) {
        if (instance == null) {
            instance = new ExerciseSoundPool(context);
        }
        return instance;
    }
}
