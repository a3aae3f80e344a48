package com.tormevo.xiaoyu.util;

/**
 * Backend addresses. Both default to the setting "xiaoyu.url" (this machine when unset); tests point
 * them at the port they start the backend on. WXUrl is WeChat's open-platform API (setting
 * "xiaoyu.wx.url"), used by the WeChat sign-in. Each ends with "/".
 */
public class UrlUtil {
    public static String Url = System.getProperty("xiaoyu.url", "http://127.0.0.1:8080/");
    public static String Url_version = System.getProperty("xiaoyu.url", "http://127.0.0.1:8080/");
    public static String WXUrl = System.getProperty("xiaoyu.wx.url", "https://api.weixin.qq.com/");
}
