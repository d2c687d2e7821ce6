/*
 * Shows the app name with its version and opens either the terms of service or the privacy policy
 * in the web view screen, titled with the tapped label. A long press on the version text opens the
 * developer mode screen instead.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.url.UrlManager;
import com.beltaNor.dress.project.tool.appSetting.CommonUtils;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 关于我们：版本号、用户协议与隐私协议
 */
public class AboutUsActivity extends BaseActivity<BaseRequest> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        initTitle(getString(R.string.about_us));
        ((TextView) findViewById(R.id.tv_about_us_version)).setText(getString(R.string.app_name) + " V" + CommonUtils.getVersionName());
        findViewById(R.id.tv_about_us_terms).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_about_us_privacy).setOnClickListener(this::onViewClicked);
        // 长按版本号进入开发者模式
        findViewById(R.id.tv_about_us_version).setOnLongClickListener(v -> {
            new DefaultUriRequest(this, "/create_developer_model").start();
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        });
    }

    public void onViewClicked(View view) {
        // A click that ButtonUtils.isValidClick rejects opens nothing.
        if (!ButtonUtils.isValidClick(view.getId())) {
            return;
        }
        // Any id other than the terms view selects the privacy policy url.
        boolean terms = view.getId() == R.id.tv_about_us_terms;
        // The title extra is the tapped view's own text, so the page heading follows the label as
        // shown.
        new DefaultUriRequest(this, "/web_view_info")
                .putExtra("title", ((TextView) view).getText().toString())
                .putExtra("url", terms ? UrlManager.termsOfService : UrlManager.privacyPolicy)
                .start();
    }

    @Override
    public void onNext(String tag, Object data) {
    }

    @Override
    public void onError(String tag, ResponseException e) {
    }
}
