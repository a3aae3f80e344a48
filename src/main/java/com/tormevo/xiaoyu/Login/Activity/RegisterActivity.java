/*
 * Runs the phone-number sign-up screen. It prefills the number passed in the launching Intent,
 * keeps the agreement checkbox in step with a stored flag, and checks the form before sending it.
 * The code-request button posts the number and, on success, starts a background countdown that
 * shares code_time and code_time_style with the click handler, which blocks a resend until the
 * counter is back at 60. A successful registration returns a user id, which drives a second
 * request for the full profile. That profile is stored before the screen moves on to
 * SetUserDataActivity and closes.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

// 注册
public class RegisterActivity extends AppCompatActivity {

    /**
     * These fields are filled by RegisterActivity$$ViewBinder during ButterKnife.bind, so they are
     * null until onCreate has called setContentView and bind.
     */
    @Bind(R.id.iv_break)
    ImageView ivBreak;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_del1)
    ImageView ivDel1;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_push_code)
    TextView tvPushCode;
    @Bind(R.id.et_pass1)
    EditText etPass1;
    @Bind(R.id.iv_del2)
    ImageView ivDel2;
    @Bind(R.id.et_pass2)
    EditText etPass2;
    @Bind(R.id.iv_del3)
    ImageView ivDel3;
    @Bind(R.id.et_share_code)
    EditText etShareCode;
    @Bind(R.id.tv_pass_login)
    TextView tvPassLogin;
    @Bind(R.id.iv_seleter)
    ImageView ivSeleter;
    @Bind(R.id.iv_agreement1)
    TextView ivAgreement1;
    @Bind(R.id.iv_agreement2)
    TextView ivAgreement2;
    @Bind(R.id.iv_agreement3)
    TextView ivAgreement3;
    @Bind(R.id.tv_register)
    TextView tvRegister;


    private String phone = null, pass = null;

    /**
     * Seconds left before another code may be requested. The value 60 means idle, and the code
     * button only sends a request when it sees exactly 60.
     */
    int code_time = 60;

    /**
     * Loop flag for the countdown thread. The click handler sets it to true before each request,
     * and it is cleared when the count reaches zero or the screen is destroyed.
     */
    boolean code_time_style = true;

    /**
     * Holds the "content" value from a successful send-code response and is passed back as the
     * "code" parameter at registration. It is 0 until a send succeeds.
     */
    private int Code=0;

    private boolean islookXY = false; // 是否赞同协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);  // 设置状态栏全透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The screen is registered under the key "RegisterActivity" with App before its layout is
        // set.
        App.addDestoryActivity(this, "RegisterActivity");
        // The layout must be inflated before ButterKnife.bind, because the binder looks the views
        // up in it.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // initData runs first because initview reads the phone and agreement values that it loads.
        initData();
        initview();
        // Listeners are attached after initview has set the prefilled text, so the watchers below
        // do not fire for that first value.
        initOnClick();
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            // With no "user" extra this returns null, phone stays null and the number field is
            // left empty.
            phone = intent.getStringExtra("user"); // 手机号码，通过Intent获取
            // The checkbox starts from the stored agreement flag, so a choice made on an earlier
            // visit carries over.
            islookXY = ShareUtil.getIsAgreement(getApplicationContext()); // 是否赞成协议

        } catch (Exception e) {
            Log.d("报错了: ", "error:" + e);
        }

    }

    private void initview() {
        // The top padding adds the status bar height to 30, because the window is drawn
        // full-screen under a transparent status bar. With a 72 px bar the title content starts
        // 102 px down.
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);

        if (phone != null) { // 手机号码是否存在
            etPhone.setText(phone);
        }
        if (pass != null) {// 密码是否存在
            etPass1.setText(pass);
            etPass2.setText(pass);
        }
        if (islookXY) {
            ivSeleter.setImageResource(R.mipmap.icon_login_seleter);
        } else {
            ivSeleter.setImageResource(R.mipmap.icon_login_noseleter);
        }
    }

    // 点击触发事件
    private void initOnClick() {
        // 返回
        ivBreak.setOnClickListener(v -> {
            finish();
        });

        // 删除手机号码
        ivDel1.setOnClickListener(v -> {
            etPhone.setText("");
        });
        // 删除一号密码
        ivDel2.setOnClickListener(v -> {
            etPass1.setText("");
        });
        // 删除二号密码
        ivDel3.setOnClickListener(v -> {
            etPass2.setText("");
        });

        // 获取验证码
        tvPushCode.setOnClickListener(v -> {
            // A countdown in progress shows its remaining seconds instead; for example, after 20
            // seconds code_time is 40 and the toast asks the user to wait 40 seconds.
            if (code_time == 60) {
                // The flag is set back to true here because a previous countdown ended by setting
                // it false, and starThread's loop would otherwise exit at once.
                code_time_style = true;
                // The button stays disabled until either network callback in getCode turns it back
                // on.
                tvPushCode.setClickable(false); // 防止重复请求
                getCode(etPhone.getText().toString());

            } else {
                Toast.makeText(this, "请等待" + code_time + "秒后操作", Toast.LENGTH_SHORT).show();
            }
        });

        // 是否选择协议
        ivSeleter.setOnClickListener(v -> {
            // The flag is flipped and saved on every tap, so the stored value always matches what
            // the checkbox shows.
            islookXY = !islookXY; // 状态取反
            if (islookXY) {
                ivSeleter.setImageResource(R.mipmap.icon_login_seleter);// 选中同意协议
                ShareUtil.setIsAgreement(getApplicationContext(), true); // 已经同意
            } else {
                ivSeleter.setImageResource(R.mipmap.icon_login_noseleter); // 未选中
                ShareUtil.setIsAgreement(getApplicationContext(), false);  // 还未同意
            }
            ShareUtil.setIsAgreement(getApplicationContext(), islookXY);

        });

        // 用户协议
        ivAgreement2.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
            // RichTextActivity is given type 5 here and type 6 for the privacy link, and that
            // number is the only difference between the two.
            intent.putExtra("type", 5);
            startActivity(intent);
        });
        // 隐私协议
        ivAgreement3.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
            intent.putExtra("type", 6);
            startActivity(intent);
        });

        // 返回密码登陆
        tvPassLogin.setOnClickListener(v -> {
            // Sends a broadcast with the action "通知" and a JSON string {"code":1,"msg":…} under
            // the extra "key", then closes this screen. Any receiver registered for that action
            // gets the message.
            try {
                JSONObject obj = new JSONObject();
                obj.put("code", 1);
                obj.put("msg", "切换成手机密码登录");
                Intent intent = new Intent();
                intent.putExtra("key", obj.toString());
                intent.setAction("通知");
                sendBroadcast(intent);  // 发送广播通知
                finish();

            } catch (Exception e) {
                Toast.makeText(this, "返回到用户密码登录出错！", Toast.LENGTH_SHORT).show();
            }

        });

        // 手机号码输入框输入文字的时候
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s:变化前的全部内容；start：内容发生变化的开始位置；count：变化的数量；after：变化后新的数量
                Log.v("mainActivity", "输入中的状态:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s:变化后的全部内容
                Log.v("mainActivity", "输入结束的状态" + s.toString());
                // The clear icon for the phone field is shown only while the field has text; the
                // two password fields follow the same rule with their own icons.
                if (s.toString().isEmpty()) {
                    ivDel1.setVisibility(View.GONE);
                } else {
                    ivDel1.setVisibility(View.VISIBLE);
                }
            }
        });

        // 第一次密码输入框输入文字的时候
        etPass1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s:变化前的全部内容；start：内容发生变化的开始位置；count：变化的数量；after：变化后新的数量
                Log.v("mainActivity", "输入中的状态");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s:变化后的全部内容
                Log.v("mainActivity", "输入结束的状态");
                if (s.toString().isEmpty()) {
                    ivDel2.setVisibility(View.GONE);
                } else {
                    ivDel2.setVisibility(View.VISIBLE);
                }
            }
        });
        // 第二次密码输入框输入文字的时候
        etPass2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s:变化前的全部内容；start：内容发生变化的开始位置；count：变化的数量；after：变化后新的数量
                Log.v("mainActivity", "输入中的状态");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s:变化后的全部内容
                Log.v("mainActivity", "输入结束的状态");
                if (s.toString().isEmpty()) {
                    ivDel3.setVisibility(View.GONE);
                } else {
                    ivDel3.setVisibility(View.VISIBLE);
                }
            }
        });

        // 注册
        tvRegister.setOnClickListener(v -> {
            // The checks run in a fixed order and stop at the first failure with its own toast.
            // For example, with everything filled in but passwords "abc" and "abd", only the
            // mismatch toast appears and nothing is sent.
            if (!islookXY) {// 没同意协议
                Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (etPhone.getText().toString().isEmpty()) { // 检测手机号码
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (etCode.getText().toString().isEmpty()) { // 检测验证码
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (etPass1.getText().toString().isEmpty()) {  // 检测密码是否输入
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (etPass2.getText().toString().isEmpty()) {  // 检测密码是否输入
                Toast.makeText(this, "请重新输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!etPass1.getText().toString().equals(etPass2.getText().toString())) { // 密码比对
                Toast.makeText(this, "两次输入的密码不对", Toast.LENGTH_SHORT).show();
                return;
            }
            goRegister();

        });
    }

    // 获取验证码
    private void getCode(String phone) {
        // Posts the typed number to the send endpoint. Both callbacks re-enable the button, so a
        // failed request can be retried right away because code_time is still 60.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/login/Send")
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvPushCode.setClickable(true); // 恢复点击
                        Toast.makeText(getApplicationContext(), "验证码发送失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("接口返回的数据3: ", response);
                        tvPushCode.setClickable(true); // 恢复点击

                        try {
                            JSONObject object = new JSONObject(response);
                            // The countdown starts only when code equals 200. If the body is not
                            // JSON, only a stack trace is printed and the user sees nothing.
                            if (object.optInt("code") == 200) {
                                starThread();
                                // optInt returns 0 when "content" is missing or not a number, so
                                // Code may stay 0 even after a successful send.
                                Code=object.optInt("content");
                                Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), object.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    // 注册请求方法
    private void goRegister() {
        // Registration stays disabled until one of the callbacks below re-enables it.
        tvRegister.setClickable(false); // 防止用户频繁点击
        // Both password fields are sent, so the server receives the confirmation copy as well. The
        // invite code is sent even when it is empty.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/login/Register")
                .addParams("mobile", etPhone.getText().toString())
                .addParams("code", Code+"") // 发送接口不返回验证码，此值为0
                .addParams("sr_code", etCode.getText().toString()) // 用户输入的验证码
                .addParams("pass", etPass1.getText().toString()) // 密码
                .addParams("password", etPass2.getText().toString()) // 验证密码
                .addParams("qrcode", etShareCode.getText().toString()) // 邀请码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvRegister.setClickable(true); // 恢复点击
                        Log.d("注册: ", e + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("注册: ", response);
                        tvRegister.setClickable(true); // 恢复点击

                        try {
                            JSONObject obj = new JSONObject(response);
                            // The message is compared against a fixed literal, and only an exact
                            // match closes the screen, with no toast and no profile request.
                            if (obj.optString("msg").equals("\\u8be5\\u7528\\u6237\\u5df2\\u6ce8\\u518c")) {
                                finish();
                                return;
                            }
                            // Every other response shows its msg as a toast, whether the request
                            // succeeded or failed.
                            Toast.makeText(RegisterActivity.this, obj.optString("msg"), Toast.LENGTH_SHORT).show();

                            if (obj.optInt("code") == 200) {
                                // getJSONObject throws if "content" is missing or is not an
                                // object. The catch below then only prints the error, so no
                                // profile is fetched.
                                JSONObject jsonObject = obj.getJSONObject("content");
                                getUserData(jsonObject.optString("id"));// 用户id;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    // 接收用户注册之后登录的数据储存
    private void getUserData(String userID) {
        // Fetches the new user's profile by id. On code 200 it stores the raw response, opens
        // SetUserDataActivity with type 1 and closes this screen. Any other code does nothing
        // visible.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RegisterActivity.this, "获取用户信息失败，请重新登录", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("从新缓存本地所有数据: ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.optInt("code") == 200) {

                                // The whole response string is stored unchanged, not just its
                                // content object.
                                ShareUtil.setLogin(getApplicationContext(), response); // 数据储存

                                Intent intent = new Intent(getApplicationContext(), SetUserDataActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);

                                Toast.makeText(RegisterActivity.this, "恭喜注册成功，平台奖励8888角子~", Toast.LENGTH_SHORT).show();
                                finish(); // 关闭注册界面
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Counts code_time down about once a second on a plain thread and posts each value to the
     * button through runOnUiThread, because views may only be changed on the main thread.
     */
    private void starThread() {
        // 开启子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Starting from 60, passes 1 to 59 show 59 down to 1. Pass 60 reaches 0,
                    // clears the flag, restores the button text and resets code_time to 60. The
                    // loop then exits after one more sleep, about 60 seconds in all.
                    while (code_time_style) {
                        code_time--;
                        if (code_time == 0) {
                            code_time_style = false; // 结束线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPushCode.setText("发送验证码"); // 重置UI
                                }
                            });
                            // Putting the counter back to 60 is what lets the send-code click
                            // handler accept the next request.
                            code_time = 60;// 重置发送验证码的时间
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The lambda reads code_time when it runs on the main thread,
                                    // not when it was posted, so it shows whatever value the field
                                    // holds at that moment.
                                    tvPushCode.setText(code_time + ""); // 重置UI
                                }
                            });
                        }
                        // The loop does not check its flag during the sleep, so clearing the flag
                        // ends it only after the current sleep is over.
                        Thread.sleep(999);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void stopThread() { // 停止该线程
        // This only clears the flag: a running countdown finishes its current sleep and then
        // exits, and it is not interrupted.
        code_time_style = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep posting text updates after the screen is gone.
        stopThread();

    }


    // 防止系统更改字体
    @Override
    public Resources getResources()
    {
        // Every call forces fontScale back to 1. If the system font is set to 1.3, the shared
        // configuration is updated so that text sizes here ignore the user's setting, and when the
        // scale is already 1 nothing is changed.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
