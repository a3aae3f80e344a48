/*
 * Binds a list of HomeArticle items into RecyclerView rows. Each row shows either a native express
 * ad or a post card with the author, content, a media block chosen by post type, and like, comment
 * and share counters. onBindViewHolder picks the branch from isType_list(), and post rows then get
 * click handlers from OnClick. Those handlers toggle likes locally and post them to the server,
 * open detail, image or video screens, or start the share flow. Sharing refetches the post in
 * getDetails, picks a picture or logo share from the returned type, shows a ProgramSelectDialog,
 * and raises the local share count after the WeChatUtil call. mData is the shared state that every
 * handler reads and writes by index before asking the list to rebind.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Home.Activity.ImgActivity;
import com.tormevo.xiaoyu.Home.View.GlideImageLoader;
import com.tormevo.xiaoyu.Home.View.ProgramSelectDialog;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.Main.Activity.VideoActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.MyUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.MyHolder> {
    /**
     * Stored by reference, so the caller and the adapter hold the same list. Changes made outside
     * the adapter only reach the screen after a notify call.
     */
    public ArrayList<HomeArticle> mData;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Used only as the owner of the ProgramSelectDialog instances. Inflation, image loading,
     * toasts and activity starts all go through mContext.
     */
    private Activity mActivity;

    public ArticleAdapter(Context context, ArrayList<HomeArticle> dataList, Activity mActivity) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = dataList;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout whatever the item kind. Ad rows and post rows share
        // one holder type and are told apart only by the visibility toggles in onBindViewHolder.
        // attachToRoot is false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.main_item_article, viewGroup, false);
        MyHolder myHoler = new MyHolder(v);
        return myHoler;
    }

    /**
     * Holds the most recently loaded ad view, whichever row requested it.
     */
    private NativeExpressADView nativeExpressADView;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Log tag shared by the ad callbacks and the bind logging.
     */
    private String TAG = "腾讯广告";

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // position is the index at bind time. The click handlers below capture it and look the
        // item up again in mData when they fire.
        HomeArticle homeArticleData = mData.get(position);

        // Holders are recycled between ad rows and post rows, so each branch sets both the ad
        // container and the post container. A holder that last showed the other kind then displays
        // correctly.
        if (homeArticleData.isType_list()) {
            Log.d(TAG, "CES1");
            holder.hsv_advert_item.setVisibility(VISIBLE);
            holder.ll_layout_msg.setVisibility(GONE);
            try {
                // A new ad request starts on every bind of an ad row, so scrolling an ad row back
                // into view loads a fresh ad. Only exceptions thrown while building or starting
                // the request reach the toast. Load failures reported later go to onNoAD, which
                // does nothing.
                getTXNative(holder);
            }catch (Exception e){
                Toast.makeText(mContext,"正在加载",Toast.LENGTH_SHORT).show();
            }


        } else {
            holder.hsv_advert_item.setVisibility(GONE);
            // The avatar load below center-crops the image, then rounds it with
            // GlideRoundTransform at radius 45.
            holder.ll_layout_msg.setVisibility(VISIBLE);
            //头像
            Glide.with(mContext)
                    .load(homeArticleData.getAvatar())
                    .centerCrop()
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 45))
                    .into(holder.iv_head_img);

            holder.tv_name_text.setText(homeArticleData.getNickname());

            // A topping value of 0 hides the pinned badge. Any other value, including negatives,
            // shows it.
            if (homeArticleData.getTopping() == 0) {
                holder.rl_is_top.setVisibility(GONE);
            } else {
                holder.rl_is_top.setVisibility(VISIBLE);
            }
            // Resets the content text style on every bind so a recycled holder does not keep
            // settings from an earlier item. Only type 0 then sets an explicit size and typeface
            // on top of it.
            holder.tv_content_text.setTextAppearance(mContext, R.style.text_style);
            // Type 0 shows the body text from getText with no media. Type 1 shows the title over
            // an image carousel. Type 2 shows the title over a video cover. Any other type shows
            // only the title. Every branch sets both media containers.
            if (homeArticleData.getType() == 0) {
                holder.tv_content_text.setText(homeArticleData.getText());
                holder.tv_content_text.setTextSize(15);
                holder.tv_content_text.setTypeface(Typeface.create(holder.tv_content_text.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                ((TextView) holder.tv_content_text).invalidate();
                holder.rl_video_layout.setVisibility(GONE);
                holder.rl_banner_layout.setVisibility(GONE);

            } else if (homeArticleData.getType() == 1) {
                holder.tv_content_text.setText(homeArticleData.getTitle());
                holder.rl_video_layout.setVisibility(GONE);
                holder.rl_banner_layout.setVisibility(VISIBLE);
                // The page counter appears only when there is more than one image. With 3 images
                // it starts as "1/3". With a single image it stays hidden.
                if (homeArticleData.getBannerImgList().size() > 1) {
                    holder.tv_banner_num.setVisibility(VISIBLE);
                } else {
                    holder.tv_banner_num.setVisibility(GONE);
                }

                // The banner is reconfigured on every bind, with a new GlideImageLoader and this
                // item's image list, because the holder may have shown another post's images
                // before.
                holder.bn_banner.setVisibility(View.VISIBLE);
                holder.bn_banner.setImageLoader(new GlideImageLoader());
                holder.bn_banner.setImages(homeArticleData.getBannerImgList());
                // The outline rounds the banner corners with a 10dp radius converted to pixels.
                // setClipToOutline below makes the view actually clip to it; without that the
                // outline would only shape the shadow.
                holder.bn_banner.setOutlineProvider(
                        new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MyUtil.dip2px(mContext, 10));
                            }
                        }
                );
                holder.bn_banner.setClipToOutline(true);
                // The counter text is refreshed from onPageScrolled rather than onPageSelected.
                // The page index is zero-based, so page 0 of 4 shows "1/4".
                holder.bn_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        holder.tv_banner_num.setText("" + (position + 1) + '/' + homeArticleData.getBannerImgList().size());
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // The click passes the whole image list plus the tapped index, so ImgActivity can
                // open at that image. FLAG_ACTIVITY_NEW_TASK is what lets mContext start an
                // activity when it is not itself an Activity.
                holder.bn_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent i = new Intent(mContext, ImgActivity.class);
                        i.putExtra("url", homeArticleData.getBannerImgList());
                        i.putExtra("index", position);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//创建新栈，进入的那个页面变为栈底
                        mContext.startActivity(i);
                    }
                });
                // start() runs after the loader, images and listeners are set, so the banner
                // begins with this item's configuration.
                holder.bn_banner.start();
            } else if (homeArticleData.getType() == 2) {
                holder.tv_content_text.setText(homeArticleData.getTitle());
                holder.rl_video_layout.setVisibility(VISIBLE);
                // Only the cover image is loaded here. The video itself opens from the iv_video
                // click handler set in OnClick.
                Glide.with(mContext)
                        .load(homeArticleData.getVideo_pic())
                        .into(holder.iv_video);
                holder.rl_banner_layout.setVisibility(GONE);

            } else {
                holder.tv_content_text.setText(homeArticleData.getTitle());
                holder.rl_video_layout.setVisibility(GONE);
                holder.rl_banner_layout.setVisibility(GONE);
            }

            holder.tv_time_text.setText(homeArticleData.getCreate_time_text());
            if (homeArticleData.isGood()) {
                holder.iv_good_img.setImageResource(R.mipmap.icon_main_good_yes);
            } else {
                holder.iv_good_img.setImageResource(R.mipmap.icon_main_good_no);
            }
            // Each count is shown after a leading space. getShare returns a string that the share
            // handlers later parse as an int.
            holder.tv_good_num.setText(" " + homeArticleData.getGoodNum());
            holder.tv_content_num.setText(" " + homeArticleData.getComment());
            holder.tv_share_num.setText(" " + homeArticleData.getShare());
            // Handlers are reattached on each bind, replacing those left by the previous item in a
            // recycled holder. Ad rows skip this step, so their hidden post views keep whatever
            // handlers they had before.
            OnClick(holder, position);
        }
    }

    /**
     * Builds a new NativeExpressAD on each call, 340 wide with automatic height, and asks for one
     * ad with loadAD(1). The result arrives later in onADLoaded. That callback fills the container
     * of the holder passed in, even if the holder has since been rebound to another position.
     */
    private void getTXNative(MyHolder holder) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(mContext, new com.qq.e.ads.nativ.ADSize(340, ADSize.AUTO_HEIGHT), "YOUR_NATIVE_AD_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Log.i(TAG, "onADLoaded: " + adList.size());
                        // nativeExpressADView is one field shared by the whole adapter. A newly
                        // loaded ad destroys only the ad previously shown in this holder's
                        // container.
                        if (holder.hsv_advert_item.getChildAt(0) instanceof NativeExpressADView) {
                            ((NativeExpressADView) holder.hsv_advert_item.getChildAt(0)).destroy();
                        }
                        // Only the first ad in the list is used, matching the count of 1 requested
                        // below.
                        nativeExpressADView = adList.get(0);
                        // render() is called before the view is attached. Its outcome is reported
                        // to onRenderSuccess and onRenderFail, and both do nothing.
                        nativeExpressADView.render();
                        // Clearing the container, including the ad just destroyed above, leaves
                        // the new ad as its only child.
                        if (holder.hsv_advert_item.getChildCount() > 0) {
                            holder.hsv_advert_item.removeAllViews();
                        }
                        holder.hsv_advert_item.addView(nativeExpressADView);

                    }

                    // When no ad is returned the container keeps its previous content, which may
                    // be empty or an ad from an earlier bind.
                    @Override
                    public void onNoAD(AdError error) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                    }
                });
        nativeExpressAD.loadAD(1);
    }

    /**
     * Wires the like, comment, whole-row, share and video taps for one post row. Every handler
     * resolves its item through mData.get(position) at click time.
     */
    private void OnClick(MyHolder holder1, int position) {
        // The like state and count change in the model first, and notifyItemChanged redraws the
        // row at once without waiting for the server. For example, an unliked post with 5 likes
        // becomes liked with 6. The server response is only logged and parsed, so it neither
        // confirms nor reverts the change.
        holder1.ll_good_button.setOnClickListener(v -> {
            if (mData.get(position).isGood()) {
                mData.get(position).setGood(false);
                mData.get(position).setGoodNum(mData.get(position).getGoodNum() - 1);
            } else {
                mData.get(position).setGood(true);
                mData.get(position).setGoodNum(mData.get(position).getGoodNum() + 1);
            }
            InvitationCommentPraise(position);
            notifyItemChanged(position);
        });
        // The comment button passes only the post id. The whole-row tap below also passes the item
        // itself under "data", which relies on HomeArticle being Parcelable or Serializable for
        // putExtra to accept it.
        holder1.ll_content_button.setOnClickListener(v -> {
            Intent i = new Intent(mContext, ArticleDetailsActivity.class);
            i.putExtra("invitation_id", mData.get(position).getId());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//创建新栈，进入的那个页面变为栈底
            mContext.startActivity(i);
        });
        holder1.ll_main.setOnClickListener(v -> {
            Intent i = new Intent(mContext, ArticleDetailsActivity.class);
            i.putExtra("invitation_id", mData.get(position).getId());
            i.putExtra("data", mData.get(position));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//创建新栈，进入的那个页面变为栈底
            mContext.startActivity(i);
        });
        // The share button does not share directly. It first refetches the post, and the share
        // options come from that response.
        holder1.ll_share_button.setOnClickListener(v -> {
            getDetails(position);
        });

        // Set on every post row, although iv_video is only visible for type 2 posts. The extras
        // mark a URL-based video of type 2, with the item's video URL.
        holder1.iv_video.setOnClickListener(v -> {
            Intent i = new Intent(mContext, VideoActivity.class);
            i.putExtra("type", 2);
            i.putExtra("isUrl", true);
            i.putExtra("videoData", mData.get(position).getVideo());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//创建新栈，进入的那个页面变为栈底
            mContext.startActivity(i);
        });
    }

    /**
     * Posts the current user id and the post id, then reads the "content" object of the reply to
     * choose how to share. The outer catch handles a JSONException thrown by the calls that build
     * the request. Parsing errors inside the callback are caught separately.
     */
    private void getDetails(int pos) {
        try {
            OkHttpUtils.post()
                    .url(UrlUtil.Url + "api/Invitation/InvitationMsg")
                    .addParams("user_id", ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
                    .addParams("invitation_id", mData.get(pos).getId())
                    .build()
                    .execute(new StringCallback() {
                        // Network errors are ignored, so a failed request shows nothing after the
                        // share tap.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("获取帖子: ", response);
                            try {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(response);
                                JSONObject ct = jsonObject.optJSONObject("content");

                                // Titles longer than 22 characters are cut to their first 21. A
                                // 30-character title becomes 21 characters, while a title of
                                // exactly 22 is kept whole.
                                String text = ct.optString("title");
                                if (text.length() > 22) {
                                    text = text.substring(0, 21);
                                }
                                String content = ConstantUtil.ShareDescription;
                                // The type is read as a string. "0" and "3" share with the app
                                // logo. "1" shares with the first picture, or the logo if there
                                // are none. "2" shares with the video cover. Any other value,
                                // including the empty string optString returns when the key is
                                // missing, shows no dialog.
                                switch (ct.optString("type")) {
                                    case "0":
                                        shareImg(text, content);
                                        break;
                                    case "1":
                                        JSONArray jsonArray1 = ct.optJSONArray("pics");
                                        if (jsonArray1.length() > 0) {
                                            // Lifts every StrictMode restriction for the calling
                                            // thread before the picture-based share. The condition
                                            // is true on any API level above 9.
                                            if (Build.VERSION.SDK_INT > 9) {
                                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                StrictMode.setThreadPolicy(policy);
                                            }
                                            // The first entry of "pics" is turned into a string
                                            // and passed as the picture for the share.
                                            share(text, content, jsonArray1.get(0).toString());
                                        } else {
                                            shareImg(text, content);
                                        }
                                        break;
                                    case "2":
                                        if (Build.VERSION.SDK_INT > 9) {
                                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                            StrictMode.setThreadPolicy(policy);
                                        }
                                        share(text, content, ct.optString("video_pic"));
                                        break;
                                    case "3":
                                        shareImg(text, content);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Falls back to fixed text when the title or description is empty. The
                        // final copies exist because the dialog lambda can only capture
                        // effectively final locals. Option 0 only shows a toast, option 1 shares
                        // with scene "1", and any other option shares with scene "2". The link
                        // carries the user id read as an int and the post id.
                        private void share(String text, String content, String pic) {
                            if (text.isEmpty()) {
                                text = "小隅";
                            }
                            if (content.isEmpty()) {
                                content = "一起分享身边的趣事吧";
                            }
                            String finalText = text;
                            String finalContent = content;
                            ProgramSelectDialog selectDialog = new ProgramSelectDialog(mActivity, (dialog, which) -> {
                                if(which == 0){
                                    Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                                }else if (which == 1) {
                                    try {
                                        WeChatUtil.WeChatShareString(mContext, "1", finalText, finalContent, "https://api.app-host.example/h5/index.html#/pages/" +
                                                "shareimgtext/shareimgtext/?userid=" + ShareUtil.getUser(mContext).optJSONObject("content").optInt("id") + "&essayid=" + mData.get(pos).getId(), pic);
                                        // The share count is stored as a string. For example, "7"
                                        // becomes "8". A non-numeric count throws
                                        // NumberFormatException, which is caught below, so the
                                        // share has already been sent but the count is left
                                        // unchanged.
                                        int Temp = Integer.parseInt(mData.get(pos).getShare());
                                        mData.get(pos).setShare(Temp + 1 + "");
                                        // Rebinds every row, not just pos, so ad rows on screen
                                        // will request new ads as well.
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        Log.d("分享: ", "报错了");
                                    }
                                } else {
                                    try {
                                        WeChatUtil.WeChatShareString(mContext, "2", finalText, finalContent, "https://api.app-host.example/h5/index.html#/pages/" +
                                                "shareimgtext/shareimgtext/?userid=" + ShareUtil.getUser(mContext).optJSONObject("content").optInt("id") + "&essayid=" + mData.get(pos).getId(), pic);
                                        int Temp = Integer.parseInt(mData.get(pos).getShare());
                                        mData.get(pos).setShare(Temp + 1 + "");
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        Log.d("分享: ", "报错了");
                                    }
                                }
                                // The dialog is dismissed after every option, including the one
                                // that only shows a toast.
                                dialog.dismiss();
                            }, mData.get(pos).getId());
                            selectDialog.show();
                        }

                        // Works like share, but also treats a title of "0" or "null" as empty and
                        // uses WeChatShare with the logo resource instead of a picture URL.
                        private void shareImg(String text, String content) {
                            if (text.isEmpty() || text.equals("0") || text.equals("null")) {
                                text = "小隅";
                            }
                            if (content.isEmpty()) {
                                content = "一起分享身边的趣事吧";
                            }
                            String finalText = text;
                            String finalContent = content;
                            ProgramSelectDialog selectDialog = new ProgramSelectDialog(mActivity, (dialog, which) -> {
                                if(which == 0){
                                    Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                                }else if (which == 1) {
                                    try {
                                        WeChatUtil.WeChatShare(mContext, "1", finalText, finalContent, "https://api.app-host.example/h5/index.html#/pages/" +
                                                "shareimgtext/shareimgtext/?userid=" + ShareUtil.getUser(mContext).optJSONObject("content").optInt("id") + "&essayid=" + mData.get(pos).getId(), R.mipmap.logo);
                                        int Temp = Integer.parseInt(mData.get(pos).getShare());
                                        mData.get(pos).setShare(Temp + 1 + "");
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        Log.d("分享: ", "报错了");
                                    }
                                } else {
                                    try {
                                        WeChatUtil.WeChatShare(mContext, "2", finalText, finalContent, "https://api.app-host.example/h5/index.html#/pages/" +
                                                "shareimgtext/shareimgtext/?userid=" + ShareUtil.getUser(mContext).optJSONObject("content").optInt("id") + "&essayid=" + mData.get(pos).getId(), R.mipmap.logo);
                                        int Temp = Integer.parseInt(mData.get(pos).getShare());
                                        mData.get(pos).setShare(Temp + 1 + "");
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        Log.d("分享: ", "报错了");
                                    }
                                }
                                dialog.dismiss();
                            }, mData.get(pos).getId());
                            selectDialog.show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the like toggle to the server. The request carries only the user and post ids, with no
     * liked or unliked flag. Any exception while building the request is swallowed, and network
     * errors are ignored, so the locally toggled state stays either way.
     */
    private void InvitationCommentPraise(int position) {

        try {
            String user_id = ShareUtil.getUser(mContext).optJSONObject("content").optString("id");
            OkHttpUtils.post()
                    .url(UrlUtil.Url + "api/Invitation/InvitationCollect")
                    .addParams("user_id", user_id)
                    .addParams("invitation_id", mData.get(position).getId())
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
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached while mData is
        // null.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Caches every view of the shared row layout once per holder. Both the ad container and the
     * post container exist in every row, and binding shows one of them.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        ImageView iv_head_img;
        TextView tv_name_text, tv_time_text, tv_content_text;
        Banner bn_banner;
        TextView tv_banner_num;
        ImageView iv_good_img;
        LinearLayout ll_good_button, ll_content_button, ll_share_button;
        TextView tv_good_num, tv_content_num, tv_share_num;
        LinearLayout ll_main;
        RelativeLayout rl_video_layout;
        ImageView iv_video;
        RelativeLayout rl_banner_layout;
        /**
         * hsv_advert_item receives the ad view, and ll_layout_msg wraps the post card. The bind
         * step keeps exactly one of them visible.
         */
        FrameLayout hsv_advert_item;
        LinearLayout ll_layout_msg;
        RelativeLayout rl_is_top;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            tv_name_text = itemView.findViewById(R.id.tv_name_text);
            tv_time_text = itemView.findViewById(R.id.tv_time_text);
            tv_content_text = itemView.findViewById(R.id.tv_content_text);
            bn_banner = itemView.findViewById(R.id.bn_banner);
            tv_banner_num = itemView.findViewById(R.id.tv_banner_num);
            iv_good_img = itemView.findViewById(R.id.iv_good_img);
            ll_good_button = itemView.findViewById(R.id.ll_good_button);
            ll_content_button = itemView.findViewById(R.id.ll_content_button);
            ll_share_button = itemView.findViewById(R.id.ll_share_button);
            tv_good_num = itemView.findViewById(R.id.tv_good_num);
            tv_content_num = itemView.findViewById(R.id.tv_content_num);
            tv_share_num = itemView.findViewById(R.id.tv_share_num);
            ll_main = itemView.findViewById(R.id.ll_main);
            rl_video_layout = itemView.findViewById(R.id.rl_video_layout);
            iv_video = itemView.findViewById(R.id.iv_video);
            rl_banner_layout = itemView.findViewById(R.id.rl_banner_layout);
            hsv_advert_item = itemView.findViewById(R.id.hsv_advert_item);
            ll_layout_msg = itemView.findViewById(R.id.ll_layout_msg);
            rl_is_top = itemView.findViewById(R.id.rl_is_top);
        }
    }
}
