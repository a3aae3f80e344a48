/*
 * Pages through the root views of a list of fragments, adding and removing each fragment's
 * existing view directly in the pager container instead of through a FragmentManager.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class TieZhiFragmentAdap extends PagerAdapter {
    ArrayList<Fragment> list;
    Context context;
    public TieZhiFragmentAdap(ArrayList<Fragment> list,Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each fragment must already have created its view, and that view must have no parent,
        // before its page is added.
        View view = list.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check matches
        // each page.
        return view == object;
    }
}
