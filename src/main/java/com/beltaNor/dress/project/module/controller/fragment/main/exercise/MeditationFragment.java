/*
 * Shows the meditation screen through BaseFragment with no presenter, using fields and a click
 * handler wired by ButterKnife annotations. setMeditationNumber updates the count text when the
 * text view is bound. The count row opens the meditation record route. The go button asks
 * MainActivity to enlarge the tapped view with mode 3.
 */
package com.beltaNor.dress.project.module.controller.fragment.main.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.tool.control.imageView.ShadowContainerView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MeditationFragment extends BaseFragment<BaseRequest> {


    @BindView(R.id.iv_meditation)
    ImageView ivMeditation;
    @BindView(R.id.ll_meditation_value)
    LinearLayout llMeditationValue;
    @BindView(R.id.rl_meditation_go)
    RelativeLayout rlMeditationGo;
    @BindView(R.id.scv_meditation_go)
    ShadowContainerView scvMeditationGo;
    @BindView(R.id.tv_meditation_number)
    TextView tvMeditationNumber;

    /**
     * Last count given to setMeditationNumber, 0 until then.
     */
    int meditationNumber = 0;

    /**
     * Before the views are bound, tvMeditationNumber is null, so only the field changes.
     */
    public void setMeditationNumber(int meditationNumber) {
        this.meditationNumber = meditationNumber;
        if (tvMeditationNumber != null) {
            // Builds prefix, number and suffix; for a count of 5 it shows meditation_has, then
            // "5", then meditation_has_2.
            tvMeditationNumber.setText(getString(R.string.meditation_has)+String.valueOf(meditationNumber)+ getString(R.string.meditation_has_2));

        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meditation;
    }


    @Override
    public void onNext(String id, Object Obj) {

    }

    @Override
    public void onError(String id, ResponseException error) {

    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }


    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }


    /**
     * ll_meditation_number has no bound field; it is wired only for this click handler.
     */
    @OnClick({R.id.ll_meditation_number, R.id.rl_meditation_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_meditation_number:
                new DefaultUriRequest(getContext(), "/create_meditation_record").start();
                break;
            case R.id.rl_meditation_go:
                ((MainActivity) getActivity()).enlarge(view,3);
                // Passes no_effect for both the enter and exit animations of the activity
                // transition.
                getActivity().overridePendingTransition(R.anim.no_effect, R.anim.no_effect);
                break;
        }
    }
}
