/*
 * Creates OkHttpUtils request builders for POST, GET and PUT, each preloaded with the same five
 * headers: a JSON content type, channel and version from AppUrl, the session token, and a fixed
 * system type. The token comes from the most recent stored UserInfo each time a builder is made,
 * so a newly saved login is used by the next request. With no stored user, the token header is an
 * empty string.
 */
package cn.cydevex.productbook.assistant.http;

import cn.cydevex.productbook.assistant.entity.UserInfo;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

//OkHttp的请求
public class HttpOk {

    /**
     * Shared client with a 5 second connect timeout and 10 second read and write timeouts.
     */
    public static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    //post
    public static PostFormBuilder postFormRequest() {
        // The header set is repeated in all three methods, so a change to one must be copied to
        // the others to keep requests alike.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        return OkHttpUtils.post()
                .addHeader("Content-type", "application/json; charset=utf-8")
                .addHeader("client", AppUrl.CHANNEL)
                .addHeader("version", AppUrl.VERSION)
                .addHeader("token", userInfo == null ? "" : userInfo.getToken())
                .addHeader("sysType", "PRODUCT");
    }

    //get
    public static GetBuilder getFormRequest() {
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        return OkHttpUtils.get()
                .addHeader("Content-type", "application/json; charset=utf-8")
                .addHeader("client", AppUrl.CHANNEL)
                .addHeader("version", AppUrl.VERSION)
                .addHeader("token", userInfo == null ? "" : userInfo.getToken())
                .addHeader("sysType", "PRODUCT");
    }

    //put
    public static OtherRequestBuilder putFormRequest() {
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        return OkHttpUtils.put()
                .addHeader("Content-type", "application/json; charset=utf-8")
                .addHeader("client", AppUrl.CHANNEL)
                .addHeader("version", AppUrl.VERSION)
                .addHeader("token", userInfo == null ? "" : userInfo.getToken())
                .addHeader("sysType", "PRODUCT");
    }
}
