/*
 * Lists the stored user's posts from api/Invitation/InvitationList with examine 2, one page at a
 * time, with pull-to-refresh and load-more. onCreateView binds the views and reads the stored
 * user. onViewCreated then builds the adapter and requests page one, and after that wires the
 * refresh layout. listBeans and page are shared by the adapter, the request callback and the
 * refresh listeners. When the adapter reports a deletion, the post count is fetched from
 * api/Invitation/InvitationNum, stored in ConstantUtil.GoingonNum, and the host MeTieZhiActivity
 * is told to update.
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

/**
 * 我的帖子
 */

public class GoingonFragment extends Fragment {

    private View view;
    /**
     * Starts at 0 and is incremented before each list request, so the first request sends 1. A
     * network error decrements it again.
     */
    int page;
    LayoutInflater inflater;
    RecyclerView rl_goingon;

    LinearLayout ll_no_go;

    RelativeLayout rlArticleLayout;

    SmartRefreshLayout srlSmart;

    private JSONObject userJson;
    /**
     * The same list instance is handed to the adapter; pages are appended to it and a refresh
     * clears it.
     */
    private ArrayList<InvitationListBean> listBeans = new ArrayList<>();
    private GoingonAdapter goingonAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_goingon, container, false);
        ButterKnife.bind(this,view);
        // Runs before onViewCreated, whose first request reads userJson.
        initData();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before onClick because the refresh listeners use goingonAdapter, which
        // initView creates.
        initView();
        onClick();
    }

    private void onClick() {
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext())
                .setEnableHorizontalDrag(true)
                .setPrimaryColor(Color.parseColor("#ffffff"))
                .setAccentColor(Color.parseColor("#73BDEA")));

        srlSmart.setRefreshFooter(new BallPulseFooter(getContext())
                .setNormalColor(Color.parseColor("#73BDEA"))
                .setAnimatingColor(Color.parseColor("#73BDEA")));

        // Empties the list and resets page so the following request fetches page 1 again.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            listBeans.clear();
            goingonAdapter.notifyDataSetChanged();
            page=0;
            InvitationListData(refreshLayout);

        });
        // Leaves the list and page as they are, so the next page is appended.
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
                    InvitationListData(refreshLayout);
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        goingonAdapter=new GoingonAdapter(listBeans,getContext());
        rl_goingon.setAdapter(goingonAdapter);
        rl_goingon.setLayoutManager(layoutManager);

        // First load with no refresh layout, so no finish calls and no "loaded" toast.
        InvitationListData(null);

        // After the adapter reports a deletion, only the count is re-fetched; the list is not
        // reloaded here.
        goingonAdapter.addDel(new GoingonAdapter.IsetAddDel() {
            @Override
            public void onDel() {
                InvitationListDataLength();
            }
        });
    }

    /**
     * Posts the user id and takes the first element of the content array as the count string. It
     * then calls notifyData on the host activity.
     */
    private void InvitationListDataLength() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/Invitation/InvitationNum")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    private String pics;
                    private String video_pic;

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("帖子审核中: ", response);
                        try {
                            JSONObject invitationJson = new JSONObject(response);
                            JSONArray jsonArray = invitationJson.optJSONArray("content");
                            // jsonArray.getString(0) throws JSONException on an empty array, which
                            // is caught below so nothing is updated.
                            ConstantUtil.GoingonNum=jsonArray.getString(0);
                            // The cast requires the host activity to be a MeTieZhiActivity; any
                            // other host throws ClassCastException.
                            MeTieZhiActivity meTieZhiActivity= (MeTieZhiActivity) getActivity();
                            meTieZhiActivity.notifyData();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Posts the user id, examine 2 and the next page number, then appends one InvitationListBean
     * per returned item.
     */
    private void InvitationListData(RefreshLayout refreshLayout) {
        page +=1;
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/Invitation/InvitationList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("examine","2")
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    // These are fields of the callback object, so their values carry over between
                    // items of one response. For example, if item 0 is type 1 with pics A and item
                    // 1 is type 2, item 1 is still built with pics A.
                    private String pics;
                    private String video_pic;

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("帖子审核中: ", response);
                        // A JSONException skips the notify, finish and empty-view steps. Items
                        // added before the failure stay in listBeans.
                        try {
                            JSONObject invitationJson = new JSONObject(response);
                            JSONArray jsonArray = invitationJson.optJSONArray("content");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // Type "2" reads video_pic, and type "1" reads the first pics
                                // entry. Any other type reads neither and keeps the earlier
                                // values.
                                if (object.getString("type").equals("2")) {
                                    video_pic=object.getString("video_pic");

                                }else if (object.getString("type").equals("1")){
                                    JSONArray jsonPics=object.getJSONArray("pics");
                                    pics=jsonPics.getString(0);

                                }
                                // Arguments are id, text, title, type, video picture, first
                                // picture, the fixed value 2, and remark, in that order.
                                listBeans.add(new InvitationListBean(
                                   object.getString("id"),
                                   object.getString("text"),
                                   object.getString("title"),
                                   object.getString("type"),
                                    video_pic,
                                   pics,
                                   2,
                                        object.getString("remark")

                                ));

                            }
                            goingonAdapter.notifyDataSetChanged();
                            // Only refresh and load-more pass a layout. For them the animations
                            // end as successful, and an empty page shows the toast.
                            if (refreshLayout!=null){
                                refreshLayout.finishLoadMore(true);
                                refreshLayout.finishRefresh(true);
                                if (jsonArray.length()==0){
                                    Toast.makeText(getContext(), "已加载完成", Toast.LENGTH_SHORT).show();
                                }
                            }


                            // Checks the whole accumulated list, so the empty view shows only when
                            // nothing has been loaded.
                            if (listBeans.size() == 0) {
                                ll_no_go.setVisibility(View.VISIBLE);

                            } else {
                                ll_no_go.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment, so the next load-more asks for the same page
                        // again. For example, a failed page 3 leaves page at 2, and the next call
                        // sends 3.
                        page -= 1;
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Posts the given int as invitation_id and shows the server's msg only when code is "200".
     */
    private void InvitationDelData(int position) {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/Invitation/InvitationDel")
                .addParams("invitation_id", position+"")
                .build()
                .execute(new StringCallback() {
                    private String pics;
                    private String video_pic;

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject loginJson=new JSONObject(response);
                            if (loginJson.getString("code").equals("200")){
                                Toast.makeText(getContext(), loginJson.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Loads the stored user and keeps its content object. If that throws JSONException, userJson
     * stays null.
     */
    private void initData(){
        JSONObject jsonObject = null;
        try {
            jsonObject = ShareUtil.getUser(getContext());
            userJson = jsonObject.getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
