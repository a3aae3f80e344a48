/*
 * Shows three tabs for the review states pending, approved and rejected, over a ViewPager holding
 * one fragment per state. onCreate binds the views, reads the stored user, wires the back button
 * and then builds the tabs, whose titles come from tabList and the three shared counters in
 * ConstantUtil. Three POST requests to the same count endpoint each copy one entry of the returned
 * content array into their own counter and call notifyData. notifyData rebuilds tabList in place
 * and refreshes the adapter. initView must run before initData because the requests send the user
 * id read into userJson.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Me.Adapter.MyFragmentPagerAdapter;
import com.tormevo.xiaoyu.Me.Bean.InvitationListBean;
import com.tormevo.xiaoyu.Me.Fragment.GoingonFragment;
import com.tormevo.xiaoyu.Me.Fragment.PassFragment;
import com.tormevo.xiaoyu.Me.Fragment.RepuleseFragment;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MeTieZhiActivity extends AppCompatActivity {

    // Views are assigned by MeTieZhiActivity$$ViewBinder
    ImageView iv_backbindrz_me;
    TabLayout tabTz;
    ViewPager vpTz;
    RelativeLayout rl_title_me;
    /**
     * The content object of the stored user; its id is the user_id sent by each count request.
     */
    private JSONObject userJson;
    /**
     * Tab titles keyed by page position 0 to 2; notifyData clears and refills this same instance
     * rather than assigning a new map, so the object handed to the adapter is the one that
     * changes.
     */
    public  Map<Integer, String> tabList = new HashMap<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<InvitationListBean> listBeans = new ArrayList<>();
    public MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // Lays content out under the now transparent status bar with dark icons; the top padding
        // added in initView keeps the title bar clear of it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity( this,"MeTieZhiActivity");
        setContentView(R.layout.activity_me_tie_zhi);
        // Must follow setContentView so the views exist; it fills the four fields that initView,
        // onClick and initData use.
        ButterKnife.bind(this);
        initView();
        onClick();
        initData();
    }

    private void initView() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Padding is 30 px on each side, plus the status bar height on top; for example a 72 px
        // status bar gives 102 px of top padding.
        rl_title_me.setPadding(30, 30+TitleUtil.getStatusBarHeight(getApplicationContext()), 30,30);
    }

    private void initData() {
        // ConstantUtil counters are static, so before the requests answer these titles show
        // whatever counts an earlier screen left, for example "审核中 (3)".
        tabList.put(0,"审核中 (" + ConstantUtil.GoingonNum + ")");
        tabList.put(1,"审核通过" + "(" + ConstantUtil.PassNum + ")");
        tabList.put(2,"审核被拒" + "(" + ConstantUtil.RepuleseNum + ")");
        // The order of the fragments must match the tabList keys: 0 pending, 1 approved, 2
        // rejected.
        fragments.add(new GoingonFragment());
        fragments.add(new PassFragment());
        fragments.add(new RepuleseFragment());
        // With three pages, a limit of 3 keeps the other two pages alive from any position, so
        // switching tabs never recreates a fragment.
        vpTz.setOffscreenPageLimit(3);
        // Linked before the adapter is set; TabLayout builds its tabs from the adapter's page
        // titles and rebuilds them when the adapter's data changes, which is how notifyData
        // refreshes the visible counts.
        tabTz.setupWithViewPager(vpTz);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabList);
        vpTz.setAdapter(myFragmentPagerAdapter);
        tabTz.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom tab layout is inflated only the first time a tab's view is needed;
                // TabLayout puts the tab text into a custom view's android.R.id.text1, which is
                // why that id is looked up next.
                if (tab.getCustomView() == null){
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView found = tab.getCustomView().findViewById(android.R.id.text1);
                found.setTextAppearance(MeTieZhiActivity.this, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Same lazy inflation as on selection, since a tab can be unselected before it was
                // ever selected.
                if (tab.getCustomView() == null){
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                //获取自定义View中的文本并修改样式
                TextView found = tab.getCustomView().findViewById(android.R.id.text1);
                found.setTextAppearance(MeTieZhiActivity.this, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The three requests run concurrently and may answer in any order; each reply rewrites all
        // three titles from the counters, so the titles end up correct whichever answers last.
        GoingonNum();
        PassNum();
        RepuleseNum();
    }

    /**
     * Rebuilds every title from the current ConstantUtil counters and tells the adapter its data
     * changed; each count callback calls it after updating its own counter.
     */
    public void notifyData(){
        tabList.clear();
        tabList.put(0,"审核中 (" + ConstantUtil.GoingonNum + ")");
        tabList.put(1,"审核通过" + "(" + ConstantUtil.PassNum + ")");
        tabList.put(2,"审核被拒" + "(" + ConstantUtil.RepuleseNum + ")");
        myFragmentPagerAdapter.notifyDataSetChanged();
    }

    private void onClick() {
        iv_backbindrz_me.setOnClickListener(v ->{
            finish();
        });
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config,res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 审核中
     */
    private void GoingonNum(){
        // Posts user_id to the shared count endpoint and keeps only index 0 of the content array
        // as the pending count.
        OkHttpUtils.post()
                .url(UrlUtil.Url+"api/Invitation/InvitationNum")
                .addParams("user_id",userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("帖子审核中: ",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If the array has no index 0, the JSONException is caught silently
                            // and the title keeps its previous count.
                            ConstantUtil.GoingonNum = jsonObject.optJSONArray("content").getString(0);
                            notifyData();
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MeTieZhiActivity", "InvitationNum request failed", e);
                        // A failed request empties the counter, so the title shows "审核中 ()".
                        ConstantUtil.GoingonNum = "";
                        notifyData();
                    }
                });
    }

    /**
     * 审核通过
     */
    private void PassNum(){
        // Same endpoint as GoingonNum, but this request reads index 1 as the approved count.
        OkHttpUtils.post()
                .url(UrlUtil.Url+"api/Invitation/InvitationNum")
                .addParams("user_id",userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("帖子审核中: ",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ConstantUtil.PassNum = jsonObject.optJSONArray("content").getString(1);
                            notifyData();
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MeTieZhiActivity", "InvitationNum request failed", e);
                        // On failure the approved title shows empty parentheses.
                        ConstantUtil.PassNum = "";
                        notifyData();
                    }
                });
    }

    /**
     * 审核被拒
     */
    private void RepuleseNum(){
        // Same endpoint again; index 2 of the content array is the rejected count.
        OkHttpUtils.post()
                .url(UrlUtil.Url+"api/Invitation/InvitationNum")
                .addParams("user_id",userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("帖子审核未通过: ",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ConstantUtil.RepuleseNum = jsonObject.optJSONArray("content").getString(2);
                            notifyData();
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MeTieZhiActivity", "InvitationNum request failed", e);
                        // On failure the rejected title shows empty parentheses.
                        ConstantUtil.RepuleseNum = "";
                        notifyData();
                    }
                });
    }

}
