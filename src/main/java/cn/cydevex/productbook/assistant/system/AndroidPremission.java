package cn.cydevex.productbook.assistant.system;

import android.Manifest;

/**
 * Android手机-需申请的权限组
 */
public class AndroidPremission {

    //存储
    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //相机
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
}
