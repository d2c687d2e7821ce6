package com.beltaNor.dress.project.module.controller.activity.mine;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

/**
 * 开发者模式
 */
public class DeveloperModelActivity extends BaseActivity<BaseRequest> {

    boolean isCustom = false;
    @Override
    protected void initDataAndEvent() {
        initTitle("开发者模式");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the login layout. This class binds no fields from it.
        return R.layout.activity_login;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    public void onNext(String api, Object data) {

    }

    @Override
    public void onError(String api, ResponseException ex) {

    }
}
