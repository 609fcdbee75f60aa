/*
 * Parses server responses with fastjson, checks their envelope, and converts between JSON text,
 * JSONObject/JSONArray and Java beans. judgeStr does the checking: it saves any returned token on
 * the last stored UserInfo and then branches on the "code" field. The isSuccess* methods call it
 * and read "data" only when it hands back the parsed object. Failure messages go into one static
 * field that getMsg reads once and clears, so a caller should read it after a null result and
 * before another failed response overwrites it.
 */
package cn.cydevex.productbook.assistant.json;

import android.content.Context;

import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.StartActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：json数据处理
 */
public class DoJson {

    /**
     * Last failure message, shared by all callers rather than kept per request; only the code "0"
     * and unknown-code branch of judgeStr writes it.
     */
    private static String MSG = "";

    private static final String TOKEN_KEY = "token";
    private static final String CODE_KEY = "code";
    private static final String DATA_KEY = "data";
    private static final String MSG_KEY = "msg";

    private static final String CODE_SUCCESS = "1";
    private static final String CODE_FAILED = "0";
    private static final String CODE_LOGIN = "1000";
    private static final String CODE_UPDATE = "1001";


    /**
     * 得到错误信息
     */
    public static String getMsg() {
        // Read-and-clear: a second call returns "" until judgeStr records another failure.
        String msg = MSG;
        MSG = "";
        return msg;
    }

    /**
     * 判断返回数据的合法性
     */
    public static JSONObject judgeStr(Context context, String data) {
        JSONObject json = JSON.parseObject(data);
        String token = json.getString(TOKEN_KEY);
        // The token is refreshed on every response that carries one, whatever its code, failures
        // included; nothing is saved if no UserInfo row exists.
        if (!DoText.isEmpty(token)) {
            UserInfo userInfo = UserInfo.findLast(UserInfo.class);
            if (userInfo != null) {
                userInfo.setToken(token);
                userInfo.save();
            }
        }
        // If "code" is absent, getString gives null and the String switch below throws
        // NullPointerException.
        String code = json.getString(CODE_KEY);
        switch (code) {
            // Code "1000" shows the expiry toast, restarts at StartActivity and returns null
            // without touching MSG.
            case CODE_LOGIN:
                ShowToast.getInstance().start("身份信息已过期，请重新登录");
                StartAct.clearStartTo(context, StartActivity.class);
                return null;
            // Code "1001" returns null silently, also leaving MSG as it was.
            case CODE_UPDATE:
                return null;
            case CODE_SUCCESS:
                return json;
            // Code "0" and any unknown code store "msg"; e.g. {"code":"5","msg":"x"} returns null
            // and getMsg() then gives "x".
            case CODE_FAILED:
            default:
                MSG = json.getString(MSG_KEY);
                return null;
        }
    }

    /**
     * json判断是否成功，返回正文（data）
     */
    public static String isSuccessStr(Context context, String data) {
        JSONObject json = judgeStr(context, data);

        // Null here covers both a failed envelope and a success whose "data" key is absent.
        if (json != null)
            return json.getString(DATA_KEY);

        return null;
    }

    /**
     * json判断是否成功，返回正文（data）
     */
    public static <T> T isSuccessObj(Context context, String data, Class<T> p) {
        JSONObject json = judgeStr(context, data);

        if (json != null)
            return json.getObject(DATA_KEY, p);

        return null;
    }

    /**
     * json判断是否成功，返回正文（data）
     */
    public static <T> List<T> isSuccessArr(Context context, String data, Class<T> p) {
        JSONObject json = judgeStr(context, data);
        // "data" must be a JSON array of objects; each element becomes one bean.
        if (json != null)
            return objArr2ListBean(json.getJSONArray(DATA_KEY), p);
        return null;
    }




    public static <T> T str2bean(String data, Class<T> p) {
        return JSONObject.parseObject(data, p);
    }

    public static JSONObject str2obj(String data) {
        return JSONObject.parseObject(data);
    }

    public static JSONArray str2arr(String data) {
        return JSONObject.parseArray(data);
    }

    public static <T> T obj2bean(JSONObject data, Class<T> p) {
        return JSONObject.toJavaObject(data, p);
    }

    public static String bean2str(Object data) {
        return JSONObject.toJSONString(data);
    }


    public static <T> List<T> str2ListBean(String data, Class<T> p) {
        return objArr2ListBean(JSONObject.parseArray(data), p);
    }


    /**
     * Builds a new list whose order matches the array order.
     */
    public static <T> List<T> objArr2ListBean(JSONArray data, Class<T> p) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            list.add(DoJson.obj2bean(data.getJSONObject(i), p));

        return list;
    }

}
