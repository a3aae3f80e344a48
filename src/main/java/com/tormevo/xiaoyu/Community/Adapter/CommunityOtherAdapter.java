/*
 * Shows other communities in a RecyclerView with a follow button per row. Each button's label and
 * colours come from the item's follow_status. Tapping the button posts to the same follow endpoint
 * that CommunityAdapter uses. When the response arrives, the item's status is flipped locally
 * between "1" and "0". On code 200 a toast and a row redraw follow. A message is then broadcast so
 * other screens can refresh. Tapping the avatar opens CommunityActivity for that community.
 */
package com.tormevo.xiaoyu.Community.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Community.Acitivity.CommunityActivity;
import com.tormevo.xiaoyu.Community.mClass.CommunityOtherData;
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

//更多社区
public class CommunityOtherAdapter extends RecyclerView.Adapter<CommunityOtherAdapter.ViewHolder> {

    /**
     * Used for Glide, activity starts, toasts, reading the stored user and broadcasts.
     */
    private Context mContext;
    private List<CommunityOtherData> flist;
    private TextView tvSkip;
    private int type;


    public CommunityOtherAdapter(Context context, List<CommunityOtherData> list, TextView tvSkip, int type) {
        this.mContext = context;
        this.flist = list;
        this.tvSkip = tvSkip;
        this.type = type;
    }

    //创建新的view
    @Override
    public CommunityOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_other_seleter_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommunityOtherData item = flist.get(position);

        // Avatar loading matches CommunityAdapter: centre-crop, then rounded with radius 65.
        Glide.with(mContext)
                .load(item.getAvatar())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 65))
                .into(holder.iv_img);
        holder.tv_name_text.setText(item.getName());
        holder.tv_num_text.setText(item.getFollow());

        // Only the exact string "1" counts as followed; any other status, including "0", shows the
        // follow prompt. A null status would throw here.
        if (item.getFollow_status().equals("1")) {
            holder.tv_follow_text.setText("已关注");
            holder.tv_follow_text.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_follow_text.setBackgroundResource(R.drawable.login_seleter_community_text_bg2);
        } else {
            holder.tv_follow_text.setText("+ 关注");
            holder.tv_follow_text.setTextColor(Color.parseColor("#303030"));
            holder.tv_follow_text.setBackgroundResource(R.drawable.login_seleter_community_text_bg1);
        }
        // Listeners are rebound each time so a recycled holder gets this row's position.
        onClick(holder, position);
    }

    private void onClick(ViewHolder holder, int position) {

        //关注或取消社区
        holder.tv_follow_text.setOnClickListener(v -> {
            setFollowCommunity(position);
        });

        //跳转到社区
        holder.iv_img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CommunityActivity.class);
            // Here the community id passed on is the item's id field, unlike CommunityAdapter,
            // which passes its community field.
            intent.putExtra("community_id", flist.get(position).getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });

    }

    //关注或取消社区
    private void setFollowCommunity(int pos) {
        try {
            OkHttpUtils
                    .post()
                    .url(UrlUtil.Url + "api/community/CommunityFollow")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("community", flist.get(pos).getId())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            //修改值
                            if (flist.get(pos).getFollow_status().equals("1")) {
                                flist.get(pos).setFollow_status("0");
                            } else {
                                flist.get(pos).setFollow_status("1");
                            }

                            Log.d("关注或取消社区: ", response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // On code 200 the server's own msg is toasted and the row is
                                // rebound to show its new label and colours.
                                if (object.optInt("code") == 200) {
                                    Toast.makeText(mContext, object.optString("msg"), Toast.LENGTH_SHORT).show();
                                    notifyItemChanged(pos);
                                }
                                // This broadcast is built outside the code-200 check, so it is
                                // sent after any response that parses as JSON.
                                JSONObject msg = new JSONObject();

                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("text", "广场-更多");

                                msg.put("code", MsgCode.COMMUNITY_UPDATA);
                                msg.put("msg", jsonObject);
                                // The "key" extra and the action string match those in
                                // CommunityAdapter, so one receiver can handle both.
                                Intent intent = new Intent();
                                intent.putExtra("key", msg.toString());
                                //发送标识
                                intent.setAction("通知");
                                //发送广播
                                mContext.sendBroadcast(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * Comma-joins all item ids in order, for example "12,40,41" for three items.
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
        // Row count follows the live list size, so changes made to the list elsewhere need a
        // notify call to appear.
        return flist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name_text, tv_num_text, tv_follow_text;

        ViewHolder(View v) {
            super(v);
            iv_img = v.findViewById(R.id.iv_img);
            tv_name_text = v.findViewById(R.id.tv_name_text);
            tv_num_text = v.findViewById(R.id.tv_num_text);
            tv_follow_text = v.findViewById(R.id.tv_follow_text);
        }
    }
}
