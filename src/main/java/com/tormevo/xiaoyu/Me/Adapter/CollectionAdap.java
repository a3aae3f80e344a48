/*
 * Shows one row per CollectionBean with its title and, for type "1", a rounded, center-cropped
 * first image loaded through Glide. Clicks go to the single MyItemOnClik listener set by
 * setMyItemOnClik, which must be set before any row is tapped. Cancel passes the row position, and
 * the row body passes the bean's id parsed as an int. The list is held by reference, so a caller
 * that removes an item on cancel must also notify the adapter.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Me.Bean.CollectionBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CollectionAdap extends RecyclerView.Adapter<CollectionAdap.MayHolder> {
    LayoutInflater layoutInflater;
    Context context;
    ArrayList<CollectionBean> listdata;

    public CollectionAdap(ArrayList<CollectionBean> listdata, Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listdata = listdata;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public MayHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new MayHolder(layoutInflater.inflate(R.layout.layout_collection_ad,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MayHolder holder, int position) {
        holder.tv_text.setText(listdata.get(position).getTitle());

        // Only type "1" shows the image, and its image list must then hold at least one entry
        // because get(0) is read. Other types hide the view.
        if (listdata.get(position).getType().equals("1")){
            holder.iv_avatar.setVisibility(View.VISIBLE);
            // Glide applies CenterCrop first, then GlideRoundTransform with 95 as its argument.
            Glide.with(context).load(listdata.get(position).getImgList().get(0)).transform(new CenterCrop(),new GlideRoundTransform(context, 95)).into(holder.iv_avatar);
        }else {
            holder.iv_avatar.setVisibility(View.GONE);
        }
        holder.tv_cancel.setOnClickListener((v)->{
            // Passes the bound adapter position, not an item id.
            myItemOnClik.myCancelClick(v,position);

        });
        holder.ll_xq.setOnClickListener((v)->{
            // The id string must be a decimal integer; otherwise Integer.parseInt throws
            // NumberFormatException.
            myItemOnClik.myItemOnClik(v,Integer.parseInt(listdata.get(position).getId()));
        });
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    MyItemOnClik myItemOnClik;
    public void setMyItemOnClik(MyItemOnClik myItemOnClik){
        this.myItemOnClik = myItemOnClik;
    }
    /**
     * Receives both kinds of row click; the two methods differ in the int they get, an item id or
     * an adapter position.
     */
    public interface MyItemOnClik{
        void myItemOnClik(View view,int invitationId);
        void myCancelClick(View view,int position);
    }

    class MayHolder extends RecyclerView.ViewHolder{
        private TextView tv_text;
        private TextView tv_cancel;
        private ImageView iv_avatar;
        private LinearLayout ll_xq;

        public MayHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            ll_xq = itemView.findViewById(R.id.ll_xq);
        }
    }
}
