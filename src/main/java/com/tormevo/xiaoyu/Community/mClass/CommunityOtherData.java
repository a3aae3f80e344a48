/*
 * Holder for one community of that list. Every field is a string fixed by the constructor except
 * follow_status, whose setter lets the row's followed state change in place.
 */
package com.tormevo.xiaoyu.Community.mClass;

/**
 * A community of the "more" list (api/community/CommunityList); follow_status "1" = followed.
 */
public class CommunityOtherData {
    private String id;
    private String name;
    private String avatar;
    private String follow;
    private String follow_status;

    public CommunityOtherData(String id, String name, String avatar, String follow, String follow_status, boolean seleter) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.follow = follow;
        this.follow_status = follow_status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFollow() {
        return follow;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }
}
