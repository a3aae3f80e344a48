/*
 * Lets the user submit an address that the server stores for their account under the ERC20
 * parameter. onCreate sets up a transparent status bar, registers the activity with App, binds the
 * views, pads the title bar, loads the stored user record and wires the buttons. Confirm checks
 * the input locally and sends the POST only when the check passes. A response with code 200 shows
 * the server message and closes the page; any other code shows the message and keeps the page
 * open.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Me.View.AlertDialog;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MeBindMoneyActivity extends AppCompatActivity {

    ImageView iv_Backbind;
    TextView tvConfirm;
    EditText editSite;
    RelativeLayout rl_title_me;
    private JSONObject userJson;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将状态栏设置透明化
        TitleUtil.makeStatusBarTransparent(this);
        //更改状态栏字体颜色为黑色，布局延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        App.addDestoryActivity(this, "MeBindMoneyActivity");
        setContentView(R.layout.activity_me_bind_money);
        ButterKnife.bind(this);
        // Built once here and reused each time the address check fails.
        alertDialog = new AlertDialog(this).builder();
        initView();
        initData();
        onClick();
    }

    private void initView() {
        // Moves the title bar below the status bar, since the layout extends under it. The top
        // padding is the status bar height plus 30 pixels, for example 24 + 30 = 54 when the bar
        // is 24 pixels high.
        rl_title_me.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
    }

    /**
     * Sends the user id from userJson together with the address text as it is in the input at call
     * time.
     */
    private void initErcData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/ERC20")
                .addParams("user_id", userJson.optString("id"))
                .addParams("ERC20", editSite.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // optInt returns 0 when code is absent, so such a response takes the
                            // failure branch. getString throws if msg is missing, and then no
                            // toast appears.
                            if (jsonObject.optInt("code") == 200) {
                                Toast.makeText(MeBindMoneyActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                MeBindMoneyActivity.this.finish();
                            } else {
                                Toast.makeText(MeBindMoneyActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure shows this fixed toast and keeps the page open for
                        // another try.
                        Toast.makeText(MeBindMoneyActivity.this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void onClick() {
        iv_Backbind.setOnClickListener(view -> finish());
        tvConfirm.setOnClickListener(view -> {
            String address = editSite.getText().toString();
            // Accepts only input that starts with uppercase "0X" and has at most 42 characters.
            // For example, "0X" plus 40 characters (42 in all) passes, "0X" plus 41 (43) fails,
            // and an empty input fails the prefix check.
            if ((address.length() > 42) || !address.startsWith("0X")) {
                alertDialog.setGone().setTitle("提示").setMsg("请输入以0X开头的42位以内的地址")
                        .setNegativeButton("确定", null).show();
            } else {
                initErcData();
            }
        });
    }

    private void initData() {

        try {
            // If the stored record has no content object, the exception is only printed and
            // userJson stays null.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置字体不随系统字体大小改变
     */

    @Override
    public Resources getResources() {
        // Called on every resource lookup; it resets any non-default font scale to 1 and applies
        // the change, so the input and labels keep their designed sizes.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }


}
