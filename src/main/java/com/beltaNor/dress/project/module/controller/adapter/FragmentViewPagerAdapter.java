package com.beltaNor.dress.project.module.controller.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments in list order, and the page count follows the list size.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> integers;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> integers) {
        super(fm);
        this.integers = integers;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the instance held in the list; it does not create a new one.
        return integers.get(i);
    }

    @Override
    public int getCount() {
        return integers.size();
    }
}
