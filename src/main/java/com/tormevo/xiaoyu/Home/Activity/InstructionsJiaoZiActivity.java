/*
 * Lists the user's score log entries of types 8 and 9 between two chosen dates, fetched from the
 * server one page at a time. onStart, each accepted date change and pull-to-refresh all reset the
 * list and request page 1. Load-more requests the next page. Replies append to jiaoZiData, the
 * same list the adapter shows. The page counter and listGeneration together make sure that replies
 * to requests sent before the latest reset are dropped. After each accepted reply, the screen
 * switches between the data layout and the empty layout depending on whether the list holds any
 * rows.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.tormevo.xiaoyu.Home.Adapter.InvitationJiaoZiAdapter;
import com.tormevo.xiaoyu.Home.mClass.JiaoZiData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstructionsJiaoZiActivity extends AppCompatActivity {

    ImageView ivBreak;
    RelativeLayout title;
    TextView tvJiaoziNum;
    RecyclerView rvInvitationJiaoziList;
    LinearLayout llDataLayout;
    RelativeLayout rlNoDataLayout;
    TextView tvTime1;
    TextView tvTime2;
    SmartRefreshLayout srlSmart;


    private InvitationJiaoZiAdapter invitationJiaoZiAdapter;
    /**
     * The adapter is built on this same list instance, so items are only added or cleared here,
     * followed by notifyDataSetChanged.
     */
    private ArrayList<JiaoZiData> jiaoZiData = new ArrayList<JiaoZiData>();
    /**
     * Holds the last page requested. A value of 0 means the next request starts a new list at page
     * 1.
     */
    private int page = 0;
    /** Bumped whenever the list restarts from page 1, so replies to older requests are ignored. */
    private int listGeneration = 0;
    /**
     * The "content" object of the stored user. Its "id" is sent as user_id with each request.
     */
    private JSONObject userJson;
    /**
     * Total passed in by the caller as the "Jiaozi" extra and shown in tvJiaoziNum.
     */
    private String jiaozi;
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(InstructionsJiaoZiActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        /** 添加到销毁集合 **/
        App.addDestoryActivity(InstructionsJiaoZiActivity.this,"InvitationDetailedActivity");

        setContentView(R.layout.activity_instructions_jiao_zi);
        // Binding needs the inflated layout, so it follows setContentView.
        ButterKnife.bind(this);
        // initData runs first because initView displays jiaozi.
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // Top padding adds the status bar height to 30 px, because the layout extends under the
        // transparent status bar.
        title.setPadding(30, TitleUtil.getStatusBarHeight(InstructionsJiaoZiActivity.this) + 30, 30, 40);

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Passes the shared jiaoZiData list, so later changes to it show up after
        // notifyDataSetChanged.
        invitationJiaoZiAdapter = new InvitationJiaoZiAdapter(getApplicationContext(), jiaoZiData);
        rvInvitationJiaoziList.setLayoutManager(manager);
        rvInvitationJiaoziList.setAdapter(invitationJiaoZiAdapter);

        Calendar c = Calendar.getInstance();
        // Both dates start as today in year-month-day form. The month gets +1 because Calendar
        // months are 0-based, and nothing is zero-padded. The picker later parses this text back
        // with "yyyy-MM-dd".
        tvTime1.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        tvTime2.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));

        tvJiaoziNum.setText(jiaozi);
    }

    private void initData() {

        try {
            // getJSONObject throws when "content" is missing. In that case the catch falls back to
            // an empty object so later optString lookups don't throw, and jiaozi is not read.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
            jiaozi = getIntent().getStringExtra("Jiaozi");
        } catch (JSONException e) {
            e.printStackTrace();
            userJson = new JSONObject();
        }


    }

    private void initOnClick() {
        //返回
        ivBreak.setOnClickListener(v -> finish());

        //选择时间
        tvTime1.setOnClickListener(v -> showDatePickDialog1(InstructionsJiaoZiActivity.this));

        //选择时间
        tvTime2.setOnClickListener(v -> showDatePickDialog2(InstructionsJiaoZiActivity.this));

        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplicationContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));//刷新头部
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplicationContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));//加载更多
        // Refresh empties the list and notifies at once so the adapter drops the old rows. It
        // resets page to 0 so getJiaoZiList starts a new generation and asks for page 1.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            jiaoZiData.clear();
            invitationJiaoZiAdapter.notifyDataSetChanged();
            page = 0;
            getJiaoZiList(refreshLayout);
        });
        // Load-more keeps page as it is, so the next page of the current list is requested.
        srlSmart.setOnLoadMoreListener(refreshLayout -> getJiaoZiList(refreshLayout));
    }

    private void showDatePickDialog1(final Activity ctx) {

        // The picker opens on the date currently shown. If that text does not parse, the
        // ParseException is caught and no dialog appears.
        String ourtime = tvTime1.getText().toString();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = formatter.parse(ourtime);
            final Calendar c = Calendar.getInstance();
            c.setTime(d);
            DatePickerDialog dialog = new DatePickerDialog(ctx, (dr, year, month, day) -> {
                c.set(year, month, day);
                String dept = tvTime2.getText().toString();

                // DatePickerDialog months are 0-based, so month + 1 matches the displayed format.
                String time = year + "-" + (month + 1) + "-" + day;

                // The new start date is accepted only when MyUtil.timeCompare(new start, current
                // end) returns at least 2. Otherwise the label stays unchanged and a toast says
                // the start date cannot be later than the end date.
                if (MyUtil.timeCompare(time, dept) >= 2) {
                    tvTime1.setText(year + "-" + (month + 1) + "-" + day);

                    // Resetting page to 0 makes the reload start a new generation. null is passed
                    // because no refresh spinner is running.
                    jiaoZiData.clear();
                    page = 0;
                    getJiaoZiList(null);
                } else {
                    Toast.makeText(ctx, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                }

            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    private void showDatePickDialog2(final Activity ctx) {
        String ourtime = tvTime2.getText().toString();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = formatter.parse(ourtime);
            final Calendar c = Calendar.getInstance();
            c.setTime(d);
            // Same flow as the start-date picker, but for the end label.
            DatePickerDialog dialog = new DatePickerDialog(ctx, (dr, year, month, day) -> {
                c.set(year, month, day);
                String dept = tvTime1.getText().toString();

                String time = year + "-" + (month + 1) + "-" + day;

                // The arguments are in the reverse order of the start-date check: the existing
                // start date first and the new end date second, so the same threshold guards the
                // same ordering.
                if (MyUtil.timeCompare(dept, time) >= 2) {
                    tvTime2.setText(year + "-" + (month + 1) + "-" + day);

                    jiaoZiData.clear();
                    page = 0;
                    getJiaoZiList(null);
                } else {
                    Toast.makeText(ctx, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                }

            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getJiaoZiList(RefreshLayout refreshLayout) {
        // A request with page 0 begins a new list, so the generation is bumped. For example, if a
        // page-2 request is in flight under generation 3 and the user picks a new date, the reset
        // request runs under generation 4. When the old page-2 reply arrives, it no longer matches
        // and is ignored.
        if (page == 0) {
            listGeneration++;
        }
        final int generation = listGeneration;
        // page is increased before sending, so the first request of a list asks for page 1.
        page++;
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserScoreLog")
                .addParams("user_id", userJson.optString("id"))
                .addParams("start", tvTime1.getText().toString())
                .addParams("end", tvTime2.getText().toString())
                .addParams("type", "8,9")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    // On failure the spinners are stopped and the page counter is rolled back.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both spinners are stopped as failed, because this callback does not know
                        // whether refresh or load-more started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                        // Only a failure from the current generation rolls page back, so a late
                        // error from an older request cannot move the page of a newer list.
                        if (generation == listGeneration) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取角子列表: ", response);
                        // A stale reply only stops the spinners. It leaves the list, page and
                        // layouts alone.
                        if (generation != listGeneration) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                            return;
                        }
                        try {
                            JSONArray content = new JSONObject(response).optJSONArray("content");
                            for (int i = 0; i < content.length(); i++) {
                                JSONObject object = content.getJSONObject(i);
                                // Nickname, avatar and level number come from the nested userinfo
                                // object. Every other field comes from the log entry itself.
                                JSONObject userinfo = object.optJSONObject("userinfo");
                                jiaoZiData.add(new JiaoZiData(
                                        userinfo.optString("nickname"),
                                        userinfo.optString("avatar"),
                                        userinfo.optJSONObject("level").optString("num"),
                                        object.optInt("lock"),
                                        object.optString("remark"),
                                        object.optString("id"),
                                        object.optString("user_id"),
                                        object.optInt("type"),
                                        object.optString("sign"),
                                        object.optString("invite_user_id"),
                                        object.optString("invite"),
                                        object.optString("score"),
                                        object.optString("num"),
                                        object.optString("status"),
                                        object.optString("create_time"),
                                        object.optString("date"),
                                        object.optString("month"),
                                        object.optString("log_text")));
                            }

                            // The adapter is notified once, after the whole page has been
                            // appended.
                            invitationJiaoZiAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();

                                // The "no more data" toast only appears for user-started refresh
                                // or load-more. Requests from onStart and date changes pass null
                                // and stay silent.
                                if (content.length() == 0) {
                                    Toast.makeText(InstructionsJiaoZiActivity.this, "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The layout is chosen from the total number of rows, not from this page
                        // alone, and this check also runs after a JSON parse error.
                        if (jiaoZiData.size() != 0) {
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
    protected void onStart() {
        super.onStart();

        // The list is reloaded from page 1 each time the activity becomes visible again, such as
        // when returning from another screen.
        jiaoZiData.clear();
        page = 0;
        getJiaoZiList(null);

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration Aconfig = res.getConfiguration();
        // Keeps fontScale at 1.0 so the system font size setting does not resize this screen's
        // text. The configuration is only updated when it differs.
        if (Aconfig.fontScale != 1.0f) {
            Aconfig.fontScale = 1.0f;
            res.updateConfiguration(Aconfig, res.getDisplayMetrics());
        }
        return res;
    }
}
