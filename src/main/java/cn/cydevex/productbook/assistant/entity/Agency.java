/*
 * One page of agencies from the agency list request. MainHActivity lists only items whose hasPro
 * equals 1 in its agency dialog, then switches to the chosen item's id.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import java.util.List;

//代理商分页
public class Agency extends BaseEntity {

    /**
     * Stays null until set; the outer class is Serializable through BaseEntity, but ItemsBean does
     * not extend it.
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
        private String intro;
        private String logo;
        /**
         * Read as 1 == getHasPro(); any other value, including the default 0, keeps the agency out
         * of the dialog.
         */
        private int hasPro;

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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getHasPro() {
            return hasPro;
        }

        public void setHasPro(int hasPro) {
            this.hasPro = hasPro;
        }
    }
}
