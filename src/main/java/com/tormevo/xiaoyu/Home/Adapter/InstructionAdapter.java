/*
 * Shows InstructionData entries as title-only rows in a RecyclerView and opens
 * InstructionsItemActivity with the tapped entry's title and content. The list given to the
 * constructor is held by reference, so rows and clicks read whatever the list holds at bind and
 * tap time. Each bind sets the title and then replaces the row's click listener for that position.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.InstructionsItemActivity;
import com.tormevo.xiaoyu.Home.mClass.InstructionData;
import com.tormevo.xiaoyu.R;

import java.util.ArrayList;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows and RecyclerView never asks for a
     * row to bind.
     */
    private ArrayList<InstructionData> mData;


    public InstructionAdapter(Context context, ArrayList<InstructionData> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_text;
        RelativeLayout rl_layout;

        MyHolder(View view) {
            super(view);
            tv_text = view.findViewById(R.id.tv_text);
            rl_layout = view.findViewById(R.id.rl_layout);
        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.instructions_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        InstructionData mModel = mData.get(position);
        holder.tv_text.setText(mModel.getTitle());

        // The listener is replaced on every bind, so a recycled row opens the entry for its
        // current position rather than the one it first showed.
        OnClick(holder, position);
    }

    private void OnClick(MyHolder holder, int position) {
        holder.rl_layout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, InstructionsItemActivity.class);
            intent.putExtra("title", mData.get(position).getTitle());
            intent.putExtra("content", mData.get(position).getContent());
            // NEW_TASK lets startActivity work when mContext is not an Activity, and
            // EXCLUDE_FROM_RECENTS keeps the opened task out of the recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}
