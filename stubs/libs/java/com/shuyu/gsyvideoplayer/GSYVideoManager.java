// Stand-in for GSYVideoPlayer's GSYVideoManager, which Maven does not serve: keeps the player that
// is playing now, and stops it on release.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYBaseVideoPlayer sCurrent;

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
