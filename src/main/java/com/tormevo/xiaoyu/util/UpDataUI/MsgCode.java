package com.tormevo.xiaoyu.util.UpDataUI;

/**
 * "code" values of the JSON the screens broadcast to each other under action "通知".
 */
public class MsgCode {
    /** Communities picked for a new post (SeleterCommunityActivity to the Send* screens). */
    public static final int SELETER = 1001;
    /** Double tap on the home tab: scroll the list back to the top. */
    public static final int BACK_TOP = 1002;
    /** Back to the home tab after a task share. */
    public static final int TASK_SHARE_BREAK = 1003;
    /** Avatar tap on the community tab: go to the "me" tab. */
    public static final int HEAD_IMG_ONCLICE = 1004;
    /** The followed communities changed. */
    public static final int COMMUNITY_UPDATA = 1005;
}
