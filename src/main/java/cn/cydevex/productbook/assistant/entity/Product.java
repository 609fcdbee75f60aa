/*
 * One page of product summaries. Each ItemsBean holds names, a cover, intro text fields, a
 * jumpUrl, click and share counters and a productList of ProductListBean entries, each of which
 * may carry one ProductRegCertBean. ItemsBean and both nested types extend BaseEntity, so
 * MainHActivity.checkProduct can put a whole item into a Bundle under "data" for the product
 * pages, and the item id goes into the PRODUCT_INTRO statistic.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import java.util.List;

//产品简介分页
public class Product extends BaseEntity {

    /**
     * Null until setItems runs; MainHActivity appends each page's list to its grid without
     * filtering.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Serializable through BaseEntity; the same Bundle holding it is given to both the upper and
     * the lower product fragment.
     */
    public static class ItemsBean extends BaseEntity {

        /**
         * Posted with PRODUCT_INTRO when a product is opened.
         */
        private int id;
        private String name;
        /**
         * Kept beside name as a separate string; neither one is derived from the other here.
         */
        private String nameEn;
        private String cover;
        private String intro;
        private String model;
        private String qual;
        private String refer;
        /**
         * Plain string, stored as given without any parsing here.
         */
        private String jumpUrl;
        /**
         * Both counters default to 0 when never set.
         */
        private int clicksCount;
        private int shareCount;
        /**
         * Null until set; each entry also extends BaseEntity, so it is serialized along with the
         * item.
         */
        private List<ProductListBean> productList;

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

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getQual() {
            return qual;
        }

        public void setQual(String qual) {
            this.qual = qual;
        }

        public String getRefer() {
            return refer;
        }

        public void setRefer(String refer) {
            this.refer = refer;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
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

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean extends BaseEntity {

            /**
             * Boolean read through isType; false unless set.
             */
            private boolean type;
            private String name;
            /**
             * registrant and origin are plain strings kept as given.
             */
            private String registrant;
            private String origin;
            /**
             * Null when no certificate was set for this entry.
             */
            private ProductRegCertBean productRegCert;

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRegistrant() {
                return registrant;
            }

            public void setRegistrant(String registrant) {
                this.registrant = registrant;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public ProductRegCertBean getProductRegCert() {
                return productRegCert;
            }

            public void setProductRegCert(ProductRegCertBean productRegCert) {
                this.productRegCert = productRegCert;
            }

            /**
             * Holds the certificate number and the issue and due dates, all as strings with no
             * date parsing here.
             */
            public static class ProductRegCertBean extends BaseEntity {

                private String num;
                private String dateIssue;
                private String dateDue;

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getDateIssue() {
                    return dateIssue;
                }

                public void setDateIssue(String dateIssue) {
                    this.dateIssue = dateIssue;
                }

                public String getDateDue() {
                    return dateDue;
                }

                public void setDateDue(String dateDue) {
                    this.dateDue = dateDue;
                }
            }
        }
    }
}
