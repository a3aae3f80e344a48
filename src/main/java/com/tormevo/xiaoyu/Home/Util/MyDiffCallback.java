/*
 * DiffUtil callback over two HomeArticle lists; a null list counts as empty.
 */
package com.tormevo.xiaoyu.Home.Util;

import androidx.recyclerview.widget.DiffUtil;

import com.tormevo.xiaoyu.Home.mClass.HomeArticle;

import java.util.ArrayList;
import java.util.Objects;

public class MyDiffCallback extends DiffUtil.Callback {
    private final ArrayList<HomeArticle> oldList;
    private final ArrayList<HomeArticle> newList;

    public MyDiffCallback(ArrayList<HomeArticle> oldList, ArrayList<HomeArticle> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HomeArticle o = oldList.get(oldItemPosition), n = newList.get(newItemPosition);
        if (o == n) return true;
        // Two different objects match only with equal non-null ids and the same isType_list, so
        // rows sharing an id but differing in isType_list count as different items. A null id
        // matches only the same object.
        return o.getId() != null && o.getId().equals(n.getId()) && o.isType_list() == n.isType_list();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HomeArticle o = oldList.get(oldItemPosition), n = newList.get(newItemPosition);
        // Compares only the good flag, good count, share and comment, the last two null-safely.
        // Changes in any other field cause no rebind.
        return o.isGood() == n.isGood() && o.getGoodNum() == n.getGoodNum()
                && Objects.equals(o.getShare(), n.getShare()) && Objects.equals(o.getComment(), n.getComment());
    }
}
