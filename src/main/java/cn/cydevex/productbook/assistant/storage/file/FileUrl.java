/*
 * Fixed directory paths under a ProductBook folder on external storage. Each subfolder path ends
 * with a slash, so a file name can be appended directly.
 */
package cn.cydevex.productbook.assistant.storage.file;

import android.os.Environment;

public interface FileUrl {
    String BASE_URL = Environment.getExternalStorageDirectory()+"/ProductBook";
    String APK = BASE_URL +"/Apk/";
    String THUMB = BASE_URL +"/Thumb/";
    String IMAGE = BASE_URL +"/Images/";
    String AUDIO = BASE_URL +"/Audio/";
    String VIDEO = BASE_URL +"/Video/";
}
