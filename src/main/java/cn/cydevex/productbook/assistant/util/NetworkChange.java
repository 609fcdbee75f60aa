/*
 * Broadcast receiver that tracks connectivity in two static fields shared by every instance. It
 * shows a toast only when the state crosses between connected and disconnected, and never on the
 * first event after the process starts. ConnectivityManager is reached through the activity given
 * to the constructor.
 */
package cn.cydevex.productbook.assistant.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.cydevex.productbook.assistant.custom.toast.ShowToast;

/**
 * Android手机-网络广播 处理网络链接与不链接情况
 * 需在AndroidManifest.xml注册权限:android.permission.ACCESS_NETWORK_STATE
 */

public class NetworkChange extends BroadcastReceiver {

    //安静的广播工作，只提示网络变化提示（使用WIFI还是4G）
    public static boolean isNet = false;//当前网络是否为通常网络
    /**
     * -1 means no event seen yet, 0 no network, 1 mobile, 2 wifi; being static, it carries over
     * between pages.
     */
    private static int netStatu = -1;//当前页面网络状态标识
    private Activity activity;

    public NetworkChange(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获得ConnectivityManager对象
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前活动网络的信息
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {//无网络连接
            if (netStatu != 0) {//断网只提示一次
                // isNet is true only after wifi or mobile, so losing a connection toasts, but the
                // first event does not.
                if (isNet && netStatu != -1) {//项目初次进入时不提示
                    ShowToast.getInstance().start("当前无网络连接");
                }
                netStatu = 0;
                isNet = false;
            }
            return;
        }
        // Types other than wifi and mobile, such as ethernet, leave both fields unchanged.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI://wifi网络
                if (netStatu != 2) {
                    // Going from mobile to wifi leaves isNet true, so netStatu updates silently;
                    // only a change from no network announces wifi.
                    if (!isNet && netStatu != -1) {//项目初次进入时不提示
                        ShowToast.getInstance().start("正在使用wifi");
                    }
                    netStatu = 2;
                    isNet = true;
                }
                break;
            case ConnectivityManager.TYPE_MOBILE://手机网络
                if (netStatu != 1) {//手机网络只提示一次
                    if (!isNet && netStatu != -1) {//项目初次进入时不提示
                        ShowToast.getInstance().start("正在使用4G网络");
                    }
                    netStatu = 1;
                    isNet = true;
                }
                break;
        }

    }
}
