/*
 * Confirms a login by SMS code for the number passed in the "phone" extra. Completing the
 * PhoneCode input sends the code through RequestCheckLogin under flag "400". On success the token
 * and phone are stored, and then either the profile is fetched under "500" and the app moves to
 * the main route, or the user is sent to the sex-selection route. A TimeCounter runs a 60-second
 * countdown on downTime, and tapping it requests a new code under "200" and restarts the count.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.checkLogin.BeanCheckLogin;
import com.beltaNor.dress.project.module.business.item.checkLogin.RequestCheckLogin;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.getUser.RequestGetUser;
import com.beltaNor.dress.project.module.business.item.sendVerify.RequestSendVerify;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.verification.PhoneCode;
import com.beltaNor.dress.project.tool.control.verification.TimeCounter;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

/**
 * description 获取手机验证码
 */

public class GetPhoneCodeActivity extends BaseActivity<RequestSendVerify> {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.down_time)
    TextView downTime;
    @BindView(R.id.phone_code)
    PhoneCode phoneCode;

    private TimeCounter mTimeCounter;

    /**
     * Read once in init, then used for the displayed text, the login check and every resend.
     */
    private String phone;
    /**
     * The last code entered in PhoneCode, sent with the login check.
     */
    String vertify = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_phone_code;
    }

    @Override
    protected RequestSendVerify getPresenter() {
        return new RequestSendVerify(this);
    }

    @Override
    protected void initDataAndEvent() {
        init();
    }

    private void init() {
        phone = getIntent().getStringExtra("phone");
        // Both branches prefix the number with (+86); they differ only in whether a line break
        // separates it from the label.
        if (LocaleUtils.getLanguage()) {
            tvPhone.setText(getString(R.string.verification_send_to) + "(+86) " + phone);
        } else {
            tvPhone.setText(getString(R.string.verification_send_to) + "\n" + "(+86) " + phone);
        }

        // 60 000 ms counted in 1 000 ms steps gives 60 ticks on downTime.
        mTimeCounter = new TimeCounter(this, 60000L, 1000L, downTime, R.string.btn_re_send_code);
        mTimeCounter.start();
        downTime.setTextColor(getResources().getColor(R.color.color_8c919b));

        phoneCode.setColor_default(getResources().getColor(R.color.color_44979797));
        phoneCode.setColor_focus(getResources().getColor(R.color.theme_color));

        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // Every completed entry sends a login check. If it fails, onError clears the input
                // so the code can be typed again.
                vertify = code;
                showLoadingFragment();
                new RequestCheckLogin(GetPhoneCodeActivity.this).work("400", phone, vertify, 1);
            }

            @Override
            public void onInput() {
            }
        });

    }

    @OnClick({R.id.down_time, R.id.rl_get_phone_code_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_get_phone_code_delete:
                if (ButtonUtils.isValidClick(R.id.rl_get_phone_code_delete)) {
                    finish();
                }
                break;
            case R.id.down_time:
                if (ButtonUtils.isValidClick(R.id.down_time)) {
                    // Each resend builds a new counter, stores it in mTimeCounter and sends flag
                    // "200"; that answer only shows a success toast.
                    mTimeCounter = new TimeCounter(GetPhoneCodeActivity.this, 60000L, 1000L, downTime, R.string.btn_re_send_code);
                    new RequestSendVerify(GetPhoneCodeActivity.this).work("200", phone, 1);
                    mTimeCounter.start();
                    downTime.setTextColor(getResources().getColor(R.color.color_8c919b));
                }
                break;
        }
    }

    /**
     * Cancels the counter held in mTimeCounter before the activity is torn down. The field is null
     * only if init never ran.
     */
    @Override
    protected void onDestroy() {
        if (mTimeCounter != null) {
            mTimeCounter.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNext(String methodFlag, Object object) {
        switch (methodFlag) {
            case "200":
                toastMessage(getString(R.string.get_success));
                break;
            case "400":
                //保存token和电话号码（登录状态）
                BeanCheckLogin beanCheckLogin = (BeanCheckLogin) object;
                // Login state is saved twice, through CacheManager and under the "lodToken" and
                // "lodPhone" preference keys.
                CacheManager.saveToken(beanCheckLogin.getToken());
                CacheManager.savePhoneNumber(beanCheckLogin.getPhoneNumber());

                SharePreferenceUtil.putString("lodToken", beanCheckLogin.getToken());
                SharePreferenceUtil.putString("lodPhone", beanCheckLogin.getPhoneNumber());
                // isHasInfo picks the path. With a profile, the loader stays up while the profile
                // is fetched. Without one, the loader is dropped and the sex-selection route
                // starts, and this screen is left open.
                if (beanCheckLogin.isHasInfo()) {
                    new RequestGetUser(GetPhoneCodeActivity.this).work("500");
                } else {
                    cancelLoadingFragment();
                    new DefaultUriRequest(this, "/create_sex_selection").start();
                }
                break;
            case "500":
                cancelLoadingFragment();

                BeanGetUser beanInfoList = (BeanGetUser) object;
                CacheManager.saveUserInfo(beanInfoList);
                SharePreferenceUtil.putBoolean("is_login", true);
                App.getApp().saveLoginInfo(beanInfoList);
                new DefaultUriRequest(GetPhoneCodeActivity.this, "/create_main").start();
                // After the main route starts, every tracked activity that is not a MainActivity
                // is finished, this one included.
                List<Activity> activityList = App.getApp().getActivities();
                for (int i = 0; i < activityList.size(); i++) {
                    if (!(activityList.get(i) instanceof MainActivity)) {
                        activityList.get(i).finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String methodFlag, ResponseException responseException) {
        // Flags "300" and "400" also clear the PhoneCode input, and "500" only shows a toast. Any
        // other flag, including a failed resend under "200", shows nothing.
        switch (methodFlag) {
            case "300":
            case "400":
                cancelLoadingFragment();
                phoneCode.clear();
                Toast toast = Toast.makeText(GetPhoneCodeActivity.this, responseException.getErrorMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case "500":
                cancelLoadingFragment();
                Toast toast1 = Toast.makeText(GetPhoneCodeActivity.this, responseException.getErrorMessage(), Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.CENTER, 0, 0);
                toast1.show();
                break;
            default:
                break;
        }
    }
}
