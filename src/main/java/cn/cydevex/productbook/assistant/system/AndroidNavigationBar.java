/*
 * Static helpers for the system bars, with no state of their own. One switches the window to
 * sticky immersive mode. One reads the navigation bar height through reflection on the platform's
 * internal dimension class, and another pads a view's bottom by that height. The last decides
 * whether a navigation bar is shown, from a framework boolean that an emulator system property can
 * override.
 */
package cn.cydevex.productbook.assistant.system;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Method;

import cn.cydevex.productbook.MyApplication;

/**
 * 虚拟导航栏
 */

public class AndroidNavigationBar {

    /*
     * 隐藏导航栏和状态栏，并使用粘性沉浸模式：用户滑出系统栏后会自动再次隐藏。
     */
    public static void cancel(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 获取导航栏的高度，目前因为是使用非公开api取到的高度，所以如果这个api以后不能用了，就会返回为0
     */
    public static int height() {
        int height = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field holds a resource id; reading it off an instance and parsing its string
            // form yields that int.
            int navigationBarHeight = Integer.parseInt(clazz.getField("navigation_bar_height").get(object).toString());
            // getDimensionPixelSize turns the dimension into whole pixels for the current display,
            // using the context held in MyApplication.
            height = MyApplication.mAppContext.getResources().getDimensionPixelSize(navigationBarHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * 将底部内边距设为导航栏高度
     */
    public static void underlap(View view) {
        // Left, top and right padding are set to 0, so any existing padding on those sides is
        // lost; if height() fails the bottom becomes 0 too.
        view.setPadding(0, 0, 0, AndroidNavigationBar.height());
    }

    /**
     * 判断是否支持navigationBar
     */
    public static boolean isShow(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, so the answer stays false unless
        // the property below says otherwise.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the first invoke argument is ignored; only "1" or "0" override the
            // framework value, and any other value or a failed call leaves it unchanged.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }
}
