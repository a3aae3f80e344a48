/*
 * Groups the image, label, badge and layout views of one bar entry with the count last shown on
 * its badge. Each field has a getter and a setter.
 */
package com.tormevo.xiaoyu.Main.mClass;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BarClass {
    private ImageView BarImg;
    private TextView BarText,BarNum;
    private RelativeLayout BarLayout;
    /**
     * Count mirrored from the badge text; BarUtil.setMsgNumber writes 0 when it hides the badge.
     */
    private int BarNumText;
    /**
     * Stores the given views as they are; nothing is looked up or checked here.
     */
    public BarClass(ImageView BarImg, TextView BarText, TextView BarNum, RelativeLayout BarLayout,int BarNumText){
        this.BarImg = BarImg;
        this.BarText = BarText;
        this.BarNum = BarNum;
        this.BarLayout = BarLayout;
        this.BarNumText = BarNumText;
    }

    public ImageView getBarImg() {
        return BarImg;
    }

    public void setBarImg(ImageView barImg) {
        BarImg = barImg;
    }

    public TextView getBarText() {
        return BarText;
    }

    public void setBarText(TextView barText) {
        BarText = barText;
    }

    public TextView getBarNum() {
        return BarNum;
    }

    public void setBarNum(TextView barNum) {
        BarNum = barNum;
    }

    public RelativeLayout getBarLayout() {
        return BarLayout;
    }

    public void setBarLayout(RelativeLayout barLayout) {
        BarLayout = barLayout;
    }

    public int getBarNumText() {
        return BarNumText;
    }

    public void setBarNumText(int barNumText) {
        BarNumText = barNumText;
    }
}
