/*
 * Holder for one notice. The constructor copies its thirteen arguments in order, and with no
 * setters nothing in the class changes them afterwards. Getters return the stored values
 * unchanged, null included.
 */
package com.tormevo.xiaoyu.Msg;

/**
 * A system notice of the message tab (api/index/Notice). type 0 is text, otherwise a picture
 * notice whose pic_type picks what a tap opens.
 */
public class MsgData {
    private String id;
    private String name;
    private String content;
    private String status;
    private String create_time;
    private String people;
    private int type;
    private String url;
    private String pic;
    private String community;
    private String invitation;
    private String pic_content;
    /**
     * type and pic_type are plain ints with no range check, so any value is stored as given.
     */
    private int pic_type;

    /**
     * Eleven of the thirteen arguments are Strings, so swapped neighbours compile and only show up
     * as wrong data. type and pic_type are the only ints.
     */
    public MsgData(String id, String name, String content, String status, String create_time, String people, int type,
                   String url, String pic, String community, String invitation, String pic_content, int pic_type) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.status = status;
        this.create_time = create_time;
        this.people = people;
        this.type = type;
        this.url = url;
        this.pic = pic;
        this.community = community;
        this.invitation = invitation;
        this.pic_content = pic_content;
        this.pic_type = pic_type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    /** The notice's time as the server words it (create_time_text). */
    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getCommunity() {
        return community;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getPic_content() {
        return pic_content;
    }

    public int getPic_type() {
        return pic_type;
    }
}
