/*
 * One page of cases linked to a product: a list of ItemsBean rows with title and author, plus the
 * id, content, url, shareUrl and share values that CaseJump's constructor takes. The outer class
 * is Serializable through BaseEntity, while ItemsBean is a plain nested class.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import java.util.List;

//产品关联案例分页
public class CaseWithNone extends BaseEntity {

    /**
     * Null until setItems is called; nothing here creates an empty list.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int id;
        private String title;
        private String author;
        /**
         * Plain boolean, false unless set, and read through isShare rather than a get method.
         */
        private boolean share;
        private String content;
        private String url;
        private String shareUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public boolean isShare() {
            return share;
        }

        public void setShare(boolean share) {
            this.share = share;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
