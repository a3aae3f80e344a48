/*
 * Binds short-video items to RecyclerView rows, each with a VideoView, cover image, author avatar,
 * follow button and like, comment and share controls. A full bind loads the video and every label,
 * then OnClick wires that row's controls. Likes and follows change the HomeVideoItem first, post
 * to the server, and call notifyItemChanged with a payload, so the three-argument onBindViewHolder
 * refreshes only icons and counts. Playback follows each item's open-video flag, which startVideo
 * and stopVideo set before rebinding the whole list. The constructor keeps the caller's list
 * reference, so edits made here show in the caller's list.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Home.Activity.UserStyleActivity;
import com.tormevo.xiaoyu.Home.View.ProgramSelectDialog;
import com.tormevo.xiaoyu.Home.mClass.HomeVideoItem;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyHolder> {

    private final LayoutInflater mLayoutInflater;
    private ArrayList<HomeVideoItem> mData;
    private final Context mContext;
    private Activity mActivity;
    public int seleterItem = 0;

    /**
     * The activity is kept separately from the context because the share dialog is built on it,
     * while the context serves inflation, Glide, toasts and starting activities.
     */
    public VideoAdapter(Context context, ArrayList<HomeVideoItem> mDatas, Activity activity) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = mDatas;
        mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyHolder holder = new MyHolder(mLayoutInflater.inflate(R.layout.main_video_item, parent, false));
        return holder;
    }


    /**
     * A non-empty payload means only like or follow state changed, so this path skips setVideoPath
     * and Glide and leaves the playing VideoView untouched; an empty payload falls back to the
     * full bind.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position, List<Object> payloads) {
        HomeVideoItem homeVideoItem = mData.get(position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // A collect status of "0" means not liked; any other string shows the liked icon,
            // matching the test in the full bind and in toggleLike.
            if (homeVideoItem.getCollect_status().equals("0")) {
                holder.iv_like_img.setImageResource(R.mipmap.icon_video_good_no);
            } else {
                holder.iv_like_img.setImageResource(R.mipmap.icon_main_good_yes);
            }

            // Follow value 0 shows the follow button and the unfollowed avatar frame; any other
            // value hides the button.
            if (homeVideoItem.getFollow() == 0) {
                holder.iv_follow_button.setVisibility(View.VISIBLE);
                holder.iv_head_img.setBackgroundResource(R.drawable.main_video_head_no);
            } else {
                holder.iv_follow_button.setVisibility(View.GONE);
                holder.iv_head_img.setBackgroundResource(R.drawable.main_video_head_yes);
            }
            holder.iv_like_text.setText("点赞" + homeVideoItem.getCollect());
        }
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        HomeVideoItem homeVideoItem = mData.get(position);
        // Play the video URL without its query string
        StringTokenizer stringTokenizer = new StringTokenizer(homeVideoItem.getVideoUrl(), "?");
        // Only the first token is used, so "v.mp4?t=1" plays "v.mp4"; an empty URL has no token
        // and nextToken throws.
        holder.vp_video_player.setVideoPath(stringTokenizer.nextToken());
        holder.vp_video_player.requestFocus();
        // The item's open flag decides start or pause on every full bind, so a recycled row never
        // keeps playing a previous item's state.
        if (homeVideoItem.isOpenVideo()) {
            holder.vp_video_player.start();
            holder.iv_play.setVisibility(View.GONE);
        } else {
            holder.vp_video_player.pause();
            holder.iv_play.setVisibility(View.VISIBLE);
        }

        Glide.with(mContext).load(homeVideoItem.getAvatar())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 50))
                .into(holder.iv_head_img);

        if (homeVideoItem.getFollow() == 0) {
            holder.iv_follow_button.setVisibility(View.VISIBLE);
            holder.iv_head_img.setBackgroundResource(R.drawable.main_video_head_no);
        } else {
            holder.iv_follow_button.setVisibility(View.GONE);
            holder.iv_head_img.setBackgroundResource(R.drawable.main_video_head_yes);
        }

        Glide.with(mContext).load(homeVideoItem.getVideo_pic()).into(holder.iv_cover);

        holder.iv_like_text.setText("点赞" + homeVideoItem.getCollect());
        holder.iv_comment_text.setText("评论" + homeVideoItem.getComment());
        holder.iv_share_text.setText("转发" + homeVideoItem.getShare());
        if (homeVideoItem.getCollect_status().equals("0")) {
            holder.iv_like_img.setImageResource(R.mipmap.icon_video_good_no);
        } else {
            holder.iv_like_img.setImageResource(R.mipmap.icon_main_good_yes);
        }
        holder.tv_title_text.setText(homeVideoItem.getTitle());
        holder.vp_video_player.requestFocus();
        // Titles longer than 22 characters are cut to their first 21, so a 30-character title
        // becomes 21 characters while a 22-character one is kept whole; this shortened title is
        // only used for sharing.
        String title = mData.get(position).getTitle();
        if (title.length() > 22) {
            title = title.substring(0, 21);
        }

        OnClick(holder, position, mData.get(position).getVideo_pic(), title);
    }

    /**
     * Each listener captures the position given at bind time, and every full bind replaces the
     * listeners set on this holder before.
     */
    private void OnClick(MyHolder holder, int position, String video_pic, String title) {
        // The local like state is flipped before the request so the icon and count change at once;
        // the payload then routes the refresh through the partial bind.
        holder.iv_like_img.setOnClickListener(v -> {
            toggleLike(position);
            InvitationCommentPraise(position);
            notifyItemChanged(position, "dianzhan");
        });
        // Tapping the video and the play icon pause and resume the player directly without
        // changing the item's open flag, so a later full rebind follows the flag again.
        holder.vp_video_player.setOnClickListener(v -> {
            holder.vp_video_player.pause();
            holder.iv_play.setVisibility(View.VISIBLE);
        });
        // The follow flag is flipped locally before the request; setFollow flips it back only if
        // building the request throws.
        holder.iv_follow_button.setOnClickListener(v -> {
            if (mData.get(position).getFollow() == 1) {
                mData.get(position).setFollow(0);
            } else
                mData.get(position).setFollow(1);
            setFollow(position);
        });
        holder.iv_play.setOnClickListener(v -> {
            holder.vp_video_player.start();
            holder.iv_play.setVisibility(View.GONE);
        });
        holder.iv_head_img.setOnClickListener(v -> {
            Intent i = new Intent(mContext, UserStyleActivity.class);
            Log.d("跳转个人主页: ", "" + mData.get(position).getUser_id());
            i.putExtra("s_userid", "" + mData.get(position).getUser_id());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);

        });
        holder.iv_share_img.setOnClickListener(v -> {

            // The thread policy is relaxed before sharing, because the WeChat share call runs on
            // the main thread from the dialog callback.
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            ProgramSelectDialog dialog = new ProgramSelectDialog(mActivity, (shareDialog, which) -> {
                // Choice 0 only shows a toast, choice 1 passes "1" to WeChatUtil and every other
                // choice passes "2"; the share link is built from the current user's id and this
                // item's video id, and each branch ends by dismissing the dialog.
                if (which == 0) {
                    Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                } else if (which == 1) {
                    // A missing user object or a failing share call is caught and logged, so the
                    // dialog still closes.
                    try {
                        WeChatUtil.WeChatShareString(mContext, "1", title, ConstantUtil.ShareDescription, "https://api.sharehost.example/h5/index.html#/pages/shareimgtext/shareimgtext/?userid=" + ShareUtil.getUser(mContext).optJSONObject("content").optInt("id") + "&essayid=" + mData.get(position).getVideoId(), video_pic);
                    } catch (Exception e) {
                        Log.d("分享: ", "报错了");
                    }
                } else {
                    try {
                        WeChatUtil.WeChatShareString(mContext, "2", title, ConstantUtil.ShareDescription, "https://api.sharehost.example/h5/index.html#/pages/shareimgtext/shareimgtext/?userid=" + ShareUtil.getUser(mContext).optJSONObject("content").optInt("id") + "&essayid=" + mData.get(position).getVideoId(), video_pic);
                    } catch (Exception e) {
                        Log.d("分享: ", "报错了");
                    }
                }
                shareDialog.dismiss();
            }, "" + mData.get(position).getVideoId());
            dialog.show();
        });
        holder.iv_comment_img.setOnClickListener(v -> {
            // The comment button opens the details screen keyed by the video id sent as
            // "invitation_id".
            Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
            intent.putExtra("invitation_id", "" + mData.get(position).getVideoId());
            mContext.startActivity(intent);
        });

        // Loop the video
        holder.vp_video_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                holder.vp_video_player.start();
            }
        });
        // Show the cover image while buffering
        holder.vp_video_player.setOnInfoListener((mp, what, extra) -> {
            // Any info event other than buffering start, such as buffering end or rendering start,
            // hides the cover, and returning true marks the event as handled.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                holder.iv_cover.setVisibility(View.VISIBLE);
            } else {
                holder.iv_cover.setVisibility(View.GONE);
            }
            return true;
        });
    }

    /**
     * Posts the follow toggle for the current user and the item's author; the item's flag has
     * already been flipped by the caller.
     */
    private void setFollow(int position) {
        try {
            OkHttpUtils.post()
                    .url(UrlUtil.Url + "api/Invitation/InvitationFollow")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("collect_user_id", "" + mData.get(position).getUser_id())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("onResponse: ", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                jsonObject.optInt("code");
                                // The response body is parsed, but its code does not change the
                                // outcome: the row is refreshed through the partial bind either
                                // way, and a body that is not JSON is only logged.
                                notifyItemChanged(position, "dianzhan");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached only when building or sending the request throws, for example when the
            // stored user lacks a "content" object; the flag is flipped back to the value it had
            // before the tap.
            mData.get(position).setFollow(mData.get(position).getFollow() == 1 ? 0 : 1);
            Log.d("关注: ", "报错了");
        }

    }


    /**
     * This sends the like toggle for the current user and video. The response is only parsed to
     * log a malformed body, and the local state is rolled back only if the request cannot be built.
     */
    private void InvitationCommentPraise(int position) {
        try {
            OkHttpUtils.post()
                    .url(UrlUtil.Url + "api/Invitation/InvitationCollect")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("invitation_id", "" + mData.get(position).getVideoId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("点赞: ", response);
                            try {
                                new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Calling toggleLike a second time undoes the optimistic change, so a liked count of 5
            // that became 6 returns to 5.
            toggleLike(position);
            Log.d("点赞: ", "报错了");
        }


    }

    /**
     * Flips the item's like status between "0" and "1" and moves the like count by one in the same
     * direction, so a status of "0" with 4 likes becomes "1" with 5.
     */
    private void toggleLike(int position) {
        if (mData.get(position).getCollect_status().equals("0")) {
            mData.get(position).setCollect_status("1");
            mData.get(position).setCollect(mData.get(position).getCollect() + 1);
        } else {
            mData.get(position).setCollect_status("0");
            mData.get(position).setCollect(mData.get(position).getCollect() - 1);
        }
    }

    /**
     * Only the given item is marked open, and other items' flags are left as they are, so only
     * stopVideo clears them; notifyDataSetChanged rebinds every row, which starts the marked item.
     * An empty list returns early because get would throw.
     */
    public void startVideo(int position) {
        if (mData.size() == 0)
            return;
        mData.get(position).setOpenVideo(true);
        notifyDataSetChanged();
    }

    /**
     * Clearing every flag and rebinding pauses all rows, since the full bind pauses any item whose
     * flag is false.
     */
    public void stopVideo() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setOpenVideo(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat the view lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_head_img, iv_like_img, iv_comment_img, iv_share_img, iv_play, iv_follow_button, iv_cover;
        TextView iv_like_text, iv_comment_text, iv_share_text, tv_title_text;
        RelativeLayout rl_head_layout;
        VideoView vp_video_player;

        MyHolder(View view) {
            super(view);
            iv_head_img = view.findViewById(R.id.iv_head_img);
            vp_video_player = view.findViewById(R.id.vp_video_player);
            iv_like_text = view.findViewById(R.id.iv_like_text);
            iv_comment_text = view.findViewById(R.id.iv_comment_text);
            iv_share_text = view.findViewById(R.id.iv_share_text);
            iv_head_img = view.findViewById(R.id.iv_head_img);
            iv_like_img = view.findViewById(R.id.iv_like_img);
            iv_comment_img = view.findViewById(R.id.iv_comment_img);
            iv_share_img = view.findViewById(R.id.iv_share_img);
            rl_head_layout = view.findViewById(R.id.rl_head_layout);
            tv_title_text = view.findViewById(R.id.tv_title_text);
            iv_play = view.findViewById(R.id.iv_play);
            iv_follow_button = view.findViewById(R.id.iv_follow_button);
            iv_cover = view.findViewById(R.id.iv_cover);

        }
    }
}
