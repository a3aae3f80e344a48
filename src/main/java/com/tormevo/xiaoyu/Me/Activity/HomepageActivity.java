/*
 * Shows the signed-in user's profile page. onCreate sets the layout, binds the views and reads the
 * stored user record into userJson. It then starts a chain of two POST requests. The first asks
 * the server for the auth setting and records it in isVisivle. Its success handler starts the
 * second, which loads the profile for the stored user id and fills the avatar, nickname, tag,
 * level, rankings and counters. Both requests are asynchronous, so the views fill only after the
 * responses arrive, and a failed request leaves them as the layout defines them.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Adapter.ArticleAdapter;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.DataHelper;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */
public class HomepageActivity extends AppCompatActivity {
/**
 * Holds the activity itself. It is set in onCreate and used as the Glide and transform context in
 * the profile callback.
 */
private Context mContext;

    /**
     * Assigned by the generated view binder during ButterKnife.bind, so these stay null until
     * onCreate's bind call.
     */
    ImageView imgUserIcon;
    TextView tvCollection,tvNickname,tvTag,tvLvNum,tvInvitationNum,tvRoleRank,tvArticle,tvFollow, tvFans;
    RecyclerView rvUserstyle;
    CardView cv_me;
    LinearLayout lin_class;
    private View view;
    /**
     * Set to true only when the auth response has a content object with auth equal to 1. It is set
     * before the profile request starts.
     */
    private boolean isVisivle;

    private ArticleAdapter articleAdapter;
    private ArrayList<HomeArticle> homeArticleList = new ArrayList<>();
    private int page = 0;
    /**
     * The content object of the stored user record. Its id is sent as user_id when the profile is
     * loaded, so it must be read before getAuth's chain reaches getUserData.
     */
    private JSONObject userJson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        mContext = this;
        // Binding has to follow setContentView, because the binder searches the activity's content
        // views.
        ButterKnife.bind(this);

        // initData must run first, because initView starts the request chain whose second step
        // reads userJson.
        initData();
        initView();
        initOnClick();
    }

    private void initData() {

        try {
            // If the stored record has no content object, the exception is only printed and
            // userJson stays null.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void initView() {
        getAuth();
    }

    private void initArticle() {
        articleAdapter = new ArticleAdapter(getApplicationContext(), homeArticleList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvUserstyle.setHasFixedSize(true);
        rvUserstyle.setLayoutManager(linearLayoutManager);
        rvUserstyle.setAdapter(articleAdapter);
    }

    /**
     * Asks the server for its auth setting and, once a response parses, starts the profile
     * request. A parse failure or a network error ends the chain here, so the profile is never
     * loaded.
     */
    private void getAuth() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/Set")
                .addParams("field", "auth")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse: ", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject content = jsonObject.optJSONObject("content");
                            isVisivle = true;
                            // For example, content {"auth":1} keeps the flag true, while a missing
                            // content object or auth 0 clears it. In every case the profile is
                            // still requested next.
                            if (content == null || content.optInt("auth") != 1) {
                                isVisivle = false;
                            }
                            getUserData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void getUserData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    private String label_color;

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取用户信息: ", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject throws when content is absent, and the later getString
                            // calls throw for a missing avatar, id, label or label_color. Any of
                            // these jumps to the catch and leaves the views after that point
                            // unchanged.
                            JSONObject content = jsonObject.getJSONObject("content");

                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(95)).override(0, 0);
                            // The response can arrive after the activity is closed, and Glide
                            // rejects loads for a destroyed activity. In that case the avatar load
                            // is skipped while the text fields are still set.
                            if (!HomepageActivity.this.isDestroyed()) {
                                Glide.with(mContext).load(content.getString("avatar")).override(87,87).fitCenter().apply(options).transform(new CenterCrop(), new GlideRoundTransform(mContext, 87)).into(imgUserIcon);
                            }
                            // Stores the avatar URL and the numeric id, as a string, through
                            // DataHelper under the keys shown.
                            DataHelper.saveString("avater",content.getString("avatar"));
                            DataHelper.saveString("id",String.valueOf(content.getInt("id")));
                            tvNickname.setText(content.optString("nickname"));
                            // A label of "0" shows the fixed default member text. Any other label
                            // is shown exactly as sent.
                            if (content.getString("label").equals("0")){
                                tvTag.setText("普通会员");
                            }else{

                                tvTag.setText(content.getString("label"));
                            }
                            label_color = content.getString("label_color");
                            // An unknown or malformed color string makes parseColor throw, so the
                            // card falls back to the fixed color #3891F8.
                            try {
                                cv_me.setCardBackgroundColor(Color.parseColor(label_color));
                            } catch (Exception e) {
                                cv_me.setCardBackgroundColor(Color.parseColor("#3891F8"));
                            }
                            // Without a level object, both the level row and the tag are hidden,
                            // so the tag text set above is not shown.
                            if (content.optJSONObject("level") != null) {
                                JSONObject level = content.optJSONObject("level");
                                tvLvNum.setText(level.optString("name"));

                            } else {
                                lin_class.setVisibility(View.GONE);
                                tvTag.setVisibility(View.GONE);
                            }

                            // A ranking longer than three characters is displayed as "999+". For
                            // example, "1234" shows "999+", while "999", or the empty string
                            // optString gives for a missing key, is shown as it is.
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

                            // The counters are shown as sent; a missing key yields an empty string
                            // from optString.
                            tvFans.setText(content.optString("fans"));
                            tvFollow.setText(content.optString("follow"));
                            tvArticle.setText(content.optString("invitation"));
                            tvCollection.setText(content.optString("collect"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }

    public void initOnClick() {
    }


}
