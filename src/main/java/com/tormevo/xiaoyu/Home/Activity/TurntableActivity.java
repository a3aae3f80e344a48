/*
 * Shows a prize-wheel web page for the current user inside a WebView. onCreate reads the stored
 * user record and configures the WebView and its client. It then posts the user id to the
 * user-info endpoint, and the reply's day_prize_num goes with the user id into the query of the
 * page that is loaded. A network error shows a toast and closes the screen. The back button and
 * the hardware back key first step back through the page history, and close the activity only when
 * there is none.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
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
 * Function:转盘
 */
public class TurntableActivity extends AppCompatActivity {

    WebView wvWeb;    //内容显示
    ImageView ivBreak;  //点击退出
    private JSONObject userJson;    //用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(TurntableActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "TurntableActivity");
        setContentView(R.layout.activity_turntable);
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // Clears stored web data such as localStorage for all origins before the page loads, so
        // each visit starts without anything earlier pages saved.
        WebStorage.getInstance().deleteAllData();
        WebSettings webSettings = wvWeb.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);//启用内置缩放
        webSettings.setAllowFileAccess(false); //设置不可访问本地文件
        webSettings.setMediaPlaybackRequiresUserGesture(false);//令javascript自动播放音乐
        // These version checks guard settings whose APIs exist only from those levels onward.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebView.setWebContentsDebuggingEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许弹窗
        webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowUniversalAccessFromFileURLs(false);//跨域访问权限
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        wvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.d("shouldOverrideUrlLoadin", s);
            }
        });
        initWebView();
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private void initWebView() {
        // The page is loaded only after this request succeeds. If the reply lacks content, the
        // JSONException is printed and the WebView stays empty.
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(TurntableActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("初始化WebView: ", response);
                        try {
                            JSONObject j = new JSONObject(response).getJSONObject("content");
                            // The page receives the user id and the reply's day_prize_num as the
                            // userId and prizenum query parameters.
                            wvWeb.loadUrl("https://api.prize-host.example/prize/zhuanpan.html?userId=" + userJson.optString("id") + "&prizenum=" + j.optString("day_prize_num"));
                            Log.e("tag", "https://api.prize-host.example/prize/zhuanpan.html?userId=" + userJson.optString("id") + "&prizenum=" + j.optString("day_prize_num"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        // Goes back one page in the web history if there is one; otherwise it closes the screen,
        // matching the back key handling below.
        ivBreak.setOnClickListener(v -> {
            if (wvWeb.canGoBack()) {
                wvWeb.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history; otherwise it goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvWeb.canGoBack()) {  //表示按返回键 时的操作
            wvWeb.goBack();   //后退
            return true;    //已处理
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
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any system font scale other than 1.0, such as 0.85, is reset to 1.0 so the screen's text
        // keeps its designed size.
        if (configuration.fontScale != 1.0f) {//非默认值
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
