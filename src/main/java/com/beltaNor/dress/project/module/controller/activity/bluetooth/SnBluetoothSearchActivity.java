/*
 * Screen where the user types a serial before binding a device. A text watcher shows the clear
 * icon only while the trimmed input is non-empty. A layout listener hides the title while the soft
 * keyboard is up. The start button accepts a trimmed length of 10, 11 or 12, stores it in snMac
 * and opens the /create_equipment route with it. Any other length switches to the error look
 * through error(true). onNext and onError do nothing here.
 */
package com.beltaNor.dress.project.module.controller.activity.bluetooth;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class SnBluetoothSearchActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.v_bubble)
    View vBubble;
    @BindView(R.id.et_please_input)
    EditText etPleaseInput;
    @BindView(R.id.tv_sn_the_format_is_wrong)
    TextView tvSnTheFormatIsWrong;
    @BindView(R.id.tv_start_binding)
    TextView tvStartBinding;
    @BindView(R.id.tv_please_title)
    TextView tvPleaseTitle;


    /**
     * Written only after the length check passes, and sent as the "snMac" extra.
     */
    private String snMac = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseRequest getPresenter() {
        return new BaseRequest(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sn_bluetooth_search;
    }

    @Override
    protected void initDataAndEvent() {
        // Start in the neutral look: no clear icon, the color_e5e5e5 bubble and no format message.
        ivClose.setVisibility(View.GONE);
        vBubble.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
        tvSnTheFormatIsWrong.setVisibility(View.GONE);
        ivClose.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_elect_close_landscape));

        etPleaseInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable etPleaseInputData) {//输入以后走操作
                // The text is trimmed first, so input of only spaces counts as empty and keeps the
                // clear icon hidden.
                if (etPleaseInput.getText().toString().trim().equals("")) {//输入框内容为空的时候
                    ivClose.setVisibility(View.GONE);
                } else {
                    //输入框内容不为空的时候
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        etPleaseInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                // This runs on every layout pass. The keyboard state is inferred by comparing the
                // bottom of the visible window frame with the root view height.
                Rect r = new Rect();
                //这里还有window的概念，在getWindow().getDecorView()区域内的可视区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();

                //计算出键盘的高度
                int heightDifference = screenHeight - r.bottom;
                Log.e("TAG", r.bottom + "#" + screenHeight);

                // 键盘高度超过屏幕高度的1/3时视为软键盘弹起
                boolean visible = heightDifference > screenHeight / 3;
                // Example: root height 1920 and visible bottom 1000 give a difference of 920,
                // which is more than 640, so the title hides. A bottom of 1800 gives 120, so the
                // title shows.
                if (visible) {
                    //监听到软键盘弹起
                    tvPleaseTitle.setVisibility(View.GONE);

                } else {
                    //监听到软件键盘关闭
                    tvPleaseTitle.setVisibility(View.VISIBLE);

                }


            }

        });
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

    @OnClick({R.id.et_please_input, R.id.iv_close, R.id.tv_start_binding, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the field restores the neutral look after a format error, but only when
            // ButtonUtils.isValidClick allows it for this id.
            case R.id.et_please_input:
                //点击到输入框


                if (ButtonUtils.isValidClick(R.id.et_please_input)) {


                    ivClose.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_elect_close_landscape));
                    error(false);
                }
                break;
            // Setting empty text fires afterTextChanged, which hides this clear icon again.
            case R.id.iv_close:
                //   清空输入框，
                etPleaseInput.setText("");
                break;
            case R.id.tv_start_binding:
                //开始绑定

                if (ButtonUtils.isValidClick(R.id.tv_start_binding)) {


                    String sn = etPleaseInput.getText().toString().trim();

                    // Only trimmed lengths of 10, 11 and 12 pass. For example, a 9-character entry
                    // shows the format message, while a 12-character entry continues to the route.
                    if (sn.length() != 10 && sn.length() != 12 && sn.length() != 11) {

                        tvSnTheFormatIsWrong.setText(getString(R.string.sn_the_format_is_wrong));
                        error(true);

                    } else {
                        snMac = sn;
                        snMac = sn;
                        // The serial goes to the /create_equipment page as the "snMac" extra.
                        // finish is not called, so this screen stays on the stack.
                        new DefaultUriRequest(this, "/create_equipment")
                                .putExtra("snMac", snMac)
                                .start();

                    }
                }
                break;

            // iv_delete has no field; it only closes the screen.
            case R.id.iv_delete:
                //取消
                if (ButtonUtils.isValidClick(R.id.iv_delete)) {


                    finish();
                }
                break;
        }
    }

    /**
     * When b is true, shows the error look: the _999999 close icon, the color_eb5640 bubble and
     * the format message. When b is false, restores the same neutral look that initDataAndEvent
     * sets at start.
     */
    private void error(boolean b) {
        if (b) {
            ivClose.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_elect_close_landscape_999999));
            vBubble.setBackgroundColor(getResources().getColor(R.color.color_eb5640));
            tvSnTheFormatIsWrong.setVisibility(View.VISIBLE);
        } else {
            ivClose.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_elect_close_landscape));
            vBubble.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            tvSnTheFormatIsWrong.setVisibility(View.GONE);

        }
    }


}
