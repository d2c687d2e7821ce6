/*
 * The last setup step: a fragment that shows a start button and opens the `/create_main` route
 * when it is tapped. It has no presenter, and its network callbacks and lifecycle hooks do
 * nothing.
 */
package com.beltaNor.dress.project.module.controller.fragment.equipment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class Equipment4Fragment extends BaseFragment {
    @BindView(R.id.tv_start)
    TextView tvStart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equipment4;
    }

    @Override
    public void onNext(String tag, Object obj) {

    }

    @Override
    public void onError(String tag, ResponseException e) {

    }

    @Override
    protected BaseRequest getPresenter() {
        // No request presenter, so nothing this fragment does produces `onNext` or `onError`
        // callbacks.
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }


    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        DefaultUriRequest request = new DefaultUriRequest(getContext(), "/create_main");
        request.start();
    }
}
