/*
 * Shows one rich-text page, chosen by the integer "type" intent extra, with content loaded from
 * the server. onCreate makes the status bar transparent, registers with App under
 * "RichTextActivity2", binds the views and sets RichText's cache directory. initData then reads
 * type, and initView uses it to set the title and to post the request. getTypeToInt turns type
 * into the field name that is sent as a parameter and also read back from the response's content.
 * The result is rendered into tvRichText2 for type 9 and into tvRichText otherwise. onDestroy
 * clears RichText for this activity, and getResources pins the font scale at 1.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RichTextActivity extends AppCompatActivity {

    /**
     * Filled by RichTextActivity$$ViewBinder during ButterKnife.bind and null before that.
     */
    TextView tvTitleText;
    RelativeLayout title;
    ImageView ivBreak;
    TextView tvRichText;
    TextView tvRichText2;

    /**
     * Defaults to 0 when the extra is absent; it selects the title, the request field and the
     * target view.
     */
    private int type = 0;
    private JSONObject userJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleUtil.makeStatusBarTransparent(RichTextActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(RichTextActivity.this, "RichTextActivity2");
        setContentView(R.layout.activity_instructions);
        ButterKnife.bind(this);
        // Set up before initView, because getRichText starts rendering through RichText.
        RichText.initCacheDir(this);
        // initData must run first: setTitleText and getRichText both read type.
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // The top padding adds the status bar height to 30 px so the title clears the transparent
        // bar; the bottom padding is 40 px here.
        title.setPadding(30, 30 + TitleUtil.getStatusBarHeight(this), 30, 40);

        setTitleText(type);          //设置标题
        getRichText();
    }

    private void initData() {
        try {
            // type is read before the user lookup, so it is still set if that lookup throws.
            type = getIntent().getIntExtra("type", 0);
            userJson = ShareUtil.getUser(RichTextActivity.this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            RichTextActivity.this.finish();
        });
    }

    private void getRichText() {  //加载富文本
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/Set")
                .addParams("field", getTypeToInt(type))
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored; the page shows only its title.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("加载返回的富文本: ", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject content = object.optJSONObject("content");
                            // Without a content object nothing is rendered, and the text views
                            // keep whatever the layout gave them.
                            if (content == null) {
                                return;
                            }

                            // Only type 9 goes to tvRichText2; every other type renders into
                            // tvRichText.
                            if (type == 9) {
                                // bind ties the load to this activity, which RichText.clear(this)
                                // in onDestroy releases.
                                RichText.from(content.optString(getTypeToInt(type))).bind(RichTextActivity.this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tvRichText2);
                            } else {
                                RichText.from(content.optString(getTypeToInt(type))).bind(RichTextActivity.this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tvRichText);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Types 0 to 10 have their own titles; any other value, including 11 and negatives, falls to
     * the default. getTypeToInt maps only 11 to "score_agreement", so a type of 12 shows the same
     * title as 11 but requests "score_add_text".
     */
    private void setTitleText(int type) {
        String text = "";
        switch (type) {
            case 0:
                text = "邀请攻略";
                break;
            case 1:
                text = "会员权益";
                break;
            case 2:
                text = "会员说明";
                break;
            case 3:
                text = "任务说明";
                break;
            case 4:
                text = "关于我们";
                break;
            case 5:
                text = "用户协议";
                break;
            case 6:
                text = "隐私协议";
                break;
            case 7:
                text = "推荐协议";
                break;
            case 8:
                text = "抽奖规则";
                break;
            case 9:
                text = "联系我们";
                break;
            case 10:
                text = "邀请排行榜说明";
                break;
            default:
                text = "角子排行榜说明";
                break;
        }
        tvTitleText.setText(text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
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
        // Called after super.onDestroy to release the RichText work bound to this activity in
        // getRichText.
        RichText.clear(this);
    }

    /**
     * Same font pinning as in ReportActivity: any fontScale other than 1 is reset to 1 before the
     * resources are returned.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Returns the server field name for a type: 0 to 11 each map to their own key, and every other
     * value maps to "score_add_text".
     */
    private String getTypeToInt(int type) {
        String text = "";
        switch (type) {
            case 0:
                text = "invite";        //邀请攻略
                break;
            case 1:
                text = "vip_equity";        //会员权益
                break;
            case 2:
                text = "vip_explain";        //会员说明
                break;
            case 3:
                text = "task_explain";        //任务说明
                break;
            case 4:
                text = "about_us";        //关于我们
                break;
            case 5:
                text = "user_agreement";        //用户协议
                break;
            case 6:
                text = "privacy_agreement";        //隐私协议
                break;
            case 7:
                text = "recommendation_agreement";        //推荐协议
                break;
            case 8:
                text = "lottery_draw_rule";        //抽奖规则
                break;
            case 9:
                text = "contact_us";        //联系我们
                break;
            case 10:
                text = "invite_agreement";        //邀请排行榜说明
                break;
            case 11:
                text = "score_agreement";        //角子排行榜说明
                break;
            default:
                text = "score_add_text";
                break;
        }
        return text;
    }
}
