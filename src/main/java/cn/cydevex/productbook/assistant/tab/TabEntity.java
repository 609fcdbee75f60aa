/*
 * Holds one tab's title and two icon resource ids, handed to CommonTabLayout through the
 * CustomTabEntity getters.
 */
package cn.cydevex.productbook.assistant.tab;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Android手机-底部组合布局组件实体属性
 */


public class TabEntity extends BaseEntity implements CustomTabEntity {
    private String title;//文字名
    private int downImg;//底部未选中图片
    private int upImg;//底部选中图片

    /**
     * The constructor takes the selected icon before the unselected one, the reverse of the field
     * order, so callers must pass them in that order.
     */
    public TabEntity(String title, int upImg, int downImg) {
        this.title = title;
        this.downImg = downImg;
        this.upImg = upImg;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return upImg;
    }

    @Override
    public int getTabUnselectedIcon() {
        return downImg;
    }
}
