/*
 * Pairs a Fragment with an int type, both fixed at construction and read back through the two
 * getters.
 */
package com.tormevo.xiaoyu.Home.mClass;

import androidx.fragment.app.Fragment;

public class HomeFragmentMsg {
    private Fragment fragment;
    private int type;

    public HomeFragmentMsg(HomeTag tag, Fragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getType() {
        return type;
    }
}
