/*
 * Wraps a single HttpProxyCacheServer that turns remote video URLs into local proxy URLs, which
 * cache what they stream. The instance is created lazily from the application context. It names
 * its own cache files through generate, which the proxy calls for each URL.
 */
package cn.cydevex.productbook.assistant.video;

import android.content.Context;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.assistant.util.DoText;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

public class VideoCacheServer implements FileNameGenerator {

    private static VideoCacheServer server;
    private HttpProxyCacheServer proxy;

    /**
     * The first call creates the instance; later calls return that same instance.
     */
    public static VideoCacheServer getIns() {
        if (server == null) {
            server = new VideoCacheServer(MyApplication.mAppContext);
        }
        return server;
    }

    public VideoCacheServer(Context context) {
        // The limits are 0x40000000 bytes (1,073,741,824, or 1 GiB) and 500 files.
        proxy = new HttpProxyCacheServer.Builder(context).maxCacheSize(0x40000000)
                  .maxCacheFilesCount(500)
                  .fileNameGenerator(this)
                  .build();
    }

    public String getUrlPath(String url) {

        return proxy.getProxyUrl(url);
    }

    // Cache files are named after the part of the URL following "/", or after the MD5 of the URL
    // when that part contains ".." path segments.
    @Override
    public String generate(String url) {

        String name = DoText.subAfter(url, "/");
        if (name != null && hasParentSegment(name)) {
            return new Md5FileNameGenerator().generate(url);
        }
        return name;
    }

    private static boolean hasParentSegment(String name) {
        // The name is split on both / and \, so "a/../b" yields "a", "..", "b" and is hashed,
        // while "a..b" is kept as it is.
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

}
