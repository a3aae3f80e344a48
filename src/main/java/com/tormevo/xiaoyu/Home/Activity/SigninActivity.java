/*
 * Daily sign-in screen. It reads the stored user, shows the signed state passed in the launching
 * intent, then fetches the streak and the rule list from the server. Tapping the button while
 * unsigned posts a sign-in; on code 200 it marks the screen signed and fetches the info again.
 * signed and the button's look change only through setSigned, and the rule list is one object
 * shared with the adapter and refilled in place.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.SignAdapter;
import com.tormevo.xiaoyu.Home.mClass.SignRule;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SigninActivity extends AppCompatActivity {

    private TextView tvSignDays;
    private TextView tvSignButton;
    private JSONObject userJson;
    private boolean signed;
    /**
     * Shared with signAdapter at creation, so it must be cleared and refilled, never reassigned,
     * or the adapter would keep showing the old list.
     */
    private final ArrayList<SignRule> signRules = new ArrayList<>();
    private SignAdapter signAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // Layout-fullscreen lets content draw under the status bar, and light-status-bar keeps the
        // bar's icons dark. The title padding below makes room for that bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "SigninActivity");
        setContentView(R.layout.activity_signin_daily);
        RelativeLayout title = findViewById(R.id.rl_signin_title);
        // Top padding is the status bar height plus 30, e.g. 75 + 30 = 105, so the title clears
        // the bar drawn over it.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        tvSignDays = findViewById(R.id.tv_signin_days);
        tvSignButton = findViewById(R.id.tv_signin_button);
        RecyclerView rvRule = findViewById(R.id.rv_signin_rule);
        rvRule.setLayoutManager(new LinearLayoutManager(this));
        signAdapter = new SignAdapter(this, signRules);
        rvRule.setAdapter(signAdapter);
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called only after tvSignButton is found, since setSigned writes to it. A missing "type"
        // extra means not signed.
        setSigned(getIntent().getBooleanExtra("type", false));
        findViewById(R.id.iv_signin_break).setOnClickListener(v -> finish());
        tvSignButton.setOnClickListener(v -> {
            if (signed) {
                Toast.makeText(getApplicationContext(), "今日已签到", Toast.LENGTH_SHORT).show();
            } else {
                signIn();
            }
        });
        getSignInfo();
    }

    /**
     * Keeps the flag and the button's text and colour in step; each state has its own text and
     * colour.
     */
    private void setSigned(boolean signed) {
        this.signed = signed;
        tvSignButton.setText(signed ? "今日已签到" : "立即签到");
        tvSignButton.setBackgroundColor(Color.parseColor(signed ? "#CCCCCC" : "#3891F8"));
    }

    private void getSignInfo() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/SignInList")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("签到信息: ", response);
                try {
                    JSONObject content = new JSONObject(response).getJSONObject("content");
                    // A missing continuity key reads as 0 days.
                    tvSignDays.setText("已连续签到" + content.optInt("continuity") + "天");
                    // The OR keeps a signed state already known locally. If the intent said signed
                    // but the server sends sign 0, the button stays signed; this line never turns
                    // it back to unsigned.
                    setSigned(signed || content.optInt("sign") == 1);
                    JSONArray list = content.getJSONArray("list");
                    // Cleared before refilling, so a second load, such as the one after signing
                    // in, replaces rows instead of appending them.
                    signRules.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject j = list.getJSONObject(i);
                        signRules.add(new SignRule(j.optString("id"), j.optString("name"), j.optString("score"),
                                j.optString("continuity_sign", "0"), j.optString("sign", "0")));
                    }
                    signAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void signIn() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/SignIn")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "网络异常，签到失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("签到: ", response);
                try {
                    JSONObject object = new JSONObject(response);
                    Toast.makeText(getApplicationContext(), object.optString("msg"), Toast.LENGTH_SHORT).show();
                    // Only code 200 counts as success; for other codes the user sees just the
                    // server's msg.
                    if (object.optInt("code") == 200) {
                        setSigned(true);
                        // Reloads so the streak and rule rows reflect the new sign-in.
                        getSignInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public Resources getResources() {
        // Forces fontScale to 1.0 on every lookup, so a system font scale of, say, 1.3 no longer
        // enlarges this screen's sp text. The update runs only when the scale differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
