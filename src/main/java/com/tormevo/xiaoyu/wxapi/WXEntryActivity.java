/*
 * Receives intents coming back from WeChat and passes them to the SDK's handleIntent, which calls
 * onReq or onResp; anything but a successful sign-in answer closes the screen at once. A sign-in
 * code goes through two chained GETs under UrlUtil.WXUrl: the first trades the code for
 * access_token and openid, the second fetches the profile, and only after that answer is the
 * broadcast sent. Each request error or missing JSON key ends in fail(), so the screen stays open
 * only while a request is in flight.
 */
package com.tormevo.xiaoyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

/**
 * WeChat's answers. A sign-in code is turned into the user's WeChat profile, which goes to
 * LoginActivity by the "通知" broadcast with code 2; then this screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Sent URL-encoded as the secret parameter of the token request, next to App.WXAppid.
     */
    private static final String WXSecret = "YOUR_WX_APP_SECRET";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the same app id that WeChatUtil registers before it sends its requests.
        api = WXAPIFactory.createWXAPI(this, App.WXAppid, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest answer when this screen is reused, before that
        // answer goes to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or refused sign-in, or any other answer type such as a share result, only
        // closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getAccessToken(String code) {
        OkHttpUtils.get()
                .url(UrlUtil.WXUrl + "sns/oauth2/access_token?appid=" + enc(App.WXAppid) + "&secret=" + enc(WXSecret)
                        + "&code=" + enc(code) + "&grant_type=authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("微信access_token: ", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // A reply without access_token or openid throws JSONException and so
                            // counts as a failure.
                            getUserInfo(json.getString("access_token"), json.getString("openid"));
                        } catch (JSONException e) {
                            fail();
                        }
                    }
                });
    }

    private void getUserInfo(String accessToken, String openid) {
        OkHttpUtils.get()
                .url(UrlUtil.WXUrl + "sns/userinfo?access_token=" + enc(accessToken) + "&openid=" + enc(openid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("微信用户信息: ", response);
                        try {
                            JSONObject info = new JSONObject(response);
                            // Read only to check that it exists: a profile without openid fails
                            // instead of being broadcast.
                            info.getString("openid");
                            JSONObject object = new JSONObject();
                            // The payload is code 2 with the whole profile under msg; setPackage
                            // keeps the broadcast inside this app.
                            object.put("code", 2);
                            object.put("msg", info);
                            Intent intent = new Intent();
                            intent.putExtra("key", object.toString());
                            intent.setAction("通知");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            finish();
                        } catch (JSONException e) {
                            fail();
                        }
                    }
                });
    }

    private void fail() {
        // Shared end of every failed step: one toast, then the screen closes.
        Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    private static String enc(String s) {
        // Java requires UTF-8 support, so the fallback that returns the raw string is not reached
        // in practice.
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
