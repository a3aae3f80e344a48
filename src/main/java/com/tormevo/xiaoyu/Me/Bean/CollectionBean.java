/*
 * Fixed collection entry of id, title, type and an image list. The list is stored by reference,
 * not copied, so changes to the caller's list show through getImgList. A null list stays null.
 */
package com.tormevo.xiaoyu.Me.Bean;

import java.util.ArrayList;

public class CollectionBean {
    private String id;
    private String title;
    private String type;
    private ArrayList<String> imgList;

    public CollectionBean(String id, String title, String type, String text, String video, ArrayList<String> imgList) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.imgList = imgList;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }
}
