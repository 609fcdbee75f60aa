/*
 * Wraps Glide loading into an ImageView from a URL string, a drawable resource id or a Bitmap,
 * each in a plain form and a rounded-corner form, plus clearing a view's request. All six load
 * methods show errorIcon when loading fails.
 */
package cn.cydevex.productbook.assistant.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.util.Density;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

//图片显示框架
public class ShowImage {

    public static final boolean openAnim = false;
    /**
     * A 300 ms cross-fade with cross-fading of the old image enabled.
     */
    public static final DrawableTransitionOptions tranOptions = DrawableTransitionOptions
            .with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build());
    public static final int errorIcon = R.drawable.ic_error_img;

    //清空图片显示
    public static void clear(View view) {
        // Cancels any pending request on the view and frees what Glide loaded into it.
        Glide.with(view).clear(view);
    }

    //网络加载图片
    public static void load(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.error(errorIcon);//加载错误显示
        // Glide.with(imageView) ties the request to the lifetime of the view's host, so loading
        // stops when that host is destroyed.
        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    //网络加载图片
    public static void load(String url, ImageView imageView, int cornerWidthDpSize) {
        // The dp size is converted to pixels, and a result of 0 or less becomes 1, because Glide's
        // RoundedCorners rejects a radius that is not positive. For example, 0 dp gives a 1 px
        // radius.
        RoundedCorners corner = new RoundedCorners(Density.dp2int(cornerWidthDpSize) <= 0
                ? 1 : Density.dp2int(cornerWidthDpSize));
        // Because these options carry their own transformation, Glide adds no crop for the view's
        // scale type, and only the rounding applies.
        RequestOptions options = RequestOptions.bitmapTransform(corner).error(errorIcon);
        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    //本地加载图片
    public static void load(int imgResId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.error(errorIcon);//加载错误显示
        Glide.with(imageView)
                .load(imgResId)
                .apply(options)
                .into(imageView);
    }

    //本地加载图片
    public static void load(int imgResId, ImageView imageView, int cornerWidthDpSize) {
        // Same radius rule as the URL version: 0 dp or less still gives a 1 px radius.
        RoundedCorners corner = new RoundedCorners(Density.dp2int(cornerWidthDpSize) <= 0
                ? 1 : Density.dp2int(cornerWidthDpSize));
        RequestOptions options = RequestOptions.bitmapTransform(corner).error(errorIcon);
        Glide.with(imageView)
                .load(imgResId)
                .apply(options)
                .into(imageView);
    }

    //本地加载图片
    public static void load(Bitmap bitmap, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.error(errorIcon);//加载错误显示
        Glide.with(imageView)
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    //本地加载图片
    public static void load(Bitmap bitmap, ImageView imageView, int cornerWidthDpSize) {
        // Same radius rule and single rounding transformation as the other rounded overloads.
        RoundedCorners corner = new RoundedCorners(Density.dp2int(cornerWidthDpSize) <= 0
                ? 1 : Density.dp2int(cornerWidthDpSize));
        RequestOptions options = RequestOptions.bitmapTransform(corner).error(errorIcon);
        Glide.with(imageView)
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }
}
