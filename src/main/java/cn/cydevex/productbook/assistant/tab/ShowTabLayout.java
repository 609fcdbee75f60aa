/*
 * Binds the three FlycoTabLayout widget kinds to their fragments and sets per-tab message badges.
 * The sliding variant is driven by the given ViewPager, while the icon and segment variants switch
 * fragments inside the container whose id is read from the passed ViewGroup, so that ViewGroup
 * needs a view id. The three badge helpers run the same loop for each widget type, with array
 * position i targeting tab i.
 */
package cn.cydevex.productbook.assistant.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Android手机-能滑动的组合布局显示
 */
public class ShowTabLayout {
    private static final String TAG = "ShowTabLayout";

    /**
     * 滑动TabLayout初始化赋值
     */
    public static void scrollTab(FragmentActivity activity, SlidingTabLayout slidingTabLayout,
                                 String[] mTitles, ArrayList<Fragment> fragmentArrayList,
                                 ViewPager viewPager) {
        // Titles and fragments are matched by position, so both arrays should be the same length
        // and in tab order.
        slidingTabLayout.setViewPager(viewPager, mTitles, activity, fragmentArrayList);
    }

    /**
     * 头部带图标的TabLayout初始化赋值
     */
    public static void imgTab(FragmentActivity activity, CommonTabLayout commonTabLayout,
                              ArrayList<CustomTabEntity> mTabEntities, ArrayList<Fragment> fragmentArrayList,
                              ViewGroup viewGroup) {
        commonTabLayout.setTabData(mTabEntities, activity, viewGroup.getId(), fragmentArrayList);
    }

    /**
     * Radius标题TabLayout初始化赋值
     */
    public static void radiusTab(FragmentActivity activity, SegmentTabLayout segmentTablayout,
                                 String[] mTitles, ArrayList<Fragment> fragmentArrayList,
                                 ViewGroup viewGroup) {
        segmentTablayout.setTabData(mTitles, activity, viewGroup.getId(), fragmentArrayList);
    }

    /**
     * 设置滑动顶部小红点 size 未读消息数 0--小点；自然数--数字框；-负数--关闭
     */
    public static void msgCricler(SlidingTabLayout slidingTabLayout, int[] msgNumArr) {
        for (int i = 0; i < msgNumArr.length; i++) {
            // Stops at the first index past the tab count, so extra entries are ignored: five
            // counts for three tabs update tabs 0 to 2 only.
            if (slidingTabLayout.getTabCount() < i + 1) {
                return;
            }

            // A negative value hides the badge and any other value is passed to showMsg unchanged;
            // tabs beyond the end of the array keep their current badge.
            if (msgNumArr[i] < 0) {
                slidingTabLayout.hideMsg(i);
            } else {
                slidingTabLayout.showMsg(i, msgNumArr[i]);
            }
        }
    }

    /**
     * 设置图片顶部小红点 size 未读消息数 0--小点；自然数--数字框；-负数--关闭
     */
    public static void msgCricler(CommonTabLayout commonTabLayout, int[] msgNumArr) {
        for (int i = 0; i < msgNumArr.length; i++) {
            // Same bounds rule as the sliding version: the loop ends once i reaches the tab count.
            if (commonTabLayout.getTabCount() < i + 1) {
                return;
            }

            if (msgNumArr[i] < 0) {
                commonTabLayout.hideMsg(i);
            } else {
                commonTabLayout.showMsg(i, msgNumArr[i]);
            }
        }
    }

    /**
     * 设置Radius顶部小红点 size 未读消息数 0--小点；自然数--数字框；-负数--关闭
     */
    public static void msgCricler(SegmentTabLayout segmentTabLayout, int[] msgNumArr) {
        for (int i = 0; i < msgNumArr.length; i++) {
            // Same bounds rule again, applied to the segment widget's tab count.
            if (segmentTabLayout.getTabCount() < i + 1) {
                return;
            }

            if (msgNumArr[i] < 0) {
                segmentTabLayout.hideMsg(i);
            } else {
                segmentTabLayout.showMsg(i, msgNumArr[i]);
            }
        }
    }
}
