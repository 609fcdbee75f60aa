/*
 * Static soft-keyboard helpers: hide closes the keyboard for the window holding a given view, and
 * pan sets a window to pan instead of resizing.
 */
package cn.cydevex.productbook.assistant.system;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class AndroidKeyboard {

    /**
     * 隐藏软键盘
     */
    public static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A detached view has no window token, so nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 软键盘弹出时平移窗口，不压缩布局
     */
    public static void pan(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
