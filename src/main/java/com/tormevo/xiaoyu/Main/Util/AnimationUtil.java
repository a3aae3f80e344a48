/*
 * Runs view animations for a fan-style menu: two rotations loaded from XML, and open/close moves
 * that fling an ImageView 400 pixels out along an angle and back while spinning it. open and close
 * compute the same offset from max_index. Calling close with the value used for open moves the
 * view from that offset back to its start.
 */
package com.tormevo.xiaoyu.Main.Util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tormevo.xiaoyu.R;

public class AnimationUtil {
    public AnimationUtil() {

    }

    public void rotate_left(Context context, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim_left);
        // Linear interpolation gives the loaded rotation a constant speed instead of the default
        // easing.
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        anim.setFillAfter(true);//动画结束保持状态
        view.startAnimation(anim);
    }

    public void rotate_right(Context context, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim_right);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        anim.setFillAfter(true);//动画结束保持状态
        view.startAnimation(anim);
    }

    public void open(ImageView a, int max_index) {
        double diff = 2 * Math.PI / max_index;
        int level = max_index + 1;
        // With max_index 4, diff is π/2, level is 5 and angle is -5π/2, the same direction as
        // -π/2. So distanceX is about 0 and distanceY is -400, moving the view straight up. The
        // result depends only on max_index. A max_index of 0 makes diff infinite and both
        // distances NaN.
        double angle = -level * diff;//求得角度
        float distanceX = 400 * (float) Math.cos(angle);
        float distanceY = 400 * (float) Math.sin(angle);

        //设置按钮平移展开动画
        TranslateAnimation translate_btn = new TranslateAnimation(0, distanceX, 0, distanceY); //从自身位置平移到指定的位置
        translate_btn.setDuration(500);
        translate_btn.setFillAfter(true);    //动画完成后图片保持在完成的位置
        translate_btn.setInterpolator(new BounceInterpolator());

        // Three full turns about the view's pivot, passed as absolute pixel values.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1080, a.getPivotX(), a.getPivotY());
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);

        // false lets each child keep its own interpolator, so only the move bounces and the spin
        // uses the default.
        AnimationSet animationSet = new AnimationSet(false);

        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translate_btn);
        animationSet.setFillAfter(true);

        a.startAnimation(animationSet);
    }

    public void close(ImageView a, int max_index) {
        double diff = 2 * Math.PI / max_index;
        int level = max_index + 1;
        double angle = -level * diff;//求得角度

        float distanceX = 400 * (float) Math.cos(angle);
        float distanceY = 400 * (float) Math.sin(angle);

        //设置按钮平移回原位置动画
        TranslateAnimation translate_btn = new TranslateAnimation(distanceX, 0, distanceY, 0);


        // The spin again runs from 0 to 1080, the same direction as when opening.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1080, a.getPivotX(), a.getPivotY());

        // true makes both children share the set's bounce interpolator and the 500 ms duration set
        // below, so here the spin bounces too.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translate_btn);
        animationSet.setInterpolator(new BounceInterpolator());
        animationSet.setDuration(500);

        animationSet.setFillAfter(true);
        a.startAnimation(animationSet);
    }
}
