/*
 * Tests product search with 25 extra products seeded: the first page of 20, keyword search, load
 * more after a failed attempt, refresh back to one page, opening a result and the empty-result
 * view. search types a word and fires the IME search action, as the keyboard's search key does.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;


import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchProductActivityTest extends AppCase {

    // Keyword, load-more (again after a failed one), refresh, the "none" view, open a product
    @Test
    public void searchPagesAndOpens() throws Exception {
        moreProducts(25);
        loggedIn(false, 2);
        SearchProductActivity activity = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        ShowRefresh refresh = activity.findViewById(R.id.refresh);
        // Before any search the list fills with one page of 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        search(activity, "钉");
        // The keyword search shows 髓内钉 first and still a full page of 20 rows.
        waitFor(() -> list.getChildCount() > 0 && "髓内钉".equals(text(list.getChildAt(0), R.id.tv_ch)));
        assertEquals(20, list.getAdapter().getItemCount());
        // A load more with the server down fails; the next one, with the server back, is accepted
        // and brings the list to 28, so the failed attempt lost no page.
        serverDown(() -> pull(refresh, true));
        assertTrue(pull(refresh, true));
        waitFor(() -> list.getAdapter().getItemCount() == 28);
        // After all 28 matches are loaded, another load more returns false.
        assertFalse(pull(refresh, true));
        // A refresh goes back to the first page of 20.
        assertTrue(pull(refresh, false));
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_more).getVisibility());

        list.getChildAt(0).performClick();
        // The started intent carries the tapped product as its data extra.
        Product.ItemsBean opened = (Product.ItemsBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("髓内钉", opened.getName());

        // A word with no match empties the list and shows the none view.
        search(activity, "无此产品");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_more).getVisibility());
    }

    private static void search(SearchProductActivity activity, String word) {
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
