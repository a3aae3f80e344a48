/*
 * Sends a written description and one picked image as feedback, in two network steps. A tap on
 * tvUpload checks that the text and imglist are not empty, then a worker thread posts the image
 * through uploadFile, which stores the id from the reply in imgId; back on the UI thread, upload
 * posts the user id, the text and imgId to the question endpoint and finishes the activity on code
 * 200. preventDoubleClick is cleared for the span of a submission and set again when no id came
 * back, the request errors or the code is not 200, and dialog is shown and cancelled around the
 * same span. imglist changes only in onActivityResult, after the gallery picker returns.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Main.View.GlideEngine;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {

    ImageView ivBreak;
    TextView tvTitleText;
    RelativeLayout title;
    LinearLayout titleLayout;
    EditText etFeedback;
    TextView tvFeedbackNum;
    RelativeLayout rlEditLayout;
    ImageView ivAddImg;
    TextView tvUpload;

    /**
     * The "content" object of the stored user record, whose "id" upload sends as user_id. It stays
     * null if initData's read throws.
     */
    private JSONObject userJson;
    /**
     * The picker's latest non-empty result; only its first entry is previewed and uploaded, and a
     * submission is refused while the list is empty.
     */
    private List<LocalMedia> imglist = new ArrayList<>();

    private ZLoadingDialog dialog;
    /**
     * True while a tap on tvUpload may start a submission. A successful submission leaves it
     * false, since the activity then finishes.
     */
    private boolean preventDoubleClick = true;//防止重复提交信息

    public FeedbackActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "InstructionsActivity");
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT > 9) {
            // This thread policy only logs disk and network access on the main thread.
            StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
            StrictMode.setThreadPolicy(threadPolicy);
            // A leaked SQLite or Closeable object is only logged.
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().build();
            StrictMode.setVmPolicy(vmPolicy);
        }

        // initView must come after ButterKnife.bind because it pads title, and it creates dialog,
        // which the upload click uses; initData fills userJson before any click can reach upload.
        initData();
        initView();
        initOnClick();
    }


    /**
     * 设置适配布局
     */
    private void initView() {
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);// 处理沉浸式状态栏和标题栏的冲突的问题
        dialog = new ZLoadingDialog(this);//加载提示框
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 全部的点击事件
     */
    private void initOnClick() {

        ivBreak.setOnClickListener(view -> {
            finish();
        });


        ivAddImg.setOnClickListener(view -> {
            // The pick comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST, the
            // only request code handled there.
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 图片最大选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 40, e.g. twelve typed characters give
                // "(12/40)"; this watcher only shows the count and does not cut the text.
                tvFeedbackNum.setText("(" + s.length() + "/40)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击确定的按钮
        tvUpload.setOnClickListener(view -> {
            // Checks run in order, text first and then image; either one failing returns with a
            // toast before the flag or the dialog is touched, so the user can fix the input and
            // tap again.
            if (preventDoubleClick) {
                if (etFeedback.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请填写反馈信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imglist.size() <= 0) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                //加载框样式
                dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                        .setLoadingColor(Color.parseColor("#707070"))
                        .setHintText("Loading...")
                        .setHintTextSize(16) // 设置字体大小 dp
                        .setHintTextColor(Color.WHITE)  // 设置字体颜色
                        .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                        .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                        .show();

                // Cleared before the thread starts, so taps made during the upload fall into the
                // else branch and only log.
                preventDoubleClick = false;
                // uploadFile blocks until the server answers, so it runs off the main thread, and
                // upload() runs only once imgId is filled. A failed upload sends nothing and lets
                // the user tap again.
                new Thread(() -> {
                    // Only the first picked item is sent, read from its real path.
                    uploadFile(new File(imglist.get(0).getRealPath()));
                    runOnUiThread(() -> {
                        // imgId is assigned only from a reply with code 1; if it is empty here the
                        // dialog closes and the button works again.
                        if (imgId.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "上传失败，请您换张图片试试", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                            preventDoubleClick = true;
                            return;
                        }
                        upload();
                    });
                }).start();

            } else {
                //点击了多次，这里可以写一个Toast提示
                Log.d("initOnClick: ", "jinzhiwuchu");
            }

        });


        rlEditLayout.setOnClickListener(view -> {

            //跳转输入焦点
            etFeedback.requestFocus();
            //打开软键盘
            InputMethodManager imm = (InputMethodManager) etFeedback.getContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput toggles, so the result depends on whether the keyboard is already
            // showing.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        });


    }

    /**
     * 提交事件
     */
    private void upload() {
        Log.d("upload: ", imgId);
        // The description is read from etFeedback now, after the image upload has finished, so
        // edits made while the dialog was showing are the ones sent; imgId goes as "pic".
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/Question").addParams("user_id", userJson.optString("id"))
                .addParams("describe", etFeedback.getText().toString())
                .addParams("pic", imgId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.cancel();
                preventDoubleClick = true;
                Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("上传: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This endpoint reports success as 200, while the upload endpoint uses 1. Any
                    // other code closes the dialog and lets the user tap again.
                    if (jsonObject.optInt("code") == 200) {
                        dialog.cancel();
                        Toast.makeText(getApplicationContext(), "上传成功！", Toast.LENGTH_SHORT).show();
                        // Only success finishes the screen; on failure the text and image stay in
                        // place for another try.
                        finish();
                    } else {
                        dialog.cancel();
                        preventDoubleClick = true;
                        Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 上传文件
     */
    private void uploadFile(File file) {
        Log.d("uploadFile: ", file.length() + "b");
        Log.d("uploadFile: ", file.getName() + "b");
        try {
            // The image goes as multipart field "file" under a fixed file name, with "type" set to
            // "images" both as a header and as a form param; execute without a callback returns
            // the Response here.
            Response response = OkHttpUtils.post().url(UrlUtil.Url + "api/login/uploads")
                    .addHeader("type", "images").addParams("type", "images")
                    .addFile("file", "tupian.png", file)
                    .build().execute();

            // A non-success HTTP status is only logged, and imgId keeps its value.
            if (response.isSuccessful()) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                int code = jsonObject.getInt("code");
                Log.d("uploadFile: ", jsonObject.toString());
                if (code == 1) {
                    // This id is the value upload later sends as "pic".
                    imgId = jsonObject.optString("id");

                } else {
                    // 运行在子线程，提示需回到主线程
                    runOnUiThread(() -> Toast.makeText(FeedbackActivity.this, "报错了", Toast.LENGTH_SHORT).show());
                }

            } else {
                Log.d("uploadFile: ", response.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by uploadFile on the worker thread, then read on the UI thread in the runOnUiThread
     * block and in upload, both of which run after uploadFile returns.
     */
    private String imgId = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves imglist and the preview as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);// 图片选择
                    if (localMediaList.size() > 0) {
                        // The list is replaced rather than appended, so imglist.get(0) is the
                        // newest pick; an empty result keeps the earlier selection.
                        imglist.clear();
                        imglist.addAll(localMediaList);
                        // The picked image is drawn into the add button itself, which serves as
                        // the preview.
                        Glide.with(getApplicationContext()).load(imglist.get(0).getRealPath()).into(ivAddImg);
                    }

                    break;
            }
        }
    }

    //重写onKeyDown，拦截back键抬起事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only a back key event whose action is ACTION_UP; all other events go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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

        //禁止app字体大小跟随系统字体大小调节

        Resources resources = super.getResources();

        Configuration configuration = resources.getConfiguration();

        // Any system scale other than 1 is rewritten, e.g. 1.3 becomes 1, before the resources are
        // returned, so text sized in sp ignores the user's font setting.
        if (configuration.fontScale != 1) {

            configuration.fontScale = 1;

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        }

        return resources;

    }
}
