/*
 * Tests the product tab of the home screen: an agency title that opens the agency dialog, the tag
 * list with the chosen tag marked, the chosen tag's products, paging and refresh of both lists,
 * opening a product and the floating search button. Product lists come in pages of 20, and tags
 * without products are left out. clicks scans the full server product list for an id and returns
 * its clicksCount, or -1 when the id is absent.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.dialog.AgencyDialog;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.operation.phone.activity.MainActivity;
import cn.cydevex.productbook.operation.phone.activity.ProductActivity;
import cn.cydevex.productbook.operation.phone.activity.SearchProductActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductFragmentTest extends AppCase {

    // Agency title and switch, tags and their products, open a product, search
    @Test
    public void browseSwitchOpenAndSearch() throws Exception {
        UserInfo user = loggedIn(false, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.recy_tag), products = activity.findViewById(R.id.recy_product);
        // The title is the agency name, two spaces and a down triangle.
        assertEquals("代理商2  \u25bc", text(activity, R.id.tv_title));
        // Products load after setup, so the check waits for the first tag's 4 rows; the 3 tags are
        // in place by then.
        waitFor(() -> products.getChildCount() == 4);
        assertEquals(3, tags.getChildCount());
        assertEquals("脊柱", text(tags.getChildAt(1), R.id.tv_ch));
        // img_bg marks the chosen tag: visible on the first, invisible on the others.
        assertEquals(View.VISIBLE, tags.getChildAt(0).findViewById(R.id.img_bg).getVisibility());
        assertEquals(View.INVISIBLE, tags.getChildAt(1).findViewById(R.id.img_bg).getVisibility());
        assertEquals("锁定加压钢板", text(products.getChildAt(0), R.id.tv_ch));

        tags.getChildAt(1).performClick();
        waitFor(() -> products.getChildCount() == 2);
        assertEquals("椎弓根螺钉", text(products.getChildAt(0), R.id.tv_ch));
        products.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        // The second product of the 脊柱 tag has id 6, carried in the data extra.
        assertEquals(6, ((Product.ItemsBean) started.getSerializableExtra("data")).getId());
        // Opening the product records a click on the server, so its clicksCount reaches 1.
        waitFor(() -> clicks(user, 6) == 1);

        activity.findViewById(R.id.tv_title).performClick();
        waitFor(() -> dialog() instanceof AgencyDialog && dialog().isShowing());
        RecyclerView agencies = dialog().findViewById(R.id.recycler);
        waitFor(() -> agencies.getChildCount() > 0);
        assertEquals("华东医疗器械", text(agencies.getChildAt(0), R.id.tv_1));
        agencies.getChildAt(0).performClick();
        waitFor(() -> text(activity, R.id.tv_title).startsWith("华东医疗器械"));
        // Choosing the first agency stores agency 1 in the local user.
        assertEquals(1, UserInfo.findLast(UserInfo.class).getAgencyId());
        // A fresh login with the same credentials returns agencyId 1, so the switch was saved on
        // the server and not only locally.
        assertEquals(1, JSON.parseObject(get("user/login?mobile=" + MOBILE + "&password=" + PASSWORD, ""))
                .getJSONObject("data").getIntValue("agencyId"));
        // The product list reloads for the new agency and shows 4 rows again.
        waitFor(() -> products.getChildCount() == 4);

        View search = activity.findViewById(R.id.float_view);
        long now = SystemClock.uptimeMillis();
        // The floating view is driven with raw touch events, a down then an up at the same point
        // and time, which opens the search screen.
        search.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        search.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(SearchProductActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // only tags with products, the first chosen again on refresh; products paged by 20; a failed load loses no page
    @Test
    public void tagChoiceAndProductPages() throws Exception {
        moreProducts(25);
        loggedIn(false, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.recy_tag), products = activity.findViewById(R.id.recy_product);
        // With 25 extra products the first tag's first page is full at 20.
        waitFor(() -> products.getAdapter().getItemCount() == 20);
        // A load more with the server down fails.
        serverDown(() -> pull(activity.findViewById(R.id.refresh_product), true));
        assertTrue(pull(activity.findViewById(R.id.refresh_product), true));
        // With the server back, load more is accepted and adds the remaining 9, 29 in all, so the
        // failed attempt lost no page.
        waitFor(() -> products.getAdapter().getItemCount() == 29);
        // With everything loaded, another load more returns false.
        assertFalse(pull(activity.findViewById(R.id.refresh_product), true));
        // A refresh goes back to one page of 20.
        assertTrue(pull(activity.findViewById(R.id.refresh_product), false));
        waitFor(() -> products.getAdapter().getItemCount() == 20);

        tags.getChildAt(1).performClick();
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        // A tag refresh with the server down fails while the second tag is chosen.
        serverDown(() -> pull(activity.findViewById(R.id.refresh_tag), false));
        assertTrue(pull(activity.findViewById(R.id.refresh_product), false));
        // Once the tag list refreshes, the first tag is chosen again, which shows its 20 products
        // and moves the marker back.
        assertTrue(pull(activity.findViewById(R.id.refresh_tag), false));
        waitFor(() -> products.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, tags.getChildAt(0).findViewById(R.id.img_bg).getVisibility());
        assertEquals(View.INVISIBLE, tags.getChildAt(1).findViewById(R.id.img_bg).getVisibility());
    }

    // an agency whose tags hold no products: the home opens with an empty tag list and stays open, pulled too
    @Test
    public void agencyWithoutProducts() throws Exception {
        // Every tag's products are emptied in the seed data, so no tag has a product to show.
        reseed(seed -> seed.getJSONArray("tags").forEach(t -> ((JSONObject) t).getJSONArray("products").clear()));
        loggedIn(false, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShowRefresh refresh = activity.findViewById(R.id.refresh_tag);
        // The tag list's footer reads 没有更多了 once its empty load finishes.
        waitFor(() -> "没有更多了".equals(text(refresh.getRefreshFooter().getView(), R.id.tv)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recy_tag)).getAdapter().getItemCount());
        // Pulling the product list with no tag chosen is accepted and the activity stays open.
        assertTrue(pull(activity.findViewById(R.id.refresh_product), false));
        assertFalse(activity.isFinishing());
    }

    private static int clicks(UserInfo user, int id) throws Exception {
        for (Object o : JSON.parseObject(get("productIntro/exhibitList", user.getToken())).getJSONObject("data").getJSONArray("items")) {
            if (((JSONObject) o).getIntValue("id") == id) return ((JSONObject) o).getIntValue("clicksCount");
        }
        // -1 means no product with that id is listed.
        return -1;
    }
}
