/*
 * Tests the product detail screen built from one item of the server's product list: which tabs it
 * shows and when its share button shows. product fetches the list with the user's token and
 * converts the item at an index; open passes that item as the data extra; tabs waits for the tab
 * bar to fill and joins the tab labels with commas. The expected tab sets follow each seeded
 * item's content, certificate and hospitals, so changing the seed data changes these strings.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.wxapi.ShareInfo;
import cn.cydevex.productbook.wxapi.ShareWxActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProductActivityTest extends AppCase {

    // Tabs of a product, share through ShareWxActivity recorded on the server
    @Test
    public void tabsAndShare() throws Exception {
        UserInfo user = loggedIn(false, 2);
        ProductActivity activity = open(product(user, 0));
        assertEquals("锁定加压钢板", text(activity, R.id.tv_name));
        assertEquals("查看产品,相关案例,在用医院", tabs(activity));
        // Share is visible on the first tab; the last check shows it turns invisible on the
        // second.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_share).getVisibility());
        activity.findViewById(R.id.tv_share).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareWxActivity.class.getName(), started.getComponent().getClassName());
        ShareInfo info = (ShareInfo) started.getSerializableExtra("data");
        assertEquals(BASE + "pages/share.html?id=1", info.getUrl());
        assertEquals("锁定加压钢板", info.getTitle());
        assertEquals("代理商2：王晓明（产品经理）", info.getDescription());
        // The item is fetched again from the server each time, and the wait ends when its share
        // count reaches 2.
        waitFor(() -> product(user, 0).getShareCount() == 2);
        ((ViewGroup) activity.findViewById(R.id.common_tab)).getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_share).getVisibility());
    }

    // 查看产品 only with content or a certificate, 在用医院 only with hospitals; one tab hides the bar
    @Test
    public void tabsFollowContentAndHospitals() throws Exception {
        UserInfo user = loggedIn(false, 2);
        ProductActivity activity = open(product(user, 2));
        assertEquals("相关案例", tabs(activity));
        // With only the case tab the bar itself is GONE and share stays INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.common_tab).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_share).getVisibility());
        assertEquals("查看产品,相关案例", tabs(open(product(user, 4))));
        Product.ItemsBean nail = product(user, 1);
        // Only the fetched copy loses its intro, not the server data; the 查看产品 tab then goes, so
        // this item has no certificate to keep it.
        nail.setIntro("");
        assertEquals("相关案例,在用医院", tabs(open(nail)));
    }

    private static Product.ItemsBean product(UserInfo user, int index) throws Exception {
        JSONArray items = JSON.parseObject(get("productIntro/exhibitList", user.getToken())).getJSONObject("data").getJSONArray("items");
        // getObject converts the JSON object at that index into the bean; an index past the list
        // end throws.
        return items.getObject(index, Product.ItemsBean.class);
    }

    private static ProductActivity open(Product.ItemsBean bean) {
        Intent intent = new Intent().putExtra("data", bean);
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    private static String tabs(ProductActivity activity) throws Exception {
        ViewGroup bar = activity.findViewById(R.id.common_tab);
        // Tabs are added after setup, so it waits for at least one child before reading labels.
        waitFor(() -> bar.getChildCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.append(i > 0 ? "," : "").append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getText());
        }
        return titles.toString();
    }
}
