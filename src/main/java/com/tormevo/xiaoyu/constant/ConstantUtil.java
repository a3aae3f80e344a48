package com.tormevo.xiaoyu.constant;

/**
 * Values shared between screens for the app's lifetime.
 */
public class ConstantUtil {
    /** Set once the user closes the buyback offer, so it is not asked again. */
    public static boolean isFristNotJoining = false;
    /** Set when the user leaves the task screen by its guide button. */
    public static boolean isGuideBreak = false;
    /** Red-envelope agreement text (api/center/Set red_agreement). */
    public static String red_agreement = "";
    /** Share description (api/center/Set share_title). */
    public static String ShareDescription = "";
    /** Post counts per review state for the "my posts" tabs. */
    public static String GoingonNum = "0";
    public static String PassNum = "0";
    public static String RepuleseNum = "0";
}
