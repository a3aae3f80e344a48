/*
 * Lists sign-in reward rules and lets the user claim a rule's prize. Each row shows the rule name
 * and a status button whose text, colour and background come from two string flags on SignRule.
 * Sign "0" with continuity_sign "0" shows an unfinished state, sign "0" with any other continuity
 * value offers the score as a claim, and any other sign value shows claimed. Tapping the button
 * re-reads the flags and only calls receive when sign is not "1" and continuity_sign is not "0". A
 * server reply with code 200 sets that rule's sign to "1" locally, and the list is redrawn.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.mClass.SignRule;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyHolder> {

    private final Context mContext;
    /**
     * Caller's list held by reference; a successful claim edits its SignRule entries in place.
     */
    private ArrayList<SignRule> mData;
    private final LayoutInflater mLayoutInflater;

    public SignAdapter(Context context,ArrayList<SignRule> data){
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.signin_rule_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        SignRule data = mData.get(position);
        holder.tv_text1.setText(data.getName());

        // Example: sign "0", continuity_sign "2", score "5" gives the claim label with 5 in it,
        // white text and the bg2 background; sign "1" gives the grey claimed label on bg1.
        if (data.getSign().equals("0")){
            if (data.getContinuity_sign().equals("0")){
                holder.tv_text4.setText("未完成");
                holder.tv_text4.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_text4.setBackgroundResource(R.drawable.signin_item_text_bg2_30);
            }else {
                holder.tv_text4.setText("领取"+data.getScore()+"角子");
                holder.tv_text4.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_text4.setBackgroundResource(R.drawable.signin_item_text_bg2_30);
            }
        }else {
            holder.tv_text4.setText("已领取");
            holder.tv_text4.setTextColor(Color.parseColor("#666666"));
            holder.tv_text4.setBackgroundResource(R.drawable.signin_item_text_bg1_30);
        }
        OnClick(holder,position);
    }

    private void OnClick(MyHolder holder, int position) {
        holder.tv_text4.setOnClickListener(view -> {
            if (mData.get(position).getSign().equals("1")){
                Toast.makeText(mContext,"您已领取",Toast.LENGTH_SHORT).show();
            }else{
                if (mData.get(position).getContinuity_sign().equals("0")){
                    Toast.makeText(mContext,"您未完成",Toast.LENGTH_SHORT).show();
                }else{
                    // Reached only when sign is not "1" and continuity_sign is not "0", so the
                    // toasts cover the other cases.
                    receive(position);
                }
            }
        });
    }

    private void receive(int pos) {
        SignRule Rule = mData.get(pos);
        try {
            // The user id comes from the "content" object of the stored user JSON; the same lookup
            // supplies the user_id request parameter below.
            Log.d("receive: ", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"));
            Log.d("receive: ", Rule.getId());

            // The POST runs asynchronously, so receive returns before any result; the row only
            // changes once onResponse runs.
            OkHttpUtils
                    .post()
                    .url(UrlUtil.Url + "api/center/SignInPrize")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("sign",Rule.getId())
                    .build()
                    .execute(new StringCallback() {
                        // Network failures show a failure toast, and the row stays claimable.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(mContext,"领取失败",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("领取: ",response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // optInt yields 0 when "code" is missing, so only an explicit 200
                                // counts as a successful claim.
                                if (object.optInt("code") == 200) {

                                    // Marks the rule claimed in memory, using the index captured
                                    // when the button was tapped, so the next bind shows the
                                    // claimed label and further taps get the already-claimed
                                    // toast.
                                    mData.get(pos).setSign("1");
                                }else{
                                    Toast.makeText(mContext,"领取失败",Toast.LENGTH_SHORT).show();
                                }
                                // Runs after both success and rejection; on rejection the flags
                                // are unchanged, so rows redraw as before.
                                notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception ignored){

        }
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView tv_text1;
        TextView tv_text3;
        TextView tv_text4;
        RelativeLayout rl_layout;
        MyHolder(View itemView) {
            super(itemView);
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
            tv_text4 = itemView.findViewById(R.id.tv_text4);
            rl_layout = itemView.findViewById(R.id.rl_layout);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData==null?0:mData.size();
    }
}
