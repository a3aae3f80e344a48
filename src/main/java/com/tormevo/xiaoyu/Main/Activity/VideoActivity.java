/*
 * Plays a single video full screen. onCreate reads the intent extras and the stored user, then
 * builds a list of player options, hands it to GSYVideoManager, and starts playback of videoData
 * with the player's own back button and title hidden. Pause and resume are forwarded to the player
 * with the activity lifecycle, and onDestroy releases all videos. The back icon closes the screen
 * and the download icon passes videoData to the download helper.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.DonwloadSaveImg;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity {

    /**
     * Package-private so the binder can assign them; each stays null until ButterKnife.bind in
     * onCreate.
     */
    ImageView ivBreak;
    RelativeLayout ll_break_layout;
    StandardGSYVideoPlayer videoPlayer;
    ImageView ivDownload;

    private boolean isSet = false;

    private boolean isUrl;
    private String videoData;
    private int type;

    private JSONObject userJson;
    OrientationUtils orientationUtils;
    GSYBaseVideoPlayer gsyBaseVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        App.addDestoryActivity(this, "VideoActivity");
        setContentView(R.layout.activity_video);
        // Must follow setContentView so the ids resolve, and precede initView, which uses the
        // bound player.
        ButterKnife.bind(this);

        // initData runs first because initView hands the videoData it reads to the player.
        initData();
        initView();
        initOnClisk();
    }

    private void initView() {
        // Top padding adds the status bar height because the window draws under it; for a 72 px
        // bar the top becomes 102.
        ll_break_layout.setPadding(30, (30 + TitleUtil.getStatusBarHeight(getApplicationContext())), 30, 30);
        // Each option carries a leading number, a name and a value; the whole list goes to the
        // manager before setUp and startPlayLogic so the player opens the source with them.
        VideoOptionModel videoOptionModel = new VideoOptionModel(1, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);

        list.add(new VideoOptionModel(1, "rtsp_flags", "prefer_tcp"));
        list.add(new VideoOptionModel(1, "allowed_media_types", "video"));
        list.add(new VideoOptionModel(1, "timeout", 2000));
        list.add(new VideoOptionModel(1, "buffer_size", 5000));
        list.add(new VideoOptionModel(1,"infbuf",1));
        list.add(new VideoOptionModel(1, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(1, "probesize", 102400));
        list.add(new VideoOptionModel(1, "flush_packets", 1));
        list.add(new VideoOptionModel(4, "packet-buffering", 0));
        GSYVideoManager.instance().setOptionModelList(list);

        videoPlayer.setUp(videoData, true, "");
        // The player's built-in back button and title are hidden; ivBreak gives the way back.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.startPlayLogic();
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            // Missing extras fall back to 1 for type and true for isUrl; videoData stays null.
            type = intent.getIntExtra("type", 1);
            isUrl = intent.getBooleanExtra("isUrl", true);
            videoData = intent.getStringExtra("videoData");
            // The user lookup comes after the intent reads, so if it throws, the extras already
            // read are kept.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOnClisk() {
        ivBreak.setOnClickListener(view -> finish());
        ivDownload.setOnClickListener(view -> {
            DonwloadSaveImg.downLoadVideo(videoData, this);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes together with the activity.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any font scale other than 1 is reset to 1 and written back, so for example a system
        // setting of 1.3 does not enlarge this screen's text.
        if (configuration.fontScale != 1) {
            //非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
