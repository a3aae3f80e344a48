/*
 * Static Android helpers used by several screens. They turn image Uris into Files, validate an
 * 11-digit phone number with toast feedback, convert dp to px and compare two year-month-day
 * strings. They also turn off RecyclerView change animations. The two instance methods blur a
 * bitmap with RenderScript and download a bitmap on a worker thread, blocking until it finishes.
 * The bitmap field is shared only between returnBitMap and its worker thread.
 */
package com.tormevo.xiaoyu.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class MyUtil {

    /**
     * The worker thread in returnBitMap writes this field; the caller reads it after join(), which
     * makes the write visible to it.
     */
    private Bitmap bitmap;

    /**
     * 由图片Uri获取对应的文件
     *
     * @param imageUri 图片的Uri
     * @return 图片文件，无法识别的Uri返回null
     */
    public static File getFileByUri(Uri imageUri, Activity activity) {
        // Returns null for schemes other than file and content, and whenever no path can be found.
        File file = null;
        String path = null;
        // For file Uris, MediaStore is queried for a row whose DATA equals the decoded path. If
        // several rows match, the loop keeps the last row's path. If none match, the decoded path
        // itself is used.
        if ("file".equals(imageUri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片对应的文件路径
            path = imageUri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = activity.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA}, buff.toString(),
                        new String[]{path}, null);
                // An id of 0 means no MediaStore row matched; the content Uri built from a match
                // is only printed, never returned.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                file = new File(path);
            }
        } else {
            // content类型的Uri要从ContentProvider里获取路径
            if ("content".equals(imageUri.getScheme())) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = activity.getContentResolver().query(imageUri, proj,
                        null, null, null);
                // Only the first row is read; with no rows, path stays null and the method returns
                // null.
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(idx);
                }
                cursor.close();
                if (path != null) {
                    file = new File(path);
                }
            } else {
                Log.i("Uri Scheme:", imageUri.getScheme());
            }
        }
        return file;
    }

    /**
     * For file Uris, the path is used directly. For content Uris, the stream is copied into the
     * external cache directory and that copy is returned. Any other scheme, an empty cursor or an
     * IOException returns null. android.os.FileUtils.copy needs API level 29.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                if (displayName != null) {
                    // getName() removes any directory parts from the display name, so the copy
                    // lands directly in the cache directory.
                    displayName = new File(displayName).getName();
                }

                try (InputStream is = contentResolver.openInputStream(uri)) {
                    // The prefix is Math.round((r + 1) * 1000) with r in [0, 1), so it falls in
                    // 1000..2000. For example, r = 0.4567 gives "1457photo.jpg".
                    File cache = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + displayName);
                    try (FileOutputStream fos = new FileOutputStream(cache)) {
                        FileUtils.copy(is, fos);
                    }
                    file = cache;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return file;
    }

    // 判断手机号是否符合的方法
    public static boolean judPhone(Context context, String phone, EditText editText) {
        // The first alternative already matches every 11-digit string starting with 1, so the 15
        // and 18 branches add nothing.
        String regex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";//验证手机号
        // The checks run in order: empty, then length, then pattern. Only the first two move focus
        // back to the EditText; a pattern failure just shows a toast.
        if (TextUtils.isEmpty(phone.trim())) {
            Toast.makeText(context, "请输入您的电话号码", Toast.LENGTH_LONG).show();
            editText.requestFocus();
            return false;
        } else if (phone.trim().length() != 11) {
            Toast.makeText(context, "您的电话号码位数不正确", Toast.LENGTH_LONG).show();
            editText.requestFocus();
            return false;
        } else if (!Pattern.matches(regex, phone.trim())) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds positive values to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Returns 1 when end is before start, 2 when they are the same day and 3 when end is after. It
     * returns 0 when either string fails to parse. Only year, month and day are compared.
     */
    public static int timeCompare(String startTime,String endTime) {
        int result = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            if (end.getTime() < start.getTime()) {
                result = 1;
            } else if (end.getTime() == start.getTime()) {
                result = 2;
            } else if (end.getTime() > start.getTime()) {
                result = 3;
            }
        } catch (Exception exception) {
            Log.d("timeCompare:", "baozuo");
        }
        return result;
    }

    public static void closeRecyclerViewRefreshAnim(RecyclerView recyclerView){
        // The cast needs a SimpleItemAnimator, such as the default DefaultItemAnimator. With
        // change animations off, notifyItemChanged redraws the row without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator)recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    /**
     * Blurs into a new ARGB_8888 bitmap of the same size. ScriptIntrinsicBlur accepts radii above
     * 0 and up to 25. A new RenderScript context is created and destroyed on each call.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int radius, Context context) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(context);
        Allocation intAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation outAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        intrinsicBlur.setRadius(radius);
        intrinsicBlur.setInput(intAllocation);
        intrinsicBlur.forEach(outAllocation);
        outAllocation.copyTo(outputBitmap);
        // The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();
        renderScript.destroy();
        return outputBitmap;
    }

    /**
     * 在子线程中由图片地址加载bitmap，等加载结束后返回
     */
    public Bitmap returnBitMap(final String url) {
        // Reset so a result from an earlier call is never returned.
        bitmap = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;

                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL ends the thread with bitmap still null.
                    return;
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    try (InputStream is = conn.getInputStream()) {
                        // decodeStream yields null when the bytes are not a decodable image.
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        thread.start();
        try {
            // The caller blocks until the download ends. The network work still runs off the
            // calling thread, which Android requires for the main thread.
            thread.join();
        } catch (InterruptedException e) {
            // If interrupted, the flag is restored and the method returns at once; the worker may
            // still be running and bitmap may still be null.
            Thread.currentThread().interrupt();
        }
        // null when this load failed.
        return bitmap;
    }
}
