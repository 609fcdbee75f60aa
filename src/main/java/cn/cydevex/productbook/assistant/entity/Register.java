/*
 * Immutable row made of an icon value, a title and a text, all fixed by the constructor with no
 * setters.
 */
package cn.cydevex.productbook.assistant.entity;

//注册证的一行：图标、标题、内容
public class Register {

    private int imgRes;
    private String title;
    private String context;

    public Register(int imgRes, String title, String context) {
        this.imgRes = imgRes;
        this.title = title;
        this.context = context;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
