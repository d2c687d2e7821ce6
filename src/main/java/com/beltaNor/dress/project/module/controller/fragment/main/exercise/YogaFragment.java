/*
 * Yoga exercise screen that gives BaseFragment only its layout resource; event setup, visibility
 * changes and request callbacks are left empty, and getPresenter returns null instead of a
 * presenter.
 */
package com.beltaNor.dress.project.module.controller.fragment.main.exercise;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

/**
 * 瑜伽
 */
public class YogaFragment extends BaseFragment<BaseRequest> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yoga;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onNext(String tag, Object object) {

    }

    @Override
    public void onError(String tag, ResponseException e) {

    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }
}
