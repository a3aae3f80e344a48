/*
 * Gives three entry points that each pick the target file and the word for the toast, then share
 * one copy routine. save copies on a new thread, reading from a URL stream for http or https
 * addresses and from a FileInputStream for anything else. It then posts the result toast back to
 * the main looper.
 */
package com.tormevo.xiaoyu.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

/**
 * Saves a picture, GIF or video (a URL or a local path) to a file on a background thread and tells
 * the user by a toast.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        save(context, url, new File(dir, UUID.randomUUID().toString() + ".jpg"), "图片");
    }

    public static void saveGif(String url, Context context, String path) {
        save(context, url, new File(path), "图片");
    }

    public static void downLoadVideo(String url, Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        save(activity, url, new File(dir, UUID.randomUUID().toString() + ".mp4"), "视频");
    }

    private static void save(Context context, String url, File out, String what) {
        // The application context is captured so the thread does not keep an activity alive.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text;
            try {
                File parent = out.getParentFile();
                if (parent != null) parent.mkdirs();
                boolean remote = url.startsWith("http://") || url.startsWith("https://");
                try (InputStream in = remote ? new URL(url).openStream() : new FileInputStream(url);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
                }
                text = what + "已保存到 " + out.getPath();
            } catch (Exception e) {
                // Any failure, including a bad URL or a missing source, removes the partly written
                // file before the failure toast.
                out.delete();
                text = what + "保存失败";
            }
            // Copied into a final local because text is assigned in two branches and the lambda
            // needs an effectively final value.
            String msg = text;
            main.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
