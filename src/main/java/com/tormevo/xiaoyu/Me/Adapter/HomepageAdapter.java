/*
 * Holds a UserFollowBean list and a context but reports zero items, so RecyclerView never asks it
 * to create or bind a row.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Me.Bean.UserFollowBean;
import com.tormevo.xiaoyu.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class HomepageAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<UserFollowBean> list;
    public HomepageAdapter(ArrayList<UserFollowBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
         LayoutInflater.from(context).inflate(R.layout.layout_home_page,null);
         return null;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is the constant 0 and does not depend on the list; a list of three beans still
        // gives 0.
        return 0;
    }
}
