/*
 * Renders a ledger of JiaoZiData entries as rows with a title, an optional remark in parentheses,
 * a date, a signed amount and a unit label. The title normally comes from getScore_add_text(). For
 * certain type codes, setGONERenark swaps the remark in as the title and hides the remark line, so
 * it has to run after both the remark and the title are set. Sign and unit come from status and
 * lock, the same way as in the invitation list.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.mClass.JiaoZiData;
import com.tormevo.xiaoyu.R;

import java.util.ArrayList;

public class JiaoZiAdapter extends RecyclerView.Adapter<JiaoZiAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<JiaoZiData> mData;


    public JiaoZiAdapter(Context context, ArrayList<JiaoZiData> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_text;
        TextView tv_time;
        RelativeLayout rl_layout;
        TextView tv_rmb;
        TextView tv_remark;
        TextView tv_unit;

        MyHolder(View view) {
            super(view);
            tv_text = view.findViewById(R.id.tv_text);
            tv_time = view.findViewById(R.id.tv_time);
            rl_layout = view.findViewById(R.id.rl_layout);
            tv_rmb = view.findViewById(R.id.tv_rmb);
            tv_remark = view.findViewById(R.id.tv_remark);
            tv_unit = view.findViewById(R.id.tv_unit);

        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.jiaozi_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        JiaoZiData mModel = mData.get(position);

        // Visibility is set in both branches because holders are reused: without the VISIBLE
        // branch, a row that once had an empty remark would keep its remark hidden.
        if (mModel.getRemark().isEmpty()) {
            holder.tv_remark.setVisibility(View.GONE);
        } else {
            holder.tv_remark.setVisibility(View.VISIBLE);
            // A remark "abc" is shown as "(abc)".
            holder.tv_remark.setText("(" + mModel.getRemark() + ")");
        }


        holder.tv_text.setText(mModel.getScore_add_text());
        // Must follow the remark and title steps above, because it overwrites tv_text and hides
        // the remark; if it ran earlier, those steps would undo its changes.
        setGONERenark(position,holder);

        holder.tv_time.setText(mModel.getDate());

        // Only the exact string "1" gets a "+"; every other status gets a "-" in front of the
        // score.
        if (mModel.getStatus().equals("1")) {
            holder.tv_rmb.setText("+" + mModel.getScore());
        } else {
            holder.tv_rmb.setText("-" + mModel.getScore());
        }

        // lock 1 shows "額度" in the unit view and any other lock value shows "角子".
        if (mModel.getLock()==1){
            holder.tv_unit.setText("额度");
        }else{
            holder.tv_unit.setText("角子");
        }

        OnClick(holder, position);
    }

    // For platform adjustments the remark replaces the title and is not shown separately
    private void setGONERenark(int position, MyHolder holder) {

        int type = mData.get(position).getType();

        // For any other type nothing is changed here, so the title and remark set in
        // onBindViewHolder remain.
        if (type==13||type==14||type==18||type==19||type==26){
            holder.tv_text.setText(mData.get(position).getRemark());
            holder.tv_remark.setVisibility(View.GONE);
        }
    }

    /**
     * Maps type codes 0 to 16 to fixed labels; any other code, including negative ones or codes
     * above 16, falls through to the default label.
     */
    private String getTextToInt(JiaoZiData mModel) {
        switch (mModel.getType()) {
            case 0:
                return "发帖任务奖励";
            case 1:
                return "签到任务奖励";
            case 2:
                return "连续签到任务奖励";
            case 3:
                return "作品推荐奖励";
            case 4:
                return "点赞任务奖励";
            case 5:
                return "分享任务奖励";
            case 6:
                return "视频任务奖励";
            case 7:
                return "广告任务奖励";
            case 8:
                return "邀请好友任务奖励";
            case 9:
                return "邀请好友做任务任务奖励";
            case 10:
                return "转盘抽奖奖励";
            case 11:
                return "兑换虚拟币";
            case 12:
                return "升级大礼包";
            case 13:
                return "平台扣除";
            case 14:
                return "平台添加";
            case 15:
                return "抽奖减少";
            case 16:
                return "注册奖励";
            default:
                return "抽奖大礼包";
        }
    }

    private void OnClick(MyHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}
