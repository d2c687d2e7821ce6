/*
 * Shows a ruler-style scale for picking a height in centimetres, starting from the value in the
 * arguments, with an optional step hint. The host reads the choice back through getHeight, after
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
 * 输入身高
 *
 */
public class HeightFragment extends BaseFragment {


    @BindView(R.id.bwsv_height)
    BodyWeightScaleTableView bwsvHeight;
    @BindView(R.id.tv_STEP_4)
    TextView tvSTEP4;
    private int height;
    private int type = 0;//为0时显示步骤提示，其他值隐藏

    public HeightFragment() {
    }

    /**
     * height is in whole centimetres. A type of 0 shows the step hint and any other value hides
     * it. Both are kept in the arguments too, so a fragment the system re-creates has them back.
     */
    public HeightFragment(int height, int type) {
        this.height = height;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("height", height);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_height;
    }

    @Override
    protected void initEventAndData() {
        // Read before the scale is set up, because the starting value and the hint depend on them.
        // Both default to 0 when the key is missing.
        height = getArguments().getInt("height");
        type = getArguments().getInt("type");
        if (type == 0) {
            tvSTEP4.setVisibility(View.VISIBLE);
        } else {
            tvSTEP4.setVisibility(View.GONE);
        }
        // The scale counts in hundredths. setBodyWeight receives the height times 100, so 170 cm
        // starts the scale at 17000, and the range 4000 to 30000 covers 40 to 300 cm.
        bwsvHeight.setMinWeight(4000);
        bwsvHeight.setMaxWeight(30000);
        bwsvHeight.setBizhong(10);
        bwsvHeight.setBodyWeight(height * 100);
        bwsvHeight.setUnits("cm");

    }

    public double getHeight() {
        // Reads the scale's current position, so it follows the user's scrolling without needing a
        // listener.
        return bwsvHeight.getTheCurrentWeight();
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
