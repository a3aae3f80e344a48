/*
 * Supplies fragments and tab titles to a ViewPager. getItem reads the fragment list, while
 * getCount and getPageTitle read the title map keyed by position. The map must therefore hold one
 * entry for each fragment index from 0 upward.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();

    public Map<Integer, String> tabList = new HashMap<>();

    /**
     * Leaves both the fragment list and the title map empty, so the pager reports zero pages while
     * tabList stays empty.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, Map<Integer, String> tabList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.tabList = tabList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty map gives an empty title; otherwise a position with no key gives null.
        if (tabList.size() == 0)
            return "";
        else
            return tabList.get(position);
    }

    //必须实现
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    //必须实现
    @Override
    public int getCount() {
        return tabList.size();
    }
}
