// Stand-in for GSYVideoPlayer's OrientationUtils: the stand-in player follows no screen rotation,
// so there is no orientation listener to release.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public void releaseListener() {
    }
}
