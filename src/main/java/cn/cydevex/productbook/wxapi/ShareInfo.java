/*
 * Carries one WeChat web-page share: type picks the target (1 timeline, any other value a chat
 * session in ShareWxActivity), plus the link, title and description of the message.
 */
package cn.cydevex.productbook.wxapi;

import cn.cydevex.productbook.assistant.base.BaseEntity;

/**
 * 微信分享内容：type 0 会话，1 朋友圈
 */
public class ShareInfo extends BaseEntity {

    private int type;
    private String url;
    private String title;
    private String description;

    public ShareInfo(int type, String url, String title, String description) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
