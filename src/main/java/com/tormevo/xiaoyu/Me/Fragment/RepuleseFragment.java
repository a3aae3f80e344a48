/*
 * Lists the current user's posts fetched with examine set to "0", each carrying the server's
 * remark, in a paged pull-to-refresh list. onCreateView binds the views and reads the saved user
 * into userJson. onViewCreated then runs initView, which builds GoingonAdapter over listBeans and
 * requests page 1, and after that onClick registers the refresh and load-more listeners.
 * InvitationListData shares the page counter and list with both listeners and toggles ll_no_re.
 * The adapter's onDel callback triggers RepuleseNum, which stores a count in
 * ConstantUtil.RepuleseNum and asks MeTieZhiActivity to refresh. InvitationDelData posts a delete
 * by id and toasts the server message.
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

public class RepuleseFragment extends Fragment {

    // Bound by RepuleseFragment$$ViewBinder
    RecyclerView rl_repulese;
    LinearLayout ll_no_re;
    RelativeLayout rlArticleLayout;
    SmartRefreshLayout srlSmart;
    private View view;
    /**
     * Mutated in place and never replaced, so the adapter built in initView keeps working on it.
     * Every change is followed by notifyDataSetChanged.
     */
    private ArrayList<InvitationListBean> listBeans = new ArrayList<>();
    private GoingonAdapter goingonAdapter;
    private JSONObject userJson;
    /**
     * Holds the page last asked for. It is 0 before the first request and after a refresh, so the
     * next request sends 1.
     */
    private int page;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_repulese, container, false);
        ButterKnife.bind(this, view);

        // Must run before onViewCreated, because initView's first request reads userJson.
        initData();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        onClick();

    }

    private void onClick() {

        //设置 Header 为 贝塞尔雷达 样式
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        //设置 Footer 为 球脉冲 样式
        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));

        // Drops the loaded rows immediately and resets page, so the refreshed list starts again
        // from page 1.
        srlSmart.setOnRefreshListener(refreshlayout -> {
            listBeans.clear();
            goingonAdapter.notifyDataSetChanged();
            page = 0;
            InvitationListData(refreshlayout);
        });
        // Load-more keeps the current rows and appends the next page after them.
        srlSmart.setOnLoadMoreListener(refreshlayout -> {
            InvitationListData(refreshlayout);
        });
    }

    /**
     * Runs before onClick, so goingonAdapter exists before either listener can use it.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        goingonAdapter = new GoingonAdapter(listBeans, getContext());
        rl_repulese.setAdapter(goingonAdapter);
        rl_repulese.setLayoutManager(linearLayoutManager);

        // Passing null marks the initial load: the callback then skips finishing the refresh
        // layout and the empty-page toast.
        InvitationListData(null);


        // Only the count is refetched after a deletion; the list is not reloaded from the server.
        goingonAdapter.addDel(new GoingonAdapter.IsetAddDel() {
            @Override
            public void onDel() {
                RepuleseNum();
            }
        });

    }

    /**
     * page is bumped before posting. After a refresh, page is 0, so this call makes it 1; a
     * network failure puts it back to 0, so a retry again asks for page 1.
     */
    private void InvitationListData(RefreshLayout refreshlayout) {
        page += 1;
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("examine", "0")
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
                        Log.d("帖子审核未通过: ", response);
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            JSONArray jsonarr = dataJson.optJSONArray("content");

                            for (int i = 0; i < jsonarr.length(); i++) {
                                JSONObject data = jsonarr.getJSONObject(i);
                                // Type "2" reads video_pic and type "1" reads the first pics
                                // entry. An empty pics array throws JSONException and stops the
                                // loop partway.
                                if (data.getString("type").equals("2")) {
                                    video_pic = data.getString("video_pic");
                                } else if (data.getString("type").equals("1")) {
                                    pics = data.getJSONArray("pics").getString(0);
                                }
                                // The 0 matches the examine value sent. remark is read with
                                // getString, so an item without remark throws JSONException and
                                // ends the loop, keeping the items already added.
                                listBeans.add(new InvitationListBean(data.getString("id"),
                                        data.getString("text"),
                                        data.getString("title"),
                                        data.getString("type"),
                                        video_pic,
                                        pics,
                                        0,
                                        data.getString("remark")));
                            }

                            //刷新集合
                            goingonAdapter.notifyDataSetChanged();

                            if (refreshlayout != null) {
                                //加载刷新完成
                                refreshlayout.finishLoadMore(true);
                                refreshlayout.finishRefresh(true);
                                // Zero items on a user-triggered load means nothing more to fetch,
                                // and the toast tells the user so.
                                if (jsonarr.length() == 0) {
                                    Toast.makeText(getContext(), "已加载完成", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // ll_no_re appears only when the whole list is empty, for example when
                            // page 1 returns no items.
                            if (listBeans.size() == 0) {
                                ll_no_re.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_re.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rows parsed before the exception stay in listBeans, so they are
                            // still shown while the refresh is finished as failed.
                            goingonAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(false);
                                refreshlayout.finishRefresh(false);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the post id as invitation_id and shows the server's msg only when code is "200". Other
     * codes, parse errors and network errors show nothing, and listBeans and the counts are left
     * unchanged.
     */
    private void InvitationDelData(int id) {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationDel")
                .addParams("invitation_id", id + "")
                .build()
                .execute(new StringCallback() {
                    private String video_pic;
                    private String pics;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("code").equals("200")) {
                                Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    private void initData() {
        try {
            // The "id" of this object becomes user_id in the list and count requests. On a parse
            // failure, userJson remains null.
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the counts and stores element 2 of the content array in ConstantUtil.RepuleseNum,
     * the same response PassFragment reads element 1 from. The host must be MeTieZhiActivity, or
     * the cast throws ClassCastException.
     */
    private void RepuleseNum() {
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
                        Log.d("帖子审核未通过: ", response);
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            JSONArray jsonarr = dataJson.optJSONArray("content");

                            // An array with fewer than three elements throws JSONException, which
                            // is swallowed, so RepuleseNum keeps its old value. Network errors
                            // leave it unchanged too.
                            ConstantUtil.RepuleseNum = jsonarr.getString(2);

                            // getActivity is null when the fragment has been detached before the
                            // response arrives.
                            if (getActivity() != null) {
                                ((MeTieZhiActivity) getActivity()).notifyData();
                            }

                        } catch (JSONException e) {
                        }
                    }
                });
    }
}
