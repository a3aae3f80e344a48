/*
 * Shows an image made of a server-supplied background with the user's QR code laid over it, and
 * lets the user share it, save it or copy a link. onCreate reads the stored user, binds views,
 * then starts two OkHttp requests: one loads the background into ivImgBg, the other fetches the
 * user's record, keeps it in jsonObject1, then positions and loads the QR image in ivCode. The
 * share and save buttons snapshot rlImgLayout to a bitmap after a one-second delay and either pass
 * it to WeChatUtil or write it to external storage. The copy button needs jsonObject1 from the
 * second request.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.WindowDataUtil;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity {

    ImageView ivBreak;  //返回
    TextView tvTitleText; //标题
    RelativeLayout title; //标题栏
    ImageView ivImgBg; //背景
    ImageView ivCode;    //二维码
    ImageView ivShareWeixin;  //微信
    ImageView ivSharePengyouquan; //朋友圈
    ImageView ivShareQq; //qq
    ImageView ivShareSave; //复制
    LinearLayout layout1;
    RelativeLayout rlImgLayout;
    ImageView ivShareDow;
    /**
     * userJson is the "content" object of the stored user, set in initData and null if that parse
     * failed; jsonObject1 is the "content" of the user-info response, null until getQRcodeBg's
     * callback has run.
     */
    private JSONObject userJson, jsonObject1;
    /**
     * Created on the thread building the activity, the main thread, so the delayed snapshot in
     * getShareImg runs where views may be touched.
     */
    private Handler mHandler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);//透明状态栏
        // Lets the layout extend under the status bar and asks for dark status-bar icons; initView
        // then pads the title bar by the status-bar height to keep it clear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "ShareActivity");
        setContentView(R.layout.activity_share);
        // Must follow setContentView, since the binder finds views in the inflated layout, and
        // must come before initView and initOnClick, which use the bound fields.
        ButterKnife.bind(this);
        // initData runs first because getQRcodeBg, called from initView, skips its request while
        // userJson is still null.
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // Top padding is the status-bar height plus 30 px, e.g. a 72 px status bar gives 102 px.
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);
        getImgBg();
        getQRcodeBg();
    }

    private void initData() {
        try {
            // On a JSONException the error is only logged and userJson stays null, which skips the
            // QR request and so leaves the copy button doing nothing.
            userJson = ShareUtil.getUser(this).getJSONObject("content"); //获取用户信息
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(v -> {
            finish();
        });
        ivShareWeixin.setOnClickListener(v -> {
            // Both share buttons use mode 1 and differ only in the id passed on to
            // WeChatUtil.shareToWXImage.
            getShareImg(1, "1");
        });
        ivSharePengyouquan.setOnClickListener(v -> {
            getShareImg(1, "2");
        });
        ivShareQq.setOnClickListener(v -> {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        });
        ivShareSave.setOnClickListener(v -> {
            // jsonObject1 is filled only by getQRcodeBg's response, so copying does nothing until
            // that request has succeeded.
            if (jsonObject1 == null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The QRcode value from the user-info response is appended as the query parameter of a
            // fixed registration link.
            ClipData clip = ClipData.newPlainText("Label", "https://app.example/h5/index.html#/pages/register/register/?QRcode="+jsonObject1.optString("QRcode"));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "复制连接成功", Toast.LENGTH_SHORT).show();
        });
        ivShareDow.setOnClickListener(v -> {
          // Mode 2, like any mode other than 1, saves the snapshot instead of sharing it.
          getShareImg(2,null);
        });
    }

    /**
     * 获取背景
     */
    private void getImgBg() {
        // Asynchronous: the callback runs later, so ivImgBg may still be empty when the QR request
        // lays out ivCode. Errors are ignored and leave the background blank.
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/Set")
                .addParams("field", "share_pic")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取背景: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This local shadows the field of the same name, so the background
                            // response never sets the field that the copy button checks.
                            JSONObject jsonObject1 = jsonObject.optJSONObject("content");
                            // Loading through the application context means Glide does not tie
                            // this request to the activity's lifecycle.
                            Glide.with(getApplicationContext())
                                    .load(jsonObject1.optString("share_pic"))
                                    .transform(new CenterCrop(), new GlideRoundTransform(getApplicationContext(), 0))
                                    .into(ivImgBg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取二维码
     */
    private void getQRcodeBg() {
        // Without the stored user there is no id to send, so no request is made and jsonObject1
        // stays null.
        if (userJson == null) {
            return;
        }
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取二维码: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Kept in the field so the copy button can later build its link from
                            // it.
                            jsonObject1 = jsonObject.optJSONObject("content");

                            RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            int windowW = WindowDataUtil.getWindowWidthOrHeight(1, ShareActivity.this);  //宽
                            int windowH = ivImgBg.getMeasuredHeight();  //高
                            Log.d("windowW: ", ""+windowW * 0.58f);
                            // The QR image is placed by left and top margins proportional to
                            // windowW and the background's measured height; e.g. 1080 and 1600
                            // give margins of 626 and 960 px. If ivImgBg has not been laid out
                            // yet, its measured height is 0 and so is the top margin.
                            layoutParams.setMargins((int) (windowW * 0.58), (int) (windowH * 0.6), 10, 10);
                            ivCode.setLayoutParams(layoutParams);

                            Glide.with(getApplicationContext())
                                    .load(jsonObject1.optString("QRcode_url"))
                                    .transform(new CenterCrop(), new GlideRoundTransform(getApplicationContext(), 5))
                                    .into(ivCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 分享图片
     */
    private void getShareImg(int state,String stateId) {
        // The cache is built now but read on mHandler one second later; whatever rlImgLayout shows
        // at that moment, including images still loading, is what gets shared or saved.
        rlImgLayout.setDrawingCacheEnabled(true);
        rlImgLayout.buildDrawingCache();
        mHandler.postDelayed(() -> {
            Bitmap bitmap = rlImgLayout.getDrawingCache();
            // If no cache was produced, the view is drawn by hand into a new ARGB_8888 bitmap the
            // size of rlImgLayout.
            if (null == bitmap) {
                bitmap = Bitmap.createBitmap(rlImgLayout.getWidth(), rlImgLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                    // On API 11 and above the view is re-measured at exactly its current size and
                    // laid out at its current position before drawing; the older branch measures
                    // unconstrained and lays it out at the origin.
                    rlImgLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(rlImgLayout.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(rlImgLayout.getHeight(), View.MeasureSpec.EXACTLY));
                    rlImgLayout.layout((int) rlImgLayout.getX(), (int) rlImgLayout.getY(), (int) rlImgLayout.getX() + rlImgLayout.getMeasuredWidth(), (int) rlImgLayout.getY() + rlImgLayout.getMeasuredHeight());
                }else{
                    rlImgLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    rlImgLayout.layout(0, 0, rlImgLayout.getMeasuredWidth(), rlImgLayout.getMeasuredHeight());
                }
                rlImgLayout.draw(canvas);
            }
                // state 1 shares with stateId; every other state saves to a file named xiaoyu.png.
                if (state== 1){  //微信分享
                    WeChatUtil.shareToWXImage(getApplicationContext(), bitmap, stateId);
                }else{   //保存
                    savePicture(bitmap,"xiaoyu.png");
                }
            // Releases the cache built at the start, after the bitmap has been handed off; the
            // next tap builds it again.
            rlImgLayout.destroyDrawingCache();
        },1000);
    }

    /**
     * 保存图片
     */
    public void savePicture(Bitmap bitmap, String strFileName) {
        // A null bitmap is ignored without any toast.
        if (null == bitmap) {
            return;
        }
        // The target is a folder under the external storage root, created with any missing
        // parents; if that fails, opening the file below throws and the failure toast is shown.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saojiajia";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        path = path + "/" + strFileName;
        file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so each save replaces the previous
            // image of the same name.
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Encoded as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            Toast.makeText(this, "推广二维码已保存", Toast.LENGTH_SHORT).show();
            // The media-scanner broadcast asks the system to index the new file so gallery apps
            // can list it.
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "推广二维码保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key event whose action is ACTION_UP is consumed here; every other key event,
        // including back presses that arrive as ACTION_DOWN, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {

                return true;
            }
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
        // Forces the font scale back to 1 on every lookup, so text sizes on this screen ignore the
        // user's system font-size setting; updateConfiguration runs only when the scale differs,
        // e.g. 1.15 becomes 1.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
