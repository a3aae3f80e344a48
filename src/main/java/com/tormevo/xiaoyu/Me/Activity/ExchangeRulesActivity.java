/*
 * Displays the exchange rules: it fetches the exchange_rule field from the CNYSet endpoint and
 * renders the returned markup into a TextView with RichText. onCreate sets up the transparent
 * status bar, binds the views and initialises RichText's cache directory before it starts the
 * request. The response arrives asynchronously; if the request fails or parsing throws, the text
 * view stays as it was inflated. onDestroy clears the RichText work tagged with this activity.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRulesActivity extends AppCompatActivity {
    RelativeLayout title;
    TextView tvTitleText;
    ImageView ivBreak;
    TextView tvRichText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // 文字颜色黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this,"ExchangeRulesActivity");

        setContentView(R.layout.activity_exchange_rules);
        ButterKnife.bind(this);
        RichText.initCacheDir(this);
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // The extra top padding equals the status-bar height, which keeps the title clear of the
        // transparent status bar the window is drawn under.
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);
    }

    private void initData() {
        LevelInfoData();
    }
    /*
         * 兑换规则
         * */
    private void LevelInfoData() {
        //请求的网址
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/CNYSet")
                .addParams("field", "exchange_rule")
                .build().execute(new StringCallback() {
            //联网成功的监听
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    JSONObject content = jSONObject.getJSONObject("content");
                    // getString throws when content or exchange_rule is missing; the exception is
                    // only printed, and the text view is left unchanged.
                    String levRule = content.getString("exchange_rule");
                    // bind(this) tags this render with the activity, so that RichText.clear(this)
                    // in onDestroy can release it.
                    RichText.from(levRule)
                            .bind(ExchangeRulesActivity.this)
                            .showBorder(false)
                            .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                            .into(tvRichText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            //联网失败
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


    private void initOnClick() {
        ivBreak.setOnClickListener(view ->          finish());
    }

    @Override
    protected void onDestroy() {
        // The clear runs before super.onDestroy, while the activity used as the tag is still
        // intact.
        RichText.clear(this);
        super.onDestroy();
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        //固定字体缩放比例，不跟随系统设置
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
