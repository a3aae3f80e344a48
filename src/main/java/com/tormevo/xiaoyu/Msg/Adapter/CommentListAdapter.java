/*
 * Shows like and comment notifications in a RecyclerView, one row per CommentMsgListData entry
 * from a list that the caller owns and fills. The type given at construction decides how every row
 * reads: 1 renders a like with a fixed prompt, and any other value renders a comment or reply with
 * its target and text. Each bind fills the row, shows v_view only on the last row, and attaches a
 * tap handler that opens the article the entry points to.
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

import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Msg.mClass.CommentMsgListData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Fixed for the adapter's life. In onBindViewHolder, 1 selects the like wording and any other
     * value selects the comment wording.
     */
    private int type;
    /**
     * Assigned by reference, not copied. The caller changes this list and must notify the adapter
     * afterwards so that rows are rebound.
     */
    private ArrayList<CommentMsgListData> mData;


    public CommentListAdapter(Context mContext, ArrayList<CommentMsgListData> msgData, int type) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mData = msgData;
        this.type = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.msg_comment_list_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        CommentMsgListData msg_data = mData.get(position);
        // CenterCrop runs before the rounding transform, so the rounding is applied to the already
        // cropped avatar.
        Glide.with(mContext).load(msg_data.getAvatar()).transform(new CenterCrop(), new GlideRoundTransform(mContext, 45)).into(holder.iv_head);
        holder.tv_title.setText(msg_data.getNickname());
        // A like row shows a fixed action text ("点赞了 ") and a fixed prompt in place of a comment
        // body.
        if (type == 1) {
            holder.tv_title_other.setText("点赞了 ");
            holder.tv_content.setText("点击查看更多消息");
        } else {
            // A pid of "0" is shown as a comment ("评论了 "), and any other pid as a reply ("回复了 ").
            // In both cases the row goes on to show the target's nickname and the comment text.
            if (!msg_data.getPid().equals("0")) {
                holder.tv_title_other.setText("回复了 ");
            } else {
                holder.tv_title_other.setText("评论了 ");
            }
            holder.tv_totitle.setText(msg_data.getToNickName());
            holder.tv_content.setText(msg_data.getComment());
        }
        holder.tv_time.setText(msg_data.getCreate_time_text());
        // Only the last row shows v_view. With 5 entries, position 4 gets VISIBLE and positions 0
        // to 3 get GONE. Both branches are needed because recycled holders keep the visibility
        // left by their previous row.
        if (position == mData.size() - 1) {
            holder.v_view.setVisibility(View.VISIBLE);
        } else {
            holder.v_view.setVisibility(View.GONE);
        }
        OnClick(holder, position);
    }

    /**
     * The listener is replaced on every bind, and the entry is read from mData when the row is
     * tapped rather than when it is bound.
     */
    private void OnClick(MyHolder holder, int position) {
        holder.ll_layout.setOnClickListener(view -> {
            // 跳转文章详情
            Intent ArticleDetails = new Intent(mContext, ArticleDetailsActivity.class);
            // mContext can be an application context, since MsgListActivity passes one. Starting
            // an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            ArticleDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ArticleDetails.putExtra("invitation_id", mData.get(position).getInvitation_id());
            mContext.startActivity(ArticleDetails);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_layout;
        ImageView iv_head;
        TextView tv_title;
        TextView tv_totitle;
        TextView tv_title_other;
        TextView tv_time;
        TextView tv_content;
        View v_view;

        /**
         * Looks up each row view once per holder, so binds only set values.
         */
        MyHolder(@NonNull View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_totitle = itemView.findViewById(R.id.tv_totitle);
            tv_title_other = itemView.findViewById(R.id.tv_title_other);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            v_view = itemView.findViewById(R.id.v_view);
        }
    }
}
