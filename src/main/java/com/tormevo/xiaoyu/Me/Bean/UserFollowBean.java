/*
 * Fixed entry of four Strings held as given. status is text, so callers compare it as a string and
 * must allow for null.
 */
package com.tormevo.xiaoyu.Me.Bean;

public class UserFollowBean {
    private String nickname;
    private String avatar;
    private String id;
    private String status;

    public UserFollowBean(String nickname, String avatar, String id, String status) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.id = id;
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
