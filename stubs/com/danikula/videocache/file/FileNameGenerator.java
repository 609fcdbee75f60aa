package com.danikula.videocache.file;

// 代替 AndroidVideoCache 的 FileNameGenerator：由地址得出缓存文件名
public interface FileNameGenerator {

    String generate(String url);
}
