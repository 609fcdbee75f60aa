/*
 * A single shared Toast, created lazily on the application context, that each start call refills
 * with a freshly inflated view, either image plus text or text only. It is placed at the bottom,
 * raised by a sixth of the window height, and shown briefly. Empty text is replaced by a
 * placeholder message. Because the same instance is reused, a new call replaces the view of the
 * one before.
 */
package cn.cydevex.productbook.assistant.custom.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.util.Density;
import cn.cydevex.productbook.assistant.util.DoText;

/**
 * 顶级Toast控件
 */
public class ShowToast extends Toast{

    private static ShowToast showToast;

    public static ShowToast getInstance(){
        if (showToast == null) {
            showToast = new ShowToast(MyApplication.mAppContext);
        }
        return showToast;
    }

    /**
     * Computed once, when the single instance is built.
     */
    private int Y_OFFSET = Density.windowH()/6;// 窗口的高度 / 6

    private ShowToast(Context context) {
        super(context);
    }

    /**
     * 自定义样式
     */
    public void start(String text, int imgRes){
        // A fresh layout is inflated on every call; only the toast object itself is reused.
        text = DoText.isEmpty(text) ? "未传入内容" : text;
        // 1.1 获得View
        @SuppressLint("InflateParams") View toastView = LayoutInflater.from(MyApplication.mAppContext)
                .inflate(R.layout.toast_img, null);
        // 1.2 图片
        ImageView img = toastView.findViewById(R.id.toast_img);
        ShowImage.load(imgRes, img);
        // 1.3 文本
        TextView tv = toastView.findViewById(R.id.toast_tv);
        tv.setText(text);
        // 1.4 土丝
        Toast mToast = getInstance();
        mToast.setGravity(Gravity.BOTTOM, 0, Y_OFFSET);
        // 1.5 吐丝时长
        mToast.setDuration(Toast.LENGTH_SHORT);
        // 1.6 View
        mToast.setView(toastView);
        // 1.7 显示
        mToast.show();
    }

    /**
     * 默认样式
     */
    public void start(String text){
        text = DoText.isEmpty(text) ? "未传入内容" : text;
        // 1.1 获得View
        @SuppressLint("InflateParams") View toastView = LayoutInflater.from(MyApplication.mAppContext)
                .inflate(R.layout.toast_text, null);
        // 1.2 文本
        TextView tv = toastView.findViewById(R.id.toast_text);
        tv.setText(text);
        // 1.3 土丝
        Toast mToast = getInstance();
        mToast.setGravity(Gravity.BOTTOM, 0, Y_OFFSET);
        // 1.4 吐丝时长
        mToast.setDuration(Toast.LENGTH_SHORT);
        // 1.5 View
        mToast.setView(toastView);
        // 1.6 显示
        mToast.show();
    }


}
