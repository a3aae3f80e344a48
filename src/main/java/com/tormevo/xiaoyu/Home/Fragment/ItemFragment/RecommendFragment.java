/*
 * Shows the recommended article feed: it requests pages flagged tuijian=1 for the stored user and
 * turns each JSON entry into a HomeArticle in a list that HomeArticleAdapter displays.
 * Pull-to-refresh and load-more come from a SmartRefreshLayout. The list begins with a placeholder
 * HomeArticle(), added at setup and again after each refresh clear, and fetched articles follow
 * it. onCreateView reads the user, builds the list and fires the first request, wires the
 * gestures, and then registers a broadcast receiver that scrolls back to the top. onDestroyView
 * unregisters that receiver.
 */
package com.tormevo.xiaoyu.Home.Fragment.ItemFragment;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Adapter.HomeArticleAdapter;
import com.tormevo.xiaoyu.Home.Util.MyDiffCallback;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.Home.mClass.HomeTag;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MsgCode;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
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

public class RecommendFragment extends Fragment {
    private View view;
    @Bind(R.id.rv_main_article)
    RecyclerView rvMainArticle;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private HomeArticleAdapter articleAdapter;
    /**
     * Index 0 holds the placeholder added in initArticle and after each refresh clear, so fetched
     * articles start at index 1.
     */
    private ArrayList<HomeArticle> homeArticleList = new ArrayList<>();
    @Bind(R.id.srl_smart)
    SmartRefreshLayout srlSmart;
    private JSONObject userJson;
    /**
     * Last page requested. getArticle increments it before sending, and refresh resets it to 0.
     */
    private int page = 0;
    /**
     * Created and registered on the hosting activity in initManager, and unregistered in
     * onDestroyView. Each onCreateView and onDestroyView pass therefore handles its own instance.
     */
    private MyUIReceiver myUiReceiver;
    private String TAG = "腾讯广告（TX）信息流";
    private HomeTag homeTag;

    /**
     * The framework calls the no-argument constructor when it recreates the fragment. homeTag
     * stays null then, and nothing in this class reads homeTag.
     */
    public RecommendFragment(){};
    public RecommendFragment(HomeTag homeTag) {
        this.homeTag = homeTag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend, container, false);
        // Inflate the layout for this fragment
        ButterKnife.bind(this, view);

        // Must precede initView, because initView starts getArticle, which reads userJson.
        initData();
        initView();
        initOnClick();

        // Runs last because the receiver's callback scrolls rvMainArticle, which must already be
        // bound and have its adapter.
        initManager();
        return view;
    }

    private void initOnClick() {
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true)
                .setPrimaryColor(Color.parseColor("#ffffff"))
                .setAccentColor(Color.parseColor("#73BDEA")));

        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA"))
                .setAnimatingColor(Color.parseColor("#73BDEA")));

        //顶部下拉监听
        srlSmart.setOnRefreshListener(refreshlayout -> {
            //清空该集合
            homeArticleList.clear();
            // Re-adds the leading placeholder so the refreshed list starts the same way as after
            // initArticle.
            homeArticleList.add(new HomeArticle());
            articleAdapter.notifyDataSetChanged();
            //初始化page
            page = 0;
            // type 2 makes the response rebind the whole list instead of diffing.
            getArticle(refreshlayout, 2);
        });

        //下拉加载监听
        srlSmart.setOnLoadMoreListener(refreshLayout -> getArticle(refreshLayout, 1));
    }

    private void initData() {
        try {
            JSONObject userJsonObject = ShareUtil.getUser(getContext());
            userJson = userJsonObject.getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        //防止item闪动
        ((SimpleItemAnimator) rvMainArticle.getItemAnimator()).setSupportsChangeAnimations(false);

        initArticle();
    }

    private void initArticle() {
        articleAdapter = new HomeArticleAdapter(getContext(), homeArticleList, getActivity());
        // With stable ids off, RecyclerView tracks rows by position rather than by getItemId.
        articleAdapter.setHasStableIds(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        rvMainArticle.setHasFixedSize(true);
        rvMainArticle.setLayoutManager(layoutManager);
        rvMainArticle.setAdapter(articleAdapter);

        // Keeps 10 off-screen rows cached before they go back to the recycled pool.
        rvMainArticle.setItemViewCacheSize(10);
        rvMainArticle.setDrawingCacheEnabled(true);
        rvMainArticle.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The placeholder goes in before the first request, so lastIndex is 0 when that response
        // arrives and the type 1 path diffs rather than rebinding. Later load-mores see the same,
        // because the list never drops below this one entry.
        homeArticleList.add(new HomeArticle());
        // Requests page 1 with no refresh layout, so neither finish call runs for this load.
        getArticle(null, 1);
    }

    //刷新页面用
    public void getNotifyData(){
        //先去获取文章
        getArticle(null, 1);

        // The request is asynchronous, so this notify fires before the new page lands. The
        // response callback reports the inserts itself.
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the next page with tuijian set to 1 and merges the answer into homeArticleList. Unlike
     * the community feed, no community id is sent. type 1 diffs against a copy of the earlier
     * list, and type 2 rebinds fully.
     */
    private void getArticle(RefreshLayout refreshlayout, final int type) {
        // Incremented before the request. onError steps it back, so the next load asks for the
        // same page again.
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // optString gives an empty string for a missing id, and the request is still sent.
        params.put("user_id", "" + userJson.optString("id"));
        params.put("tuijian", "1");
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationRandList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page--;
                        if (refreshlayout != null) {
                            refreshlayout.finishLoadMore(false);
                            refreshlayout.finishRefresh(false);
                            // The network-error toast appears only for gesture-driven loads. The
                            // initial load just rolls page back.
                            Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取所有帖子: ", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Throws when "content" is missing or not an array. The catch at the
                            // end only prints the trace.
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            //判断当前集合列表的大小
                            int lastIndex = homeArticleList.size() - 1;
                            //数据改变时-旧的集合
                            ArrayList<HomeArticle> newDatas = new ArrayList<>(homeArticleList);
                            //数据改变时-旧的集合
                            ArrayList<HomeArticle> oldDatas;
                            // Non-200 codes skip the merge, while the refresh layout is still
                            // finished as successful below.
                            if (jsonObject.optInt("code") == 200) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);

                                    // optJSONArray returns null instead of throwing for a missing
                                    // or non-array "pics", so the null check below handles it.
                                    JSONArray picsArray = null;
                                    ArrayList<String> pics = new ArrayList<>();
                                    try {
                                        //图片
                                        picsArray = json.optJSONArray("pics");
                                    } catch (Exception e) {

                                    }
                                    if (picsArray != null) {
                                        for (int j = 0; j < picsArray.length(); j++) {
                                            pics.add(picsArray.getString(j));
                                        }
                                    }

                                    boolean collect_status = false;
                                    // optInt coerces numeric strings, so any nonzero value means
                                    // collected and a missing key means not collected.
                                    if (json.optInt("collect_status") != 0) {
                                        collect_status = true;
                                    }
                                    // Entries without userInfo get an empty object, so the author
                                    // fields below become empty strings.
                                    JSONObject userInfo = json.optJSONObject("userInfo");
                                    if (userInfo == null) {
                                        userInfo = new JSONObject();
                                    }
                                    //刷新数据
                                    HomeArticle homeArticle = new HomeArticle(json.optInt("topping")
                                            , json.optString("id")
                                            , json.optString("user_id")
                                            , json.optString("community")
                                            , json.optInt("type")
                                            , json.optString("text")
                                            , json.optString("title")
                                            , pics
                                            , json.optString("video")
                                            , json.optString("content")
                                            , json.optInt("examine")
                                            , json.optInt("status")
                                            , "" + json.optString("tuijian")
                                            , json.optString("del")
                                            , json.optString("praiseNum")
                                            , json.optString("shareNum")
                                            , json.optString("video_pic")
                                            , userInfo.optString("nickname")
                                            , userInfo.optString("avatar")
                                            , userInfo.optString("score")
                                            , userInfo.optString("experience")
                                            , userInfo.optString("label_color")
                                            , userInfo.optString("level")
                                            , json.optString("follow")
                                            , collect_status
                                            , json.optInt("collect")
                                            , json.optString("comment")
                                            , json.optString("share")
                                            , json.optString("create_time_text")
                                            , false
                                    );

                                    homeArticleList.add(homeArticle);
                                }

                                //插入功能推荐
                                if (homeArticleList.size() > 10) {
                                    // Adds a recommendation marker five places from the end once
                                    // the list exceeds 10 entries. For example, the placeholder
                                    // plus a first page of 10 articles gives 11 entries, and the
                                    // marker lands at index 6. Each successful response that
                                    // leaves the list above 10 adds another one.
                                    homeArticleList.add(homeArticleList.size() - 5, new HomeArticle(true));
                                }

                                if (type == 1) {
                                    if (!(lastIndex == -1)) {
                                        oldDatas = newDatas;

                                        //  执行局部刷新
                                        DiffUtil.calculateDiff(new MyDiffCallback(oldDatas, homeArticleList)).dispatchUpdatesTo(articleAdapter);

                                        if (homeArticleList.size() == 0) {
                                            rvMainArticle.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            rvMainArticle.setVisibility(View.VISIBLE);
                                            llNoData.setVisibility(View.GONE);
                                        }
                                    } else {
                                        articleAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Refresh cleared the list down to the placeholder, so the
                                    // whole list is rebound.
                                    articleAdapter.notifyDataSetChanged();
                                }
                            }
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(true);
                                refreshlayout.finishRefresh(true);
                                // The toast only appears for gesture-driven loads. page has
                                // already advanced past the empty page.
                                if (jsonArray.length() == 0) {
                                    Toast.makeText(getContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Only logged. Articles parsed before the failure remain in
                            // homeArticleList.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Listens for broadcasts carrying the action added below. A JSON message whose code equals
     * MsgCode.BACK_TOP sends the list back to its first row. The receiver stays registered until
     * onDestroyView.
     */
    private void initManager() {
        myUiReceiver = new MyUIReceiver();
        //new一个意图过滤器,指定你要接收哪一个action的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("通知");
        //注册广播接收器
        getActivity().registerReceiver(myUiReceiver, intentFilter);
        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String msg) {
                Log.d("UpdateUI: ", msg);
                // Messages that are not JSON only print a trace, and JSON with any other code is
                // ignored.
                try {
                    JSONObject backTopItem = new JSONObject(msg);
                    if(backTopItem.optInt("code") == MsgCode.BACK_TOP){
                        // Jumps straight to the first row without a smooth-scroll animation.
                        rvMainArticle.scrollToPosition(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initManager. Without it the activity would keep
        // delivering broadcasts to a listener that refers to this fragment's destroyed views.
        getActivity().unregisterReceiver(myUiReceiver);
    }
}
