/*
 * Serializable holder for one home-feed post. It can be built empty, as a bare marker through the
 * one-argument constructor, or filled by the long constructor. Getters hand stored values back
 * unchanged. Only good, goodNum and share have setters, so they are the only fields that can
 * change after construction. Being Serializable, an instance can travel whole in an Intent or
 * Bundle; this works because every field is an int, boolean, String or an ArrayList of String.
 */
package com.tormevo.xiaoyu.Home.mClass;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeArticle implements Serializable {
    private int topping;
    private String id;
    private int type;
    private String text;
    private String title;
    /**
     * Starts as an empty list, so the two short constructors give an empty pics rather than null.
     * The long constructor replaces it with whatever list it receives, null included.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private String video;
    private String video_pic;
    private String nickname;
    private String avatar;
    private boolean good;
    private int goodNum;
    private String comment;
    private String share;
    private String create_time_text;
    /**
     * true marks the marker instance made by HomeArticle(boolean). That constructor sets nothing
     * else, so every other field keeps its default: 0, false, null or the empty pics.
     */
    private boolean type_list;

    public HomeArticle() {
    }

    public HomeArticle(boolean type_list) {
        this.type_list = type_list;
    }

    /**
     * The list passed as pics is stored by reference and not copied. Later changes to the caller's
     * list therefore show through getBannerImgList. Neighbouring parameters share types, so
     * swapped arguments compile and only show up as wrong data.
     */
    public HomeArticle(int topping, String id, String user_id, String community, int type, String text, String title,
                       ArrayList<String> pics, String video, String content, int examine, int status, String tuijian,
                       String del, String praiseNum, String shareNum, String video_pic, String nickname, String avatar,
                       String score, String experience, String label_color, String level, String follow, boolean good,
                       int goodNum, String comment, String share, String create_time_text, boolean type_list) {
        this.topping = topping;
        this.id = id;
        this.type = type;
        this.text = text;
        this.title = title;
        this.pics = pics;
        this.video = video;
        this.video_pic = video_pic;
        this.nickname = nickname;
        this.avatar = avatar;
        this.good = good;
        this.goodNum = goodNum;
        this.comment = comment;
        this.share = share;
        this.create_time_text = create_time_text;
        this.type_list = type_list;
    }

    public boolean isType_list() {
        return type_list;
    }

    public int getTopping() {
        return topping;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live pics list, so edits made through it change this article.
     */
    public ArrayList<String> getBannerImgList() {
        return pics;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isGood() {
        return good;
    }

    public void setGood(boolean good) {
        this.good = good;
    }

    public int getGoodNum() {
        return goodNum;
    }

    /**
     * Takes any int with no range check. Nothing ties it to good, so a caller toggling good must
     * adjust goodNum itself.
     */
    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getComment() {
        return comment;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }
}
