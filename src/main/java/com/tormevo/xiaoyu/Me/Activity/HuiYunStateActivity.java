/*
 * Displays the server's vip_explain text as rich text on a full-screen page with a back button.
 * onCreate sets the layout, makes the status bar transparent with dark icons and binds the views.
 * It then sends one POST request and wires the back icon to finish the activity. The request
 * callback renders the returned text into tv_txt; a parse or network failure leaves tv_txt as the
 * layout defines it. getResources pins the font scale to 1 for this activity's text.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiYunStateActivity extends AppCompatActivity {

    TextView tv_txt,tv_txtb;
    ImageView iv_back_me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_yun_state);
        //将状态栏设置透明化
        TitleUtil.makeStatusBarTransparent(this);
        //更改状态栏字体颜色为黑色，布局延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding must follow setContentView, because both the request callback and the click
        // listener use bound views.
        ButterKnife.bind(this);
        LevelInfoData();
        onClick();
    }

    private void onClick() {
        iv_back_me.setOnClickListener(view -> finish());
    }

    /**
     * Requests the vip_explain setting. A response without content or vip_explain throws
     * JSONException, which is only printed, so nothing is rendered.
     */
    private void LevelInfoData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/Set")
                .addParams("field","vip_explain")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONObject content = jsonObject.getJSONObject("content");
                            // 设置图片样式
                            RichText.from(content.getString("vip_explain"))
                                    .bind(HuiYunStateActivity.this.getApplicationContext())
                                    .showBorder(false)
                                    .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                                    .into(tv_txt);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 设置字体不随系统字体大小改变
     */

    @Override
    public Resources getResources() {
        // Runs on every resource lookup. When the system font scale is not 1, it rewrites the
        // configuration's scale to 1 and applies it with the current display metrics, so scaled
        // text sizes render as at the default scale.
        Resources res = super.getResources();
        Configuration config=res.getConfiguration();
        if (config.fontScale!=1){//非默认值
            config.fontScale=1;
            res.updateConfiguration(config, res.getDisplayMetrics() );
        }
        return res;
    }
}
