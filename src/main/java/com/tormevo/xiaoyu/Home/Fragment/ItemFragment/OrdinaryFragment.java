/*
 * Shows one community's article feed in a RecyclerView, with pull-to-refresh and load-more driven
 * by a SmartRefreshLayout. onCreateView binds the views, reads the stored user, builds the adapter
 * over homeArticleList and fires the first request, then wires the refresh gestures. getArticle is
 * the single loading path: it advances the shared page counter and posts page, user id and
 * community id. On success it appends parsed HomeArticle objects to homeArticleList and then
 * notifies the adapter. Refresh empties the list and resets the page to 0, while load-more just
 * asks for the next page.
 */
package com.tormevo.xiaoyu.Home.Fragment.ItemFragment;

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

import com.tormevo.xiaoyu.Home.Adapter.ArticleAdapter;
import com.tormevo.xiaoyu.Home.Util.MyDiffCallback;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.Home.mClass.HomeTag;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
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

public class OrdinaryFragment extends Fragment {
    private View view;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private ArticleAdapter articleAdapter;
    /**
     * Filled in place: successful responses append to it and pull-to-refresh clears it. The
     * adapter has to be notified after each change.
     */
    private ArrayList<HomeArticle> homeArticleList = new ArrayList<>();
    @Bind(R.id.srl_smart)
    SmartRefreshLayout srlSmart;
    private JSONObject userJson;
    /**
     * Last page number requested. getArticle increments it before sending, so the first request
     * after 0 asks for page 1.
     */
    private int page = 0;
    /**
     * Supplies the community id sent with every request. It is only set by the constructor.
     */
    private HomeTag homeTag;
    private static String TAG = "OrdinaryFragment";

    public OrdinaryFragment(HomeTag homeTag) {
        this.homeTag = homeTag;
    }

    //刷新页面用
    public void getNotifyData(){
        //先去获取文章
        getArticle(null, 1);

        // getArticle only starts an asynchronous request, so this notify runs before the new page
        // arrives. The appended items are announced later by the response callback.
        articleAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_ordinary, container, false);
        // Fills rvList, llNoData and srlSmart through the generated binder. Every init step below
        // depends on them.
        ButterKnife.bind(this, view);

        // initData has to run first because initView triggers the first getArticle, and that
        // method reads userJson.
        initData();
        initView();
        // Runs after initView because the refresh listener notifies articleAdapter, which initView
        // creates.
        initOnClick();
        return view;
    }

    private void initView() {
        //防止item闪动
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);

        initArticle();
    }

    private void initData() {
        try {
            // Only the nested "content" object is kept. Its "id" becomes the user_id request
            // parameter.
            JSONObject userJsonObject = ShareUtil.getUser(getContext());
            // If the stored user has no "content" object, the exception is logged and userJson
            // falls back to an empty object, because getArticle needs it non-null.
            userJson = userJsonObject.getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
            userJson = new JSONObject();
        }
    }

    private void initOnClick() {
        // The header and footer share the same accent color. Horizontal drag lets the radar header
        // follow the finger sideways.
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true)
                .setPrimaryColor(Color.parseColor("#ffffff"))
                .setAccentColor(Color.parseColor("#73BDEA")));

        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA"))
                .setAnimatingColor(Color.parseColor("#73BDEA")));

        //顶部下拉监听
        srlSmart.setOnRefreshListener(refreshlayout -> {
            //清空该集合
            homeArticleList.clear();
            // Notifying straight after clear keeps the adapter's item count equal to the emptied
            // list while the request is in flight.
            articleAdapter.notifyDataSetChanged();
            //初始化page
            page = 0;
            // type 2 makes the response call notifyDataSetChanged instead of diffing, because the
            // list starts empty.
            getArticle(refreshlayout, 2);
        });

        //下拉加载监听
        srlSmart.setOnLoadMoreListener(refreshLayout -> getArticle(refreshLayout, 1));
    }

    private void initArticle() {
        // Created before any request, because both the refresh listener and the response callback
        // notify it.
        articleAdapter = new ArticleAdapter(getContext(), homeArticleList, getActivity());
        // The override only delegates to the default, so scrolling behaves as in a plain
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        // Declares that adapter changes never resize the RecyclerView itself, so item inserts and
        // removals avoid a full layout request.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(articleAdapter);

        // Off-screen rows up to this count stay in the view cache and return without rebinding.
        rvList.setItemViewCacheSize(2000000);
        rvList.setDrawingCacheEnabled(true);
        rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // First load: with page at 0 this requests page 1. The null refresh layout makes the
        // callbacks skip finishing any refresh animation.
        getArticle(null, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * type 1 (initial load, getNotifyData, load-more) diffs the earlier list against the grown one
     * when the list already had items. type 2 (pull-to-refresh) always rebinds fully.
     * refreshlayout is null when no gesture started the load.
     */
    private void getArticle(RefreshLayout refreshlayout, final int type) {
        // Incremented before the request. onError steps it back, so the next load asks for the
        // same page again.
        page++;

        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // optString yields an empty string when userJson has no id, so the request still goes out
        // with an empty user_id.
        params.put("user_id", "" + userJson.optString("id"));
        params.put("community", homeTag.getId());

        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationRandList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page--;
                        // Both finish calls run because this callback serves refresh and load-more
                        // alike. false marks the attempt as failed.
                        if (refreshlayout != null) {
                            refreshlayout.finishLoadMore(false);
                            refreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws if "content" is missing or not an array. The
                            // catch then skips the list updates below, but still refreshes the
                            // adapter and finishes the refresh layout.
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            // Holds -1 when the list was empty before this response, and that
                            // value decides between a diff and a full rebind for type 1.
                            int lastIndex = homeArticleList.size() - 1;

                            //数据改变前的旧集合副本
                            ArrayList<HomeArticle> newDatas = new ArrayList<>(homeArticleList);
                            //数据改变时，旧的集合
                            ArrayList<HomeArticle> oldDatas;

                            // Any other code leaves the list untouched, but the refresh layout
                            // below is still finished as successful.
                            if (jsonObject.optInt("code") == 200) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);

                                    // optJSONArray returns null rather than throwing when "pics"
                                    // is absent or not an array, which the null check below
                                    // covers.
                                    JSONArray picsArray = null;
                                    ArrayList<String> video = new ArrayList<>();
                                    try {
                                        //图片
                                        picsArray = json.optJSONArray("pics");
                                    } catch (Exception e) {

                                    }
                                    if (picsArray != null) {
                                        for (int j = 0; j < picsArray.length(); j++) {
                                            video.add(picsArray.getString(j));
                                        }
                                    }

                                    boolean collect_status = false;
                                    // optInt coerces numeric strings, so any nonzero value counts
                                    // as collected. A missing key gives 0, which means false.
                                    if (json.optInt("collect_status") != 0) {
                                        collect_status = true;
                                    }
                                    //刷新数据
                                    JSONObject userInfo = json.optJSONObject("userInfo") != null ? json.optJSONObject("userInfo") : new JSONObject();
                                    // A missing userInfo was replaced by an empty object just
                                    // above, so nickname, avatar and the other author fields come
                                    // out as empty strings.
                                    HomeArticle homeArticle = new HomeArticle(json.optInt("topping")
                                            , json.optString("id")
                                            , json.optString("user_id")
                                            , json.optString("community")
                                            , json.optInt("type")
                                            , json.optString("text")
                                            , json.optString("title")
                                            , video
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
                                    // Inserts a recommendation marker five places before the end
                                    // once the list exceeds 10 entries. For example, with 12
                                    // entries it goes to index 7, leaving 5 after it. The check
                                    // repeats on every successful response, so each page that
                                    // leaves the list above 10 adds another marker.
                                    homeArticleList.add(homeArticleList.size() - 5, new HomeArticle(true));
                                }

                                if (type == 1) {
                                    // If the list held items before, the diff against the earlier
                                    // copy dispatches exact inserts. If the list was empty, a full
                                    // notifyDataSetChanged is used instead.
                                    if (!(lastIndex == -1)) {
                                        oldDatas = newDatas;

                                        //  执行局部刷新
                                        DiffUtil.calculateDiff(new MyDiffCallback(oldDatas, homeArticleList)).dispatchUpdatesTo(articleAdapter);

                                        if (homeArticleList.size() == 0) {
                                            rvList.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            rvList.setVisibility(View.VISIBLE);
                                            llNoData.setVisibility(View.GONE);
                                        }
                                    } else {
                                        articleAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Pull-to-refresh emptied the list first, so a full rebind
                                    // replaces the diff.
                                    articleAdapter.notifyDataSetChanged();
                                }
                            }
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(true);
                                refreshlayout.finishRefresh(true);
                                // The empty-page toast only appears for gesture-driven loads. page
                                // has still advanced, so the next load asks for the page after the
                                // empty one.
                                if (jsonArray.length() == 0) {
                                    Toast.makeText(getContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Articles added before a mid-loop parse failure stay in
                            // homeArticleList, and this rebind shows them.
                            articleAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(false);
                                refreshlayout.finishRefresh(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
