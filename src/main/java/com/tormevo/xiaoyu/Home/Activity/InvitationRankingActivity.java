/*
 * Shows either an invitation ranking or a score ranking for the logged-in user, chosen by the int
 * extra "type". onCreate makes the window draw under the status bar, binds the views and then runs
 * initData, initView and initOnClick in that order, because initView and the requests read type
 * and userJson. initView sets the fixed labels and starts two independent POST requests. One
 * request fills in the user's own count, rank, name and avatar. The other rebuilds the ranking
 * list, and both callbacks branch on the shared type field.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.RankAdapter;
import com.tormevo.xiaoyu.Home.View.AlwaysMarqueeTextView;
import com.tormevo.xiaoyu.Home.mClass.RankData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationRankingActivity extends AppCompatActivity {

    /**
     * These view fields are package-private rather than private so the generated binder can assign
     * them; they stay null until ButterKnife.bind runs.
     */
    ImageView ivBreak;
    RelativeLayout title;
    TextView tvInvitation;
    ImageView ivHead;
    TextView tvRank;
    RecyclerView rvRank;
    TextView tvTitleText;
    TextView tvText1;
    TextView tvText2;
    AlwaysMarqueeTextView tvName;
    LinearLayout llNoData;
    TextView tvAllNum;
    TextView tvTitleMsgText;

    /**
     * Holds the stored user's "content" object, or an empty object if reading it fails; the "id"
     * sent with both requests comes from it.
     */
    private JSONObject userJson;
    /**
     * A value of 0 selects the invitation ranking, and any other value selects the score ranking.
     */
    private int type = 0;
    private RankAdapter rankAdapter;
    private ArrayList<RankData> rankData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(InvitationRankingActivity.this);
        //内容延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //存在的activity
        App.addDestoryActivity(InvitationRankingActivity.this, "InvitationRankingActivity");
        setContentView(R.layout.activity_invitation_ranking);
        // Must follow setContentView and come before initView, because the views are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        //友盟配置
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        // Configures the analytics session length that the MobclickAgent calls in onResume and
        // onPause rely on.
        MobclickAgent.setSessionContinueMillis(3000);
        initData();
        initView();
        initOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // The padding is in pixels. For example, with a 60 px status bar the top padding is 90 px,
        // so the title sits below the system icons.
        title.setPadding(30, 30 + TitleUtil.getStatusBarHeight(this), 30, 40);

        // The same check on type appears in the click handler and in both network callbacks, and
        // they must stay in step.
        if (type == 0) {
            tvTitleText.setText("邀请排行榜");
            tvText1.setText("本期邀请");
            tvText2.setText("本期排名");
            tvAllNum.setText("邀请");
        } else {
            tvTitleText.setText("角子排行榜");
            tvText1.setText("角子");
            tvText2.setText("角子排名");
            tvAllNum.setText("总角子");

        }
        //请求个人用户信息
        initUserRankdata();
        //请求排行数据
        initRankData();
    }

    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
            // type is read inside the try, so if reading the user throws, type stays at its
            // default of 0 and the invitation ranking is shown.
            type = getIntent().getIntExtra("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            userJson = new JSONObject();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(v -> {
            finish();
        });
        // Opens RichTextActivity and passes its own type: 10 for the invitation ranking and 11
        // otherwise.
        tvTitleMsgText.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
            if (type == 0) {
                intent.putExtra("type", 10);
            } else {
                intent.putExtra("type", 11);
            }
            startActivity(intent);
        });
    }

    private void initUserRankdata() {
        // Sends only the user id. The response supplies counts and ranks for both ranking kinds,
        // and type picks which pair to show.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取用户排名信息:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If "content" is absent this is null, and the next call on it throws. The
                    // catch below logs that and leaves the header views unchanged.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("content");
                    if (type == 0) {
                        tvInvitation.setText(jsonObject1.optString("invite_ranking_count"));
                        tvRank.setText(jsonObject1.optString("invite_ranking"));
                    } else {
                        tvInvitation.setText(jsonObject1.optString("score_ranking_count"));
                        tvRank.setText(jsonObject1.optString("score_ranking"));
                    }
                    tvName.setText(jsonObject1.optString("nickname"));
                    Glide.with(getApplicationContext())
                            .load(jsonObject1.optString("avatar"))
                            .transform(new CenterCrop(),
                                    new GlideRoundTransform(getApplicationContext(), 61))
                            .into(ivHead);
                    // The whole response is also passed to ShareUtil.setLogin after the views are
                    // filled.
                    ShareUtil.setLogin(getApplicationContext(), response);
                } catch (Exception e) {
                    Log.d("获取用户排名信息: ", "报错了，小问题" + e);
                }
            }
        });
    }

    private void initRankData() {
        // Maps type to the server's ranking name. For example, type 0 sends "invite" and type 1
        // sends "score".
        String type1 = "invite";
        if (type == 1) {
            type1 = "score";
        }
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserRanking")
                .addParams("user_id", userJson.optString("id"))
                .addParams("type", type1)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取排名:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonarray = jsonObject.optJSONArray("content");
                    // Clearing first means a repeated response replaces the list instead of
                    // appending to it.
                    rankData.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject1 = jsonarray.getJSONObject(i);
                        rankData.add(new RankData(jsonObject1.optString("id"),
                                jsonObject1.optString("pid"),
                                jsonObject1.optString("nickname"),
                                jsonObject1.optString("avatar"),
                                jsonObject1.optString("mobile"),
                                jsonObject1.optString("score"),
                                jsonObject1.optString("new_invite"),
                                i + 1));
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);

                    // The adapter and layout manager are rebuilt on every response and receive
                    // type so each row shows the matching value.
                    rankAdapter = new RankAdapter(getApplicationContext(), rankData, type);
                    rvRank.setLayoutManager(manager);
                    rvRank.setAdapter(rankAdapter);

                    // An empty array hides the list and shows the no-data layout; otherwise the
                    // list is shown and the no-data layout is hidden.
                    if (rankData.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        rvRank.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        rvRank.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.d("获取排名: ", "报错了，小问题" + e);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key event whose action is ACTION_UP is consumed here; every other key event goes
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
        }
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

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forces the font scale back to 1, so a system font size setting such as 1.3 does not
        // enlarge this screen's text.
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
