/*
 * Plain value pairing a statistic type string with the id of the item it concerns; it has no
 * behaviour beyond its getters.
 */
package cn.cydevex.productbook.operation.service;

/**
 * 统计事件：类型（PRODUCT_APP、PRODUCT_INTRO、PRODUCT_INTRO_SHARE、CASE、CASE_SHARE）与关联id
 * 由EventBus发出，StatisticService记录到服务器
 */
public class StatisticInfo {

    private String type;
    private long relateId;

    public StatisticInfo(String type, long relateId) {
        this.type = type;
        this.relateId = relateId;
    }

    public String getType() {
        return type;
    }

    public long getRelateId() {
        return relateId;
    }
}
