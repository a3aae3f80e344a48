/*
 * Lists announcement messages in a RecyclerView from a MsgData list that the caller owns. Every
 * row shows the bundled logo, a fixed "公告消息-点击查看" prompt, the message name and its creation time,
 * with v_view shown only on the last row. A tap opens one of two screens, chosen by the entry's
 * type. Type 0 sends title and content to InstructionsItemActivity, and any other type sends the
 * title, URL, picture and related fields to NoticePicActivity.
 */
package com.tormevo.xiaoyu.Msg.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.InstructionsItemActivity;
import com.tormevo.xiaoyu.Msg.MsgData;
import com.tormevo.xiaoyu.Msg.activity.NoticePicActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MyHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Assigned by reference. Changes made by the caller appear only after the adapter is notified.
     */
    private ArrayList<MsgData> mData;


    public MsgListAdapter(Context mContext, ArrayList<MsgData> msgData) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mData = msgData;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.msg_list_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MsgData msgData = mData.get(position);
        // The image is always the app logo, whatever the message. CenterCrop runs first, so the
        // rounding is applied to the cropped image.
        Glide.with(mContext).load(R.mipmap.logo).transform(new CenterCrop(), new GlideRoundTransform(mContext, 45)).into(holder.iv_head);
        // Every row gets the same fixed prompt, and the message content itself is only passed on
        // when the row is tapped.
        holder.tv_content.setText("公告消息-点击查看");
        holder.tv_title.setText(msgData.getName());
        holder.tv_time.setText(msgData.getCreate_time());
        // Only the last row shows v_view. With 3 messages, position 2 is VISIBLE and positions 0
        // and 1 are GONE. The else branch resets rows recycled from the last position.
        if (position == mData.size() - 1) {
            holder.v_view.setVisibility(View.VISIBLE);
        } else {
            holder.v_view.setVisibility(View.GONE);
        }
        OnClick(holder, position);
    }

    /**
     * The listener is reattached on each bind and reads the entry from mData at tap time.
     */
    private void OnClick(MyHolder holder, int position) {
        holder.ll_layout.setOnClickListener(view -> {
            // Type 0 passes only title and content. Every other type goes to NoticePicActivity
            // with seven extras read from the same entry.
            if (mData.get(position).getType() == 0) {
                Intent ArticleDetails = new Intent(mContext, InstructionsItemActivity.class);
                ArticleDetails.putExtra("title", mData.get(position).getName());
                ArticleDetails.putExtra("content", mData.get(position).getContent());
                // NEW_TASK lets the activity start from a non-Activity context.
                // EXCLUDE_FROM_RECENTS keeps the task started this way out of the recent-apps
                // list.
                ArticleDetails.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(ArticleDetails);
            } else {
                Intent ArticleDetails = new Intent(mContext, NoticePicActivity.class);
                ArticleDetails.putExtra("title", mData.get(position).getName());
                ArticleDetails.putExtra("url", mData.get(position).getUrl());
                ArticleDetails.putExtra("pic", mData.get(position).getPic());
                ArticleDetails.putExtra("pic_type", mData.get(position).getPic_type());
                ArticleDetails.putExtra("community", mData.get(position).getCommunity());
                ArticleDetails.putExtra("invitation", mData.get(position).getInvitation());
                ArticleDetails.putExtra("pic_content", mData.get(position).getPic_content());
                // Same flags as the type 0 branch, so both screens open the same way.
                ArticleDetails.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(ArticleDetails);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty one.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_layout;
        ImageView iv_head;
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
        View v_view;

        /**
         * Resolves each row view once, when the holder is created.
         */
        MyHolder(@NonNull View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            v_view = itemView.findViewById(R.id.v_view);
        }
    }
}
