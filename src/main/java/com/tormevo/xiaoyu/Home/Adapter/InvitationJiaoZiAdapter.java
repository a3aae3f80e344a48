/*
 * Lists invitation reward records (JiaoZiData) with each record's avatar, level, nickname, date,
 * invitation tier and a signed amount with its unit. Each bind turns three coded fields into text:
 * invite picks the tier label, lock picks the unit, and status picks the sign. The unit is staged
 * in a field and assigned before it is read in every bind, so no value carries over from one row
 * to the next.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.mClass.JiaoZiData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

public class InvitationJiaoZiAdapter extends RecyclerView.Adapter<InvitationJiaoZiAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<JiaoZiData> mData;
    /**
     * Written and read inside a single onBindViewHolder call; both lock branches assign it before
     * the amount text is built.
     */
    private String unit;


    public InvitationJiaoZiAdapter(Context context, ArrayList<JiaoZiData> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        ImageView iv_head;
        TextView tv_grade;
        TextView tv_nickname;
        TextView tv_status;
        TextView tv_time;
        TextView tv_num;

        MyHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_grade = view.findViewById(R.id.tv_grade);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_status = view.findViewById(R.id.tv_status);
            tv_time = view.findViewById(R.id.tv_time);
            tv_num = view.findViewById(R.id.tv_num);

        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.instructions_jiaozi_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        JiaoZiData mModel = mData.get(position);

        Glide.with(mContext)
                .load(mModel.getUserinfo_avatar())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 44))
                .into(holder.iv_head);

        holder.tv_nickname.setText(mModel.getUserinfo_nickname());

        // The value of getUserinfo_name() is shown as a level after "Lv.", so "3" reads "Lv.3".
        holder.tv_grade.setText("Lv." + mModel.getUserinfo_name());
        holder.tv_time.setText(mModel.getDate());

        // String comparison: only exactly "1" gives "一级邀请", and any other value falls through to
        // "二级邀请".
        if (mModel.getInvite().equals("1")) {
            holder.tv_status.setText("一级邀请");
        } else {
            holder.tv_status.setText("二级邀请");
        }

        // lock 1 gives "额度" and any other value gives "角子".
        if (mModel.getLock() == 1) {
            unit = "额度";
        } else {
            unit = "角子";
        }

        // Worked example: status "1", score 20 and lock 1 give "+20额度", while status "0", score 20
        // and lock 0 give "-20角子". The sign comes only from status, and the score is printed as
        // the getter returns it.
        if (mModel.getStatus().equals("1")) {
            holder.tv_num.setText("+" + mModel.getScore() + unit);
        } else {
            holder.tv_num.setText("-" + mModel.getScore()+ unit);
        }

        OnClick(holder, position);
    }

    private void OnClick(MyHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}
