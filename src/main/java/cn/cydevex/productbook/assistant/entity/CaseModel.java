/*
 * Plain data holder for one set of case results: an agencyDnName string, a sumAll string, an
 * integer total and a list of ItemsBean rows, each row a flat group of ids, names, text, times and
 * flags. Every field is reached only through its getter and setter. Nothing here checks the
 * values, sets defaults beyond Java's own, or links one field to another, so whatever fills the
 * object decides whether total and items agree.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import java.util.List;

public class CaseModel extends BaseEntity {

    private String agencyDnName;
    /**
     * Kept as a string, unlike total, so no numeric check or conversion happens in this class.
     */
    private String sumAll;
    /**
     * Defaults to 0 when never set, and no code here ties it to items.size().
     */
    private int total;
    /**
     * Null until setItems is called, so callers reading getItems must allow for null.
     */
    private List<ItemsBean> items;

    public String getAgencyDnName() {
        return agencyDnName;
    }

    public void setAgencyDnName(String agencyDnName) {
        this.agencyDnName = agencyDnName;
    }

    public String getSumAll() {
        return sumAll;
    }

    public void setSumAll(String sumAll) {
        this.sumAll = sumAll;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One row of the items list. Being a static nested class, it can be created without an outer
     * CaseModel instance.
     */
    public static class ItemsBean {

        private int agencyId;
        private int caseNum;
        /**
         * Create and update times are plain strings that are never parsed or checked here.
         */
        private String createTime;
        private String edit;
        /**
         * Numeric ids default to 0 when never set, and this class cannot tell that apart from a
         * real 0.
         */
        private int id;
        private String name;
        private String origin;
        private boolean original;
        private String photo;
        private String productIntroNames;
        private int productLibId;
        private String productRegCert;
        /**
         * Stored separately from productRegCert, and neither setter touches the other field.
         */
        private String productRegCerts;
        private String registrant;
        /**
         * Boolean fields are read through is-prefixed getters such as isType and default to false.
         */
        private boolean type;
        private String updateTime;
        private boolean valid;

        public int getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public int getCaseNum() {
            return caseNum;
        }

        public void setCaseNum(int caseNum) {
            this.caseNum = caseNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEdit() {
            return edit;
        }

        public void setEdit(String edit) {
            this.edit = edit;
        }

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

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public boolean isOriginal() {
            return original;
        }

        public void setOriginal(boolean original) {
            this.original = original;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getProductIntroNames() {
            return productIntroNames;
        }

        public void setProductIntroNames(String productIntroNames) {
            this.productIntroNames = productIntroNames;
        }

        public int getProductLibId() {
            return productLibId;
        }

        public void setProductLibId(int productLibId) {
            this.productLibId = productLibId;
        }

        public String getProductRegCert() {
            return productRegCert;
        }

        public void setProductRegCert(String productRegCert) {
            this.productRegCert = productRegCert;
        }

        public String getProductRegCerts() {
            return productRegCerts;
        }

        public void setProductRegCerts(String productRegCerts) {
            this.productRegCerts = productRegCerts;
        }

        public String getRegistrant() {
            return registrant;
        }

        public void setRegistrant(String registrant) {
            this.registrant = registrant;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }
}
