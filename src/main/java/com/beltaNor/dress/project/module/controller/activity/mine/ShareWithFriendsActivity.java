/*
 * Shows the invite screen and shares a fixed download link through the WXShare helper, in one of
 * two ways depending on which entry is tapped. The helper is created, registered and given
 * toast-based result callbacks on the first share tap, then reused. No presenter is used, so the
 * request callbacks are empty.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.thirdParty.wx.OnResponseListener;
import com.beltaNor.dress.project.tool.thirdParty.wx.WXShare;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;

/**
 * Description：邀请朋友界面
 */
public class ShareWithFriendsActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created lazily by initWxShare; null until the first share tap.
     */
    WXShare wxShare;
    String url = "http://download.example/";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_with_friends;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.share_with_friends));
    }

    @Nullable
    @Override
    protected BaseRequest getPresenter() {
        // No presenter: the screen sends no requests, which is why onNext and onError do nothing.
        return null;
    }

    @Override
    public void onNext(String requestCode, Object response) {

    }

    @Override
    public void onError(String requestCode, ResponseException e) {

    }
    @OnClick({R.id.btn_back, R.id.ll_code_circle_of_riends, R.id.ll_code_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;

            // The two entries differ only in the first boolean passed to shareUrl: false here,
            // true for ll_code_friends. When shareUrl returns false, the please_upgrade_we_chat
            // message is shown.
            case R.id.ll_code_circle_of_riends:
                if (ButtonUtils.isValidClick(R.id.ll_code_circle_of_riends)) {
                    initWxShare();
                    boolean shared = wxShare.shareUrl(false, ShareWithFriendsActivity.this,
                            url, getString(R.string.share_code_title), getString(R.string.share_code_context));
                    if (!shared) {
                        Toast.makeText(this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_code_friends:
                if (ButtonUtils.isValidClick(R.id.ll_code_friends)) {
                    initWxShare();
                    boolean shared = wxShare.shareUrl(true, ShareWithFriendsActivity.this,
                            url, getString(R.string.share_code_title), getString(R.string.share_code_context));
                    if (!shared) {
                        Toast.makeText(this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void initWxShare() {
        // The null check makes registration and listener setup happen once per activity instance,
        // however often the user shares.
        if (wxShare == null) {
            wxShare = new WXShare(ShareWithFriendsActivity.this);
            wxShare.register();
            wxShare.setListener(new OnResponseListener() {
                // Success and cancel show fixed messages; a failure shows the message the helper
                // supplies.
                @Override
                public void onSuccess() {
                    Toast.makeText(ShareWithFriendsActivity.this, getString(R.string.share_succeed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(ShareWithFriendsActivity.this, getString(R.string.share_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(ShareWithFriendsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
