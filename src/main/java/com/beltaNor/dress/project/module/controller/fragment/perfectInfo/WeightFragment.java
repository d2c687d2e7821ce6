/*
 * Shows a ruler-style scale for picking a weight in kilograms, starting from the value in the
 * arguments, with an optional step hint. The host reads the choice back through getWeight, once
 * initEventAndData has set up the scale.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.control.ruler.BodyWeightScaleTableView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

/**
 * 输入体重
 *
 */
public class WeightFragment extends BaseFragment {


    @BindView(R.id.bwsv_weight)
    BodyWeightScaleTableView bwsvWeight;
    @BindView(R.id.tv_STEP_3)
    TextView tvSTEP3;
    private int weight;
    private int type = 0;//为0时显示步骤提示，其他值隐藏
    public WeightFragment() {
    }

    /**
     * weight is in whole kilograms. A type of 0 shows the step hint and any other value hides it.
     * Both are kept in the arguments too, so a fragment the system re-creates has them back.
     */
    public WeightFragment(int weight, int type) {
        this.weight = weight;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("weight", weight);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weight;
    }


    @Override
    protected void initEventAndData() {
        // The arguments are read first, because the hint and the starting value depend on them. A
        // missing key yields 0.
        weight = getArguments().getInt("weight");
        type = getArguments().getInt("type");
        if (type == 0) {
            tvSTEP3.setVisibility(View.VISIBLE);
        } else {
            tvSTEP3.setVisibility(View.GONE);
        }
        // The scale counts in hundredths. setBodyWeight receives the weight times 100, so 65 kg
        // starts the scale at 6500, and the range 2000 to 20000 covers 20 to 200 kg.
        bwsvWeight.setMinWeight(2000);
        bwsvWeight.setMaxWeight(20000);
        bwsvWeight.setBodyWeight(weight * 100);
        bwsvWeight.setBizhong(10);
        bwsvWeight.setUnits("kg");

    }

    public double getWeight() {
        // Reads the scale's current position, so it follows the user's scrolling without needing a
        // listener.
        return bwsvWeight.getTheCurrentWeight();
    }


    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    public void onNext(String method, Object o) {

    }

    @Override
    public void onError(String errorMsg, ResponseException ex) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }


}
