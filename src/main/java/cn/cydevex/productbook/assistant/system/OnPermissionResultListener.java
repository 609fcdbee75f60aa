/*
 * Callback pair reporting whether a requested permission was granted or denied.
 */
package cn.cydevex.productbook.assistant.system;

/**
 * Android手机-权限结果回调接口
 */
public interface OnPermissionResultListener {
    void onPermit();

    void onReject();
}
