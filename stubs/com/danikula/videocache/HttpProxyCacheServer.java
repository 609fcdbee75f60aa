/*
 * Serves a URL from a local file when a complete cached copy exists; otherwise it returns the URL
 * itself and downloads it on a background thread. A finished temporary file is renamed into place,
 * and then the oldest files past the size or count limit are deleted.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// 代替 AndroidVideoCache：已缓存完整的文件直接给本地地址，否则给原地址并在后台下载进缓存（按大小、个数淘汰最旧的）
public class HttpProxyCacheServer {

    private final File dir;
    private final long maxSize;
    private final int maxCount;
    private final FileNameGenerator generator;
    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> loading = new HashSet<>();

    private HttpProxyCacheServer(Builder b) {
        File base = b.context.getExternalCacheDir();
        dir = new File(base == null ? b.context.getCacheDir() : base, "video-cache");
        maxSize = b.maxSize;
        maxCount = b.maxCount;
        generator = b.generator;
    }

    /**
     * Unlike AndroidVideoCache, no local proxy runs here, so an uncached video streams from the
     * original URL.
     */
    public String getProxyUrl(final String url) {
        final File file = new File(dir, generator.generate(url));
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        synchronized (loading) {
            if (!loading.add(url)) return url;
        }
        new Thread(() -> {
            download(url, file);
            synchronized (loading) {
                loading.remove(url);
            }
        }).start();
        return url;
    }

    // 下载到临时文件，完整后改名，再按上限淘汰
    private void download(String url, File file) {
        File tmp = new File(file.getPath() + ".download");
        tmp.getParentFile().mkdirs();
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!r.isSuccessful()) return;
            try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
            if (tmp.renameTo(file)) trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tmp.delete();
        }
    }

    private synchronized void trim() {
        File[] files = dir.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = 0;
        for (File f : files) size += f.length();
        for (int i = 0, count = files.length; i < files.length && (size > maxSize || count > maxCount); i++, count--) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public static final class Builder {

        private final Context context;
        private long maxSize = 512 * 1024 * 1024;
        private int maxCount = Integer.MAX_VALUE;
        private FileNameGenerator generator = new Md5FileNameGenerator();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCount = count;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.generator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
