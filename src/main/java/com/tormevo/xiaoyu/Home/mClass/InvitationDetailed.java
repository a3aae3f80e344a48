/*
 * Fixed row of nickname, avatar and time. time is filled from the create_time_text argument, so
 * getTime returns that string exactly as passed, with no parsing.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class InvitationDetailed {
    private String nickname;
    private String avatar;
    private String time;

    public InvitationDetailed(String id, String pid, String nickname, String avatar, String mobile, String create_time_text) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.time = create_time_text;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }
}
