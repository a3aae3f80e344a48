/*
 * Gives a ViewPager the Fragment stored in each HomeFragmentMsg. clear removes all of those
 * fragments from the FragmentManager at once. It rebuilds the tag FragmentPagerAdapter gives each
 * page, looks up each fragment and removes all of them in one transaction that is committed
 * immediately.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.tormevo.xiaoyu.Home.mClass.HomeFragmentMsg;

import java.util.List;

public class HomeFragmentAdapter extends FragmentPagerAdapter {
    private List<HomeFragmentMsg> mfragmentList;
    private FragmentManager mFragmentManager;
    /**
     * Non-null only while clear runs. It is opened lazily and set back to null after the commit,
     * so the next call starts a fresh transaction.
     */
    private FragmentTransaction mCurTransaction;
    private Context mContext;
    public HomeFragmentAdapter(FragmentManager fm, List<HomeFragmentMsg> fragmentList, Context context) {
        super(fm);
        mFragmentManager = fm;
        mfragmentList = fragmentList;
        mContext=context;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when no fragment with this page's tag exists yet.
        // The returned fragment is the instance held in the list, not a new one.
        return mfragmentList.get(i).getFragment();
    }

    @Override
    public int getCount() {
        return mfragmentList.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < mfragmentList.size(); i++) {
            // Unless getItemId is overridden, it returns the position, so with 3 pages the tags
            // end in 0, 1 and 2.
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Runs the removals synchronously and does not throw if the manager's state has already
        // been saved.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        // Must match the tag format FragmentPagerAdapter uses when it adds a page. Otherwise
        // findFragmentByTag returns null and clear removes nothing.
        return "android:switcher:" + viewId + ":" + id;
    }
}
