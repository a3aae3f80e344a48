/*
 * Draws a row of HomeTag labels in main_item_tag, styles the selected one and keeps it in step
 * with a ViewPager. A tap calls setTagIndex so the tapped tag is the only selected one, then jumps
 * the pager to the same position. It then sends a broadcast telling receivers to start video if
 * the tag's text is "视频" and to stop it otherwise. Tag positions and pager pages are matched one
 * to one by index.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormevo.xiaoyu.Home.mClass.HomeTag;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTagAdapter extends RecyclerView.Adapter<HomeTagAdapter.MyHolder> {

    private ArrayList<HomeTag> mData;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Holds the last value passed to setTagIndex. It starts at 0, but no tag is marked selected
     * until setTagIndex runs, so the first styling comes from the HomeTag data.
     */
    private int index=0;
    private ViewPager mViewPager;
    /**
     * Used only to send the broadcast.
     */
    private Activity mActivity;

    public HomeTagAdapter(Context context, ArrayList<HomeTag> data,Activity activity,ViewPager viewPager) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
        this.mActivity=activity;
        this.mViewPager=viewPager;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyHolder(mLayoutInflater.inflate(R.layout.main_item_tag, parent ,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final HomeTag homeTag = mData.get(position);
        // The selected tag is drawn at 20 sp in bold with tv_view shown; the others are drawn at
        // 14 sp, normal weight, with tv_view hidden. Both branches set all three because holders
        // are reused.
        if (homeTag.isSeleter()){
            holder.tv_text.setTextSize(20);
            holder.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_view.setVisibility(View.VISIBLE);
            holder.tv_text.setText(homeTag.getText());
        }else {
            holder.tv_text.setTextSize(14);
            holder.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_view.setVisibility(View.GONE);
            holder.tv_text.setText(homeTag.getText());
        }
        OnClick(holder,position);

    }

    private void OnClick(MyHolder holder, int position) {
        holder.tv_text.setOnClickListener(v -> {
            setTagIndex(position);
            // smoothScroll false makes the pager jump straight to the page without animating
            // across the ones in between.
            mViewPager.setCurrentItem(position,false);
            try {
                // The payload is a JSON string under the extra "key", holding a "code" from
                // MyUIReceiver and "msg" set to "0".
                JSONObject object=new JSONObject();
                if (mData.get(position).getText().equals("视频")){
                    object.put("code", MyUIReceiver.START_VIDEO);
                    object.put("msg","0");
                } else {
                    object.put("code", MyUIReceiver.STOP_VIDEO);
                    object.put("msg","0");
                }
                Intent intent = new Intent();
                intent.putExtra("key", object.toString());
                // The broadcast is implicit, so only receivers registered for the action "通知" get
                // it.
                intent.setAction("通知");
                mActivity.sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public int getTagIndex(){
        return index;
    }
    /**
     * Marks exactly position i as selected and every other tag as unselected, then redraws all
     * rows. For example, with 3 tags and i = 1 the flags become false, true, false. An i outside 0
     * to size-1 clears every selection, while index still stores it.
     */
    public void setTagIndex(int i){
        index = i;
        for (int j=0;j<mData.size();j++){
            if (i==j){
                mData.get(j).setSeleter(true);
            }else {
                mData.get(j).setSeleter(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return mData == null ? 0 : mData.size();
    }


    class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_text;
        View tv_view;
        MyHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_view = itemView.findViewById(R.id.tv_view);
        }

    }

}
