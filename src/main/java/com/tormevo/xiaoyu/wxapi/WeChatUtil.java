package com.tormevo.xiaoyu.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormevo.xiaoyu.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * WeChat sign-in and sharing. The answers come back to WXEntryActivity.
 */
public class WeChatUtil {
    private static final int THUMB_SIZE = 120;

    /** Asks WeChat for a sign-in code (SendAuth). */
    public static void WeChatLogin(Context context) {
        IWXAPI api = getApi(context);
        if (api == null) return;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xiaoyu_wx_login";
        api.sendReq(req);
    }

    /** Shares a web page with a thumbnail from a resource; scene "1" is 朋友圈, anything else a chat. */
    public static void WeChatShare(Context context, String scene, String title, String description, String url, int thumbRes) {
        IWXAPI api = getApi(context);
        if (api == null) return;
        shareWebpage(api, scene, title, description, url, BitmapFactory.decodeResource(context.getResources(), thumbRes));
    }

    /** As WeChatShare, with the thumbnail loaded from thumbUrl (in the background). */
    public static void WeChatShareString(Context context, String scene, String title, String description, String url, String thumbUrl) {
        IWXAPI api = getApi(context);
        if (api == null) return;
        new Thread(() -> {
            Bitmap thumb = null;
            try (InputStream in = new URL(thumbUrl).openStream()) {
                thumb = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            shareWebpage(api, scene, title, description, url, thumb);
        }).start();
    }

    /** Shares a picture; scene "1" is a chat (微信), "2" is 朋友圈. */
    public static void shareToWXImage(Context context, Bitmap bitmap, String scene) {
        IWXAPI api = getApi(context);
        if (api == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        send(api, "img", msg, "2".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    private static void shareWebpage(IWXAPI api, String scene, String title, String description, String url, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (thumb != null) msg.thumbData = thumb(thumb);
        send(api, "webpage", msg, "1".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    private static void send(IWXAPI api, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /** The API registered with the app id, or null (with a toast) when WeChat is not installed. */
    private static IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, App.WXAppid, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return null;
        }
        api.registerApp(App.WXAppid);
        return api;
    }

    /** A small JPEG of the picture, as WeChat wants for thumbnails (under 32 KB). */
    private static byte[] thumb(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
