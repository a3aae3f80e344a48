/*
 * Screen for composing a text post, picking one or more communities and sending both to the
 * server. The draft is kept in shared preferences and restored on the next open. The chosen
 * communities arrive by a broadcast from the selection screen, which fills the tag area and sets
 * allcommunity. The send button needs that array and userJson, loaded at creation, before upload
 * posts the text. The receiver registered in initManager is paired with its unregister in
 * onDestroy.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.Login.Activity.SeleterCommunityActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyDialog;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.SharedPreferencesUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTextActivity extends AppCompatActivity {
    ImageView ivBreak;
    RelativeLayout title;
    EditText etTitle;
    TextView tvTextNum;
    TextView tvAddCommunity;
    FlowLayout flTag;
    TextView tvSendButton;
    RelativeLayout rlEtLayout;
    private int IMAGE_PICKER = 100;
    /**
     * The "content" object of the stored user; upload sends its "id" as user_id. It stays null if
     * the stored user cannot be parsed.
     */
    private JSONObject userJson;
    private ArrayList<String> taglist = new ArrayList<>();
    private MyUIReceiver myUiReceiver;
    private ZLoadingDialog dialog;
    /**
     * Community ids from the last selection broadcast with code 1001. It is null until then, and
     * the send button refuses to upload while it is null.
     */
    private String[] allcommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        //状态栏字体黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        App.addDestoryActivity(SendTextActivity.this, "SendTextActivity");
        setContentView(R.layout.activity_send_text);
        //关闭Log
        UMConfigure.setLogEnabled(false);
        //设置是否对日志信息进行加密
        UMConfigure.setEncryptEnabled(false);
        //设置Session间隔时长。单位为Millis
        MobclickAgent.setSessionContinueMillis(3 * 1000);
        // Must run before the init methods below, which all use the bound view fields.
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
        initManager();
    }


    private void initView() {
        // The layout is drawn under a transparent status bar, so the top padding adds the bar's
        // height to keep the title bar below it.
        title.setPadding(30, 30 + TitleUtil.getStatusBarHeight(getApplicationContext()), 30, 30);
        //判断是否有暂存的文字
        String editText = SharedPreferencesUtil.getEditText(this);
        // Restores a draft saved by keepEditContent when leaving the screen earlier.
        if (!editText.isEmpty()) {
            etTitle.setText(editText);
        }
        dialog = new ZLoadingDialog(SendTextActivity.this);
    }

    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            //判断当前输入框中是否有文字，如果有的话，弹窗提示是否保留
            userBack();
        });
        etTitle.addTextChangedListener(new TextWatcher() {//用户输入的内容发生改变时调用
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500; for example, 12 characters display
                // "(12/500)". Only the label changes here; the text itself is not cut.
                tvTextNum.setText("(" + s.length() + "/500)");
            }

            //显示输入字符之前的内容
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //检查输入后的内容
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvAddCommunity.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
            // The selection screen is started without expecting a result; its choice comes back
            // through the broadcast handled in initManager.
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        tvSendButton.setOnClickListener(view -> {
            //上传
            //判断是否有文字以及标签
            if (etTitle.getText().toString().isEmpty()){
                Toast.makeText(this, "请添加文字", Toast.LENGTH_SHORT).show();
                return;
            }
            if (allcommunity ==null){
                Toast.makeText(this, "请选择社区", Toast.LENGTH_SHORT).show();
                return;
            }
            upload();
        });
        // Tapping anywhere in the input area focuses the field and opens the soft keyboard, so the
        // field need not be hit exactly.
        rlEtLayout.setOnClickListener(view -> {
            etTitle.requestFocus();
            //弹出键盘
            InputMethodManager imm = (InputMethodManager) etTitle.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etTitle, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * Leaves at once when the field is empty; otherwise asks whether to keep the draft. Both
     * dialog buttons close the screen, and dismissing the cancelable dialog keeps the user on it.
     */
    private void userBack() {
        if (etTitle.getText().toString().isEmpty()) {
            finish();
        } else {
            View mView = getLayoutInflater().inflate(R.layout.layout_pop_iskeep, null);
            MyDialog mMyDialog = new MyDialog(SendTextActivity.this, 0, 0, mView, R.style.DialogTheme);
            mMyDialog.setCancelable(true);
            TextView tvNotKeep = mView.findViewById(R.id.tv_not_keep);
            TextView tvKeep = mView.findViewById(R.id.tv_keep);
            tvNotKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMyDialog.cancel();
                    SendTextActivity.this.finish();
                }
            });
            tvKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keepEditContent();
                    mMyDialog.cancel();
                    SendTextActivity.this.finish();

                }
            });
            mMyDialog.show();

        }
    }

    //保留文字内容
    private void keepEditContent() {
        //存储文字内容信息
        SharedPreferencesUtil.addEditText(SendTextActivity.this, etTitle.getText().toString());
        Toast.makeText(this, "保留成功", Toast.LENGTH_SHORT).show();
    }

    //发布
    private void upload() {
        // Disabled so a second tap cannot post the same text again while the request runs. Each
        // failure path below re-enables it; on success the screen closes.
        tvSendButton.setEnabled(false);
        Log.d("upload: title", etTitle.getText().toString());
        // Arrays.toString gives "[a, b]", and the substring drops the brackets; for ids {"3","7"}
        // this sends "3, 7", comma plus space.
        Log.d("upload: community", Arrays.toString(allcommunity).substring(1,
                Arrays.toString(allcommunity).length() - 1));
        Log.d("upload: text", etTitle.getText().toString());
        // The form sends the text, the user's id, type "0" and the comma-joined community ids.
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationAdd").addParams("text",
                etTitle.getText().toString()).addParams("user_id", userJson.optString("id"))
                .addParams("type", "0").addParams("community", Arrays.toString(allcommunity).substring(1,
                Arrays.toString(allcommunity).length() - 1)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvSendButton.setEnabled(true);
                Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("上传: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a response whose code field is 200 counts as success; any other code,
                    // or a body that is not JSON, is handled as a failure.
                    if (jsonObject.optInt("code") == 200) {
                        dialog.cancel();
                        Toast.makeText(getApplicationContext(), "上传成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        tvSendButton.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvSendButton.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Listens for broadcasts with action "通知". A message whose JSON code is 1001 carries
     * msg.seleter, the comma-separated community names, and msg.seleter_id, the comma-separated
     * ids.
     */
    private void initManager() {
        myUiReceiver = new MyUIReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("通知");
        //注册广播接受者
        registerReceiver(myUiReceiver, intentFilter);
        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            //重写抽象接口里面的方法，也就是完成广播接受者的下一步操作。
            @Override
            public void UpdateUI(String message) {
                Log.d("UpdateUI: ", message);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(message);
                    if (jsonObject.optInt("code") == 1001) {
                        String seleter = jsonObject.optJSONObject("msg").optString("seleter");
                        String seleter_id = jsonObject.optJSONObject("msg").optString("seleter_id");
                        // A single name with no comma gives a one-element array, so one tag is
                        // shown.
                        String[] tag_strings = seleter.split(",");
                        LinearLayout.LayoutParams lp_tag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp_tag.setMargins(0, 20, 20, 26);
                        //添加之前先清空流式布局
                        flTag.removeAllViews();
                        //循环添加标签
                        for (int i = 0; i < tag_strings.length; i++) {
                            TextView textview = new TextView(getApplicationContext());
                            textview.setPadding(28, 10, 28, 10);
                            textview.setText("#" + tag_strings[i]);
                            textview.setMaxEms(10);
                            textview.setSingleLine();
                            textview.setBackgroundResource(R.drawable.main_search_tag_bg);
                            textview.setLayoutParams(lp_tag);
                            // Tapping any tag reopens the selection screen, the same as the
                            // add-community button.
                            textview.setOnClickListener(v -> {
                                Intent intent = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            });
                            flTag.addView(textview, lp_tag);
                        }
                        // The ids, not the displayed names, are what upload sends. Showing the tag
                        // area and hiding the add button switches the screen to its selected
                        // state.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除广播接受者
        unregisterReceiver(myUiReceiver);
    }

    @Override
    public Resources getResources() {
        // Forces the font scale back to 1 so the system font size setting does not change this
        // screen's text size; a user scale of 1.3 is reset to 1 before the resources are returned.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    //重写系统返回键方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key through the same keep-draft prompt as the back icon; returning true
        // consumes the event so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            userBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
