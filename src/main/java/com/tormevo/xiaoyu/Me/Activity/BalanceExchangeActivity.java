/*
 * Shows an exchange screen where the user picks one of four server-defined options, submits the
 * choice, and sees a trend line chart plus a remaining amount. onCreate binds the views, then
 * initData reads the stored user and starts three independent POST requests: the chart series, the
 * option list and the user profile. Each callback fills only its own part of the screen. Tapping a
 * tile stores its index in backID and repaints the tiles, and the exchange button sends that index
 * with the user id and then re-fetches the options and the profile. The type1 to type4 flags,
 * filled from each option's num, mark tiles that cannot be chosen, and they are reapplied whenever
 * the selection is repainted.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Util.ChartView;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.text.DecimalFormat;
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

public class BalanceExchangeActivity extends AppCompatActivity {

    ChartView chartView;

    /**
     * Tapping this title opens ExchangeRulesActivity. ivBreak finishes this screen.
     */
    TextView tv_title_exchange_rules;

    ImageView ivBreak;
    TextView tvExchangeButton;

    /**
     * These are the price, score and text views for the four options. They are numbered 1 to 4 in
     * their names, while backID and the server entries use 0 to 3.
     */
    TextView tv_exchange_type1_price;
    TextView tv_exchange_type1_score;
    TextView tv_text1;
    TextView tv_exchange_type2_price;
    TextView tv_exchange_type2_score;
    TextView tv_text2;
    TextView tv_exchange_type3_price;
    TextView tv_exchange_type3_score;
    TextView tv_text3;
    TextView tv_exchange_type4_price;
    TextView tv_exchange_type4_score;
    TextView tv_text4;
    LinearLayout exchange_type1;
    LinearLayout exchange_type2;
    LinearLayout exchange_type3;
    LinearLayout exchange_type4;
    TextView tv_remaining_jiaoji;

    /**
     * Holds the chart x labels in server order. getTrend appends to this list rather than
     * replacing it.
     */
    private List<String> xValue = new ArrayList<>();
    private List<Double> yValue = new ArrayList<>();
    /**
     * Maps each x label to its value. A repeated label keeps only its last value, while xValue
     * lists it twice.
     */
    private Map<String, Double> value = new HashMap<>();
    /**
     * Holds the "content" object of the stored user. Its "id" is sent as user_id by every request
     * except the chart request, so it must be set before those requests start.
     */
    private JSONObject userJson;
    /**
     * Holds the index 0 to 3 of the chosen option, which is sent as the exchange "type". It starts
     * at 0 and keeps the last tapped index after a submission.
     */
    private int backID;
    /**
     * Set to true when the server reports num 0 for the first option; type2 to type4 do the same
     * for the other options. getExChange sets these flags and isCanClick reads them.
     */
    private boolean type1;
    private boolean type2;
    private boolean type3;
    private boolean type4;
    private boolean isExchangeButton;
    /**
     * Any tile tap sets this flag and ExChangeCny checks it. It is cleared as soon as a request is
     * sent, so each submission needs a fresh tap.
     */
    private boolean is_can_bec_redeemed;
    /**
     * Always assigned the same index as backID. It selects which tile gets the pressed background.
     */
    private int bg_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        TitleUtil.makeStatusBarTransparent(this);
        //状态栏文字颜色改变
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(BalanceExchangeActivity.this, "BalanceExchangeActivity");
        setContentView(R.layout.activity_balance_exchange);

        // Binding must follow setContentView, because the views are looked up in that layout. It
        // must also come before initClick, which attaches listeners to the bound fields.
        ButterKnife.bind(this);
        //每次使用前初始化cacheDir
        RichText.initCacheDir(this);

        // initData sets userJson before starting its requests. The responses arrive later, after
        // initView and initClick have run.
        initData();
        initView();
        initClick();
    }

    private void initClick() {
        ivBreak.setOnClickListener(view -> finish());
        tv_title_exchange_rules.setOnClickListener(view -> startActivity(new Intent(this, ExchangeRulesActivity.class)));
        // A press only shows a prompt unless a tile was tapped since the last submission; see
        // ExChangeCny.
        tvExchangeButton.setOnClickListener(view -> {
            isExchangeButton = true;
            ExChangeCny();
        });

        // Each tile listener follows one pattern with its own index 0 to 3: mark that a choice was
        // made, store the index, then repaint the backgrounds and texts. A tile that getExChange
        // disabled receives no clicks, so an unavailable option cannot be chosen this way.
        exchange_type1.setOnClickListener(view -> {
            is_can_bec_redeemed = true;
            backID = 0;
            bg_id = 0;
            setBgColor(bg_id);
            setTextColor(backID);
        });
        exchange_type2.setOnClickListener(view -> {
            is_can_bec_redeemed = true;
            backID = 1;
            setTextColor(backID);
            bg_id = 1;
            setBgColor(bg_id);
        });
        exchange_type3.setOnClickListener(view -> {
            is_can_bec_redeemed = true;
            backID = 2;
            bg_id = 2;
            setTextColor(backID);
            setBgColor(bg_id);
        });
        exchange_type4.setOnClickListener(view -> {
            is_can_bec_redeemed = true;
            backID = 3;
            setTextColor(backID);
            bg_id = 3;
            setBgColor(bg_id);
        });
    }

    //设置背景颜色
    private void setBgColor(int id) {
        // Gives the tile at the index the pressed drawable and the other three tiles the unpressed
        // drawable; an index outside 0 to 3 changes nothing. isCanClick runs afterwards, so
        // unavailable tiles always end up with the not-redeemable drawable whatever this switch
        // set.
        switch (id) {
            case 0:
                this.exchange_type1.setBackground(getResources().getDrawable(R.drawable.pressed));
                this.exchange_type2.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type3.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type4.setBackground(getResources().getDrawable(R.drawable.unpressed));
                break;
            case 1:
                this.exchange_type1.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type2.setBackground(getResources().getDrawable(R.drawable.pressed));
                this.exchange_type3.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type4.setBackground(getResources().getDrawable(R.drawable.unpressed));
                break;
            case 2:
                this.exchange_type1.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type2.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type3.setBackground(getResources().getDrawable(R.drawable.pressed));
                this.exchange_type4.setBackground(getResources().getDrawable(R.drawable.unpressed));
                break;
            case 3:
                this.exchange_type1.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type2.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type3.setBackground(getResources().getDrawable(R.drawable.unpressed));
                this.exchange_type4.setBackground(getResources().getDrawable(R.drawable.pressed));
                break;
            default:
                break;
        }
        isCanClick();
    }

    //设置文字颜色
    private void setTextColor(int id) {
        // Turns the chosen tile's price and score text white and the other six views
        // color_exchange_text. Case 4 matches no tile and sets all eight views to
        // color_exchange_text, which getExChange uses to clear the highlight. The tv_textN views
        // are not recolored here.
        switch (id) {
            case 0:
                this.tv_exchange_type1_price.setTextColor(Color.WHITE);
                this.tv_exchange_type1_score.setTextColor(Color.WHITE);
                this.tv_exchange_type2_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                break;
            case 1:
                this.tv_exchange_type1_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type1_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_price.setTextColor(Color.WHITE);
                this.tv_exchange_type2_score.setTextColor(Color.WHITE);
                this.tv_exchange_type3_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                break;
            case 2:
                this.tv_exchange_type1_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type1_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_price.setTextColor(Color.WHITE);
                this.tv_exchange_type3_score.setTextColor(Color.WHITE);
                this.tv_exchange_type4_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                break;
            case 3:
                this.tv_exchange_type1_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type1_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_price.setTextColor(Color.WHITE);
                this.tv_exchange_type4_score.setTextColor(Color.WHITE);
                break;
            case 4:
                this.tv_exchange_type1_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type1_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type2_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type3_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_price.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                this.tv_exchange_type4_score.setTextColor(this.getResources().getColor(R.color.color_exchange_text));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the chosen index and the user id to the exchange endpoint and shows the server's msg
     * as a toast. It then reloads the profile and the option list so the screen reflects the
     * result.
     */
    private void ExChangeCny() {
        // If no tile was tapped since the last submission, only a prompt toast appears and no
        // request is sent.
        if (!is_can_bec_redeemed) {
            Toast.makeText(this, "请选择兑换金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared before the request starts, so a second press while the request is in flight is
        // stopped by the check above.
        is_can_bec_redeemed = false;
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/back/ExChangeCny")
                .addParams("user_id", userJson.optString("id"))
                .addParams("type", backID + "")
                .build().execute(new StringCallback() {
            // When the request fails, the screen stays as it was and the flag stays cleared, so
            // the user must tap a tile again.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("兑换汇率: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a msg field throws into the catch below, and then neither
                    // reload runs.
                    Toast.makeText(BalanceExchangeActivity.this, jsonObject.getString("msg") + "", Toast.LENGTH_SHORT).show();
                    // The two reloads are independent requests. getExChange repaints every tile it
                    // receives as unpressed or unavailable and resets the text colors, which drops
                    // the previous highlight.
                    getUserInfo();
                    getExChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the background of each option flagged unavailable. The flags come from the last
     * getExChange response; before any response all four are false, so nothing changes.
     */
    private void isCanClick() {
        if (type1) {
            this.exchange_type1.setBackground(this.getResources().getDrawable(R.drawable.not_redeemable_color));
        }
        if (type2) {
            this.exchange_type2.setBackground(this.getResources().getDrawable(R.drawable.not_redeemable_color));
        }
        if (type3) {
            this.exchange_type3.setBackground(this.getResources().getDrawable(R.drawable.not_redeemable_color));
        }
        if (type4) {
            this.exchange_type4.setBackground(this.getResources().getDrawable(R.drawable.not_redeemable_color));
        }
    }

    private void initData() {
        try {
            // If the stored user has no "content" object, the JSONException skips all three
            // requests.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
            // The three requests run concurrently and each writes only its own views, so their
            // completion order does not matter.
            getLineChart();
            getExChange();
            getUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the user profile and shows its lock_score as the remaining amount.
     */
    private void getUserInfo() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response).optJSONObject("content");
                    // Reads content.lock_score as an int; for example, a lock_score of 120 shows
                    // "120".
                    tv_remaining_jiaoji.setText(jsonObject.getInt("lock_score") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the user's exchange options and writes the first four into the tiles. Entries past
     * the fourth are ignored by both the text branches and setBGColor.
     */
    private void getExChange() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/back/ExChange")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("兑换数据查询: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("content");
                    // Example: if content has two entries and the first has price 10, score "98"
                    // and num 0, tile one shows "10元" and "≈ 98角子" and is disabled. Tile two is
                    // filled from the second entry, and tiles three and four keep their previous
                    // text and state.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            tv_exchange_type1_price.setText(jsonArray.getJSONObject(i).getInt("price") + "元");
                            tv_exchange_type1_score.setText("≈ " + jsonArray.getJSONObject(i).getString("score") + "角子");
                            tv_text1.setText(jsonArray.getJSONObject(i).getString("text"));
                        } else if (i == 1) {
                            tv_exchange_type2_price.setText(jsonArray.getJSONObject(i).getInt("price") + "元");
                            tv_exchange_type2_score.setText("≈ " + jsonArray.getJSONObject(i).getString("score") + "角子");
                            tv_text2.setText(jsonArray.getJSONObject(i).getString("text"));
                        } else if (i == 2) {
                            tv_exchange_type3_price.setText(jsonArray.getJSONObject(i).getInt("price") + "元");
                            tv_exchange_type3_score.setText("≈ " + jsonArray.getJSONObject(i).getString("score") + "角子");
                            tv_text3.setText(jsonArray.getJSONObject(i).getString("text"));
                        } else if (i == 3) {
                            tv_exchange_type4_price.setText(jsonArray.getJSONObject(i).getInt("price") + "元");
                            tv_exchange_type4_score.setText("≈ " + jsonArray.getJSONObject(i).getString("score") + "角子");
                            tv_text4.setText(jsonArray.getJSONObject(i).getString("text"));
                        }
                        // num 0 marks the option unavailable, and any other value makes it
                        // selectable. A later reload can therefore re-enable a tile.
                        setBGColor(i, jsonArray.getJSONObject(i).getInt("num"));
                        // Called once per entry, so every price and score text ends in
                        // color_exchange_text whichever tile was highlighted before.
                        setTextColor(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Sets the flag for index i and matches the tile's background and enabled state to it.
            // Unavailable tiles get the not-redeemable drawable and are disabled; the others get
            // the unpressed drawable and are enabled.
            private void setBGColor(int i, int c) {
                if (i == 0) {
                    if (c == 0) {
                        type1 = true;
                        exchange_type1.setBackground(getResources().getDrawable(R.drawable.not_redeemable_color));
                        exchange_type1.setEnabled(false);
                    } else {
                        type1 = false;
                        exchange_type1.setBackground(getResources().getDrawable(R.drawable.unpressed));
                        exchange_type1.setEnabled(true);
                    }
                }
                if (i == 1) {
                    if (c == 0) {
                        type2 = true;
                        exchange_type2.setBackground(getResources().getDrawable(R.drawable.not_redeemable_color));
                        exchange_type2.setEnabled(false);
                    } else {
                        type2 = false;
                        exchange_type2.setBackground(getResources().getDrawable(R.drawable.unpressed));
                        exchange_type2.setEnabled(true);
                    }
                }
                if (i == 2) {
                    if (c == 0) {
                        type3 = true;
                        exchange_type3.setBackground(getResources().getDrawable(R.drawable.not_redeemable_color));
                        exchange_type3.setEnabled(false);
                    } else {
                        type3 = false;
                        exchange_type3.setBackground(getResources().getDrawable(R.drawable.unpressed));
                        exchange_type3.setEnabled(true);
                    }
                }
                if (i == 3) {
                    if (c == 0) {
                        type4 = true;
                        exchange_type4.setBackground(getResources().getDrawable(R.drawable.not_redeemable_color));
                        exchange_type4.setEnabled(false);
                    } else {
                        type4 = false;
                        exchange_type4.setBackground(getResources().getDrawable(R.drawable.unpressed));
                        exchange_type4.setEnabled(true);
                    }
                }

            }
        });
    }

    //获取折线图数据
    private void getLineChart() {
        // Requests the chart series with no parameters, so this request does not depend on
        // userJson.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/back/LineChart")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("兑换汇率: ", response);
                try {
                    // content.count_arr holds the values as strings and content.xAxis holds the
                    // labels; the two arrays are paired by index.
                    JSONObject jsonObject = new JSONObject(response).optJSONObject("content");
                    JSONArray jsonArray = jsonObject.optJSONArray("count_arr");
                    List<Double> number = new ArrayList<>();
                    number.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each value is cast to String and its single quotes are stripped before
                        // parsing. For example, "'0.123456'" becomes "0.123456" and then 0.12346
                        // through stringToDouble.
                        String s = ((String) jsonArray.get(i)).replaceAll("'", "");
                        number.add(stringToDouble(s));
                    }
                    JSONArray xAxis = jsonObject.optJSONArray("xAxis");
                    List<String> date = new ArrayList<>();
                    for (int i = 0; i < xAxis.length(); i++) {
                        date.add((String) xAxis.get(i));
                    }
                    // date must have at least as many entries as number, because getTrend reads
                    // date at every index of number.
                    getTrend(number, date);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the text, formats it with five decimal places, and parses that back, which gives the
     * value rounded to five places. For example, "2.5" gives 2.5 and "1.234567" gives 1.23457. A
     * non-numeric string throws NumberFormatException.
     */
    public static double stringToDouble(String string) {
        double string1 = Double.parseDouble(string);
        DecimalFormat decimalFormat = new DecimalFormat("0.00000");
        double acreage = Double.parseDouble(decimalFormat.format(string1));
        return acreage;
    }

    /**
     * Appends the labels and values to the fields, builds three y-axis ticks from the maximum, and
     * passes all three collections to the chart view.
     */
    private void getTrend(List<Double> number, List<String> date) {
        Time t = new Time();
        t.setToNow();
        Log.e("TAG2", getCurrentMonthDay() + "");
        // Loops over the value count and reads the label at the same index.
        for (int i = 0; i < number.size(); i++) {
            xValue.add(date.get(i));
            value.put(date.get(i), number.get(i));
        }

        // If count_arr is empty, the number list is empty and Collections.max throws
        // NoSuchElementException.
        Double max = Collections.max(number);
        Double min = Collections.min(number);
        // The ticks are 0, half the maximum and the maximum; for example, a maximum of 0.8 gives
        // 0.0, 0.4 and 0.8.
        yValue.add(0.0);
        yValue.add(max / 2);
        yValue.add(max);

        chartView.setValue(value, xValue, yValue);
    }

    /**
     * Returns the number of days in the current month, using the default calendar.
     */
    public int getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes only the day field without carrying into the month, so stepping back one
        // day from day 1 wraps to the month's last day, such as 30 in April.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Called from onCreate after initData. Its body is empty, so all view setup happens through
     * the bindings, initClick and the request callbacks.
     */
    private void initView() {

    }
}
