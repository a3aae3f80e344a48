/*
 * Shows one post and its comments. onCreate reads the post id from the Intent and the stored user,
 * then fetches the post and the first page of comments over HTTP and fills the bound views. The
 * post's type decides whether the body is text, an image grid, a single-image banner, rich text or
 * a video cover. Comment paging shares page and commentsList across the first load,
 * pull-to-refresh, load-more and a newly sent comment. Like, collect and follow buttons change
 * their icons at once and then post to the server. A template ad is loaded, rendered into
 * mExpressContainer and destroyed in onDestroy.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.CommentAdapter;
import com.tormevo.xiaoyu.Home.Adapter.ImgLsitAdapter;
import com.tormevo.xiaoyu.Home.Util.ViewBg;
import com.tormevo.xiaoyu.Home.View.GlideImageLoader;
import com.tormevo.xiaoyu.Home.View.ProgramSelectDialog;
import com.tormevo.xiaoyu.Home.mClass.Comment;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.Main.Activity.VideoActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.AndroidBug5497Workaround;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.LastLineNoSpaceTextView;
import com.tormevo.xiaoyu.util.MyUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.csj.DislikeDialog;
import com.tormevo.xiaoyu.util.csj.TTAdManagerHolder;
import com.tormevo.xiaoyu.util.csj.TToast;
import com.tormevo.xiaoyu.util.csj.UIUtils;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//文章详情
public class ArticleDetailsActivity extends AppCompatActivity {
    /**
     * These fields are package-private so that the view binder in the same package can assign them
     * by resource id. They stay null until ButterKnife.bind runs in onCreate.
     */
    ImageView ivBreak;
    RelativeLayout title;
    ImageView ivHead;
    TextView tvGrade;
    LinearLayout layout1;
    TextView tvNickname;
    TextView tvTag;
    TextView tvTime;
    TextView tvFollow;
    LinearLayout llReportLayout;
    RecyclerView rvCommentList;
    TextView tvText;
    LastLineNoSpaceTextView tv_text2;
    TextView tvTitleText;
    EditText etSend;
    SmartRefreshLayout srlSmart;
    ImageView ivShareButton;
    ImageView ivCollectionButton;
    RecyclerView rvImgList;
    Banner ivImg;
    LinearLayout llLayout;
    ImageView ivVideoImg;
    RelativeLayout rlVideoLayout;
    TextView rvSend;
    ImageView iv_like;
    TextView tv_share_num;
    TextView tv_like_num;
    FrameLayout mExpressContainer;
// 广告
    private TTAdNative mTTAdNative;
    /**
     * mTTAd holds the one ad taken from the load callback, so that onDestroy can destroy it. It
     * stays null if no ad arrives.
     */
    private TTNativeExpressAd mTTAd;
// 参数
    private ArrayList<Comment> commentsList = new ArrayList<>();
    /**
     * articleJson stays null until getInvitationData gets a code-200 reply. setTvFollow, setFollow
     * and the video click all read it. userJson is the stored user's "content" object, and its
     * "id" goes into every request.
     */
    private JSONObject articleJson, userJson;
    private String invitation_id,s_userid;
    private ImgLsitAdapter imgAdapter;
    private CommentAdapter commentAdapter;
    private HomeArticle data;
    /**
     * The last comment page requested. 0 means none has been requested yet, because
     * getInvitationComment increments it before it sends.
     */
    private int page = 0;
    /**
     * Start from the server flags in getInvitationData, then flip locally on each click before the
     * matching request is sent.
     */
    private boolean isFollow = false,isCollection = false, isLike= false;
    /**
     * collect_num leaves out this user's own like (see getInvitationData), and share_num is the
     * count as loaded.
     */
    private int collect_num,share_num;
    private ArrayList<String> imgList = new ArrayList<>();
    private String video_url;
    /**
     * Set when an ad arrives so that onRenderFail can log how many milliseconds rendering took
     * before it failed.
     */
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
// 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);     //沉浸式状态

    // 布局延伸到状态栏下，状态栏图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        App.addDestoryActivity(this, "ArticleDetailsActivity");
        setContentView(R.layout.activity_article_details);          //填充布局
        AndroidBug5497Workaround.assistActivity(this);            //设置一个控制器
        // Must follow setContentView, since the binder finds views in the inflated layout.
        // initView, initOnClick and loadExpressAd all use the bound fields.
        ButterKnife.bind(this);//绑定布局

        UIUtils.setShowOnLocked(this);                            //在锁屏界面显示
        RichText.initCacheDir(this);                            //初始化缓存

    // ----------------------穿山甲代码定义----------------------
        // 获取穿山甲广告对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // 双层保险确定直接下载
        TTAdManagerHolder.get().setDirectDownloadNetworkType(null);

        // 申请所需要的权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // initData must run first because the requests started by initView read userJson and
        // invitation_id.
        initData();           // 数据
        initView();           // 视图
        initOnClick();        // 点击事件

    //----------------------穿山甲DAN式广告--------------------------
        loadExpressAd("945432098");

    }
//    穿山甲广告
    private void loadExpressAd(String mCodeId) {
        // Empties the container first so a reload never leaves an old ad view next to the new one.
        mExpressContainer.removeAllViews();                      //移除所有子项

        // These defaults apply only if parsing fails. Both parses read fixed literals, so the
        // requested size is 350 by 290 dp.
        float expressViewWidth = 350;
        float expressViewHeight = 0;
        try {
            expressViewWidth = Float.parseFloat("350");
            expressViewHeight = Float.parseFloat("290");
        } catch (Exception e) {    }

    // 创建个AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) // 请求1条广告
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .build();

    // 加载广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the container is left empty, so no ad space shows.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends quietly and leaves no ad on screen.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1). The listener is attached
                // before render() so the render success or failure callbacks reach it.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
            //Log消耗时间
                startTime = System.currentTimeMillis();
            //渲染
                mTTAd.render();
            }
        });
    }
//    穿山甲穿山甲广告视图
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {}

            @Override
            public void onAdShow(View view, int type) {}

            @Override
            public void onRenderFail(View view, String msg, int code) {//渲染失败，Log消耗时间
                // Logs the time from ad arrival to failure. The container is not changed, so it
                // stays empty.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
        //渲染成功，显示广告
                mExpressContainer.removeAllViews();
                // Adds the rendered view only after the container is cleared, so one render
                // success shows exactly one ad view.
                mExpressContainer.addView(view);
            }
        });
    // dislike设置
        bindDislike(ad, false);
    // 只有下载类广告(交互类型4)才监听下载
        if (ad.getInteractionType() != 4) {
            return;
        }

    //    下载类广告的下载监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {}

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {//进行下载
                // Set on the first download-progress callback and never reset afterwards.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}

            @Override
            public void onInstalled(String fileName, String appName) {}

        });
    }
//绑定关闭按钮事件
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // This activity only calls bindDislike with false, so the SDK's default dislike popup is
        // used. The custom branch attaches no dialog when the ad has no filter words.
        if (customStyle) {//使用自定义样式
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {//用户选择不喜欢原因后，移除广告展示
                    TToast.show(getApplicationContext(), "点击 " + filterWord.getName());
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
    // 使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(ArticleDetailsActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
// 用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {}

            @Override
            public void onRefuse() {}
        });

    }

    private void initView() {
        // Pads 30 px on each side. The top also adds the status bar height, because onCreate lays
        // the content out under the status bar. For example, a 72 px status bar gives a top
        // padding of 102.
        title.setPadding(30,30+TitleUtil.getStatusBarHeight(getApplicationContext()),30,30);

    // 配置RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext()) {
            // Items added without their own layout params get full width and wrap-content height.
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setAutoMeasureEnabled(true);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//竖直方向滑动
        rvCommentList.setLayoutManager(layoutManager);//设置为一个线性布局方式
        // Sets the same vertical orientation again, so the list's layout is unchanged.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        // DefaultItemAnimator is set before the SimpleItemAnimator cast below, so that cast
        // succeeds, and change animations are then switched off.
        rvCommentList.setItemAnimator(new DefaultItemAnimator());
        // Marked as not fixed because the list's size changes as comment pages are appended.
        rvCommentList.setHasFixedSize(false);
        commentAdapter = new CommentAdapter(getApplicationContext(), commentsList, 1);
        rvCommentList.setAdapter(commentAdapter);
        ((SimpleItemAnimator) rvCommentList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Both requests start together and finish in any order. The comment request has a null
        // refresh layout, so no spinner is closed and no empty-page toast is shown.
        getInvitationData();
        getInvitationComment(null);

    }

    private void initData() {
    //设置数据
        try {
            Intent intent = getIntent();
            // If the extra is absent this is null, and null is then sent as invitation_id in each
            // request.
            invitation_id = intent.getStringExtra("invitation_id");
            data = (HomeArticle) intent.getSerializableExtra("data");
    //获取用户信息
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            // If reading the stored user throws, userJson stays null, and the requests started
            // afterwards read it.
            e.printStackTrace();
        }
    }

    //    获取帖子评论
    private void getInvitationComment(final RefreshLayout refreshLayout) {
        // Advances before sending. The first load asks for page 1, two load-mores then ask for 2
        // and 3, and a refresh resets page to 0 so the next request is page 1 again.
        page++;
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationComment")
                .addParams("user_id", userJson.optString("id"))
                .addParams("invitation_id", invitation_id)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // refreshLayout is null for the first load and after a sent comment, so there is
                // no spinner to stop in those cases.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取帖子评论: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("content");
                    // Appends to the existing list rather than replacing it. Callers that want a
                    // fresh list clear it and reset page first.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        commentsList.add(new Comment(item.optString("id"), item.optString("pid"), item.optString("user_id"),
                                item.optString("invitation_id"), item.optString("comment"), item.optString("create_time"),
                                item.optString("status"), item.optJSONObject("userInfo").optString("nickname"),
                                item.optJSONObject("userInfo").optString("avatar"), item.optString("pid_comment"),
                                item.optString("comment_count"), item.optInt("praise"), item.optString("praise_status"),
                                item.optInt("tuijian"), item.optInt("hot")));
                    }
                    // Redraws the whole list after the loop, once per page rather than once per
                    // row.
                    commentAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);
                        // The no-data toast appears only for pull-to-refresh or load-more, when
                        // the page has no rows.
                        if (jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    获取帖子
    private void getInvitationData() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationMsg")
                .addParams("user_id", userJson.optString("id"))
                .addParams("invitation_id", invitation_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取帖子: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 200 shows the server's msg and fills no views, so
                    // articleJson stays null.
                    if (jsonObject.optInt("code") != 200){
                        Toast.makeText(ArticleDetailsActivity.this,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject item = jsonObject.optJSONObject("content");
                    // Stored before setTvFollow below, which compares articleJson's user_id with
                    // the current user's id.
                    articleJson = item;
        //    昵称
                    String nickname= item.optJSONObject("userInfo").optString("nickname");
                    // An empty nickname keeps whatever text the layout already shows.
                    if(!nickname.isEmpty()){
                        tvNickname.setText(nickname);
                    }
        //        个人主页id
                    s_userid =item.optJSONObject("userInfo").optString("id");
        //    头像
                    Glide.with(getApplicationContext()).load(item.optJSONObject("userInfo").optString("avatar")).transform(new CenterCrop(), new GlideRoundTransform(getApplicationContext(), 38)).into(ivHead);
        //    标签
                    JSONObject json = item.optJSONObject("userInfo").getJSONObject("label_color_info");
                    // getJSONObject and getString throw if the label data is missing. The catch
                    // below then shows 数据出错, and time, counts, flags and body are all left unset.
                    tvTag.setText(json.getString("label"));
                    ViewBg.setRadiusAndBg(json.getString("label_color"), 40, tvTag);

        //    时间
                    tvTime.setText(item.optString("create_time_text"));
        //    主页等级
                    tvGrade.setText("Lv." + item.optJSONObject("userInfo").optString("level"));
        //    分享
                    share_num = item.optInt("share");
                    tv_share_num.setText(item.optString("share"));
        //    点赞
                    collect_num = item.optInt("collect_num");
                    // The like count comes from collect_num, and the like icon below follows the
                    // collect flag.
                    tv_like_num.setText(item.optString("collect_num"));
        //        是否关注
                    if (item.optString("follow").equals("0")) {
                        // A follow value of "0" means not followed, and any other value counts as
                        // followed.
                        setTvFollow(false);
                        isFollow = false;
                    } else {
                        setTvFollow(true);
                        isFollow = true;
                    }
        //        是否点赞
                    if(item.optString("collect").equals("0")){
                        iv_like.setImageResource(R.mipmap.icon_main_good_no);
                        isLike = false;
                    }else{
                        iv_like.setImageResource(R.mipmap.icon_main_good_yes);
                        isLike = true;
                        // Takes this user's own like out of the server count: 11 with the user's
                        // like becomes 10 here. The click handler then shows 11 while liked.
                        collect_num--;
                    }
        //        是否收藏
                    if(item.optString("praise").equals("0")){
                        // The collection icon follows the praise flag, and clicks on it post to
                        // InvitationPraise.
                        ivCollectionButton.setImageResource(R.mipmap.icon_collect_no);
                        isCollection = false;
                    }else{
                        ivCollectionButton.setImageResource(R.mipmap.icon_collect_yes);
                        isCollection = true;
                    }
        //        判断文章类型
                    switch (item.optString("type")) {
    //文字
                        case "0"://文字
                            // Type "0" shows the text field. Types other than 0 to 3 leave every
                            // body view as the layout set it.
                            tvText.setVisibility(View.VISIBLE);
                            tvText.setText(item.optString("text"));
                            tvText.setTextColor(getResources().getColor(R.color.text));
                            break;
    //图片
                        case "1"://图片
                            tvText.setVisibility(View.VISIBLE);
                            tvText.setText(item.optString("title"));
                            rvImgList.setVisibility(View.VISIBLE);
                            imgList.clear();
                            // Copies each entry of "pics" as a string into imgList, which was
                            // cleared just above.
                            for (int i = 0; i < item.optJSONArray("pics").length(); i++) {
                                imgList.add(item.optJSONArray("pics").get(i).toString());
                            }
    //多张
                            if (imgList.size() > 1) {
                                // More than one image goes into a 3-column grid, so 5 images fill
                                // rows of 3 and 2.
                                GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                rvImgList.setLayoutManager(layoutManager);
                                imgAdapter = new ImgLsitAdapter(getApplicationContext(), imgList);
                                rvImgList.setAdapter(imgAdapter);
                            } else {//单张
                                // One image, or none, goes to the banner instead of the grid, and
                                // the banner autoplays after start().
                                rvImgList.setVisibility(View.GONE);
                                ivImg.setVisibility(View.VISIBLE);
                                ivImg.setImageLoader(new GlideImageLoader());
                                ivImg.setImages(imgList);
                                ivImg.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        // Rounds the corners with a 10 dp radius converted to
                                        // pixels. Clipping takes effect only once
                                        // setClipToOutline(true) runs below.
                                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                                                MyUtil.dip2px(getApplicationContext(), 10));
                                    }
                                });
                                ivImg.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Opens the image viewer with the full list and the tapped
                                        // position as the starting index.
                                        Intent intent = new Intent(getApplicationContext(), ImgActivity.class);
                                        intent.putStringArrayListExtra("url", imgList);
                                        intent.putExtra("index", position);
                                        startActivity(intent);
                                    }
                                });
                                ivImg.setClipToOutline(true);
                                ivImg.start();
                            }
                            break;
    //富文本
                        case "3":
                            // Type "3" renders the HTML-like "content" field through RichText into
                            // tv_text2, using the cache directory set up in onCreate.
                            tv_text2.setVisibility(View.VISIBLE);
                            tv_text2.setTextColor(getResources().getColor(R.color.text));
                            RichText.from(item.optString("content")).bind(getApplicationContext()).showBorder(false)
                                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                    .into(tv_text2);
                            break;
    //视频
                        case "2":
                            tvText.setVisibility(View.VISIBLE);
                            tvText.setText(item.optString("title"));
                            // Only the cover image is shown here. Playback opens in VideoActivity
                            // when rlVideoLayout is clicked.
                            rlVideoLayout.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(item.optString("video_pic")).into(ivVideoImg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ArticleDetailsActivity.this,"数据出错",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //    初始化点击事件
    private void initOnClick() {
    //头像点击事件，个人主页
        ivHead.setOnClickListener(v -> {
            // s_userid is null until the post loads, so an early tap opens the profile without an
            // id.
            Intent intent = new Intent(ArticleDetailsActivity.this, UserStyleActivity.class);
            intent.putExtra("s_userid",s_userid);
            startActivity(intent);
        });
    //返回点击事件
        ivBreak.setOnClickListener(v -> finish());
    //评论编辑框内容变化，有内容时显示发送按钮
        etSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown only while the field holds text, so sendText is never
                // reached with an empty field.
                if(s.toString().isEmpty()){
                    rvSend.setVisibility(View.GONE);
                }else{
                    rvSend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    //发送评论点击事件
        rvSend.setOnClickListener(v -> sendText());
    //刷新点击事件
        srlSmart.setRefreshHeader(
                new BezierRadarHeader(this)
                    .setEnableHorizontalDrag(true)
                    .setPrimaryColor(Color.parseColor("#ffffff"))//设置主题颜色
                    .setAccentColor(Color.parseColor("#73BDEA"))//设置颜色
        );
        srlSmart.setRefreshFooter(
                new BallPulseFooter(this)
                        .setNormalColor(Color.parseColor("#73BDEA"))
                        .setAnimatingColor(Color.parseColor("#73BDEA"))
        );

        // Clears the list and resets page before fetching, so the refresh loads page 1 into an
        // empty list.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            commentsList.clear();
            page=0;
            getInvitationComment(refreshLayout);
        });

        // Load-more keeps the list and fetches the next page, which getInvitationComment appends.
        srlSmart.setOnLoadMoreListener(refreshLayout -> getInvitationComment(refreshLayout));
    //关注点击事件
        tvFollow.setOnClickListener(v -> {
            // Flips the state and the label before the request. setFollow sends only the two user
            // ids, not the new state.
            isFollow = !isFollow;
            if(isFollow){
                setTvFollow(true);
            }else{
                setTvFollow(false);
            }
            setFollow();
        });//已关注 未关注
    //举报点击事件
        llReportLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
            intent.putExtra("invitation_id",invitation_id);
            startActivity(intent);
        });
    //分享点击事件
        ivShareButton.setOnClickListener(v -> {
            new ProgramSelectDialog(this, (dialog, which) -> {
                // which 0 only shows a toast. 1 shares with type "1" (comment: moments), and any
                // other value shares with type "2" (comment: WeChat). The link carries the current
                // user's id and invitation_id.
                switch (which){
                    case 0:
                        Toast.makeText(getApplicationContext(),"敬请期待",Toast.LENGTH_SHORT).show();
                        break;
                    case 1://调用朋友圈
                        try {
                            WeChatUtil.WeChatShare(
                                    getApplicationContext(),
                                    "1",
                                    "小隅","一起分享身边的趣事吧",
                                    "https://share.example/h5/index.html#/pages/shareimgtext/shareimgtext/?userid="+
                                            ShareUtil.getUser(getApplicationContext()).optJSONObject("content").optInt("id")
                                            +"&essayid="+invitation_id,R.mipmap.logo);
                            // Shows share_num plus one, but share_num itself is not changed, so
                            // sharing twice still shows the same value.
                            tv_share_num.setText(share_num+1+"");
                        } catch (Exception e){
                            Log.d("分享: ","报错了");
                        }
                        break;
                    default://调用微信
                        try {
                            WeChatUtil.WeChatShare(
                                    getApplicationContext(),
                                    "2",
                                    "小隅","一起分享身边的趣事吧",
                                    "https://share.example/h5/index.html#/pages/shareimgtext/shareimgtext/?userid="+
                                            ShareUtil.getUser(getApplicationContext()).optJSONObject("content").optInt("id")
                                            +"&essayid="+invitation_id,R.mipmap.logo);
                            tv_share_num.setText(share_num+1+"");
                        } catch (Exception e){
                            Log.d("分享: ","报错了");
                        }
                }
                // Runs after every choice, including when a share throws, because each catch only
                // logs.
                dialog.dismiss();
            }, invitation_id).show();
        });
    //点赞点击事件
        iv_like.setOnClickListener(v -> {
            // Toggles before the request. collect_num is the count without this user's like, so it
            // shows collect_num plus one while liked: 10 others show 11 while liked and 10 while not.
            isLike = !isLike;
            if (isLike){
                iv_like.setImageResource(R.mipmap.icon_main_good_yes);
            //+1
                tv_like_num.setText(collect_num + 1+"");
            }else{
                iv_like.setImageResource(R.mipmap.icon_main_good_no);
                tv_like_num.setText(collect_num +"");
            }
            // Despite its name, isLike posts to the InvitationCollect endpoint.
            isLike();
        });
    //收藏点击事件
        ivCollectionButton.setOnClickListener(v -> {
            // The collection toggle posts to InvitationPraise, which matches the praise flag
            // loaded in getInvitationData.
            isCollection = !isCollection;
            if (isCollection){
                ivCollectionButton.setImageResource(R.mipmap.icon_collect_yes);
            }else{
                ivCollectionButton.setImageResource(R.mipmap.icon_collect_no);
            }
            InvitationPraise();
        });

        rlVideoLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("isUrl",1);
            // rlVideoLayout becomes visible only after articleJson is set, so the click can read
            // the "video" field from it.
            intent.putExtra("videoData",articleJson.optString("video"));
            startActivity(intent);
        });

    }

    //      评论发送
    private void sendText() {
        // Sends the field's text as typed. The send button is visible only while that text is
        // non-empty.
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationCommentAdd")
                .addParams("user_id", userJson.optString("id"))
                .addParams("invitation_id", invitation_id)
                .addParams("comment", etSend.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        Toast.makeText(ArticleDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        // Clearing the field also hides the send button through the TextWatcher
                        // set in initOnClick.
                        etSend.setText("");
                        commentsList.clear();
                        page = 0;
                        // Hides the keyboard from whichever view has focus. If no view has focus,
                        // that step is skipped.
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // Reloads from page 1 into the cleared list so the new comment shows in
                        // order with the rest. Replies other than code 200 change nothing.
                        getInvitationComment(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    关注/取关
    private void setTvFollow(boolean b) {
        // Hides the button on the user's own post by comparing the two ids as ints. This needs
        // articleJson, so it can only run after the post has loaded.
        if (userJson.optInt("id") == articleJson.optInt("user_id")) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);

            if (!b) {
                tvFollow.setText("+关注");
                tvFollow.setTextColor(Color.parseColor("#101010"));
                tvFollow.setBackgroundResource(R.drawable.login_seleter_community_text_bg1);
            } else {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(Color.parseColor("#ffffff"));
                tvFollow.setBackgroundResource(R.drawable.login_seleter_community_text_bg2);
            }
        }
    }

    //     添加收藏
    private void isLike() {
        // Shows a toast only on code 200. Errors and other codes are ignored, and the icon and
        // count already toggled by the click stay as they are.
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationCollect")
                .addParams("user_id", userJson.optString("id"))
                .addParams("invitation_id", invitation_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        Toast.makeText(ArticleDetailsActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    点赞
    private void InvitationPraise() {
        // Handles replies the same way as isLike: a toast on code 200 and nothing else, so the
        // collection icon keeps its toggled state.
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationPraise")
                .addParams("user_id", userJson.optString("id"))
                .addParams("invitation_id", invitation_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        Toast.makeText(ArticleDetailsActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    关注
    private void setFollow() {
        // Sends the article author as collect_user_id. articleJson must be loaded, and the follow
        // button already shows the toggled state.
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationFollow")
                .addParams("user_id", userJson.optString("id"))
                .addParams("collect_user_id", articleJson.optString("user_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        Toast.makeText(ArticleDetailsActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 返回键抬起事件直接消费，其余按键交给父类处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back event whose action is ACTION_UP is consumed here. A back event delivered as
        // ACTION_DOWN, and every other key, goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
//显示
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Destroys the ad and drops the reference, so a second onDestroy call does nothing more.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (ivImg != null) {
            // Stops the banner's autoplay, which was started only for single-image posts.
            ivImg.stopAutoPlay();
        }
        // Clears RichText state for this context, matching initCacheDir in onCreate.
        RichText.clear(getApplicationContext());
        super.onDestroy();
    }
//关闭字体放大
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces fontScale back to 1, so a system font size of 1.3 still lays text out at 1. It
        // runs on every getResources call, but only updates when the scale differs.
        if (configuration.fontScale != 1 ) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}
