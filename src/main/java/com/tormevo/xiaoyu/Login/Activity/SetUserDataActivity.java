/*
 * Lets a user set up or edit a profile: an avatar, a nickname, the text sent as zfb_mobile, and a
 * label picked from a scroll picker overlay. The intent extra type picks the mode: 1 is first
 * setup, which needs an avatar and a nickname and leads on to SeleterCommunityActivity, and 2 is
 * editing, prefilled from UserInfo. Submitting uploads any chosen avatar and passes its returned
 * id to UserEdit, or, when type is not 1, calls UserEdit directly. Code 200 then refetches
 * UserInfo, caches it with ShareUtil.setLogin and finishes. Fields carry state between these
 * steps, so initData must run before initView, which reads type.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Login.mClass.MyViewProvider;
import com.tormevo.xiaoyu.Main.View.GlideEngine;
import com.tormevo.xiaoyu.Me.Bean.MyData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.select_dialog.adapter.ScrollPickerAdapter;
import com.tormevo.xiaoyu.util.select_dialog.view.ScrollPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserDataActivity extends AppCompatActivity {

    static String TAG = "SetUserDataActivity";

    ImageView ivBreak;
    RelativeLayout title;
    ImageView ivHead;//用户头像
    TextView tvHead;//修改头像
    EditText etNickname;//昵称
    ImageView ivDel1;//清空昵称
    /**
     * Sent as zfb_mobile to UserEdit and filled from the same key in UserInfo, where a value of
     * "0" is shown as empty.
     */
    EditText etAge;
    ImageView ivDel2;
    TextView tvSexText;//选择便签
    ImageView ivLoginSeleterSex;
    RelativeLayout rlSex;
    TextView tvSetUserData;//完成按钮

    /**
     * Created in initView and shown by the finish button before any checks, so every branch that
     * stops short of a successful edit cancels it.
     */
    private ZLoadingDialog dialog;

    /**
     * The content object of the cached user; its id is sent as user_id in every request here.
     */
    private JSONObject userJson = null;

    /**
     * Set only by onActivityResult. Staying null means no new avatar was chosen, which decides
     * between uploadFile and noHeadSetUser.
     */
    private File headFile = null;


    /**
     * Read from the intent in initData, defaulting to 1. It stays 0 if initData hits a
     * JSONException before reading it.
     */
    private int type;

    private final static int FILE_CHOOSER_RESULT_CODE = 12;

    /**
     * Label options from the intent. When this is null or empty, the picker is never filled and
     * tapping rlSex only shows a toast.
     */
    private ArrayList<MyData> typeListArray;

    ScrollPickerView mScrollPickerView;
    /**
     * Overlay holding the picker; its background takes the color of the item last scrolled to.
     */
    RelativeLayout rl_dialog_bg;

    TextView tv_carry;
    TextView tv_close;
    /**
     * Text and id of the item last scrolled to in the picker, written by the onScrolled listener.
     * label_color is sent only when tvSexText equals myText, so a label prefilled by getUserData
     * and never re-picked is not sent.
     */
    private String myText;
    private int label_color_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is drawn behind a transparent status bar with dark status icons, which is why
        // initView pads the title by the status bar height.
        TitleUtil.makeStatusBarTransparent(this);
        View decorView = this.getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // Registers this screen with App under this key; this class later uses the same mechanism
        // to close LoginActivity and RegisterActivity by name.
        App.addDestoryActivity(this, "SetUserDataActivity");
        setContentView(R.layout.activity_set_user_data);
        //滚动控件
        mScrollPickerView = findViewById(R.id.scroll_picker_view);
        // The layout manager is set before initData runs, because initData may attach the picker
        // adapter through setScrollPicker.
        mScrollPickerView.setLayoutManager(new LinearLayoutManager(SetUserDataActivity.this));
        ButterKnife.bind(this);
        // Order matters: initData sets type and the picker, initView reads type to decide on
        // prefilling, and initOnClick wires the listeners last, after ButterKnife has bound the
        // views.
        initPer();
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // Top padding is the status bar height plus 30 px; for example, a 72 px status bar gives a
        // top padding of 102.
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);
        dialog = new ZLoadingDialog(this);
        // Only type 2 prefills the form; type 1, or the 0 left by a failed initData, starts empty.
        if (type == 2) {//修改资料
            getUserData();
        }
    }

    /**
     * Posts the cached user's id to UserInfo and copies the avatar, nickname, zfb_mobile and label
     * text into the form. On a network error it only logs, leaving the form empty.
     */
    private void getUserData() {

        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("tag", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse: ", response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // This local userJson is the server's content object and hides the
                            // field of the same name inside this callback.
                            JSONObject userJson = responseJson.optJSONObject("content");
                            Glide.with(getApplicationContext())
                                    .load(userJson.optString("avatar"))
                                    .transform(new CenterCrop(), new GlideRoundTransform(getApplicationContext(), 100))
                                    .into(ivHead);
                            etNickname.setText(userJson.optString("nickname"));
                            if (userJson.optString("zfb_mobile").equals("0")) {
                                etAge.setText("");
                            } else {
                                etAge.setText(userJson.optString("zfb_mobile"));
                            }

                            // getJSONObject throws when label_color_info is missing. The catch
                            // then leaves the label text unchanged, while the avatar, nickname and
                            // etAge are already set.
                            JSONObject labelColorInfoJson = userJson.getJSONObject("label_color_info");
                            tvSexText.setText(labelColorInfoJson.getString("label"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 设置 picker
     */
    private void setScrollPicker(List<MyData> dataList) {

        // With five visible items and an offset of 2, the selected item sits in the middle row,
        // index 2 of the visible rows 0 to 4.
        ScrollPickerAdapter<MyData> adapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(SetUserDataActivity.this)
                .setDataList(dataList)
                .selectedItemOffset(2)//被选中项的偏移显示
                .visibleItemNumber(5)//可见的这几项
                .setDivideLineColor("#ED5275")
                .setItemViewProvider(new MyViewProvider())
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View view) {
                        // Each item view's tag must be a MyData. The item scrolled to becomes the
                        // pending choice that tv_carry later confirms.
                        MyData data1 = (MyData) view.getTag();
                        myText = data1.text;
                        label_color_id = data1.id;
                        // Color.parseColor throws IllegalArgumentException unless color is in a
                        // form it accepts, such as #RRGGBB.
                        rl_dialog_bg.setBackgroundColor(Color.parseColor(data1.color));

                    }
                })
                .build();
        mScrollPickerView.setAdapter(adapter);
    }

    /**
     * Loads the cached user, the mode and the label list. A JSONException from the cached user
     * skips everything after it, so type stays 0 and no picker is built.
     */
    private void initData() {

        try {
            userJson = ShareUtil.getUser(SetUserDataActivity.this).getJSONObject("content");

            Intent intent = getIntent();
            type = intent.getIntExtra("type", 1);
            if (type == 1) {
                Log.d("initData: ", "ss");
                // Only first setup clears the agreement flag stored by ShareUtil.
                ShareUtil.setAgreement(getApplicationContext(), false);
            }

            // The typeList extra must be an ArrayList of MyData, or this cast fails.
            typeListArray = (ArrayList<MyData>) intent.getSerializableExtra("typeList");
            if (typeListArray != null && typeListArray.size() > 0) {
                setScrollPicker(typeListArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initOnClick() {
        //返回
        ivBreak.setOnClickListener(v -> finish());

        //清楚昵称数据
        ivDel1.setOnClickListener(v -> etNickname.setText(""));

        ivDel2.setOnClickListener(v -> etAge.setText(""));

        // Only afterTextChanged acts: it hides ivDel1 when the nickname is empty and shows it
        // otherwise. The other two callbacks only log, and the watcher below does the same for
        // etAge and ivDel2.
        etNickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.v("mainActivity", "输入中的状态:" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.v("mainActivity", "输入结束的状态" + s.toString());
                if (s.toString().isEmpty()) {
                    ivDel1.setVisibility(View.GONE);
                } else {
                    ivDel1.setVisibility(View.VISIBLE);
                }
            }

        });


        etAge.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.v("mainActivity", "输入文本前的状态");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.v("mainActivity", "输入中的状态:" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.v("mainActivity", "输入结束的状态" + s.toString());
                if (s.toString().isEmpty()) {
                    ivDel2.setVisibility(View.GONE);
                } else {
                    ivDel2.setVisibility(View.VISIBLE);
                }
            }

        });

        //选择便签
        rlSex.setOnClickListener(v -> {
            // The overlay opens only when labels exist, matching initData, which builds the picker
            // only for a non-empty list.
            if (typeListArray == null || typeListArray.size() == 0) {
                Toast.makeText(SetUserDataActivity.this, "您还没有便签可选择", Toast.LENGTH_SHORT).show();
            } else {
                rl_dialog_bg.setVisibility(View.VISIBLE);
            }

        });

        // Confirms the pending pick. If nothing was scrolled to, myText is null and setText shows
        // an empty label, so no label_color is sent.
        tv_carry.setOnClickListener(v -> {
            tvSexText.setText(myText);
            rl_dialog_bg.setVisibility(View.GONE);
        });

        // Closes the overlay without changing the label; myText keeps the value last scrolled to.
        tv_close.setOnClickListener(v -> {
            rl_dialog_bg.setVisibility(View.GONE);
        });

        //选择头像
        ivHead.setOnClickListener(v -> {
            openImageChooserActivity();
        });
        tvHead.setOnClickListener(v -> {
            openImageChooserActivity();
        });
        //完成
        tvSetUserData.setOnClickListener(v -> {
            // The loading dialog is shown before validation, so each failing branch below cancels
            // it again.
            dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                    .setLoadingColor(Color.parseColor("#707070"))//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小
                    .setHintTextColor(Color.WHITE)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                    .show();

            // First setup requires an avatar; for any other type, a missing avatar falls through
            // to an edit without one.
            if (type == 1) {
                if (headFile == null) {
                    Toast.makeText(SetUserDataActivity.this, "请选择头像", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                } else {
                    // Files of 20,000,000 bytes or more are rejected: a file of 19,999,999 bytes
                    // is uploaded, one of 20,000,000 is not.
                    if (headFile.length() >= 20000000) {
                        Toast.makeText(SetUserDataActivity.this, "您上传的头像过大", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    } else {
                        uploadFile();
                    }
                }
            } else {
                if (headFile == null) {
                    // The dialog is cancelled before noHeadSetUser, so that request runs with no
                    // loading dialog shown.
                    dialog.cancel();
                    noHeadSetUser();
                } else {
                    if (headFile.length() >= 20000000) {
                        Toast.makeText(SetUserDataActivity.this, "您上传的头像过大", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    } else {
                        uploadFile();
                    }
                }

            }
        });
    }

    /**
     * Builds UserEdit params from the fields that hold something: user_id always, nickname and
     * zfb_mobile when non-empty, and label_color when confirmed. An avatar is never sent on this
     * path.
     */
    private void noHeadSetUser() {
        Map<String, String> params = new HashMap<>();

        params.put("user_id", userJson.optString("id"));

        if (!etNickname.getText().toString().isEmpty()) {
            params.put("nickname", etNickname.getText().toString());
        }

        if (!etAge.getText().toString().isEmpty()) {
            params.put("zfb_mobile", etAge.getText().toString());
        }


        // Sent only when the shown label equals the last picker choice, as after tv_carry; a
        // prefilled label alone is not sent.
        if (!tvSexText.getText().toString().isEmpty() && tvSexText.getText().toString().equals(myText)) {
            params.put("label_color", label_color_id + "");
        }

        // A size of 1 means only user_id was added, for example with an empty nickname and etAge
        // and no confirmed label, so nothing is sent.
        if (params.size() == 1) {
            Toast.makeText(SetUserDataActivity.this, "请至少修改一项", Toast.LENGTH_SHORT).show();
            return;
        }

        UserEdit(params);//用户编辑
    }

    /**
     * Uploads headFile as the multipart field file, sending type=images both as a header and as a
     * parameter. The file name gets .png appended whatever its extension, so photo.jpg goes up as
     * photo.jpg.png.
     */
    private void uploadFile() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/login/uploads")
                .addHeader("type", "images")
                .addParams("type", "images")
                .addFile("file", headFile.getName() + ".png", headFile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("上传文件: ", "error," + e);
                        Toast.makeText(SetUserDataActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("上传文件: ", response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            Map<String, String> params = new HashMap<>();

                            params.put("user_id", userJson.optString("id"));
                            // The upload endpoint signals success with code 1, unlike UserEdit and
                            // UserInfo, which use 200.
                            if (responseJson.optInt("code") == 1) {

                                // The returned id, not a URL, is what UserEdit receives as avatar.
                                params.put("avatar", responseJson.optString("id"));

                                // With a new avatar the nickname is required, and this is checked
                                // only after the upload has succeeded. The label rule that follows
                                // is the same as in noHeadSetUser.
                                if (etNickname.getText().toString().isEmpty()) {
                                    Toast.makeText(SetUserDataActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                    return;
                                } else {
                                    params.put("nickname", etNickname.getText().toString());
                                }

                                if (!etAge.getText().toString().isEmpty()) {
                                    params.put("zfb_mobile", etAge.getText().toString());
                                }

                                if (!tvSexText.getText().toString().isEmpty() && tvSexText.getText().toString().equals(myText)) {
                                    params.put("label_color", label_color_id + "");
                                }

                                UserEdit(params);//用户编辑
                            } else {
                                Toast.makeText(SetUserDataActivity.this, responseJson.optString("msg"), Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void UserEdit(Map<String, String> params) {
        userUp(params);
    }

    /**
     * Posts params to UserEdit. On code 200 it hands the user_id from params to setShareUserData;
     * otherwise it shows msg and cancels the dialog.
     */
    private void userUp(Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserEdit")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("用户编辑接口: ", "error," + e);
                        Toast.makeText(SetUserDataActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("用户编辑接口: ", response);
                        try {
                            JSONObject responseJson = new JSONObject(response);

                            if (responseJson.optInt("code") == 200) {
                                Toast.makeText(SetUserDataActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                                // The dialog is cancelled first; the screen finishes only after
                                // the refreshed user has been cached.
                                setShareUserData(params.get("user_id"));

                            } else {
                                Toast.makeText(SetUserDataActivity.this, responseJson.optString("msg"), Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Refetches UserInfo for id. On code 200 it stores the whole response through
     * ShareUtil.setLogin, closes LoginActivity and RegisterActivity, opens
     * SeleterCommunityActivity for type 1, then finishes. On any other code, or on an error, it
     * stays on this screen.
     */
    private void setShareUserData(String id) {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(SetUserDataActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("从新缓存本地所有数据: ", response);
                        JSONObject responseMessage;
                        try {
                            responseMessage = new JSONObject(response);
                            if (responseMessage.optInt("code") == 200) {
                                ShareUtil.setLogin(getApplicationContext(), response);
                                App.destoryActivity("LoginActivity");
                                App.destoryActivity("RegisterActivity");

                                if (type == 1) {
                                    //选择社区
                                    Intent in = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
                                    in.putExtra("type", 1);
                                    startActivity(in);
                                }

                                finish();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Opens the gallery for one image, with Glide as the loader; the pick comes back through
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openImageChooserActivity() {
        PictureSelector.create(SetUserDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Asks for camera and storage permissions, adding read storage only from Jelly Bean on. Every
     * callback is empty, so the answer does not change this screen.
     */
    private void initPer() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        }
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储", R.drawable.permission_ic_storage));
        HiPermission.create(SetUserDataActivity.this)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    /**
     * Takes the first picked image as headFile and previews it cropped and rounded in ivHead. Only
     * an OK result for CHOOSE_REQUEST is used, so a cancel keeps any earlier headFile and preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 接收图片
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The real path is what uploadFile reads and sends, and what the 20,000,000-byte limit
            // checks.
            headFile = new File(selectList.get(0).getRealPath());
            Log.d("onActivityResult: ", "");
            Glide.with(SetUserDataActivity.this)
                    .load(headFile)
                    .centerCrop()
                    .transform(new CenterCrop(), new GlideRoundTransform(SetUserDataActivity.this, 100))
                    .into(ivHead);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true, consuming the key, only for the back key with ACTION_UP; every other key
        // or action goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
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
        super.onDestroy();
    }

    /**
     * 固定字体缩放为 1，不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // updateConfiguration changes the shared Resources, so a system scale of 1.3 is reset to 1
        // on the first call, and later calls find 1 and skip the update.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}
