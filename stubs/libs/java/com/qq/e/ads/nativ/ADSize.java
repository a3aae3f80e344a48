// Stand-in for GDT's ADSize: the size asked for a native express ad, in dp. The plain local ad
// takes the size its container gives it, so the values are not kept.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
