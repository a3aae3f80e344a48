/*
 * Shows picked media as rounded thumbnails in a RecyclerView, each with a delete button that
 * removes it from the list and a tap that opens ImgActivity on the tapped picture. The adapter
 * works on the list passed in, so removals also show in the caller's list. The path list sent to
 * the viewer is rebuilt from that list on every tap.
 */
package com.tormevo.xiaoyu.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.ImgActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private List<LocalMedia> mData;
    /**
     * Scratch list of real paths, cleared and refilled on each item tap before it is sent as the
     * "url" extra.
     */
    private  ArrayList<String> imgList;
    private int index=0;
    public ImgAdapter(Context context, List<LocalMedia> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext=context;
        this.mData =data;
        if (imgList==null){
            imgList=new ArrayList<>();
        }

    }

    @NonNull
    @Override
    public ImgAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ImgAdapter.MyHolder(mLayoutInflater.inflate(R.layout.send_img_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ImgAdapter.MyHolder holder, int position) {
        LocalMedia localMedia = mData.get(position);

        // The thumbnail is loaded from getPath, while the viewer gets getRealPath. It is
        // center-cropped first, then passed through GlideRoundTransform with 7.
        Glide.with(mContext).load(localMedia.getPath()).transform(new CenterCrop(),new GlideRoundTransform(mContext,7)).into(holder.iv_img);
        OnClick(holder,position);
    }
    private void OnClick(ImgAdapter.MyHolder holder,int position) {

        holder.iv_del.setOnClickListener(v -> {
            // Removes the item at the position captured when this holder was bound, then redraws
            // every row.
            mData.remove(position);
            notifyDataSetChanged();
        });

        holder.itemView.setOnClickListener(v -> {
            // Rebuild the path list so it matches the current data
            imgList.clear();
            for (LocalMedia media : mData) {
                imgList.add(media.getRealPath());
            }
            Intent intent = new Intent(mContext, ImgActivity.class);
            intent.putExtra("url", imgList);
            // "index" tells the viewer which entry of the "url" list to show first; tapping the
            // third thumbnail sends 2.
            intent.putExtra("index",position);
            // NEW_TASK lets startActivity work when mContext is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mData==null?0:mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_del,iv_img;

        MyHolder(View view) {
            super(view);
            iv_del = view.findViewById(R.id.iv_del);
            iv_img = view.findViewById(R.id.iv_img);
        }
    }
}
