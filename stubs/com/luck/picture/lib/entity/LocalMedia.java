package com.luck.picture.lib.entity;

// 代替 PictureSelector 的 LocalMedia：选中文件的路径（不裁剪，裁剪路径与原路径相同）
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }
}
