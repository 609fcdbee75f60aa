/*
 * Text tabs that switch which fragment of one container is shown.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import java.util.ArrayList;

// 代替 FlycoTabLayout 的 SegmentTabLayout：分段文字标签，切换容器中的 Fragment
public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        addTabs(titles);
        setFragments(fa, containerViewId, fragments);
    }
}
