/*
 * Binds a list of Comment objects to comment_list_item rows and handles taps on each row's praise
 * icon and body. onBindViewHolder fills in the text, avatar and badge visibility from a Comment,
 * then OnClick attaches that position's listeners. A praise tap changes the shared Comment in
 * mData through togglePraise, sends InvitationCommentPraise and redraws the row. A failed request
 * calls undoPraise, which toggles the same object back. The type given to the constructor picks
 * between two row forms: type 1 shows a reply link and opens AticleCommentActivity on a tap, and
 * any other value gives a flat row with no tap action.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.AticleCommentActivity;
import com.tormevo.xiaoyu.Home.mClass.Comment;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyHolder> {

    /**
     * The caller's list is stored by reference, so praise changes made here are visible to the
     * caller. Changes the caller makes appear only after a notify call.
     */
    private ArrayList<Comment> mData;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction, so every row of one adapter takes the same branch in onBindViewHolder
     * and in the row-body click handler.
     */
    private int type;
    public CommentAdapter(Context context, ArrayList<Comment> data,int type) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
        this.type=type;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyHolder(mLayoutInflater.inflate(R.layout.comment_list_item, parent ,false));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Each visibility below is set on every path because RecyclerView reuses holders.
        // Otherwise a row would keep the badges of the comment it showed before.
        final Comment picSpeakBean = mData.get(position);
        holder.tv_nickname_text.setText(picSpeakBean.getNickname());
        holder.tv_comment_text.setText(picSpeakBean.getComment());
        // praise_status is a string. "0" draws the empty icon, and any other value draws the
        // filled one.
        if (picSpeakBean.getPraise_status().equals("0")) {
            holder.iv_good_button.setImageResource(R.mipmap.icon_main_good_no);
        } else {
            holder.iv_good_button.setImageResource(R.mipmap.icon_main_good_yes);
        }
        // The count is appended to the fixed prefix "点赞"; for example, a praise of 6 shows "点赞6".
        holder.iv_good_text.setText("点赞"+picSpeakBean.getPraise());

        Glide.with(mContext).load(picSpeakBean.getAvatar()).transform(new CenterCrop(), new GlideRoundTransform(mContext, 38)).into(holder.iv_head_img);
        holder.iv_hot_img.setVisibility(View.GONE);
        holder.tv_hot_comments.setVisibility(View.GONE);
        holder.tv_top.setVisibility(View.GONE);
        // tuijian == 1 shows the tv_top label. hot == 1 shows the hot icon and the hot text
        // together.
        if (picSpeakBean.getTuijian()==1){
            holder.tv_top.setVisibility(View.VISIBLE);
        }else {
            holder.tv_top.setVisibility(View.GONE);
        }
        if (picSpeakBean.getHot()==1){
            holder.iv_hot_img.setVisibility(View.VISIBLE);
            holder.tv_hot_comments.setVisibility(View.VISIBLE);
        }else {
            holder.iv_hot_img.setVisibility(View.GONE);
            holder.tv_hot_comments.setVisibility(View.GONE);
        }
        // In type 1 the reply link is visible only when comment_count is not the string "0". For
        // example, "3" shows it and "0" hides it.
        if (type==1){
            holder.tv_comment_other.setVisibility(View.VISIBLE);
            if (picSpeakBean.getComment_count().equals("0")){
                holder.tv_comment_other.setVisibility(View.GONE);
            }else {
                holder.tv_comment_other.setVisibility(View.VISIBLE);
            }

        }else {
            holder.tv_comment_other.setVisibility(View.GONE);
            // Other types replace ll_layout1's params with wrap_content and zero margins, clear
            // its padding, and set a background parsed from an #AARRGGBB string, whose first hex
            // pair is the alpha.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0, 0, 0);
            holder.ll_layout1.setLayoutParams(params);
            holder.ll_layout1.setPadding(0, 0, 0, 0);
            holder.ll_layout1.setBackgroundColor(Color.parseColor("#1acdcdcd"));
        }
        holder.tv_time.setText(picSpeakBean.getCreate_time());
        // Listeners are attached again on every bind, so they refer to the position this holder
        // now shows.
        OnClick(holder, position);
    }

    private void OnClick(MyHolder holder, int position) {
        // Tapping the praise icon calls togglePraise, sends the request and redraws the row.
        holder.iv_good_button.setOnClickListener(v -> {
            // The toggle is applied locally before the request and undone if the request fails. The
            // server reply is only shown as a toast. Example: praise 5, status "0" → tap → "1", 6 → tap →
            // "0", 5. The count never goes below 0.
            togglePraise(mData.get(position));
            InvitationCommentPraise(position);
            notifyItemChanged(position);
        });
        // In type 1, tapping the row body opens the reply screen with the comment's id, its
        // invitation_id and the Comment itself. For putExtra to accept the Comment, it must be
        // Serializable or Parcelable.
        holder.ll_layout1.setOnClickListener(v -> {
            if (type==1){
                Intent intent = new Intent(mContext,
                        AticleCommentActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("invitation_id", mData.get(position).getInvitation_id());
                intent.putExtra("data",mData.get(position));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Sends the user id from the stored user's "content" object and the comment id. Any exception
     * thrown while building or sending the request is swallowed, and the local toggle is undone.
     */
    private void InvitationCommentPraise(int p){
        // The callbacks capture the Comment object rather than the position. undoPraise can then
        // find the row again through indexOf, even if the list has shifted before the reply
        // arrives.
        final Comment c = mData.get(p);
        try {
            OkHttpUtils
                    .post()
                    .url(UrlUtil.Url+"api/Invitation/InvitationCommentPraise")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("invitation_comment_id",mData.get(p).getId())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            undoPraise(c);
                            Log.e("tag", e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("点赞: ", response);
                            try {
                                JSONObject reader=new JSONObject(response);
                                // Only the "msg" field of the reply is read. A reply that is not
                                // JSON is just printed, and the local toggle stays applied.
                                Toast.makeText(mContext, reader.optString("msg"),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            undoPraise(c);
        }
    }

    /** A failed request toggles the praise back and redraws the comment's row. */
    private void undoPraise(Comment c) {
        togglePraise(c);
        // indexOf relies on Comment.equals. If the comment has been removed from the list, i is -1
        // and no row is redrawn, though the object is still toggled back.
        int i = mData.indexOf(c);
        if (i >= 0) {
            notifyItemChanged(i);
        }
    }

    /**
     * Switches status between "0" and "1" and moves the count by one. Any status other than "0"
     * counts as praised, so "2" becomes "0". Example: status "1" with praise 0 gives "0" with 0,
     * and a second call gives "1" with 1, so two calls do not always restore the count.
     */
    private static void togglePraise(Comment c) {
        if (c.getPraise_status().equals("0")) {
            c.setPraise_status("1");
            c.setPraise(c.getPraise()+1);
        } else {
            c.setPraise_status("0");
            if (c.getPraise()>0) {
                c.setPraise(c.getPraise()-1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty rather than throwing.
        return mData == null ? 0 : mData.size();
    }


    class MyHolder extends RecyclerView.ViewHolder{

        ImageView iv_head_img;
        TextView tv_nickname_text;
        TextView tv_comment_text;
        ImageView iv_good_button;
        TextView iv_good_text;
        LinearLayout ll_layout2;
        TextView tv_comment_other;
        TextView tv_time;
        TextView tv_top;
        ImageView iv_hot_img;
        TextView tv_hot_comments;
        LinearLayout ll_layout1;

        /**
         * Each child view is looked up once per inflated row, so binding does not repeat
         * findViewById.
         */
        MyHolder(View itemView) {
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            tv_nickname_text = itemView.findViewById(R.id.tv_nickname_text);
            tv_comment_text = itemView.findViewById(R.id.tv_comment_text);
            iv_good_button = itemView.findViewById(R.id.iv_good_button);
            iv_good_text = itemView.findViewById(R.id.iv_good_text);
            tv_comment_other = itemView.findViewById(R.id.tv_comment_other);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_layout1 = itemView.findViewById(R.id.ll_layout1);
            ll_layout2 = itemView.findViewById(R.id.ll_layout2);
            tv_top = itemView.findViewById(R.id.tv_top);
            iv_hot_img = itemView.findViewById(R.id.iv_hot_img);
            tv_hot_comments = itemView.findViewById(R.id.tv_hot_comments);
        }

    }

}
