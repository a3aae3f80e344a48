/*
 * Display holder for one comment. Every field is a string, praise included, and only status can
 * change after construction, through setStatus.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class CommentItem {
    private String nickname;
    private String avatar;
    private String comment;
    private String praise;
    /**
     * Unlike Comment, it carries no id fields.
     */
    private String status;

    public CommentItem(String nickname, String avatar, String comment, String praise, String status) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.comment = comment;
        this.praise = praise;
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getPraise() {
        return praise;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
