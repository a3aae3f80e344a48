/*
 * Measures both cache folders first, then empties them and shows a toast with the measured total.
 * The folders themselves are kept, and a missing external cache (null) counts as zero and is
 * skipped.
 */
package com.tormevo.xiaoyu.util;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.Toast;

import java.io.File;

/**
 * Clears the app's cache folders (internal and external) and tells the user how much was freed.
 */
public class DataCleanManager {
    public static void clearAllCache(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        Toast.makeText(context, "已清除缓存 " + Formatter.formatFileSize(context, size), Toast.LENGTH_SHORT).show();
    }

    /**
     * Recursive sum of file lengths; when listFiles returns null for a folder, that folder adds
     * nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += folderSize(child);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children go first, since File.delete removes a directory only when it is empty.
            deleteContents(child);
            child.delete();
        }
    }
}
