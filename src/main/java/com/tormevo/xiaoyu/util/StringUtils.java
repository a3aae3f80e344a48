/*
 * Removes trailing zeros and then a trailing dot, so "12.500" becomes "12.5" and "3.0" becomes
 * "3". Empty input returns null.
 */
package com.tormevo.xiaoyu.util;

public class StringUtils {
    public static String rvZeroAndDot(String s) {
        if (s.isEmpty()) return null;
        if (s.indexOf(".") > 0) {
//正则表达
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
