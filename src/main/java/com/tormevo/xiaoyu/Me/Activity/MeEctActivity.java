/*
 * Shows a user's CET balance and a date-filtered CET log, and lets the user ask for a cash-out.
 * onCreate binds the views, fills both date fields with today, loads the stored user into
 * userJson, asks the UserInfo endpoint for balances, and then wires the clicks. A start or end
 * date picked in a dialog that passes MyUtil.timeCompare is stored in its text field, and
 * CETLogData then posts the range and rebuilds the list from the reply. The withdraw button
 * branches on the user's auth value to open a verification screen, an amount dialog that posts to
 * CETCash, or MainActivity.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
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

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.Me.Adapter.CETAdapter;
import com.tormevo.xiaoyu.Me.Bean.CETLogBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyDialog;
import com.tormevo.xiaoyu.util.MyUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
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
 * 用户CET明细页面
 */
public class MeEctActivity extends AppCompatActivity {

    /**
     * Filled by MeEctActivity$$ViewBinder during ButterKnife.bind, so these stay null until
     * onCreate has bound the layout. They are package-visible because the binder assigns them
     * directly.
     */
    ImageView ivBreak;
    TextView tvTime1;
    TextView tvTime2;

    RecyclerView rl_cet;
    LinearLayout ll_no_cet;
    TextView tvTixian;
    TextView tvCet;
    TextView tvRmb;
    RelativeLayout rl_title_me;
    TextView tv_name;
    /**
     * Holds the rows of the latest log reply. CETLogData clears and refills this same list and
     * hands it to each new CETAdapter.
     */
    private ArrayList<CETLogBean> logBeans = new ArrayList<>();
    /**
     * The content object of the stored user, set in initData. Its id goes into every request, and
     * its auth value picks the withdraw path.
     */
    private JSONObject userJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // The layout is drawn under the transparent status bar, with dark status icons; intiView
        // offsets the title bar to make room.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "MeEctActivity");
        setContentView(R.layout.activity_me__ect);
        // Must run before intiView, initData and onClick, because all three read bound view
        // fields.
        ButterKnife.bind(this);

        intiView();
        initData();
        onClick();
    }

    /**
     * Only the two date-picker callbacks call this. It sends the text of tvTime1 and tvTime2 as
     * sdate and edate, exactly as those fields hold it.
     */
    private void CETLogData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/CETLog")
                .addParams("user_id", userJson.optString("id"))
                .addParams("sdate", tvTime1.getText().toString())
                .addParams("edate", tvTime2.getText().toString())
                .build()
                .execute(new StringCallback() {
                    // A failed request is dropped, so the list from the previous range stays on
                    // screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.d("onResponse: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray contentJson = jsonObject.optJSONArray("content");
                            // Clearing first keeps rows from an earlier range out of the new list.
                            // A missing or non-array content leaves the list empty, because the
                            // loop condition checks for null.
                            logBeans.clear();
                            for (int i = 0; contentJson != null && i < contentJson.length(); i++) {
                                JSONObject jsonObject1 = contentJson.getJSONObject(i);
                                // getString throws JSONException when any of the five keys is
                                // missing, which jumps to the catch. logBeans then keeps only the
                                // rows parsed so far, and neither the empty panel nor the adapter
                                // below is updated.
                                CETLogBean logBean = new CETLogBean(jsonObject1.getString("remark"),
                                        jsonObject1.getString("date"),
                                        jsonObject1.getString("cet"),
                                        jsonObject1.getString("type"),
                                        jsonObject1.getString("status"));
                                logBeans.add(logBean);
                            }
                            // The empty-state panel is shown only when zero rows arrived; the list
                            // itself is replaced in both cases.
                            if (logBeans.size() == 0) {
                                ll_no_cet.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_cet.setVisibility(View.GONE);
                            }
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            // A new adapter is built for each reply from the shared logBeans and
                            // the name currently shown in tv_name.
                            CETAdapter ectAdapter = new CETAdapter(logBeans,
                                    getApplicationContext(),
                                    tv_name.getText().toString());

                            rl_cet.setAdapter(ectAdapter);
                            rl_cet.setLayoutManager(layoutManager);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    private void intiView() {
        // The top padding adds the status-bar height to 30 because onCreate lets the layout draw
        // under the status bar.
        rl_title_me.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        // 获取Calendar
        Calendar calendar = Calendar.getInstance();
        // Both dates start as today, written year-month-day without zero padding. The month is
        // Calendar's zero-based value plus one, so month index 2 and day 5 end in "-3-5". The date
        // dialogs parse this text back with yyyy-MM-dd.
        tvTime1.setText(calendar.get(Calendar.YEAR) + "-" +
                ((calendar.get(Calendar.MONTH) + 1)) + "-" +
                (calendar.get(Calendar.DAY_OF_MONTH)));
        tvTime2.setText(calendar.get(Calendar.YEAR) + "-" +
                ((calendar.get(Calendar.MONTH) + 1)) + "-" +
                (calendar.get(Calendar.DAY_OF_MONTH)));

    }

    private void initData() {

        try {
            // getJSONObject throws if the stored user has no content object; userJson then stays
            // null and the UserInfo request is not sent.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
            getUserDate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the user's balances. The reply's content supplies CET_CNY for tvRmb and CET for
     * tvCet.
     */
    private void getUserDate() {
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
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject jsonObject = jsonObject1.optJSONObject("content");
                            // A reply without a content object changes nothing, and the text views
                            // keep what they already show.
                            if (jsonObject == null) {
                                return;
                            }

                            // optString gives an empty string for a missing CET_CNY, but getString
                            // throws for a missing CET. A reply without CET therefore still
                            // updates tvRmb before reaching the catch.
                            tvRmb.setText(jsonObject.optString("CET_CNY"));
                            tvCet.setText(jsonObject.getString("CET"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    private void onClick() {

        ivBreak.setOnClickListener(v -> {
            finish();
        });
        tvTime1.setOnClickListener(v -> {
            showDatePickDialog1(this);
        });
        tvTime2.setOnClickListener(v -> {
            showDatePickDialog2(this);
        });
        // Branches on auth from the stored user: 3 opens MeRenZhengActivity, 1 opens the amount
        // dialog, and any other value opens MainActivity. optInt returns 0 when the key is absent,
        // so such users also land in MainActivity.
        tvTixian.setOnClickListener(v -> {
            if (userJson.optInt("auth") == 3) {
                startActivity(new Intent(this, MeRenZhengActivity.class));
            } else if (userJson.optInt("auth") == 1) {
                final View dialog_cet = getLayoutInflater().inflate(R.layout.layout_tixian, null);
                // A MyDialog built around the inflated layout_tixian view. It is cancelable, so it
                // can be dismissed without either button.
                final MyDialog dialog = new MyDialog(this, 0, 0, dialog_cet, R.style.DialogTheme);
                dialog.setCancelable(true);
                TextView tv_cancel_tx = dialog_cet.findViewById(R.id.tv_cancel_tx);
                TextView tv_confirm_tx = dialog_cet.findViewById(R.id.tv_confirm_tx);
                EditText edit_cet = dialog_cet.findViewById(R.id.edit_cet);
                tv_cancel_tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                tv_confirm_tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed amount is sent as entered, even when empty. The dialog closes
                        // right after the request starts and does not wait for the reply.
                        showCETCash(edit_cet.getText().toString());
                        dialog.cancel();
                    }
                });
                dialog.show();
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        });
    }

    /**
     * Posts the amount as CET together with the user id. The reply's msg is shown in a toast
     * whatever code came back; a reply without code or msg throws into the catch and shows
     * nothing.
     */
    public void showCETCash(String cet) {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/CETCash")
                .addParams("user_id", userJson.optString("id"))
                .addParams("CET", cet)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.i("TAG", "onResponse: ===================aaa" + jsonObject);
                            if (jsonObject.getString("code").equals("200")) {
                                Toast.makeText(MeEctActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MeEctActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePickDialog1(final Activity activity) {

        // The dialog opens on the date now in tvTime1. Text that yyyy-MM-dd cannot parse throws
        // ParseException, and then no dialog appears.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(tvTime1.getText().toString());
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(year, monthOfYear, dayOfMonth);
//                    时间比较
                        int i = MyUtil.timeCompare(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth,
                                tvTime2.getText().toString());
                        if (i >= 2) {
                            tvTime1.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            CETLogData();
                        } else {
                            Toast.makeText(activity, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        }

                    },
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePickDialog2(final Activity activity) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(tvTime2.getText().toString());
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(year, monthOfYear, dayOfMonth);

//                        时间比较
                        int i = MyUtil.timeCompare(tvTime1.getText().toString(),
                                year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        if (i >= 2) {
                            tvTime2.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            CETLogData();
                        } else {
                            Toast.makeText(activity, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        }
                    },
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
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
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
