package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

// 代替 PictureSelector：改用系统的内容选择器，并把返回的 uri 读成 LocalMedia
public class PictureSelector {

    private static Context appContext;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        // path() reads the media store through this context, so obtainMultipleResult gives URI
        // strings for content URIs until create has run, while PictureSelector's own result needs
        // no earlier create.
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) list.add(new LocalMedia(path(clip.getItemAt(i).getUri())));
        } else if (data.getData() != null) {
            list.add(new LocalMedia(path(data.getData())));
        }
        return list;
    }

    // file 直接取路径，content 查媒体库的文件路径，查不到时用 uri 字符串
    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (appContext != null) {
            try (Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
            } catch (Exception ignored) {
            }
        }
        return uri.toString();
    }
}
