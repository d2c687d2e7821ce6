/*
 * Offers three actions before a one-minute measurement: pick background music, open the
 * measurement history, or start measuring, each opened by router path. All three views share
 * onViewClicked, which ignores a click unless ButtonUtils.isValidClick accepts its id.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 一分钟测量前的说明页：选择背景音乐、查看历史记录，设备已连接时开始测量。
 */
public class StartMinuteMeasureActivity extends BaseActivity<BaseRequest> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_minute_measure;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        initTitle(getString(R.string.minute_measure_title));
        // Only ids in this array reach onViewClicked, so a new button needs its id added here and
        // a matching case below.
        for (int id : new int[]{R.id.tv_start_minute_measure_music, R.id.tv_start_minute_measure_history, R.id.tv_start_minute_measure_start}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
    }

    public void onViewClicked(View view) {
        if (!ButtonUtils.isValidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_start_minute_measure_music:
                new DefaultUriRequest(this, "/create_background_music").start();
                break;
            case R.id.tv_start_minute_measure_history:
                new DefaultUriRequest(this, "/create_minute_measure_list").start();
                break;
            // State 2 is the only connection state accepted. Any other value shows the
            // connect-module toast and stays on this screen.
            case R.id.tv_start_minute_measure_start:
                // The measurement needs the device connected and sending data.
                if (App.getApp().state == 2) {
                    new DefaultUriRequest(this, "/create_minute_measure").start();
                    // This screen closes once the measurement opens, so going back from the
                    // measurement does not return here.
                    finish();
                } else {
                    toastMessage(R.string.connect_module);
                }
                break;
        }
    }

    @Override
    public void onNext(String tag, Object data) {
    }

    @Override
    public void onError(String tag, ResponseException e) {
    }
}
