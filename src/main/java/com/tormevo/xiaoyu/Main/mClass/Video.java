/*
 * Holds one entry's title plus either a video string with optional page HTML or a list of picked
 * media. Each constructor fills only its own fields and leaves the rest null.
 */
package com.tormevo.xiaoyu.Main.mClass;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class Video {
    String meVideo;
    String title,pageHtml;
    private List<LocalMedia> imglist;
    public Video(String meVideo, String title){
        this.meVideo = meVideo;
        this.title = title;
    }

    public List<LocalMedia> getImglist() {
        return imglist;
    }

    /**
     * Image-post form: meVideo and pageHtml stay null, so getMeVideo returns null.
     */
    public Video(String title, List<LocalMedia> imglist) {
        this.title = title;
        this.imglist = imglist;
    }

    public String getPageHtml() {
        return pageHtml;
    }

    public Video(String meVideo, String title, String pageHtml) {
        this.meVideo = meVideo;
        this.title = title;
        this.pageHtml = pageHtml;
    }

    public String getMeVideo() {
        return meVideo;
    }

    public String getTitle() {
        return title;
    }
}
