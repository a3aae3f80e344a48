/*
 * Shows one row per UserFollowBean with its nickname, a round avatar, and a follow toggle whose
 * label is set to the same starting text on every bind. Label taps go to MyFollowClick and avatar
 * taps to MyItemClick, each with the bean's id parsed as an int. Both listeners must be set
 * through their setters before a tap. The toggle changes only the on-screen text, so a row that
 * scrolls away and is bound again shows the starting label whatever was tapped before.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Me.Bean.UserFollowBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class GuanZhuAdapter extends RecyclerView.Adapter<GuanZhuAdapter.MayHolder> {
    LayoutInflater layoutInflater;
    Context context;
    ArrayList<UserFollowBean> list;
    MyItemClick myItemClick;
    MyFollowClick myFollowClick;
    public GuanZhuAdapter(ArrayList<UserFollowBean> list, Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public MayHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new MayHolder(layoutInflater.inflate(R.layout.layout_guanzhu_adap,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MayHolder holder, int position) {
        holder.tv_name_gz.setText(list.get(position).getNickname());
        // CenterCrop runs before GlideRoundTransform, which gets 100 here.
        Glide.with(context).load(list.get(position).getAvatar()).transform(new CenterCrop(),new GlideRoundTransform(context, 100)).into(holder.iv_avatar_gz);
        holder.tv_guanzhu_a.setText("取关");
        holder.tv_guanzhu_a.setOnClickListener((v)->{
            // The listener gets the parsed id before the row flips its own text. A non-numeric id
            // throws NumberFormatException.
            myFollowClick.onFollowClick(v,Integer.parseInt(list.get(position).getId()));
            // The flip compares text: the starting label becomes the other one, and any other text
            // returns to the starting label, so two taps come back to where they began.
            holder.tv_guanzhu_a.setText(holder.tv_guanzhu_a.getText().toString().equals("取关") ? "关注" : "取关");
        });
        holder.iv_avatar_gz.setOnClickListener((v)->{
            // Uses the same parse rule as the follow button; fid is the bean's id, not the row
            // position.
            myItemClick.onItemClick(v,Integer.parseInt(list.get(position).getId()));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setMyItemClick(MyItemClick myItemClick){
        this.myItemClick = myItemClick;
    }
    public void setMyFollowClick(MyFollowClick myFollowClick){
        this.myFollowClick = myFollowClick;
    }
    public interface MyItemClick{
        void onItemClick(View view,int fid);
    }
    public interface MyFollowClick{
        void onFollowClick(View view,int fid);
    }
    class MayHolder extends RecyclerView.ViewHolder{
        private TextView tv_guanzhu_a;
        private TextView tv_name_gz;
        private ImageView iv_avatar_gz;
        public MayHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_guanzhu_a = itemView.findViewById(R.id.tv_guanzhu_a);
            tv_name_gz = itemView.findViewById(R.id.tv_name_gz);
            iv_avatar_gz = itemView.findViewById(R.id.iv_avatar_gz);
        }
    }
}
