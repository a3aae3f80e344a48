/*
 * Shows the users the signed-in user follows as a paged server list, with pull-to-refresh,
 * load-more and a follow action on each row. onCreateView reads the stored user JSON first, then
 * builds the adapter over the shared followBeans list, requests the first page and installs the
 * refresh listeners. Each fetch raises the shared page counter before posting, appends the parsed
 * rows to followBeans and notifies the adapter. A refresh or a follow action clears the list and
 * resets page to 0, so the next fetch starts again at page 1. Tapping a row opens that user's
 * UserStyleActivity.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Activity.UserStyleActivity;
import com.tormevo.xiaoyu.Me.Adapter.GuanZhuAdapter;
import com.tormevo.xiaoyu.Me.Bean.UserFollowBean;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的fragment
 */
public class GuanZhuFragment extends Fragment {

    /**
     * Package-private so GuanZhuFragment$$ViewBinder can assign and clear it.
     */
    RecyclerView rl_guanzhu;
    private GuanZhuAdapter guanZhuAdapter;
    /**
     * Saved in onAttach and used for the toasts inside the network callbacks.
     */
    private Context mContext;
    /**
     * Holds the content object of the stored user; its id is sent as user_id in both requests.
     */
    private JSONObject userJson;
    LinearLayout ll_no_gz;
    RelativeLayout rlArticleLayout;
    SmartRefreshLayout srlSmart;
    View view;
    int startPage = 1;
    //    关注的用户集合
    private ArrayList<UserFollowBean> followBeans = new ArrayList<>();
    /**
     * Last page requested, with 0 meaning none yet; getInvitationComment increments it before
     * sending, so the first call asks for page 1 and the next load-more for page 2.
     */
    private int page = 0;

    public GuanZhuFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_guan_zhu, container, false);
        ButterKnife.bind(this, view);
        // initData must run before initView, because initView's first fetch reads userJson.
        initData();
        initView();
        initOnClick();
        return view;
    }

    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        guanZhuAdapter = new GuanZhuAdapter(followBeans, getContext());
        // followBeans is passed in here; after this the class changes the rows on screen only by
        // editing followBeans and calling notifyDataSetChanged.
        rl_guanzhu.setAdapter(guanZhuAdapter);
        rl_guanzhu.setLayoutManager(linearLayoutManager);
//        点击关注的回调
        guanZhuAdapter.setMyFollowClick((view, user_id) -> {
            // Posts a follow request for the tapped row's user, which then reloads the list from
            // page 1.
            show1InvitationFollow(user_id);
        });
//  点击用户
        guanZhuAdapter.setMyItemClick((view, user_id) -> {
            Intent intent = new Intent(getContext(), UserStyleActivity.class);
            // The id travels as a String extra, e.g. 42 becomes "42".
            String result = "" + user_id;
            intent.putExtra("s_userid", result);
            startActivity(intent);
        });
        // Passing null means no refresh animation is finished and no empty-page toast is shown for
        // this first load.
        getInvitationComment(null);
    }

    private void initOnClick() {
        srlSmart.setRefreshHeader(new BezierRadarHeader(getActivity()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));//setPrimaryColor设置主题颜色//setAccentColor设置圆形圆圈颜色
        srlSmart.setRefreshFooter(new BallPulseFooter(getActivity()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));//设置 Footer 为 球脉冲
        srlSmart.setOnRefreshListener(refreshLayout -> {
            // Clearing and notifying first makes page 1 replace the old rows instead of appending
            // to them; page = 0 makes the next call ask for page 1.
            followBeans.clear();
            guanZhuAdapter.notifyDataSetChanged();
            page = 0;
            getInvitationComment(refreshLayout);//加载数据
        });
        // Load-more asks for page + 1 and appends those rows to the existing ones.
        srlSmart.setOnLoadMoreListener(refreshLayout -> getInvitationComment(refreshLayout));
    }


    private void getInvitationComment(RefreshLayout refreshLayout) {
        // Raised before the response arrives so that overlapping calls ask for different pages.
        page++;
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserFollow")
                .addParams("user_id", userJson.optString("id"))
                .addParams("type", "1")
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment so a retry asks for the same page, e.g. a failed
                        // page 3 leaves page at 2.
                        page--;
                        if (refreshLayout != null) {
                            // Both finish calls are made because this one callback serves refresh
                            // and load-more alike.
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                        Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.optJSONArray("content");

                            // Each element needs a userInfo object and a status; a missing key
                            // throws JSONException, caught below, and the rows already added stay
                            // in the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                JSONObject userinfo = jsonObject1.getJSONObject("userInfo");
                                followBeans.add(new UserFollowBean(userinfo.getString("nickname"), userinfo.getString("avatar"), userinfo.getString("id"), jsonObject1.getString("status")));
                            }

                            // Reflects the whole list, not just this page, so the empty view shows
                            // only when nothing at all has been loaded.
                            if (followBeans.size() == 0) {
                                ll_no_gz.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_gz.setVisibility(View.GONE);
                            }
                            guanZhuAdapter.notifyDataSetChanged();//更新列表

                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(true);
                                refreshLayout.finishRefresh(true);

                                // An empty page after a pull means there is nothing more; the
                                // toast is reached only from refresh or load-more, since the first
                                // load passes null.
                                if (jsonArray.length() == 0) {
                                    Toast.makeText(getActivity(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends a follow request from the current user for user_id, toasts the server's msg, then
     * reloads the list from page 1.
     */
    public void show1InvitationFollow(int user_id) {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/Invitation/InvitationFollow")
                .addParams("user_id", userJson.optString("id"))
                .addParams("collect_user_id", "" + user_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            // Clears the list and resets page so the reload replaces it; the
                            // adapter is notified when the new page arrives.
                            followBeans.clear();
                            page = 0;
                            getInvitationComment(null);//加载数据
                            Log.i("Tag", "onResponse: ===============================" + jsonObject.getString("code"));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void initData() {

        try {
            // Reads the content object of the user stored by ShareUtil; on a JSONException the
            // error is printed and userJson is left unchanged.
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
