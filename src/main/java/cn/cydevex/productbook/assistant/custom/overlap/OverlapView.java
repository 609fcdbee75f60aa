/*
 * Lays out a row of overlapping square images: after the first global layout it records its size
 * and creates the path list, and addImage appends paths and rebuilds one ImageView per path whose
 * left padding pushes its square picture right. Images step by their height when they all fit,
 * otherwise the spare width is shared evenly so the last one ends at the right edge. Calls before
 * that first layout, or while the view is taller than wide, are ignored.
 */
package cn.cydevex.productbook.assistant.custom.overlap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.util.DoText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片叠压View
 */
public class OverlapView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private int width;//宽度
    private int height;//高度
    private int extraWidth;//宽度减去高度后剩余的可分配宽度
    private List<String> images;//图片路径

    public OverlapView(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public OverlapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public OverlapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 界面加载完成后，获取宽高
     */
    @Override
    public void onGlobalLayout() {
        // Only runs while both sizes are still zero; the listener stays registered, so later
        // resizes do not update the stored sizes.
        if (width <= 0 && height <= 0) {
            width = getWidth();
            height = getHeight();
            extraWidth = width - height;
            images = new ArrayList<>();
        }
    }

    /**
     * 获取添加的图片地址
     */
    public List<String> getImage() {
        return images == null ? new ArrayList<String>() : images;
    }

    /**
     * 设置图片路径
     */
    public void addImage(List<String> images) {
        if (this.images == null || width < height) return;

        // Adds to the earlier paths; the loop below builds views for every path again, so the old
        // views go first.
        this.images.addAll(images);// 添加数据
        removeAllViews();
        int num = this.images.size();//一共多少个图片
        // Width 300, height 100 and 5 images give extraWidth 200 and space 200/4 = 50, so the
        // images start at 0, 50, 100, 150 and 200. A single image divides by 1.
        int space = BigDecimal.valueOf(extraWidth)
                .divide(new BigDecimal(num > 1 ? (num - 1) : 1), RoundingMode.HALF_DOWN)
                .intValue();//图片之间间隔
        for (int i = 0; i < num; i++) {
            ImageView view = new ImageView(getContext());
            addView(view, width, height);

            //设置父容器子view大小
            ViewGroup.LayoutParams params = view.getLayoutParams();

            //准许向右堆叠
            params.width = height * i;
            // Full-height steps are used only while all images fit side by side; 3 images of
            // height 100 in width 300 do not overlap.
            if (num * height > width) {
                params.width = space * i;
            }
            // Each view is its offset plus one image wide, and the padding equal to that offset
            // leaves a height-wide square for the picture at its right end.
            params.width += height;
            view.setPadding(
                    params.width - height, 0, 0, 0
            );

            //设置自定义布局
            view.setLayoutParams(params);

            //显示图片
            if (DoText.isEmpty(this.images.get(i))) {
                ShowImage.load(R.drawable.ic_hospital_logo, view, height / 2);
            } else {
                ShowImage.load(this.images.get(i), view, height / 2);
            }
        }

    }

}
