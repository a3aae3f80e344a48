/*
 * Adds nothing to MyFragmentPagerAdapter; the constructor passes the fragment manager and fragment
 * list straight through.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tormevo.xiaoyu.Main.Adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class ImgPagerAdapter extends MyFragmentPagerAdapter {
    public ImgPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
