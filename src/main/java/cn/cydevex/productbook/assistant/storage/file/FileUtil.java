/*
 * Asks the media scanner to index one file path, using the application context that
 * MyApplication.onCreate stores.
 */
package cn.cydevex.productbook.assistant.storage.file;

import android.media.MediaScannerConnection;

import cn.cydevex.productbook.MyApplication;

/**
 * 文件工具
 */
public class FileUtil {

    //通知相册更新图片
    public static void updateImgToPhone(String path) {
        MediaScannerConnection.scanFile(MyApplication.mAppContext, new String[]{path}, null, null);
    }
}
