/*
 * Shows a two-tab, paged list of invited users fetched from the server. onCreate reads the stored
 * user's content JSON, sets up the list and selects a tab from the "type" extra. A tab tap or a
 * pull-to-refresh clears the list, resets page and calls setSeleterItem, which restyles both tabs
 * and calls getInvitedList; load-more calls it without clearing. getInvitedList posts user_id,
 * page and type, then appends the returned child entries to the shared list, updates both tab
 * counts and switches between the data and empty layouts.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.InvitationDetailedAdapter;
import com.tormevo.xiaoyu.Home.mClass.InvitationDetailed;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationDetailedActivity extends AppCompatActivity {
    ImageView ivBreak;
    TextView tvTitleText;
    RelativeLayout title;
    TextView tvOneButton;
    TextView tvOneText;
    LinearLayout llOneLayout;
    TextView tvTwoButton;
    TextView tvTwoText;
    LinearLayout llTwoLayout;
    RecyclerView rvInvitationDetailedList;
    LinearLayout llDataLayout;
    RelativeLayout rlNoDataLayout;
    SmartRefreshLayout srlSmart;
    /**
     * Holds the content object of the stored user; its id is sent as user_id with every list
     * request.
     */
    private JSONObject userJson;
    private InvitationDetailedAdapter invitationDetailedAdapter;
    /**
     * The same instance is handed to the adapter in initView, so clearing or appending here
     * changes what the adapter shows once it is notified.
     */
    private ArrayList<InvitationDetailed> invitationDetailedList;
    /**
     * Selected tab: 1 styles the first tab and any other value styles the second. The value is
     * also sent as the request's type.
     */
    int index = 1;
    /**
     * Last page requested. It starts at the int default of 0, so the first request sends page=1.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        TitleUtil.makeStatusBarTransparent(this);
        // 设置全屏，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "InvitationDetailedActivity");
        setContentView(R.layout.activity_invitation_detailed);
        // Binding must follow setContentView, because the binder requires every bound id to be
        // present in the inflated layout.
        ButterKnife.bind(this);
        // initData runs first so that userJson is set before initView triggers the first request
        // through setSeleterItem.
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // The list is created only when absent, so the adapter and every later callback share this
        // one instance.
        if (invitationDetailedList == null) {
            invitationDetailedList = new ArrayList<>();
        }
        LinearLayoutManager layouManager = new LinearLayoutManager(getApplicationContext());
        layouManager.setOrientation(RecyclerView.VERTICAL);
        invitationDetailedAdapter = new InvitationDetailedAdapter(getApplicationContext(), invitationDetailedList);
        rvInvitationDetailedList.setLayoutManager(layouManager);
        rvInvitationDetailedList.setAdapter(invitationDetailedAdapter);
        // The top padding adds the status bar height because the window draws under the
        // transparent bar. For example, a bar height of 72 gives a top padding of 102.
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);
        // A missing extra defaults to 1, the first tab. This replaces the field's initial value
        // before the first load.
        index = getIntent().getIntExtra("type", 1);
        setSeleterItem(index);
    }

    private void initData() {
        try {
            // On a JSONException the stack trace is printed and userJson keeps its previous value,
            // which is null on the first call.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            finish();
        });
        // Switching tabs clears the list and resets page to 0, so the next request starts at page
        // 1 of the chosen type rather than appending to the other tab's rows.
        llOneLayout.setOnClickListener(view -> {
            if (invitationDetailedList != null) {
                invitationDetailedList.clear();
                invitationDetailedAdapter.notifyDataSetChanged();
            }
            page = 0;
            index = 1;
            setSeleterItem(index);
        });
        llTwoLayout.setOnClickListener(view -> {
            if (invitationDetailedList != null) {
                invitationDetailedList.clear();
                invitationDetailedAdapter.notifyDataSetChanged();
            }
            page = 0;
            index = 2;
            setSeleterItem(index);
        });
        //刷新
        srlSmart.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(this).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        // Refresh keeps the current tab and reloads from page 1. finishRefresh is called at once,
        // before the asynchronous response arrives.
        srlSmart.setOnRefreshListener((refreshLayout) -> {
            invitationDetailedList.clear();
            invitationDetailedAdapter.notifyDataSetChanged();
            page = 0;
            setSeleterItem(index);
            srlSmart.finishRefresh();
        });
        //加载更多
        srlSmart.setOnLoadMoreListener((refreshLayout) -> {
            setSeleterItem(index);
            srlSmart.finishLoadMore();
        });
    }

    /**
     * Both branches swap the same two drawables and colors: the chosen tab gets bg1 with white
     * text and a dark count, and the other gets bg2 with a grey count. In either case it then
     * fetches data.
     */
    private void setSeleterItem(int index) {
        if (index == 1) {
            tvOneButton.setBackgroundResource(R.drawable.main_invitation_rank_text_bg1_40);
            tvOneButton.setTextColor(Color.parseColor("#ffffff"));
            tvOneText.setTextColor(Color.parseColor("#101010"));
            tvTwoButton.setBackgroundResource(R.drawable.main_invitation_rank_text_bg2_40);
            tvTwoButton.setTextColor(Color.parseColor("#101010"));
            tvTwoText.setTextColor(Color.parseColor("#B1B1B1"));
        } else {
            tvOneButton.setBackgroundResource(R.drawable.main_invitation_rank_text_bg2_40);
            tvOneButton.setTextColor(Color.parseColor("#101010"));
            tvOneText.setTextColor(Color.parseColor("#B1B1B1"));
            tvTwoButton.setBackgroundResource(R.drawable.main_invitation_rank_text_bg1_40);
            tvTwoButton.setTextColor(Color.parseColor("#ffffff"));
            tvTwoText.setTextColor(Color.parseColor("#101010"));
        }
        getInvitedList(index);
    }

    private void getInvitedList(int index) {
        // This is incremented before sending and stepped back when the request fails. After a
        // reset to 0 the request carries page=1, and each load more asks for the following page.
        page++;
        // Parameters go out as form fields, with page and index turned into strings by
        // concatenation.
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/InvitedList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("page", page + "")
                .addParams("type", index + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Stepping page back on failure means the next refresh or load-more asks for the
                // same page again.
                page--;
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("我的邀请记录: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.optJSONObject("content");
                    // If content or child is missing, the exception is caught below and the list
                    // is left unchanged. Only the layout visibility is then updated.
                    JSONArray child = content.optJSONArray("child");
                    // An empty page ends paging.
                    if (child.length() == 0) {
                        Toast.makeText(InvitationDetailedActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        // Both finish calls stop any running header or footer animation. The toast
                        // also appears on the first page of a tab that has no invitees.
                        srlSmart.finishLoadMore();
                        srlSmart.finishRefresh();
                    }
                    for (int i = 0; i < child.length(); i++) {
                        JSONObject childJSON = child.getJSONObject(i);
                        invitationDetailedList.add(
                                new InvitationDetailed(
                                        childJSON.optString("id"),
                                        childJSON.optString("pid"),
                                        childJSON.optString("nickname"),
                                        childJSON.optString("avatar"),
                                        childJSON.optString("mobile"),
                                        childJSON.optString("create_time_text")
                                )
                        );
                    }
                    // Both tab counts come from content.num and are refreshed on every parsed
                    // response, whichever tab is selected.
                    tvOneText.setText(content.optJSONObject("num").optString("first"));
                    tvTwoText.setText(content.optJSONObject("num").optString("second"));
                    invitationDetailedAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any parse or lookup failure is only logged, so no error reaches the user.
                    Log.d("baocuole: ", "meishi");
                }
                // Visibility is decided from the whole accumulated list, not from this response,
                // so an empty later page leaves the data layout visible.
                if (invitationDetailedList.size() != 0) {
                    llDataLayout.setVisibility(View.VISIBLE);
                    rlNoDataLayout.setVisibility(View.GONE);
                } else {
                    llDataLayout.setVisibility(View.GONE);
                    rlNoDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_UP event is consumed here; every other event, including back
        // ACTION_DOWN, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 固定字体缩放，使app字体大小不随系统设置改变
     */
    @Override
    public Resources getResources() {//还原字体大小不随系统变化
        // This runs whenever resources are fetched. updateConfiguration is called only when the
        // scale differs from 1; a system scale of 1.15, for example, is reset to 1 before the
        // resources are returned.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != (float) 1) {
            config.fontScale = (float) 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
