package cn.cydevex.productbook.assistant.tab;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Android手机-底部组合布局组件实体属性
 */


public class TabEntity extends BaseEntity implements CustomTabEntity {
    /**
     * Supplies a title and icon resource ids for CommonTabLayout through CustomTabEntity.
     */
    private String titleArr;//文字名
    private int downImgArr;//底部未选中图片
    private int upImgArr;//底部选中图片

    public TabEntity(String titleArr, int upImgArr, int downImgArr) {
        this.titleArr = titleArr;
        this.downImgArr = downImgArr;
        this.upImgArr = upImgArr;
    }

    @Override
    public String getTabTitle() {
        return titleArr;
    }

    @Override
    public int getTabSelectedIcon() {
        return upImgArr;
    }

    @Override
    public int getTabUnselectedIcon() {
        return downImgArr;
    }
}
