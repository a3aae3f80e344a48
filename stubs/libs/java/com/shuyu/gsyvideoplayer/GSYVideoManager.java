// Stand-in for GSYVideoPlayer's GSYVideoManager, which Maven does not serve: keeps the player that
// is playing now, and stops it on release.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private static GSYBaseVideoPlayer sCurrent;
    private List<VideoOptionModel> mOptionModelList;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    /** The decoder options for the next play; this stand-in has no decoder, so they are only kept. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    /** Called by a player when it starts, so releaseAllVideos can stop it. */
    public static void setCurrent(GSYBaseVideoPlayer player) {
        sCurrent = player;
    }

    public static void releaseAllVideos() {
        if (sCurrent != null) {
            sCurrent.release();
            sCurrent = null;
        }
    }
}
