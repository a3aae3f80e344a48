/*
 * One ranking row. id, nickname, avatar, score and invite are Strings stored as given. index is an
 * int passed in by the caller, not derived here.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class RankData {
    private String id;
    private String nickname;
    private String avatar;
    private String score;
    private String invite;
    private int index;

    public RankData(String id, String pid, String nickname, String avatar, String mobile, String score, String new_invite, int index) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.score = score;
        // invite takes the new_invite argument, so getInvite returns that value.
        this.invite = new_invite;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }

    public String getInvite() {
        return invite;
    }

    public int getIndex() {
        return index;
    }
}
