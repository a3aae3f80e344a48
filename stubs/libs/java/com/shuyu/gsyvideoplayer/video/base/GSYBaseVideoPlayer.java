// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: a player view that keeps its url and title and
// whether it plays; no video is decoded or drawn.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        return true;
    }

    /**
     * The state goes straight to playing and the url is never opened; the real player first passes
     * through a preparing state while the video loads.
     */
    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PLAYING;
        GSYVideoManager.setCurrent(this);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    /** Stops playing; called from GSYVideoManager.releaseAllVideos. */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
    }
}
