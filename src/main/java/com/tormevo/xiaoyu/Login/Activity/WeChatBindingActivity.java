/*
 * Screen started with openid and info extras in its intent, where the user registers a phone
 * account and then links it through the WxLogin endpoint. Tapping the code button posts the phone
 * number to Send and, on success, starts a background countdown. That countdown shares code_time
 * and code_time_style with the tap check and with onDestroy. Tapping bind validates the three
 * fields and posts them to Register. The returned user id is then sent to WxLogin with the intent
 * extras, and a 200 reply there is stored as the login and opens MainActivity. Font scaling is
 * pinned to 1 and the back key is intercepted.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :微信绑定
 */
public class WeChatBindingActivity extends AppCompatActivity {


    /**
     * Filled by WeChatBindingActivity$$ViewBinder during ButterKnife.bind in onCreate, and null
     * before that call.
     */
    ImageView ivBreak;
    RelativeLayout title;
    EditText etPhone;
    ImageView ivDel1;
    EditText etCode;
    TextView tvPushCode;
    TextView tvWxBinding;
    EditText etPass1;
    ImageView ivDel2;

    //计数用
    private int code_time = 60;
    /**
     * Loop flag for the countdown thread. It is set true on each accepted code tap and cleared
     * when the count reaches zero or by stopThread.
     */
    private boolean code_time_style = true;
    /**
     * Numeric content of the last successful Send reply, sent as sr_code on registration. It stays
     * 0 if no code request has succeeded.
     */
    private int Code = 0;
    /**
     * True from a code tap until the Send request returns or fails, so repeated taps are refused
     * while that request is in flight, even though code_time is still 60.
     */
    private boolean code_sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why initView adds the
        // status bar height to the title's top padding. LIGHT_STATUS_BAR requests dark status
        // icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "WeChatBindingActivity");
        setContentView(R.layout.activity_we_chat_binding);
        // Must come before initView and initOnClick, which dereference the bound view fields.
        ButterKnife.bind(this);

        initData();
        initView();
        initOnClick();
    }

    /**
     * Pads the title in pixels. With a 72 px status bar the top padding is 102, the sides 30 and
     * the bottom 40.
     */
    private void initView() {
        //设置状态栏高度
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);
    }


    //参数
    private String openid, info;

    /**
     * Reads both extras once; either is null if the starting intent lacks it. WxBinding later
     * sends them as the openid and info params.
     */
    private void initData() {
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        info = intent.getStringExtra("info");
    }

    /***
     * 点击事件
     */
    private void initOnClick() {
        ivBreak.setOnClickListener(view -> finish());
        ivDel1.setOnClickListener(view -> etPhone.setText(""));
        ivDel2.setOnClickListener(view -> etPass1.setText(""));

        tvPushCode.setOnClickListener(view -> {
            // A request is allowed only when no countdown runs (code_time back at 60) and no Send
            // call is pending. Otherwise the toast shows the seconds left, for example 42 midway
            // through a countdown.
            if(code_time == 60 && !code_sending){
                code_sending = true;
                // Set before the request so the loop started by starThread on success runs; the
                // previous countdown cleared it when it ended.
                code_time_style = true;
                getCode(etPhone.getText().toString());
            }else {
                Toast.makeText(this,"请等待"+code_time+"秒后操作",Toast.LENGTH_SHORT).show();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s :变化前的文本start  :文本中开始输入或者删除操作的位置
                //count :将被删除的文本数量,after :将要增加的文本数量
                //在文本发生变化前会调用此方法
                Log.v("mainActivity", "输入中的状态:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入文本过程中会调用此方法
                Log.v("mainActivity", "输入文本前的状态");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //在文本变化后调用此方法
                Log.v("mainActivity", "输入结束的状态" + s.toString());
                // The clear icon for the phone field shows only while that field has text.
                if (s.toString().isEmpty()) {
                    ivDel1.setVisibility(View.GONE);
                } else {
                    ivDel1.setVisibility(View.VISIBLE);
                }
            }
        });

        etPass1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s :变化前的文本
                //start  :文本中开始输入或者删除操作的位置
                //count :将被删除的文本数量
                //after :将要增加的文本数量
                //在文本发生变化前会调用此方法
                Log.v("mainActivity", "输入中的状态:");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入文本过程中会调用此方法
                Log.v("mainActivity", "输入文本前的状态");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //在文本变化后调用此方法
                Log.v("mainActivity", "输入结束的状态");
                if (s.toString().isEmpty()) {
                    ivDel2.setVisibility(View.GONE);
                } else {
                    ivDel2.setVisibility(View.VISIBLE);
                }
            }
        });


        // Checks phone, code and password in that order and stops at the first empty one with its
        // own toast. Registration begins only when all three are filled.
        tvWxBinding.setOnClickListener(view -> {
            if (etPhone.getText().toString().isEmpty()) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (etCode.getText().toString().isEmpty()) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (etPass1.getText().toString().isEmpty()) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            goRegister();
        });

    }

    /***
     * 微信绑定
     */
    private void WxBinding(String uid) {
        // Second step of binding: uid comes from content.id of the Register reply. The server's
        // msg is toasted for every parseable reply. On code 200 the whole raw response is saved as
        // the login state, MainActivity starts and this screen finishes.
        OkHttpUtils.post().url(UrlUtil.Url + "api/login/WxLogin")
                .addParams("uid", uid)
                .addParams("openid", openid)
                .addParams("info", info)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("微信绑定: ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), obj.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (obj.optInt("code") == 200) {
                                //登录返回值
                                ShareUtil.setLogin(getApplicationContext(), response);
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 注册
     */
    private void goRegister() {
        // The same password text goes out as both pass and password, and sr_code is the value kept
        // from the Send reply (0 when none). Only code 200 continues to WxBinding with content.id;
        // other codes toast msg. A 200 reply without a content object makes getJSONObject throw
        // JSONException, which is only logged.
        OkHttpUtils.post().url(UrlUtil.Url + "api/login/Register")
                .addParams("mobile", etPhone.getText().toString())
                .addParams("code", etCode.getText().toString())
                .addParams("sr_code", Code + "")
                .addParams("pass", etPass1.getText().toString())
                .addParams("password", etPass1.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("注册: ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.optInt("code") == 200) {
                                JSONObject object = obj.getJSONObject("content");
                                WxBinding(object.optString("id"));
                            } else {
                                Toast.makeText(getApplicationContext(), obj.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /***
     * 获取验证码
     * @param phone
     */
    private void getCode(String phone){
        // code_sending is cleared in both callbacks, so a finished or failed request lets the
        // button accept taps again.
        OkHttpUtils.post().url(UrlUtil.Url + "api/login/Send").addParams("mobile",phone).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                code_sending = false;
                Toast.makeText(getApplicationContext(),"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                code_sending = false;
                Log.d("接口返回的数据3: ", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optInt("code") == 200){
                        // The countdown starts only on a 200 reply. A rejected number therefore
                        // leaves code_time at 60 and the button usable right away.
                        starThread();
                        Code = object.optInt("content");
                        Toast.makeText(getApplicationContext(),"发送成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getApplicationContext(),object.optString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /***
     * 启动发送验证码倒计时线程
     */
    private void starThread(){
        // Decrements code_time about once a second while code_time_style holds, showing each value
        // on the UI thread because views are touched there. Trace: 60 becomes 59 and shows 59, and
        // so on down to 1. The pass that reaches 0 clears the flag, restores the label and resets
        // code_time to 60, then sleeps once more before the loop exits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (code_time_style) {
                        code_time--;
                        if(code_time != 0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPushCode.setText(""+code_time);
                                }
                            });
                        }else {
                            code_time_style = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPushCode.setText("发送验证码");
                                }
                            });
                            code_time = 60;
                        }
                        // 999 ms plus the loop's own work gives roughly one second per step.
                        Thread.sleep(999);//线程暂停约1秒，单位毫秒
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void stopThread(){
        // Only clears the flag. The thread sees the change at its next loop check, after finishing
        // its current sleep of up to 999 ms.
        code_time_style = false;
    }

    //禁用返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true, consuming the event, only for a back key reported as ACTION_UP. Every
        // other key and action goes to the default handling.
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
        // Stops the countdown so its loop ends after the screen is destroyed.
        stopThread();
    }


    //-------------------------------------禁止字体大小随系统设置改大小-----------------------------------------------------------------
    @Override
    public Resources getResources() {
        // Runs on every resource lookup. When the system font scale differs from 1, it is
        // overwritten to 1 and applied with updateConfiguration, so sp text sizes ignore the
        // user's font setting; a scale of 1.3, for example, becomes 1.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != (float) 1) {
            config.fontScale = (float) 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    //-------------------------------------禁止字体大小随系统设置改大小-----------------------------------------------------------------


}
