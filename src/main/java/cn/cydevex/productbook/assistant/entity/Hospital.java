/*
 * One page of hospitals. Each item only wraps an AgencyBean with a name and a logo, next to an int
 * total that is kept separately from the items list.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import java.util.List;

//在用医院分页
public class Hospital extends BaseEntity {

    /**
     * Stored as given and not checked against items.size(); it is 0 when never set.
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        /**
         * Null until set, so item.getAgency().getName() needs the agency to be present.
         */
        private AgencyBean agency;

        public AgencyBean getAgency() {
            return agency;
        }

        public void setAgency(AgencyBean agency) {
            this.agency = agency;
        }

        public static class AgencyBean {

            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
