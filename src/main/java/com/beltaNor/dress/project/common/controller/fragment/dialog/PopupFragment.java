/*
 * Confirmation popup with no presenter and no setup work. Its button clicks go to onViewClicked,
 * which removes this fragment through the parent fragment manager, and it ignores the request
 * callbacks.
 */
package com.beltaNor.dress.project.common.controller.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

/**
 * 通用确认弹层：提示、内容与取消/确定两个按钮，任一按钮都会关闭弹层。
 */
public class PopupFragment extends BaseFragment<BaseRequest> {

    TextView tvHint;
    TextView tvContent;
    TextView tvCancel;
    TextView tvCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_popup;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter is made; BaseFragment checks for null before detaching one.
        return null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void onViewClicked(View view) {
        // The clicked view is not inspected, so cancel and confirm both just close the popup.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onNext(String tag, Object data) {
    }

    @Override
    public void onError(String tag, ResponseException e) {
    }
}
