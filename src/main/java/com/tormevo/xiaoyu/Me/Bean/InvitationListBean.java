/*
 * Fixed list entry set once by the constructor. article is the only int. pics is a single String,
 * not a list like HomeArticle's pics, so it must be handled as text.
 */
package com.tormevo.xiaoyu.Me.Bean;

public class InvitationListBean {
    private String id;
    private String text;
    private String title;
    private String type;
    private String video;
    private String pics;
    private int article;
    private String remark;

    /**
     * Seven of the eight arguments are Strings, so swapped ones compile and only show up as wrong
     * data. Keep the order exactly.
     */
    public InvitationListBean(String id, String text, String title, String type, String video, String pics, int article, String remark) {
        this.id = id;
        this.text = text;
        this.title = title;
        this.type = type;
        this.video = video;
        this.pics = pics;
        this.article = article;
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public String getPics() {
        return pics;
    }

    public int getArticle() {
        return article;
    }

    public String getRemark() {
        return remark;
    }
}
