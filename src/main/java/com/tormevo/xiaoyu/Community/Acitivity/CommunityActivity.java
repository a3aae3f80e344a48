/*
 * Screen for a single community. initData reads the community id from the Intent and the logged-in
 * user from ShareUtil. initView then fires three independent POST requests: community details, the
 * first page of posts and the notice list. Each response fills its own views in a callback.
 * Pull-to-refresh clears the post list, resets paging and repeats all three requests; load-more
 * fetches only the next post page into the same list. The follow button flips its label at once,
 * posts the change, and flips the label back if the request fails. initData must run before
 * initView, because every request reads community_id and userJson.
 */
package com.tormevo.xiaoyu.Community.Acitivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Community.View.TextSwitchView;
import com.tormevo.xiaoyu.Home.Activity.InstructionsItemActivity;
import com.tormevo.xiaoyu.Home.Adapter.ArticleAdapter;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.FastBlurUtil;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityActivity extends AppCompatActivity {

    // 视图由 CommunityActivity$$ViewBinder 绑定
    RecyclerView rvArticleLayout;
    LinearLayout llNoData;
    SmartRefreshLayout srlSmart;
    TextSwitchView tsvText;
    ImageView ivGoodArticle;
    RelativeLayout rlGoodArticles;
    TextView tvText;
    LinearLayout layout1;
    TextView tvContent;
    TextView tvFollow;
    TextView tvCommunityText;
    ImageView ivHead;
    ImageView ivBreak;
    ImageView ivBg;
    LinearLayout llMsgLayout;

    private String community_id;    //所选社区的id
    private JSONObject userJson;   //登录用户信息
    private JSONObject CommunityJson;   //社区信息
    private JSONArray NoticeJson;   //公告信息

    /**
     * Shared with articleAdapter, which is notified after each change. Pages are appended, so the
     * list grows across load-more calls and also holds ad placeholder entries built with new
     * HomeArticle(true).
     */
    private ArrayList<HomeArticle> homeArticleList = new ArrayList<>();
    private ArticleAdapter articleAdapter;
    /**
     * getArticle increments this before each request, so the first request sends page 1. A refresh
     * sets it back to 0.
     */
    private int page = 0;   //页码
    /**
     * Notice titles in the same order as NoticeJson, so a click position in tsvText also indexes
     * NoticeJson.
     */
    private ArrayList<String> textList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Registered under a fixed name, so App.destoryActivity("CommunityActivity") can finish
        // this screen. A newer instance replaces an older one in the map.
        App.addDestoryActivity(CommunityActivity.this, "CommunityActivity");
        setContentView(R.layout.activity_community);
        // The view fields are null until this binding runs, so it must come before initView and
        // initOnClick.
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        //获取社区详情
        getCommunityDetails();
        //创建文章适配器
        articleAdapter = new ArticleAdapter(getApplicationContext(), homeArticleList, CommunityActivity.this);
        //创建管理类
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        //设置输入布局方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置固定大小
        rvArticleLayout.setHasFixedSize(true);
        //设置布局管理器
        rvArticleLayout.setLayoutManager(layoutManager);
        //禁止嵌套滑动
        rvArticleLayout.setNestedScrollingEnabled(false);
        //设置适配器
        rvArticleLayout.setAdapter(articleAdapter);
        // Passing null means there is no refresh layout to finish, and the "no data" toast is
        // skipped for this first load.
        getArticle(null);
        initNotice();
    }

    /**
     * 获取社区详情
     */
    private void getCommunityDetails() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/community/CommunityMsg")
                .addParams("user_id", userJson.optString("id"))
                .addParams("community", community_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取社区详情: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1 = jsonObject.optJSONObject("content");
                            CommunityJson = jsonObject1;
                            //设置社区背景图
                            setImg(jsonObject1.optString("back"));
                            //设置社区头像
                            Glide.with(getApplicationContext())
                                    .load(jsonObject1.optString("avatar"))
                                    .transform(new CenterCrop(), new GlideRoundTransform(getApplicationContext(), 10))
                                    .into(ivHead);
                            //设置社区名称
                            tvCommunityText.setText(jsonObject1.optString("name"));
                            //是否已关注
                            if (jsonObject1.optInt("follow_status") != 1) {
                                tvFollow.setText("+ 关注");
                            } else {
                                tvFollow.setText("已关注");
                            }
                            //设置人数 | 帖子数
                            String text = jsonObject1.optInt("follow") + "社友 | " + jsonObject1.optInt("invitation") + "帖子";
                            tvContent.setText(text);
                            //设置公告
                            tvText.setText(jsonObject1.optString("title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化公告列表
     */
    private void initNotice() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/community/CommunityNoticeList")
                .addParams("community", community_id)
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("初始化公告列表: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //讲信息存入NoticeJson中
                            JSONArray jsonArray = jsonObject.optJSONArray("content");
                            NoticeJson = jsonArray;
                            // An empty notice list hides the notice row and gives llMsgLayout 80
                            // pixels of top padding.
                            if (jsonArray.length() == 0) {
                                rlGoodArticles.setVisibility(View.GONE);
                                llMsgLayout.setPadding(0, 80, 0, 0);
                            } else {
                                rlGoodArticles.setVisibility(View.VISIBLE);
                                // Cleared first, so a refresh does not append duplicate titles
                                // after the old ones.
                                textList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    textList.add(jsonObject1.optString("name"));
                                }
                                tsvText.setResources(textList);
                                tsvText.setTextStillTime(3000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取所有社区帖子
     */
    private void getArticle(RefreshLayout refreshLayout) {
        // The page number advances before the request is sent, whether or not the request later
        // succeeds.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("user_id", userJson.optString("id"));
        map.put("community", community_id);
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationRandList")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取所有社区帖子: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If "content" is missing or is not an array, getJSONArray throws. The
                            // catch block then skips everything below, including finishing the
                            // refresh layout.
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            // Posts are appended only when code is 200. The refresh-layout and
                            // empty-state handling below still runs for other codes.
                            if (jsonObject.optInt("code") == 200) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    ArrayList<String> picsList = new ArrayList<>();
                                    JSONArray jsonArray1 = null;
                                    try {
                                        // optJSONArray returns null for a missing or non-array
                                        // "pics" value, and the null check below then leaves
                                        // picsList empty.
                                        jsonArray1 = jsonObject1.optJSONArray("pics");
                                    } catch (Exception exception) {
                                    }
                                    if (jsonArray1 != null) {
                                        for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                                            picsList.add(jsonArray1.getString(i1));
                                        }
                                    }
                                    // A collect_status of 0, or a missing key, maps to false. Any
                                    // other value maps to true.
                                    Boolean is = jsonObject1.optInt("collect_status") == 0 ? false : true;
                                    homeArticleList.add(new HomeArticle(
                                            jsonObject1.optInt("topping"),
                                            jsonObject1.optString("id"),
                                            jsonObject1.optString("user_id"),
                                            jsonObject1.optString("community"),
                                            jsonObject1.optInt("type"),
                                            jsonObject1.optString("text"),
                                            jsonObject1.optString("title"),
                                            picsList,
                                            jsonObject1.optString("video"),
                                            jsonObject1.optString("content"),
                                            jsonObject1.optInt("examine"),
                                            jsonObject1.optInt("status"),
                                            jsonObject1.optString("tuijian"),
                                            jsonObject1.optString("del"),
                                            jsonObject1.optString("praiseNum"),
                                            jsonObject1.optString("shareNum"),
                                            jsonObject1.optString("video_pic"),
                                            jsonObject1.optJSONObject("userInfo").optString("nickname"),
                                            jsonObject1.optJSONObject("userInfo").optString("avatar"),
                                            jsonObject1.optJSONObject("userInfo").optString("score"),
                                            jsonObject1.optJSONObject("userInfo").optString("experience"),
                                            jsonObject1.optJSONObject("userInfo").optString("label_color"),
                                            jsonObject1.optJSONObject("userInfo").optString("level"),
                                            jsonObject1.optString("follow"),
                                            is,
                                            jsonObject1.optInt("collect"),
                                            jsonObject1.optString("comment"),
                                            jsonObject1.optString("share"),
                                            jsonObject1.optString("create_time_text"),
                                            false));
                                }
                                //添加广告(帖子超过10条时插入到倒数第5条的位置)
                                if (homeArticleList.size() > 10) {
                                    int index = homeArticleList.size() - 5;
                                    homeArticleList.add(index, new HomeArticle(true));
                                }
                                articleAdapter.notifyDataSetChanged();
                            }
                            // Reports success to the layout for both refresh and load-more, since
                            // only one of them is active for a given call.
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(true);
                                refreshLayout.finishRefresh(true);
                                // The toast appears only for loads the user triggered that return
                                // an empty page.
                                if (jsonArray.length() == 0) {
                                    Toast.makeText(getApplicationContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Switches between the list and the empty-state view, based on the
                            // total accumulated list and not just this page.
                            if (homeArticleList.size() == 0) {
                                rvArticleLayout.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                rvArticleLayout.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        try {
            community_id = getIntent().getStringExtra("community_id");
            // If reading the user fails with JSONException, userJson stays null and the requests
            // that read it will fail.
            userJson = ShareUtil.getUser(CommunityActivity.this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        //退出
        ivBreak.setOnClickListener(v -> finish());
        //关注
        tvFollow.setOnClickListener(v -> setFollow());
        //设置下拉
        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplicationContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplicationContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        //设置刷新
        srlSmart.setOnRefreshListener(refreshLayout -> {
            // Clearing and notifying before the request keeps stale rows off screen. Setting page
            // to 0 makes getArticle send page 1.
            homeArticleList.clear();
            articleAdapter.notifyDataSetChanged();
            page = 0;
            getArticle(refreshLayout);
            //刷新社区详情
            getCommunityDetails();
            //刷新公告
            initNotice();
        });
        //设置加载
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
            // Appends the next page to the existing list.
            getArticle(refreshLayout);
        });
        //公告点击
        tsvText.setOnItemClickListener((position) -> {
            try {
                // A null NoticeJson or an out-of-range position throws here. The catch block logs
                // it and starts no screen.
                String content = NoticeJson.getJSONObject(position).optString("content");
                Intent intent = new Intent(getApplicationContext(), InstructionsItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", "公告");
                intent.putExtra("content", content);
                startActivity(intent);
            } catch (Exception e) {
                Log.d("initOnClick: ", "e:" + e);
            }
        });
    }

    /**
     * 点击关注/已关注
     */
    private void setFollow() {
        // The label text is the only follow state kept on the client, and it is flipped before the
        // request goes out.
        if (tvFollow.getText().toString().equals("+ 关注")) {
            tvFollow.setText("已关注");
        } else {
            //取消关注
            tvFollow.setText("+ 关注");
        }
        // Sends the same parameters whether following or unfollowing, so the server decides which
        // way the state changes.
        CommunityFollow();
    }

    /**
     * 关注社区
     */
    private void CommunityFollow() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/community/CommunityFollow")
                .addParams("user_id", userJson.optString("id"))
                .addParams("community", community_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the optimistic flip from setFollow, restoring the label shown
                        // before the click.
                        tvFollow.setText(tvFollow.getText().toString().equals("+ 关注") ? "已关注" : "+ 关注");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Shows the server's "msg" text whether the change succeeded or not.
                            Toast.makeText(CommunityActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置背景图
     *
     * @param uri
     */
    private void setImg(String uri) {
        // Fetching and blurring run on a separate thread. The ImageView is updated through
        // runOnUiThread, because views may only be touched on the UI thread.
        new Thread(() -> {
            try {
                //模糊后的图片
                Bitmap bitmap = FastBlurUtil.GetUrlBitmap(uri, 5);
                runOnUiThread(() -> {
                    ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivBg.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //父类点击事件在事件分发模式下是优先于重写事件点击的
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Same font-scale pin as App.getResources, applied to this activity's own Resources.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
