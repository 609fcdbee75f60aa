/*
 * Pager adapter that builds one PhotoView per image address, loads each through ShowImage, and
 * reports taps and long presses, with the page position, to a ClickImageListener.
 */
package cn.cydevex.productbook.assistant.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.photoview.PhotoView;

public class ImageAdapter extends PagerAdapter {

    private String[] imgArr;

    private Context context;

    public ImageAdapter(Context context, String[] imgArr) {
        this.context = context;
        this.imgArr = imgArr;
    }

    private ClickImageListener listener;

    public interface ClickImageListener {
        void clickImage(int position);

        void longClickImage(int position);
    }

    public ImageAdapter setListener(ClickImageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getCount() {
        // The array must be non-null; its length sets the page count.
        return imgArr.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its view itself, since instantiateItem returns the PhotoView it
        // adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ShowImage.load(imgArr[position], photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener may be unset. setListener returns the adapter so it can be chained at
                // construction.
                if (listener != null) {
                    listener.clickImage(position);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.longClickImage(position);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added for this position when the pager drops the page.
        container.removeView((View) object);
    }
}
