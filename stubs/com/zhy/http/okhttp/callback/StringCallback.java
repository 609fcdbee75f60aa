package com.zhy.http.okhttp.callback;

import okhttp3.Call;

// 代替 okhttputils 的字符串回调（在主线程调用）
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
