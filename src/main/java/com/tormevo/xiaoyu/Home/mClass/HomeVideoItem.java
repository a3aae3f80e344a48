/*
 * Holds one video entry built by the constructor. collect, collect_status, openVideo and follow
 * have setters and are the only fields that can change after construction. Every other field stays
 * as built, and getters return values unchanged.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class HomeVideoItem {
    /**
     * videoId and user_id are ints here, unlike the String ids of HomeArticle and HomeFunction.
     * Code comparing them with those ids must convert one side.
     */
    private int videoId;
    private int user_id;
    private String title;
    private String videoUrl;
    private String video_pic;
    private String avatar;
    /**
     * collect is an int while collect_status is a String, and each has its own setter. Changing
     * one never updates the other, so a caller must set both to keep them in step.
     */
    private int collect;
    private String collect_status;
    private String comment;
    private String share;
    private boolean openVideo;
    private int follow;

    /**
     * Argument order must match the call sites exactly. Many neighbouring parameters are Strings,
     * so a swap compiles silently and only shows up as wrong data.
     */
    public HomeVideoItem(int videoId, int type, int user_id, String community, String title, String videoUrl, String text,
                         String examine, String status, String tuijian, String del, String video_pic, String avatar,
                         String score, String experience, String level, int collect, String collect_status,
                         String comment, String share, String create_time_text, boolean openVideo, int follow) {
        this.videoId = videoId;
        this.user_id = user_id;
        this.title = title;
        this.videoUrl = videoUrl;
        this.video_pic = video_pic;
        this.avatar = avatar;
        this.collect = collect;
        this.collect_status = collect_status;
        this.comment = comment;
        this.share = share;
        this.openVideo = openVideo;
        // follow is an int that setFollow can change without touching user_id. Any caller that
        // treats it as a flag must keep the two consistent itself.
        this.follow = follow;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getComment() {
        return comment;
    }

    public String getShare() {
        return share;
    }

    public boolean isOpenVideo() {
        return openVideo;
    }

    public void setOpenVideo(boolean openVideo) {
        this.openVideo = openVideo;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
