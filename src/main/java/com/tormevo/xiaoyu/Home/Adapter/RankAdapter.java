/*
 * Shows a leaderboard of RankData rows with an avatar, a nickname, a score column and a rank
 * marker, and opens UserStyleActivity for a user when their avatar is tapped. The constructor's
 * type chooses the field that fills the score column: 1 shows getScore(), and any other value
 * shows getInvite(). The first three adapter positions get medal images and a head background in
 * place of the numeric rank. Later rows show getIndex() as text.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.UserStyleActivity;
import com.tormevo.xiaoyu.Home.mClass.RankData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<RankData> mData;
    /**
     * Set once in the constructor and read on every bind to choose which field the score column
     * shows.
     */
    private int type;

    public RankAdapter(Context context, ArrayList<RankData> data, int type) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
        this.type = type;
    }


    class MyHolder extends RecyclerView.ViewHolder {


        TextView tv_name;
        TextView tv_score;
        TextView tv_rank;
        ImageView iv_rank;
        ImageView iv_head;

        MyHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_score = view.findViewById(R.id.tv_score);
            tv_rank = view.findViewById(R.id.tv_rank);
            iv_rank = view.findViewById(R.id.iv_rank);
            iv_head = view.findViewById(R.id.iv_head);

        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.rank_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        RankData mModel = mData.get(position);
        holder.tv_name.setText(mModel.getNickname());
        Glide.with(mContext)
                .load(mModel.getAvatar())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 60))
                .into(holder.iv_head);
        if (type != 1) {
            holder.tv_score.setText(mModel.getInvite());
        } else {
            holder.tv_score.setText(mModel.getScore());
        }
        // Appending "" turns the int into text; passing a bare int to setText would make Android
        // treat it as a string resource id.
        holder.tv_rank.setText(mModel.getIndex()+"");
        // Medals are chosen by adapter position, not by getIndex(), so the first three rows of the
        // list get them. Each branch sets both visibilities, and the default resets the head
        // background to white, because recycled holders keep whatever a top-three row set. For
        // example, position 4 hides iv_rank and shows the index text.
        switch (position) {
            case 0:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.GONE);
                holder.iv_rank.setImageResource(R.mipmap.icon_rand_1);
                holder.iv_head.setBackgroundResource(R.mipmap.icon_head_bg);
                break;
            case 1:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.GONE);
                holder.iv_rank.setImageResource(R.mipmap.icon_rand_2);
                holder.iv_head.setBackgroundResource(R.mipmap.icon_head_bg);
                break;
            case 2:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.GONE);
                holder.iv_rank.setImageResource(R.mipmap.icon_rand_3);
                holder.iv_head.setBackgroundResource(R.mipmap.icon_head_bg);
                break;
            default:
                holder.iv_rank.setVisibility(View.GONE);
                holder.tv_rank.setVisibility(View.VISIBLE);
                holder.iv_head.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }

        OnClick(holder, position);
    }

    private void OnClick(MyHolder holder, int position) {
        // The listener is replaced on each bind and captures the current position. The user id
        // goes to the activity as a string under "s_userid". NEW_TASK lets startActivity work from
        // a non-Activity context.
        holder.iv_head.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, UserStyleActivity.class);
            Log.d("跳转个人主页: ",mData.get(position).getId()+"");
            intent.putExtra("s_userid", mData.get(position).getId()+"");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}
