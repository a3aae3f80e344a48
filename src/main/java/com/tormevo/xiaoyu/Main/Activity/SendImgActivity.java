/*
 * Lets the user compose an image post from a title counted against 40 characters, up to nine
 * gallery pictures and one or more communities, and then sends it. Pictures come back from
 * PictureSelector in onActivityResult and are shown in a three-column grid. Communities arrive as
 * a JSON message handled by the receiver set up in initManager, which fills allcommunity and the
 * tag row. On send, a worker thread uploads each picture in turn through uploadFile and collects
 * the returned ids in imgListId. Only when every picture produced an id does upload post the
 * title, user id, community ids and picture ids. On back, a non-empty draft can be saved through
 * keepImage or dropped.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.Login.Activity.SeleterCommunityActivity;
import com.tormevo.xiaoyu.Main.Adapter.ImgAdapter;
import com.tormevo.xiaoyu.Main.View.GlideEngine;
import com.tormevo.xiaoyu.Main.mClass.Video;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyDialog;
import com.tormevo.xiaoyu.util.MyUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.SharedPreferencesUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.google.gson.Gson;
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SendImgActivity extends AppCompatActivity {
    /**
     * These view fields are package-private and unannotated so that SendImgActivity$$ViewBinder
     * can assign them directly in bind. Renaming one needs the matching change there.
     */
    ImageView ivBreak;
    RelativeLayout title;
    EditText etTitle;
    TextView tvTextNum;
    ImageView ivImgButton;
    TextView tvImgNum;
    TextView tvAddCommunity;
    FlowLayout flTag;//已选社区标签
    RecyclerView rvImgLayout;//展示图片编辑的容器
    TextView tvSendButton;
    TextView tvTitleText;
    LinearLayout llImgAdd;

    private ZLoadingDialog dialog;
    private JSONObject userJson;
    private MyUIReceiver myUiReceiver;

    private ImgAdapter imgAdapter;//图片适配器
    /**
     * Its order sets the upload order, and so the order of ids sent as pics.
     */
    private List<LocalMedia> imglist = new ArrayList<>();//图片的本地地址
    /**
     * Filled by uploadFile on the worker thread. Its size is compared with imglist to detect a
     * picture that got no id.
     */
    private List<Integer> imgListId = new ArrayList<>();//图片 的网络ID地址
    /**
     * Null until the first community message with code 1001 arrives, and the send button refuses
     * to submit while it is null. It holds ids, not the names shown as tags.
     */
    private String[] allcommunity;//所有社区
    /**
     * True while a submit may start. It is set false just before upload and back to true on any
     * failure of the final post.
     */
    private boolean preventDoubleClick =true;//防连击
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        TitleUtil.makeStatusBarTransparent(SendImgActivity.this);
        // LAYOUT_FULLSCREEN draws the content under the transparent status bar, which is why
        // initView pads the title bar by the status bar height. LIGHT_STATUS_BAR switches the bar
        // icons to dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "SendImgActivity");
        setContentView(R.layout.activity_rend_img);
        // The thread policy logs disk reads, disk writes and network calls made on the thread that
        // sets it, here the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
                .detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        // Both policies only log, the VM policy when a closable or SQLite object leaks.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects().penaltyLog().build();
        StrictMode.setVmPolicy(vmPolicy);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and fails on any missing id.
        ButterKnife.bind(this);
        // initView needs the bound views and builds the dialog that the send handler from
        // initOnClick later shows, so these calls keep this order.
        initData();
        initView();
        initOnClick();
        initManager();
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setSessionContinueMillis(3000L);//3秒内退入后台不被当做一次独立的session
    }

    private void initView() {
        // Adds the status bar height to the 30 px top padding. For example, a 72 px bar gives a
        // top padding of 102 px.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        MyUtil.closeRecyclerViewRefreshAnim(rvImgLayout);
        dialog=new ZLoadingDialog(this);
        Video video = SharedPreferencesUtil.getImage(this);// 之前已经选择的
        String title = video.getTitle();
        // A draft is restored only when it holds at least one picture. A saved title with no
        // pictures is ignored.
        if (video.getImglist().size()>0){
            if (title.isEmpty()){
                etTitle.setHint("取一个好玩的名字吧~");
            }else {
                etTitle.setText(title);
                // The text watcher is attached later in initOnClick, so the counter is set here by
                // hand. A 12-character title shows (12/40).
                tvTextNum.setText("("+title.length()+"/40)");
            }
         // Replaces the empty list from the field initializer with the draft's list, so later
         // picks are appended to the restored pictures.
         imglist = video.getImglist();
        if (imglist.size() != 0) {
            if (imglist.size() > 0){
                llImgAdd.setVisibility(View.VISIBLE);
            }else {
                llImgAdd.setVisibility(View.GONE);
            }
         // With pictures present, the first-pick button is hidden and the grid and llImgAdd are
         // shown in its place.
         ivImgButton.setVisibility(View.GONE);
         rvImgLayout.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
         rvImgLayout.setLayoutManager(gridLayoutManager);
         imgAdapter = new ImgAdapter(getApplicationContext(), imglist);
         rvImgLayout.setAdapter(imgAdapter);
         // Shows the adapter's item count against the limit of nine, for example (4/9).
         tvImgNum.setText("(" + imgAdapter.getItemCount() + "/9)");
            }
        }
    }

    private void initData() {
        try {
            // Takes the content object of the stored user. On a JSONException only the trace is
            // printed and userJson stays null.
            userJson = ShareUtil.getUser(SendImgActivity.this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> userBack());
        ivImgButton.setOnClickListener(view -> {
            // The first pick allows up to nine images. The result comes back through
            // onActivityResult with CHOOSE_REQUEST.
            PictureSelector.create(SendImgActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
       });
        llImgAdd.setOnClickListener(view -> {
            // With nine already chosen no picker opens. Otherwise the limit is what is left: 4
            // chosen allows 5 more, so this path stays within nine.
            if (imglist.size()>=9){
                Toast.makeText(SendImgActivity.this, "您已经选择9张图片啦", Toast.LENGTH_SHORT).show();
                return;
            }
            PictureSelector.create(SendImgActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9-imglist.size())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
            Log.d("从新选择: ", "");
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters as the text changes, so typing a fifth character shows (5/40).
                // The 40 is only displayed here, not enforced.
                tvTextNum.setText("(" + s.length() + "/40)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvAddCommunity.setOnClickListener(view -> {
            // Started without a result request. The chosen communities are taken from the message
            // handled in initManager, not from onActivityResult.
            Intent intent = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });

        tvSendButton.setOnClickListener(view -> {
            // The checks run in the order title, pictures, community, and the first one that fails
            // shows its toast and stops the submit.
            if (preventDoubleClick){
                if (etTitle.getText().toString().isEmpty()) {//标题为空
                    Toast.makeText(this, "请补全标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imglist.size() == 0) {//图片没选
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (allcommunity == null) {//没选社区
                    Toast.makeText(this, "请选择社区", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared so that ids from an earlier failed attempt are not counted again. Every
                // picture is uploaded again on each try.
                imgListId.clear();//清空之前的id储存数据
                dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                        .setLoadingColor(Color.parseColor("#707070"))//颜色
                        .setHintText("Loading...")
                        .setHintTextSize(16) // 设置字体大小
                        .setHintTextColor(Color.WHITE)  // 设置字体颜色
                        .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                        .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                        .show();
                // uploadFile blocks on each request, so the loop runs on this worker thread and
                // all feedback goes through runOnUiThread.
                new Thread(() -> {
                    try {
                        Thread.sleep(100);
                        for (int i = 0; i < imglist.size(); i++) {//图片
                            // A file that fails inside uploadFile is only logged or toasted there.
                            // The loop goes on, and the post is not sent if any image failed.
                            uploadFile(new File(imglist.get(i).getRealPath()));//循环依次上传
                        }
                        // For example, three pictures with only two returned ids gives 2 < 3, so
                        // the post is abandoned and the dialog closed.
                        if (imgListId.size() < imglist.size()) {
                            runOnUiThread(() -> {
                                Toast.makeText(getApplicationContext(), "上传失败，请您换张图片试试", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            });
                            return;
                        }

                        // This flag is set back to true when the final post fails. Until then,
                        // later taps only log.
                        preventDoubleClick = false;//禁止再次提交

                        //拼接好string最后提交数据
                        upload();
                    } catch (InterruptedException e) {//给出提示
                        // Only Thread.sleep can throw this here, and it gets the same toast as a
                        // picture that failed.
                        runOnUiThread(() -> {
                            Toast.makeText(getApplicationContext(), "上传失败，请您换张图片试试", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                        });
                    }
                }).start();

            }else {
                Log.d("initOnClick: ", "jinzhiwuchu");
            }

        });

    }

    /*
     * 弹窗询问是否保留或者删除
     * */
    private void userBack() {
        // With no pictures and an empty title there is nothing to keep, so the screen closes
        // without asking.
        if (imglist.size() == 0 && etTitle.getText().toString().isEmpty()) {
            finish();
        } else {
            View layoutpop = getLayoutInflater().inflate(R.layout.layout_pop_iskeep, null);
            final MyDialog mMyDialog = new MyDialog(this, 0, 0, layoutpop, R.style.DialogTheme);
            mMyDialog.setCancelable(true);
            TextView tv_not_keep = layoutpop.findViewById(R.id.tv_not_keep);//不保留
            TextView tv_keep = layoutpop.findViewById(R.id.tv_keep);//保留
            tv_not_keep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the in-memory list is cleared. The saved draft was already consumed
                    // by getImage when the screen opened.
                    imglist.clear();
                    mMyDialog.cancel();
                    finish();
                }
            });
            tv_keep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves before finish, while imglist and the title are still intact.
                    keepImage();
                    mMyDialog.cancel();
                    finish();
                }
            });
            mMyDialog.show();
        }
    }

    /*
     * 保留数据到sp
     * */
    private void keepImage() {
        Gson gson = new Gson();
        // The whole picture list goes in as one JSON string, stored beside the current title text.
        String json = gson.toJson(imglist);
        SharedPreferencesUtil.addImage(SendImgActivity.this, json, etTitle.getText().toString());
        Toast.makeText(SendImgActivity.this, "保留成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 上传一张图片
     **/
    private void uploadFile(File file) {
        Log.d("uploadFile: ", file.length() + "b");
        Log.d("uploadFile: ", file.getName() + "b");
        try {
            // A blocking call that must run off the main thread. Every picture is sent under the
            // field name file with the fixed file name tupian.png, and type images goes both as a
            // header and as a form field.
            Response response = OkHttpUtils.post()
                    .url(UrlUtil.Url + "api/login/uploads")
                    .addHeader("type", "images")
                    .addParams("type", "images")
                    .addFile("file", "tupian.png", file)
                    .build()
                    .execute();
            // Only an HTTP success whose body has code 1 adds an id. Any other outcome adds none,
            // which the caller detects from the shorter imgListId.
            if (response.isSuccessful()) {
                JSONObject json = new JSONObject(response.body().string());
                int code = json.getInt("code");
                Log.d("uploadFile: ", json.toString());
                if (code == 1) {
                    imgListId.add(json.getInt("id"));
                } else {
                    // 运行在子线程，提示需回到主线程
                    runOnUiThread(() -> Toast.makeText(this, "报错了", Toast.LENGTH_SHORT).show());
                }
            } else {
                Log.d("uploadFile: ", response.toString());
                response.close();
            }

        } catch (Exception e) {
            // Network and JSON errors end here and also leave the id list one short.
            e.printStackTrace();
        }
    }

    /*
     * 上传数据
     * */
    private void upload() {
        Log.d("upload: title", userJson.optString("id"));
        // Arrays.toString gives, for example, [3, 7]. Cutting off the first and last characters
        // leaves 3, 7, with a space after each comma, which is the form sent as community.
        Log.d("upload: community", Arrays.toString(allcommunity).substring(1, Arrays.toString(allcommunity).length() - 1));
        // TextUtils.join gives the ids in upload order with no spaces, for example 12,15,20.
        Log.d("upload: pics", TextUtils.join(",", imgListId));
        //帖子内容提交
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationAdd")
                .addParams("title", etTitle.getText().toString())//标题
                .addParams("user_id", userJson.optString("id"))//当前用户
                .addParams("type", "1")// type 1
                .addParams("community", Arrays.toString(allcommunity).substring(1, Arrays.toString(allcommunity).length() - 1))//社区 数组
                .addParams("pics", TextUtils.join(",", imgListId))// 图片id 数组
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.cancel();
                        // Re-enables the send button so the user can retry. The next tap uploads
                        // every picture again.
                        preventDoubleClick = true;
                        Toast.makeText(SendImgActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {//200成功
                        Log.d("上传: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 200 clears the selection and finishes the screen. Any
                            // other reply closes the dialog and allows another submit.
                            if (jsonObject.optInt("code") == 200) {
                                dialog.cancel();
                                Toast.makeText(SendImgActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
                                imglist.clear();
                                finish();
                            } else {
                                dialog.cancel();
                                preventDoubleClick = true;
                                Toast.makeText(SendImgActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON is handled like a failure, but without a
                            // toast.
                            dialog.cancel();
                            preventDoubleClick = true;
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the list and the views
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    imglist.addAll(PictureSelector.obtainMultipleResult(data));//将新选择的数据添加到原来的数据中
                    if (imglist.size() > 0){
                        llImgAdd.setVisibility(View.VISIBLE);
                    }else {
                        llImgAdd.setVisibility(View.GONE);
                    }
                    Log.d("onActivityResult: ", "");
                    ivImgButton.setVisibility(View.GONE);
                    rvImgLayout.setVisibility(View.VISIBLE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    rvImgLayout.setLayoutManager(gridLayoutManager);
                    // A new grid manager and adapter are built over the same list on every pick.
                    // The counter reads the combined total, so 3 kept plus 2 new shows (5/9).
                    imgAdapter = new ImgAdapter(getApplicationContext(), imglist);
                    rvImgLayout.setAdapter(imgAdapter);
                    tvImgNum.setText("(" + imgAdapter.getItemCount() + "/9)");
                    break;
            }
        }
    }

    private void initManager() {//接收社区选择结果的广播
        //初始化广播
        myUiReceiver = new MyUIReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("通知");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. It stays
        // registered until onDestroy.
        registerReceiver(myUiReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String msg) {
                Log.d("UpdateUI: ", msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Only messages with code 1001 are acted on. Others are logged and otherwise
                    // ignored.
                    if (jsonObject.optInt("code") == 1001) {
                        String seleter = jsonObject.optJSONObject("msg").optString("seleter");
                        String seleter_id = jsonObject.optJSONObject("msg").optString("seleter_id");
                        // Tag labels come from the comma-separated names, while allcommunity comes
                        // from the ids, split separately. Names A,B with ids 3,7 show #A and #B
                        // and store [3, 7].
                        String[] split = seleter.split(",");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 20, 20, 26);
                        // Each new selection replaces all existing tags instead of adding to them.
                        flTag.removeAllViews();
                        for (int i = 0; i < split.length; i++) {
                            TextView tview = new TextView(getApplicationContext());
                            tview.setPadding(28, 10, 28, 10);
                            tview.setText("#" + split[i]);
                            // Each label stays on one line and is at most ten ems wide.
                            tview.setMaxEms(10);
                            tview.setSingleLine();
                            tview.setBackgroundResource(R.drawable.main_search_tag_bg);
                            tview.setLayoutParams(layoutParams);
                            // Tapping a tag reopens the community picker, as tvAddCommunity does,
                            // which is hidden once tags exist.
                            tview.setOnClickListener(view1 -> {
                                Intent intent = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            });
                            flTag.addView(tview, layoutParams);
                        }
                        allcommunity = seleter_id.split(",");
                        flTag.setVisibility(View.VISIBLE);
                        tvAddCommunity.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 当返回键被按下的时候
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and routed to userBack so that a draft can be kept or dropped.
        // Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            userBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initManager.
        super.onDestroy();
        //反注册
        unregisterReceiver(myUiReceiver);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Resets the font scale to 1 on each call, so a system setting of 1.3 is overridden and
        // text sizes ignore the user's font size choice. At 1 nothing is updated.
        if (config.fontScale != (float) 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /*
     * 统计：进次页面
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // Must be matched by MobclickAgent.onPause in onPause so the page visit is closed.
        MobclickAgent.onResume(this);
    }

    /*
     * 统计：离开次页面
     * */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
