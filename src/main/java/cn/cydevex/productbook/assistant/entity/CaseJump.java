/*
 * Carries what is needed to open one case, set once in the constructor with no setters afterwards.
 * Being Serializable through BaseEntity, it can go into an Intent extra with StartAct.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

//打开案例详情所需的数据
public class CaseJump extends BaseEntity {

    private int caseId;
    private String content;
    private String url;
    private String shareUrl;
    /**
     * Read through isShare; the other values stay as passed, including null strings.
     */
    private boolean share;

    public CaseJump(int caseId, String content, String url, String shareUrl, boolean share) {
        this.caseId = caseId;
        this.content = content;
        this.url = url;
        this.shareUrl = shareUrl;
        this.share = share;
    }

    public int getCaseId() {
        return caseId;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isShare() {
        return share;
    }
}
