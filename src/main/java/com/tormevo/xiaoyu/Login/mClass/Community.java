/*
 * Holds one community whose only mutable state is its two selection flags. id, name, avatar and
 * follow are fixed by the constructor. Setting one flag never touches the other, and nothing here
 * clears other items. A screen allowing a single choice must reset the rest itself.
 */
package com.tormevo.xiaoyu.Login.mClass;

/**
 * A community in the picker list: seleter = follow it, seleter_upload = pick it for a post.
 */
public class Community {
    private String id;
    private String name;
    private String avatar;
    /**
     * follow is a String, separate from the seleter flag. setSeleter does not change it, so the
     * two can disagree until the object is rebuilt.
     */
    private String follow;
    private boolean seleter;
    private boolean seleter_upload;

    public Community(String id, String name, String avatar, String follow, boolean seleter, boolean seleter_upload) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.follow = follow;
        this.seleter = seleter;
        this.seleter_upload = seleter_upload;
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

    public boolean isSeleter() {
        return seleter;
    }

    public void setSeleter(boolean seleter) {
        this.seleter = seleter;
    }

    public boolean isSeleter_upload() {
        return seleter_upload;
    }

    public void setSeleter_upload(boolean seleter_upload) {
        this.seleter_upload = seleter_upload;
    }
}
