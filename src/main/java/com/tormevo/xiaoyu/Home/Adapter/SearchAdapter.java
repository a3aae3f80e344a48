/*
 * Shows saved search-history strings in a RecyclerView, one row each, with a delete icon and a
 * tappable row area. Binding sets the row text and attaches both click handlers for that position.
 * Deleting calls ShareUtil.delSearchHistory with the row index, removes the same index from the
 * in-memory list and redraws every row. Row taps are passed on by index to the OnItemClickListener
 * registered through the setter, if there is one.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyHolder> {

    private final Context mContext;
    /**
     * Holds the caller's list by reference, so deletions here change that same list.
     */
    private ArrayList<String> mData;
    private final LayoutInflater mLayoutInflater;

    public SearchAdapter(Context context, ArrayList<String> data){
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.search_item_history_msg,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_text.setText(mData.get(position));
        OnClick(holder,position);
    }

    private void OnClick(MyHolder holder, int position) {
        holder.iv_del.setOnClickListener(view -> {
            // Stored history is removed before the in-memory list so both drop the same index;
            // notifyDataSetChanged then rebinds every row, which attaches fresh listeners with the
            // shifted positions.
            ShareUtil.delSearchHistory(mContext,position);
            mData.remove(position);
            notifyDataSetChanged();
        });

        holder.rl_layout.setOnClickListener(view -> {
            // Taps do nothing until setOnItemClickListener has been called.
            if (listener != null){
                listener.onClick(position);
            }
        });
    }

    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener2) {
        this.longClickListener = listener2;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        ImageView iv_del;
        TextView tv_text;
        RelativeLayout rl_layout;
        MyHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);

            iv_del = itemView.findViewById(R.id.iv_del);
            rl_layout = itemView.findViewById(R.id.rl_layout);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than throwing.
        return mData==null?0:mData.size();
    }
}
