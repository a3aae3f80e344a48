/*
 * Shows the user's score and score_cny totals and a paged log of score records, filtered by a date
 * range and a type, with links to exchange screens. onCreate binds the views and reads the stored
 * user. It then sets up the list and puts today's date in both date fields. Last, it wires the
 * listeners and requests the filter types that fill the spinner. Every reload goes through
 * getJiaoZiList, which shares the page counter, the type filter and the jiaoZiData list with the
 * spinner, date-picker, pull-to-refresh and onStart paths. Each of those paths clears the list and
 * resets page to 0 before calling it, while load-more only appends the next page.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.JiaoZiAdapter;
import com.tormevo.xiaoyu.Home.mClass.JiaoZiData;
import com.tormevo.xiaoyu.Me.Activity.BalanceExchangeActivity;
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
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoZiActivity extends AppCompatActivity {

    TextView tvExchange;
    /**
     * Backing list for jiaoZiAdapter. Only getJiaoZiList adds to it, and each reload path clears
     * it; notifyDataSetChanged must run after a change for the list to redraw.
     */
    private ArrayList<JiaoZiData> jiaoZiData = new ArrayList<>();
    private JiaoZiAdapter jiaoZiAdapter;
    TextView tvJiaoziNum;
    ImageView ivBreak;
    RecyclerView rvJiaozi;
    RelativeLayout title;
    SmartRefreshLayout srlSmart;

    /**
     * Filled by the view binder; setupDefault looks up the same view id again and keeps it in
     * spinner.
     */
    NiceSpinner nice_spinner;

    TextView tvTime1;
    TextView tvTime2;
    TextView tv_balance;
    TextView tv_cny;
    /**
     * Last page number requested. getJiaoZiList increments it before sending and decrements it
     * when the request fails or the server code is not 200, so 0 means nothing is loaded yet.
     */
    private int page = 0;
    /**
     * The content object of the stored user, read once in initData. Its id is sent as user_id in
     * every request, so it must be set before any request runs.
     */
    private JSONObject userJson;
    /**
     * Null until the filter-type request succeeds and setupDefault runs, which is why the refresh
     * handler checks it before use.
     */
    private NiceSpinner spinner;


    /**
     * Filter type sent to the server, equal to the spinner position minus one. The default -1 goes
     * with the first entry that intiLogTypesOf adds.
     */
    private int type =-1;



    /**
     * Order matters here. ButterKnife must bind the views before initView and initOnClick use
     * them, and initData must set userJson before initOnClick sends the first request. The
     * layout-fullscreen flag lets content draw under the transparent status bar, and initView
     * offsets the title bar for it with padding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // --------------透明状态栏----------------
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(JiaoZiActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // --------------透明状态栏结束----------------

        App.addDestoryActivity(JiaoZiActivity.this, "JiaoZiActivity");
        setContentView(R.layout.activity_jiaozi);
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();


    }

    /**
     * 获取筛选类型
     */
    private void intiLogTypesOf() {
        // Posts the user id and, on success, builds the spinner list from the response's content
        // array behind one extra first entry. So server entry i lands at spinner position i + 1,
        // which the listener turns into type i. A failed request or a JSON error leaves the
        // spinner without data.
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/Log")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取用户信息: ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray obj2 = obj.getJSONArray("content");
                            //创建List集合，准备数据
                            List<String> dataset = new ArrayList<>();
                            dataset.clear();
                            dataset.add("全部");
                            for (int i = 0; i < obj2.length(); i++) {
                                dataset.add(obj2.get(i).toString());
                            }
                            //设置默认值
                            setupDefault(dataset);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    //设置默认值
    private void setupDefault(List<String> dataset) {
        //初始化控件
        spinner = findViewById(R.id.niceSpinnerXml);
        //绑定数据
        spinner.attachDataSource(dataset);
        //设置监听器
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Picking an entry restarts from the first page with the new type. The list is
                // cleared and page is reset, so getJiaoZiList's increment sends page 1. Position 0
                // gives type -1 and position 3 gives type 2. No refresh layout is passed, so no
                // header or footer animation is finished.
                jiaoZiData.clear();
                page = 0;
                type = position-1;
                getJiaoZiList(null,type);
            }
        });
    }

    /**
     * Pads the title bar by the status bar height plus 30 so it sits below the transparent status
     * bar. It then attaches the adapter to the shared list and fills both date fields with today's
     * date.
     */
    private void initView() {
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);

        //recview default
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jiaoZiAdapter = new JiaoZiAdapter(getApplicationContext(), jiaoZiData);
        rvJiaozi.setLayoutManager(layoutManager);
        rvJiaozi.setAdapter(jiaoZiAdapter);


        //init 时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, hence the + 1. No zero padding is added, so month index 2
        // is written as 3, which the yyyy-MM-dd parser in the date pickers still reads.
        tvTime1.setText(year + "-" + (month + 1) + "-" + calendar.get(Calendar.DATE));
        tvTime2.setText(year + "-" + (month + 1) + "-" + calendar.get(Calendar.DATE));

    }

    private void initData() {
        try {
            // On a JSON error the exception is only printed and userJson keeps its previous value.
            userJson = ShareUtil.getUser(JiaoZiActivity.this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the click handlers, the refresh header and footer, and the refresh and load-more
     * handlers, then requests the filter types once at start-up.
     */
    private void initOnClick() {
        ivBreak.setOnClickListener((view) -> {
            finish();
        });
        tvTime1.setOnClickListener((view) -> {
            showDatePickDialog1(JiaoZiActivity.this);
        });
        tvTime2.setOnClickListener((view) -> {
            showDatePickDialog2(JiaoZiActivity.this);
        });
        tvExchange.setOnClickListener((view) -> {
            Intent intent = new Intent(getApplicationContext(), ExchangeActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        tv_balance.setOnClickListener((view) -> {
            startActivity(new Intent(getApplicationContext(), BalanceExchangeActivity.class));
        });

        //SmartRefreshLayout
        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplicationContext())
                .setEnableHorizontalDrag(true)
                .setPrimaryColor(Color.parseColor("#ffffff"))
                .setAccentColor(Color.parseColor("#73BDEA")));//贝塞尔雷达Header
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplicationContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));//BallPulseFooter
        // A full refresh returns to the unfiltered first page. It empties and redraws the list,
        // resets the spinner to its first entry, and reloads the filter types and the user's
        // totals. It also sets the type field to -1 inside the call, so later load-more requests
        // use -1 too.
        srlSmart.setOnRefreshListener((RefreshLayout refreshlayout) -> {

            jiaoZiData.clear();
            jiaoZiAdapter.notifyDataSetChanged();
            page = 0;
            if (spinner != null) {
                spinner.setSelectedIndex(0);
            }
            intiLogTypesOf();
            getJiaoZiList(refreshlayout,type = -1);
            getUserData();
        });
        // Load-more keeps the current list, page and type, so getJiaoZiList appends the next page
        // and finishes the footer through refreshlayout.
        srlSmart.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            getJiaoZiList(refreshlayout,type);
        });
        intiLogTypesOf();

    }

    /**
     * Opens a date picker preset to the start date. The field text is parsed with yyyy-MM-dd; if
     * it cannot be parsed, only the stack trace is printed and no dialog opens.
     */
    private void showDatePickDialog1(Activity act) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(tvTime1.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DatePickerDialog datePickerDialog = new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // This only updates the local calendar; the chosen date is kept through the
                    // text field.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    String selectime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    // A new start date is kept only when MyUtil.timeCompare(start, end) returns 2
                    // or more, and then the list restarts from page 1 with the current type. Any
                    // other result shows the toast and leaves the field unchanged.
                    if (MyUtil.timeCompare(selectime, tvTime2.getText().toString()) >= 2) {
                        tvTime1.setText(selectime);
                        jiaoZiData.clear();
                        page = 0;
                        getJiaoZiList(null,type);
                    } else {
                        Toast.makeText(act, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showDatePickDialog1 for the end date. Here the current start date is passed first
     * and the chosen end second, so the same rule keeps the start before the end.
     */
    private void showDatePickDialog2(Activity act) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(tvTime2.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DatePickerDialog datePickerDialog = new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    calendar.set(year, monthOfYear, dayOfMonth);
                    String selectime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    if (MyUtil.timeCompare(tvTime1.getText().toString(), selectime) >= 2) {
                        tvTime2.setText(selectime);
                        jiaoZiData.clear();
                        page = 0;
                        getJiaoZiList(null,type);
                    } else {
                        Toast.makeText(act, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id and writes content.score into tvJiaoziNum and content.score_cny into
     * tv_cny. A failed request or a JSON error leaves both texts unchanged.
     */
    private void getUserData() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取用户信息: ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            obj = obj.getJSONObject("content");
                            tvJiaoziNum.setText(obj.optString("score"));
                            tv_cny.setText(obj.optString("score_cny"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Requests score records for the user between the two date texts, with the given type. Callers
     * that want a fresh list must clear jiaoZiData and set page to 0 first; load-more calls it as
     * is to append. refreshlayout may be null, and then no header or footer is finished and no
     * empty-page toast is shown.
     */
    private void getJiaoZiList(RefreshLayout refreshlayout, int type) {
        // Incremented before the request, so the page sent is one past the last loaded. Both
        // failure branches step it back, so a retry asks for the same page. For example, after
        // pages 1 and 2 load, page is 2; a failing load-more sends 3 and returns page to 2.
        page++;
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserScoreLog")
                .addParams("user_id", userJson.optString("id"))
                .addParams("start", tvTime1.getText().toString())
                .addParams("end", tvTime2.getText().toString())
                .addParams("type",""+type)
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page--;
                        if (refreshlayout != null) {
                            refreshlayout.finishLoadMore(false);
                            refreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取角子列表: ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A code other than 200 counts as a failure: the server's msg is shown
                            // and the page is rolled back without touching the list.
                            if (obj.optInt("code") != 200) {
                                Toast.makeText(JiaoZiActivity.this, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                                page--;
                                if (refreshlayout != null) {
                                    refreshlayout.finishLoadMore(false);
                                    refreshlayout.finishRefresh(false);
                                }
                                return;
                            }
                            JSONArray array = obj.optJSONArray("content");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject objInfo = array.getJSONObject(i);
                                JSONObject userInfo = objInfo.optJSONObject("userinfo");
                                // Records whose score text is exactly 0 are dropped. A page can
                                // then add fewer rows than the server returned, even none, without
                                // the empty-page toast, which checks the raw array length.
                                if (objInfo.optString("score").equals("0")) {
                                    continue;
                                }
                                // Each row combines the nested userinfo nickname and avatar and
                                // the num of its level object with the record's own fields, in the
                                // constructor's argument order.
                                jiaoZiData.add(new JiaoZiData(userInfo.optString("nickname"),
                                        userInfo.optString("avatar"),
                                        userInfo.optJSONObject("level").optString("num"),
                                        objInfo.optInt("lock"), objInfo.optString("remark"),
                                        objInfo.optString("id"), objInfo.optString("user_id"),
                                        objInfo.optInt("type"), objInfo.optString("sign"),
                                        objInfo.optString("invite_user_id"), objInfo.optString("invite"),
                                        objInfo.optString("score"), objInfo.optString("num"),
                                        objInfo.optString("status"), objInfo.optString("create_time"),
                                        objInfo.optString("date"), objInfo.optString("month"),
                                        objInfo.optString("log_text")));
                            }
                            // Redraws after appending. The toast below fires only when the server
                            // returned an empty array and a refresh layout was passed.
                            jiaoZiAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(true);
                                refreshlayout.finishRefresh(true);
                                if (array.length() == 0) {
                                    Toast.makeText(JiaoZiActivity.this, "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Runs after onCreate and each time the activity becomes visible again, such as on return from
     * the exchange screens. Each time it reloads the totals and the first page with the current
     * dates and type.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getUserData();
        jiaoZiData.clear();
        page = 0;
        getJiaoZiList(null,type);
    }
    //////////////////////适应不同手机分辨率  不改变字体的尺寸//////////////////////////
    @Override
    public Resources getResources() {//还原字体大小
        // Forces fontScale back to 1.0 on every call, so text sizes ignore the system font size
        // setting; the configuration is updated only when it differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0F) {
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
