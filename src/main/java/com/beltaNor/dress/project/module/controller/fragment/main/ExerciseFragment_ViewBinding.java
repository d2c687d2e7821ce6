/*
 * Wires each view field of ExerciseFragment from the inflated layout and clears them on unbind.
 * Every lookup goes through Utils.findRequiredViewAsType, which throws with the quoted field
 * description if the id is missing or the view has another type, so the layout must contain all
 * seven ids. The field is assigned the view already cast to the given class.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.bar.status.ExerciseBarView;

public class ExerciseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null on unbind so a second call can be detected.
     */
    private ExerciseFragment target;

    public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
        this.target = target;

        target.fragmentExerciseValue1 = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_value1, "field 'fragmentExerciseValue1'", TextView.class);
        target.fragmentExerciseExerciseBar = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_exercise_bar, "field 'fragmentExerciseExerciseBar'", ExerciseBarView.class);
        target.fragmentExerciseVp = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_vp, "field 'fragmentExerciseVp'", ViewPager.class);
        target.fragmentExerciseValueUnit1 = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_value_unit1, "field 'fragmentExerciseValueUnit1'", TextView.class);
        target.fragmentExerciseValue2 = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_value2, "field 'fragmentExerciseValue2'", TextView.class);
        target.fragmentExerciseValueUnit2 = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_value_unit2, "field 'fragmentExerciseValueUnit2'", TextView.class);
        target.tvExerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_title, "field 'tvExerciseTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ExerciseFragment target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the check above; nulling the fields
        // then drops the fragment's references to the old views.
        this.target = null;

        target.fragmentExerciseValue1 = null;
        target.fragmentExerciseExerciseBar = null;
        target.fragmentExerciseVp = null;
        target.fragmentExerciseValueUnit1 = null;
        target.fragmentExerciseValue2 = null;
        target.fragmentExerciseValueUnit2 = null;
        target.tvExerciseTitle = null;
    }
}
