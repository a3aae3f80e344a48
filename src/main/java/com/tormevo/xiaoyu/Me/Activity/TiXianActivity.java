/*
 * Shows a rich-text page whose content comes from the server: it posts field=cash_course to CETSet
 * and renders the returned string into tv_RichText. onCreate sets the layout, binds views with
 * ButterKnife, then requests the text and wires the back button. getResources is overridden to pin
 * the font scale to 1.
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

/**
 * Describe:提现教程
 */
@SuppressWarnings("all")
public class TiXianActivity extends AppCompatActivity {
    ImageView iv_back_me;
    TextView tv_RichText;
    RelativeLayout rl_title_me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //内容延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //添加activity到销毁集合
        App.addDestoryActivity(this, "TiXianActivity");
        setContentView(R.layout.activity_ti_xian);
        // Must follow setContentView, because it looks up views in the inflated layout, and
        // precede initView and onClick, which dereference the bound fields.
        ButterKnife.bind(this);
        initData();
        initView();
        onClick();
    }

    private void initView() {
        //标题栏顶部留出状态栏高度
        rl_title_me.setPadding(30, 30 + TitleUtil.getStatusBarHeight(this), 30, 40);
    }

    private void initData() {
        LevelInfoData();
    }

    private void LevelInfoData() {
        // Renders the reply's content.cash_course string with RichText. A missing key raises
        // JSONException, which is printed and leaves the view as inflated; network errors are
        // ignored.
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/CETSet")
                .addParams("field","cash_course")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response).getJSONObject("content");
                            RichText.from(object.getString("cash_course"))
                                    .bind(getApplicationContext())
                                    .showBorder(false)
                                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                    .into(tv_RichText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    //点击事件
    private void onClick() {
        iv_back_me.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * 固定字体缩放为1，不跟随系统字体大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only writes when the scale differs from 1, e.g. a user setting of 1.3 is reset to 1.
        // updateConfiguration then applies it to the Resources returned by super, so sp-based text
        // sizes render as at the default scale.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
