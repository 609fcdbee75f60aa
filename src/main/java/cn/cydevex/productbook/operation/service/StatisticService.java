/*
 * Turns each StatisticInfo posted on the EventBus into one form POST to the click-log URL, sending
 * type and relateId as form fields.
 */
package cn.cydevex.productbook.operation.service;

import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 接收EventBus上的StatisticInfo，逐条记录到服务器（AppUrl.USER_CLICKS_LOG）
 */
public class StatisticService {

    @Subscribe
    public void Event(StatisticInfo info) {
        // The callback ignores both the reply and any error, so a log that fails is dropped
        // without a retry.
        HttpOk.postFormRequest()
                .url(AppUrl.USER_CLICKS_LOG)
                .addParams("type", info.getType())
                .addParams("relateId", String.valueOf(info.getRelateId()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }
}
