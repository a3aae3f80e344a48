/*
 * Lets a user whose account has the red flag set create a red envelope of a chosen score amount
 * split among a number of recipients, then share a link to it through WeChat. onCreate loads the
 * stored user and requests UserInfo, which fills is_red, avatar and QRcode later. The OK button
 * checks is_red, validates both inputs and posts RedAdd, with mCreating blocking duplicate
 * requests. On a 200 reply a share dialog builds an H5 link from the returned user and envelope
 * ids plus the avatar and QR code, and a flag then blocks further creation. Each input has a
 * companion view that is hidden once text is typed.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevo.xiaoyu.Home.View.ProgramSelectDialog;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:角子红包
 */
public class RedEnvelopeActivity extends AppCompatActivity {

    private EditText mEdJiaoziAmount;
    /**
     * Companion view for mEdJiaoziAmount, visible only while that input is empty; ed_num_people1
     * plays the same role for mEdNumPeople.
     */
    private EditText ed_jiaozi_amount1;
    private EditText mEdNumPeople;
    private EditText ed_num_people1;
    private TextView mTvOk;
    private RelativeLayout mTitle;
    private ImageView mIvBreak;
    private TextView mTvTitleText;
    private ImageView mIvRecording;
    /**
     * The content object of the locally stored user; its id is sent as user_id in both requests.
     * It stays null if parsing fails in initData.
     */
    private JSONObject userJson;
    private Context mContext;
    private TextView tv_red_rule;
    /**
     * Set from UserInfo's red field, and only 1 permits creating an envelope. It stays 0 until
     * that response arrives, so an early tap gets the refusal toast.
     */
    private int is_red;
    /**
     * Filled from UserInfo, or an empty string if the key is absent, and passed both to
     * RecordingActivity and, URI-encoded, into the share link.
     */
    private String avatar;
    private String QRcode;
    private boolean IS_THE_RED_ENVELOPE_CREATED_SUCCESSFULLY;//创建成功后就不准点击了
    /**
     * True while a RedAdd request is in flight. It is set before the request and cleared in both
     * callbacks, so a second tap cannot post a duplicate envelope.
     */
    private boolean mCreating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_red_envelope);
        // initData starts the UserInfo request before views are looked up; its callback only
        // stores fields, so it does not depend on initView having run.
        initData();
        initView();
        onClick();
    }

    private void initData() {
        try {
            // getJSONObject throws if the stored user has no content object; the exception is
            // printed and no UserInfo request is made.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
            getUserData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("all")
    private void onClick() {
        mIvBreak.setOnClickListener(v -> finish());
        mIvRecording.setOnClickListener(v -> {
            Intent intent = new Intent(RedEnvelopeActivity.this, RecordingActivity.class);
            intent.putExtra("avatar", avatar);
            intent.putExtra("QRcode", QRcode);
            startActivity(intent);
        });
        mTvOk.setOnClickListener(v -> {
            // Three outcomes: not permitted (is_red other than 1), already created (flag set once
            // the share dialog is shown), or go on to validation in getRedAdd.
            if (is_red == 1) {
                if (IS_THE_RED_ENVELOPE_CREATED_SUCCESSFULLY) {
                    Toast.makeText(mContext, "红包创建中，请耐心等待。。。", Toast.LENGTH_SHORT).show();
                } else {
                    getRedAdd();
                }
            } else {
                Toast.makeText(mContext, "您还不能发送红包", Toast.LENGTH_SHORT).show();
            }
        });
        // All three callbacks apply the same rule; afterTextChanged runs last, so its check on the
        // current text decides the final visibility of the companion view.
        mEdNumPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int startisEmpty, int before, int after) {
                if (mEdNumPeople.getText().toString().length() > 0) {
                    ed_num_people1.setVisibility(View.GONE);
                } else {
                    ed_num_people1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEdNumPeople.getText().toString().length() > 0) {
                    ed_num_people1.setVisibility(View.GONE);
                } else {
                    ed_num_people1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEdNumPeople.getText().toString().length() > 0) {
                    ed_num_people1.setVisibility(View.GONE);
                } else {
                    ed_num_people1.setVisibility(View.VISIBLE);
                }
            }
        });
        mEdJiaoziAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int startisEmpty, int before, int after) {
                if (mEdJiaoziAmount.getText().toString().length() > 0) {
                    ed_jiaozi_amount1.setVisibility(View.GONE);
                } else {
                    ed_jiaozi_amount1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEdJiaoziAmount.getText().toString().length() > 0) {
                    ed_jiaozi_amount1.setVisibility(View.GONE);
                } else {
                    ed_jiaozi_amount1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEdJiaoziAmount.getText().toString().length() > 0) {
                    ed_jiaozi_amount1.setVisibility(View.GONE);
                } else {
                    ed_jiaozi_amount1.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    //获取用户信息
    private void getUserData() {
        // Posts the user id to UserInfo and stores red, avatar and QRcode from the reply's content
        // object. The opt getters turn absent keys into 0 or an empty string. Errors are ignored,
        // leaving is_red at 0.
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取用户信息: ", response);
                        try {
                            JSONObject object = new JSONObject(response).getJSONObject("content");
                            is_red = object.optInt("red");
                            avatar = object.optString("avatar");
                            QRcode = object.optString("QRcode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    //创建红包
    @SuppressWarnings("all")
    private void getRedAdd() {
        // Only emptiness is checked here and the inputs go to the server as typed strings, e.g.
        // amount 100 and people 5 are posted as score=100 and num=5.
        String zz = mEdJiaoziAmount.getText().toString();
        if (zz.isEmpty()) {
            Toast.makeText(mContext, "请输入角子数量", Toast.LENGTH_SHORT).show();
            return;
        }
        String rs = mEdNumPeople.getText().toString();
        if (rs.isEmpty()) {
            Toast.makeText(mContext, "请输入领取人数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked after validation, so an empty-field toast still shows while a request is
        // pending.
        if (mCreating) {
            return;
        }
        mCreating = true;
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/red/RedAdd")
                .addParams("user_id", userJson.optString("id"))
                .addParams("score", zz)
                .addParams("num", rs)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mCreating = false;
                        Log.e("tag", "RedAdd failed", e);
                        Toast.makeText(mContext, "红包创建失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mCreating = false;
                        Log.d("onResponse: ", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject content = object.optJSONObject("content");
                            Toast.makeText(mContext, object.optString("msg"), Toast.LENGTH_SHORT).show();
                            // getInt throws if code is missing, and the catch below handles it.
                            // Any other code only shows the server's msg toast and leaves creation
                            // possible again.
                            if (object.getInt("code") == 200) {
                                // The empty title makes share fall back to its default title.
                                share("", ConstantUtil.ShareDescription, content.getString("user_id"), content.getString("id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    private void share(String title, String description, String user_id, String red_id) {
                        // Title falls back to the default when empty or the literal string 0 or
                        // null; the description falls back only when empty.
                        String shareTitle = title.isEmpty() || title.equals("0") || title.equals("null") ? "点击领取小隅红包" : title;
                        String shareDescription = description.isEmpty() ? "一起分享身边的趣事吧" : description;
                        new ProgramSelectDialog(RedEnvelopeActivity.this, (dialog, which) -> {
                            // Index 0 only shows a coming-soon toast. Index 1 shares with WeChat
                            // mode 1 and any other index with mode 2, each finishing the activity
                            // if the call returns without throwing.
                            if (which == 0) {
                                Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                            } else if (which == 1) {
                                try {
                                    // The link carries the returned user and envelope ids; avatar
                                    // and QRcode are URI-encoded so characters such as & or / in
                                    // them cannot split the query string.
                                    WeChatUtil.WeChatShare(mContext, "1", shareTitle, shareDescription, UrlUtil.Url + "h5/#/pages/Redenvelopes/Redenvelopes/?userid=" + user_id + "&red=" + red_id + "&avatar=" + Uri.encode(avatar) + "&QRcode=" + Uri.encode(QRcode), R.mipmap.icon_red);
                                    finish();
                                } catch (Exception e) {
                                    Log.d("分享: ", "报错了");
                                    Toast.makeText(mContext, "分享出错了", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                try {
                                    WeChatUtil.WeChatShare(mContext, "2", shareTitle, shareDescription, UrlUtil.Url + "h5/#/pages/Redenvelopes/Redenvelopes/?userid=" + user_id + "&red=" + red_id + "&avatar=" + Uri.encode(avatar) + "&QRcode=" + Uri.encode(QRcode), R.mipmap.icon_red);
                                    finish();
                                } catch (Exception e) {
                                    Log.d("分享: ", "报错了");
                                    Toast.makeText(mContext, "分享出错了", Toast.LENGTH_SHORT).show();
                                }
                            }
                            dialog.dismiss();
                        }, "")
                                .show();
                        // Set as soon as the dialog is shown, whichever option is picked later, so
                        // further OK taps only show the waiting toast.
                        IS_THE_RED_ENVELOPE_CREATED_SUCCESSFULLY = true;
                    }
                });
    }

    private void initView() {
        mContext = this;
        mTitle = findViewById(R.id.title);
        mIvBreak = findViewById(R.id.iv_break);
        mTvTitleText = findViewById(R.id.tv_title_text);
        mIvRecording = findViewById(R.id.iv_recording);
        mEdJiaoziAmount = findViewById(R.id.ed_jiaozi_amount);
        ed_jiaozi_amount1 = findViewById(R.id.ed_jiaozi_amount1);
        mEdNumPeople = findViewById(R.id.ed_num_people);
        ed_num_people1 = findViewById(R.id.ed_num_people1);
        mTvOk = findViewById(R.id.tv_ok);
        tv_red_rule = findViewById(R.id.tv_red_rule);
        // The rules text is rendered only when the shared agreement string is non-empty; otherwise
        // tv_red_rule keeps its layout content.
        if (ConstantUtil.red_agreement != null && !ConstantUtil.red_agreement.isEmpty()) {
            RichText.from(ConstantUtil.red_agreement)
                    .bind(getApplicationContext())
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(tv_red_rule);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the RichText state bound to the application context in initView.
        RichText.clear(getApplicationContext());
    }
}
