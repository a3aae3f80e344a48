/*
 * Subclass of the Main package's pager adapter that adds no behaviour and forwards both arguments
 * unchanged.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class ViewPage_Adap extends com.tormevo.xiaoyu.Main.Adapter.MyFragmentPagerAdapter {
    public ViewPage_Adap(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
