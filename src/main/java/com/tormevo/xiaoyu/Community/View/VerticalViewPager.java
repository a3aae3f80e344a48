/*
 * Makes ViewPager page vertically. Touch coordinates are mirrored across the view's diagonal
 * before ViewPager sees them, so an up or down drag is handled as a sideways one. A page
 * transformer then moves each page vertically instead of horizontally. Both parts are needed
 * together.
 */
package com.tormevo.xiaoyu.Community.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
 
    public VerticalViewPager(Context context) {
        super(context);
        init();
    }
 
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
 
    /**
     * Called from both constructors so inflated and code-created pagers get the same setup.
     */
    private void init() {
//设置滑动动画效果
        setPageTransformer(true, new VerticalPageTransformer());
//禁用边缘滚动效果
        setOverScrollMode(OVER_SCROLL_NEVER);
 
    }
//    垂直翻页效果
    private class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1) //view is off-screen to the left完全隐藏
 
                view.setAlpha(0);
 
            } else if (position <= 1) { // [-1,1]
 
                view.setAlpha(1);
                //抵消水平滑动，改为竖直方向平移
                view.setTranslationX(view.getWidth() * -position);
                // Example: at position 0.5 on a 1080×1920 page, translationX is -540, cancelling
                // the half-page sideways shift, and translationY is 960, placing the page half a
                // screen below.
                view.setTranslationY(position * view.getHeight());
 
            }else{ // (1,+Infinity]完全隐藏
                view.setAlpha(0);
            }
            //下面这些属性值都向着同一个方向变化：1 -> 0
//        translationScrollX = size * -position, translationScrollY = size * position;  size：代表每一页的长度，position：代表当前当前页的页面状态，如果当前页正好在屏幕中央则position = 0；如果当前页在切换页面过程中，则当前页向右滑动的时候 position值的变化：0 -> -1，下一页向左边切换中：即将切换到的页面position值的变化：1 -> 0
            //如果当前页正滑出屏幕中央的时候 position值的变化：0 ->1，下一切换页面的position值变化：-1->0。-1 代表在屏幕左侧边缘外屏（也可以理解为完全不可见），1代表屏幕右侧边缘外屏。-1 到 0 的变化可以理解为p页逐渐进入屏幕中央，而当前页逐渐移出屏幕中央。
 
        }
    }
 
    /**
     * X,Y轴交换
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is scaled by the other axis' size and ev is changed in place. Example on
        // 1080×1920: (0, 960) becomes (540, 0), and swapping again gives (0, 960).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }
 
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewPager decides interception on the swapped coordinates.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);  //恢复ev当初的作为参数传入的状态
        return intercepted;
    }
 
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
 
}
