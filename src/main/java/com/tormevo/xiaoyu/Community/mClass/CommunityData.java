/*
 * Plain holder for one joined-community row. Only edit can change after construction, through
 * setEdit; every other value is fixed by the constructor.
 */
package com.tormevo.xiaoyu.Community.mClass;

/**
 * A community the user has joined (api/Community/UserCommunityList); edit shows its leave button.
 */
public class CommunityData {
    private String id;
    private String user_id;
    private String community;
    private String create_time;
    private String name;
    private String avatar;
    private String follow;
    private String create_time_text;
    /**
     * The one field with a setter, so a list can switch rows in and out of edit mode without
     * rebuilding them.
     */
    private boolean edit;

    public CommunityData(String id, String user_id, String community, String create_time, String name, String avatar,
                         String follow, String create_time_text, boolean edit) {
        this.id = id;
        this.user_id = user_id;
        this.community = community;
        this.create_time = create_time;
        this.name = name;
        this.avatar = avatar;
        this.follow = follow;
        this.create_time_text = create_time_text;
        this.edit = edit;
    }

    /**
     * Id of this record, a different value from getCommunity, which returns the community's own
     * id.
     */
    public String getId() {
        return id;
    }

    /** The community's own id. */
    public String getCommunity() {
        return community;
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

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
