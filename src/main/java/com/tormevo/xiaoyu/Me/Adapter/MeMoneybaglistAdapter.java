/*
 * Binds HuoBilnfoBean.ContentBean entries into rows of the me_moneybag_adap layout, each showing a
 * price, a name and an icon loaded by Glide. Each holder looks up its three views once when it is
 * created. onBindViewHolder then fills them from the entry at the given position. The adapter
 * keeps the caller's list, so changes to it show up once the RecyclerView is told to rebind.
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

import com.tormevo.xiaoyu.Me.Bean.HuoBilnfoBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

public class MeMoneybaglistAdapter extends RecyclerView.Adapter<MeMoneybaglistAdapter.MayHolder> {
    ArrayList<HuoBilnfoBean.ContentBean> mData;
    Context mContext;

    public MeMoneybaglistAdapter(ArrayList<HuoBilnfoBean.ContentBean> mData, Context context) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public MayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        return new MayHolder(inflater.inflate(R.layout.me_moneybag_adap, parent, false));

    }

    @Override
    public void onBindViewHolder(MayHolder holder, int position) {
        // Joining with an empty string turns the price and name into text whatever their type, and
        // a null object shows as the text "null".
        holder.tv_volume.setText(""+mData.get(position).getPrice());
        holder.tv_name_cet.setText(""+mData.get(position).getName());
        // Glide applies CenterCrop first and then GlideRoundTransform with the value 44, so the
        // crop to the view's bounds happens before the second transform.
        Glide.with(mContext)
                .load(mData.get(position).getIconUrl())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext,44))
                .into(holder.iv_logo);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MayHolder extends RecyclerView.ViewHolder {

        private TextView tv_volume,
                tv_name_cet;
        private ImageView iv_logo;

        public MayHolder(@NonNull View itemView) {
            super(itemView);

            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_name_cet = itemView.findViewById(R.id.tv_name_cet);
            tv_volume = itemView.findViewById(R.id.tv_volume);
        }
    }
}
