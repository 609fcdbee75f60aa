/*
 * One table read from the JSON asset. MainHActivity parses the file into a list of these, turns
 * each title into a tab and gives the chosen table's dataList to TableFindHAdapter as its rows.
 */
package cn.cydevex.productbook.assistant.entity;

import cn.cydevex.productbook.assistant.base.BaseEntity;

import java.util.List;

//查表参数（assets/table.json）
public class TableFind extends BaseEntity {

    /**
     * Text shown on this table's tab.
     */
    private String title;
    /**
     * Handed straight to the adapter; a null value here reaches it unchanged.
     */
    private List<DataListBean> dataList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row of six string columns, all kept as text with no number or unit parsing here.
     */
    public static class DataListBean extends BaseEntity {

        private String size;
        private String sexOrAge;
        private String power;
        private String time;
        /**
         * content1 and content2 are two separate free-text columns.
         */
        private String content1;
        private String content2;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSexOrAge() {
            return sexOrAge;
        }

        public void setSexOrAge(String sexOrAge) {
            this.sexOrAge = sexOrAge;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }
    }
}
