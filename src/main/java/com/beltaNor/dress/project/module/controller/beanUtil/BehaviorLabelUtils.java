package com.beltaNor.dress.project.module.controller.beanUtil;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.bean.BehaviorLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The behaviour labels a record can carry. Each label's tag type is its index (and its sort):
 * 0 exercise, 1 meal, 2 work, 3 rest, 4 coffee, 5 alcohol, 6 medicine, 7 other.
 */
public class BehaviorLabelUtils {

    private static final int[] IMAGES = {R.drawable.utils_behavior_exercise, R.drawable.utils_behavior_meal,
            R.drawable.utils_behavior_work, R.drawable.utils_behavior_rest, R.drawable.utils_behavior_coffee,
            R.drawable.utils_behavior_alcohol, R.drawable.utils_behavior_medicine, R.drawable.utils_behavior_other};
    private static final int[] COLORS = {R.color.utils_behavior_exercise, R.color.utils_behavior_meal,
            R.color.utils_behavior_work, R.color.utils_behavior_rest, R.color.utils_behavior_coffee,
            R.color.utils_behavior_alcohol, R.color.utils_behavior_medicine, R.color.utils_behavior_other};

    private final List<BehaviorLabel> labels = new ArrayList<>();

    public BehaviorLabelUtils() {
        String[] names = App.getApp().getResources().getStringArray(R.array.utils_behavior_names);
        for (int i = 0; i < names.length; i++) {
            BehaviorLabel label = new BehaviorLabel();
            label.setName(names[i]);
            label.setImg(IMAGES[i]);
            label.setImgNoBackground(IMAGES[i]);
            // Unselected labels all show the grey icon.
            label.setImgNo(R.drawable.utils_behavior_off);
            label.setDeepColor(COLORS[i]);
            label.setSort(i);
            labels.add(label);
        }
    }

    /**
     * The labels, indexed by tag type.
     */
    public List<BehaviorLabel> getMap() {
        return labels;
    }
}
