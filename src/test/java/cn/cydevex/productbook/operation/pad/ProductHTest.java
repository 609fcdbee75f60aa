/*
 * Covers the product pages reached from the pad home, the case grid and the case detail screen,
 * against the seeded server. open logs in as agency 2, keeps the token for direct server queries,
 * and clicks a product. It then waits until visible ProductUpHFragment and ProductDownHFragment
 * views exist and the up page's case list has rows. up and down hold those views for the other
 * helpers, so open must run first. click drains the main looper after each click. shareCount and
 * caseLog read counters back from the server to confirm that statistics calls were sent.
 */
package cn.cydevex.productbook.operation.pad;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.scroll.DispatchScroll;
import cn.cydevex.productbook.assistant.entity.CaseJump;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.operation.pad.activity.CaseHActivity;
import cn.cydevex.productbook.operation.pad.activity.CaseModelHActivity;
import cn.cydevex.productbook.operation.pad.activity.MainHActivity;
import cn.cydevex.productbook.operation.pad.fragment.ProductDownHFragment;
import cn.cydevex.productbook.operation.pad.fragment.ProductUpHFragment;
import cn.cydevex.productbook.operation.pad.fragment.ProudctWebViewHFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ProductHTest extends AppCase {

    private MainHActivity main;
    private String token;
    private View up, down;

    private void open(int position) throws Exception {
        // The token is needed for shareCount and caseLog, which query the server outside the app.
        token = loggedIn(true, 2).getToken();
        main = Robolectric.buildActivity(MainHActivity.class).setup().get();
        RecyclerView products = main.findViewById(R.id.recy_product);
        waitFor(() -> products.getChildCount() == 4);
        products.getChildAt(position).performClick();
        // Both fragments are added asynchronously after the click, so their views may not exist
        // yet.
        waitFor(() -> fragment(ProductUpHFragment.class) != null && fragment(ProductDownHFragment.class) != null);
        up = fragment(ProductUpHFragment.class).getView();
        down = fragment(ProductDownHFragment.class).getView();
        waitFor(() -> ((RecyclerView) up.findViewById(R.id.recycler)).getChildCount() > 1);
    }

    /**
     * Returns the first fragment of the type that has a view and is not hidden, or null. Hidden
     * instances still held by the manager are skipped.
     */
    private Fragment fragment(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && !f.isHidden()) return f;
        }
        return null;
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each SegmentTabLayout child is a group whose first child is the title TextView; the titles
     * are joined with spaces.
     */
    private String tabs() {
        ViewGroup seg = down.findViewById(R.id.tab_seg);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < seg.getChildCount(); i++) {
            s.append(i > 0 ? " " : "").append(((TextView) ((ViewGroup) seg.getChildAt(i)).getChildAt(0)).getText());
        }
        return s.toString();
    }

    /**
     * Looks up the exhibit list filtered by the first product's name and returns the first item's
     * shareCount.
     */
    private int shareCount() throws Exception {
        return JSON.parseObject(get("productIntro/exhibitList?likeName=锁定加压钢板", token))
                .getJSONObject("data").getJSONArray("items").getJSONObject(0).getIntValue("shareCount");
    }

    // The product's two pages from the pad home
    @Test
    public void upAndDownPages() throws Exception {
        open(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_detail).getVisibility());
        assertEquals("「 锁定加压钢板 」", text(up, R.id.tv_name_ch));
        assertEquals("Locking Compression Plate", text(up, R.id.tv_name_en));
        // Certificate fields are written one per line, each ending with a newline, including the
        // last.
        assertEquals("注册证号：国械注准20203130001\n注册证产品名：金属锁定接骨板\n生产厂家：江苏康骨医疗器械有限公司\n适用于：四肢长骨骨折\n",
                text(up, R.id.tv_context));
        assertEquals("22", text(up, R.id.tv_num));
        // The logo strip shows 10 logos while the hospital count reads 22.
        assertEquals(10, ((ViewGroup) up.findViewById(R.id.ov_logo)).getChildCount());
        click(up, R.id.tv_more1);
        Dialog hospitals = dialog();
        assertEquals("22", text(hospitals.getWindow().getDecorView(), R.id.tv_num));
        RecyclerView hospitalList = hospitals.findViewById(R.id.recycler);
        // The dialog's first page holds 20 of the 22 hospitals, and loading more should add the
        // remaining 2.
        assertEquals(20, hospitalList.getAdapter().getItemCount());
        // The first pull is made while the server is down. The token is then re-read from UserInfo
        // because that episode may replace the stored login. The second pull must succeed and
        // bring the list to 22.
        serverDown(() -> pull(hospitals.findViewById(R.id.refresh), true));
        token = UserInfo.findLast(UserInfo.class).getToken();
        assertTrue(pull(hospitals.findViewById(R.id.refresh), true));
        waitFor(() -> hospitalList.getAdapter().getItemCount() == 22);
        hospitals.dismiss();
        RecyclerView cases = up.findViewById(R.id.recycler);
        assertEquals(6, cases.getAdapter().getItemCount());
        assertEquals("《胫骨骨折锁定钢板治疗》", text(cases.getChildAt(1), R.id.tv_title));
        assertEquals(View.VISIBLE, up.findViewById(R.id.tv_more2).getVisibility());

        // The count is read before sharing, and the wait then demands exactly one increment.
        int shared = shareCount();
        click(up, R.id.cv_share);
        assertEquals("打开微信扫一扫，收藏此产品", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        assertNotNull(((ImageView) dialog().findViewById(R.id.img_code)).getDrawable());
        waitFor(() -> shareCount() == shared + 1);
        click(up, R.id.tv_more2);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(CaseHActivity.class.getName(), more.getComponent().getClassName());
        // The "more cases" intent carries the product as a Product.ItemsBean with id 1.
        assertEquals(1, ((Product.ItemsBean) more.getSerializableExtra("data")).getId());
        click(up, R.id.ll_more);
        // ll_more switches the product pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_product)).getCurrentItem());

        assertEquals("产品介绍 结构优势 规格使用", tabs());
        SegmentTabLayout seg = down.findViewById(R.id.tab_seg);
        // On tab 0 the up arrow is hidden. Two downs reach tab 2, where the down arrow hides, and
        // one up returns to tab 1 with the up arrow shown again.
        assertEquals(View.GONE, down.findViewById(R.id.tv_up).getVisibility());
        click(down, R.id.tv_down);
        click(down, R.id.tv_down);
        assertEquals(2, seg.getCurrentTab());
        assertEquals(View.GONE, down.findViewById(R.id.tv_down).getVisibility());
        click(down, R.id.tv_up);
        assertEquals(1, seg.getCurrentTab());
        assertEquals(View.VISIBLE, down.findViewById(R.id.tv_up).getVisibility());
        click(down, R.id.cv_full);
        WebView web = fragment(ProudctWebViewHFragment.class).getView().findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("backSrc(imgArr,videoArr)"));
        // The web fragment loads the product HTML with a base URL, and that HTML must reference
        // the product's images.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("i2.png"));

        ScrollView scroll = down.findViewById(R.id.scroll);
        // A 5000px child inside an 800x600 measure and layout lets scrollTo(0, 1000) stay within
        // range instead of being clamped to 0.
        down.findViewById(R.id.product_down_frame).setMinimumHeight(5000);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 800, 600);
        scroll.scrollTo(0, 1000);
        assertEquals(1000, scroll.getScrollY());
        click(down, R.id.cv_top);
        // Advancing the clock 200 ms lets the scroll back to the top complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void pagesFollowProductContent() throws Exception {
        open(1);
        // The second product's text has only the name and applicable lines, with the placeholder
        // where no value is given. With one tab, the segment bar and both arrows are hidden.
        assertEquals("产品名称：髓内钉\n适用于：暂无\n", text(up, R.id.tv_context));
        assertEquals("2", text(up, R.id.tv_num));
        assertEquals(View.INVISIBLE, up.findViewById(R.id.tv_more2).getVisibility());
        assertEquals(View.VISIBLE, up.findViewById(R.id.ll_more).getVisibility());
        assertEquals("产品介绍", tabs());
        assertEquals(View.GONE, down.findViewById(R.id.tab_seg).getVisibility());
        assertEquals(View.GONE, down.findViewById(R.id.tv_up).getVisibility());
        assertEquals(View.GONE, down.findViewById(R.id.tv_down).getVisibility());
        ((RecyclerView) up.findViewById(R.id.recycler)).getChildAt(2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CaseModelHActivity.class.getName(), open.getComponent().getClassName());
        // Row 2 of the up page's list opens CaseModelHActivity for case id 2.
        assertEquals(2, ((CaseJump) open.getSerializableExtra("data")).getCaseId());
    }

    // a product with no certificate entry still shows its hospitals, its cases and its QR dialog; with no page, no media
    @Test
    public void productWithoutCertificate() throws Exception {
        reseed(seed -> {
            // Emptying productList and intro for the second product leaves an empty text block and
            // hides ll_more. The cv_full click then runs with no page loaded, and the later checks
            // must still hold.
            seed.getJSONArray("products").getJSONObject(1).getJSONArray("productList").clear();
            seed.getJSONArray("products").getJSONObject(1).put("intro", "");
        });
        open(1);
        assertEquals(View.INVISIBLE, up.findViewById(R.id.ll_more).getVisibility());
        click(down, R.id.cv_full);
        assertEquals("", text(up, R.id.tv_context));
        assertEquals("2", text(up, R.id.tv_num));
        click(up, R.id.tv_more1);
        assertEquals(2, ((RecyclerView) dialog().findViewById(R.id.recycler)).getAdapter().getItemCount());
        dialog().dismiss();
        click(up, R.id.cv_share);
        assertEquals("打开微信扫一扫，收藏此产品", text(dialog().getWindow().getDecorView(), R.id.tv_title));
    }

    // A drag up from the top of a page scrolls it, whatever way the drag before it went
    @Test
    public void dragUpStaysWithPage() {
        // kept records the last value the page asked of its parent, captured by overriding
        // requestDisallowInterceptTouchEvent on the FrameLayout.
        boolean[] kept = new boolean[1];
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                kept[0] = disallow;
            }
        };
        DispatchScroll page = new DispatchScroll(RuntimeEnvironment.getApplication());
        pager.addView(page);
        // Two drags in a row, each a DOWN then one MOVE. The second moves y from 300 to 290, and
        // afterwards the page must have asked its parent not to intercept.
        drag(page, 500, 100);
        drag(page, 300, 290);
        assertTrue(kept[0]);
    }

    /**
     * Dispatches a DOWN at fromY and then a MOVE at toY, both at x 0 and time 0, straight to the
     * view.
     */
    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, toY, 0));
    }

    /**
     * Opens the first product, follows "more cases", builds CaseHActivity from the intent the home
     * screen started, and waits for grid rows.
     */
    private CaseHActivity cases() throws Exception {
        open(0);
        click(up, R.id.tv_more2);
        CaseHActivity cases = Robolectric.buildActivity(CaseHActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = cases.findViewById(R.id.recycler);
        waitFor(() -> grid.getChildCount() > 0);
        return cases;
    }

    /**
     * Queries product 1's related cases filtered by title and returns the first case of the first
     * type group, whose counters reflect statistics calls.
     */
    private JSONObject caseLog(String title) throws Exception {
        return JSON.parseObject(get("caseTypeRel/relateCase?productIntroId=1&caseTitle=" + title, token)).getJSONObject("data")
                .getJSONArray("items").getJSONObject(0).getJSONArray("cases").getJSONObject(0);
    }

    // Cases under type headers, search, refresh, open (statistic CASE)
    @Test
    public void casesGrid() throws Exception {
        CaseHActivity cases = cases();
        RecyclerView grid = cases.findViewById(R.id.recycler);
        assertEquals("锁定加压钢板", text(cases, R.id.tv_title));
        // The 9 adapter items include type headers: item 0 is a header, items 1 to 3 are cases,
        // and item 4 is the next header.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("临床病例", text(grid.getChildAt(0), R.id.tv));
        assertEquals("《 胫骨骨折锁定钢板治疗 》", text(grid.getChildAt(1), R.id.tv_title));
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.cv_tag).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.cv_tag).getVisibility());
        assertEquals("专家解读", text(grid.getChildAt(4), R.id.tv));
        assertEquals(View.GONE, grid.getChildAt(7).findViewById(R.id.tv).getVisibility());

        EditText search = cases.findViewById(R.id.et_search);
        search.setText("骨折");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search narrows the grid to 4 items, headers included.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("《 桡骨远端骨折病例 》", text(grid.getChildAt(3), R.id.tv_title));
        search.setText("无此案例");
        ((ShowRefresh) cases.findViewById(R.id.refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> cases.findViewById(R.id.ll_no_more).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());

        search.setText("胫骨");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This search leaves one header and one case, so child 1 is the case.
        waitFor(() -> grid.getChildCount() == 2);
        // The click count is read before the tap, and the wait then demands exactly one increment.
        int clicks = caseLog("胫骨").getIntValue("clicksCount");
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(cases).getNextStartedActivity();
        assertEquals(CaseModelHActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, ((CaseJump) open.getSerializableExtra("data")).getCaseId());
        waitFor(() -> caseLog("胫骨").getIntValue("clicksCount") == clicks + 1);
    }

    // Content or page, related products, QR share or "internal only" (statistic CASE_SHARE), back
    @Test
    public void caseDetail() throws Exception {
        CaseHActivity cases = cases();
        RecyclerView grid = cases.findViewById(R.id.recycler);
        // Child 1 is the shareable case with inline content; child 2 is the internal-only case
        // shown from a page URL.
        grid.getChildAt(1).performClick();
        CaseModelHActivity shared = Robolectric.buildActivity(CaseModelHActivity.class, shadowOf(cases).getNextStartedActivity()).setup().get();
        RecyclerView products = shared.findViewById(R.id.recycler);
        waitFor(() -> products.getChildCount() == 2);
        assertEquals("锁定加压钢板 髓内钉", MainHActivityTest.texts(products, R.id.tv));
        String html = shadowOf((WebView) shared.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        // The content HTML is fitted to the screen, which is why width:100% is present.
        assertTrue(html.contains("患者男") && html.contains("img/c1.png") && html.contains("width:100%"));
        click(shared.getWindow().getDecorView(), R.id.tv_share);
        assertEquals("打开微信扫一扫，收藏此案例", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        // Sharing raises this case's shareCount to 1, starting from the freshly seeded 0.
        waitFor(() -> caseLog("胫骨").getIntValue("shareCount") == 1);

        grid.getChildAt(2).performClick();
        CaseModelHActivity internal = Robolectric.buildActivity(CaseModelHActivity.class, shadowOf(cases).getNextStartedActivity()).setup().get();
        WebView web = internal.findViewById(R.id.web_view);
        assertEquals(BASE + "pages/case2.html", shadowOf(web).getLastLoadedUrl());
        click(internal.getWindow().getDecorView(), R.id.tv_share);
        assertEquals("此案例仅支持内部阅览，无法对外分享", toast());
        click(internal.getWindow().getDecorView(), R.id.tv_up);
        // With no history, tv_up must not call goBack.
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        shadowOf(web).pushEntryToHistory(BASE + "pages/case2.html");
        shadowOf(web).pushEntryToHistory(BASE + "pages/share.html");
        // With two history entries pushed, tv_up goes back to the earlier page.
        click(internal.getWindow().getDecorView(), R.id.tv_up);
        assertEquals(BASE + "pages/case2.html", web.getUrl());
        // Settling first means a late statistics call from the internal case would already be
        // counted before shareCount is checked.
        settle();
        assertEquals(0, caseLog("股骨干").getIntValue("shareCount"));
    }
}
