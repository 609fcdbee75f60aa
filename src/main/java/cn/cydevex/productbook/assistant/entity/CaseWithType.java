/*
 * Cases grouped by type: items holds one ItemsBean per group, each with its own id and name and a
 * cases list of CasesBean entries. Only CasesBean extends BaseEntity, so a single case can be
 * passed through an Intent or Bundle on its own, while a group has no serialization contract of
 * its own.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import java.util.List;

//按类型分组的案例
public class CaseWithType extends BaseEntity {

    /**
     * Null until setItems runs; each element is a group, not a case.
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
        private String name;
        /**
         * Holds the cases of this group only, and is also null until set.
         */
        private List<CasesBean> cases;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CasesBean> getCases() {
            return cases;
        }

        public void setCases(List<CasesBean> cases) {
            this.cases = cases;
        }

        /**
         * A single case; besides what CaseWithNone's items carry, it also holds clicksCount and
         * shareCount.
         */
        public static class CasesBean extends BaseEntity {

            /**
             * Case id, separate from the enclosing group's id.
             */
            private int id;
            private String title;
            private String author;
            /**
             * The int counters default to 0 when never set.
             */
            private int clicksCount;
            private int shareCount;
            /**
             * False unless set; read through isShare.
             */
            private boolean share;
            private String content;
            private String url;
            /**
             * Null until set, like url and content.
             */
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

            public int getClicksCount() {
                return clicksCount;
            }

            public void setClicksCount(int clicksCount) {
                this.clicksCount = clicksCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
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
}
