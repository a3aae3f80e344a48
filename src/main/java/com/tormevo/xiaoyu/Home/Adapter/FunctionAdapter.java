/*
 * Binds HomeFunction entries to main_item_function tiles, each showing an image and a name. A tap
 * on a tile opens a screen chosen by the entry's string id. Ids "1" to "8" each map to a fixed
 * destination. "3" and "4" open the same ranking screen with a different "type" extra, "7" only
 * shows a toast, and any other id does nothing.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.InstructionsActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationRankingActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationRewardActivity;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.Home.Activity.TaskActivity;
import com.tormevo.xiaoyu.Home.Activity.TurntableActivity;
import com.tormevo.xiaoyu.Home.mClass.HomeFunction;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

/*
    首页功能区域的RecyclerView的Adapter
 */

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {
    /**
     * Used both for Glide image loads and to start every destination screen.
     */
    private Context mContext;
    /**
     * Must be non-null, because getItemCount calls size on it without a check.
     */
    private List<HomeFunction> flist;

    public FunctionAdapter(Context context, List<HomeFunction> list) {
        mContext = context;
        this.flist = list;
    }

    /**
     * The class is static, so a holder keeps no reference to the adapter. ll_layout is the tap
     * target and only needs a listener, so it is typed as a plain View.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_text;
        View ll_layout;

        public ViewHolder(View view) {
            super(view);
            ll_layout=view.findViewById(R.id.ll_layout);
            iv_img = view.findViewById(R.id.iv_img);
            tv_text = view.findViewById(R.id.tv_text);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, since RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_function, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeFunction function = flist.get(position);
        // The image URL is loaded through CenterCrop and then the project's GlideRoundTransform.
        Glide.with(mContext).load(function.getImgUrl()).transform(new CenterCrop(), new GlideRoundTransform(mContext, 30)).into(holder.iv_img);
        holder.tv_text.setText(function.getName());
        // The click listener is set again on each bind, so a reused holder routes by its current
        // position.
        initOnClick(holder, position);
    }

    private void initOnClick(ViewHolder holder, int position) {
        holder.ll_layout.setOnClickListener(v -> {
            // The switch on a String compares with equals. A null id would throw
            // NullPointerException when the tile is tapped.
            switch (flist.get(position).getId()) {
                case "1":
                    Intent lotteryIntent = new Intent(mContext, TurntableActivity.class);
                    mContext.startActivity(lotteryIntent);
                    break;
                case "2":
                    Intent invitationIntent = new Intent(mContext, InvitationRewardActivity.class);
                    mContext.startActivity(invitationIntent);
                    break;
                case "3":
                    Intent inviterankingIntent = new Intent(mContext, InvitationRankingActivity.class);
                    // The two ranking entries differ only in this extra: 0 here, and 1 for id "4".
                    inviterankingIntent.putExtra("type", 0);
                    mContext.startActivity(inviterankingIntent);
                    break;
                case "4":
                    Intent salaryrankingIntent = new Intent(mContext, InvitationRankingActivity.class);
                    salaryrankingIntent.putExtra("type", 1);
                    mContext.startActivity(salaryrankingIntent);
                    break;
                case "5":
                    Intent intent=new Intent(mContext,InstructionsActivity.class);
                    mContext.startActivity(intent);
                    break;
                case "6":
                    Intent taskIntent=new Intent(mContext,TaskActivity.class);
                    mContext.startActivity(taskIntent);
                    break;
                case "7":
                    // Id "7" shows the toast "敬请期待" and opens no screen.
                    Toast.makeText(mContext,"敬请期待",Toast.LENGTH_SHORT).show();
                    break;
                case "8":
                    Intent aboutmeIntent=new Intent(mContext, RichTextActivity.class);
                    // The about entry starts RichTextActivity with the extra type 9.
                    aboutmeIntent.putExtra("type",9);
                    mContext.startActivity(aboutmeIntent);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check, unlike the other adapters.
        return flist.size();
    }
}
