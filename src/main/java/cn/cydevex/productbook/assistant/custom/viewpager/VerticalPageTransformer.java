/*
 * Turns a ViewPager's sideways page slide into a vertical one. It cancels each page's horizontal
 * offset and shifts the page by its own height instead.
 */
package cn.cydevex.productbook.assistant.custom.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager页面发生变化时候回调这个
 */

public class VerticalPageTransformer implements ViewPager.PageTransformer
{
    @Override
    public void transformPage(View view, float position)
    {
        // Only pages on screen or beside it (position -1 to 1) are moved; e.g. at 0.5 a
        // 1000px-high page shifts 500px down.
        if (position >= -1 && position <= 1)
        {
            // 上下动画
            //每个页面的translationX随着移动而改变，不然会重叠在一起
            view.setTranslationX(view.getWidth() * -position);
            //移动的距离
            float yPosition = position * view.getHeight();
            view.setTranslationY(yPosition);
        }
    }
}
