/*
 * Lets the user put together a video post from a title, one gallery video and one or more
 * communities, and sends it in two requests. On opening it restores a draft path and title from
 * preferences; going back with either filled offers to save them as the draft. Community choices
 * come back as a broadcast, which the receiver registered in onCreate and unregistered in
 * onDestroy turns into tags and stored ids. Sending checks the fields and file size, uploads the
 * file for an id, then posts the entry with that id and closes on reply code 200.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.Login.Activity.SeleterCommunityActivity;
import com.tormevo.xiaoyu.Main.View.GlideEngine;
import com.tormevo.xiaoyu.Main.mClass.Video;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyDialog;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.SharedPreferencesUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVideoActivity extends AppCompatActivity {

    /**
     * Kept as a field so onDestroy unregisters the same instance that initManager registered.
     */
    private MyUIReceiver myUiReceiver;

    private ArrayList<String> taglist = new ArrayList<>();
    /**
     * Local path of the chosen video, "" while none is chosen; set from the draft in initView or
     * from the picker, and read by the send checks, the upload, the preview and keepVideo.
     */
    private String videoFile = "";

    /**
     * Built once in initView; the send click configures and shows it, and the upload callbacks
     * cancel it.
     */
    private ZLoadingDialog dialog;

    //社区ID
    private String[] allcommunity;
    /**
     * The "content" object of the stored user; upload sends its "id" as user_id. It stays null
     * when initData cannot read it.
     */
    private JSONObject userJson;
    /**
     * Package-private so the binder can assign them; null until ButterKnife.bind runs in onCreate.
     */
    ImageView ivBreak;
    RelativeLayout title;
    EditText etTitle;
    TextView tvTextNum;
    ImageView ivVideoButton;
    TextView tvAddCommunity;
    FlowLayout flTag;
    TextView tvSendButton;
    TextView tvTitleText;
    RelativeLayout rlVideoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // Light status bar icons, with content drawn under the status bar; this is why initView
        // pads the title bar by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        App.addDestoryActivity(this, "SendVideoActivity");
        setContentView(R.layout.activity_send_video);

        // 开启StrictMode，检测主线程磁盘/网络操作及资源泄露
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        // A leaked closable or SQLite object detected by the VM policy is only logged.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());

        // Must follow setContentView so the ids resolve, and must come before the init calls,
        // which all use bound views.
        ButterKnife.bind(this);

        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setSessionContinueMillis(3000);

        // initView runs before initOnClick, so the draft title is set before the TextWatcher
        // exists and the dialog exists before the send button can be pressed.
        initData();
        initView();
        initOnClick();
        initManager();
    }

     /* 友盟统计的生命周期回调 */

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // For a 72 px status bar the top padding is 30 + 72 = 102 px.
        title.setPadding(30, (30 + TitleUtil.getStatusBarHeight(getApplicationContext())), 30, 30);
        //初始化数据
        Video video = SharedPreferencesUtil.getVideo(this);
        // Reads back the path and title that keepVideo stored.
        videoFile = video.getMeVideo();
        // From here the local String title hides the RelativeLayout field of the same name; the
        // padding above was applied before it, to the layout.
        String title = video.getTitle();
        if (title.isEmpty()) {
            etTitle.setHint("取一个好玩的名字吧~");
        } else {
            etTitle.setText(title);
            // Set by hand because the TextWatcher that keeps the counter is added later in
            // initOnClick; a 12-character title shows "(12/40)".
            tvTextNum.setText("(" + title.length() + "/40)");
        }
        // A draft with a video gets the same layout as a fresh pick: preview box shown, pick
        // button hidden.
        if (!videoFile.isEmpty()) {
            rlVideoLayout.setVisibility(View.VISIBLE);
            ivVideoButton.setVisibility(View.GONE);
        }
        // Created once and reused by every send. It is cancelled when the upload or the post
        // request finishes.
        dialog = new ZLoadingDialog(this);
    }

    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        // The back icon takes the same path as the hardware back key in onKeyDown.
        ivBreak.setOnClickListener(view -> userBack());
        // The request code must match the check in onActivityResult.
        ivVideoButton.setOnClickListener(view -> {
            // Opens the gallery limited to videos with at most one pick, so onActivityResult can
            // take the first item.
            PictureSelector.create(SendVideoActivity.this)
                    //选取类型，视频
                    .openGallery(PictureMimeType.ofVideo())
                    //最多选择数量
                    .maxSelectNum(1)
                    //加载图片到界面的方式
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    //请求码，在onActivityResult中接收结果
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so this shows the full title length on each change;
                // the counter only displays the count.
                tvTextNum.setText("(" + s.length() + "/40)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The selector is opened with type 2 and its result comes back as the broadcast handled in
        // initManager, not through onActivityResult.
        tvAddCommunity.setOnClickListener(view -> {
            //跳转到社区选择界面，type=2视频社区，这个界面是公用的
            Intent intent2 = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
            intent2.putExtra("type", 2);
            startActivity(intent2);
        });
        // Checks run in order: title, video, then community; only the first missing one is
        // toasted, and no request starts until all pass.
        tvSendButton.setOnClickListener(view -> {
            //点击按钮发送
            if (etTitle.getText().toString().isEmpty()) {
                Toast.makeText(SendVideoActivity.this, "请补全标题", Toast.LENGTH_SHORT).show();
            } else if (videoFile == null || videoFile.isEmpty()) {
                Toast.makeText(SendVideoActivity.this, "请上传视频", Toast.LENGTH_SHORT).show();
            } else if (allcommunity == null) {
                // allcommunity stays null until a community broadcast with code 1001 arrives.
                Toast.makeText(SendVideoActivity.this, "请选择社区", Toast.LENGTH_SHORT).show();
            } else {
                //先判断文件大小，文件不能超过50M
                long length = new File(videoFile).length();
                // The limit is 50 × 1024 × 1024 = 52,428,800 bytes, and because of >= a file of
                // exactly that size is refused. File.length() gives 0 for a path that does not
                // exist, so such a path passes this check.
                if (length >= 50 * 1024 * 1024) {
                    //文件大于50M
                    new AlertDialog.Builder(SendVideoActivity.this)
                            .setTitle("提示：")
                            .setMessage("视频过大！！ 不能超过50M")
                            .setIcon(R.mipmap.logo)
                            .create()
                            .show();
                } else {
                    //符合要求
                    //加载dialog动画
                    dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                            .setLoadingColor(Color.parseColor("#707070"))//颜色
                            .setHintText("Loading...")
                            .setHintTextSize(16) // 设置字体大小 dp
                            .setHintTextColor(Color.WHITE)  // 设置字体颜色
                            .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                            .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                            .show();
                    // The request runs asynchronously; the dialog stays up until a callback
                    // cancels it.
                    uploadFile();
                }
            }
        });
        rlVideoLayout.setOnClickListener(view -> {
            //点击视频框跳转到视频播放界面
            Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
            // The preview gets the local path as videoData.
            intent.putExtra("type","1");
            intent.putExtra("isUsl",false);
            intent.putExtra("videoData",videoFile);
            startActivity(intent);
        });
    }

    /**
     * 用户返回操作
     */
    private void userBack() {
        // 判断标题和视频是否为空，为空直接关闭视频，不保留
        if (videoFile.isEmpty() && etTitle.getText().toString().isEmpty()) {
            // Nothing to keep, so the screen closes without asking.
            finish();
        } else {
            // 否则进行提示要不要保存
            View popView = getLayoutInflater().inflate(R.layout.layout_pop_iskeep, null);
            //自定义样式提示框
            MyDialog mMyDialog = new MyDialog(this, 0, 0, popView, R.style.DialogTheme);
            // Cancelable, so the dialog can be dismissed without choosing; the screen then stays
            // open.
            mMyDialog.setCancelable(true);
            // 不保存&保存
            TextView tvNotKeep = popView.findViewById(R.id.tv_not_keep);
            TextView tvKeep = popView.findViewById(R.id.tv_keep);
            // Closes without saving; a draft stored earlier is not changed here.
            tvNotKeep.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mMyDialog.cancel();
                    finish();
                }
            });
            tvKeep.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The draft is written before finish so initView can restore it next time.
                    keepVideo();
                    mMyDialog.cancel();
                    finish();
                }
            });
            mMyDialog.show();
        }
    }

    /**
     * Sends the video as multipart field "file" named "video.mp4", whatever the picked file is
     * called. "type" goes both as a header and as a form field. On error the failure is logged,
     * the dialog is closed and a toast is shown.
     */
    private void uploadFile() {
        //文件上传方法
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/login/uploads")
                .addHeader("type", "videos")
                .addParams("type", "videos")
                .addFile("file",
                        "video.mp4",
                        new File(videoFile))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("上传文件: ", "error," + e);
                        dialog.cancel();
                        Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d("上传文件: ", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString yields "" when the reply has no "id", and the post request
                            // still runs with it.
                            String id = jsonObject.optString("id");
                            // The post is chained from inside this callback, so it starts only
                            // after the file upload has answered.
                            upload(id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stores the current path and title even if one of them is empty.
     */
    private void keepVideo() {
        //保存视频路径和标题
        SharedPreferencesUtil.addVideo(this, videoFile, etTitle.getText().toString());
        Toast.makeText(SendVideoActivity.this, "保留成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves videoFile and the layout unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            // maxSelectNum(1) means the list holds the single chosen video; its real path becomes
            // the new videoFile, replacing any draft path.
            videoFile = localMedias.get(0).getRealPath();
            rlVideoLayout.setVisibility(View.VISIBLE);
            ivVideoButton.setVisibility(View.GONE);
        }
    }

    private void initManager() {
        //监听社区选择结果的广播
        myUiReceiver = new MyUIReceiver();

        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver.
        intentFilter.addAction("通知");

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        registerReceiver(myUiReceiver, intentFilter, RECEIVER_NOT_EXPORTED);

        // 注册回调更新主ui界面
        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String str) {
                Log.d("UpdateUI: ", str);
                //社区发送改变做的操作，动态调整页面
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.optInt("code");
                    // Only code 1001 updates the page; replies with any other code are logged and
                    // ignored.
                    if (code == 1001) {
                        JSONObject msg = jsonObject.optJSONObject("msg");
                        String seleter = msg.optString("seleter");
                        String seleter_id = msg.optString("seleter_id");
                        // Names and ids arrive as comma-separated strings; a seleter of "A,B"
                        // becomes two tags, "#A" and "#B".
                        String[] split = seleter.split(",");
                        //创建控件需要的属性
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // One params object is shared by every tag, so each gets the same margins.
                        layoutParams.setMargins(0, 20, 20, 26);
                        //先清除所有的控件
                        flTag.removeAllViews();
                        for (int i = 0; i < split.length; i++) {
                            TextView textView = new TextView(getApplicationContext());
                            textView.setPadding(28, 10, 28, 10);
                            textView.setText("#" + split[i]);
                            textView.setMaxEms(10);
                            textView.setSingleLine();
                            textView.setBackgroundResource(R.drawable.main_search_tag_bg);
                            textView.setLayoutParams(layoutParams);
                            textView.setOnClickListener(view -> {
                                //同样的，点击后还可以进行更改
                                Intent intent1 = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
                                intent1.putExtra("type", 2);
                                startActivity(intent1);
                            });
                            flTag.addView(textView, layoutParams);
                        }
                        // Setting allcommunity is what lets the send check pass; for a seleter_id
                        // of "3,7" it holds {"3", "7"}.
                        allcommunity = seleter_id.split(",");
                        flTag.setVisibility(View.VISIBLE);
                        // The add button is swapped for the tag row once a choice exists.
                        tvAddCommunity.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void upload(String videoid) {
        Log.d("upload: title", etTitle.getText().toString());
        Log.d("upload: user_id", userJson.optString("id"));
        Log.d("upload: title", userJson.optString("id"));
        Log.d("upload: videoid", videoid);
        //上传操作
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationAdd")
                .addParams("title", etTitle.getText().toString())
                .addParams("user_id", userJson.optString("id"))
                .addParams("type", "2")
                .addParams("community", Arrays.toString(allcommunity).substring(1, Arrays.toString(allcommunity).length() - 1))
                .addParams("video", videoid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dialog.cancel();
                        Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d("上传: ", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // Only code 200 closes the screen. Any other code closes the dialog
                            // and shows a toast.
                            if (code == 200) {
                                dialog.cancel();
                                // Uses the application context, which stays valid after the
                                // finish() below.
                                Toast.makeText(SendVideoActivity.this.getApplicationContext(), "上传成功！", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                dialog.cancel();
                                Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON is handled like a failure: dialog closed
                            // and toast shown.
                            dialog.cancel();
                            Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    protected void onDestroy() {
        super.onDestroy();
        //取消广播监听
        unregisterReceiver(myUiReceiver);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            //非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of back is taken over; returning true stops the default finish,
        // so the keep/discard prompt shows instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            userBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
