// Stand-in for Banner 1.x OnBannerListener (the 1.x API is not served by Maven): a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
