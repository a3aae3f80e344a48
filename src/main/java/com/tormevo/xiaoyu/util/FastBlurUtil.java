/*
 * Downloads and decodes a picture, scales it down, then blurs it with repeated box averages over
 * its pixel array. The network read blocks, so callers must run it off the main thread.
 */
package com.tormevo.xiaoyu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture from a URL and blurs it (call off the main thread).
 */
public class FastBlurUtil {
    private static final int BLUR_RADIUS = 8;

    /** Downloads the picture, shrinks it by scaleRatio and blurs it; null if it can't be loaded. */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap origin;
        try (InputStream in = new URL(url).openStream()) {
            origin = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (origin == null) return null;
        int ratio = Math.max(scaleRatio, 1);
        // Each side is divided by the ratio but kept at least 1: 1080x720 with ratio 10 becomes
        // 108x72.
        Bitmap small = Bitmap.createScaledBitmap(origin, Math.max(origin.getWidth() / ratio, 1), Math.max(origin.getHeight() / ratio, 1), true);
        // The copy is a mutable ARGB_8888 bitmap, which setPixels in blur needs.
        return blur(small.copy(Bitmap.Config.ARGB_8888, true), BLUR_RADIUS);
    }

    /** Box blur, one horizontal and one vertical pass, done twice. */
    private static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxPass(pix, tmp, w, h, radius, true);
            // The horizontal pass writes pix into tmp and the vertical pass writes it back, so
            // after both rounds the result is in pix.
            boxPass(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels it covered: with
                // radius 8 an inner pixel averages 17 values, the first pixel only 9.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    // Alpha is shifted with >>> so a high alpha byte is not sign-extended.
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                dst[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
