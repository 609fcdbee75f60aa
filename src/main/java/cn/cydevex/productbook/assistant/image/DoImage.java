/*
 * Image helpers: saving a downloaded or in-memory bitmap as a JPEG in a folder, decoding a file to
 * a bitmap with optional subsampling, grabbing a frame from a video file, and making a smaller
 * blurred copy. The URL overload of save downloads on a new thread and hands the bitmap to the
 * bitmap overload on the main thread. That overload writes the file and shows the result toast.
 */
package cn.cydevex.productbook.assistant.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.storage.file.FileUtil;
import cn.cydevex.productbook.assistant.util.DoText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

//图片处理的
public class DoImage {

    //下载网络图片并保存到目录
    public static void save(final String url, final String dirpath) {
        // An empty url or folder returns silently, with no toast, unlike the bitmap overload.
        if (DoText.isEmpty(url) || DoText.isEmpty(dirpath)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file and its toasts are done on the main thread, so this one ends.
                Handler main = new Handler(Looper.getMainLooper());
                try (InputStream in = new URL(url).openConnection().getInputStream()) {
                    // Any failure, such as data Drawable cannot decode or a drawable that is not a
                    // BitmapDrawable, lands in the catch below and shows the failure toast.
                    final Bitmap bitmap = ((BitmapDrawable) Drawable.createFromStream(in, "image")).getBitmap();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            DoImage.save(bitmap, dirpath);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.getInstance().start("图片保存异常");
                        }
                    });
                }
            }
        }).start();
    }

    //保存图片到目录并通知相册
    public static void save(Bitmap bitmap, String dirPath) {
        if (bitmap == null || DoText.isEmpty(dirPath)) {
            ShowToast.getInstance().start("图片保存异常");
            return;
        }
        try {
            File appDir = new File(dirPath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The file name is System.currentTimeMillis plus .jpg, so a save in a later
            // millisecond gets a new name.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Runs only after the stream is flushed and closed, so the gallery update sees the
            // finished file.
            FileUtil.updateImgToPhone(file.getPath());
            ShowToast.getInstance().start("图片已保存至相册");
        } catch (Exception e) {
            e.printStackTrace();
            ShowToast.getInstance().start("图片保存异常");
        }
    }

    //通过path获取 bitmap
    public static Bitmap byPath(String path) {
        try {
            FileInputStream fis = new FileInputStream(path);
            // Returns null when the file cannot be opened or read. decodeStream also returns null
            // for data it cannot decode.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    //通过path获取 bitmap
    public static Bitmap byPath(String path, int inSampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inSampleSize 4, a 2000x1600 image decodes to about 500x400. Values of 1 or less
        // decode at full size.
        opts.inSampleSize = inSampleSize;
        Bitmap bitmap;
        try {
            FileInputStream fis = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
            fis.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    //通过path获取视频的一帧
    public static Bitmap videoPic(String path) {
        Bitmap bitmap;
        File file = new File(path);
        // A missing file returns null before the retriever is created. setDataSource can still
        // throw for an existing file that is not readable media.
        if (!file.exists()) {
            return null;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        bitmap = media.getFrameAtTime();
        try {
            // An IOException while releasing is only printed, and the frame already taken is still
            // returned.
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //模糊(高斯模糊)
    public static Bitmap blur(Context context, Bitmap sentBitmap, float radius) {
        // Blurs a 40% copy: a 1000x800 bitmap becomes 400x320 before the blur, and the result
        // stays at that smaller size.
        float BITMAP_SCALE = 0.4f;
        int width = Math.round(sentBitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(sentBitmap.getHeight() * BITMAP_SCALE);
        sentBitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);
        Bitmap bitmap = Bitmap.createBitmap(sentBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, sentBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, bitmap);
        // ScriptIntrinsicBlur accepts a radius above 0 up to 25, and other values throw.
        blurScript.setRadius(radius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        allOut.copyTo(bitmap);
        // The allocations, script and context are destroyed after the copy, freeing their native
        // memory on each call.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return bitmap;
    }
}
