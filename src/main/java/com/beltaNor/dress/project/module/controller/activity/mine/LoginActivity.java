/*
 * Serves as the entry and login screen. A saved is_login flag skips straight to the main screen;
 * otherwise a trimmed phone number is sent to the verify-code request. On success the same number
 * goes to the code entry screen under ConstConfig.phone, and on failure the server's message is
 * shown as a toast.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.widget.EditText;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.constant.ConstConfig;
import com.beltaNor.dress.project.module.business.item.sendVerify.RequestSendVerify;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 启动页 / 登录：已登录（is_login）直接进入首页；否则输入手机号，发送验证码后进入验证码页。
 */
public class LoginActivity extends BaseActivity<RequestSendVerify> {

    private EditText etLoginPhone;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected RequestSendVerify getPresenter() {
        return new RequestSendVerify(this);
    }

    @Override
    protected void initDataAndEvent() {
        if (SharePreferenceUtil.getBoolean("is_login", false)) {
            new DefaultUriRequest(this, "/create_main").start();
            finish();
            // Returning here skips the login views entirely, since this activity is already
            // finishing.
            return;
        }
        etLoginPhone = findViewById(R.id.et_login_phone);
        findViewById(R.id.bt_login).setOnClickListener(v -> {
            if (!ButtonUtils.isValidClick(R.id.bt_login)) {
                return;
            }
            // Stored in a field because onNext needs it to pass the number on.
            phone = etLoginPhone.getText().toString().trim();
            // An entry of only spaces trims to empty and is rejected the same way.
            if (phone.isEmpty()) {
                toastMessage(R.string.login_phone_error);
                return;
            }
            showLoadingFragment();
            // type 1 as GetPhoneCodeActivity uses when it resends the code
            mPresenter.work("100", phone, 1);
        });
    }

    @Override
    public void onNext(String tag, Object data) {
        cancelLoadingFragment();
        // This screen stays open under the code screen, so going back returns to it.
        new DefaultUriRequest(this, "/create_get_code").putExtra(ConstConfig.phone, phone).start();
    }

    @Override
    public void onError(String tag, ResponseException e) {
        cancelLoadingFragment();
        toastMessage(e.getErrorMessage());
    }
}
