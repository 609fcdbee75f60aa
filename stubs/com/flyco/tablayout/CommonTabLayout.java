/*
 * Tabs built from the entities' titles, each showing its selected or unselected icon above the
 * text, switching fragments in one container.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

// 代替 FlycoTabLayout 的 CommonTabLayout：文字上方带选中/未选中图标的标签，切换容器中的 Fragment
public class CommonTabLayout extends TabStrip {

    private ArrayList<CustomTabEntity> entities;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        entities = tabEntitys;
        String[] titles = new String[tabEntitys.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabEntitys.get(i).getTabTitle();
        addTabs(titles);
        setFragments(fa, containerViewId, fragments);
    }

    @Override
    protected void styleTab(int position, TextView tv, boolean selected) {
        super.styleTab(position, tv, selected);
        CustomTabEntity e = entities.get(position);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon(), 0, 0);
    }
}
