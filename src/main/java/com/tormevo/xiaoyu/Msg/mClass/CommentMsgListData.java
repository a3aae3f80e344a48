/*
 * Fixed record built from eleven Strings copied in order. Nothing in the class changes them
 * afterwards. Both create_time and create_time_text are stored, but only the text form has a
 * getter.
 */
package com.tormevo.xiaoyu.Msg.mClass;

/**
 * A like or comment on one of the user's posts (api/index/PraiseList, CommentList).
 */
public class CommentMsgListData {
    private String id;
    private String pid;
    private String user_id;
    private String invitation_id;
    private String comment;
    private String create_time;
    private String status;
    private String nickname;
    private String avatar;
    private String toNickName;
    private String create_time_text;

    /**
     * All eleven arguments are Strings, so the compiler cannot catch two swapped ones. Keep the
     * declared order.
     */
    public CommentMsgListData(String id, String pid, String user_id, String invitation_id, String comment, String create_time,
                              String status, String nickname, String avatar, String toNickName, String create_time_text) {
        this.id = id;
        this.pid = pid;
        this.user_id = user_id;
        this.invitation_id = invitation_id;
        this.comment = comment;
        this.create_time = create_time;
        this.status = status;
        this.nickname = nickname;
        this.avatar = avatar;
        this.toNickName = toNickName;
        this.create_time_text = create_time_text;
    }

    public String getPid() {
        return pid;
    }

    public String getInvitation_id() {
        return invitation_id;
    }

    public String getComment() {
        return comment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToNickName() {
        return toNickName;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }
}
