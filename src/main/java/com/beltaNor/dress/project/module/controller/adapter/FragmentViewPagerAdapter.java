package com.beltaNor.dress.project.module.controller.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments in list order, and the page count follows the list size. A page
 * restored with the activity takes its place in the list.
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

    /**
     * A page restored with the activity is handed back in place of the list's, so the list is set
     * to the fragment shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        integers.set(position, (Fragment) super.instantiateItem(container, position));
        return integers.get(position);
    }

    @Override
    public int getCount() {
        return integers.size();
    }
}
