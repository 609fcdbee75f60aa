/*
 * Turns on full-screen mode for an activity's window; setFlags with the same flag as mask leaves
 * the other window flags untouched.
 */
package cn.cydevex.productbook.assistant.system;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class AndroidStatusBar {

    /**
     * 隐藏状态栏，全屏显示
     */
    public static void cancel(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
