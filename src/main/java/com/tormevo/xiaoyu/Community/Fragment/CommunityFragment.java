/*
 * Shows the community tab: a feed of followed posts, loaded page by page from the server into a
 * RecyclerView, and a ViewPager holding SquareMeFragment and SquareOtherFragment. onCreateView
 * binds views, reads the stored user, builds the pager and the feed, then wires the listeners.
 * getArticle is the single loader for the first page, pull-to-refresh and load-more; it appends
 * parsed HomeArticle items to homeArticleList and notifies ArticleAdapter, and the page counter is
 * shared by all loads. The left selector switches between feed and pager, while the right selector
 * and the pager's page listener keep each other in step.
 */
package com.tormevo.xiaoyu.Community.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Activity.SearchActivity;
import com.tormevo.xiaoyu.Home.Adapter.ArticleAdapter;
import com.tormevo.xiaoyu.Home.Util.MyDiffCallback;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.Login.Adapter.SeleterCommunityAdapter;
import com.tormevo.xiaoyu.Login.mClass.Community;
import com.tormevo.xiaoyu.Main.Adapter.MyFragmentPagerAdapter;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MsgCode;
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

public class CommunityFragment extends Fragment {

    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;

    @Bind(R.id.tv_follow_text)
    TextView tvFollowText;
    @Bind(R.id.tv_view1)
    View tvView1;
    @Bind(R.id.tv_salon_text)
    TextView tvSalonText;
    @Bind(R.id.tv_view2)
    View tvView2;

    @Bind(R.id.tv_me_button)
    TextView tvMeButton;
    @Bind(R.id.tv_more_button)
    TextView tvMoreButton;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;

    /**
     * Backing list for the feed, handed to ArticleAdapter in initArticle; getArticle appends to it
     * and the refresh listener clears it, and each change is followed by an adapter notification.
     */
    private ArrayList<HomeArticle> homeArticleList = new ArrayList<>();

    private ArticleAdapter articleAdapter;

    @Bind(R.id.rv_article_layout)
    RecyclerView rvArticleLayout;

    /**
     * Number of the last page requested; it starts at 0, getArticle raises it before each request,
     * and onError lowers it again so a failed page is asked for once more.
     */
    private int page;
    /**
     * The "content" object of the stored user, set by initData; getArticle sends its "id" as
     * user_id.
     */
    private JSONObject userJson;

    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.rl_article_layout)
    RelativeLayout rlArticleLayout;

    private SeleterCommunityAdapter seleterCommunityAdapter2;
    private ArrayList<Community> list2 = new ArrayList<>();

    @Bind(R.id.vp_square)
    ViewPager vpSquare;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private SquareMeFragment squareMeFragment;
    private SquareOtherFragment squareOtherFragment;

    @Bind(R.id.ll_right_layout)
    LinearLayout llRightLayout;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.srl_smart)
    SmartRefreshLayout srlSmart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_community, container, false);
        // Fills every @Bind field from the inflated view; the init methods below depend on them.
        ButterKnife.bind(this, view);

        // initData comes first because initView ends in initArticle, which calls getArticle and
        // reads userJson.
        initData();

        initView();

        // initOnClick runs after initView because the refresh listener uses articleAdapter, which
        // initArticle creates.
        initOnClick();

        return view;
    }

    private void initView() {

        //根据手机顶部状态栏高度设置标题栏内边距
        llTitle.setPadding(20, TitleUtil.getStatusBarHeight(getActivity()) + 30, 20, 10);

        // Any exception from reading the stored user or starting the Glide load is only logged,
        // leaving ivHead as laid out. CenterCrop runs before GlideRoundTransform, so the rounding
        // is applied to the already cropped image.
        try {
            //加载头像
            Glide.with(this).load(ShareUtil.getUser(getContext()).optJSONObject("content").optString("avatar"))
                    .transform(
                            new CenterCrop(),
                            new GlideRoundTransform(getContext(), 33)
                    )
                    .into(ivHead);
        }catch (Exception e){
            Log.d("initView: ","made");
        }


        //防止RecyclerView刷新导致的闪烁
        ((SimpleItemAnimator) rvArticleLayout.getItemAnimator()).setSupportsChangeAnimations(false);

        //设置右侧Seleter
        seleterRight(1);

        //加载Fragment
        squareMeFragment = new SquareMeFragment();
        squareOtherFragment = new SquareOtherFragment();

        // Add order fixes the pager positions: squareMeFragment at 0 and squareOtherFragment at 1,
        // which the right buttons' setCurrentItem calls and the page listener's index + 1 mapping
        // rely on.
        fragments.add(squareMeFragment);
        fragments.add(squareOtherFragment);

        //设置加载器
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        vpSquare.setAdapter(myFragmentPagerAdapter);

        initArticle();
    }

    /**
     * 初始化全局变量
     */
    private void initData() {
        try {
            // getJSONObject throws when "content" is missing or is not an object; the exception is
            // only printed and userJson stays null.
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {

        //搜索按钮
        llSearch.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            getContext().startActivity(intent);
        });

        //左侧Seleter
        //我关注的按钮
        tvFollowText.setOnClickListener(view -> seleterLeft(1));
        //广场按钮
        tvSalonText.setOnClickListener(view -> seleterLeft(2));

        //右侧Seleter
        // 关注的
        tvMeButton.setOnClickListener(view -> {
            // Each right button both restyles the pill and moves the pager; when the page actually
            // changes, onPageSelected calls seleterRight again with the same value, which only
            // reapplies the same styles.
            seleterRight(1);
            vpSquare.setCurrentItem(0);
        });
        //更多
        tvMoreButton.setOnClickListener(view -> {
            seleterRight(2);
            vpSquare.setCurrentItem(1);
        });

        //当ViewPager页面改变，右侧Seleter也跟着改变
        vpSquare.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int index = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Maps pager position to selector value: position 0 gives seleterRight(1) and
                // position 1 gives seleterRight(2), so swiping keeps the pill in step with the
                // pager.
                index = arg0;
                seleterRight(index + 1);
            }
        });


        //刷新加载   ->  添加默认的 Header 和 Footer
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        //设置刷新监听
        srlSmart.setOnRefreshListener(refreshLayout -> {
            //刷新时移除所有数据，重新获取第一页的数据
            homeArticleList.clear();
            // Clearing and notifying before the request empties the feed at once; because the list
            // is now empty, getArticle's result is shown through a full notifyDataSetChanged.
            articleAdapter.notifyDataSetChanged();
            // Reset so that getArticle's increment asks for page 1 again; state 2 marks this load
            // as a refresh.
            page = 0;
            getArticle(refreshLayout, 2);
        });

        //设置加载获取
        srlSmart.setOnLoadMoreListener(refreshLayout -> getArticle(refreshLayout, 1));

        //点击头像时发送广播
        ivHead.setOnClickListener(view -> {
            try {
                // Packs code MsgCode.HEAD_IMG_ONCLICE and msg "1" into a JSON string under extra
                // "key", then sends it as an implicit broadcast with the action set below, for
                // whatever receiver is registered for that action.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", MsgCode.HEAD_IMG_ONCLICE);
                jsonObject.put("msg", "1");

                Intent intent = new Intent();
                intent.putExtra("key", jsonObject.toString());
                intent.setAction("通知");
                getContext().sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * 初始化帖子
     */
    private void initArticle() {
        articleAdapter = new ArticleAdapter(getContext(), homeArticleList, getActivity());
        // The override only defers to super, so vertical scrolling behaves as in a plain
        // LinearLayoutManager.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        //设置recyclerView的尺寸不受它的尺寸影响
        rvArticleLayout.setHasFixedSize(true);
        rvArticleLayout.setLayoutManager(llm);
        rvArticleLayout.setAdapter(articleAdapter);
        // Keeps up to 20 off-screen item views with their data, so scrolling back to them does not
        // rebind them.
        rvArticleLayout.setItemViewCacheSize(20);
        //设置缓存数据，
        rvArticleLayout.setDrawingCacheEnabled(true);
        rvArticleLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //获取帖子
        getArticle(null, 1);
    }

    /**
     * 获取帖子
     * error_state：状态：1添加，2刷新
     */
    private void getArticle(RefreshLayout refreshLayout, int error_state) {

        //表示现在的页数 +1 就是接下来要加载的数据
        page += 1;

        // Example: right after a refresh page is 0, so this request sends page "1"; each load-more
        // then sends the next number, and a failed request puts page back where it was before the
        // call. The first call, from initArticle, passes a null refreshLayout, so that load makes
        // no finish calls and shows no empty-data toast.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + ""); //当前页
        params.put("user_id", userJson.optString("id")); //用户ID
        params.put("follow","1"); //只要关注内容没有全局内容

        // Posts the form parameters to the search endpoint under UrlUtil.Url; the callback below
        // handles both the error and the response.
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationSearch")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undo this call's increment so the next load asks for the same page
                        // again, and end both indicators as failed.
                        page -= 1;
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.d("获取所有已关注的帖子: ", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws JSONException when "content" is missing or is
                            // not an array; control then goes to the catch at the end.
                            JSONArray jsonArray = jsonObject.getJSONArray("content");//content节点数据
                            //防止闪烁
                            int temp = homeArticleList.size() - 1;
                            // Snapshot of the list before appending, used as the old side of the
                            // DiffUtil comparison.
                            ArrayList<HomeArticle> oldList = new ArrayList<>(homeArticleList);
                            // Items are added and the view updated only when code is 200; any
                            // other code falls through to the finish calls with false.
                            if (jsonObject.optInt("code") == 200) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    ArrayList<String> list = new ArrayList<>();
                                    JSONArray arrayList = null;
                                    try {
                                        // optJSONArray returns null when "pics" is absent or is
                                        // not an array; the post then gets an empty picture list.
                                        arrayList = jsonObject1.optJSONArray("pics");
                                    } catch (Exception ignored) {

                                    }
                                    if (arrayList != null) {
                                        for (int i1 = 0; i1 < arrayList.length(); i1++) {
                                            String s = arrayList.getString(i1);
                                            list.add(s);
                                        }
                                    }

                                    // Any nonzero collect_status counts as collected, e.g. 1 or 2
                                    // give true and 0 gives false.
                                    boolean collectStatus = jsonObject1.optInt("collect_status") != 0;

                                    JSONObject userInfo = jsonObject1.optJSONObject("userInfo");
                                    // A missing userInfo is replaced by an empty object, so the
                                    // author fields below read as empty strings instead of
                                    // failing.
                                    if (userInfo == null) userInfo = new JSONObject();
                                    HomeArticle homeArticle = new HomeArticle(
                                            jsonObject1.optInt("topping"),
                                            jsonObject1.optString("id"),//帖子ID
                                            jsonObject1.optString("user_id"),//用户id
                                            jsonObject1.optString("community"),//小区id
                                            jsonObject1.optInt("type"),//帖子类型
                                            jsonObject1.optString("text"),//帖子内容
                                            jsonObject1.optString("title"),//帖子标题
                                            list,//图片数组
                                            jsonObject1.optString("video"),//视频
                                            jsonObject1.optString("content"),
                                            jsonObject1.optInt("examine"),
                                            jsonObject1.optInt("status"),//状态
                                            jsonObject1.optString("tuijian"),//推荐
                                            jsonObject1.optString("del"),//删除
                                            jsonObject1.optString("praiseNum"),//点赞数量
                                            jsonObject1.optString("shareNum"),//分享数量
                                            jsonObject1.optString("video_pic"),//视频封面
                                            userInfo.optString("nickname"),//昵称
                                            userInfo.optString("avatar"),//头像
                                            userInfo.optString("score"),
                                            userInfo.optString("experience"),//经验值
                                            userInfo.optString("label_color"),//标签颜色
                                            userInfo.optString("level"),//等级
                                            jsonObject1.optString("follow"),
                                            collectStatus,
                                            jsonObject1.optInt("collect"),
                                            jsonObject1.optString("comment"),//评论数量
                                            jsonObject1.optString("share"),//转发数量
                                            jsonObject1.optString("create_time_text"),//时间
                                            false
                                    );
                                    homeArticleList.add(homeArticle);
                                }
                                //加上广告
                                if (homeArticleList.size()>10){
                                    // Ad placeholder: with more than 10 items it is inserted 5
                                    // from the end, e.g. 12 items put it at index 7 and the list
                                    // grows to 13. The check runs after every successful response.
                                    homeArticleList.add(homeArticleList.size()-5,new HomeArticle(true));
                                }
                                // Appends onto a non-empty list are diffed against the snapshot,
                                // so only changed rows are updated and existing rows do not flash;
                                // a first load or a refresh redraws everything.
                                if (error_state == 1) {
                                    if (temp != -1) {
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyDiffCallback(oldList, homeArticleList));
                                        diffResult.dispatchUpdatesTo(articleAdapter);
                                    } else {
                                        articleAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    articleAdapter.notifyDataSetChanged();
                                }
                                // After each successful response, the empty-state layout replaces
                                // the RecyclerView when the list holds no items, and the
                                // RecyclerView is shown otherwise.
                                if (homeArticleList.size() == 0) {
                                    rvArticleLayout.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    rvArticleLayout.setVisibility(View.VISIBLE);
                                    llNoData.setVisibility(View.GONE);
                                }
                            }
                            if (refreshLayout != null){
                                // Both finish calls run because this callback serves refresh and
                                // load-more alike; each passes true only when code is 200.
                                refreshLayout.finishLoadMore(jsonObject.optInt("code") == 200);//传入false表示加载失败
                                refreshLayout.finishRefresh(jsonObject.optInt("code") == 200);//传入false表示刷新失败
                                // An empty page shows a short toast, only for user-triggered loads
                                // and only while the fragment still has a context.
                                if (jsonArray.length() == 0 && getContext() != null){
                                    Toast.makeText(getContext(),"没有数据啦",Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * 点击Seleter右侧
     */
    private void seleterRight(int seleter) {

        // Value 1 styles tvMeButton as chosen and tvMoreButton as not chosen; any other value
        // swaps the two backgrounds and text colors.
        if (seleter == 1) {
            tvMeButton.setBackgroundResource(R.drawable.community_text_bg1_30);
            tvMeButton.setTextColor(Color.parseColor("#ffffff"));
            tvMoreButton.setBackgroundResource(R.drawable.community_text_bg2_30);
            tvMoreButton.setTextColor(Color.parseColor("#101010"));
        } else {
            tvMeButton.setBackgroundResource(R.drawable.community_text_bg2_30);
            tvMeButton.setTextColor(Color.parseColor("#101010"));
            tvMoreButton.setBackgroundResource(R.drawable.community_text_bg1_30);
            tvMoreButton.setTextColor(Color.parseColor("#ffffff"));
        }

    }


    /**
     * 点击Seleter左侧
     */
    private void seleterLeft(int seleter) {
        // Value 1 emphasises the follow tab (20sp bold text, underline view shown) and shows the
        // article layout while hiding the pager and right selector. Any other value emphasises the
        // square tab and shows the pager and right selector instead of the article layout.
        if (seleter == 1) {
            tvFollowText.setTextColor(Color.parseColor("#101010"));
            tvFollowText.setTextSize(20);
            tvFollowText.getPaint().setFakeBoldText(true);
            tvView1.setVisibility(View.VISIBLE);
            tvSalonText.setTextColor(Color.parseColor("#666666"));
            tvSalonText.setTextSize(14);
            tvSalonText.getPaint().setFakeBoldText(false);
            tvView2.setVisibility(View.GONE);
            vpSquare.setVisibility(View.GONE);
            llRightLayout.setVisibility(View.GONE);

            rlArticleLayout.setVisibility(View.VISIBLE);
            vpSquare.setVisibility(View.GONE);
        } else {
            tvFollowText.setTextColor(Color.parseColor("#666666"));
            tvFollowText.setTextSize(14);
            tvFollowText.getPaint().setFakeBoldText(false);
            tvView1.setVisibility(View.GONE);
            tvSalonText.setTextColor(Color.parseColor("#101010"));
            tvSalonText.setTextSize(20);
            tvSalonText.getPaint().setFakeBoldText(true);
            tvView2.setVisibility(View.VISIBLE);
            vpSquare.setVisibility(View.VISIBLE);
            llRightLayout.setVisibility(View.VISIBLE);

            rlArticleLayout.setVisibility(View.GONE);
            vpSquare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        // Only defers to the superclass; loading happens in onCreateView, not here.
        super.onStart();
    }
}
