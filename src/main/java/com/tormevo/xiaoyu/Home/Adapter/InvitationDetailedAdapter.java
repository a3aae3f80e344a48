/*
 * Binds InvitationDetailed records to rows that show an avatar, a nickname and a time string.
 * Avatars load asynchronously through Glide: they are center-cropped to the view and then passed
 * to GlideRoundTransform with 44 as its argument. The backing list is kept by reference and may be
 * null, in which case the list shows no rows.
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

import com.tormevo.xiaoyu.Home.mClass.InvitationDetailed;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

public class InvitationDetailedAdapter extends RecyclerView.Adapter<InvitationDetailedAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<InvitationDetailed> mData;


    public InvitationDetailedAdapter(Context context, ArrayList<InvitationDetailed> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        ImageView iv_head;
        TextView tv_nickname;
        TextView tv_time;

        MyHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_time = view.findViewById(R.id.tv_time);

        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.invitation_detailed_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        InvitationDetailed mModel = mData.get(position);

        // Glide.with ties the request to the context's lifecycle, and into() on a reused ImageView
        // cancels that view's earlier request, so a recycled row does not end up with a previous
        // user's avatar.
        Glide.with(mContext)
                .load(mModel.getAvatar())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 44))
                .into(holder.iv_head);

        // Nickname and time are shown exactly as the model returns them, with no formatting.
        holder.tv_nickname.setText(mModel.getNickname());
        holder.tv_time.setText(mModel.getTime());
        OnClick(holder, position);
    }

    private void OnClick(MyHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}
