/*
 * Serves fragments and tab titles from two parallel lists that are kept as passed, so the title at
 * each index must match the fragment there; getCount follows the fragment list, so a shorter title
 * list makes getPageTitle throw.
 */
package com.dradenex.algorithmsapplication;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given fragments; the title at the same index labels each tab.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> fragmentTitle;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> fragmentTitle) {
        // With this behaviour only the fragment on screen reaches the resumed state, and the
        // others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.fragmentTitle = fragmentTitle;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitle.get(position);
    }
}
