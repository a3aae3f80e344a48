/*
 * Application subclass that runs once per process. It stores itself in a static field for app-wide
 * context access, then starts the WeChat, advertising, push and analytics SDKs in a fixed order.
 * It keeps a static name-to-Activity map that screens register in, so any code can later finish
 * one screen by name or all of them at once. It also pins the font scale to 1, so the system
 * font-size setting does not resize text, and reads manifest meta-data through getAppMetaData.
 */
package com.tormevo.xiaoyu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.tormevo.xiaoyu.util.DataHelper;
import com.tormevo.xiaoyu.util.csj.TTAdManagerHolder;
import com.noober.background.BackgroundLibrary;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class App extends Application {
    public static final String WXAppid = "YOUR_WX_APP_ID";
    /**
     * Assigned in onCreate, so getAppContext returns null if it is called before
     * Application.onCreate has run.
     */
    public static App myApp;
    /**
     * Keyed by a name the caller chooses. Registering a second Activity under the same name
     * replaces the first, so only the latest one can be finished by name. Entries keep their
     * Activity reachable until they are removed.
     */
    public static Map<String, Activity> destoryMap = new HashMap<>();
    private IWXAPI api;

    public static Context getAppContext() {
        return myApp;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK init, so code those calls reach through getAppContext already sees a
        // non-null context.
        myApp = this;
        BackgroundLibrary.inject2(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WXAppid, true);
        // 将该app注册到微信
        api.registerApp(WXAppid);
        DataHelper.init(this);    //初始化本地信息
        // 穿山甲SDK初始化 建议在Application中进行初始化
        TTAdManagerHolder.init(this);
        // 广点通SDK 初始化
        GDTADManager.getInstance().initWith(getApplicationContext(), "YOUR_GDT_APP_ID");
        // 开启debug模式，Release发布时请把debug模式关闭
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // 友盟SDK初始化
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        // 页面采集模式设为自动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Returns null when the UMENG_CHANNEL key is absent from the manifest meta-data.
        String umengChannel = getAppMetaData(getBaseContext(), "UMENG_CHANNEL");
        Toast.makeText(this, umengChannel, Toast.LENGTH_LONG);
    }

    /**
     * 将Activity存入集合
     *
     * @param activity
     * @param name
     */
    public static void addDestoryActivity(Activity activity, String name) {
        // HashMap.put replaces any Activity already stored under the same name.
        destoryMap.put(name, activity);
    }

    /**
     * 通过activity名称关闭指定界面
     *
     * @param name
     */
    public static void destoryActivity(String name) {
        // Finishes the Activity stored under name, if there is one. A null name throws
        // NullPointerException once the map is non-empty, because name.equals is called.
        Set<String> keySet = destoryMap.keySet();
        if (keySet.size() > 0) {
            for (String key : keySet) {
                if (name.equals(key)) {
                    destoryMap.get(key).finish();
                }
            }
            // Removal happens after the loop, so the key set is not changed while it is being
            // iterated.
            destoryMap.remove(name);
        }
    }

    /**
     * 遍历所有Activity并finish
     */
    public static void delAllActivity() {
        // Finishes every registered Activity, then clears the map so none of them stay referenced.
        Set<String> keySet = destoryMap.keySet();
        if (keySet.size() > 0) {
            for (String key : keySet) {
                destoryMap.get(key).finish();
            }
            destoryMap.clear();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // A user scale such as 1.3 is reset to 1 and written back through updateConfiguration, so
        // sp-sized text renders at the default size.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 从配置中读取友盟渠道名称
     *
     * @param context
     * @param key     配置中的key，如：UMENG_CHANNEL
     * @return
     */
    public static String getAppMetaData(Context context, String key) {
        // A null context or an empty key returns null without touching the PackageManager.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The GET_META_DATA flag is required; without it ApplicationInfo.metaData comes
                // back null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package normally succeeds; if it fails, the method returns
            // null.
            e.printStackTrace();
        }
        return resultData;
    }
}
