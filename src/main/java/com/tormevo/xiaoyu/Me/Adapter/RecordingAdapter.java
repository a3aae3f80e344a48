/*
 * Lists red-packet records, each row showing its total, received and pending amounts and a status,
 * and lets rows with status 0 be shared. onBindViewHolder fills a row from the bean at its
 * position and wires its share area to share. share fills in a default title and description and
 * opens ProgramSelectDialog on the activity. For most choices it calls WeChatUtil.WeChatShare with
 * a link built from the record's user id and id, plus the avatar and QR code strings given to the
 * constructor.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.View.ProgramSelectDialog;
import com.tormevo.xiaoyu.Me.Bean.RecordingBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.StringUtils;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;

import java.util.ArrayList;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.MayHolder> {
    private Context mContext;
    private ArrayList<RecordingBean.ContentBean> list;
    private Activity mActivity;
    /**
     * Passed in once, URI-encoded, and added to every share link, so they are the same for all
     * rows.
     */
    private String avatar, QRcode;

    public RecordingAdapter(ArrayList<RecordingBean.ContentBean> list, Context context, Activity activity, String avatar, String qRcode) {
        this.list = list;
        this.mContext = context;
        this.mActivity = activity;
        this.avatar = avatar;
        this.QRcode = qRcode;
    }

    @Override
    public MayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recording, parent, false);
        MayHolder mayHolder = new MayHolder(view);
        return mayHolder;
    }

    @Override
    public void onBindViewHolder(MayHolder holder, int position) {
        if (holder instanceof MayHolder) {
            RecordingBean.ContentBean bean = list.get(position);
            // Status 0 shows the share area and hides the remaining-amount line, and any other
            // status does the reverse. The status text is set only for 0, 1 and 2, so a row with
            // another value keeps whatever text its view already had.
            if (bean.getStatus() == 0) {
                holder.mTvHbStatus.setText("发放中");
                holder.lin_share.setVisibility(View.VISIBLE);
                holder.mTvJiaoziRemaining.setVisibility(View.GONE);
            } else {
                holder.mTvJiaoziRemaining.setVisibility(View.VISIBLE);
                holder.lin_share.setVisibility(View.GONE);
            }
            if (bean.getStatus() == 1) {
                holder.mTvHbStatus.setText("已完成");
            } else if (bean.getStatus() == 2) {
                holder.mTvHbStatus.setText("已过期");
            }

            // rvZeroAndDot formats only the total score before it is joined with its label; the
            // other amounts are joined as they come from the bean.
            holder.mTvHbTotal.setText("红包总额：" + StringUtils.rvZeroAndDot(bean.getScore()) + "角子");
            holder.mTvTime.setText(bean.getCreate_time_text());
            holder.mTvReceived.setText("已领角子：" + bean.getReceive_score());
            holder.mTvReceivedNum.setText("已领人数：" + bean.getReceive_num());
            holder.mTvPending.setText("待领角子：" + bean.getWait_score());
            holder.mTvPendingNum.setText("待领人数：" + bean.getWait_num());
            holder.mTvJiaoziRemaining.setText("剩余的" + bean.getBack_score() + "角子已经返回账户");
            // The listener is set again on every bind and replaces the one from the view's
            // previous row, so a recycled view shares the record it now shows.
            initClick(holder, position);
        }
    }

    private void initClick(MayHolder holder, int position) {
        holder.lin_share.setOnClickListener(view -> {
            // The title passed is always empty, so share always uses its default title; the
            // description comes from ConstantUtil.ShareDescription.
            share("", ConstantUtil.ShareDescription,position);
        });
    }

    private void share(String title, String description,int position) {

        // An empty title, or one reading "0" or "null", is replaced by the default.
        if (title.isEmpty()||title.equals("0")||title.equals("null")) {
            title = "点击领取小隅红包";
        }

        if (description.isEmpty()) {
            description = "一起分享身边的趣事吧";
        }

        // Copies are needed because a lambda can only capture effectively final locals, and title
        // and description may be reassigned above.
        String finalTitle = title;
        String finalDescription = description;
        new ProgramSelectDialog(mActivity, (dialog, which) -> {
            // Choice 0 only shows a toast. Choice 1 passes "1" and every other choice passes "2"
            // as WeChatShare's second argument, with the same title, description, link and icon.
            if (which == 0) {
                Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
            } else if (which == 1) {
                try {
                    // The link reads the user id and record id from the list at click time, using
                    // the position captured when the row was bound.
                    WeChatUtil.WeChatShare(mContext, "1", finalTitle, finalDescription,
                            UrlUtil.Url+"h5/#/pages/Redenvelopes/Redenvelopes/?userid=" +list.get(position).getUser_id()+"&red="+list.get(position).getId()+"&avatar="+Uri.encode(avatar)+"&QRcode="+Uri.encode(QRcode), R.mipmap.icon_red);
                } catch (Exception ex) {
                    Log.e("分享: ", "报错了", ex);
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    WeChatUtil.WeChatShare(mContext, "2", finalTitle, finalDescription,
                            UrlUtil.Url+"h5/#/pages/Redenvelopes/Redenvelopes/?userid=" +list.get(position).getUser_id()+"&red="+list.get(position).getId()+"&avatar="+Uri.encode(avatar)+"&QRcode="+Uri.encode(QRcode), R.mipmap.icon_red);
                } catch (Exception ex) {
                    Log.e("分享: ", "报错了", ex);
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                }

            }
            // The dialog is dismissed after every choice. Share errors are logged and shown in a
            // toast, and the dialog still closes.
            dialog.dismiss();
        }, "").show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MayHolder extends RecyclerView.ViewHolder {

        private TextView
                mTvTime,
                mTvHbTotal,
                mTvHbStatus,
                mTvReceived,
                mTvReceivedNum,
                mTvPending,
                mTvPendingNum,
                mTvJiaoziRemaining;
        private LinearLayout lin_share;
        private RelativeLayout ll_share_button;

        public MayHolder(View view) {
            super(view);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvHbTotal = view.findViewById(R.id.tv_hb_total);
            mTvHbStatus = view.findViewById(R.id.tv_hb_status);
            mTvReceived = view.findViewById(R.id.tv_received);
            mTvReceivedNum = view.findViewById(R.id.tv_received_num);
            mTvPending = view.findViewById(R.id.tv_pending);
            mTvPendingNum = view.findViewById(R.id.tv_pending_num);
            mTvJiaoziRemaining = view.findViewById(R.id.tv_jiaozi_remaining);
            lin_share = view.findViewById(R.id.lin_share);
            ll_share_button = view.findViewById(R.id.ll_share_button);
        }
    }
}
