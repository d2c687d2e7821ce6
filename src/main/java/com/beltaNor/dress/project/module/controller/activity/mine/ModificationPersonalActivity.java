/*
 * Edits one value of the cached user (birth date, weight or height), chosen by the "type" extra.
 * initDataAndEvent builds a pager holding one page: the fragment for that type, seeded from
 * CacheManager.getUserInfo(). Clicking next sends an update built from the cached user, with only
 * the edited value taken from the fragment. A successful response is saved back to the cache and
 * the activity finishes. An error keeps the screen open.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.updateUserInfo.RequestUpdateUserInfo;
import com.beltaNor.dress.project.module.controller.adapter.FragmentViewPagerAdapter;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.BirthdayFragment;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.HeightFragment;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.WeightFragment;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewPager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ModificationPersonalActivity extends BaseActivity<RequestUpdateUserInfo> {


    @BindView(R.id.vp_perfect_info)
    NoScrollViewPager vpPerfectInfo;
    @BindView(R.id.tv_perfect_info_next)
    TextView tvPerfectInfoNext;


    /**
     * Only the field matching type is created in initDataAndEvent; the other two stay null.
     */
    BirthdayFragment birthdayFragment;
    WeightFragment weightFragment;
    HeightFragment heightFragment;

    // 0: birthday, 1: weight, 2: height
    private int type = 0;
    /**
     * Holds one fragment when type is 0, 1 or 2; any other value leaves it empty and the pager has
     * no pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modification_personal;
    }

    @Override
    protected RequestUpdateUserInfo getPresenter() {
        return new RequestUpdateUserInfo(this);
    }

    @Override
    protected void initDataAndEvent() {
        // A missing extra gives 0, so the birthday editor is shown by default.
        type = getIntent().getIntExtra("type", 0);

        // Assumes a user is already cached; its current value seeds the editor.
        BeanGetUser beanGetUser = CacheManager.getUserInfo();
        switch (type) {
            case 0:
                birthdayFragment = new BirthdayFragment(beanGetUser.getBirthDate(), 1);
                fragments.add(birthdayFragment);
                break;
            case 1:
                weightFragment = new WeightFragment(beanGetUser.getWeight(), 1);
                fragments.add(weightFragment);
                break;
            case 2:
                heightFragment = new HeightFragment(beanGetUser.getHeight(), 1);
                fragments.add(heightFragment);
                break;
        }
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpPerfectInfo.setAdapter(adapter);
        vpPerfectInfo.setOffscreenPageLimit(0);
        vpPerfectInfo.setScroll(false);

    }

    /**
     * Closes the loading view and finishes for every tag, but only tag "100" writes its payload to
     * the cache.
     */
    @Override
    public void onNext(String tag, Object object) {
        cancelLoadingFragment();
        switch (tag) {
            case "100":
                BeanGetUser beanGetUser = (BeanGetUser) object;
                // Replaces the cached user with the server's copy, so later
                // CacheManager.getUserInfo() calls return the new value.
                CacheManager.saveUserInfo(beanGetUser);
                break;
        }
        finish();
    }

    @Override
    public void onError(String tag, ResponseException responseException) {
        // On error the loading view closes, the message is shown and the screen stays open.
        cancelLoadingFragment();
        toastMessage(responseException.getErrorMessage());
    }


    @OnClick(R.id.tv_perfect_info_next)
    public void onViewClicked(View view) {
        // The update is sent only when ButtonUtils.isValidClick() returns true.
        if (ButtonUtils.isValidClick()) {
            showLoadingFragment();
            // Read again at click time, so every unchanged field sent is the latest cached value.
            BeanGetUser beanGetUser = CacheManager.getUserInfo();

            switch (view.getId()) {
                case R.id.tv_perfect_info_next:
                    // work takes the tag, nickname, sex, birth date, user name, height, weight and
                    // head image URL, in that order; each case below changes just one of them.
                    switch (type) {
                        case 0:
                            // The pager's one page, fragments.get(0), is the fragment for type, so
                            // each case reads the fragment of that same type.
                            mPresenter.work("100", beanGetUser.getNickName(), beanGetUser.getSex(), DateUtil.getDateFormat(((BirthdayFragment) fragments.get(0)).getTime()), beanGetUser.getUserName(), beanGetUser.getHeight(), beanGetUser.getWeight(), beanGetUser.getHeadImgUrl());
                            break;
                        case 1:
                            // The (int) cast drops any fractional part, so a weight of 65.7 would
                            // be sent as 65.
                            mPresenter.work("100", beanGetUser.getNickName(), beanGetUser.getSex(), beanGetUser.getBirthDate(), beanGetUser.getUserName(), beanGetUser.getHeight(), (int) ((WeightFragment) fragments.get(0)).getWeight(), beanGetUser.getHeadImgUrl());
                            break;
                        case 2:
                            // Height is truncated the same way; 172.9 would be sent as 172.
                            mPresenter.work("100", beanGetUser.getNickName(), beanGetUser.getSex(), beanGetUser.getBirthDate(), beanGetUser.getUserName(), (int) ((HeightFragment) fragments.get(0)).getHeight(), beanGetUser.getWeight(), beanGetUser.getHeadImgUrl());
                            break;
                    }
                    break;
            }
        }
    }
}
