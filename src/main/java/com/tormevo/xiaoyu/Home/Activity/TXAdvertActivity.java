/*
 * Screen that loads one native express ad into a frame and reports each successful render to the
 * server. loadAd builds the ad request, and onADLoaded swaps in the new ad view and renders it.
 * onRenderSuccess calls getAdvert, which posts the user id with type "5", and closing the ad
 * finishes the screen. The current ad view is held in one field, so it can be destroyed when
 * replaced and in onDestroy.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TXAdvertActivity extends AppCompatActivity {

    /**
     * Log tag for the server reply.
     */
    private static final String TAG = "腾讯广告";
    private FrameLayout flAdvert;
    /**
     * The one ad view on screen, kept so the previous one can be destroyed before a new one
     * replaces it.
     */
    private NativeExpressADView nativeExpressADView;
    private JSONObject userJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "TXAdvertActivity");
        setContentView(R.layout.activity_tx_advert);
        RelativeLayout title = findViewById(R.id.rl_advert_title);
        // Status bar height plus 30 on top keeps the title clear of the bar that the fullscreen
        // flag lets content draw under.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        flAdvert = findViewById(R.id.fl_advert_container);
        findViewById(R.id.iv_advert_break).setOnClickListener(v -> finish());
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadAd();
    }

    private void loadAd() {
        // Width 340 with automatic height. loadAD(1) asks for one ad, which is why onADLoaded
        // takes element 0.
        new NativeExpressAD(this, new ADSize(340, ADSize.AUTO_HEIGHT), "YOUR_GDT_NATIVE_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Destroys the old view first, so a second load does not leave its
                        // resources held.
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                        }
                        nativeExpressADView = list.get(0);
                        nativeExpressADView.render();
                        // Cleared before adding, so the frame never shows two ads at once.
                        flAdvert.removeAllViews();
                        flAdvert.addView(nativeExpressADView);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // With no ad the user sees only a toast, and the screen stays open and
                        // empty.
                        Toast.makeText(getApplicationContext(), "暂无广告", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        // The ad's own close action ends this screen, so the back icon is not the
                        // only way out.
                        finish();
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {

                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {

                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {

                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        // The server report is sent only here, so an ad that fails to render is
                        // never reported, and each successful render sends one report.
                        getAdvert();
                    }
                }).loadAD(1);
    }

    private void getAdvert() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/task/Advert")
                .addParams("user_id", userJson.optString("id"))
                .addParams("type", "5")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is only logged; nothing on the screen changes.
                Log.d(TAG, response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view when the screen goes away; it is null when no ad was loaded.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @Override
    public Resources getResources() {
        // Pins fontScale to 1.0 so the system font size does not scale this screen's text.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
