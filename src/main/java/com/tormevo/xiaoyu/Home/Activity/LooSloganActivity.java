/*
 * Plays a rewarded video ad as soon as the screen opens and reports a fully played video to the
 * server. onCreate reads the stored user, gets the shared ad manager, asks for its permissions and
 * creates the ad loader. loadAd then builds the request and loads the ad. A loaded ad is shown at
 * once, and a load error or closing the ad finishes the activity. A completed video triggers
 * getAdvert, which posts the user id.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.csj.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LooSloganActivity extends AppCompatActivity {

    private static final String TAG = "RewardVideoActivity";
    /**
     * Created in onCreate and needed by loadAd, so loadAd must run after it is set.
     */
    private TTAdNative mTTAdNative;
    /**
     * Kept so the listeners can be attached after loading; the interaction listener is set before
     * the ad is shown.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private AdSlot adSlot;
    /**
     * The content object of the stored user; getAdvert sends its id.
     */
    private JSONObject userjson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loo_slogan);
        initData();
        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // Requests up to 2 ads with a reward amount of 3, passing 1 as the orientation. The ad is
        // shown from the load callback, not here.
        loadAd( "YOUR_AD_CODE_ID", 1);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * 加载广告
     * @param codeId 广告位id
     * @param orientation 视频播放方向
     */
    private void loadAd(String codeId, int orientation) {
        //step4:创建广告请求参数AdSlot
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(orientation)//期望视频的播放方向
                .setMediaExtra("media_extra")
                .build();

        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A failed load closes the screen right away, so nothing stays open without an ad.
            @Override
            public void onError(int code, String message) {
                Log.i("TongHang", "onInstalled: ===============1=====");
                finish();
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.i("TongHang", "onInstalled: ===============2=====");
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // The interaction listener is attached before showRewardVideoAd, so show, close
                // and completion events reach it. The download listener is attached only after
                // showing.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i("TongHang", "onInstalled: ===========3=========");
                    }


                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("TongHang", "onInstalled: ==========4==========");
                    }

                    //视频广告完全关闭回调
                    @Override
                    public void onAdClose() {
                        // Closing the ad is the normal exit from this screen; finish runs whether
                        // or not the video was completed.
                        finish();
                        Log.i("TongHang", "onInstalled: ==========5==========");
                    }

                    //视频广告播放完成的回调
                    @Override
                    public void onVideoComplete() {
                        // The server is called only on full playback. A skipped video or
                        // onRewardVerify does not call getAdvert, and the reward name and amount
                        // set in AdSlot are not sent.
                        getAdvert();
                        Log.i("TongHang", "onInstalled: ===========6=========");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("TongHang", "onInstalled: ===========7=========");
                    }

                    /**
                     * 视频广告发送奖励回调
                     * @param rewardVerify 是否有效
                     * @param rewardAmount 奖励数量
                     * @param rewardName 奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                        Log.i("TongHang", "onInstalled: ============8========");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i("TongHang", "onInstalled: ============9========");
                    }
                });
                // Shown as soon as the ad material loads, without waiting for onRewardVideoCached.
                mttRewardVideoAd.showRewardVideoAd(LooSloganActivity.this);
                // The download callbacks only log and do not affect the activity.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Log.i("TongHang", "onInstalled: ===========10=========");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("TongHang", "onInstalled: ============11========");


                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("TongHang", "onInstalled: ==============12======");


                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("TongHang", "onInstalled: =============13=======");



                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.i("TongHang", "onInstalled: ===========14=========");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        Log.i("TongHang", "onInstalled: ===========15=========");

                    }
                });
            }

        });
    }

    private void initData() {
        try {
            // On a JSON error the exception is only printed and userjson stays unset.
            userjson = ShareUtil.getUser(getApplication()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 观看穿山甲广告成功
     */
    private void getAdvert() {
        // Posts only the user id. Both callbacks are empty, so the outcome is neither retried nor
        // shown.
        OkHttpUtils.post().url(UrlUtil.Url + "api/task/Advert")
                .addParams("user_id", userjson.optString("id"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    //////////////////////适应不同手机分辨率  不改变字体的尺寸//////////////////////////
    @Override
    public Resources getResources() {//还原字体大小
        // Same font-scale reset as in JiaoZiActivity: text sizes ignore the system font size
        // setting, and the configuration is updated only when it differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0F) {
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
