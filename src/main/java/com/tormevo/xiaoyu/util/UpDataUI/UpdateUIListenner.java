package com.tormevo.xiaoyu.util.UpDataUI;

/**
 * Gets the JSON text ({code, msg}) of each "通知" broadcast.
 */
public interface UpdateUIListenner {
    void UpdateUI(String msg);
}
