package com.flyco.tablayout.listener;

// 代替 FlycoTabLayout 的 CustomTabEntity：标签的文字与选中/未选中图标
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
