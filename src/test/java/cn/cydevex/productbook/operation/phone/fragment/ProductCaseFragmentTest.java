/*
 * Tests the related-cases tab of a product screen and provides helpers that CaseActivityTest
 * reuses. productTab fetches one product with pageSize=1, opens ProductActivity for it, waits for
 * three tabs, taps the requested one and returns that tab's fragment view. cases returns the case
 * list once it holds the expected count; open clicks a row and returns the intent it started;
 * count reads one field of a case from the server. The helpers keep no state; each works from the
 * logged in user whose token is passed along.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.CaseWithType;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.operation.phone.activity.CaseActivity;
import cn.cydevex.productbook.operation.phone.activity.ProductActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.flyco.tablayout.CommonTabLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProductCaseFragmentTest extends AppCase {

    public static View productTab(UserInfo user, int tab) throws Exception {
        Product page = JSON.parseObject(get("productIntro/exhibitList?pageSize=1", user.getToken())).getObject("data", Product.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("data", page.getItems().get(0));
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.common_tab);
        // Tabs appear after setup, so it waits for all three; this assumes the first listed
        // product has all three tabs.
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getChildAt(tab).performClick();
        // Fragment index equals tab index, so this is the view of the tapped tab.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    public static RecyclerView cases(UserInfo user, int count) throws Exception {
        RecyclerView list = productTab(user, 1).findViewById(R.id.recycler);
        // The list loads after the tab opens; the wait needs the exact count, not just a non-empty
        // list.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    public static Intent open(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Object count(UserInfo user, String field) throws Exception {
        // Evaluates $.data.items[0].cases[0].<field> on the case list of product 1; for example
        // field clicksCount gives the click count of the first case of the first type, the case at
        // list position 0.
        return JSONPath.eval(JSON.parseObject(get("caseTypeRel/relateCase?productIntroId=1", user.getToken())), "$.data.items[0].cases[0]." + field);
    }

    private static String title(RecyclerView list, int position) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_title);
    }

    private static void search(View view, String word) {
        EditText input = view.findViewById(R.id.et_search);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    // Cases under type headers; opening one records CASE and starts CaseActivity
    @Test
    public void casesUnderTypeHeadersOpen() throws Exception {
        UserInfo user = loggedIn(false, 2);
        RecyclerView list = cases(user, 6);
        assertEquals("《胫骨骨折锁定钢板治疗》", title(list, 0));
        // Decoration 0 is the sticky header decoration that draws the type headers.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        // Rows 0 and 3 start the 临床病例 and 专家解读 types; the header for row 5 hides its label.
        assertEquals("临床病例", text(headers.getHeaderView(list, 0), R.id.tv));
        assertEquals("专家解读", text(headers.getHeaderView(list, 3), R.id.tv));
        assertEquals(View.GONE, headers.getHeaderView(list, 5).findViewById(R.id.tv).getVisibility());
        Intent intent = open(list, 0);
        assertEquals(CaseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, ((CaseWithType.ItemsBean.CasesBean) intent.getSerializableExtra("data")).getId());
        // Opening the case is recorded on the server, raising its clicksCount to 2.
        waitFor(() -> count(user, "clicksCount").equals(2));
    }

    // Search by title, and a search with no match shows the "none" view
    @Test
    public void searchByTitle() throws Exception {
        RecyclerView list = cases(loggedIn(false, 2), 6);
        // The search box sits in the fragment view two levels above the list.
        View view = (View) list.getParent().getParent();
        search(view, "钢板");
        // 钢板 matches two titles, and the none view stays hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("《锁定钢板的生物力学》", title(list, 1));
        assertEquals(View.GONE, view.findViewById(R.id.ll_no_more).getVisibility());
        search(view, "无此案例");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_no_more).getVisibility());
    }
}
