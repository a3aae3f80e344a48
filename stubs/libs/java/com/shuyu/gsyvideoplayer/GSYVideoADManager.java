// Stand-in for GSYVideoPlayer's GSYVideoADManager: only its log tag is used.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager {
    public static final String TAG = "GSYVideoADManager";
}
