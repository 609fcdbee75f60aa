/*
 * Unlike PhotoView, it has no pinch, drag or double-tap zoom.
 */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// 代替 PictureSelector 的 PhotoView：普通 ImageView
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
