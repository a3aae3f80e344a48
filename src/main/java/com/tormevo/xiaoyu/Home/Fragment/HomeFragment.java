/*
 * Builds the home tab: a horizontal strip of community tags above a ViewPager with one page per
 * tag, plus a search entry and the user's avatar. On view creation it reads the stored user, then
 * fires two async requests with that user's id. The community response rebuilds homeTags and, from
 * it, the fragments list, so a pager position indexes both lists. Page changes and avatar taps go
 * out as broadcasts with the action 通知, which is the action the receiver registered in initManager
 * listens for. Each resume also checks the server's app version against the installed one.
 */
package com.tormevo.xiaoyu.Home.Fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Activity.SearchActivity;
import com.tormevo.xiaoyu.Home.Adapter.HomeFragmentAdapter;
import com.tormevo.xiaoyu.Home.Adapter.HomeTagAdapter;
import com.tormevo.xiaoyu.Home.Fragment.ItemFragment.OrdinaryFragment;
import com.tormevo.xiaoyu.Home.Fragment.ItemFragment.RecommendFragment;
import com.tormevo.xiaoyu.Home.Fragment.ItemFragment.VideoFragment;
import com.tormevo.xiaoyu.Home.mClass.HomeFragmentMsg;
import com.tormevo.xiaoyu.Home.mClass.HomeTag;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.PackageUtils;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MsgCode;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hailong.appupdate.AppUpdateManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private View view;
    private JSONObject userJson;
    private HomeTagAdapter homeTagAdapter;
    /**
     * Rebuilt on each community response: the local 推荐 tag first, then one tag per returned
     * community.
     */
    private ArrayList<HomeTag> homeTags = new ArrayList<>();

    /**
     * Static so other classes can read it without an instance; set on every page selection, true
     * only when the selected page has type 3.
     */
    public static boolean isVideo = false;

    /**
     * One entry per homeTags entry, in the same order, so onPageSelected can look up a page's type
     * by pager position.
     */
    private ArrayList<HomeFragmentMsg> fragments = new ArrayList<>();
    private HomeFragmentAdapter homeFragmentAdapter;

    /**
     * Registered on the activity in initManager and unregistered in onDestroyView.
     */
    private MyUIReceiver myUiReceiver;

    /**
     * This and the other view fields below are filled by the view binder when ButterKnife.bind
     * runs in onCreateView.
     */
    LinearLayout llSearch;

    RecyclerView rvTag;

    LinearLayout llTitle;

    ViewPager vpLayout;

    ImageView ivHead;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // setPadding takes pixels, so the top inset is the status bar height plus 30 px; e.g. a 63
        // px status bar gives a top padding of 93 px, keeping the title below the bar.
        llTitle.setPadding(20, TitleUtil.getStatusBarHeight(getActivity()) + 30, 20, 10);

        // initData must run before initView, because both requests started there read the user id
        // from userJson.
        initData();

        initView();

        initOnClick();

        initManager();

        return view;
    }

    public void getNotifyData() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the check repeats each time the fragment returns to the
        // foreground.
        getVersion();
    }

    //检查新版本
    private void getVersion() {
        OkHttpUtils.get()
                .url(UrlUtil.Url_version + "index.php/api/v1/common/get_app_version?app_id=16")
                .build()
                .execute(new StringCallback() {
                    private String url;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("社区列表: ", "error:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the fragment has detached; returning here
                        // avoids using a null context.
                        if (getContext() == null) {
                            return;
                        }
                        try {
                            // Expects {"datas":{"url":...,"version":...}} where version is an
                            // integer code; e.g. installed code 5 and server "6" leads to
                            // updateByApkUrl, while "5" does nothing.
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("datas");
                            url = jsonObject.getString("url");
                            String version = jsonObject.getString("version");
                            int versionCode = Integer.parseInt(version);
                            if (PackageUtils.getVersionCode(getContext()) < versionCode) {
                                updateByApkUrl(url);
                            }
                        } catch (JSONException e) {
                        }

                    }
                });
    }

    private void updateByApkUrl(String url) {
        // Configures the update manager with the download url, a non-forced update and the fixed
        // arrayContent notes; the object returned by build() is not kept.
        AppUpdateManager.Builder builder = new AppUpdateManager.Builder(getActivity());

        builder
                .apkUrl(url)//apk下载地址
                .updateForce(false)
                .updateContent(arrayContent)
                .build();
    }

    /**
     * The same notes are passed for every update, whatever version the server reports.
     */
    private static String[] arrayContent = new String[]{"1.修复已知bug", "2.提升用户体验"};

    private void initManager() {
        //动态注册一个广播
        myUiReceiver = new MyUIReceiver();
        IntentFilter filter = new IntentFilter();
        // The same action string is used by this fragment's own page-change and avatar broadcasts,
        // so this receiver is registered for those intents as well.
        filter.addAction("通知");
        getActivity().registerReceiver(myUiReceiver, filter);
        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String msg) {
                Log.d("UpdateUI: ", msg);

                try {
                    JSONObject jsonMsg = new JSONObject(msg);
                    // Messages are JSON objects with an integer "code"; optInt yields 0 when the
                    // key is missing.
                    int code = jsonMsg.optInt("code");
                    switch (code) {
                        case MsgCode.COMMUNITY_UPDATA:

                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        try {
            // The stored user is a JSON object whose "content" holds the user; on a JSONException
            // userJson stays null.
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Keeps the pager's saved state from being restored through the parent hierarchy, so a
        // recreated view starts from the pages built for it.
        vpLayout.setSaveFromParentEnabled(false);

        // Both requests are asynchronous, so the avatar and the tag list can arrive in either
        // order.
        getCommunityList();


        getUserData();
    }

    //用户数据
    private void getUserData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取用户信息: ", response);
                        if (getContext() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("content");

                            // The avatar is centre-cropped to fill the view first, then
                            // GlideRoundTransform is applied with 33.
                            RequestBuilder<Drawable> builder = Glide.with(getContext())
                                    .load(jsonObject.optString("avatar"))
                                    .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 33));

                            builder.into(ivHead);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //社区列表
    private void getCommunityList() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/community/CommunityList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("tuijian", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("社区列表: ", "error:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("社区列表: ", response);
                        if (getContext() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            // Clearing first makes a repeated response replace the tags instead of
                            // appending; e.g. a response with 3 communities always yields 4 tags.
                            homeTags.clear();
                            // A local first tag with id "-1" and text 推荐 is added ahead of the
                            // server's entries; initAllFragment maps this text to
                            // RecommendFragment.
                            HomeTag tag = new HomeTag("推荐", true, "-1", 1);
                            homeTags.add(tag);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                tag = new HomeTag(object.optString("name"), false, object.optString("id"), 1);
                                homeTags.add(tag);
                            }

                            // A new adapter is built on every response, replacing the one
                            // onPageSelected calls setTagIndex on.
                            homeTagAdapter = new HomeTagAdapter(getContext(), homeTags, getActivity(), vpLayout);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            rvTag.setLayoutManager(linearLayoutManager);
                            rvTag.setAdapter(homeTagAdapter);
                            // Must run after homeTags is filled, since it builds exactly one page
                            // per tag.
                            initAllFragment();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initAllFragment() {
        fragments.clear();
        vpLayout.setOffscreenPageLimit(fragments.size());
        // The page kind is chosen by tag text: 推荐 gives type 1 RecommendFragment, 视频 gives type 3
        // VideoFragment, anything else gives type 2 OrdinaryFragment; e.g. tags [推荐, 视频, 美食] give
        // types 1, 3, 2.
        for (HomeTag tag : homeTags) {
            HomeFragmentMsg msg;
            if (tag.getText().equals("推荐")) {
                msg = new HomeFragmentMsg(tag, new RecommendFragment(tag), 1);
            } else if (tag.getText().equals("视频")) {
                msg = new HomeFragmentMsg(tag, new VideoFragment(tag), 3);
            } else {
                msg = new HomeFragmentMsg(tag, new OrdinaryFragment(tag), 2);
            }
            fragments.add(msg);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments, getContext());
        homeFragmentAdapter.clear(vpLayout);
        vpLayout.setAdapter(homeFragmentAdapter);
    }

    private void initOnClick() {
        vpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tag strip's highlight and scroll position in step with the swiped
                // page.
                homeTagAdapter.setTagIndex(position);
                rvTag.smoothScrollToPosition(position);

                try {
                    JSONObject jsonObject = new JSONObject();
                    // Type 3 broadcasts START_VIDEO and sets isVideo; any other type broadcasts
                    // STOP_VIDEO and clears it; the JSON travels as a string in the "key" extra,
                    // e.g. {"code":START_VIDEO,"msg":"0"}.
                    if (fragments.get(position).getType() == 3) {//打开一个视频模式
                        jsonObject.put("code", MyUIReceiver.START_VIDEO);
                        jsonObject.put("msg", "0");
                        isVideo = true;
                    } else {
                        jsonObject.put("code", MyUIReceiver.STOP_VIDEO);
                        jsonObject.put("msg", "0");
                        isVideo = false;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("key", jsonObject.toString());
                    intent.setAction("通知");
                    getActivity().sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        llSearch.setOnClickListener(view -> {
            // Tapping the search area opens SearchActivity.
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        });

        ivHead.setOnClickListener(view -> {
            try {
                JSONObject jsonObject = new JSONObject();
                // An avatar tap is broadcast as HEAD_IMG_ONCLICE with msg "1" under the same "key"
                // extra and 通知 action as page changes.
                jsonObject.put("code", MsgCode.HEAD_IMG_ONCLICE);
                jsonObject.put("msg", "1");

                Intent intent = new Intent();
                intent.putExtra("key", jsonObject.toString());
                intent.setAction("通知");
                getContext().sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initManager; since onCreateView registers a new receiver
        // for each view, every view lifetime registers and unregisters once.
        getActivity().unregisterReceiver(myUiReceiver);
    }
}
