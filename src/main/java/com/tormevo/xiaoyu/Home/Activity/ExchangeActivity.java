/*
 * Shows a screen for exchanging an amount of 角子 entered by the user, with its title and chart
 * chosen by the integer type extra of the starting intent. onCreate binds the views, reads the
 * stored user through initData, starts independent POST requests for the rate, the user's balance
 * and the minimum amount, and wires the click handlers. Each request's callback writes its result
 * into a view or into the fields mJiaoZiNum and score. The exchange button checks those two fields
 * before goScoreCash submits the amount. Responses arrive in no fixed order, so both fields hold
 * their default 0.0 until their requests return.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Util.ChartView;
import com.tormevo.xiaoyu.Me.Activity.ExchangeRulesActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends AppCompatActivity {

    @Bind(R.id.iv_break)
    ImageView ivBreak;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.tv_all_button)
    TextView tvAllButton;
    @Bind(R.id.et_jiaozi_num)
    EditText etJiaoziNum;
    @Bind(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @Bind(R.id.tv_exchange_button)
    TextView tvExchangeButton;
    @Bind(R.id.tv_exchange_rich)
    TextView tvExchangeRich;
    @Bind(R.id.tv_cetcny_me)
    TextView tv_cetcny_me;
    @Bind(R.id.tv_remaining_jiaoji)
    TextView tv_remaining_jiaoji;
    @Bind(R.id.tv_title_text)
    TextView tv_title_text;
    @Bind(R.id.chartview)
    ChartView chartView;// 自定义的折线图
    @Bind(R.id.tv_title_exchange_rules)
    TextView tv_title_exchange_rules;

    /**
     * Written by getExchange's response and read by the exchange button as the lower bound. It is
     * 0.0 until that response arrives, and NaN if the response lacks the exchange key.
     */
    private double mJiaoZiNum;//最小兑换角子数量
    /**
     * Set from content.score in getJiaoZiNum and used as the upper bound on the entered amount.
     */
    private double score;//拥有角子数量
    /**
     * Stays null if initData cannot read the stored user, and every request that sends user_id
     * reads it.
     */
    private JSONObject userJson;
    /**
     * A value of 1 selects the CET screen without the chart. Any other value, including the
     * default 0 when the extra is missing, selects the balance screen.
     */
    private int type;//是哪个兑换界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);//设置状态栏为透明色。
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置页面全屏显示，状态栏使用深色图标
        App.addDestoryActivity(this, "JiaoZiActivity");
        setContentView(R.layout.activity_exchange);
        // Binding has to come before initData, because initData already writes to tv_title_text
        // and chartView.
        ButterKnife.bind(this);

        /**
         * 初始化富文本缓存目录
         */
        RichText.initCacheDir(this);
        // initData runs before initView because initView's requests read the user id from userJson.
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // The window is laid out full screen, so the title bar's top padding adds the status bar
        // height to keep its contents below the status bar. For example, a 72px status bar gives
        // 102px of top padding.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        getScoreExchangeRate();
        // Every screen type loads the balance and the minimum amount that the exchange checks.
        getJiaoZiNum();
        getExchange();

    }

    /**
     * count_arr holds numbers as strings that may be wrapped in single quotes, so "'3.5'" becomes
     * 3.5. xAxis holds the matching labels, and getTrend pairs the two lists by index.
     */
    private void getLineChart() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/back/LineChart")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("兑换汇率: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject content = jsonObject.optJSONObject("content");
                            JSONArray count_arr = content.optJSONArray("count_arr");
                            List<Double> list = new ArrayList<>();
                            list.clear();
                            for (int i = 0; i < count_arr.length(); i++) {
                                list.add(Double.parseDouble(((String) count_arr.get(i)).replaceAll("'", "")));
                            }
                            JSONArray xAxis = content.optJSONArray("xAxis");
                            List<String> list1 = new ArrayList<>();
                            for (int i = 0; i < xAxis.length(); i++) {
                                list1.add((String) xAxis.get(i));
                            }
                            getTrend(list, list1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * xValue, yValue and value are only added to and never cleared, so each getTrend call appends
     * to what earlier calls left.
     */
    private List<String> xValue = new ArrayList<>(); // X轴的标注
    private List<Double> yValue = new ArrayList<>(); // Y轴的坐标刻度

    /**
     * Maps each X label to its point value; a repeated label keeps only the later value while
     * xValue lists it twice.
     */
    private Map<String, Double> value = new HashMap<String, Double>();

    /**
     * 填充折线图数据
     *
     * @param list  各点的值
     * @param list1 X轴的标注
     */
    private void getTrend(List<Double> list, List<String> list1) {
        // Requires list1 to be at least as long as list, and list to be non-empty, because
        // Collections.max throws on an empty list.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int month = getCurrentMonthDay();
        Log.e("TAG2", month + "");
        for (int i = 0; i < list.size(); i++) {
            xValue.add(list1.get(i));
            value.put(list1.get(i), list.get(i));
        }
        // The Y axis gets three ticks from zero to the maximum, so values 2, 8 and 5 give ticks 0,
        // 4 and 8.
        Double max = Collections.max(list);
        Double min = Collections.min(list);
        yValue.add((double) 0);
        yValue.add(max / 2);
        yValue.add(max);
        chartView.setValue(value, xValue, yValue);
    }

    /* 获取当月的 天数 */
    public int getCurrentMonthDay() {

        // Setting the day to 1 and rolling it back one day wraps within the same month, because
        // roll leaves the month and year unchanged. In a 30-day month the result is 30, and in
        // February of a leap year it is 29.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }


    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tv_title_text.setText("CET兑换");
            chartView.setVisibility(View.GONE);
        } else {
            tv_title_text.setText("余额兑换");
        }
        try {
            // The content object of the stored user carries the id sent as user_id. If content is
            // missing, the exception is only printed and userJson stays null.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initOnClick() {
        ivBreak.setOnClickListener(v -> {
            finish();
        });

        tvExchangeButton.setOnClickListener(v -> {
            // Checks run in the order empty, minimum, balance, so Double.valueOf never sees empty
            // text. With a minimum of 100 and a balance of 250, entering 50 shows the minimum
            // toast, 300 shows the insufficient-balance toast, and 200 submits.
            if (etJiaoziNum.getText().toString().isEmpty()) {
                Toast.makeText(ExchangeActivity.this, "请输入角子数量", Toast.LENGTH_SHORT).show();
                return;
            }
            double parseDouble = Double.valueOf(etJiaoziNum.getText().toString());
            // Before getExchange and getJiaoZiNum respond, both bounds are 0.0, so any positive
            // amount fails the balance check.
            if (parseDouble < mJiaoZiNum) {
                Toast.makeText(ExchangeActivity.this, "最少兑换" + mJiaoZiNum + "角子", Toast.LENGTH_SHORT).show();
                return;
            }
            if (parseDouble > score) {
                Toast.makeText(ExchangeActivity.this, "抱歉，您的角子余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
            goScoreCash();
        });

        tvAllButton.setOnClickListener(v -> {
            // Copies the CET text shown from getJiaoZiNum's response into the input. The balance
            // check instead compares against the separate score value from the same response.
            etJiaoziNum.setText(tv_cetcny_me.getText().toString());
        });

        tv_title_exchange_rules.setOnClickListener(v -> {
            startActivity(new Intent(ExchangeActivity.this, ExchangeRulesActivity.class));
        });

    }

    /**
     * Submits the input text exactly as typed, not the parsed number, so 100 and 100.0 reach the
     * server as different strings. Only code 200 counts as success and closes the screen. Any
     * other code or a network error shows the failure toast, and an unparseable body is only
     * logged.
     */
    private void goScoreCash() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/ScoreCash")
                .addParams("user_id", userJson.optString("id"))
                .addParams("score", etJiaoziNum.getText().toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ExchangeActivity.this, "兑换失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("角子兑换: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                Toast.makeText(ExchangeActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(ExchangeActivity.this, "兑换失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Log.d("onResponse: ", "报错了" + e);
                        }
                    }
                });
    }

    /**
     * 查看余额跟角子数量
     */
    private void getJiaoZiNum() {
        // score is assigned before the getString calls, so a response missing the CET or score
        // text still updates the balance check. optDouble yields NaN when score is absent or not
        // numeric, and every comparison with NaN is false, so the balance check then lets any
        // amount through.
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("兑换规则: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject content = jsonObject.optJSONObject("content");
                            score = content.optDouble("score");
                            tv_cetcny_me.setText(content.getString("CET"));
                            tv_remaining_jiaoji.setText("您当前的剩余兑换额度为" + content.getString("score") + "角子");
                        } catch (Exception e) {
                            Log.d("onResponse: ", "报错了" + e);
                        }
                    }
                });
    }

    /**
     * 兑换规则
     */
    private void getExchangeRule() {
        // Fetches the exchange_rule setting and renders it with RichText into tvExchangeRich,
        // using the cache directory set up in onCreate.
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/CETSet")
                .addParams("field", "exchange_rule")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("兑换规则: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject content = jsonObject.optJSONObject("content");
                            String p = content.optString("exchange_rule");
                            RichText.from(p).bind(getApplicationContext()).into(tvExchangeRich);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 兑换汇率
     */
    private void getScoreExchangeRate() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/CETSet")
                .addParams("field", "score_exchange_rate")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject content = jsonObject.optJSONObject("content");
                            tvExchangeRate.setText("当前角子价格=" + content.optString("score_exchange_rate"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 最少兑换角子数量
     */
    private void getExchange() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/CETSet")
                .addParams("field", "exchange")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("兑换汇率: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject content = jsonObject.optJSONObject("content");
                            // A minimum of 100 is stored as 100.0 and the hint reads 最少兑换100.0角子,
                            // because the double is concatenated directly.
                            mJiaoZiNum = content.optDouble("exchange");
                            etJiaoziNum.setHint("最少兑换" + mJiaoZiNum + "角子");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On code 200 with a content object, this rewrites the remaining amount, the CET text and the
     * hint from actual_num and cny. It leaves score and mJiaoZiNum unchanged, so the exchange
     * button keeps checking against the values from the other requests.
     */
    private void getBuyback() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/back/Buyback")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取是否是第一次登陆: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                if (content != null) {
                                    tv_remaining_jiaoji.setText("您当前的剩余兑换额度为" + content.getString("actual_num") + "角子");
                                    tv_cetcny_me.setText(content.getString("cny"));
                                    etJiaoziNum.setHint("最少兑换" + content.getString("actual_num") + "角子");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 固定字体大小
     */
    @Override
    public Resources getResources() {
        // Every resource lookup in this activity goes through here and resets the font scale to 1,
        // so text ignores the system font-size setting. For example, a scale of 1.3 is written
        // back as 1 before the resources are returned, and the configuration is only updated when
        // the scale differs.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
