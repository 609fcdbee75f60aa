/*
 * Checks that StatisticInfo events posted on EventBus are reflected in the counts that the
 * server's product and case lists return. count reads the first page of a list and returns the
 * named field of the item with the given id, or -1 if no item has it.
 */
package cn.cydevex.productbook;

import cn.cydevex.productbook.operation.service.StatisticInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StatisticTest extends AppCase {

    // Each StatisticInfo posted is recorded, and the lists count it
    @Test
    public void postedStatisticsCountedInLists() throws Exception {
        String token = loggedIn(false, 2).getToken();
        EventBus.getDefault().post(new StatisticInfo("PRODUCT_INTRO", 2));
        EventBus.getDefault().post(new StatisticInfo("PRODUCT_INTRO", 2));
        EventBus.getDefault().post(new StatisticInfo("PRODUCT_INTRO_SHARE", 2));
        EventBus.getDefault().post(new StatisticInfo("CASE_SHARE", 3));
        String products = "productIntro/exhibitList", cases = "productIntroRel/relateCaseByIntroId?productIntroId=1";
        // Polls until both share counts reach 1. It then expects the two PRODUCT_INTRO posts for
        // item 2 to show as a clicksCount of 2.
        waitFor(() -> count(products, token, 2, "shareCount") == 1 && count(cases, token, 3, "shareCount") == 1);
        assertEquals(2, count(products, token, 2, "clicksCount"));
    }

    private static int count(String path, String token, int id, String key) throws Exception {
        for (Object o : JSON.parseObject(get(path, token)).getJSONObject("data").getJSONArray("items")) {
            if (((JSONObject) o).getIntValue("id") == id) return ((JSONObject) o).getIntValue(key);
        }
        return -1;
    }
}
