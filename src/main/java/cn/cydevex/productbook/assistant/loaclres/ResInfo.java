/*
 * Describes one pickable kind of media and, after picking, holds the chosen paths; every field
 * except paths is fixed in the constructor.
 */
package cn.cydevex.productbook.assistant.loaclres;

import cn.cydevex.productbook.assistant.base.BaseEntity;

/**
 * 功能：一种可选择的资料（类型、图标、文字、数量、是否裁剪）及选择结果
 */
public class ResInfo extends BaseEntity {

    private String type;//photo audio video
    private int res;//图标
    private String text;//文字
    /**
     * A cap only; nothing in this class checks paths against it.
     */
    private int num;//最多选择数量
    private boolean isCup;//是否可以裁剪
    /**
     * Null until setPaths is called, so null means nothing has been recorded yet.
     */
    private String[] paths;//选择结果

    public ResInfo(String type, int res, String text, int num, boolean isCup) {
        this.type = type;
        this.res = res;
        this.text = text;
        this.num = num;
        this.isCup = isCup;
    }

    public String getType() {
        return type;
    }

    public int getRes() {
        return res;
    }

    public String getText() {
        return text;
    }

    public int getNum() {
        return num;
    }

    public boolean isCup() {
        return isCup;
    }

    public String[] getPaths() {
        return paths;
    }

    public void setPaths(String[] paths) {
        this.paths = paths;
    }
}
