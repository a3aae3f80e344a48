/*
 * Shows a paged list of users fetched from api/center/UserFollow with type 2 for the stored user,
 * with pull-to-refresh and load-more. onCreateView binds the views, then initData reads the stored
 * user, then initView builds the list and requests page one, and finally initOnClick sets up the
 * refresh layout. followBeans and page are shared by the adapter, the request callback and the
 * refresh listeners. A refresh empties the list and resets page, while load-more appends the next
 * page. Item clicks either open UserStyleActivity for the reported id or post a follow request to
 * api/Invitation/InvitationFollow.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Activity.UserStyleActivity;
import com.tormevo.xiaoyu.Me.Adapter.FenShiAdap;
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

public class FenShiFragment extends Fragment {
    View view;

    RecyclerView rl_fenshi;

    LinearLayout ll_no_fs;

    RelativeLayout rlArticleLayout;

    SmartRefreshLayout srlSmart;

    /**
     * Flips between 1 and 2 on every follow click; both values lead to the same
     * show1InvitationFollow call.
     */
    int followToggle = 1;

    private FenShiAdap fenShiAdap;
    private Context mContext;
    private JSONObject userJson;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it here changes
     * what the adapter shows after a notify.
     */
    private ArrayList<UserFollowBean> followBeans = new ArrayList<>();
    /**
     * Holds the last page number requested. initUserFollow increments it before sending, so from 0
     * the first request sends page 1, the next sends 2, and so on.
     */
    private int page = 0 ;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast in the follow-request callback.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_fen_shi,container,false);
        // Must run before the init methods, because they all use the bound fields.
        ButterKnife.bind(this,view);
        // Must precede initView, because initView starts a request that reads userJson.
        initData();
        initView();
        initOnClick();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        fenShiAdap=new FenShiAdap(followBeans,getContext());
        rl_fenshi.setAdapter(fenShiAdap);
        rl_fenshi.setLayoutManager(layoutManager);

        // The int from the adapter callback is sent as collect_user_id.
        fenShiAdap.setMyItemClick1((view, position) -> {
            if (followToggle == 1) {
                show1InvitationFollow(position);
                followToggle = 2;
            } else if (followToggle == 2) {
                show1InvitationFollow(position);
                followToggle = 1;
            }
        });

        fenShiAdap.setMyItemClick((view, position) -> {
            Intent loginIntent = new Intent(getContext(), UserStyleActivity.class);
            // The int from the callback becomes a string extra, e.g. 42 becomes "42".
            loginIntent.putExtra("s_userid", "" + position);
            startActivity(loginIntent);
        });
        // First load with no refresh layout, so no finish animation and no "no data" toast.
        initUserFollow(null);

    }

    /**
     * Posts the user id, type 2 and the next page number, then appends the parsed users to
     * followBeans and updates the empty-state view.
     */
    private void initUserFollow(RefreshLayout refreshLayout) {
        // Incremented before the request, so a reset to 0 yields page 1.
        page += 1;
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserFollow")
                .addParams("user_id", userJson.optString("id"))
                .addParams("type", "2")
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse: ", response);
                        try {
                            JSONObject contentJson = new JSONObject(response);
                            JSONArray jsonArray = contentJson.optJSONArray("content");
                            // A missing content array is treated as empty, so the loop is skipped
                            // but the notify and empty-state steps still run.
                            if (jsonArray == null) {
                                jsonArray = new JSONArray();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);
                                // This local shadows the field and holds the nested userInfo
                                // object of one item.
                                JSONObject userJson = object.getJSONObject("userInfo");
                                // getString throws if any of the four keys is missing. That stops
                                // the loop, and items already added from this page stay in the
                                // list.
                                UserFollowBean userFollowBean = new UserFollowBean(
                                        userJson.getString("nickname"),
                                        userJson.getString("avatar"),
                                        userJson.getString("id"),
                                        object.getString("status")
                                );
                                followBeans.add(userFollowBean);
                            }
                            fenShiAdap.notifyDataSetChanged();
                            // Checks the whole accumulated list, not just this page. The empty
                            // view is shown only when nothing has been loaded at all.
                            if (followBeans.size() == 0) {
                                ll_no_fs.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_fs.setVisibility(View.GONE);
                            }
                            // Only refresh and load-more pass a layout. For them the animations
                            // end as successful, and a page with zero items shows the toast.
                            if (refreshLayout!=null){
                                refreshLayout.finishLoadMore(true);
                                refreshLayout.finishRefresh(true);
                                if (jsonArray.length()==0){
                                    Toast.makeText(getActivity(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Still notifies, so items added before the parse failure are
                            // displayed. The layout then finishes as failed.
                            fenShiAdap.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only stops the refresh or load-more animation as failed;
                        // the list is left unchanged.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Posts the current user id and the given int as collect_user_id, then toasts the server's
     * msg. The list itself is not changed.
     */
    public void show1InvitationFollow(int position) {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/Invitation/InvitationFollow")
                .addParams("user_id", userJson.optString("id"))
                .addParams("collect_user_id", position + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // Uses the Context saved in onAttach rather than looking up the
                            // activity again.
                            Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    private void initOnClick() {
        // The white primary colour and blue accent colour style the pull-down header.
        srlSmart.setRefreshHeader(new BezierRadarHeader(getActivity())
                .setEnableHorizontalDrag(true)
                .setPrimaryColor(Color.parseColor("#ffffff"))
                .setAccentColor(Color.parseColor("#73BDEA")));

        srlSmart.setRefreshFooter(new BallPulseFooter(getActivity())
                .setNormalColor(Color.parseColor("#73BDEA"))
                .setAnimatingColor(Color.parseColor("#73BDEA")));

        // Clears the list and notifies the adapter before resetting page, so the screen empties at
        // once and the next request asks for page 1.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            followBeans.clear();
            fenShiAdap.notifyDataSetChanged();
            page = 0;
            initUserFollow(refreshLayout);
        });
        // Keeps the list and the current page, so the next page is appended below.
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
            initUserFollow(refreshLayout);
        });
    }

    /**
     * Loads the stored user and keeps its content object. If that throws JSONException, userJson
     * stays null.
     */
    private void initData() {
        try {
            JSONObject jsonObject = ShareUtil.getUser(getContext());
            userJson = jsonObject.getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
