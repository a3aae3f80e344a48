/*
 * Serializable holder for one comment, so it can travel in an Intent or Bundle as a Serializable
 * extra. praise and praise_status are the only fields with setters, so a like can be updated in
 * place.
 */
package com.tormevo.xiaoyu.Home.mClass;

import java.io.Serializable;

public class Comment implements Serializable {
    private String id;
    private String invitation_id;
    private String comment;
    private String create_time;
    private String nickname;
    private String avatar;
    private String comment_count;
    /**
     * praise is kept as an int, while comment_count stays a string as passed.
     */
    private int praise;
    private String praise_status;
    private int tuijian;
    private int hot;

    /**
     * The parameters are positional and mostly strings, so swapped arguments compile silently;
     * praise, tuijian and hot are the int ones.
     */
    public Comment(String id, String pid, String user_id, String invitation_id, String comment, String create_time,
                   String status, String nickname, String avatar, String pid_comment, String comment_count, int praise,
                   String praise_status, int tuijian, int hot) {
        this.id = id;
        this.invitation_id = invitation_id;
        this.comment = comment;
        this.create_time = create_time;
        this.nickname = nickname;
        this.avatar = avatar;
        this.comment_count = comment_count;
        this.praise = praise;
        this.praise_status = praise_status;
        this.tuijian = tuijian;
        this.hot = hot;
    }

    public String getId() {
        return id;
    }

    public String getInvitation_id() {
        return invitation_id;
    }

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment_count() {
        return comment_count;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * The count and praise_status have separate setters and nothing here keeps the two in step, so
     * callers update both.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getPraise_status() {
        return praise_status;
    }

    public void setPraise_status(String praise_status) {
        this.praise_status = praise_status;
    }

    public int getTuijian() {
        return tuijian;
    }

    public int getHot() {
        return hot;
    }
}
