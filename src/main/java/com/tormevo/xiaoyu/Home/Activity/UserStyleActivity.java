/*
 * Shows a user's profile header and a paged list of that user's posts. onCreate reads the intent
 * and the saved login user, then initView fetches profile data from api/center/UserInfo and
 * initArticle sets up the RecyclerView and requests the first page from
 * api/Invitation/InvitationList. homeArticleList and page are shared by getArticle and the
 * pull-to-refresh and load-more listeners: refresh clears the list and resets page, while
 * load-more appends the next page. When the intent's type value is 2, the ranking rows and level
 * are hidden, posts are fetched for the logged-in user, and the label and stat views open other
 * screens. The profile is fetched again each time the activity restarts.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.ArticleAdapter;
import com.tormevo.xiaoyu.Home.Util.ViewBg;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.Login.Activity.SetUserDataActivity;
import com.tormevo.xiaoyu.Me.Activity.CollectionActivity;
import com.tormevo.xiaoyu.Me.Activity.MeFsgzActivity;
import com.tormevo.xiaoyu.Me.Activity.MeTieZhiActivity;
import com.tormevo.xiaoyu.Me.Bean.MyData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserStyleActivity extends AppCompatActivity {

    /**
     * s_userid comes from the "s_userid" intent extra and names the profile being shown.
     * label_color is filled from each profile response.
     */
    private String s_userid, label_color;
    /**
     * Holds the "content" object of the user saved by ShareUtil; its "id" is sent with every
     * article request. It stays null if that object cannot be read.
     */
    private JSONObject userJson;
    /**
     * Taken from the "type" intent extra, which defaults to 0 when absent. Only the value 2
     * changes behaviour anywhere in this class.
     */
    private int type;
    private ArticleAdapter articleAdapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place and the adapter is
     * then notified rather than the list being replaced.
     */
    private ArrayList<HomeArticle> homeArticleList = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means none yet, so the first getArticle call asks for
     * page 1.
     */
    private int page = 0;
    /**
     * Rebuilt from label_info on each profile response and sent to SetUserDataActivity as the
     * "typeList" extra.
     */
    ArrayList<MyData> typeList = new ArrayList<MyData>();
    // Views are bound by UserStyleActivity$$ViewBinder
    TextView tvNickname;
    TextView tvTag;
    ImageView ivHead;
    RelativeLayout rlRenzheng;
    TextView tv_ed_test;
    TextView tvLvNum;
    LinearLayout linClass;
    TextView tvInvitationNum;

    LinearLayout linRankingMe;
    LinearLayout lin_jiaozi_rank;
    TextView tvRoleRank;
    LinearLayout linRoleMe;
    TextView tvFans;
    TextView tvFollow;
    TextView tvArticle;
    TextView tvCollection;
    RecyclerView rvUserstyle;
    ImageView ivBreak;
    SmartRefreshLayout srlSmart;
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: views must be bound before initView touches them, and initData
        // must fill type, s_userid and userJson before initView and getArticle read them.
        super.onCreate(savedInstanceState);

        TitleUtil.makeStatusBarTransparent(this);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // Registers this activity with App under a name, so it can be found and closed from
        // elsewhere.
        App.addDestoryActivity(this, "UserStyleActivity");
        setContentView(R.layout.activity_user_style);
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the profile when the user returns from another screen, such as one opened from
        // the click listeners, so the header shows the current values. The post list is not
        // reloaded here.
        getUserInfo(s_userid);
    }

    private void initView() {
        // The two ranking rows are hidden only for type 2 and shown for every other value.
        if (type == 2) {
            linRankingMe.setVisibility(View.GONE);
            lin_jiaozi_rank.setVisibility(View.GONE);
        } else {
            linRankingMe.setVisibility(View.VISIBLE);
            lin_jiaozi_rank.setVisibility(View.VISIBLE);
        }


        getUserInfo(s_userid);
        ((SimpleItemAnimator) rvUserstyle.getItemAnimator()).setSupportsChangeAnimations(false);
        initArticle();
    }

    private void initArticle() {
        articleAdapter = new ArticleAdapter(getApplicationContext(), homeArticleList, this);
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
        // Passing null marks this as the initial load: no refresh layout is finished and no
        // empty-page toast is shown.
        getArticle(null);
    }

    /**
     * Requests the next page and appends its posts to homeArticleList. refreshLayout is non-null
     * only for pull-to-refresh and load-more, and only then is its animation finished with a
     * success or failure flag.
     */
    private void getArticle(RefreshLayout refreshLayout) {
        Map<String, String> map = new HashMap<String, String>();
        // The page number is raised before the request and lowered again in onError, so a failed
        // load-more asks for the same page next time. After a refresh resets page to 0, this line
        // makes it 1.
        page++;
        String user_id = s_userid;
        // For type 2 the posts listed belong to the logged-in user and not to s_userid. u_user_id
        // is always the logged-in user's id.
        if (type == 2) {
            user_id = userJson.optString("id");
        }
        map.put("page", page + "");
        map.put("user_id", user_id);
        map.put("u_user_id", userJson.optString("id"));
        map.put("examine", "1");

        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationList")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment above so the page counter still names the last page
                        // that loaded.
                        page--;
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取所有帖子: ", response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // A response without a "content" array throws here and goes to the
                            // catch below, so no posts are added.
                            JSONArray jsonArray = jsonObject.getJSONArray("content");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject contentObject = jsonArray.getJSONObject(i);
                                ArrayList<String> picList = new ArrayList<>();
                                JSONArray picsJsonArray = null;
                                // A post without "pics" gives a null array and an empty picture
                                // list.
                                try {
                                    picsJsonArray = contentObject.optJSONArray("pics");
                                } catch (Exception ignored) {
                                }
                                if (picsJsonArray != null) {
                                    for (int k = 0; k < picsJsonArray.length(); k++) {
                                        picList.add(picsJsonArray.getString(k));
                                    }
                                }
                                // Any non-zero collect_status counts as collected; a missing value
                                // gives 0 and so false.
                                boolean collect_status = contentObject.optInt("collect_status") != 0;
                                HomeArticle homeArticle = new HomeArticle(
                                        contentObject.optInt("topping"),
                                        contentObject.optString("id"),
                                        contentObject.optString("user_id"),
                                        contentObject.optString("community"),
                                        contentObject.optInt("type"),
                                        contentObject.optString("text"),
                                        contentObject.optString("title"),
                                        picList,
                                        contentObject.optString("video"),
                                        contentObject.optString("content"),
                                        contentObject.optInt("examine"),
                                        contentObject.optInt("status"),
                                        contentObject.optString("tuijian"),
                                        contentObject.optString("del"),
                                        contentObject.optString("praiseNum"),
                                        contentObject.optString("shareNum"),
                                        contentObject.optString("video_pic"),
                                        contentObject.optJSONObject("userInfo").optString("nickname"),
                                        contentObject.optJSONObject("userInfo").optString("avatar"),
                                        contentObject.optJSONObject("userInfo").optString("score"),
                                        contentObject.optJSONObject("userInfo").optString("experience"),
                                        contentObject.optJSONObject("userInfo").optString("label_color"),
                                        contentObject.optJSONObject("userInfo").optString("level"),
                                        contentObject.optString("follow"),
                                        collect_status,
                                        contentObject.optInt("collect"),
                                        contentObject.optString("comment"),
                                        contentObject.optString("share"),
                                        contentObject.optString("create_time_text"), false);


                                homeArticleList.add(homeArticle);
                            }

                            // Once the list holds more than 10 entries, a HomeArticle(true) entry
                            // is inserted five places before the end. For example, with 12 entries
                            // it goes in at index 7 and the list grows to 13. Each later non-empty page adds
                            // another entry, placed relative to the new end.
                            if (jsonArray.length() > 0 && homeArticleList.size() > 10) {
                                homeArticleList.add(homeArticleList.size() - 5, new HomeArticle(true));
                            }

                            // The whole list is redrawn, because the marker insertion above can
                            // shift positions inside rows that were already shown.
                            articleAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(true);// 传入true表示刷新成功
                                refreshLayout.finishRefresh(true);
                                // The toast appears only for refresh or load-more, so an empty
                                // first load shows only the no-data view.
                                if (jsonArray.length() == 0) {
                                    Toast.makeText(getApplicationContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // With 0 entries the list is hidden and llNoData shown, otherwise the
                            // reverse. This also runs after a refresh that clears the list and
                            // returns nothing.
                            if (homeArticleList.size()==0){
                                rvUserstyle.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }else {
                                rvUserstyle.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                                refreshLayout.finishRefresh(false);
                            }
                            // On a parse failure the empty view is shown only if nothing is listed
                            // yet; posts already shown stay visible.
                            if (homeArticleList.size() == 0) {
                                rvUserstyle.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void initData() {
        Intent intent = this.getIntent();
        s_userid = intent.getStringExtra("s_userid");
        type = intent.getIntExtra("type", 0);
        try {
            userJson = ShareUtil.getUser(getApplicationContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initOnClick() {
        ivBreak.setOnClickListener(v -> finish());
        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplicationContext())
                .setEnableHorizontalDrag(true) //是否启用横向拖动功能
                .setPrimaryColor(Color.parseColor("#ffffff"))
                .setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplicationContext())
                .setNormalColor(Color.parseColor("#73BDEA"))
                .setAnimatingColor(Color.parseColor("#73BDEA")));
        // Refresh clears the list and redraws it empty, then resets page so getArticle requests
        // page 1 again.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            homeArticleList.clear();
            articleAdapter.notifyDataSetChanged();
            page = 0;
            getArticle(refreshLayout);
        });
        // Load-more reuses getArticle with the listener's layout, so it appends the page after the
        // current one.
        srlSmart.setOnLoadMoreListener(this::getArticle);

        // Every listener below is attached only for type 2; for other values these views do
        // nothing when tapped.
        if (type != 2) {
            return;
        }
        linClass.setOnClickListener(view -> {
            Intent intent = new Intent(UserStyleActivity.this, SetUserDataActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("typeList", typeList);
            startActivity(intent);
        });
        rlRenzheng.setOnClickListener(view -> {
            Intent it_setUserDataActivity = new Intent(UserStyleActivity.this, SetUserDataActivity.class);
            it_setUserDataActivity.putExtra("type", 2);
            it_setUserDataActivity.putExtra("typeList", typeList);
            startActivity(it_setUserDataActivity);
        });
        tvCollection.setOnClickListener(view -> {
            Intent it_collection = new Intent(UserStyleActivity.this, CollectionActivity.class);
            startActivity(it_collection);
        });
        tvArticle.setOnClickListener(view -> {
            Intent it_zhutie = new Intent(UserStyleActivity.this, MeTieZhiActivity.class);
            startActivity(it_zhutie);
        });
        // Fans and follows open the same activity and differ only by the string extra "1" or "2".
        tvFans.setOnClickListener(view -> {
            Intent intent_fans = new Intent(UserStyleActivity.this, MeFsgzActivity.class);
            intent_fans.putExtra("type", "1");
            startActivity(intent_fans);
        });
        tvFollow.setOnClickListener(view -> {
            Intent intent_gz = new Intent(UserStyleActivity.this, MeFsgzActivity.class);
            intent_gz.putExtra("type", "2");
            startActivity(intent_gz);
        });
    }

    /**
     * Fills the header from the UserInfo response for userId. The first missing field throws
     * JSONException and stops the rest, so fields set before it keep their new values and later
     * ones keep their old ones. A failed request is ignored, and the header keeps whatever it
     * showed.
     */
    private void getUserInfo(String userId) {

        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;


                        try {
                            jsonObject = new JSONObject(response);
                            JSONObject obj = jsonObject.optJSONObject("content");
                            JSONObject levelObj = obj.optJSONObject("level");
                            // The level number is set for every user, then hidden for type 2,
                            // which shows the edit text in its place.
                            tvLvNum.setText(levelObj.getString("num"));
                            if (type == 2) {
                                tvLvNum.setVisibility(View.GONE);
                                tv_ed_test.setText("编辑");
                            }
                            tvNickname.setText(obj.getString("nickname"));
                            tvFans.setText(obj.getString("fans"));
                            tvFollow.setText(obj.getString("follow"));
                            tvArticle.setText(obj.getString("invitation"));
                            tvCollection.setText(obj.getString("collect"));
                            tvRoleRank.setText(obj.getString("score_ranking"));
                            tvInvitationNum.setText(obj.getString("invite_ranking"));
                            tvTag.setText(obj.getJSONObject("label_color_info").getString("label"));
                            label_color = obj.getJSONObject("label_color_info").getString("label_color");
                            ViewBg.setRadiusAndBg(label_color, 40, tvTag);
                            // Cleared before it is refilled, so fetching again on restart does not
                            // pile up duplicate labels.
                            typeList.clear();
                            JSONArray jsonArrayDef = obj.getJSONArray("label_info");
                            if (jsonArrayDef.length() != 0) {
                                for (int j = 0; j < jsonArrayDef.length(); j++) {
                                    JSONObject ob = jsonArrayDef.getJSONObject(j);
                                    typeList.add(new MyData(ob.getInt("id"), ob.getString("label"), ob.getString("label_color")));
                                }
                            }
                            // The avatar is center-cropped first and then given rounded corners by
                            // GlideRoundTransform.
                            Glide.with(getApplication())
                                    .load(obj.getString("avatar"))
                                    .transform(new CenterCrop(), new GlideRoundTransform(getApplication(), 95))
                                    .into(ivHead);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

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
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Every resource lookup goes through this, so text ignores the system font-size setting. For
     * example, a fontScale of 1.3 is reset to 1 and the change is written back before the
     * resources are returned.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;//1为默认字体大小
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
