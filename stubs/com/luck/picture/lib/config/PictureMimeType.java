package com.luck.picture.lib.config;

// 代替 PictureSelector 的媒体种类
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
