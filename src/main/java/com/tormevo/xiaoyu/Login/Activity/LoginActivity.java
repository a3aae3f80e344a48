/*
 * Runs a login screen with password login, SMS-code login and WeChat login. onCreate binds views,
 * loads the saved agreement flag, wires the listeners, then registers a broadcast receiver. Login
 * taps go through goMain to one of two endpoints chosen by isPassOrCode; on success the raw
 * response is saved through ShareUtil.setLogin and either the profile setup screen or MainActivity
 * opens. The send-code button calls getCode, whose success starts a countdown thread sharing
 * code_time and code_time_style with the click handler and onDestroy. WeChat authorization arrives
 * as a broadcast with code "2" and is checked by WxLoginJudge.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view fields are written by the view binder during onCreate and must not be used before
 * ButterKnife.bind runs.
 */
public class LoginActivity extends AppCompatActivity {

    //视图由 LoginActivity$$ViewBinder 绑定
    EditText etName;
    ImageView ivCode1;
    EditText etCode;
    TextView tvPushCode;
    ImageView ivCode2;
    TextView tvPassOrCode;
    TextView tvSetpass;
    TextView tvLogin;
    TextView tvRegister;
    ImageView tvWeixin;
    LinearLayout layout1;
    ImageView ivSeleter;
    TextView ivAgreement1;
    TextView ivAgreement2;
    TextView ivAgreement3;
    private MyUIReceiver myUiReceiver;

    /**
     * 60 means no countdown is running; while one runs it holds the seconds left, from 59 down to
     * 1, then is reset to 60.
     */
    int code_time = 60;
    /**
     * Loop flag of the countdown thread; cleared when the count reaches zero or by stopThread.
     */
    boolean code_time_style = true;
    /**
     * Integer read from the send-code response's "content" and posted back as "code" in code
     * login; stays 0 until a send succeeds.
     */
    private int Code = 0;
    /**
     * The "msg" object of the last code "2" broadcast, passed to WxLoginJudge.
     */
    private JSONObject wxjson = null;
    /**
     * Agreement checkbox state, mirrored to ShareUtil; login is refused while it is false.
     */
    private boolean islookXY = false;
    private int isPassOrCode = 0;//密码0、验证码1


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(LoginActivity.this);  //设置状态栏透明
        // Lets content draw under the transparent status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //添加到Activity销毁管理器
        App.addDestoryActivity(LoginActivity.this,"LoginActivity");

        // Must come before ButterKnife.bind, which looks the views up in this layout.
        setContentView(R.layout.activity_login);

        //使用Butterknife绑定
        ButterKnife.bind(this);
        // initData runs first because initView reads the islookXY value it loads.
        initData();
        initView();
        initOnClick();
        // The receiver registered here is unregistered in onDestroy.
        initManager();
    }

    /**
     * Only redraws the checkbox from the in-memory flag; onStart also calls it.
     */
    private void initView() {
        if (islookXY) {
            ivSeleter.setImageResource(R.mipmap.icon_login_seleter);
        }else {
            ivSeleter.setImageResource(R.mipmap.icon_login_noseleter);
        }

    }

    private void initData() {
        islookXY = ShareUtil.getIsAgreement(getApplicationContext());
    }

    private void initOnClick() {

        // Clear buttons for the phone and code fields.
        ivCode1.setOnClickListener(view -> {
            etName.setText("");
        });

        ivCode2.setOnClickListener(view -> {
            etCode.setText("");
        });

        tvPushCode.setOnClickListener(view -> {
            // Only true when no countdown is running; for example, 15 seconds after a send
            // code_time is 45 and the toast asks to wait 45 seconds.
            if (code_time == 60) {

                // Set before the request so the countdown loop runs once getCode starts the
                // thread.
                code_time_style = true;

                // Disabled to block repeat taps while the request is pending; both getCode
                // callbacks enable it again.
                tvPushCode.setEnabled(false);
                getCode(etName.getText().toString());
            }else {
                Toast.makeText(LoginActivity.this, "请等待"+code_time+"秒后操作", Toast.LENGTH_SHORT).show();
            }

        });

        tvLogin.setOnClickListener(view -> {
            String s = etName.getText().toString();
            String s1 = etCode.getText().toString();
            // Checks run in order: agreement, non-empty phone, MyUtil.judPhone, then a non-empty
            // password or code, each failing with its own toast.
            if (islookXY) {
                if (s.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请补全手机号", Toast.LENGTH_SHORT).show();
                }else {
                    if(MyUtil.judPhone(getApplicationContext(),s,etName)){
                        if (s1.isEmpty() && isPassOrCode == 0) {
                            Toast.makeText(LoginActivity.this, "请输入密码登录", Toast.LENGTH_SHORT).show();
                        }else if (s1.isEmpty() && isPassOrCode == 1) {
                            Toast.makeText(LoginActivity.this, "请输入验证码登录", Toast.LENGTH_SHORT).show();
                        }else {
                            //去首页

                            if (isPassOrCode == 0){
                                // Password mode sends the typed text as pass, with code and
                                // sr_code empty.
                                goMain(s,"","",s1,0);
                            }else {
                                // Code mode sends the stored Code as code and the typed text as
                                // sr_code; if no send succeeded, code goes out as "0".
                                goMain(s,String.valueOf(Code),s1,"",1);
                            }

                        }
                    }
                }
            }else {
                Toast.makeText(LoginActivity.this, "请勾选用户协议", Toast.LENGTH_SHORT).show();
            }

        });

        tvWeixin.setOnClickListener(view -> {
            Log.d("onViewClicked: ","点击的是微信呀！！");
            // The authorization result comes back later as a broadcast, handled by the code "2"
            // case in initManager.
            WeChatUtil.WeChatLogin(getApplicationContext());
        });

        // Flips the agreement flag, updates the check image and saves the new value.
        ivSeleter.setOnClickListener(view -> {
            islookXY = !islookXY;
            if (islookXY) {
                ivSeleter.setImageResource(R.mipmap.icon_login_seleter);
                ShareUtil.setIsAgreement(getApplicationContext(),true);
            }else {
                ivSeleter.setImageResource(R.mipmap.icon_login_noseleter);
                ShareUtil.setIsAgreement(getApplicationContext(),false);
            }
            ShareUtil.setIsAgreement(getApplicationContext(),islookXY);
        });

        // Toggles between the two modes; switchLoginPattern(true) means password mode.
        tvPassOrCode.setOnClickListener(view -> {
            if (isPassOrCode == 1) {
                isPassOrCode = 0;
                switchLoginPattern(true);
            }else {
                isPassOrCode = 1;
                switchLoginPattern(false);
            }

        });

        tvRegister.setOnClickListener(view -> {

            Intent intent = new Intent(getApplicationContext(),RegisterActivity.class);
            // The typed phone is passed on under "user" so the register screen can prefill it.
            intent.putExtra("user",etName.getText().toString());
            startActivity(intent);

        });


        // Shows the phone clear button only while the field has text.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.v("mainActivity","输入中的状态:"+s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.v("mainActivity","输入结束的状态"+s.toString());
                if (s.toString().isEmpty()) {
                    ivCode1.setVisibility(View.GONE);
                }else {
                    ivCode1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v("mainActivity","输入文本前的状态");
            }
        });

        // In code mode the clear button is never shown here, only hidden when the text is emptied.
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    ivCode2.setVisibility(View.GONE);
                }else {
                    if (isPassOrCode == 0) {
                        ivCode2.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        tvSetpass.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),ForgetPasswordActivity.class);
            // Passes the typed phone under "user", as the register button does.
            intent.putExtra("user",etName.getText().toString());
            startActivity(intent);
        });

        // ivAgreement2 and ivAgreement3 open RichTextActivity with type 5 and 6; ivAgreement1 gets
        // no listener.
        ivAgreement2.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),RichTextActivity.class);
            intent.putExtra("type",5);
            startActivity(intent);
        });

        ivAgreement3.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),RichTextActivity.class);
            intent.putExtra("type",6);
            startActivity(intent);
        });



    }

    private void setShare(String shareId) {

    }

    //切换登录方式
    private void switchLoginPattern(boolean isPass) {
        // Password mode: hides the send button, limits input to 12 characters of ASCII letters and
        // digits, and masks the text.
        if (isPass) {
            tvPushCode.setVisibility(View.GONE);
            ivCode2.setVisibility(View.VISIBLE);
            // Clears the field so a value typed in the other mode is not reused.
            etCode.setText("");
            etCode.setHint("请输入密码");
            tvPassOrCode.setText("手机验证码登陆");
            //密码控制
            etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});//控制上限
            String digist = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // DigitsKeyListener rejects any character outside digist, so symbols and non-ASCII
            // letters cannot be typed.
            etCode.setKeyListener(DigitsKeyListener.getInstance(digist));

        }else {
            // Code mode: shows the send button and allows at most 6 digits.
            tvPushCode.setVisibility(View.VISIBLE);
            ivCode2.setVisibility(View.GONE);
            etCode.setText("");
            etCode.setHint("请输入验证码");
            tvPassOrCode.setText("手机密码登陆");

            etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//控制上限
            String digist = "0123456789";
            etCode.setKeyListener(DigitsKeyListener.getInstance(digist));
            etCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
    }

    //启动倒计时线程
    private void starThread() {
        // Each pass lowers code_time by one and sleeps about a second, posting text changes
        // through runOnUiThread because views may only be touched on the main thread. Trace:
        // starting at 60 the first pass shows 59 at once, the 59th pass shows 1, and the 60th
        // reaches 0, restores the button text and ends the loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (code_time_style) {
                        code_time = code_time - 1;
                        if (code_time != 0) {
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

                            // Restores the idle value that the send-code click handler checks
                            // before allowing another send.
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

    /**
     * Only clears the flag; a running countdown thread exits after its current sleep.
     */
    private void stopThread() {
        code_time_style = false;
    }

    //本地登陆
    private void goMain(String mobile,String code,String sr_code,String pass,int type) {


        // Type 0 posts mobile and pass to PassLogin; any other type posts mobile, code and sr_code
        // to MobileLogin, both relative to UrlUtil.Url.
        Map<String, String> params = new HashMap<>();
        String url;
        if (type ==0 ) {
            params.put("mobile", mobile);
            params.put("pass", pass);
            url = "api/login/PassLogin";
        }else {
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("sr_code",sr_code);
            url = "api/login/MobileLogin";
        }

        OkHttpUtils.post().url(UrlUtil.Url + url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LoginActivity.this, "服务器报错:" + e, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("去首页: ", response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // The server's msg is shown for every parsed response, success or not.
                            Toast.makeText(LoginActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            // Only code 200 counts as success; any other code keeps the user on
                            // this screen.
                            if (jsonObject.optInt("code") == 200) {
                                // getJSONObject throws when content is missing, which the catch
                                // below logs before anything is saved or opened.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                // Saves the whole raw response text, not just the content object.
                                ShareUtil.setLogin(getApplicationContext(),response);
                                Intent intent;
                                // A nickname or avatar equal to "0" sends the user to profile
                                // setup with type 1; optString returns "" for a missing key, so a
                                // missing field leads to MainActivity instead.
                                if(jsonObject1.optString("nickname").equals("0") || jsonObject1.optString("avatar").equals("0"))
                                {
                                    intent = new Intent(getApplicationContext(),SetUserDataActivity.class);
                                    intent.putExtra("type",1);
                                }else {
                                    intent = new Intent(getApplicationContext(),MainActivity.class);
                                }
                                startActivity(intent);
                                // Finishing removes the login screen from the back stack.
                                LoginActivity.this.finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //发送验证码
    private void getCode(String mobile) {

        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/login/Send")
                .addParams("mobile", mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Re-enabled on both outcomes so a failed send can be retried.
                        tvPushCode.setEnabled(true);
                        Toast.makeText(LoginActivity.this, "服务器报错:" + e, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tvPushCode.setEnabled(true);
                        Log.d("接口返回的数据3: ", response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            if (json.optInt("code") == 200) {
                                // The countdown only starts after the server reports code 200.
                                starThread();
                                // optInt returns 0 when content is missing or not numeric.
                                Code = json.optInt("content");
                                Toast.makeText(LoginActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void initManager() {
        myUiReceiver = new MyUIReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("通知");
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myUiReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myUiReceiver, intentFilter);
        }

        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String jsonstr) {
                Log.d("UpdateUI: ",jsonstr);
                try {
                    JSONObject json = new JSONObject(jsonstr);
                    // Code "1" switches back to password mode, code "2" carries WeChat
                    // authorization data, and anything else is ignored.
                    switch (json.optString("code")){
                        case "1":
                            //切换回密码登录
                            isPassOrCode = 0;
                            switchLoginPattern(true);

                            break;
                        case "2":
                            //收到微信授权信息，检查是否已绑定
                            wxjson = json.getJSONObject("msg");
                            WxLoginJudge(wxjson.optString("openid"),wxjson);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void WxLoginJudge(String openid,JSONObject jsonObject) {

        // Code 200 saves the response as the login and opens MainActivity; any other code opens
        // WeChatBindingActivity with the openid and the full authorization object as a string.
        // Either way this screen finishes.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/login/WxLoginJudge")
                .addParams("openid", openid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LoginActivity.this, "服务器报错:" + e, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("检查微信是否已经绑定: ", response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            Intent intent;
                            if (json.optInt("code") == 200) {

                                intent = new Intent(getApplicationContext(), MainActivity.class);
                                ShareUtil.setLogin(getApplicationContext(),response);
                            } else {
                                intent = new Intent(getApplicationContext(), WeChatBindingActivity.class);
                                intent.putExtra("openid",openid);
                                intent.putExtra("info",jsonObject.toString());
                            }
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void wxLogin(String openid, String headimgurl, String nickname) {



    }

    private void bindWX(String openid) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the agreement checkbox each time the screen becomes visible.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束倒计时线程
        stopThread();

        // Pairs with the registerReceiver call in initManager.
        unregisterReceiver(myUiReceiver);
    }

    @Override
    public Resources getResources(){//重构此方法，防止字体大小的改变
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any system font scale, for example 1.3, is reset to 1.0 on each call, so text here
        // ignores the system font size setting.
        if(configuration.fontScale != 1.0F) {
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
