/*
 * Passes a fragment list on to the Me package's pager adapter, building a title map with one
 * empty-string entry per index.
 */
package com.tormevo.xiaoyu.Main.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages of fragments without titles: Me's MyFragmentPagerAdapter with an empty title per page.
 */
public class MyFragmentPagerAdapter extends com.tormevo.xiaoyu.Me.Adapter.MyFragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // The map is built from fragments.size() before the super call, so a null list throws a
        // NullPointerException here. Fragments added to the list later have no entry in the map.
        super(fm, fragments, emptyTitles(fragments.size()));
    }

    /**
     * Maps each index from 0 to count-1 to an empty string. For count 3 this gives keys 0, 1 and
     * 2; for count 0 the map is empty.
     */
    private static Map<Integer, String> emptyTitles(int count) {
        Map<Integer, String> titles = new HashMap<>();
        for (int i = 0; i < count; i++) titles.put(i, "");
        return titles;
    }
}
