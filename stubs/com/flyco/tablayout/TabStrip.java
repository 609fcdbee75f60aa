/*
 * Row of equal-width cells, each a centred title with a hidden badge. It restyles the current tab
 * and shows only that tab's fragment, after setFragments has added them all to one container. A
 * click on the current tab reports a reselect; any other tab goes through setCurrentTab, then
 * onTabSelect. Unlike FlycoTabLayout, no indicator or divider is drawn.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

// 代替 FlycoTabLayout 三种标签栏的共同部分：一排文字标签、选中样式、消息角标、Fragment 的隐藏/显示切换
public abstract class TabStrip extends LinearLayout {

    protected final List<TextView> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    protected int current;
    private OnTabSelectListener listener;
    private FragmentManager fm;
    private List<Fragment> fragments;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    protected void addTabs(String[] titles) {
        removeAllViews();
        tabs.clear();
        badges.clear();
        current = 0;
        int pad = dp(4);
        for (int i = 0; i < titles.length; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            cell.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextSize(10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFF44336);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            final int index = i;
            cell.setOnClickListener(v -> onTabClick(index));
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tv);
            badges.add(badge);
        }
        updateTabs();
    }

    // 加入全部 Fragment 到容器，只显示当前的
    protected void setFragments(FragmentActivity activity, int containerId, List<Fragment> list) {
        fm = activity.getSupportFragmentManager();
        fragments = list;
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < list.size(); i++) {
            t.add(containerId, list.get(i));
            if (i != current) t.hide(list.get(i));
        }
        t.commit();
    }

    protected void onTabClick(int position) {
        if (position == current) {
            if (listener != null) listener.onTabReselect(position);
            return;
        }
        setCurrentTab(position);
        if (listener != null) listener.onTabSelect(position);
    }

    // 选中样式：深色加粗
    protected void styleTab(int position, TextView tv, boolean selected) {
        tv.setTextColor(selected ? 0xFF333333 : 0xFF999999);
        tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    protected void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) styleTab(i, tabs.get(i), i == current);
    }

    public void setCurrentTab(int currentTab) {
        current = currentTab;
        updateTabs();
        if (fm != null) {
            FragmentTransaction t = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == current) t.show(fragments.get(i));
                else t.hide(fragments.get(i));
            }
            t.commit();
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    // 消息角标：0 为小圆点，正数显示数字
    public void showMsg(int position, int num) {
        TextView badge = badges.get(position);
        badge.setText(num > 0 ? String.valueOf(num) : "");
        badge.setPadding(dp(4), 0, dp(4), 0);
        ViewGroup.LayoutParams lp = badge.getLayoutParams();
        lp.width = num > 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : dp(8);
        lp.height = num > 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : dp(8);
        badge.setLayoutParams(lp);
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        badges.get(position).setVisibility(GONE);
    }

    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
