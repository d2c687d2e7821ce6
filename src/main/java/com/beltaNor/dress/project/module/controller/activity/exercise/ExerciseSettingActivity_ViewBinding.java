/*
 * Connects ExerciseSettingActivity's @BindView fields and its back-button click handler to the
 * views of a layout. The constructor looks each view up by id in the source view and fails with a
 * message naming the field if one is missing. It also attaches a click listener to the back button
 * that forwards to onViewClicked. unbind clears every field and that listener, and may run only
 * once per binding.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateDragView;

public class ExerciseSettingActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fields; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private ExerciseSettingActivity target;

    /**
     * Holds the back button so unbind can remove the click listener set on it.
     */
    private View view7f0a006f;

    public ExerciseSettingActivity_ViewBinding(ExerciseSettingActivity target) {
        // With no source view given, lookups go through the activity window's decor view, which
        // contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ExerciseSettingActivity_ViewBinding(final ExerciseSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back button is found once as a plain View and then cast, because the same view is
        // both stored in btnBack and given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        view7f0a006f = view;
        // DebouncingOnClickListener filters rapid repeated clicks. doClick forwards the clicked
        // view to onViewClicked, whose switch selects on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", ImageView.class);
        target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.svExerciseSettingVoiceBroadcast = Utils.findRequiredViewAsType(source, R.id.sv_exercise_setting_voice_broadcast, "field 'svExerciseSettingVoiceBroadcast'", SwitchView.class);
        target.svExerciseSettingWakey = Utils.findRequiredViewAsType(source, R.id.sv_exercise_setting_wakey, "field 'svExerciseSettingWakey'", SwitchView.class);
        target.svExerciseSettingSpeedRemind = Utils.findRequiredViewAsType(source, R.id.sv_exercise_setting_speed_remind, "field 'svExerciseSettingSpeedRemind'", SwitchView.class);
        target.sdvExerciseSettingSpeedRemind = Utils.findRequiredViewAsType(source, R.id.sdv_exercise_setting_speed_remind, "field 'sdvExerciseSettingSpeedRemind'", ScaleplateDragView.class);
        target.svExerciseSettingFrequencyBeat = Utils.findRequiredViewAsType(source, R.id.sv_exercise_setting_frequency_beat, "field 'svExerciseSettingFrequencyBeat'", SwitchView.class);
        target.sdvExerciseSettingFrequencyBeat = Utils.findRequiredViewAsType(source, R.id.sdv_exercise_setting_frequency_beat, "field 'sdvExerciseSettingFrequencyBeat'", ScaleplateDragView.class);
        target.svItemExerciseSettingUltrahighRemind = Utils.findRequiredViewAsType(source, R.id.sv_item_exercise_setting_ultrahigh_remind, "field 'svItemExerciseSettingUltrahighRemind'", SwitchView.class);
        target.sdvItemExerciseSettingUltrahighRemind = Utils.findRequiredViewAsType(source, R.id.sdv_item_exercise_setting_ultrahigh_remind, "field 'sdvItemExerciseSettingUltrahighRemind'", ScaleplateDragView.class);
    }

    @Override
    public void unbind() {
        ExerciseSettingActivity target = this.target;
        // Copying target to a local and nulling the field first makes a second call throw instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnBack = null;
        target.btnTitleRight = null;
        target.tvRightBtn = null;
        target.rlTitle = null;
        target.svExerciseSettingVoiceBroadcast = null;
        target.svExerciseSettingWakey = null;
        target.svExerciseSettingSpeedRemind = null;
        target.sdvExerciseSettingSpeedRemind = null;
        target.svExerciseSettingFrequencyBeat = null;
        target.sdvExerciseSettingFrequencyBeat = null;
        target.svItemExerciseSettingUltrahighRemind = null;
        target.sdvItemExerciseSettingUltrahighRemind = null;

        // Removing the listener drops the anonymous listener that holds a reference to target.
        view7f0a006f.setOnClickListener(null);
        view7f0a006f = null;
    }
}
