/*
 * Image addresses for a pager plus the position it should show; being Serializable, it can travel
 * through an Intent.
 */
package cn.cydevex.productbook.assistant.image;

import cn.cydevex.productbook.assistant.base.BaseEntity;

/**
 * 图片轮播的数据：图片地址与起始位置
 */
public class ImageEntity extends BaseEntity {

    private String[] imgArr;//图片地址
    private int startIndex;//当前位置

    public ImageEntity(String[] imgArr) {
        // Starts at the first image.
        this(imgArr, 0);
    }

    public ImageEntity(String[] imgArr, int startIndex) {
        // The array is stored as passed, not copied.
        this.imgArr = imgArr;
        this.startIndex = startIndex;
    }

    public String[] getImgArr() {
        return imgArr;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
