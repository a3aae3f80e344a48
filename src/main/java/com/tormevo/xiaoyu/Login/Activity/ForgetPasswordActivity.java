/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits, and a successful reply logs them in. onCreate binds the views,
 * reads an optional prefilled number, then wires the listeners. The send-code button calls
 * getCode, and a successful send starts a background countdown in starThread that rewrites the
 * button label about once per second. The countdown shares code_time and code_time_style with the
 * click handler and onDestroy. Code carries the send reply's content value into the reset request
 * that goMain builds.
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
 * @Description: 忘记密码
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    // 由 ForgetPasswordActivity$$ViewBinder 绑定
    ImageView ivBreak;
    RelativeLayout title;
    EditText etPhone;
    ImageView ivDel1;
    EditText etCode;
    TextView tvPushCode;
    EditText etPass1;
    ImageView ivDel2;
    EditText etPass2;
    ImageView ivDel3;
    TextView tvLogin;
    TextView tvPassLogin;
    private String phone = null;

    /**
     * Seconds left before another code can be requested; the value 60 means idle, and the send
     * handler only fires a request when it equals 60.
     */
    int code_time = 60;
    /**
     * Loop flag for the countdown thread: set true just before a send, and cleared when the count
     * reaches 0 or in onDestroy.
     */
    boolean code_time_style = true;
    /**
     * Integer taken from the content field of a successful send reply; it stays 0 until then and
     * is posted as sr_code.
     */
    private int Code = 0;
    /**
     * True while a send request is in flight; onError and onResponse both reset it.
     */
    private boolean code_sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_forget_password);
        // Binding must come before initView and initOnClick, which dereference the bound fields,
        // and initData runs before initView so the prefilled phone is ready.
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
    }


    private void initView() {
        // The top padding adds the status bar height because the layout is drawn underneath the
        // transparent status bar.
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);
        if (phone != null) {
            etPhone.setText(phone);
        }
    }

    private void initData() {
        try {
            // Null when the launching intent has no user extra, in which case initView leaves the
            // phone field untouched.
            phone = getIntent().getStringExtra("user");
        } catch (Exception e) {
            Log.d("报错了: ", "error:" + e);
        }
    }

    private void initOnClick() {
        //返回
        ivBreak.setOnClickListener(view -> {
            finish();
        });
        ivDel1.setOnClickListener(view -> {
            etPhone.setText("");
        });
        ivDel2.setOnClickListener(view -> {
            etPass1.setText("");
        });
        ivDel3.setOnClickListener(view -> {
            etPass2.setText("");
        });
        //发送验证码
        tvPushCode.setOnClickListener(view -> {
            if (code_sending) {
                return;
            }
            if (code_time == 60) {
                code_time_style = true;
                // Set before the request is made, so a second tap during the network call returns
                // early instead of sending twice.
                code_sending = true;
                getCode(etPhone.getText().toString());
            } else {
                // Example: if the countdown has brought code_time down to 42, a tap shows a wait
                // of 42 seconds rather than sending.
                Toast.makeText(this, "请等待" + code_time + "秒后操作", Toast.LENGTH_SHORT).show();
            }
        });
        //返回密码登录
        tvPassLogin.setOnClickListener(view -> {
            try {
                // Broadcasts action 通知 with a key extra holding a JSON object whose code is 1,
                // asking the listener to switch to password login, then closes this screen.
                JSONObject object = new JSONObject();
                object.put("code", 1);
                object.put("msg", "切换成手机密码登录");
                Intent intent = new Intent();
                intent.putExtra("key", object.toString());
                intent.setAction("通知");
                sendBroadcast(intent);
                finish();
            } catch (Exception e) {
                Toast.makeText(this, "返回到用户密码登录出错！", Toast.LENGTH_SHORT).show();
            }
        });
        /**
         * 电话号码，密码输入监听
         */
        etPhone.addTextChangedListener(new TextWatcher() {
            //输入文本之前的状态
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.v("mainActivity", "输入中的状态:" + charSequence.toString());
            }

            //输入文字中的状态，count是一次性输入字符数
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            //输入后的状态
            @Override
            public void afterTextChanged(Editable s) {
                Log.v("mainActivity", "输入结束的状态" + s.toString());
                // The clear icon is shown only while the field holds text; the two password
                // watchers below apply the same rule to their own icons.
                if (s.toString().isEmpty()) {
                    ivDel1.setVisibility(View.GONE);
                } else {
                    ivDel1.setVisibility(View.VISIBLE);
                }
            }
        });
        etPass1.addTextChangedListener(new TextWatcher() {
            //输入文本之前的状态
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.v("mainActivity", "输入中的状态:");
            }

            //输入文字中的状态，count是一次性输入字符数
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            //输入后的状态
            @Override
            public void afterTextChanged(Editable s) {
                Log.v("mainActivity", "输入结束的状态");
                if (s.toString().isEmpty()) {
                    ivDel2.setVisibility(View.GONE);
                } else {
                    ivDel2.setVisibility(View.VISIBLE);
                }
            }
        });
        etPass2.addTextChangedListener(new TextWatcher() {
            //输入文本之前的状态
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.v("mainActivity", "输入中的状态:");
            }

            //输入文字中的状态，count是一次性输入字符数
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            //输入后的状态
            @Override
            public void afterTextChanged(Editable s) {
                Log.v("mainActivity", "输入结束的状态");
                if (s.toString().isEmpty()) {
                    ivDel3.setVisibility(View.GONE);
                } else {
                    ivDel3.setVisibility(View.VISIBLE);
                }
            }
        });
        //立即登录
        tvLogin.setOnClickListener(view -> {
            // Checks run in field order and stop at the first empty field, so each tap shows at
            // most one toast and goMain runs only when all four fields have text.
            if (etPhone.getText().toString().isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            } else if (etCode.getText().toString().isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            } else if (etPass1.getText().toString().isEmpty()) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            } else if (etPass2.getText().toString().isEmpty()) {
                Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            goMain();
        });
    }

    /**
     * 修改密码登录
     */
    private void goMain() {
        // Both password fields are posted, as pass and password, together with the typed code and
        // the stored Code as sr_code.
        OkHttpUtils.post().url(UrlUtil.Url + "api/login/ForgetPass")
                .addParams("mobile", etPhone.getText().toString())
                .addParams("code", etCode.getText().toString())
                .addParams("sr_code", Code + "")
                .addParams("pass", etPass1.getText().toString())
                .addParams("password", etPass2.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ForgetPasswordActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("修改密码登录: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's msg is shown for every reply that parses, whether or not the
                    // reset succeeded.
                    Toast.makeText(ForgetPasswordActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.optInt("code") == 200) {//修改密码成功返回用户信息保存登录
                        // getJSONObject throws if content is missing, which leads to the catch
                        // below and its parse-failure toast.
                        JSONObject content = jsonObject.getJSONObject("content");
                        // The whole raw response is stored as the login record before
                        // LoginActivity is torn down through App.
                        ShareUtil.setLogin(getApplicationContext(), response);
                        App.destoryActivity("LoginActivity");
                        Intent intent;
                        // A nickname or avatar equal to "0" routes the user to SetUserDataActivity
                        // with type 1; otherwise they go straight to MainActivity.
                        if (content.optString("nickname").equals("0") || content.optString("avatar").equals("0")) {
                            intent = new Intent(getApplicationContext(), SetUserDataActivity.class);
                            intent.putExtra("type", 1);
                        } else {
                            intent = new Intent(getApplicationContext(), MainActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ForgetPasswordActivity.this, "数据解析失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getCode(String phone) {
        OkHttpUtils.post().url(UrlUtil.Url + "api/login/Send").addParams("mobile", phone).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // code_time is still 60 at this point, so clearing the flag lets the user tap send
                // again right away.
                code_sending = false;
                Toast.makeText(getApplicationContext(), "验证码发送失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                code_sending = false;
                Log.d("接口返回的数据3: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 starts the countdown; any other code shows the server message
                    // and leaves code_time at 60, so the button stays usable.
                    if (jsonObject.optInt("code") == 200) {//返回成功
                        starThread();
                        // optInt yields 0 when content is missing or not numeric, and that 0 would
                        // then be posted as sr_code.
                        Code = jsonObject.optInt("content");
                        Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that fails to parse shows nothing to the user; code_sending has
                    // already been reset above.
                    e.printStackTrace();
                }
            }
        });
    }

    private void starThread() {
        // Trace: code_time drops from 60 to 59 and the label shows 59 at once, then one step
        // follows each 999 ms sleep. When code_time reaches 0, the flag is cleared, the label
        // resets and code_time returns to 60, and the loop ends after its final sleep.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (code_time_style) {
                        code_time--;
                        if (code_time != 0) {
                            // View changes are posted to the main thread because this loop runs on
                            // a background thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPushCode.setText(code_time + "");
                                }
                            });
                        } else {
                            code_time_style = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPushCode.setText("发送验证码");
                                }
                            });
                            // Restoring 60 is what lets the send handler accept the next tap.
                            code_time = 60;
                        }
                        Thread.sleep(999);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void stopThread() {
        // The loop checks the flag once per pass, so the thread exits after at most one more
        // sleep.
        code_time_style = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //注意此处返回true，阻止事件继续传递。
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
        //停止倒计时
        stopThread();
    }

    /**
     * 固定字体大小，忽略系统调节
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The shared Configuration is changed in place and pushed back through
        // updateConfiguration, so later lookups on these resources also see a scale of 1, and this
        // check repeats on every call.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
