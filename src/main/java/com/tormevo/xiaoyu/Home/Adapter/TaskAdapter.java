/*
 * Renders the task list and sends a tap on a task to the screen or action for its type. Binding
 * fills in the name, a Glide-loaded icon, button text, reward text and a progress label whose
 * success count is coloured. When success is at least num, compared as integers, the row gets the
 * done background and check icon instead of the button. A tap on a done row shows a toast, except
 * on the first row, which still starts its task; other taps call startTask with the row's type.
 * startTask opens an activity for each type, while types "3" and "4" finish the host Activity and
 * send a broadcast instead.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.InvitationRewardActivity;
import com.tormevo.xiaoyu.Home.Activity.LooSloganActivity;
import com.tormevo.xiaoyu.Home.Activity.SigninActivity;
import com.tormevo.xiaoyu.Home.Activity.TXAdvertActivity;
import com.tormevo.xiaoyu.Home.mClass.TaskData;
import com.tormevo.xiaoyu.Login.Activity.SeleterCommunityActivity;
import com.tormevo.xiaoyu.Main.Activity.SendTextActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.UpDataUI.MsgCode;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.MyHolder> {

    private final Context mContext;
    private ArrayList<TaskData> mData;
    private final LayoutInflater mLayoutInflater;
    /**
     * Kept alongside mContext because the share task types must finish this Activity, which a
     * plain Context cannot do.
     */
    private Activity mActivity;

    public TaskAdapter(Context context,ArrayList<TaskData> data,Activity activity){
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
        mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.task_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        TaskData data = mData.get(position);
        holder.tv_text.setText(data.getName());
        // Example: success "3", num "5" gives 完成（3/5）; the prefix is three characters, so the span
        // runs from 3 to 3+1=4 and colours just "3"; success "12" colours indexes 3 to 5.
        SpannableString ss = new SpannableString("完成（"+data.getSuccess()+"/"+data.getNum()+"）");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3891F8")),3,data.getSuccess().length()+3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_complete.setText(ss);
        Glide.with(mContext).load(data.getPic()).into(holder.iv_icon);
        holder.tv_button.setText(data.getText());
        holder.tv_text_jiaozi.setText("("+data.getShow_text()+")");

        // success and num must be numeric strings; Integer.valueOf throws NumberFormatException
        // for anything else, failing the bind.
        if (Integer.valueOf(data.getSuccess())>=Integer.valueOf(data.getNum())){
            holder.rl_layout_bg.setBackgroundResource(R.drawable.main_task_item_bg_no);
            holder.iv_ok.setVisibility(View.VISIBLE);
            holder.tv_button.setVisibility(View.GONE);
        }else{
            holder.rl_layout_bg.setBackgroundResource(R.drawable.main_task_item_bg);
            holder.iv_ok.setVisibility(View.GONE);
            holder.tv_button.setVisibility(View.VISIBLE);
        }

        OnClick(holder,position);
    }

    private void OnClick(MyHolder holder, int position) {
        holder.rl_layout_bg.setOnClickListener(view -> {
            if (Integer.valueOf(mData.get(position).getSuccess())>=Integer.valueOf(mData.get(position).getNum())){
               // Position 0 stays launchable after completion; every other completed row only
               // shows the already-done toast.
               if (position==0){
                   startTask(mData.get(position).getType(),position);
               }else{
                   Toast.makeText(mContext,"您已完成",Toast.LENGTH_SHORT).show();
               }
            }else {
                startTask(mData.get(position).getType(),position);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder{

        ImageView iv_icon;
        ImageView iv_ok;
        TextView tv_text;
        TextView tv_text_jiaozi;
        TextView tv_complete;
        TextView tv_button;
        RelativeLayout rl_layout_bg;

        MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);

            tv_text = itemView.findViewById(R.id.tv_text);
            tv_complete = itemView.findViewById(R.id.tv_complete);
            tv_button = itemView.findViewById(R.id.tv_button);
            rl_layout_bg = itemView.findViewById(R.id.rl_layout_bg);
            iv_ok = itemView.findViewById(R.id.iv_ok);

            tv_text_jiaozi = itemView.findViewById(R.id.tv_text_jiaozi);
        }
    }

    private void startTask(String type,int position){
        // Stays null only for types "3" and "4", which skips the startActivity call at the end.
        Intent intent = null;
        switch (type){
            case "0"://签到
                intent = new Intent(mContext, SigninActivity.class);
                // Tells the sign-in screen whether any sign-in progress exists: success "1" or
                // more sends true, "0" sends false.
                if (Integer.valueOf(mData.get(position).getSuccess())>0){
                    intent.putExtra("type",true);
                }else{
                    intent.putExtra("type",false);
                }
                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
                // that is not an Activity, and mContext may be any Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "1"://发布动态
                intent = new Intent(mContext, SendTextActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "2"://加入社区
                intent = new Intent(mContext, SeleterCommunityActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "3":
            case "4":
                //分享：关闭当前页面并发送广播
                Log.d("任务", type);
                // finish only schedules the Activity's closing, so the broadcast below is still
                // sent; it carries JSON with code TASK_SHARE_BREAK and msg "1" under the "key"
                // extra, for receivers registered on the "通知" action.
                mActivity.finish();
                try {
                    JSONObject object = new JSONObject();
                    object.put("code", MsgCode.TASK_SHARE_BREAK);
                    object.put("msg","1");

                    Intent intent1 = new Intent();
                    intent1.putExtra("key",object.toString());
                    intent1.setAction("通知");
                    mContext.sendBroadcast(intent1);
                } catch (JSONException e) {
                    // If building the JSON fails, no broadcast is sent, although the Activity has
                    // already been told to finish.
                    e.printStackTrace();
                }
                break;
            case "5":
                Log.d("看视频", type);
                intent = new Intent(mContext, TXAdvertActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "6":
                intent = new Intent(mContext, LooSloganActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            // Any type not matched above, including empty or unknown codes, opens
            // InvitationRewardActivity.
            default:
                intent = new Intent(mContext, InvitationRewardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
        if (intent != null){
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData==null?0:mData.size();
    }
}
