package com.luck.picture.lib.config;

// 代替 PictureSelector 的选择模式常量
public final class PictureConfig {

    public static final int MULTIPLE = 2;
    public static final int SINGLE = 1;
}
