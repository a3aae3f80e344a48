/*
 * Shows the user's own communities in a RecyclerView, binding avatar, name and follower text from
 * each CommunityData row. A row shows its removal label only while the item's edit flag is set,
 * and setAllOpen sets that flag on every item at once. Tapping the label posts to the community
 * follow endpoint. On code 200 the item is removed from the list and all rows are refreshed. A
 * message is then broadcast so other screens can update. The constructor stores the caller's list
 * reference, so removals here change that same list.
 */
package com.tormevo.xiaoyu.Community.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Community.Acitivity.CommunityActivity;
import com.tormevo.xiaoyu.Community.mClass.CommunityData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MsgCode;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//我的发布广场
public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {

    /**
     * Used for Glide loading, starting activities, toasts, reading the stored user and sending
     * broadcasts.
     */
    private Context mContext;
    private List<CommunityData> flist;
    private TextView tvSkip;
    private int type;


    public CommunityAdapter(Context context, List<CommunityData> list, TextView tvSkip, int type) {
        this.mContext = context;
        this.flist = list;
        this.tvSkip = tvSkip;
        this.type = type;
    }

    //创建新的view
    @Override
    public CommunityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item_seleter_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is valid because getItemCount reports the size of this same list.
        CommunityData item = flist.get(position);

        // Avatars are centre-cropped and then rounded by GlideRoundTransform with radius 65.
        Glide.with(mContext)
                .load(item.getAvatar())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 65))
                .into(holder.iv_img);
        holder.tv_name_text.setText(item.getName());
        holder.tv_num_text.setText(item.getFollow());
        // The edit flag only decides whether the removal label is visible.
        if (item.isEdit()) {
            holder.tv_follow_text.setVisibility(View.VISIBLE);
        } else {
            holder.tv_follow_text.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind because a recycled holder may still carry
        // listeners from another position.
        onClick(holder, position);
    }

    private void onClick(ViewHolder holder, int position) {

        //跳转到社区首页
        holder.iv_img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CommunityActivity.class);
            // The activity gets the item's community field, not its id field; seleterStr_upload_id
            // uses the id field instead.
            intent.putExtra("community_id", flist.get(position).getCommunity());
            // NEW_TASK is set because mContext may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });

        //删除我的社区
        holder.tv_follow_text.setOnClickListener(v -> {
            setMeCommunity(position);
        });

        // Only the one row is rebound, from its unchanged item, so it is redrawn as it already is.
        holder.iv_seleter.setOnClickListener(v ->
                notifyItemChanged(position)
        );
    }

    //完成我的社区编辑
    private void setMeCommunity(int position) {
        // The item object is captured here, so the later removal targets this exact entry even if
        // positions shift before the response arrives.
        final CommunityData item = flist.get(position);
        Log.d("setMeCommunity: ", flist.get(position).getCommunity());
        try {
            OkHttpUtils
                    .post()
                    .url(UrlUtil.Url + "api/community/CommunityFollow")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("community", flist.get(position).getCommunity())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }


                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("完成我的社区编辑: ", response);
                            try {
                                JSONObject string = new JSONObject(response);
                                // Only code 200 counts as success; any other response leaves the
                                // list and the screen unchanged.
                                if (string.optInt("code") == 200) {
                                    Toast.makeText(mContext, "编辑成功", Toast.LENGTH_SHORT).show();//固定提示语
                                    // Removal shifts later positions, so the full refresh below
                                    // rebinds every row and its listeners get current positions.
                                    flist.remove(item);
                                    /*暴力刷新页面*/
                                    notifyDataSetChanged();

                                    // Builds {"code": COMMUNITY_UPDATA, "msg": {"text": ...}},
                                    // serialises it into the "key" extra, and sends it under the
                                    // same action string used by CommunityOtherAdapter.
                                    JSONObject msg = new JSONObject();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("text", "广场-我的");
                                    msg.put("code", MsgCode.COMMUNITY_UPDATA);
                                    msg.put("msg", jsonObject);

                                    Intent intent = new Intent();
                                    intent.putExtra("key", msg.toString());
                                    //发送标识
                                    intent.setAction("通知");
                                    //发送广播
                                    mContext.sendBroadcast(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * Sets the same edit flag on every item, then refreshes all rows so each label is shown or
     * hidden to match.
     */
    public void setAllOpen(boolean b) {
        for (int i = 0; i < flist.size(); i++) {
            flist.get(i).setEdit(b);
        }
        notifyDataSetChanged();
    }

    /**
     * Joins every item's id field with commas in list order, for example ids "3" and "7" give
     * "3,7".
     */
    public String seleterStr_upload_id() {
        List<String> strIds = new ArrayList<>();

        for (int j = 0; j < flist.size(); j++) {
            strIds.add(flist.get(j).getId());
        }

        String idd = String.join(",", strIds);
        return idd;
    }

    @Override
    public int getItemCount() {
        return flist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_seleter;
        TextView tv_name_text, tv_num_text, tv_follow_text;

        ViewHolder(View v) {
            super(v);
            iv_img = v.findViewById(R.id.iv_img);
            tv_name_text = v.findViewById(R.id.tv_name_text);
            tv_num_text = v.findViewById(R.id.tv_num_text);
            tv_follow_text = v.findViewById(R.id.tv_follow_text);
            iv_seleter = v.findViewById(R.id.iv_seleter);

        }
    }
}
