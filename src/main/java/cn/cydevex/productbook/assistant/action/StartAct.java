/*
 * Static helpers that start activities from a Context, optionally carrying one Serializable extra
 * that getExtras reads back under the same key.
 */
package cn.cydevex.productbook.assistant.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * 页面跳转
 */
public class StartAct {

    public static void startTo(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    //带参数跳转
    public static void startTo(Context context, Class<?> clazz, String key, Serializable value) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    //获取跳转参数
    public static Serializable getExtras(Activity activity, String key) {
        return activity.getIntent().getSerializableExtra(key);
    }

    //清空页面栈后跳转
    public static void clearStartTo(Context context, Class<?> clazz) {
        // NEW_TASK with CLEAR_TASK finishes the activities already in the target's task first, so
        // the target becomes the root and Back cannot return to the caller.
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
