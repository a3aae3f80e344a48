/*
 * Shows the signed-in user's profile page and fills it from server responses. onCreateView
 * inflates and binds the layout, initData reads the stored user JSON, initView starts the
 * auth-setting and exchange-rate requests, and initOnClick wires each row to the activity it
 * opens. The response handlers of both requests call getUserData. As a result, each initView can
 * issue up to two user-info requests, and onResume runs initView again. isVisivle, set by the auth
 * response, is shared with the user-info handler, and userJson must be loaded before getUserData
 * reads its "id".
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.enjoytoday.shadow.ShadowLayout;

import com.tormevo.xiaoyu.Home.Activity.InstructionsActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationRankingActivity;
import com.tormevo.xiaoyu.Home.Activity.InvitationRewardActivity;
import com.tormevo.xiaoyu.Home.Activity.JiaoZiActivity;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.Home.Activity.TaskActivity;
import com.tormevo.xiaoyu.Home.Activity.UserStyleActivity;
import com.tormevo.xiaoyu.Me.Activity.CollectionActivity;
import com.tormevo.xiaoyu.Me.Activity.MeFsgzActivity;
import com.tormevo.xiaoyu.Me.Activity.MeMberActivity;
import com.tormevo.xiaoyu.Me.Activity.MeMoneybagActivity;
import com.tormevo.xiaoyu.Me.Activity.MeRenZhengActivity;
import com.tormevo.xiaoyu.Me.Activity.MeSetActivity;
import com.tormevo.xiaoyu.Me.Activity.MeTieZhiActivity;
import com.tormevo.xiaoyu.Me.Bean.MyData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.DataHelper;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends Fragment {

    private View view;
    private static String TAG = "MeFragment";
    /**
     * These view fields are package-visible so the binder can assign them. They stay null until
     * ButterKnife.bind runs in onCreateView.
     */
    ImageView imgUserIcon;
    ShadowLayout linQianbao;
    LinearLayout linUse;
    ShadowLayout lin_jiaozi;
    LinearLayout lin_renzheng;
    LinearLayout lin_set;
    LinearLayout linRich;
    LinearLayout lin_yaoqing;
    LinearLayout lin_tiezhi;
    TextView tvCollection;
    TextView tvNickname;
    TextView tvTag;
    TextView tvLvNum;
    TextView tvInvitationNum;
    TextView tvRoleRank;
    TextView tvFans;
    TextView tvFollow;
    TextView tvArticle;
    CardView cvTask;
    LinearLayout lin_ranking_me;
    LinearLayout linearLayout;
    LinearLayout lin_class;
    TextView tv_rz_go;
    RelativeLayout rl_renzheng;
    CardView cv_me;
    ImageView iv_user_homepage;
    TextView tv_jiaozi_num;
    TextView tv_rmb;
    TextView tv_jiaozi_RMB;
    /**
     * Cleared and refilled from "label_info" on every user-info response, with one MyData per
     * label holding its id, text and colour. Nothing in this class reads it afterwards.
     */
    ArrayList<MyData> typeList = new ArrayList<>();
    /**
     * Holds the "content" object of the locally stored user. Its "id" is sent as user_id in
     * getUserData and passed to the profile screen when the avatar is clicked.
     */
    private JSONObject userJson;
    /**
     * Ends up true only when the auth-setting response's "auth" equals 1. The user-info handler
     * reads it to decide whether to touch the verification row's visibility.
     */
    private boolean isVisivle;


    /**
     * Starts two independent requests and does not wait for either. User data is loaded from
     * inside their response handlers, not from here.
     */
    private void initView() {
        getAuth();
        getRate();
    }

    /**
     * Maps a status code to the label and clickability of the verification row. Codes 0 and 3
     * leave the row enabled, while 1 and 2 disable it. Any other value leaves both unchanged. A
     * missing "auth" key reaches this method as 0 through optInt, so it takes case 0.
     */
    private void initAuth(int i) {
        switch (i){
            case 0:
                tv_rz_go.setText("审核未通过");
                lin_renzheng.setEnabled(true);
                break;
            case 1:
                tv_rz_go.setText("已通过");
                lin_renzheng.setEnabled(false);
                break;
            case 2:
                tv_rz_go.setText("审核中");
                lin_renzheng.setEnabled(false);
                break;
            case 3:
                tv_rz_go.setText("未审核");
                lin_renzheng.setEnabled(true);
                break;
        }
    }

    /**
     * Fetches "score_exchange_rate" and displays it multiplied by 100 through String.valueOf. For
     * example, "0.5" becomes the text "50.0". It then loads the user data.
     */
    private void getRate() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/CNYSet")
                .addParams("field","score_exchange_rate")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.optJSONObject("content");
                    try {
                        // A missing key gives "" from optString, and parseDouble throws
                        // NumberFormatException on it or on any non-numeric text. That exception
                        // is caught, so the label keeps its old text but getUserData below still
                        // runs.
                        double jiaoziRate = Double.parseDouble(content.optString("score_exchange_rate"));
                        tv_jiaozi_RMB.setText(String.valueOf(jiaoziRate * 100));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Reached even when the rate could not be parsed. It is skipped only when the
                    // response is not valid JSON.
                    getUserData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the server's "auth" switch, which decides whether the verification row is shown, and
     * also triggers a user-info request.
     */
    private void getAuth() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/Set")
                .addParams("field", "auth")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ",response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject content = object.optJSONObject("content");
                    // The flag and the row are first set to visible and then turned off when auth
                    // is not 1. The user-info request in between is issued whatever the switch
                    // value is.
                    isVisivle = true;
                    lin_renzheng.setVisibility(View.VISIBLE);

                    getUserData();

                    // optInt returns 0 for a missing or non-numeric value, so such a response
                    // hides the row.
                    int isAuth = content.optInt("auth");
                    if (isAuth != 1){
                        isVisivle = false;
                        lin_renzheng.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the stored user's id and, on success, fills the avatar, nickname, score, tags, ranks,
     * counters and verification state from "content".
     */
    private void getUserData() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            // Holds the main label colour from the latest response so it can be applied to the
            // card after the label list is parsed.
            private String label_color;

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取用户信息: ", response);
                // Once the fragment is detached, getContext returns null. Returning here keeps
                // Glide and the view updates from running without a context.
                if (getContext() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Keys read with the get* methods ("content", "avatar", "id",
                    // "label_color_info", "label_info") throw JSONException when absent. The catch
                    // then stops processing, so every view after that point keeps its previous
                    // value.
                    JSONObject content = jsonObject.getJSONObject("content");
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(95)).override(0, 0);
                    // The avatar is requested at 87 by 87 and passed through a centre crop and
                    // GlideRoundTransform before being shown in imgUserIcon.
                    Glide.with(getContext()).load(content.getString("avatar"))
                            .override(87, 87)
                            .fitCenter()
                            .apply(options)
                            .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 87))
                            .into(imgUserIcon);
                    // Stores the avatar URL under the key "avater" and the numeric id as a string
                    // under "id", so other screens can read them through DataHelper.
                    DataHelper.saveString("avater",content.getString("avatar"));
                    DataHelper.saveString("id",String.valueOf(content.getInt("id")));
                    tvNickname.setText(content.optString("nickname"));
                    tv_jiaozi_num.setText(content.optString("score"));
                    tvTag.setText(content.getJSONObject("label_color_info").getString("label"));
                    label_color = content.getJSONObject("label_color_info").getString("label_color");
                    // Clearing first keeps repeated responses, which happen on each resume and
                    // from the two triggering requests, from stacking duplicate labels.
                    typeList.clear();
                    JSONArray label = content.getJSONArray("label_info");
                    if (label.length() != 0) {
                        for (int i = 0; i < label.length(); i++) {
                            JSONObject labels = label.getJSONObject(i);
                            typeList.add(new MyData(labels.getInt("id"), labels.getString("label"), labels.getString("label_color")));
                        }
                    }
                    try {
                        // Color.parseColor throws on an empty or unrecognised colour string. The
                        // card then falls back to the fixed colour "#3891F8".
                        cv_me.setCardBackgroundColor(Color.parseColor(label_color));
                    } catch (Exception e) {
                        cv_me.setCardBackgroundColor(Color.parseColor("#3891F8"));
                    }
                    // Without a "level" object, both the level row and the tag are hidden instead
                    // of showing empty text.
                    if (content.optJSONObject("level") != null) {
                        tvLvNum.setText(content.optJSONObject("level").optString("name"));
                    } else {
                        lin_class.setVisibility(View.GONE);
                        tvTag.setVisibility(View.GONE);
                    }

                    // Ranks longer than three characters are shown as "999+". For example, "1000"
                    // becomes "999+" while "87" is shown as is, and a missing rank shows as empty
                    // text.
                    if (content.optString("invite_ranking").length() > 3) {
                        tvInvitationNum.setText("999+");
                    } else {
                        tvInvitationNum.setText(content.optString("invite_ranking"));
                    }

                    if (content.optString("score_ranking").length() > 3) {
                        tvRoleRank.setText("999+");
                    } else {
                        tvRoleRank.setText(content.optString("score_ranking"));
                    }

                    tvFans.setText(content.optString("fans"));
                    tvFollow.setText(content.optString("follow"));
                    tvArticle.setText(content.optString("invitation"));
                    tvCollection.setText(content.optString("collect"));
                    // The total is shown with a "≈ " prefix, for example "≈ 12.5" when total_cny
                    // is "12.5".
                    tv_rmb.setText("≈ "+content.optString("total_cny"));

                    // This applies only when the auth switch was on. A user auth other than 1
                    // shows the row, and 1 marks it as passed and disabled. initAuth then runs for
                    // every value, so its label and enabled state are the last ones written.
                    if (isVisivle){
                        if (content.optInt("auth") != 1){
                            lin_renzheng.setVisibility(View.VISIBLE);
                        }else {
                            tv_rz_go.setText("已通过");
                            lin_renzheng.setEnabled(false);
                        }
                    }
                    initAuth(content.optInt("auth"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the stored user's "content" object. On a JSONException, userJson keeps its previous
     * value, which is null on the first call.
     */
    private void initData() {
        try {
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must happen before initView, because the request callbacks write into these
        // fields.
        ButterKnife.bind(this, view);

        // Configures the analytics SDK with logging and encryption turned off and a
        // session-continuation interval of 3000 ms.
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setSessionContinueMillis(3000);

        // initData has to come first, because getUserData, reached through initView's callbacks,
        // reads userJson's "id".
        initData();
        initView();
        initOnClick();
        return view;
    }

    /**
     * Each listener opens one screen. The extras select the mode: "type" is an int 0 or 1 for
     * InvitationRankingActivity and 4 for RichTextActivity, but a String "1" or "2" for
     * MeFsgzActivity. The receiving screens must read each extra with the matching type.
     */
    public void initOnClick() {
        lin_ranking_me.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), InvitationRankingActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        });

        linearLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), InvitationRankingActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        linQianbao.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeMoneybagActivity.class));
        });

        lin_jiaozi.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), JiaoZiActivity.class));
        });

        lin_renzheng.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeRenZhengActivity.class));
        });

        linUse.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), InstructionsActivity.class));
        });

        lin_tiezhi.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeTieZhiActivity.class));
        });

        lin_yaoqing.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), InvitationRewardActivity.class));
        });

        linRich.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(),RichTextActivity.class);
            intent.putExtra("type",4);
            startActivity(intent);
        });

        lin_set.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeSetActivity.class));
        });

        tvCollection.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), CollectionActivity.class));
        });

        // The article counter opens the same screen as the lin_tiezhi row.
        tvArticle.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeTieZhiActivity.class));
        });

        tvFans.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MeFsgzActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });

        tvFollow.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MeFsgzActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        });

        cvTask.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), TaskActivity.class));
        });

        lin_class.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeMberActivity.class));
        });

        imgUserIcon.setOnClickListener(v -> {
            // Passes the stored user's id as "s_userid" with type 2 and starts the screen with
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(getContext(), UserStyleActivity.class);
            intent.putExtra("s_userid", userJson.optString("id"));
            intent.putExtra("type", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        iv_user_homepage.setOnClickListener(view -> {

        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reruns initView on every resume, including the first one right after onCreateView, so the
     * server data is requested again each time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        initView();

        // Pairs with the MobclickAgent.onPause call in onPause so the analytics SDK can track this
        // page's session time.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(getContext());
    }
}
