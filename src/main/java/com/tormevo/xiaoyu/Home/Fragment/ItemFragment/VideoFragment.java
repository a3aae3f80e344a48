/*
 * Shows a vertically paged list of videos for one HomeTag and plays the one on screen.
 * onCreateView binds the views, reads the stored user, builds the list and adapter, then registers
 * a broadcast receiver whose messages start or stop playback. Pages of videos are fetched with a
 * POST that carries the user id, the tag id and a page number; each response is appended to
 * VideoList and the adapter is refreshed. The shared position field records which item plays:
 * scroll-idle events, broadcasts and onResume all start the video at that index, and settling on
 * the last item fetches the next page.
 */
package com.tormevo.xiaoyu.Home.Fragment.ItemFragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Adapter.VideoAdapter;
import com.tormevo.xiaoyu.Home.Fragment.HomeFragment;
import com.tormevo.xiaoyu.Home.mClass.HomeTag;
import com.tormevo.xiaoyu.Home.mClass.HomeVideoItem;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.yc.pagerlib.recycler.PagerLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint is silenced because the fragment is built through a constructor that takes a HomeTag rather
 * than a no-argument one.
 */
@SuppressLint("ValidFragment")
public class VideoFragment extends Fragment {

    private View view;
    @Bind(R.id.rv_video_list)
    RecyclerView rvVideoList;

    /**
     * Only grows: each fetched page is appended and nothing here clears it, so indexes already
     * used for playback keep pointing at the same items across loads.
     */
    private ArrayList<HomeVideoItem> VideoList = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private JSONObject userJson;
    private HomeTag homeTag;
    /**
     * Index of the item whose video should play; starts at 0 so the first item counts as current
     * before any scroll.
     */
    private int position = 0;
    private MyUIReceiver myUiReceiver;
    /**
     * Last page number requested; 0 means none yet.
     */
    private int page = 0;
    /**
     * Set while a request is in flight so that repeated scroll-idle events at the end of the list
     * cannot send a second request for the same page.
     */
    private boolean isLoading = false;

    /**
     * The tag's id is sent as the community parameter of every list request.
     */
    public VideoFragment(HomeTag homeTag) {
        this.homeTag = homeTag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_video, container, false);
        // Binding must come before initView, which uses rvVideoList.
        ButterKnife.bind(this,view);

        // initData runs before initView because initView sends the first list request, and that
        // request reads userJson.
        initData();

        initView();

        initManager();

        initOnClick();

        return view;
    }

    private void initManager() {
        //创建通知广播
        myUiReceiver = new MyUIReceiver();
        //动态注册注册监听通知
        IntentFilter filter = new IntentFilter();
        filter.addAction("通知");
        // Registered on the activity, so it has to be unregistered when the view goes away, which
        // onDestroyView does.
        getActivity().registerReceiver(myUiReceiver, filter);

        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String data) {
                Log.d("UpdateUI: ",data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or unrecognized code matches neither case and is ignored.
                    String code = jsonObject.optString("code");
                    switch (code){
                        case "1"://播放
                            // Plays the item at the stored position, the one scrolling last
                            // settled on.
                            videoAdapter.startVideo(position);
                            break;
                        case "2"://暂停
                            videoAdapter.stopVideo();
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed broadcast data is only logged and playback is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {

        ((SimpleItemAnimator) rvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);

        PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(view.getContext(), OrientationHelper.VERTICAL);

        rvVideoList.setLayoutManager(pagerLayoutManager);

        videoAdapter = new VideoAdapter(getContext(), VideoList, getActivity());
        rvVideoList.setAdapter(videoAdapter);
        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动
                        PagerLayoutManager linearManager = (PagerLayoutManager) rvVideoList.getLayoutManager();
                        // Acts only when scrolling settles on a different item: with position 0
                        // and a swipe to item 1, position becomes 1 and video 1 starts; settling
                        // back on the same item does nothing.
                        if (position != linearManager.findFirstVisibleItemPosition()) {
                            //获取第一个可见view的位置
                            position = linearManager.findFirstVisibleItemPosition();

                            upDataVideo(position);
                        }
                        // Fetches the next page once the last loaded item is the first visible
                        // one; with 10 items that happens at index 9. isLoading stops this from
                        // repeating while that request runs.
                        if (linearManager.findFirstVisibleItemPosition() == VideoList.size() - 1) {
                            getVideoList();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //正在拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //正在滑动
                        break;
                }
            }
        });
        // Requests page 1 when the view is created.
        getVideoList();
    }

    /**
     * Stops current playback before starting the item at the given index.
     */
    private void upDataVideo(int position) {
        videoAdapter.stopVideo();
        videoAdapter.startVideo(position);
    }

    private void initOnClick() {
    }

    private void initData() {
        try {
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getVideoList() {

        // A call made while a request is running is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Incremented before sending, so the first request asks for page 1. It is rolled back if
        // the request fails.
        page++;

        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationRandList")
                .addParams("user_id", userJson.optString("id"))
                .addParams("community", homeTag.getId())
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing the flag lets the next settle on the last item retry the same
                        // page.
                        isLoading = false;
                        page--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isLoading = false;
                        Log.d("获取视频: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws if content is missing; the exception is then
                            // caught, nothing is appended and the adapter is not refreshed.
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                // Every item gets the constants 1 and false; the avatar, score,
                                // experience and level fields come from the nested userInfo
                                // object.
                                HomeVideoItem videoItem = new HomeVideoItem(
                                        data.optInt("id"),
                                        1,
                                        data.optInt("user_id"),
                                        data.optString("community"),
                                        data.optString("title"),
                                        data.optString("video"),
                                        data.optString("text"),
                                        data.optString("examine"),
                                        data.optString("status"),
                                        data.optString("tuijian"),
                                        data.optString("del"),
                                        data.optString("video_pic"),
                                        data.optJSONObject("userInfo").optString("avatar"),
                                        data.optJSONObject("userInfo").optString("score"),
                                        data.optJSONObject("userInfo").optString("experience"),
                                        data.optJSONObject("userInfo").optString("level"),
                                        data.optInt("collect"),
                                        data.optString("collect_status"),
                                        data.optString("comment"),
                                        data.optString("share"),
                                        data.optString("create_time_text"),
                                        false, data.optInt("follow"));

                                VideoList.add(videoItem);
                            }

                            // Refreshes the whole list once the full page has been appended.
                            videoAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    @Override
    public void onResume() {

        // Playback restarts at the stored position only when both static flags are true; otherwise
        // nothing is started here.
        if (MainActivity.isSeleter && HomeFragment.isVideo) {
            videoAdapter.startVideo(position);
        }
        super.onResume();

        Log.d("当前状态：", "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("当前状态：", "onPause: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myUiReceiver != null) {
            // Matches the registration in initManager; setting the field to null keeps a later
            // call from unregistering it a second time.
            getActivity().unregisterReceiver(myUiReceiver);
            myUiReceiver = null;
        }
    }
}
