/*
 * Keeps one-time flags and temporary drafts in SharedPreferences. Flags (boot page, bulletin
 * board, repurchase) are only ever set to true and read with a default of false. Each draft type
 * has its own preferences file. Its getter reads the values, then calls clear with that type's
 * number, so a draft can be read back once; later reads give empty defaults. Every write uses
 * commit().
 */
package com.tormevo.xiaoyu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormevo.xiaoyu.Main.mClass.Video;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {

    /**
     * Shared static editor that each add method replaces; clear uses its own local editor.
     */
    private static SharedPreferences.Editor editor;

    // sharepreference保存文件名
    private static String spName;

    /**
     * Static list that getImage replaces on each call and passes into the returned Video.
     */
    private static List<LocalMedia> peopleList = new ArrayList<>();

    /**
     * 记录已加载过开机页
     */
    public static void addWhetherToLoadTheBootPage(Context context) {
        editor = context.getSharedPreferences("WhetherToLoadTheBootPage", Context.MODE_PRIVATE).edit();
        editor.putBoolean("WhetherToLoadTheBootPage", true);
        // commit() writes synchronously and returns whether it succeeded; the result is ignored
        // here.
        editor.commit();
    }

    public static boolean getWhetherToLoadTheBootPage(Context context) {
        return context.getSharedPreferences("WhetherToLoadTheBootPage", Context.MODE_PRIVATE).getBoolean("WhetherToLoadTheBootPage",false);
    }

    /**
     * 记录已打开过留言板
     */
    public static void addFristBulletinBoard(Context context) {
        editor = context.getSharedPreferences("FristBulletinBoard", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFristBulletinBoard", true);
        editor.commit();
    }

    public static boolean getFristBulletinBoard(Context context) {
        return context.getSharedPreferences("FristBulletinBoard", Context.MODE_PRIVATE).getBoolean("isFristBulletinBoard",false);
    }

    /**
     * 重购
     */
    public static void addRepurchase(Context context) {
        editor = context.getSharedPreferences("Repurchase", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isRepurchase", true);
        editor.commit();
    }

    public static boolean getRepurchase(Context context) {
        return context.getSharedPreferences("Repurchase", Context.MODE_PRIVATE).getBoolean("isRepurchase",false);
    }


    /**
     * 暂存编辑内容
     */
    public static void addEditText(Context context, String meEditText) {
        editor = context.getSharedPreferences("EditText", Context.MODE_PRIVATE).edit();
        editor.putString("meEditText", meEditText);
        editor.commit();
    }

    public static String getEditText(Context context) {
        // Read first, then cleared, so a second call returns "".
        String v = context.getSharedPreferences("EditText", Context.MODE_PRIVATE).getString("meEditText", "");
        clear(context, 1);
        return v;
    }

    /**
     * 暂存视频内容
     */
    public static void addVideo(Context context, String meVideo, String title) {
        editor = context.getSharedPreferences("Video", Context.MODE_PRIVATE).edit();
        editor.putString("meVideo", meVideo);
        editor.putString("title", title);
        editor.commit();
    }

    /**
     * Reads both keys before clear(context, 2) wipes the Video file; with no saved draft, both
     * strings are empty.
     */
    public static Video getVideo(Context context) {
        String meVideo = context.getSharedPreferences("Video", Context.MODE_PRIVATE).getString("meVideo", "");
        String title = context.getSharedPreferences("Video", Context.MODE_PRIVATE).getString("title", "");
        clear(context, 2);
        return new Video(meVideo, title);
    }

    /**
     * 暂存图片
     */
    public static void addImage(Context context, String meImage, String title) {
        editor = context.getSharedPreferences("Image", Context.MODE_PRIVATE).edit();
        editor.putString("meImage", meImage);
        editor.putString("title", title);
        editor.commit();
    }

    /**
     * meImage must hold a Gson-encoded JSON array of LocalMedia, because it is parsed back with
     * that list type.
     */
    public static Video getImage(Context context) {
        String meImage = context.getSharedPreferences("Image", Context.MODE_PRIVATE).getString("meImage", "");
        // An empty string skips parsing. peopleList then stays a new empty list.
        peopleList = new ArrayList<>();
        if (!meImage.isEmpty()) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LocalMedia>>() {
            }.getType();
            peopleList = gson.fromJson(meImage, type);
        }
        String title = context.getSharedPreferences("Image", Context.MODE_PRIVATE).getString("title", "");
        clear(context, 4);
        return new Video(title, peopleList);
    }

    /**
     * 暂存图文内容
     */
    public static void addTextOrImg(Context context, String meTextOrImg, String title, String pageHtml) {
        editor = context.getSharedPreferences("TextOrImg", Context.MODE_PRIVATE).edit();
        editor.putString("meTextOrImg", meTextOrImg);
        editor.putString("title", title);
        editor.putString("pageHtml", pageHtml);
        editor.commit();
    }

    /**
     * All three keys are read before clear(context, 3) removes the whole TextOrImg file.
     */
    public static Video getTextOrImg(Context context) {
        String meTextOrImg = context.getSharedPreferences("TextOrImg", Context.MODE_PRIVATE).getString("meTextOrImg", "");
        String title = context.getSharedPreferences("TextOrImg", Context.MODE_PRIVATE).getString("title", "");
        String pageHtml = context.getSharedPreferences("TextOrImg", Context.MODE_PRIVATE).getString("pageHtml", "");
        clear(context, 3);
        return new Video(meTextOrImg, title, pageHtml);
    }

    /**
     * Maps 1 to EditText, 2 to Video, 3 to TextOrImg and 4 to Image. Any other type leaves spName
     * as the previous call set it.
     */
    public static void clear(Context context, int type) {
        switch (type) {
            case 1:
                spName = "EditText";
                break;
            case 2:
                spName = "Video";
                break;
            case 3:
                spName = "TextOrImg";
                break;
            case 4:
                spName = "Image";
                break;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        // Removes every key in that file, for example both meVideo and title.
        editor.clear();
        editor.commit();
    }
}
