/*
 * Brings up process-wide services: onCreate keeps the application context in a static field and,
 * when SharedData.getFrist() returns false, calls initPartyOrSDK. That method starts LitePal,
 * hands HttpOk's client to OkHttpUtils and subscribes one StatisticService to the default
 * EventBus.
 */
package cn.cydevex.productbook;

import android.app.Application;
import android.content.Context;

import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;
import cn.cydevex.productbook.operation.service.StatisticService;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class MyApplication extends Application {

    /**
     * Set in onCreate before other components run; FileUtil reads it for media scans.
     */
    public static Context mAppContext;

    private static final StatisticService statisticService = new StatisticService();

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
        //之前已同意隐私条款
        if (!SharedData.getInstance().getFrist()) {
            initPartyOrSDK(mAppContext, this);
        }
    }

    /**
     * 同意隐私条款后初始化第三方：数据库、网络请求、统计
     */
    public static void initPartyOrSDK(Context context, Application application) {
        LitePal.initialize(context);
        OkHttpUtils.initClient(HttpOk.mOkHttpClient);
        //统计只注册一次
        if (!EventBus.getDefault().isRegistered(statisticService)) {
            EventBus.getDefault().register(statisticService);
        }
    }
}
