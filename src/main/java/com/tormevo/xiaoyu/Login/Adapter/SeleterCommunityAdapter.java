/*
 * Binds a list of Community objects into rows showing an avatar, name and follow count, plus
 * either a follow toggle or a check icon depending on the type passed in. Taps flip a flag on the
 * shared Community object itself, refresh that row, and relabel the optional tvSkip view between
 * skip and confirm according to whether anything is still flagged. Callers read the result
 * afterwards through the join methods, which return comma-separated names or ids of flagged items.
 */
package com.tormevo.xiaoyu.Login.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Login.mClass.Community;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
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

public class SeleterCommunityAdapter extends RecyclerView.Adapter<SeleterCommunityAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The click handlers change these objects in place, so the caller's list reflects every
     * toggle.
     */
    private List<Community> flist;
    private int type; //2 显示选中框，其他显示关注按钮
    /**
     * Optional label outside the list; when null the handlers leave it alone.
     */
    private TextView tvSkip;
   public SeleterCommunityAdapter(Context mContext, List<Community> flist,TextView tvSkip,int type) {
        this.mContext = mContext;
        this.flist = flist;
        this.tvSkip = tvSkip;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_item_seleter_community, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // type is fixed for the adapter, so every row uses the same mode.
        if (type == 2) {
            viewHolder.iv_seleter.setVisibility(View.VISIBLE);
            viewHolder.tv_follow_text.setVisibility(View.GONE);
        }else {
            viewHolder.iv_seleter.setVisibility(View.GONE);
            viewHolder.tv_follow_text.setVisibility(View.VISIBLE);
        }
        Community item_bean = flist.get(i);
        Glide.with(mContext).load(item_bean.getAvatar())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 65))
                .into(viewHolder.iv_img);
        viewHolder.tv_name_text.setText(item_bean.getName());
        // Appends a literal "w" to whatever getFollow returns, so a value of 3 shows as "3w".
        viewHolder.tv_num_text.setText(item_bean.getFollow() + "w");
        // Both flags restyle the row in both branches, so a recycled row never keeps the look of
        // the item it showed before.
        if (item_bean.isSeleter()) {
            viewHolder.tv_follow_text.setText("已关注");
            viewHolder.tv_follow_text.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tv_follow_text.setBackgroundResource(R.drawable.login_seleter_community_text_bg2);
        } else {
            viewHolder.tv_follow_text.setText("+ 关注");
            viewHolder.tv_follow_text.setTextColor(Color.parseColor("#303030"));
            viewHolder.tv_follow_text.setBackgroundResource(R.drawable.login_seleter_community_text_bg1);
        }
        if (item_bean.isSeleter_upload()) {
            viewHolder.iv_seleter.setBackgroundResource(R.drawable.community_text_bg1_30);
            viewHolder.iv_seleter.setImageResource(R.mipmap.icon_seleter_duihao1);
        }else {
            viewHolder.iv_seleter.setBackgroundResource(R.drawable.community_text_bg2_30);
            viewHolder.iv_seleter.setImageResource(R.mipmap.icon_seleter_duihao2);
        }
        // Listeners are reattached on every bind and capture this bind's position i.
        onClick(viewHolder, i);
    }

    /**
     * The follow label flips isSeleter, while the avatar and the check icon run identical code
     * that flips isSeleter_upload. Each handler then recomputes the joined string, relabels
     * tvSkip, and calls notifyItemChanged so onBindViewHolder redraws the row from the new flag.
     */
    private void onClick(ViewHolder viewHolder, int i) {
        //关注/取消关注
        viewHolder.tv_follow_text.setOnClickListener(view -> {
            if (flist.get(i).isSeleter()) {
                flist.get(i).setSeleter(false);
            }else {
                flist.get(i).setSeleter(true);
            }
            Log.d("seleterStr: ",seleterStr());
            // The label reflects the whole list, not just this row. With one item followed,
            // unfollowing it empties the string and the label returns to skip; following any item
            // makes it confirm.
            if (seleterStr().isEmpty()) {
                if (tvSkip != null) {
                    tvSkip.setText("跳过 >>");
                }
            }else {
                if (tvSkip != null) {
                    tvSkip.setText("确认 >>");
                }
            }
            // Without this refresh the flag changes but the row keeps its old text and colours
            // until it is rebound.
            notifyItemChanged(i);
        });
        //选中
        viewHolder.iv_img.setOnClickListener(view -> {
            if (flist.get(i).isSeleter_upload()) {
                flist.get(i).setSeleter_upload(false);
            }else {
                flist.get(i).setSeleter_upload(true);
            }
            Log.d("seleterStr: ",seleterStr_upload());
            // Only the selection flag counts here; the follow handler above tests the other flag.
            if (seleterStr_upload().isEmpty()) {
                if (tvSkip != null) {
                    tvSkip.setText("跳过 >>");
                }
            }else {
                if (tvSkip != null) {
                    tvSkip.setText("确认 >>");
                }
            }
            notifyItemChanged(i);
        });
        //选中2
        viewHolder.iv_seleter.setOnClickListener(view -> {
            if (flist.get(i).isSeleter_upload()) {
                flist.get(i).setSeleter_upload(false);
            }else {
                flist.get(i).setSeleter_upload(true);
            }
            Log.d("seleterStr: ",seleterStr_upload());
            if (seleterStr_upload().isEmpty()) {
                if (tvSkip != null) {
                    tvSkip.setText("跳过 >>");
                }
            }else {
                if (tvSkip != null) {
                    tvSkip.setText("确认 >>");
                }
            }
            notifyItemChanged(i);
        });

    }
    //关注/取消关注
    private void CommunityFollow(int i) {
        // Posts the current user's id, read from the cached user JSON under content.id, together
        // with this item's community id, and shows the reply's msg field as a toast. Errors from
        // the request callback and exceptions thrown while building the request are caught with
        // nothing shown to the user.
        try {
            OkHttpUtils.post().url(UrlUtil.Url + "api/community/CommunityFollow")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("community", flist.get(i).getId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(String s, int j) {
                    Log.d("社区关注/取消关注:", s);
                    try {
                        // If the reply is not JSON, only a stack trace is printed and no toast
                        // appears.
                        JSONObject jsonObject = new JSONObject(s);
                        Toast.makeText(mContext, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        return flist.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img,iv_seleter;
        TextView tv_name_text, tv_num_text, tv_follow_text;

        ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_name_text = view.findViewById(R.id.tv_name_text);
            tv_num_text = view.findViewById(R.id.tv_num_text);
            tv_follow_text = view.findViewById(R.id.tv_follow_text);
            iv_seleter = view.findViewById(R.id.iv_seleter);
        }
    }

    //获取所有选中的名称
    public String seleterStr_upload() {
        // Walks flist in order and keeps the names of items whose selection flag is set. With none
        // selected the join yields an empty string, which the click handlers treat as nothing
        // chosen.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < flist.size(); i++) {
            if (flist.get(i).isSeleter_upload()) {
                list.add(flist.get(i).getName());
            }
        }
        return TextUtils.join(",",list);
    }
    //获取所有选中的ID
    public String seleterStr_upload_id() {
        // Same walk as above but collects ids: items with ids 1, 2 and 3 where only 1 and 3 are
        // selected give "1,3".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < flist.size(); i++) {
            if (flist.get(i).isSeleter_upload()) {
                list.add(flist.get(i).getId());
            }
        }
        return TextUtils.join(",",list);
    }

    //获取所有已关注的ID
    public String seleterStr() {
        // Collects ids of followed items (isSeleter), independent of the selection flag.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < flist.size(); i++) {
            if (flist.get(i).isSeleter()) {
                list.add(flist.get(i).getId());
            }
        }
        return TextUtils.join(",",list);
    }


    //获取所有ID
    public String seleterAllStr() {
        // Every id in list order, ignoring both flags; an empty list gives an empty string.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < flist.size(); i++) {
            list.add(flist.get(i).getId());
        }
        return TextUtils.join(",",list);
    }
}
