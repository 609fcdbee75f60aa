/*
 * A ViewPager subclass that adds nothing, declared with the two constructors needed for code and
 * XML layouts.
 */
package cn.cydevex.productbook.assistant.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片轮播的ViewPager
 */
public class ImageViewPage extends ViewPager {

    public ImageViewPage(Context context) {
        super(context);
    }

    public ImageViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
