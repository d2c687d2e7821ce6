/*
 * Hosts a four-page ViewPager (three RunningOutsideFragment pages of types 0, 1 and 2, then a
 * MeditationFragment) kept in step with an ExerciseBarView in both directions, under a header that
 * shows totals for the selected page. Setup sends a settings request (flag "200"), and onNext
 * caches its reply as JSON in shared preferences. Each resume sends the home-page request (flag
 * "100") only while MainActivity's getHomePageInfo flag is set. The "100" reply clears that flag,
 * stores the bean that setPageSelected renders from, and pushes per-type distances and the
 * meditation total into the pages. Bar clicks, the pager and onNext all rely on the same
 * fragmentList indices 0 to 3.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.module.business.item.getHomePageInfo.BeanGetHomePageInfo;
import com.beltaNor.dress.project.module.business.item.getHomePageInfo.RequestGetHomePageInfo;
import com.beltaNor.dress.project.module.business.item.getSetting.BeanGetSetting;
import com.beltaNor.dress.project.module.business.item.getSetting.RequestGetSetting;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.fragment.main.exercise.MeditationFragment;
import com.beltaNor.dress.project.module.controller.fragment.main.exercise.RunningOutsideFragment;
import com.beltaNor.dress.project.module.controller.map.ExerciseSoundPool;
import com.beltaNor.dress.project.tool.control.bar.status.ExerciseBarView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.ArrayList;
import java.util.List;

public class ExerciseFragment extends BaseFragment<RequestGetHomePageInfo> {

    @BindView(R.id.fragment_exercise_value1)
    TextView fragmentExerciseValue1;
    @BindView(R.id.fragment_exercise_exercise_bar)
    ExerciseBarView fragmentExerciseExerciseBar;
    @BindView(R.id.fragment_exercise_vp)
    ViewPager fragmentExerciseVp;
    @BindView(R.id.fragment_exercise_value_unit1)
    TextView fragmentExerciseValueUnit1;
    @BindView(R.id.fragment_exercise_value2)
    TextView fragmentExerciseValue2;
    @BindView(R.id.fragment_exercise_value_unit2)
    TextView fragmentExerciseValueUnit2;
    @BindView(R.id.tv_exercise_title)
    TextView tvExerciseTitle;
    /**
     * Latest home-page reply; it stays null until the first "100" result, and setPageSelected
     * treats null as no data.
     */
    BeanGetHomePageInfo beanGetHomePageInfo;
    /**
     * Page fragments in pager order; the adapter overwrites entries with the instances it actually
     * attaches, so later setDistance calls reach the pages on screen.
     */
    List<Fragment> fragmentList;
    /**
     * Selected page index; it starts at 0 to match the pager's first page before any selection
     * event arrives.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercise;
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {

    }

    @Override
    protected void initEventAndData() {
        // The order here fixes the indices used by the bar listener and by onNext, so reordering
        // pages means changing both.
        fragmentList = new ArrayList<>();

        RunningOutsideFragment fragmentRunningOutside = new RunningOutsideFragment();
        fragmentRunningOutside.setType(0);
        fragmentList.add(fragmentRunningOutside);
        RunningOutsideFragment fragmentIndoorRun = new RunningOutsideFragment();
        fragmentIndoorRun.setType(1);
        fragmentList.add(fragmentIndoorRun);
        RunningOutsideFragment fragmentCycling = new RunningOutsideFragment();
        fragmentCycling.setType(2);
        fragmentList.add(fragmentCycling);
        fragmentList.add(new MeditationFragment());

        // A limit of 4 covers the other three pages, so every page stays alive and keeps the data
        // pushed into it while swiping.
        fragmentExerciseVp.setOffscreenPageLimit(4);
        fragmentExerciseVp.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList));
        fragmentExerciseVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                fragmentExerciseExerciseBar.setPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                fragmentExerciseExerciseBar.setType(position);
                // Qualified because the parameter shadows the field; setPageSelected reads the
                // field.
                ExerciseFragment.this.position = position;
                setPageSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tap selects the matching fragmentList index; a real page change then runs
        // onPageSelected, which updates the bar and the header.
        fragmentExerciseExerciseBar.setListener(new ExerciseBarView.OnClickItemListener() {
            @Override
            public void onRunningOutsideClick() {
                fragmentExerciseVp.setCurrentItem(0);
            }

            @Override
            public void onIndoorRunClick() {
                fragmentExerciseVp.setCurrentItem(1);
            }

            @Override
            public void onCyclingClick() {
                fragmentExerciseVp.setCurrentItem(2);
            }

            @Override
            public void onYogaClick() {
                fragmentExerciseVp.setCurrentItem(3);
            }
        });
        // Only the side effect of getInstance is wanted; the returned instance is discarded.
        ExerciseSoundPool.getInstance(getContext());

        // The "200" flag routes this reply to the settings branch of onNext.
        new RequestGetSetting(this).work("200");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while MainActivity's flag is true; onNext sets it to false, so later
        // resumes skip the request until it is true again.
        if (((MainActivity) getActivity()).getHomePageInfo) {
            // The second argument is the literal string "null", not a null reference.
            mPresenter.work("100", "null");
        }
    }

    /**
     * Rebuilds the header for the current position. Pages 0 to 2 show a single distance value.
     * Page 3 splits meditation time across both value pairs.
     */
    private void setPageSelected() {
        if (position == 0 || position == 1 || position == 2) {
            tvExerciseTitle.setText(getString(R.string.accumulative_exercise));
            fragmentExerciseValue2.setVisibility(View.GONE);
            fragmentExerciseValueUnit2.setVisibility(View.GONE);
            // Without data, the first pair is hidden instead of showing a blank value.
            if (beanGetHomePageInfo != null) {
                fragmentExerciseValue1.setText(beanGetHomePageInfo.getAllDistance());
                fragmentExerciseValueUnit1.setText(getString(R.string.kilometre));
                fragmentExerciseValue1.setVisibility(View.VISIBLE);
                fragmentExerciseValueUnit1.setVisibility(View.VISIBLE);
            } else {
                fragmentExerciseValue1.setText("");
                fragmentExerciseValue1.setVisibility(View.GONE);
                fragmentExerciseValueUnit1.setVisibility(View.GONE);
            }
        } else if (position == 3) {
            tvExerciseTitle.setText(getString(R.string.meditation_time));
            // With no data yet, page 3 changes only the title and leaves the value views as they
            // were.
            if (beanGetHomePageInfo != null) {
                int time = beanGetHomePageInfo.getMeditationTime();
                // Time is split as minutes: 135 gives hour 2 and minute 15, 120 gives hour 2 and
                // minute 0, and 45 gives hour 0 and minute 45.
                int hour = time / 60;
                int minute = time % 60;
                // Under 60 the hour pair is hidden, so 45 shows only the minute pair.
                if (hour != 0) {
                    fragmentExerciseValue1.setText(String.valueOf(hour));
                    fragmentExerciseValueUnit1.setText(getString(R.string.hour1));
                    fragmentExerciseValue1.setVisibility(View.VISIBLE);
                    fragmentExerciseValueUnit1.setVisibility(View.VISIBLE);
                } else {
                    fragmentExerciseValue1.setVisibility(View.GONE);
                    fragmentExerciseValueUnit1.setVisibility(View.GONE);
                }
                // Minutes appear when non-zero, or when the total is 0 so the header reads 0
                // minutes instead of nothing; for 120 only the hour pair remains.
                if (minute != 0 || time == 0) {
                    fragmentExerciseValue2.setText(String.valueOf(minute));
                    fragmentExerciseValueUnit2.setText(getString(R.string.minute));
                    fragmentExerciseValue2.setVisibility(View.VISIBLE);
                    fragmentExerciseValueUnit2.setVisibility(View.VISIBLE);
                } else {
                    fragmentExerciseValue2.setVisibility(View.GONE);
                    fragmentExerciseValueUnit2.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected RequestGetHomePageInfo getPresenter() {
        // Supplies mPresenter, which onResume uses for the "100" request.
        return new RequestGetHomePageInfo(this);
    }

    @Override
    public void onNext(String flag, Object data) {
        switch (flag) {
            case "100":
                // Checked again so a reply is applied only while the flag is still set; clearing
                // it at once stops later resumes from fetching again.
                if (((MainActivity) getActivity()).getHomePageInfo) {
                    ((MainActivity) getActivity()).getHomePageInfo = false;
                    beanGetHomePageInfo = (BeanGetHomePageInfo) data;
                    fragmentExerciseValue1.setText(beanGetHomePageInfo.getAllDistance());
                    fragmentExerciseValueUnit1.setText(getString(R.string.kilometre));
                    // Re-renders for the selected page, overriding the two lines above when page 3
                    // is showing.
                    setPageSelected();

                    if (fragmentList.get(0) != null) {
                        // Page 0 takes motion type 0, page 1 type 6 and page 2 type 5; a type
                        // missing from the reply shows "0".
                        BeanGetHomePageInfo.MotionDistanceListBean motionDistanceListBean = getMotionDistanceListBean(0);
                        if (motionDistanceListBean != null) {
                            ((RunningOutsideFragment) fragmentList.get(0)).setDistance(motionDistanceListBean.getDistance());
                        } else {
                            ((RunningOutsideFragment) fragmentList.get(0)).setDistance("0");
                        }
                    }
                    if (fragmentList.get(1) != null) {
                        BeanGetHomePageInfo.MotionDistanceListBean motionDistanceListBean = getMotionDistanceListBean(6);
                        if (motionDistanceListBean != null) {
                            ((RunningOutsideFragment) fragmentList.get(1)).setDistance(motionDistanceListBean.getDistance());
                        } else {
                            ((RunningOutsideFragment) fragmentList.get(1)).setDistance("0");
                        }
                    }
                    if (fragmentList.get(2) != null) {
                        BeanGetHomePageInfo.MotionDistanceListBean motionDistanceListBean = getMotionDistanceListBean(5);
                        if (motionDistanceListBean != null) {
                            ((RunningOutsideFragment) fragmentList.get(2)).setDistance(motionDistanceListBean.getDistance());
                        } else {
                            ((RunningOutsideFragment) fragmentList.get(2)).setDistance("0");
                        }
                    }
                    if (fragmentList.get(3) != null) {
                        ((MeditationFragment) fragmentList.get(3)).setMeditationNumber(beanGetHomePageInfo.getMeditationTotal());
                    }
                }
                break;
            case "200":
                BeanGetSetting getSetting = (BeanGetSetting) data;
                if (getSetting != null) {
                    // Stored as JSON under "exerciseGetSetting"; a null reply leaves any earlier
                    // copy in place.
                    SharePreferenceUtil.putString("exerciseGetSetting", ToolJson.toJson(getSetting));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear search that returns the first entry of the given motion type, or null for a null list
     * or no match. It reads beanGetHomePageInfo, which onNext sets before calling it.
     */
    private BeanGetHomePageInfo.MotionDistanceListBean getMotionDistanceListBean(int type) {
        List<BeanGetHomePageInfo.MotionDistanceListBean> list = beanGetHomePageInfo.getMotionDistanceList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (type == list.get(i).getMotionType()) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public void onError(String flag, ResponseException e) {

    }

    /**
     * Serves pages from the shared fragmentList, registered with the activity's FragmentManager
     * passed in on setup.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager already holds for this
            // slot, such as one restored after recreation, instead of calling getItem; writing it
            // back keeps fragmentList pointing at the attached page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            list.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
