/*
 * Shows the user's balance screen: score, its cash value and a cash balance, with a paged,
 * date-filtered log of cash records and a withdraw button. onCreate reads the stored user JSON,
 * fires the setting and user-info requests, seeds both date labels with today and loads the first
 * log page. Pull-to-refresh, load-more, date picks and a successful withdrawal all go back through
 * CETLogData and getUserData. Every load path shares the page counter and the accumulated logBeans
 * list. auth, zfb_mobile and exchange_score are filled asynchronously by responses and decide
 * which dialog the withdraw button opens.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Login.Activity.SetUserDataActivity;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.Me.Adapter.CETAdapter;
import com.tormevo.xiaoyu.Me.Bean.CETLogBean;
import com.tormevo.xiaoyu.Me.Bean.MyData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyDialog;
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

/**
 * description 余额
 */
public class BalanceActivity extends AppCompatActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; each id here must match the lookups in
     * BalanceActivity$$ViewBinder.
     */
    @Bind(R.id.iv_backcet)
    ImageView ivBreak;
    /**
     * tvTime1 and tvTime2 hold the start and end dates as year-month-day without zero padding.
     * Their text is what the pickers parse and what CETLogData sends as sdate and edate.
     */
    @Bind(R.id.tv_time_1erc)
    TextView tvTime1;
    @Bind(R.id.lin_time_1erc)
    LinearLayout lin_time_1erc;
    @Bind(R.id.lin_time_2erc)
    LinearLayout lin_time_2erc;
    @Bind(R.id.tv_jiaozi_num)
    TextView tvJiaoziNum;
    @Bind(R.id.tv_cny)
    TextView tv_cny;
    @Bind(R.id.tv_time_2erc)
    TextView tvTime2;
    @Bind(R.id.rl_cet)
    RecyclerView rl_cet;
    @Bind(R.id.ll_no_cet)
    LinearLayout ll_no_cet;
    @Bind(R.id.tv_tixian)
    TextView tvTixian;
    @Bind(R.id.tv_cet)
    TextView tvCet;
    @Bind(R.id.tv_rmb)
    TextView tvRmb;

    @Bind(R.id.rl_title_me)
    RelativeLayout rl_title_me;
    /**
     * Filled by the CNYSet "name" response; its text is also handed to each new CETAdapter.
     */
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.srl_smart)
    SmartRefreshLayout srlSmart;

    /**
     * The "content" object of the stored user, read once in initData; its "id" is the user_id of
     * every request.
     */
    private JSONObject userJson;
    /**
     * All log rows loaded so far for the current date range. Pages are appended, and every reset
     * path clears it before reloading page 1.
     */
    private ArrayList<CETLogBean> logBeans = new ArrayList<>();
    /**
     * Labels from the user-info response, passed to SetUserDataActivity when the user is sent to
     * bind an account.
     */
    private ArrayList<MyData> typeList = new ArrayList<>();
    /**
     * Last page requested. CETLogData increments before sending, so 0 means the next request
     * fetches page 1.
     */
    private int page = 0;
    /**
     * Verification state from user-info. The withdraw button treats 0 as not verified, 1 as
     * verified, 2 as under review and 3 as rejected, and does nothing for other values. It stays 0
     * until the response arrives.
     */
    private int auth;
    /**
     * Bound account value from user-info; optString gives "" rather than null when it is missing,
     * and "0" also counts as unbound.
     */
    private String zfb_mobile;
    /**
     * Minimum withdrawal text from the CNYSet "exchange_score" response; cnyTixianDialog falls
     * back to "3000" while it is null or empty.
     */
    private String exchange_score;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleUtil.makeStatusBarTransparent(this);
        // The layout is drawn under the status bar, which is why intiView pads the title bar by
        // the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this,"MeEctActivity");
        setContentView(R.layout.activity_balance);
        // bind must follow setContentView. initData must come before intiView, because CETLogData
        // reads userJson.
        ButterKnife.bind(this);
        //初始化数据
        initData();
        //初始化界面
        intiView();
        //监听点击事件
        onClick();
    }
    /**
     * Requests the next page of the cash log for the dates currently shown and appends it to
     * logBeans. refreshLayout is null for loads the code starts itself and is the pulled layout
     * otherwise; only in the second case is the animation finished and the empty-page toast shown.
     * Example: after the first load page is 1, and a load-more sends 2. If that fails, page drops
     * back to 1, so the next load-more retries 2.
     */
    private void CETLogData(RefreshLayout refreshLayout){
        page++;
        OkHttpUtils.post().
                url(UrlUtil.Url + "api/center/CNYLog")
                .addParams("user_id",userJson.optString("id"))
                .addParams("sdate",tvTime1.getText().toString())
                .addParams("edate",tvTime2.getText().toString())
                .addParams("page",""+page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undo the increment so the failed page is requested again next time.
                page--;
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-array content counts as an empty page.
                    JSONArray jsonArray = jsonObject.optJSONArray("content");
                    if (jsonArray == null){
                        jsonArray = new JSONArray();
                    }
                    for (int i = 0;i  < jsonArray.length(); i++){
                        JSONObject json = jsonArray.getJSONObject(i);
                        // Every field is read with getString, so a row missing any key throws. The
                        // rows before it stay in logBeans, the rest of the page is skipped, and
                        // the refresh layout is not finished.
                        CETLogBean cetLogBean = new CETLogBean(
                                json.getString("remark"),
                                json.getString("date"),
                                json.getString("cny"),
                                json.getString("type"),
                                json.getString("status"));
                        logBeans.add(cetLogBean);
                    }
                    // The empty view depends on the whole accumulated list, not on this page, so
                    // an empty later page keeps the earlier rows showing.
                    ll_no_cet.setVisibility(logBeans.size() == 0 ? View.VISIBLE : View.GONE);
                    //列表设置适配器
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    // A new adapter over the full list is set on every response. The name text is
                    // read at this moment, so a name that arrives later shows only after the next
                    // load.
                    CETAdapter cetAdapter = new CETAdapter(logBeans,getApplicationContext(),tv_name.getText().toString());
                    rl_cet.setAdapter(cetAdapter);
                    rl_cet.setLayoutManager(linearLayoutManager);
                    if (refreshLayout!=null){
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);
                        // The no-more-data toast appears only when a user-driven refresh or
                        // load-more returned zero rows.
                        if (jsonArray.length()==0){
                            Toast.makeText(BalanceActivity.this,"没有数据啦",Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void intiView() {
        //适配
        rl_title_me.setPadding(30,TitleUtil.getStatusBarHeight(getApplicationContext()) + 30,30,30);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence month + 1 below. The label is unpadded; the pickers'
        // yyyy-MM-dd format still parses single-digit months and days.
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        String data = year + "-" + (month + 1) + "-" + day;
        tvTime1.setText(data);
        tvTime2.setText(data);

        // Reset so that CETLogData requests page 1 for today's range; null means there is no
        // refresh animation to finish.
        page = 0;
        CETLogData(null);
    }

    /**
     * 描述：初始化数据
     */
    private void initData() {

        // If the stored user lacks a content object, the JSONException skips all three requests
        // below.
        try {
            userJson = ShareUtil.getUser(BalanceActivity.this).getJSONObject("content");
            // Two separate CNYSet requests, told apart in their responses by request id 1 and 2.
            initCNYSet("name",1);
            initCNYSet("exchange_score",2);
            getUserData();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's amounts and state and stores the raw response through ShareUtil.setLogin.
     * It then refreshes the three amount labels, auth, zfb_mobile and typeList. It runs at start,
     * on pull-to-refresh and after a successful withdrawal.
     */
    private void getUserData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取用户信息: ",response);
                        try {
                            ShareUtil.setLogin(getApplicationContext(),response);
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("content");
                            tvJiaoziNum.setText(jsonObject.optString("score"));
                            tv_cny.setText(jsonObject.optString("score_cny"));
                            // getString throws here if CNY is missing, which leaves auth,
                            // zfb_mobile and typeList at their earlier values.
                            tvRmb.setText(jsonObject.getString("CNY"));
                            auth = jsonObject.optInt("auth");
                            zfb_mobile = jsonObject.optString("zfb_mobile");
                            // Cleared before refilling so that repeated calls do not duplicate
                            // labels.
                            typeList.clear();

                            JSONArray jsonArray = jsonObject.getJSONArray("label_info");
                            if (jsonArray.length() != 0){
                                for (int i = 0;i < jsonArray.length();i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    typeList.add(new MyData(object.getInt("id"),
                                            object.getString("label"),
                                            object.getString("label_color")));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks CNYSet for one setting field. The id given to the request builder comes back as the
     * callback's id and picks where the value goes: 1 fills tv_name, 2 fills exchange_score, and
     * any other id is ignored.
     */
    private void initCNYSet(String exchangeScore,int id) {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/CNYSet")
                .addParams("field",exchangeScore)
                .id(id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject object = jsonObject.getJSONObject("content");
                            if (id==1){
                                tv_name.setText(object.optString("name"));
                            }
                            if (id==2){
                                exchange_score = object.optString("exchange_score");
                            }

                        } catch (JSONException e) {

                        }
                    }
                });
    }

    /**
     * 点击事件
     */
    private void onClick() {
        //返回
        ivBreak.setOnClickListener(view ->{
            finish();
        });

        //时间1
        lin_time_1erc.setOnClickListener(view ->{
            //时间选择器
            showDatePickDialog1(this);
        });

        //时间2
        lin_time_2erc.setOnClickListener(view ->{
            //时间选择器
            showDatePickDialog2(this);
        });

        //提现
        tvTixian.setOnClickListener(view ->{
            // auth 2 stops here with a toast. Values 0 and 3 offer the verification screen. Value
            // 1 opens the withdraw dialog only when an account is bound, and otherwise offers
            // binding.
            if (auth == 2){
                Toast.makeText(BalanceActivity.this,"认证审核中",Toast.LENGTH_SHORT).show();
                return;
            }

            if (auth == 0){
                showDialogAuth(1,"您还没有进行实名认证！","去认证");
            }
            if (auth == 3){
                showDialogAuth(1,"实名认证未通过，请重新提交！","去认证");
            }
            if (auth == 1){
                // zfb_mobile is set in the same response that sets auth, so it is non-null
                // whenever auth is 1.
                if (!zfb_mobile.isEmpty() && !zfb_mobile.equals("0")){
                    cnyTixianDialog();
                }else{
                    showDialogAuth(2,"请先绑定支付宝账号","去绑定");
                }
            }
        });

        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplicationContext())
                .setEnableHorizontalDrag(true)
                .setPrimaryColor(Color.parseColor("#ffffff"))//设置主题颜色
                .setAccentColor(Color.parseColor("#73BDEA")));//设置主题颜色
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplicationContext())
                .setNormalColor(Color.parseColor("#73BDEA"))
                .setAnimatingColor(Color.parseColor("#73BDEA")));
        // Pull-to-refresh restarts the log at page 1 for the current dates and reloads the
        // amounts. The layout is passed in so that CETLogData finishes its animation.
        srlSmart.setOnRefreshListener(layout ->{
            logBeans.clear();
            page = 0;
            logBeans.clear();
            CETLogData(layout);
            getUserData();
        });
        // Load-more keeps logBeans and page, so the next page is appended.
        srlSmart.setOnLoadMoreListener(layout ->{
            CETLogData(layout);
        });
    }


    /**
     * Opens a two-button prompt showing message data, with keepData as the confirm label. With
     * type 1, confirm opens MeRenZhengActivity; with type 2, it opens SetUserDataActivity with
     * type 2 and the current typeList. Both buttons close the dialog.
     */
    private void showDialogAuth(int type,String data, String keepData) {
        View view = getLayoutInflater().inflate(R.layout.layout_pop_iskeep, null);
        MyDialog mMyDialog = new MyDialog(BalanceActivity.this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true); // 可以用“返回键”取消
        TextView tv_notkeep = view.findViewById(R.id.tv_not_keep);
        tv_notkeep.setText("取消");
        TextView tip = view.findViewById(R.id.tip);
        tip.setText(data);
        TextView tv_keep = view.findViewById(R.id.tv_keep);
        tv_keep.setText(keepData);
        tv_notkeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.cancel();
            }
        });
        tv_keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1){
                    startActivity(new Intent(BalanceActivity.this,MeRenZhengActivity.class));
                }
                if (type == 2){
                    Intent intent = new Intent(BalanceActivity.this, SetUserDataActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("typeList",typeList);
                    startActivity(intent);
                }

                mMyDialog.cancel();
            }
        });
        mMyDialog.show();
    }

    private void tixian() {
        if (auth == 3 || auth == 0){
            startActivity(new Intent(this, MeRenZhengActivity.class));
        }else if (auth == 1){
            cnyTixianDialog();
        }else{
            Toast.makeText(BalanceActivity.this,"认证审核中",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
        }

    }

    /**
     * Shows the amount-entry dialog. The hint carries the minimum from exchange_score, which
     * defaults to 3000 if the CNYSet response has not filled it yet.
     */
    private void cnyTixianDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_tixian, null);
        MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true); // 可以用“返回键”取消
        TextView tv_cancelTx = view.findViewById(R.id.tv_cancel_tx);
        TextView tv_confirmTx = view.findViewById(R.id.tv_confirm_tx);
        EditText edit_cet = view.findViewById(R.id.edit_cet);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("请输入提现金额");
        if (exchange_score == null || exchange_score.isEmpty()){
            exchange_score = "3000";
        }
        edit_cet.setHint("最少兑换"+exchange_score+"元起");
        tv_cancelTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.cancel();
            }
        });

        tv_confirmTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is sent as it is. The reply's msg, shown by showCETCash, reports
                // the outcome.
                showCETCash(edit_cet.getText().toString());
                mMyDialog.cancel();
            }
        });
        mMyDialog.show();
    }
    /**
     * Posts the withdrawal amount and always toasts the server's msg. Only code "200" resets the
     * log to page 1 and reloads the amounts, so the new record and balances appear.
     */
    public void showCETCash(String CET){
        OkHttpUtils.post()
                .url(UrlUtil.Url+"api/center/CNYCash")
                .addParams("user_id",userJson.optString("id"))
                .addParams("CNY",CET)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(BalanceActivity.this,""+jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("code").equals("200")){
                        logBeans.clear();
                        page = 0;
                        CETLogData(null);
                        getUserData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 日期时间1选择控件
     */
    private void showDatePickDialog1(final Activity activity) {
        // Opens a picker at the current start date. An unparsable label throws ParseException, and
        // no dialog is shown.
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(tvTime1.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    (datePicker, year, month, day) -> {
                        calendar.set((Calendar.YEAR), year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                       // The picked start is compared with the current end. Only a timeCompare
                       // result of 2 or more is accepted, after which the list is reset and
                       // reloaded from page 1. A lower result keeps the old start and shows the
                       // start-after-end toast.
                       int res = MyUtil.timeCompare(year+"-"+(month+1)+"-"+day,tvTime2.getText().toString());
                       if (res >= 2){
                           String data = year + "-" + (month + 1) + "-" + day;
                           tvTime1.setText(data);

                           page = 0;
                           logBeans.clear();
                           CETLogData(null);
                       }else{
                           Toast.makeText(activity,"起始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                       }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * 日期时间选择控件
     */
    private void showDatePickDialog2(final Activity activity) {
        try {
            // An unparsable end label throws ParseException, and no dialog is shown.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(tvTime2.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    (datePicker, year, month, day) -> {
                        calendar.set((Calendar.YEAR), year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);

                        // Same rule as the start picker, with the arguments in the same order:
                        // current start first, picked end second.
                        int res = MyUtil.timeCompare(tvTime1.getText().toString(),year+"-"+(month+1)+"-"+day);
                        if (res >= 2){
                            String data = year + "-" + (month + 1) + "-" + day;
                            tvTime2.setText(data);

                            page = 0;
                            logBeans.clear();
                            CETLogData(null);
                        }else{
                            Toast.makeText(activity,"起始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                        }

                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public Resources getResources() {
        // Forces font scale 1 on every resources lookup, so the system font-size setting does not
        // enlarge this screen's text.
        Resources res = super.getResources();
        //修改字体缩放倍数  1为默认字体
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale!=1){
            configuration.fontScale=1;
            res.updateConfiguration(configuration,res.getDisplayMetrics());
        }
        return res;
    }
}
