/*
 * Shows one row per UserFollowBean with its nickname, a round avatar, and a toggle label chosen
 * from the bean's status. Avatar taps go to MyItemClick and label taps to MyItemClick1, each with
 * the bean's id parsed as an int. Both listeners must be set through their setters before a tap.
 * The tap flips only the on-screen text and leaves the bean unchanged, so a later rebind of that
 * position sets the label from status again.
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

public class FenShiAdap extends RecyclerView.Adapter<FenShiAdap.MayHolder> {
    LayoutInflater layoutInflater;
    ArrayList<UserFollowBean> list;
    MyItemClick myItemClick;
    MyItemClick1 myItemClick1;
    Context context;

    public FenShiAdap(ArrayList<UserFollowBean> list, Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public MayHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new MayHolder(layoutInflater.inflate(R.layout.layout_fenshi_adap,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MayHolder holder, int position) {
        holder.tv_name_fs.setText(list.get(position).getNickname());
        // CenterCrop runs before GlideRoundTransform, which gets 100 here.
        Glide.with(context).load(list.get(position).getAvatar()).transform(new CenterCrop(),new GlideRoundTransform(context, 100)).into(holder.iv_avatar_fs);
        // Status "1" picks the first label and "0" the second; no other status sets this text.
        if (list.get(position).getStatus().equals("1")){
            holder.tv_fenshi.setText("已互关");
        }else if (list.get(position).getStatus().equals("0")){
            holder.tv_fenshi.setText("互关");
        }
        holder.iv_avatar_fs.setOnClickListener((v)->{
            // The id must parse as a decimal integer; the listener gets that int, not the row
            // position.
            myItemClick.onItemClick(v,Integer.parseInt(list.get(position).getId()));
        });
        // Each row flips its own label after the listener gets the parsed id.
        holder.tv_fenshi.setOnClickListener((v)->{
            myItemClick1.onItemClick1(v,Integer.parseInt(list.get(position).getId()));
            // The flip compares text: the status "0" label becomes the status "1" label, and any
            // other text becomes the status "0" label.
            holder.tv_fenshi.setText(holder.tv_fenshi.getText().toString().equals("互关") ? "已互关" : "互关");
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setMyItemClick(MyItemClick myItemClick){
        this.myItemClick = myItemClick;
    }
    public void setMyItemClick1(MyItemClick1 myItemClick1){
        this.myItemClick1 = myItemClick1;
    }
    /**
     * Kept separate from MyItemClick1 so avatar and label taps can go to different receivers.
     */
    public interface MyItemClick{
        void onItemClick(View view,int fid);
    }
    public interface MyItemClick1{
        void onItemClick1(View view,int fid);
    }

    class MayHolder extends RecyclerView.ViewHolder{
        private ImageView iv_avatar_fs;
        private TextView tv_name_fs;
        private TextView tv_fenshi;

        public MayHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iv_avatar_fs = itemView.findViewById(R.id.iv_avatar_fs);
            tv_name_fs = itemView.findViewById(R.id.tv_name_fs);
            tv_fenshi = itemView.findViewById(R.id.tv_fenshi);
        }
    }
}
