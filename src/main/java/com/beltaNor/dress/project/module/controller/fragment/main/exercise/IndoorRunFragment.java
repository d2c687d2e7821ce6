/*
 * Shows the fragment_indoor_run layout through BaseFragment with no presenter; every hook the base
 * class requires, for data, replies, errors and visibility changes, is left empty.
 */
package com.beltaNor.dress.project.module.controller.fragment.main.exercise;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

public class IndoorRunFragment extends BaseFragment<BaseRequest> {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indoor_run;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onNext(String id, Object Obj) {

    }

    @Override
    public void onError(String id, ResponseException error) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
