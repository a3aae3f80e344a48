/*
 * Real-name verification screen: the user enters a name and an ID number, picks three photos
 * (front, rear and held card), and submits them. On create it reads the stored user, asks the
 * server for the last review result and shows the remark panel when the status is 0. Each photo
 * button opens the gallery with its own request code, and onActivityResult stores the chosen path
 * in the matching slot of arrayList. Submitting validates the input, then uploads the three files
 * one by one on a worker thread, collecting the returned ids in idList, and only then calls
 * userExamine, which sends the ids with the name and number.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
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
import com.tormevo.xiaoyu.util.DataHelper;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.UtilsButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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

public class MeRenZhengActivity extends AppCompatActivity {

    ImageView ivBack;
    ImageView iv_head;
    EditText editName;
    EditText editnameid;
    ImageView ivFront;
    ImageView ivRear;
    ImageView iv_hand;
    TextView tv_subimt;
    RelativeLayout rl_title_me;
    LinearLayout lin_examineInfo;
    TextView tv_remark;

    /**
     * Path of the most recently picked image; each pick overwrites it.
     */
    private String localMedia;
    /**
     * Fixed three slots, index 0 front, 1 rear, 2 held card; each stays null until picked, and
     * set() by index relies on the size staying 3.
     */
    ArrayList<String> arrayList = new ArrayList<>(Arrays.asList((String) null, null, null));
    /**
     * Ids returned by the uploads, in upload order; filled on the worker thread, then read by
     * userExamine.
     */
    ArrayList<String> idList = new ArrayList<>();
    /**
     * Each flag turns true when its slot gets a path and is never reset; submit requires all
     * three.
     */
    boolean blfront;
    boolean blrear;
    boolean blhand;
    private ZLoadingDialog dialog;
    /**
     * The "content" object of the stored user; its "id" is sent with the status query.
     */
    private JSONObject userJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "MeRenZhengActivity");
        setContentView(R.layout.activity_me__ren_zheng);
        ButterKnife.bind(this);
        // Both policies only log: disk and network access on this thread, and a leaked closable or
        // SQLite object.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()     //检测磁盘读取
                .detectDiskWrites()                 //检测磁盘写入
                .detectNetwork()                   //检测网络访问
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()           //检测SQLite对象泄露
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());
        // ButterKnife.bind has already run, so the status callback can use lin_examineInfo and
        // tv_remark.
        initData();
        // The avatar is loaded from the value stored under "avater", as a URL or path.
        initGlideData(DataHelper.getString("avater"), iv_head);
        // The dialog is created here, before onClick attaches the submit handler that shows it.
        initView();
        onClick();
    }

    private void initData() {
        try {
            // If the stored user has no "content" object, the JSONException is printed and no
            // status request is made.
            userJson = ShareUtil.getUser(getApplication()).getJSONObject("content");
            UserExamineInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the review result of this user id; a code other than 200 leaves the remark panel as
     * the layout has it.
     */
    private void UserExamineInfo() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserExamineInfo")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("tag", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("上传: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") != 200) {
                        return;
                    }
                    JSONObject userObject = jsonObject.optJSONObject("content");
                    // optInt returns 0 when "status" is missing, so a missing status is treated
                    // like status 0 and shows the panel.
                    int status = userObject.optInt("status");
                    String remark = userObject.optString("remark");
                    setTv_remark(status, remark);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            private void setTv_remark(int status, String remark) {
                // Status 0 shows the panel with the server's remark; any other value hides it.
                if (status == 0) {
                    lin_examineInfo.setVisibility(View.VISIBLE);
                    tv_remark.setText(remark);
                } else {
                    // INVISIBLE hides the panel but keeps its space in the layout.
                    lin_examineInfo.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initView() {
        // One dialog is reused for every submission; it is shown on submit and cancelled on each
        // end path.
        dialog = new ZLoadingDialog(this);
    }

    private void onClick() {
        // The three photo buttons pass request codes 0, 1 and 2, which onActivityResult uses to
        // pick the slot.
        ivBack.setOnClickListener(view -> finish());
        ivFront.setOnClickListener(view -> showPicture(0));
        ivRear.setOnClickListener(view -> showPicture(1));
        iv_hand.setOnClickListener(view -> showPicture(2));
        tv_subimt.setOnClickListener(view -> {
            // The handler goes on only when UtilsButton.isFastClick() returns true.
            if (!UtilsButton.isFastClick()) {
                return;
            }
            // Checks run in this order: name, ID number, front, rear, held photo, then ID length;
            // the first failure shows a toast and stops.
            if (editName.getText().toString().isEmpty()) {
                Toast.makeText(MeRenZhengActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (editnameid.getText().toString().isEmpty()) {
                Toast.makeText(MeRenZhengActivity.this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!blfront) {
                Toast.makeText(MeRenZhengActivity.this, "请上传身份证正面", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!blrear) {
                Toast.makeText(MeRenZhengActivity.this, "请上传身份证反面", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!blhand) {
                Toast.makeText(MeRenZhengActivity.this, "请上传手持身份证", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a minimum length is checked: an 18-character number passes, a 17-character one
            // is refused, and longer input passes.
            if (editnameid.getText().toString().length() < 18) {
                Toast.makeText(MeRenZhengActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Click handlers run on the UI thread, so runOnUiThread shows the dialog at once.
            runOnUiThread(() -> {
                dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                        .setLoadingColor(Color.parseColor("#707070"))//颜色
                        .setHintText("Loading...")
                        .setHintTextSize(16)
                        .setHintTextColor(Color.WHITE)
                        .setDurationTime(0.5)
                        .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                        .show();
            });
            // The uploads use the blocking execute() in uploadFile, so they run on a new thread
            // instead of the UI thread.
            new Thread(() -> {
                // One submission runs at a time; idList is emptied at its start, so each
                // submission starts with no upload ids.
                synchronized (idList) {
                    idList.clear();
                    try {
                        Thread.sleep(1000);
                        // Uploads one file per slot, in slot order: front, rear, held.
                        // Each successful upload appends one id.
                        for (int i = 0; i < arrayList.size(); i++) {
                            // No slot is null here, because each flag checked above is set
                            // together with its slot's path.
                            uploadFile(new File(arrayList.get(i)));
                        }
                        try {
                            // Reading indexes 0 to 2 also checks that all three uploads succeeded:
                            // if two succeed, idList has size 2 and get(2) throws, so the failure
                            // toast is shown and userExamine is skipped.
                            Log.d("上传图片1是否成功", idList.get(0));
                            Log.d("上传图片2是否成功", idList.get(1));
                            Log.d("上传图片3是否成功", idList.get(2));
                        } catch (Exception e) {
                            runOnUiThread(() -> {
                                Toast.makeText(getApplicationContext(), "上传失败，请您换张图片试试", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            });
                            return;
                        } finally {
                            // Runs on both paths, after the failure branch and after the success
                            // logs, so the dialog is dismissed before userExamine is called.
                            dialog.cancel();
                        }
                        // Reached only when idList holds three ids; it is still inside the lock,
                        // so another submission cannot clear idList while the request is built.
                        userExamine();
                    } catch (Exception e) {
                    }
                }
            }).start();
        });
    }

    /**
     * Sends the name, the ID number and the three upload ids, front, rear and held, as card_up,
     * card_down and hold_card. The user id comes from DataHelper's "id", not from userJson. idList
     * must hold at least three entries, or get throws before the request is sent.
     */
    public void userExamine() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserExamine").addParams("user_id", DataHelper.getString("id"))
                .addParams("name", editName.getText().toString())
                .addParams("card", editnameid.getText().toString())
                .addParams("card_up", idList.get(0))
                .addParams("card_down", idList.get(1))
                .addParams("hold_card", idList.get(2))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.d("上传: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    dialog.cancel();
                    // A code other than 200 shows the server's "msg"; the else-if below is then
                    // the same as a plain else.
                    if (jsonObject.optInt("code") != 200) {
                        Toast.makeText(MeRenZhengActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else if (jsonObject.optInt("code") == 200) {
                        // On success it stores "200" under "code" in DataHelper, then closes the
                        // screen.
                        DataHelper.saveString("code", "200");
                        Toast.makeText(MeRenZhengActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure also dismisses the dialog, so the user can submit again.
                dialog.cancel();
                Toast.makeText(MeRenZhengActivity.this, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads one image with a blocking request, so it must run off the UI thread. Only an HTTP
     * success whose JSON has code 1 appends an id; every other outcome appends nothing, so the
     * caller detects failures from the size of idList.
     */
    private void uploadFile(File file) {
        Log.d("uploadFile: ", file.length() + "b");
        try {
            Response response = OkHttpUtils.post().url(UrlUtil.Url + "api/login/uploads")
                    .addHeader("type", "images")
                    .addParams("type", "images")
                    .addFile("file", "img.png", file)
                    .build().readTimeOut(8000).execute();
            if (response.isSuccessful()) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                // This upload endpoint uses code 1 for success, not 200 like the other two
                // requests; getInt throws if "code" or "id" is missing, and the catch below then
                // adds no id.
                if (jsonObject.getInt("code") == 1) {
                    int id = jsonObject.getInt("id");
                    idList.add(id + "");
                } else {
                    runOnUiThread(() -> Toast.makeText(MeRenZhengActivity.this, "报错了", Toast.LENGTH_SHORT).show());
                }
            } else {
                Log.d("uploadFile: ", response.toString());
                // On an HTTP failure the unread body is closed and no id is added.
                response.body().close();
            }
        } catch (Exception e) {
            // Any exception, such as a timeout after the 8000 ms read limit, is only logged and
            // adds no id.
            Log.d("uploadFile: ", "报错");
        }
    }

    public void showPicture(int code) {
        // Up to nine images can be chosen, but onActivityResult keeps only the first; code comes
        // back as the requestCode.
        PictureSelector.create(MeRenZhengActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot, its flag and its preview unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Takes the real path of the first selected item only.
            localMedia = result.get(0).getRealPath();
            // Shows the preview, fills the slot and sets its flag; a request code other than 0, 1
            // or 2 changes only localMedia.
            switch (requestCode) {
                case 0:
                    initGlideData(localMedia, ivFront);
                    // Each pick stores its path in the slot's own position, replacing any earlier
                    // path for that slot.
                    arrayList.set(0, localMedia);
                    blfront = true;
                    break;
                case 1:
                    initGlideData(localMedia, ivRear);
                    arrayList.set(1, localMedia);
                    blrear = true;
                    break;
                case 2:
                    initGlideData(localMedia, iv_hand);
                    arrayList.set(2, localMedia);
                    blhand = true;
                    break;
            }
        }
    }

    /**
     * Loads a URL or local path into the view, center-cropped, then rounded by GlideRoundTransform
     * with 5 as its argument.
     */
    private void initGlideData(String url, ImageView imageView) {
        Glide.with(this)
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(this, 5))
                .into(imageView);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
