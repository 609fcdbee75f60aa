/*
 * A ViewPager that pages vertically. Its pages are placed by VerticalPageTransformer. Each touch
 * event is copied and its X and Y coordinates are swapped before the base pager sees it, so a
 * vertical drag is read as a horizontal swipe.
 */
package cn.cydevex.productbook.assistant.custom.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager竖向显示
 */

public class VerticalViewPager extends ViewPager
{
    public VerticalViewPager(Context context)
    {
        super(context);
        // Both constructors install the same transformer, so inflating from XML or creating in
        // code behaves alike.
        setPageTransformer(true, new VerticalPageTransformer());
    }

    public VerticalViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        //这个自定义时处理的叫VerticalPageTransformer
        setPageTransformer(true, new VerticalPageTransformer());
    }

    /**
     * 拦截点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return super.onTouchEvent(swapTouchEvent(MotionEvent.obtain(ev)));
    }

    /**
     * 拦截事件传递
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return super.onInterceptTouchEvent(swapTouchEvent(MotionEvent.obtain(ev)));
    }

    /**
     * 用来调整触摸的
     */
    private MotionEvent swapTouchEvent(MotionEvent ev)
    {
        float width = getWidth();
        float height = getHeight();
        // Maps Y onto X and X onto Y, scaled to the other axis; e.g. in a 500x1000 view a touch at
        // (100, 400) becomes (200, 200).
        ev.setLocation((ev.getY()) / height * width, (ev.getX()) / width * height);
        return ev;
    }
}
