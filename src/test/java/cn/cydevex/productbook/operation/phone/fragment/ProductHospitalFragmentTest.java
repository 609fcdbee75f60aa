/*
 * Opens the hospital tab through ProductCaseFragmentTest.productTab as a logged-in user. It then
 * drives the ShowRefresh layout to check the grid, page-by-page loading, recovery after an outage
 * and the reset on refresh.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductHospitalFragmentTest extends AppCase {

    private RecyclerView list;
    private ShowRefresh refresh;

    /**
     * Returns only once the first page of 20 is bound, which every later count and position-0
     * check relies on.
     */
    private void open() throws Exception {
        View view = ProductCaseFragmentTest.productTab(loggedIn(false, 2), 2);
        list = view.findViewById(R.id.recycler);
        refresh = view.findViewById(R.id.refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    // The product's hospitals in a three-column grid, 20 a page, the next page loaded on demand, also after a failed load
    @Test
    public void gridPaged() throws Exception {
        open();
        View footer = refresh.getRefreshFooter().getView();
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("协和医院", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv));
        assertNotEquals("没有更多了", text(footer, R.id.tv));
        // A load-more during the outage must add nothing, so the count after the next good pull
        // shows that loading was not left blocked.
        serverDown(() -> pull(refresh, true));
        assertTrue(pull(refresh, true));
        // 22 = 20 from page 1 plus 2 from page 2, after which the footer must show its no-more
        // text.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("没有更多了", text(footer, R.id.tv));
    }

    // A refresh after load-more starts again at page 1 and replaces the list
    @Test
    public void refreshReplaces() throws Exception {
        open();
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Advances the main looper's clock by two seconds so that delayed work from the load-more
        // runs before autoRefresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }
}
