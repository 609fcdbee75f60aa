/*
 * Converts between dp and px and reports screen size, reading display metrics from the application
 * context held in MyApplication. Two density sources are used: px2dp and dp2Px scale by the
 * measured horizontal dpi divided by 160, while dp2int and the dp screen sizes use the logical
 * density. On one device the two pairs can therefore give different answers for the same input.
 */
package cn.cydevex.productbook.assistant.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import cn.cydevex.productbook.MyApplication;

/**
 * Android手机-单位属性换算
 */

public class Density {

    /**
     * 使用px转换成dp
     */
    public static int px2dp(int px) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = getPixelScaleFactor(); // 像素密度
        // Example: with xdpi 480 the factor is 3, so 100 px gives round(33.3) = 33 dp.
        return Math.round(px / scale);
    }

    /**
     * 使用dp转换成px
     */
    public static int dp2int(int dp) {
        // 在px、bpi、sp、dp转换时，需要去查看一下相应的密度
        DisplayMetrics displayMetrics = MyApplication.mAppContext.getResources().getDisplayMetrics();
        // The cast truncates, so 1.5 × 3dp = 4.5 gives 4, while dp2Px rounds the same input to 5.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * 使用dp转换成px
     */
    public static int dp2Px(int dp) {
        // Example: xdpi 320 gives factor 2, so 15 dp becomes 30 px; a dpi that is not a multiple
        // of 160 can make this differ from dp2int.
        return Math.round(dp * getPixelScaleFactor());
    }


    /**
     * 获取手机屏幕的分辨率 convert
     */
    public static int windowW() {
        return ((WindowManager) MyApplication.mAppContext.
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int windowH() {
        return ((WindowManager) MyApplication.mAppContext.
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * 获取屏幕宽高（px）
     */
    public static int screenW() {
        return MyApplication.mAppContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenH() {
        return MyApplication.mAppContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 根据手机的密度获取屏幕宽高（dp）
     */
    public static int screenDpW() {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = getScreenDendity();
        // The cast truncates: 1080 px at density 2.625 is 411.43, reported as 411 dp.
        return (int) (MyApplication.mAppContext.getResources().getDisplayMetrics().widthPixels / scale);
    }

    public static int screenDpH() {
        float scale = getScreenDendity();
        return (int) (MyApplication.mAppContext.getResources().getDisplayMetrics().heightPixels / scale);
    }

    /**
     * 返回当前屏幕的像素密度
     */
    private static float getScreenDendity() {
        return MyApplication.mAppContext.getResources().getDisplayMetrics().density;
    }

    /**
     * @return 获取当前手机的像素密度（1个dp对应几个px
     */
    private static float getPixelScaleFactor() {
        DisplayMetrics metric = MyApplication.mAppContext.getResources().getDisplayMetrics();
        // xdpi is the measured horizontal dots per inch, not the bucketed logical density, so this
        // factor need not equal getScreenDendity().
        return (metric.xdpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
