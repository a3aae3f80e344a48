/*
 * Fixed entry of id, imgUrl and name, set once by the constructor and returned unchanged, with no
 * check for null or empty strings.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class HomeFunction {
    private String id;
    private String imgUrl;
    private String name;

    public HomeFunction(String id, String imgUrl, String name) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }
}
