/*
 * Shows the current user's own community list as a paged three-column grid loaded from the server,
 * with pull-to-refresh, load-more and an edit toggle. onCreateView binds the views, reads the
 * stored user, builds the adapter and fetches page 1, then wires the listeners and a broadcast
 * receiver. Every load goes through getCommunity, which shares list1 and page with the refresh,
 * load-more and broadcast handlers. A fresh load clears list1 and zeroes page, while load-more
 * only advances page. Edit mode lives in editType, is pushed to the adapter and the button label
 * together, and is switched off by any reload.
 */
package com.tormevo.xiaoyu.Community.Fragment;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Community.Adapter.CommunityAdapter;
import com.tormevo.xiaoyu.Community.mClass.CommunityData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyUtil;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SquareMeFragment extends Fragment {
    // Bound by SquareMeFragment$$ViewBinder
    RecyclerView               rvLayout;
    TextView                   tvEditButton;
    RelativeLayout             layout1;
    RelativeLayout             rlSeleterLayout;
    SmartRefreshLayout         srlSmart;

    /**
     * Backing rows for the grid: getCommunity appends to it, and the refresh and broadcast paths
     * clear it.
     */
    private ArrayList<CommunityData> list1          = new ArrayList<>();
    private CommunityAdapter         communityAdapter;
    private JSONObject               userJson;
    private MyUIReceiver             myUiReceiver;
    private View                     view;
    /**
     * Mirrors the value last passed to setAllOpen; the button reads 完成 while this is true and 编辑
     * while it is false.
     */
    private boolean                  editType       = false;
    /**
     * Number of the page most recently requested. It is set to 0 before a fresh load so the next
     * request asks for page 1; for example, refresh sends 1 and two load-mores then send 2 and 3.
     * A failed request winds it back by one, so a retry asks for the same page again.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_square_me, container, false);
        // Binding must come first because every init step below reads the bound fields; initData
        // must precede initView because initView's first request sends userJson's id.
        ButterKnife.bind(this, view);
        initData();
        initView();
        initOnClick();
        initManager();
        return view;
    }

    private void initView() {
        MyUtil.closeRecyclerViewRefreshAnim(rvLayout);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvLayout.setLayoutManager(layoutManager);
        // list1 is handed over here and is afterwards only changed in place, each change followed
        // by notifyDataSetChanged.
        communityAdapter = new CommunityAdapter(getContext(), list1, null, 2);
        rvLayout.setAdapter(communityAdapter);
        // With a null refresh layout, the response only fills the grid: no animation is finished
        // and no empty-page toast appears.
        getCommunity(null);
    }

    /**
     * 获取用户详情
     */
    private void initData() {
        try {
            // On a JSON error userJson stays null and only the stack trace is printed.
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置事件监听
     */
    private void initOnClick() {
        tvEditButton.setOnClickListener(v -> {
            // Each tap flips edit mode and pushes the new value to the adapter, so two taps return
            // the adapter and the label to where they started.
            editType = !editType;
            communityAdapter.setAllOpen(editType);
            if (editType) {
                tvEditButton.setText("完成");
            } else {
                tvEditButton.setText("编辑");
            }
        });
        // The header and footer only style the pull and load animations; the listeners below
        // decide what is loaded.
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        srlSmart.setOnRefreshListener(refreshLayout -> {
            // 数据重置
            list1.clear();
            // Redrawing now shows the emptied grid while page 1 is fetched, and zeroing page makes
            // getCommunity request page 1.
            communityAdapter.notifyDataSetChanged();
            page = 0;
            // 重新请求数据
            getCommunity(refreshLayout);
            // 切换按钮样式
            editType = false;
            // Edit mode is forced off on every refresh, so the check below always takes the 编辑
            // branch.
            communityAdapter.setAllOpen(editType);
            if (editType) {
                tvEditButton.setText("完成");
            } else {
                tvEditButton.setText("编辑");
            }
        });
        // Load-more keeps list1 and page, so getCommunity asks for the next page and appends its
        // rows after the existing ones.
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
            // 请求下一页数据，并在成功后关闭刷新动画
            getCommunity(refreshLayout);
            // 切换按钮样式
            editType = false;
            // As with refresh, loading more ends edit mode and resets the label to 编辑.
            communityAdapter.setAllOpen(editType);
            if (editType) {
                tvEditButton.setText("完成");
            } else {
                tvEditButton.setText("编辑");
            }
        });
    }

    /**
     * Fetches one page of the user's communities and appends it to list1. page is raised before
     * posting and lowered again on a network error or on a code other than 200, so the counter
     * stays advanced only for pages that loaded. When a refresh layout is given, both
     * finishLoadMore and finishRefresh are called on it, because this one method serves both
     * gestures.
     */
    private void getCommunity(RefreshLayout refreshLayout) {
        page++;
        OkHttpUtils.post().url(UrlUtil.Url + "api/Community/UserCommunityList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("page", "" + page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undo the increment so the next load asks for this page again; the toast is shown
                // whether or not a refresh layout was given.
                page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                }
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("我的社区: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        // Each entry becomes one CommunityData row built from its own fields and
                        // its community_info object, and every row starts with the last flag
                        // false.
                        JSONArray content = jsonObject.getJSONArray("content");
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject o = content.getJSONObject(i);
                            list1.add(new CommunityData(o.optString("id"),
                                    o.optString("user_id"),
                                    o.optString("community"),
                                    o.optString("create_time"),
                                    o.optJSONObject("community_info").optString("name"),
                                    o.optJSONObject("community_info").optString("avatar"),
                                    o.optString("follow"),
                                    o.optString("create_time_text"),
                                    false));
                        }
                        communityAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishRefresh(true);
                            // An empty content array still counts as success: page stays advanced,
                            // and the toast appears only when a refresh or load-more gesture
                            // started the load.
                            if (content.length() == 0) {
                                Toast.makeText(getContext(),"没有数据啦",Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A non-200 code is handled like a network error for paging and
                        // animations, but shows no toast.
                        page--;
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initManager() {
        // A new receiver is registered with the activity each time the view is created, and
        // onDestroyView unregisters it, keeping one receiver per live view.
        myUiReceiver = new MyUIReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("通知");
        getActivity().registerReceiver(myUiReceiver, intentFilter);
        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String msg) {
                Log.d("UpdateUI: ", msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Only COMMUNITY_UPDATA messages matter. One whose msg.text is 广场-我的 is
                    // skipped, and any other one rebuilds the list from page 1 with edit mode off.
                    if (jsonObject.optInt("code") == MsgCode.COMMUNITY_UPDATA) {
                        if (jsonObject.optJSONObject("msg").optString("text").equals("广场-我的")) {
                            return;
                        }
                        // 刷新我的社区内容
                        editType = false;
                        communityAdapter.setAllOpen(editType);
                        tvEditButton.setText("编辑");
                        // Zeroing page makes the request ask for page 1. The null refresh layout
                        // means no animation is finished, and the grid is redrawn when the
                        // response calls notifyDataSetChanged.
                        page = 0;
                        list1.clear();
                        getCommunity(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The checks cover a detached fragment or a repeated call, and nulling the field stops the
        // same receiver from being unregistered twice.
        if (myUiReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(myUiReceiver);
            myUiReceiver = null;
        }
    }
}
