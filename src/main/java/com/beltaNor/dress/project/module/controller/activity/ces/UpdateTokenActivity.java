/*
 * Screen for replacing the cached token and phone number. The update button expects the phone
 * number on the first line of the field and the token on the second; it saves both through
 * CacheManager and closes. The other button restores values stored under "lodToken" and
 * "lodPhone". If a key is absent, the current cached value is kept. An exception on either path
 * shows as a toast and leaves the screen open. Tapping the title bar closes it.
 */
package com.beltaNor.dress.project.module.controller.activity.ces;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;

public class UpdateTokenActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.et_update_token)
    EditText etUpdateToken;
    @BindView(R.id.bt_update_token)
    Button btUpdateToken;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void initDataAndEvent() {
        tvTitle.setText("修改token");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and click handlers through
        // UpdateTokenActivity_ViewBinding.
        ButterKnife.bind(UpdateTokenActivity.this);
    }


    @Override
    protected BaseRequest getPresenter() {
        // Returns no presenter; the network callbacks below are empty.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_token;
    }



    @OnClick({R.id.rl_title,  R.id.bt_update_token, R.id.bt_update_token_lod})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                finish();
                break;
            case R.id.bt_update_token:
                // Example: "phone\ntoken" splits into ["phone","token"], so split[0] is saved as
                // the phone number and split[1] as the token. Lines after the second are ignored.
                // With one line, split[1] throws before anything is saved, and the catch shows the
                // exception.
                String str = etUpdateToken.getText().toString().trim();
                try {
                    String[] split = str.split("\n");
                    CacheManager.saveToken(split[1]);
                    CacheManager.savePhoneNumber(split[0]);
                    finish();
                } catch (Exception e) {
                    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.bt_update_token_lod:
                try {


                    // Each read falls back to the current cached value, so a missing stored key
                    // leaves that value as it is.
                    CacheManager.saveToken(SharePreferenceUtil.getString("lodToken", CacheManager.getToken()));
                    CacheManager.savePhoneNumber(SharePreferenceUtil.getString("lodPhone", CacheManager.getPhoneNumber()));
                    finish();
                } catch (Exception e) {
                    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * 网络请求返回
     *
     * @param requestTag
     * @param data
     */
    @Override
    public void onNext(String requestTag, Object data) {

    }

    /**
     * 网络错误
     *
     * @param requestTag
     * @param e
     */
    @Override
    public void onError(String requestTag, ResponseException e) {

    }
}
