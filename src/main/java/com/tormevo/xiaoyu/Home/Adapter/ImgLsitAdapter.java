/*
 * Shows a list of image URLs as item_article_img_list thumbnails with rounded corners. A tap on a
 * thumbnail opens ImgActivity, passing the whole URL list under "url" and the tapped position
 * under "index".
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.ImgActivity;
import com.tormevo.xiaoyu.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ImgLsitAdapter extends RecyclerView.Adapter<ImgLsitAdapter.MyHolder> {

    /**
     * The caller's list is stored by reference; every tap passes this same list.
     */
    private ArrayList<String> mData;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;


    public ImgLsitAdapter(Context context, ArrayList<String> data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_article_img_list, parent ,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Glide's RoundedCorners rounds each image with a 10-pixel corner radius.
        Glide.with(mContext).load(mData.get(position)).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.iv_img);
        OnClick(holder,position);
    }

    private void OnClick(MyHolder holder, int position) {
        holder.iv_img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ImgActivity.class);
            // Every tap sends the full list. For example, tapping the third of 4 thumbnails sends
            // all 4 URLs with index 2.
            intent.putStringArrayListExtra("url",mData);
            intent.putExtra("index",position);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return mData == null ? 0 : mData.size();
    }


    class MyHolder extends RecyclerView.ViewHolder{

        ImageView iv_img;

        MyHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

    }

}
