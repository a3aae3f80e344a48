/*
 * Shows the user's wallet: balances in CNY and score, a CET coin entry, a currency list, and links
 * to the withdrawal, balance, score and wallet-binding screens. onCreate binds views, pads the
 * title under the transparent status bar and loads the stored user record. It then fires one-off
 * requests for the CNY logo and name, the score logo and the currency list, and wires the clicks.
 * onStart re-fetches user balances, CET coin details and the CET display switch each time the
 * screen becomes visible. Request callbacks write into the bound views and ignore JSON errors,
 * leaving those views as they were.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Activity.JiaoZiActivity;
import com.tormevo.xiaoyu.Me.Adapter.MeMoneybaglistAdapter;
import com.tormevo.xiaoyu.Me.Bean.HuoBilnfoBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MeMoneybagActivity extends AppCompatActivity {

    ImageView ivBack;
    TextView tvCetcny;
    ImageView ivLog;
    TextView tvName;
    RecyclerView recyList;
    TextView tvBindmoney;
    TextView tv_course_me;
    TextView tvCet;
    LinearLayout ll_cet;
    RelativeLayout rl_title_me;
    TextView tv_cet_coin;
    LinearLayout ll_Balance;
    ImageView iv_cny_logo; // 人民币logo
    TextView tv_cny_logo_name; // 人民币名称
    TextView tv_score_exchange_rate; // 人民币兑换比例
    TextView tvJiaoziNum; // 角子数量
    TextView tv_cny;
    ImageView iv_jiaozi_logo; // 饺子logo
    LinearLayout lin_jiaozi; // 角子类型


    /**
     * Content object of the locally stored user; it supplies ERC20 for the bind-button label and
     * id for the user-info request.
     */
    private JSONObject userJson;
    /**
     * Filled from the HuoBiInfo response. initHuoBiInfo is only called from onCreate, so entries
     * are added once per activity instance.
     */
    private ArrayList<HuoBilnfoBean.ContentBean> listHuoBilnfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        App.addDestoryActivity(this, "MeMoneybagActivity");
        setContentView(R.layout.activity_me_moneybag);
        // Binding must precede initView, initData and initOnClick, which all use the bound fields.
        ButterKnife.bind(this);

        // 处理全面屏手机状态栏沉浸式
        initView();
        // 获取用户登录本地用户信息
        initData();
        initHuoBiInfo();
        // 初始化点击事件
        initOnClick();

        try {
            // getString throws if ERC20 is absent, which skips both labels. An empty address
            // selects the bind-address label, and any other value selects the change-address
            // label.
            String string = userJson.getString("ERC20");
            if (string.length()<=0){
                tvBindmoney.setText("绑定ERC20钱包地址");
            } else {
                tvBindmoney.setText("修改钱包地址");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void initView() {
        // Top padding is the status bar height plus 30 px because the layout is drawn under the
        // status bar; a 72 px status bar, for example, gives 102 px on top and 30 px on the other
        // sides.
        rl_title_me.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext())+30, 30, 30);

    }



    private void initHuoBiInfo() {
        OkHttpUtils.get().url(UrlUtil.Url + "api/center/HuoBiInfo").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                // Gson maps the whole response onto HuoBilnfoBean, and its content list is
                // appended to listHuoBilnfo before the adapter is created around that list.
                HuoBilnfoBean huoBilnfoBean = new Gson().fromJson(response, HuoBilnfoBean.class);
                listHuoBilnfo.addAll(huoBilnfoBean.getContent());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                MeMoneybaglistAdapter meMoneybaglistAdapter = new MeMoneybaglistAdapter(listHuoBilnfo, getApplicationContext());
                recyList.setAdapter(meMoneybaglistAdapter);
                recyList.setLayoutManager(linearLayoutManager);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the screens the click handlers open, so the
        // balances and CET settings shown are fetched again while the onCreate work is not
        // repeated.
        getUserData();
        getCetData();
        getsetCET();
    }

    /**
     * 获取设置 是否显示 CET
     */
    private void getsetCET() {
        OkHttpUtils.post().url(UrlUtil.Url+"api/center/set").addParams("field","CET").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.getJSONObject("content");
                    String cet = content.getString("CET");
                    // Only the exact string "0" hides the CET row and the bind button; any other
                    // value, such as "1" or "", shows both, and a missing CET key leaves them as
                    // they were.
                    if (cet.equals("0")){
                        ll_cet.setVisibility(View.GONE);
                        tvBindmoney.setVisibility(View.GONE);
                    }else {
                        ll_cet.setVisibility(View.VISIBLE);
                        tvBindmoney.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 获取CET 钱币信息
     */
    private void getCetData() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/CET").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取cet信息: ", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.getJSONObject("content");
                    // Views fill in order, so if logo is missing the name is already shown but
                    // exchange_rate is not; a missing name skips all three.
                    tvName.setText(content.getString("name"));
                    Glide.with(getApplicationContext())
                            .load(content.getString("logo"))
                            .transform(new CenterCrop(), new GlideRoundTransform(MeMoneybagActivity.this, 44)).into(ivLog);
                    tv_cet_coin.setText(content.getString("exchange_rate"));
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserData() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取用户信息: ", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.getJSONObject("content");
                    // total_cny and CNY use getString and abort the rest when missing, so a
                    // response without total_cny leaves all four labels unchanged. score and
                    // score_cny use optString and show an empty string instead.
                    tvCetcny.setText(content.getString("total_cny"));
                    tvJiaoziNum.setText(content.optString("score"));
                    tv_cny.setText(content.optString("score_cny"));
                    // CNY 兑换成 饺子数量
                    tv_score_exchange_rate.setText(content.getString("CNY"));
                } catch (JSONException e) {

                }
            }
        });
    }


    private void initData() {
        try {
            // Read before any request that needs the user id. If this throws, the CNY and score
            // requests below are skipped too, since they sit in the same try.
            userJson = ShareUtil.getUser(getApplication()).getJSONObject("content");
            // 人民币logo 名称
            initCNYSet("logo",1);
            // Each call tags its request with an id, 1 for logo and 2 for name, so the shared
            // callback knows which field came back.
            initCNYSet("name",2);
            // 初始化角子类型 logo
            initScoreSet();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化角子类型 logo
     */
    private void initScoreSet() {
        OkHttpUtils.post().url(UrlUtil.Url+"api/center/ScoreSet").addParams("field","logo").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.getJSONObject("content");
                    Glide.with(getApplicationContext()).load(content.getString("logo")).transform(new CenterCrop(),new GlideRoundTransform(MeMoneybagActivity.this,44)).into(iv_jiaozi_logo);
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * 初始化人民币信息 CNY
     */
    private void initCNYSet(String field,int id) {
        // The id set on the request comes back as the callback's id parameter, which shadows the
        // method argument with the same value. Both CNYSet requests run at once and may answer in
        // either order.
        OkHttpUtils.post().url(UrlUtil.Url+"api/center/CNYSet").addParams("field",field).id(id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.getJSONObject("content");
                    // id 1 reads only the logo key and id 2 only the name key; any other id gets
                    // no view update.
                    if (id==1){
                        Glide.with(getApplicationContext()).load(content.getString("logo")).transform(new CenterCrop(),new GlideRoundTransform(MeMoneybagActivity.this,44)).into(iv_cny_logo);
                    }else if (id==2){
                        tv_cny_logo_name.setText(content.optString("name"));
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    private void initOnClick() {
        ivBack.setOnClickListener(view -> {
            MeMoneybagActivity.this.finish();
        });

        tvBindmoney.setOnClickListener(view -> {
            Intent i = new Intent(MeMoneybagActivity.this, MeBindMoneyActivity.class);
            startActivity(i);
        });

        // tvCet and ll_cet both open MeEctActivity, so the label and the whole CET row lead to the
        // same screen.
        tvCet.setOnClickListener(view -> {
            Intent i = new Intent(MeMoneybagActivity.this, MeEctActivity.class);
            startActivity(i);
        });
        // 课程币的提现
        tv_course_me.setOnClickListener(view -> {
            Intent i = new Intent(MeMoneybagActivity.this, TiXianActivity.class);
            startActivity(i);
        });
        ll_cet.setOnClickListener(view -> {
            Intent i = new Intent(MeMoneybagActivity.this, MeEctActivity.class);
            startActivity(i);
        });

        // 余额的跳转
        ll_Balance.setOnClickListener(v -> {
            startActivity(new Intent(MeMoneybagActivity.this,BalanceActivity.class));
        });
        lin_jiaozi.setOnClickListener(v -> {
            startActivity(new Intent(MeMoneybagActivity.this, JiaoZiActivity.class));
        });
    }

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1 whenever it differs, for example 0.85 or 1.15, and applies it
        // to the returned resources, so this screen ignores the system text-size setting.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) { //非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
