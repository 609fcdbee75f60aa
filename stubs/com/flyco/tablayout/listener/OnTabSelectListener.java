package com.flyco.tablayout.listener;

// 代替 FlycoTabLayout 的 OnTabSelectListener
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
