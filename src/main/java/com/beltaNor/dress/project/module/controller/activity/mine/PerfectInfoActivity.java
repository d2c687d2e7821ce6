/*
 * Walks a new user through four steps (nickname and sex, birthday, weight, height), each a
 * fragment page in a pager that cannot be swiped, so only the next button and the back key change
 * pages. Each press of next reads the current page's fragment, checks it where needed, stores the
 * value in a field and moves on. On the last page it sends every collected value, plus the cached
 * phone number, through the presenter. A successful reply caches the user, marks the login flag,
 * opens the main route and closes this screen, while a failure only shows its error text. The
 * click handler finds each fragment by its pager position, so the list built in initDataAndEvent
 * must keep the order 0 to 3.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.updateUserInfo.RequestUpdateUserInfo;
import com.beltaNor.dress.project.module.controller.adapter.FragmentViewPagerAdapter;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.BirthdayFragment;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.HeightFragment;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.SexSelectionFragment;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.WeightFragment;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewPager;
import com.beltaNor.dress.project.tool.control.dotLine.DotLineViewPager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 包名：com.beltaNor.dress.project.module.controller.activity.mine
 * 用途：完善信息
 */
public class PerfectInfoActivity extends BaseActivity<RequestUpdateUserInfo> {
    @BindView(R.id.vp_perfect_info)
    NoScrollViewPager vpPerfectInfo;
    @BindView(R.id.dlvp_perfect_info)
    DotLineViewPager dlvpPerfectInfo;
    @BindView(R.id.tv_perfect_info_next)
    TextView tvPerfectInfoNext;

    /**
     * Pages in display order; onViewClicked casts fragments.get(n) to the type it expects at
     * position n, so changing the order here means changing those casts too.
     */
    private List<Fragment> fragments;
    SexSelectionFragment sexSelectionFragment;
    BirthdayFragment birthdayFragment;
    WeightFragment weightFragment;
    HeightFragment heightFragment;

    /**
     * Values collected so far; each one is written only when next is pressed on its page, and
     * height only on the last page just before sending.
     */
    private String nickName = "";
    private int sex;
    private int height = 0;
    private int weight = 0;
    private Date birthDate = null;

    @Override
    protected RequestUpdateUserInfo getPresenter() {
        return new RequestUpdateUserInfo(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initDataAndEvent() {
        fragments = new ArrayList<>();
        sexSelectionFragment = new SexSelectionFragment();
        // Starting values handed to each fragment; weight starts at 60 and height at 170.
        birthdayFragment = new BirthdayFragment("", 0);
        weightFragment = new WeightFragment(60, 0);
        heightFragment = new HeightFragment(170, 0);
        fragments.add(sexSelectionFragment);
        fragments.add(birthdayFragment);
        fragments.add(weightFragment);
        fragments.add(heightFragment);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpPerfectInfo.setAdapter(adapter);
        vpPerfectInfo.setOffscreenPageLimit(0);
        // Swiping is turned off so a page can only be left through onViewClicked, which makes sure
        // each step's check runs before the user moves on.
        vpPerfectInfo.setScroll(false);
        // The dot-line indicator follows the pager and is built by create() only after it is
        // linked and its radius is set.
        dlvpPerfectInfo.setViewPager(vpPerfectInfo);
        dlvpPerfectInfo.setPointRadius(5);
        dlvpPerfectInfo.create();
    }

    @Override
    public void onNext(String tag, Object result) {
        // The presenter's result is cast straight to BeanGetUser; any other type would throw here.
        BeanGetUser userInfo = (BeanGetUser) result;
        CacheManager.saveUserInfo(userInfo);
        SharePreferenceUtil.putBoolean("is_login", true);
        App.getApp().saveLoginInfo(userInfo);
        // Opens the main screen through the router path, then finish() removes this screen from
        // the back stack.
        new DefaultUriRequest(this, "/create_main").start();
        finish();
    }

    @Override
    public void onError(String tag, ResponseException e) {
        toastMessage(e.getErrorMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only a re-created screen has a bundle; the keys read here must match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            nickName = savedInstanceState.getString("nickName");
            sex = savedInstanceState.getInt("sex");
            weight = savedInstanceState.getInt("weight");
            birthDate = (Date) savedInstanceState.getSerializable("birthDate");
        }
    }

    /**
     * The values of the steps passed so far live only in this screen, so they are kept when it is
     * re-created.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("nickName", nickName);
        outState.putInt("sex", sex);
        outState.putInt("weight", weight);
        outState.putSerializable("birthDate", birthDate);
    }

    @OnClick(R.id.tv_perfect_info_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_perfect_info_next:
                // The step logic runs only when ButtonUtils.isValidClick accepts this click for
                // the button's id.
                if (ButtonUtils.isValidClick(view.getId())) {
                    switch (vpPerfectInfo.getCurrentItem()) {
                        case 0:
                            nickName = ((SexSelectionFragment) fragments.get(0)).getNickName();
                            // An empty nickname keeps the user on page 0; sex is read only after
                            // the name passes.
                            if (nickName.equals("")) {
                                toastMessage(R.string.prompt_name);
                                return;
                            }
                            sex = ((SexSelectionFragment) fragments.get(0)).getSex();
                            vpPerfectInfo.setCurrentItem(1);
                            break;
                        case 1:
                            birthDate = ((BirthdayFragment) fragments.get(1)).getTime();
                            // The birthday page blocks progress until a date is picked, and
                            // getTime() returns null until then.
                            if (birthDate == null) {
                                toastMessage(R.string.choose_the_age);
                                return;
                            }
                            vpPerfectInfo.setCurrentItem(2);
                            break;
                        case 2:
                            // The (int) cast drops any fractional part, so 60.7 becomes 60.
                            weight = (int) ((WeightFragment) fragments.get(2)).getWeight();
                            vpPerfectInfo.setCurrentItem(3);
                            // The button label becomes the finish text on the last page; onKeyDown
                            // sets it back when the user steps back.
                            tvPerfectInfoNext.setText(getString(R.string.accomplish));
                            break;
                        case 3:
                            height = (int) ((HeightFragment) fragments.get(3)).getHeight();
                            // The birth date is formatted to a string by DateUtil; the reply comes
                            // back in onNext or onError, and the page stays unchanged until then.
                            mPresenter.work("100", nickName, sex, DateUtil.getDateFormat(birthDate), CacheManager.getPhoneNumber(), height, weight, "");
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On pages 1 to 3, back goes one page earlier and resets the label, since only
                // page 3 shows the finish text.
                if (vpPerfectInfo.getCurrentItem() != 0) {
                    vpPerfectInfo.setCurrentItem(vpPerfectInfo.getCurrentItem() - 1);
                    tvPerfectInfoNext.setText(getString(R.string.next_step));
                    // The superclass is not called, so this back press does not close the screen.
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
