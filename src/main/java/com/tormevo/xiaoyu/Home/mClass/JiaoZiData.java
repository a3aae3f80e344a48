/*
 * Fixed record joining a user's display values with one score entry. Every field is set once by
 * the constructor and has only a getter. Several fields are filled from arguments with other
 * names, so a getter's name does not always match the argument whose value it returns.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class JiaoZiData {
    private String userinfo_nickname;
    private String userinfo_avatar;
    private String userinfo_name;
    /**
     * lock and type are the only int fields. The rest are Strings kept as given, so score and date
     * must be parsed by callers before any arithmetic or ordering.
     */
    private int lock;
    private String remark;
    private int type;
    private String invite;
    private String score;
    private String status;
    private String date;
    private String score_add_text;

    /**
     * Argument order matters. Most neighbours are Strings, so swapped arguments compile and only
     * show up as wrong text on screen.
     */
    public JiaoZiData(String nickname, String avatar, String levelNum, int lock, String remark, String id, String user_id,
                      int type, String sign, String invite_user_id, String invite, String score, String num, String status,
                      String create_time, String date, String month, String log_text) {
        this.userinfo_nickname = nickname;
        this.userinfo_avatar = avatar;
        // userinfo_name receives levelNum, so getUserinfo_name returns that value and not the
        // nickname.
        this.userinfo_name = levelNum;
        this.lock = lock;
        this.remark = remark;
        this.type = type;
        this.invite = invite;
        this.score = score;
        this.status = status;
        this.date = date;
        // score_add_text receives the log_text argument.
        this.score_add_text = log_text;
    }

    public String getUserinfo_nickname() {
        return userinfo_nickname;
    }

    public String getUserinfo_avatar() {
        return userinfo_avatar;
    }

    public String getUserinfo_name() {
        return userinfo_name;
    }

    public int getLock() {
        return lock;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getInvite() {
        return invite;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getScore_add_text() {
        return score_add_text;
    }
}
