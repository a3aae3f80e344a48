/*
 * Shows the current user's invitation rewards and opens related screens. onCreate makes the status
 * bar transparent, binds the views, and then calls initData, which reads the stored user and, if
 * that read succeeds, posts a request for the invite title. onStart posts a second request for the
 * avatar, name and counts each time the screen becomes visible. Both requests handle their answers
 * in callbacks that parse a content object and write it into the bound views. Either callback does
 * nothing on a network error or a missing content object. userJson links the stored-user read to
 * the per-start request.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Me.Activity.RedEnvelopeActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationRewardActivity extends AppCompatActivity {

    /**
     * These fields are filled by InvitationRewardActivity$$ViewBinder through ButterKnife.bind.
     * They keep package access so that the binder, which is in the same package, can assign them.
     */
    ImageView ivBreak;
    RelativeLayout title;
    ImageView ivHead;
    TextView tvAllNum;
    TextView tvShareJiaozi;
    TextView tvShareOne;
    TextView tvShareTwo;
    TextView tvShareStrategyButton;
    TextView tvShareDetailedButton;
    TextView tvShareButton;
    TextView tvName;
    LinearLayout llAllNum;
    LinearLayout llShareJiaozi;
    LinearLayout llShareOne;
    LinearLayout llShareTwo;
    TextView tv_red_envelope;
    TextView tv_invite_title;

    /**
     * This is the content object of the stored user, set once in initData. It stays null when that
     * read throws, and initUser then skips its request.
     */
    private JSONObject userJson;

    /**
     * setContentView must come before ButterKnife.bind because binding looks views up by id. The
     * views are bound before initData starts the invite-title request, so its callback can safely
     * write tv_invite_title whenever it arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        App.addDestoryActivity(this, "InvitationRewardActivity");
        setContentView(R.layout.activity_invitation_reward);
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
    }

    /**
     * Adds the status bar height to the top padding so the title bar clears the transparent status
     * bar the layout is drawn under. For example, a 72 px status bar gives a top padding of 102.
     * The other three values are raw pixels.
     */
    private void initView() {
        title.setPadding(30, TitleUtil.getStatusBarHeight(this) + 30, 30, 40);
    }

    /**
     * Posts the user id to api/center/InvitedInfo. It runs from onStart, so the data is fetched
     * again each time the screen comes back into view.
     */
    private void initUser() {
        if (userJson == null) {
            return;
        }
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/InvitedInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("初始化: ", response);
                        JSONObject jsons = null;
                        try {
                            // optJSONObject gives null when content is absent or not an object,
                            // and the guard then leaves the views as they are. A response that is
                            // not valid JSON throws and is only printed.
                            jsons = new JSONObject(response).optJSONObject("content");
                            if (jsons == null) {
                                return;
                            }
                            // The crop runs before GlideRoundTransform, so the rounding is applied
                            // to the already cropped image.
                            Glide.with(getApplicationContext())
                                    .load(jsons.optString("avatar"))
                                    .transform(new CenterCrop(), new GlideRoundTransform(getApplicationContext(), 80))
                                    .into(ivHead);
                            // optString yields an empty string for a missing key, so a missing
                            // field blanks its text instead of failing.
                            tvName.setText(jsons.optString("nickname"));
                            tvAllNum.setText(jsons.optString("total"));
                            // llShareJiaozi's click handler forwards this text. Before the
                            // response arrives, that click passes on the view's initial text.
                            tvShareJiaozi.setText(jsons.optString("prize"));
                            tvShareOne.setText(jsons.optString("first"));
                            tvShareTwo.setText(jsons.optString("second"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * getJSONObject throws when the stored user has no content object. The catch then leaves
     * userJson null and also skips initSet.
     */
    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
            initSet();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks api/center/Set for the invite_title setting. The request does not depend on the user,
     * but it only runs when initData's read succeeds.
     */
    private void initSet() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/center/Set")
                .addParams("field", "invite_title")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("初始化: ", response);
                        JSONObject jsons = null;
                        try {
                            jsons = new JSONObject(response).optJSONObject("content");
                            if (jsons == null) {
                                return;
                            }
                            tv_invite_title.setText(jsons.optString("invite_title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The type extra selects what the target screen shows. llShareOne and tvShareDetailedButton
     * both open InvitationDetailedActivity with type 1, and llShareTwo opens it with type 2.
     */
    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            finish();
        });
        tvShareStrategyButton.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        });
        llShareJiaozi.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), InstructionsJiaoZiActivity.class);
            // Passes the displayed text itself, not a number parsed from it.
            intent.putExtra("Jiaozi", tvShareJiaozi.getText().toString());
            startActivity(intent);
        });
        llShareOne.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), InvitationDetailedActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        llShareTwo.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), InvitationDetailedActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        tvShareButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
        });
        tv_red_envelope.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), RedEnvelopeActivity.class));
        });
        tvShareDetailedButton.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), InvitationDetailedActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
    }

    /**
     * Returns true only for a back key event whose action is ACTION_UP. Any other event, including
     * a back key ACTION_DOWN, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Resets fontScale to 1 whenever it differs, so text sizes ignore the system font size
     * setting. For example, a system scale of 1.3 becomes 1 before the Resources are returned. The
     * check skips updateConfiguration when the scale is already 1.
     */
    @Override

    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
