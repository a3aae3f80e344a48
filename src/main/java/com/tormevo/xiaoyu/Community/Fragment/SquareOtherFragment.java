/*
 * Shows a paged three-column grid of communities fetched for the current user, with
 * pull-to-refresh, load-more and a reload driven by broadcasts. onCreateView binds the views,
 * reads the stored user, builds the adapter over list1 and requests page 1, then wires the refresh
 * listeners and registers a receiver. All loading goes through recommendCommunity, which shares
 * list1 and page with the three triggers. Refresh and the broadcast clear list1 and zero page
 * first, while load-more only advances page, so its rows are appended.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Community.Adapter.CommunityOtherAdapter;
import com.tormevo.xiaoyu.Community.mClass.CommunityOtherData;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SquareOtherFragment extends Fragment {
    // Bound by SquareOtherFragment$$ViewBinder
    RecyclerView               rvLayout;
    RelativeLayout             rlSeleterLayout;
    SmartRefreshLayout         srlSmart;

    /**
     * Registered with the activity in initManager and unregistered in onDestroyView.
     */
    private MyUIReceiver                 myUiReceiver;

    /**
     * Backing rows for the grid, always changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<CommunityOtherData> list1 = new ArrayList<>();
    private CommunityOtherAdapter         communityOtherAdapter;

    private View        view;
    private JSONObject  userJson;
    /**
     * Number of the page most recently requested. It is zeroed before a fresh load so the next
     * request sends 1; for example, refresh sends 1 and each following load-more sends 2, 3 and so
     * on.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_square_other, container, false);
        // Binding comes first because the init steps read the bound views; initData must run
        // before initView, whose first request sends userJson's id.
        ButterKnife.bind(this, view);
        initData();
        initView();
        initOnClick();
        initManager();
        return view;
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvLayout.setLayoutManager(layoutManager);
        communityOtherAdapter = new CommunityOtherAdapter(getContext(), list1, null, 2);
        rvLayout.setAdapter(communityOtherAdapter);
        // A null refresh layout means the response only fills the grid, with no animation to
        // finish and no empty-page toast.
        recommendCommunity(null);
    }

    /**
     * 获取用户详情
     */
    private void initData() {
        try {
            // If the stored user can't be read as JSON, userJson stays null and only the stack
            // trace is printed.
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置事件监听
     */
    private void initOnClick() {
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        srlSmart.setOnRefreshListener(refreshLayout -> {
            // 数据重置
            list1.clear();
            // Redraws the emptied grid at once, and zeroing page makes recommendCommunity ask for
            // page 1.
            communityOtherAdapter.notifyDataSetChanged();
            page = 0;
            // 重新请求数据
            recommendCommunity(refreshLayout);
        });
        // Load-more keeps list1 and page, so the next page's rows are appended after the current
        // ones.
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
            // 请求下一页数据，并在成功后关闭刷新动画
            recommendCommunity(refreshLayout);
        });
    }

    /**
     * Fetches one page of communities for the user and appends it to list1. page is raised before
     * posting and lowered again on a network error. When a refresh layout is given, both
     * finishLoadMore and finishRefresh are called on it, because this one method serves both
     * gestures.
     */
    private void recommendCommunity(RefreshLayout refreshLayout) {
        page++;
        OkHttpUtils.post().url(UrlUtil.Url + "api/community/CommunityList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("page", "" + page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undo the increment so a retry asks for the same page; no toast is shown, and
                // only the animation, if there is one, is closed as failed.
                page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取推荐的社区: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        // Each entry becomes one CommunityOtherData row, and every row is created
                        // with the last flag false.
                        JSONArray content = jsonObject.getJSONArray("content");
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject o = content.getJSONObject(i);
                            list1.add(new CommunityOtherData(o.optString("id"),
                                    o.optString("name"),
                                    o.optString("avatar"),
                                    o.optString("follow"),
                                    o.optString("follow_status"),
                                    false));
                        }
                        communityOtherAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishRefresh(true);
                            // An empty array is still a success, and the toast appears only when a
                            // gesture started the load.
                            if (content.length() == 0) {
                                Toast.makeText(getContext(),"没有数据啦",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initManager() {
        // One receiver is registered per created view, and onDestroyView undoes the registration.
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
                    if (jsonObject.optInt("code") == MsgCode.COMMUNITY_UPDATA) {
                        // A COMMUNITY_UPDATA message whose msg.text is 广场-更多 is skipped, and any
                        // other one reloads the list from page 1.
                        if (jsonObject.optJSONObject("msg").optString("text").equals("广场-更多")) {
                            return;
                        }
                        // 刷新推荐的社区内容
                        list1.clear();
                        // Clearing and redrawing before resetting page leaves the grid empty until
                        // the new page 1 arrives.
                        communityOtherAdapter.notifyDataSetChanged();
                        page = 0;
                        recommendCommunity(null);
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
        // The checks cover a detached fragment or a second call, and nulling the field stops the
        // same receiver from being unregistered twice.
        if (myUiReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(myUiReceiver);
            myUiReceiver = null;
        }
    }
}
