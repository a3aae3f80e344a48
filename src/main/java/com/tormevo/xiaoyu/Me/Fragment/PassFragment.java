/*
 * Shows the current user's posts fetched with examine set to "1" in a paged pull-to-refresh list.
 * onCreateView binds the views and loads the saved user into userJson. onViewCreated then builds
 * the adapter over listBeans, requests the first page and registers the refresh and load-more
 * listeners. Every request reads userJson, so initData has to run first. InvitationListData
 * appends each page to listBeans, tracks the page counter and toggles the empty-state view, and
 * the adapter's onDel callback leads to PassNumLength refreshing a count in ConstantUtil.PassNum
 * for MeTieZhiActivity.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Me.Activity.MeTieZhiActivity;
import com.tormevo.xiaoyu.Me.Adapter.GoingonAdapter;
import com.tormevo.xiaoyu.Me.Bean.InvitationListBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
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

public class PassFragment extends Fragment {

    // Bound by PassFragment$$ViewBinder
    RecyclerView rl_pass;
    LinearLayout ll_no_pass;
    RelativeLayout rlArticleLayout;
    SmartRefreshLayout srlSmart;
    View view;
    /**
     * Filled in place and never reassigned. initView hands it to GoingonAdapter, and each change
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<InvitationListBean> listBeans = new ArrayList<>();
    private GoingonAdapter goingonAdapter;
    private JSONObject userJson;
    /**
     * Holds the last page requested. It starts at 0, so the first call sends page 1, and a
     * pull-to-refresh resets it to 0.
     */
    private int page;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pass, container, false);
        ButterKnife.bind(this, view);

        // Runs before onViewCreated, so userJson is ready when initView sends the first request.
        initData();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        onClick();

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        goingonAdapter = new GoingonAdapter(listBeans, getContext());
        rl_pass.setAdapter(goingonAdapter);
        rl_pass.setLayoutManager(linearLayoutManager);

        // The first load passes null, so the callback neither finishes the refresh layout nor
        // shows the end-of-list toast.
        InvitationListData(null);


        // A deletion only refetches the counts; the list is not reloaded from the server here.
        goingonAdapter.addDel(new GoingonAdapter.IsetAddDel() {
            @Override
            public void onDel() {
                PassNumLength();
            }
        });

    }

    private void onClick() {

        //设置 Header 为 贝塞尔雷达 样式
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        //设置 Footer 为 球脉冲 样式
        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));

        // Clears the list and notifies at once, so old rows vanish while the request runs. Setting
        // page to 0 makes InvitationListData send page 1.
        srlSmart.setOnRefreshListener(refreshlayout -> {
            listBeans.clear();
            goingonAdapter.notifyDataSetChanged();
            page = 0;
            InvitationListData(refreshlayout);
        });
        srlSmart.setOnLoadMoreListener(refreshlayout -> {
            InvitationListData(refreshlayout);
        });
    }

    /**
     * page is incremented before sending. With pages 1 and 2 loaded, a load-more sends page 3; if
     * that fails, onError sets page back to 2, so the next attempt asks for 3 again.
     */
    private void InvitationListData(RefreshLayout refreshlayout) {
        page += 1;
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("examine", "1")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    private String video_pic;
                    private String pics;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page -= 1;
                        if (refreshlayout != null) {
                            refreshlayout.finishLoadMore(false);
                            refreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("帖子审核中: ", response);
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            JSONArray jsonarr = dataJson.optJSONArray("content");

                            for (int i = 0; i < jsonarr.length(); i++) {
                                JSONObject data = jsonarr.getJSONObject(i);
                                //判断上传帖子是类型
                                if (data.getString("type").equals("2")) {
                                    video_pic = data.getString("video_pic");
                                } else if (data.getString("type").equals("1")) {
                                    pics = data.getJSONArray("pics").getString(0);
                                }
                                // The fixed 1 matches the examine value sent. The last argument,
                                // which RepuleseFragment fills from the item's remark, is empty
                                // here.
                                listBeans.add(new InvitationListBean(data.getString("id"),
                                        data.getString("text"),
                                        data.getString("title"),
                                        data.getString("type"),
                                        video_pic,
                                        pics,
                                        1,
                                        ""));
                            }

                            //刷新集合
                            goingonAdapter.notifyDataSetChanged();

                            if (refreshlayout != null) {
                                //加载刷新完成
                                refreshlayout.finishLoadMore();
                                refreshlayout.finishRefresh();
                                // An empty page is treated as the end of the list. The toast shows
                                // only for user-triggered loads, because the initial load passes
                                // null.
                                if (jsonarr.length() == 0) {
                                    Toast.makeText(getContext(), "已加载完成", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // The empty-state view shows only when no items are loaded at all, for
                            // example when page 1 comes back empty.
                            if (listBeans.size() == 0) {
                                ll_no_pass.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_pass.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            // Items parsed before the error are already in listBeans, so the
                            // adapter is still notified while the refresh is marked failed.
                            goingonAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(false);
                                refreshlayout.finishRefresh(false);
                            }
                        }
                    }
                });
    }

    private void initData() {
        try {
            // The "id" of this user object is sent as user_id by every request. If parsing fails,
            // userJson stays null.
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the count endpoint and stores element 1 of the returned content array in
     * ConstantUtil.PassNum. The host must be MeTieZhiActivity, or the cast below throws
     * ClassCastException.
     */
    private void PassNumLength() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationNum")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("帖子审核中: ", response);
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            JSONArray jsonarr = dataJson.optJSONArray("content");

                            // Fewer than two elements throws JSONException, which is swallowed and
                            // leaves PassNum unchanged. Network errors likewise leave it as it
                            // was.
                            ConstantUtil.PassNum = jsonarr.getString(1);

                            // The response can arrive after the fragment is detached, when
                            // getActivity returns null.
                            if (getActivity() != null) {
                                ((MeTieZhiActivity) getActivity()).notifyData();
                            }

                        } catch (JSONException e) {
                        }
                    }
                });
    }

}
