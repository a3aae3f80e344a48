/*
 * Shows CommentItem objects in comment_list_item_item rows with a nickname, the comment text, an
 * avatar, a praise count and a praise icon. Tapping the icon flips the item's status. The change
 * stays in the in-memory item and the redrawn row; no request is sent.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.mClass.CommentItem;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

public class CommentItemAdapter extends RecyclerView.Adapter<CommentItemAdapter.MyHolder> {

    /**
     * Stored by reference, so status changes made on a tap are visible to the caller's list.
     */
    private ArrayList<CommentItem> mData;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    public CommentItemAdapter(Context context, ArrayList<CommentItem> data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyHolder(mLayoutInflater.inflate(R.layout.comment_list_item_item, parent ,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final CommentItem picSpeakBean = mData.get(position);
        holder.tv_nickname_text.setText(picSpeakBean.getNickname());
        holder.tv_comment_text.setText(picSpeakBean.getComment());
        // Here status "1" draws the empty icon and any other value draws the filled one. This is
        // the opposite of how CommentAdapter reads "0".
        if (picSpeakBean.getStatus().equals("1")) {
            holder.iv_good_button.setImageResource(R.mipmap.icon_main_good_no);
        } else {
            holder.iv_good_button.setImageResource(R.mipmap.icon_main_good_yes);
        }
        // The praise value is passed to setText directly, with no prefix.
        holder.iv_good_text.setText(picSpeakBean.getPraise());

        Glide.with(mContext).load(picSpeakBean.getAvatar()).transform(new CenterCrop(), new GlideRoundTransform(mContext, 38)).into(holder.iv_head_img);
        // Listeners are attached again on each bind so they use the position this holder now
        // shows.
        OnClick(holder, position);
    }

    private void OnClick(MyHolder holder, int position) {
        holder.iv_good_button.setOnClickListener(v -> {
            // Each tap switches status between "1" and "2". Any other value, such as "0", becomes
            // "1" on the first tap. The praise count stays unchanged.
            if (mData.get(position).getStatus().equals("1")) {
                mData.get(position).setStatus("2");
            } else {
                mData.get(position).setStatus("1");
            }
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return mData == null ? 0 : mData.size();
    }


    class MyHolder extends RecyclerView.ViewHolder{

        ImageView iv_head_img;
        TextView tv_nickname_text;
        TextView tv_comment_text;
        ImageView iv_good_button;
        TextView iv_good_text;

        MyHolder(View itemView) {
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            tv_nickname_text = itemView.findViewById(R.id.tv_nickname_text);
            tv_comment_text = itemView.findViewById(R.id.tv_comment_text);
            iv_good_button = itemView.findViewById(R.id.iv_good_button);
            iv_good_text = itemView.findViewById(R.id.iv_good_text);


        }

    }

}
