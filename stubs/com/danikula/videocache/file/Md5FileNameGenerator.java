/*
 * Cache file name: the URL's 32-digit hex MD5, plus a short extension if present.
 */
package com.danikula.videocache.file;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// 代替 AndroidVideoCache 的 Md5FileNameGenerator：地址的 MD5（十六进制），地址有扩展名时保留
public class Md5FileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            String name = String.format("%032x", new BigInteger(1, md5));
            int dot = url.lastIndexOf('.');
            String ext = url.substring(dot + 1);
            return dot > url.lastIndexOf('/') && ext.length() <= 4 && ext.matches("\\w+") ? name + "." + ext : name;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
