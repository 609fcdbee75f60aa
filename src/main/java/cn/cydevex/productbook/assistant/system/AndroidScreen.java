/*
 * Static wrappers that set an activity's requested orientation, or add and clear the window flag
 * that keeps the screen on while that window is visible. Each orientation call replaces the
 * previous request, so the last one wins, and the keep-on flag stays until wakeyCancel clears it.
 */
package cn.cydevex.productbook.assistant.system;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/**
 * Android手机-屏幕相关
 */
public class AndroidScreen {

    // 方向锁定
    /**
     * 设置手机屏幕竖屏
     */
    public static void vertical(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置手机屏幕横屏
     */
    public static void horizontal(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 设置手机屏幕根据传感器方向旋转
     */
    public static void nothing(Activity activity) {
        // SENSOR follows the physical orientation even when the user has turned auto-rotation off,
        // unlike USER below.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * 设置手机屏幕方向跟随用户设置
     */
    public static void users(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    // 点亮屏幕
    /**
     * 保持用户界面唤醒状态
     * 使用FLAG_KEEP_SCREEN_ON标志，当前窗口对用户可见时屏幕一直保持唤醒状态。
     */
    public static void wakeyKeep(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 取消保持用户界面唤醒状态
     */
    public static void wakeyCancel(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
