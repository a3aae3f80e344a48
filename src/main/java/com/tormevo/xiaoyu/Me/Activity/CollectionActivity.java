/*
 * Shows the signed-in user's favourited posts in a pull-to-refresh list that is loaded page by
 * page from the server, and lets the user open any entry or unfavourite it. onCreate reads the
 * stored user JSON first, then wires the back button and the refresh and load-more listeners, then
 * builds the adapter and requests page 1. getMsgList appends parsed CollectionBean items to
 * listdata, which the adapter renders, and switches the empty-state layout on or off.
 * getInvitationPraise removes an entry from that same list once the server answers code 200. The
 * first load, refresh and load-more all share one page counter.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Me.Adapter.CollectionAdap;
import com.tormevo.xiaoyu.Me.Bean.CollectionBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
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

public class CollectionActivity extends AppCompatActivity {
    RecyclerView rv_collection;
    ImageView iv_back_me;
    LinearLayout ll_no_collection;
    SmartRefreshLayout srlSmart;
    RelativeLayout rl_title_col;
    private CollectionAdap collectionAdap;
    /**
     * Backing list shared with CollectionAdap; it is only changed in place (add, remove, clear)
     * and then the adapter is notified, and it is never reassigned.
     */
    private ArrayList<CollectionBean> listdata = new ArrayList<>();
    private JSONObject userJson;
    /**
     * Last page requested; it starts at 0, so the first getMsgList call asks for page 1.
     */
    private int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // 文字颜色黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "CollectionActivity");
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // initData must run before initView, because initView's first request reads userJson.
        initData();
        onClick();
        initView();
    }

    private void initView() {
        // The top padding adds the status-bar height because the window is laid out fullscreen
        // under a transparent status bar, which keeps the title below it.
        rl_title_col.setPadding(30,TitleUtil.getStatusBarHeight(getApplicationContext())+30,30,30);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        collectionAdap = new CollectionAdap(listdata, this);
        rv_collection.setAdapter(collectionAdap);
        rv_collection.setLayoutManager(linearLayoutManager);
        // An item click passes the invitation id to the details screen; the cancel button passes
        // the row position, which is used to index listdata.
        collectionAdap.setMyItemOnClik(new CollectionAdap.MyItemOnClik() {
            @Override
            public void myItemOnClik(View v, int invitationId) {
                Intent intent = new Intent(CollectionActivity.this, ArticleDetailsActivity.class);
                intent.putExtra("invitation_id","" + invitationId);
                startActivity(intent);
            }

            @Override
            public void myCancelClick(View v, int position) {
                getInvitationPraise(position);
            }
        });
        // The initial load passes null, so no refresh animation is finished and no "no data" toast
        // is shown.
        getMsgList(null);
    }
    private void onClick() {
        iv_back_me.setOnClickListener(view ->finish());
        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplication()).setEnableHorizontalDrag(true)
                .setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplication()).setNormalColor(Color.parseColor("#73BDEA"))
                .setAnimatingColor(Color.parseColor("#73BDEA")));
        // Refresh restarts paging: the list is emptied and page is reset to 0, so getMsgList
        // increments it back to 1.
        srlSmart.setOnRefreshListener(refreshLayout -> { //刷新后的操作....
            listdata.clear();
            collectionAdap.notifyDataSetChanged();
            page = 0;
            getMsgList(refreshLayout);
        });
        // Load-more requests the next page; for example, after pages 1 and 2 have loaded, page is
        // 2 and this call asks for 3.
        srlSmart.setOnLoadMoreListener(refreshLayout -> getMsgList(refreshLayout));
    }
    //初始化数据
    private void initData() {
        try {
            // If the stored user has no content object, the exception is printed and userJson
            // stays null.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void getMsgList(RefreshLayout refreshlayout) {
        // The counter is incremented before the request, so the value sent is the page being
        // fetched; onError undoes it so the same page is tried again next time.
        page++;
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserCollect")
                .addParams("user_id", userJson.optString("id"))
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            private ArrayList<String> strings;
            @Override
            public void onResponse(String response, int id) {
                try {
                    //处理内容
                    JSONArray jSONArray = new JSONObject(response).getJSONArray("content");
                    strings = new ArrayList<>();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject info = jSONArray.getJSONObject(i).getJSONObject("info");
                        //根据pics有无 区分有无图片
                        ArrayList<String> picpics = new ArrayList<>();
                        JSONArray pics = null;
                        try {
                            // optJSONArray returns null when pics is absent or is not an array,
                            // which marks a post with no images.
                            pics = info.optJSONArray("pics");
                        } catch (Exception e) {
                            //获取不到pics证明无图片
                        }
                        if (pics != null) {
                            //有图片  取出图片放到集合
                            for (int m = 0; m < pics.length(); m++) {
                                picpics.add(pics.getString(m));
                            }
                        }
                        // getString throws when id, title, type or text is missing, which ends the
                        // loop; items already added for this page stay in listdata.
                        listdata.add(new CollectionBean(info.getString("id"), info.getString("title"), info.getString("type"), info.getString("text"), "", picpics));
                    }
                    collectionAdap.notifyDataSetChanged();
                    // Both finish calls are made because the same callback serves refresh and
                    // load-more; an empty page shows the "no data" toast only when a layout was
                    // passed.
                    if (refreshlayout != null) {
                        refreshlayout.finishLoadMore(true);
                        refreshlayout.finishRefresh(true);
                        if (jSONArray.length() == 0) {
                            Toast.makeText(getApplication(), "没有数据啦", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The empty state depends on the whole accumulated list, not on this page, so
                    // an empty later page keeps the earlier rows visible.
                    if (listdata.size() == 0) {
                        ll_no_collection.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_collection.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows parsed before the bad field are still shown, and the pull animation is
                    // finished as failed.
                    collectionAdap.notifyDataSetChanged();
                    if (refreshlayout != null) {
                        refreshlayout.finishLoadMore(false);
                        refreshlayout.finishRefresh(false);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                page--;
                // A failed request leaves listdata and the empty-state view untouched; only the
                // animations are stopped.
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore(false);
                    refreshlayout.finishRefresh(false);
                }
            }
        });
    }
    //取消收藏
    private void getInvitationPraise(int pos) {
        try {
            OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationPraise")
                    .addParams("user_id", userJson.optString("id"))
                    .addParams("invitation_id", listdata.get(pos).getId() + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    //处理内容
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            Toast.makeText(CollectionActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                            // The row is removed only after the server reports code 200; any other
                            // code leaves it in place without a message.
                            listdata.remove(pos);
                            collectionAdap.notifyDataSetChanged();
                            if (listdata.size() == 0) {
                                ll_no_collection.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_collection.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        } catch (Exception e) {

        }
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        //固定字体缩放比例，不跟随系统设置
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            // updateConfiguration writes the change into these Resources, so later calls see 1 and
            // skip this branch; for example, a system scale of 1.3 is reset to 1 once.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
