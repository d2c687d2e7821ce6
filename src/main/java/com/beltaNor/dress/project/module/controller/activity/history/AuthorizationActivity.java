/*
 * Confirms an authorization after a scan: it shows the other user's name and avatar from the
 * "beanAuth" JSON extra. Confirm sends the "identity" extra through RequestAuth, and any
 * successful reply closes the screen with a notice.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.auth.RequestAuth;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;

/**
 * 扫码后的授权确认：显示对方头像与昵称，确认后提交授权（extras "identity"、"beanAuth"）。
 */
public class AuthorizationActivity extends BaseActivity<RequestAuth> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization;
    }

    @Override
    protected RequestAuth getPresenter() {
        // The presenter returned here is what mPresenter holds when confirm is tapped.
        return new RequestAuth(this);
    }

    @Override
    protected void initDataAndEvent() {
        initTitle(getString(R.string.report_authorization));
        // When the extra yields no bean, the name and avatar are left as the layout draws them.
        BeanShareList.RowsBean beanAuth = ToolJson.toBean(getIntent().getStringExtra("beanAuth"), BeanShareList.RowsBean.class);
        if (beanAuth != null) {
            ((TextView) findViewById(R.id.tv_authorization_name)).setText(beanAuth.getName());
            // Sex 2 uses the woman icon and any other value the man icon, both as placeholder and
            // fallback.
            int icon = beanAuth.getSex() == 2 ? R.mipmap.icon_woman : R.mipmap.icon_man;
            Glide.with(this).load(beanAuth.getHeadImageUrl()).placeholder(icon).error(icon).into((ImageView) findViewById(R.id.iv_authorization_head));
        }
        findViewById(R.id.tv_authorization_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_authorization_confirm).setOnClickListener(v -> {
            // ButtonUtils.isValidClick drops quick repeat taps, so one tap sends one request.
            if (ButtonUtils.isValidClick(R.id.tv_authorization_confirm)) {
                showLoadingFragment();
                // The loading view stays up until onNext or onError cancels it.
                mPresenter.work("100", getIntent().getStringExtra("identity"));
            }
        });
    }

    @Override
    public void onNext(String tag, Object data) {
        cancelLoadingFragment();
        toastMessage(R.string.share_succeed);
        finish();
    }

    @Override
    public void onError(String tag, ResponseException e) {
        cancelLoadingFragment();
        toastMessage(e.getErrorMessage());
    }
}
