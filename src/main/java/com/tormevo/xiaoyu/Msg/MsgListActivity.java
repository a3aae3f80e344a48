/*
 * Shows the stored user's likes or comments as a paged list with pull-to-refresh and load-more.
 * onCreate reads the user and the type and count extras, sets up the title and a RecyclerView
 * whose CommentListAdapter shares msgData, loads the first page, then wires the back button and
 * the refresh controls. getMsgList posts the user id and the next page number to the like or
 * comment endpoint, appends each returned item to msgData and notifies the adapter.
 * Pull-to-refresh empties the list and restarts at page 1; load-more fetches the following page.
 */
package com.tormevo.xiaoyu.Msg;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Msg.Adapter.CommentListAdapter;
import com.tormevo.xiaoyu.Msg.mClass.CommentMsgListData;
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

public class MsgListActivity extends AppCompatActivity {

    ImageView ivBreak;
    TextView tvTitleText;
    RelativeLayout title;
    // 列表
    RecyclerView rvMsgList;
    //上下拉控件
    SmartRefreshLayout srlSmart;

    private CommentListAdapter msgListAdapter;
    /**
     * Shared with the adapter by reference. Each change here is followed by notifyDataSetChanged.
     */
    private ArrayList<CommentMsgListData> msgData = new ArrayList<CommentMsgListData>();

    /**
     * The number of the last page requested. It starts at 0 and is raised before each request, so
     * the first request asks for page 1. An error lowers it again, so the next request repeats
     * that page.
     */
    private int page;
    /**
     * Read from the "type" extra, default 1. A value of 2 requests the comment list and any other
     * value requests the praise list. The adapter gets the same value and uses the like wording
     * only for 1.
     */
    private int type;
    /**
     * Read from the "title_num" extra. A value of 0 leaves the count out of the title.
     */
    private int title_num;

    /**
     * The "content" object of the stored user. Its "id" is sent with every list request.
     */
    private JSONObject userJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this); // 设置透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "MsgListActivity");
        setContentView(R.layout.activity_msg_list);
        // Must come after setContentView, because it looks the fields up in the inflated layout,
        // and before initView, which uses them.
        ButterKnife.bind(this);
        // initData runs first because initView reads type and title_num, and its first load sends
        // the id from userJson.
        initData();
        initView();
        initOnClick();
    }

    private void initData() {
        try {
            // If this throws, the extras below are not read, and type and title_num keep the field
            // value 0.
            userJson = ShareUtil.getUser(getApplicationContext()).getJSONObject("content");
            Intent intent = getIntent();
            type = intent.getIntExtra("type", 1);
            title_num = intent.getIntExtra("title_num", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The layout is drawn under the transparent status bar, so the top padding adds its
        // height. For example, a 60 px status bar gives a top padding of 90.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        if (type == 1) {
            tvTitleText.setText("点赞");
            if (title_num != 0) {
                // Example: title_num 12 gives "点赞(12)", while 0 keeps plain "点赞".
                tvTitleText.setText("点赞(" + title_num + ")");
            }
        } else {
            tvTitleText.setText("评论");
            if (title_num != 0) {
                tvTitleText.setText("评论(" + title_num + ")");
            }
        }
        // The override only returns the default result, so vertical scrolling stays enabled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };//控制横向还是纵向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgList.setHasFixedSize(true);//如果高度固定可以用来优化
        rvMsgList.setLayoutManager(linearLayoutManager);
        // Given the application context, which is why the adapter's click intent sets
        // FLAG_ACTIVITY_NEW_TASK.
        msgListAdapter = new CommentListAdapter(getApplicationContext(), msgData, type);
        rvMsgList.setAdapter(msgListAdapter);
        // The first load passes no refresh layout. Neither finish call runs for it, and it never
        // shows the empty-page toast.
        getMsgList(null);
    }

    private void getMsgList(RefreshLayout refreshlayout) {
        // Raised before the request so that onError can undo it. For example, page 2 fails and the
        // counter returns to 1, so the next load-more asks for 2 again.
        page++;
        String url;
        if (type == 2) {
            url = "api/index/CommentList";
        } else {
            url = "api/index/PraiseList";
        }
        OkHttpUtils.post()
                .url(UrlUtil.Url + url)
                .addParams("user_id", userJson.optString("id"))
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        page--;
                        if (refreshlayout != null) {
                            // Ending both states with false stops the header or footer animation
                            // and marks the load as failed.
                            refreshlayout.finishLoadMore(false);
                            refreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("获取消息: ", response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // A missing or non-array "content" field is treated as an empty page,
                            // so the loop adds nothing.
                            JSONArray contentArray = responseJson.optJSONArray("content");
                            if (contentArray == null) {
                                contentArray = new JSONArray();
                            }

                            // Each item must carry the Invitation and userInfo objects. An item
                            // whose Invitation lacks an id gets an empty one.
                            for (int j = 0; j < contentArray.length(); j++) {
                                JSONObject json_data = contentArray.getJSONObject(j);
                                msgData.add(new CommentMsgListData(
                                        json_data.optString("id"),
                                        json_data.optString("pid"),
                                        json_data.optString("user_id"),
                                        json_data.optJSONObject("Invitation").optString("id"),
                                        json_data.optString("comment"),
                                        json_data.optString("create_time"),
                                        json_data.optString("status"),
                                        json_data.optJSONObject("userInfo").optString("nickname"),
                                        json_data.optJSONObject("userInfo").optString("avatar"),
                                        json_data.optJSONObject("userInfo2") == null ? "" : json_data.optJSONObject("userInfo2").optString("nickname"),
                                        json_data.optString("create_time_text")
                                ));
                            }
                            // Items are appended, so load-more keeps the earlier pages. Refresh
                            // empties the list before it calls this method.
                            msgListAdapter.notifyDataSetChanged();

                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(true);//传入true表示加载成功
                                refreshlayout.finishRefresh(true);
                                // The "没有数据啦" toast appears only for user-triggered loads that
                                // return zero items.
                                if (contentArray.length() == 0) {
                                    Toast.makeText(getApplicationContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initOnClick() {
        // 返回
        ivBreak.setOnClickListener((View v) -> finish());

        //下拉刷新样式
        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplicationContext()).setEnableHorizontalDrag(true)//启用水平拖动
                .setPrimaryColor(Color.parseColor("#ffffff"))//背景色
                .setAccentColor(Color.parseColor("#73BDEA")));//强调色

        //设置 Footer 为 球脉冲 样式
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplicationContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        // The list is cleared and redrawn before page is reset, so the screen empties at once and
        // the request that follows asks for page 1.
        srlSmart.setOnRefreshListener(refreshlayout -> {
            msgData.clear();
            msgListAdapter.notifyDataSetChanged();
            page = 0;
            getMsgList(refreshlayout);
        });

        // Load-more adds the next page onto the list as it stands.
        srlSmart.setOnLoadMoreListener(refreshlayout -> getMsgList(refreshlayout));
    }

    /**
     * Pins the font scale to 1.0, so text keeps its layout size whatever the system font-size
     * setting. The configuration is rewritten only when the scale differs.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
