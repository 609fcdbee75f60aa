/*
 * Builds ProductActivity from one item of the exhibit list, fetched with a logged-in token, then
 * checks its segment tabs and the pages behind them. Pages are the ProductWebviewFragment and
 * ProductRegisterFragment instances in the fragment manager. Tab titles and certificate rows are
 * compared as single comma-joined strings built from their TextViews.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.dialog.ResChooseDialog;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.image.ImageActivity;
import cn.cydevex.productbook.assistant.image.ImageEntity;
import cn.cydevex.productbook.assistant.webview.HtmlInterface;
import cn.cydevex.productbook.operation.phone.activity.ProductActivity;

import com.alibaba.fastjson.JSON;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductInfoFragmentTest extends AppCase {

    // A tab per page, fitted HTML, image tap, page media, certificate rows
    @Test
    public void pagesMediaAndCertificate() throws Exception {
        ProductActivity activity = open(0);
        assertEquals("产品介绍,结构优势,规格使用,注册证", tabs(activity));
        List<Fragment> pages = pages(activity);
        ShadowWebView intro = web(pages.get(0));
        // The image src must be resolved against BASE and given a full-width, auto-height style so
        // the picture fits the page width.
        assertTrue(intro.getLastLoadDataWithBaseURL().data.contains("<img src=\"" + BASE + "img/i1.png\" style=\"width:100%;height:auto;\""));
        ((HtmlInterface) intro.getJavascriptInterface(HtmlInterface.FUNCTION_NAME)).clickImage(new String[]{"a", "b"}, "b");
        // clickImage got "b" out of ["a","b"], so ImageActivity must start at index 1.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ((ImageEntity) started.getSerializableExtra("data")).getStartIndex());

        View model = pages.get(1).getView();
        View button = model.findViewById(R.id.float_view);
        long now = SystemClock.uptimeMillis();
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowWebView web = web(pages.get(1));
        // Tapping the float button must load a JavaScript URL that hands the page's image and
        // video arrays back to javaListener.backSrc.
        assertTrue(web.getLastLoadedUrl().contains("javaListener.backSrc(imgArr,videoArr)"));
        // Robolectric's WebView runs no script, so the test parses the loaded HTML itself and
        // calls backSrc with every img and video src.
        Document page = Jsoup.parse(web.getLastLoadDataWithBaseURL().data);
        ((HtmlInterface) web.getJavascriptInterface(HtmlInterface.FUNCTION_NAME)).backSrc(
                page.select("img").eachAttr("src").toArray(new String[0]), page.select("video").eachAttr("src").toArray(new String[0]));
        assertTrue(dialog() instanceof ResChooseDialog && dialog().isShowing());

        ((ViewGroup) activity.findViewById(R.id.segment_tab)).getChildAt(3).performClick();
        settle();
        // Each row's label and value TextViews are joined with no separator, and the rows are
        // joined by commas.
        assertEquals("注册证号：国械注准20203130001,注册证产品名：金属锁定接骨板,生产厂家：江苏康骨医疗器械有限公司,产地：江苏常州,"
                + "批准日期：2020-03-01,有效期至：2025-02-28,适用于：四肢长骨骨折", rows(pages.get(3)));
    }

    // empty pages get no tab, empty certificate fields no row; a single tab hides the bar
    @Test
    public void emptyPagesAndFieldsAreLeftOut() throws Exception {
        // Item 3 has no intro, so its certificate sits at index 2 among both the tabs and the
        // pages.
        ProductActivity fixator = open(3);
        assertEquals("结构优势,规格使用,注册证", tabs(fixator));
        ((ViewGroup) fixator.findViewById(R.id.segment_tab)).getChildAt(2).performClick();
        settle();
        // Only four fields have values, so only four rows may appear.
        assertEquals("注册证号：国械注准20193130002,注册证产品名：外固定支架,生产厂家：北京骨科器械有限公司,有效期至：2024-06-30",
                rows(pages(fixator).get(2)));
        ProductActivity cage = open(5);
        assertEquals("产品介绍", tabs(cage));
        assertEquals(View.GONE, cage.findViewById(R.id.segment_tab).getVisibility());
    }

    /**
     * Reads the item at index from the exhibit list's first page, passes it as the "data" extra,
     * and waits until segment_tab can be found.
     */
    private static ProductActivity open(int index) throws Exception {
        String token = loggedIn(false, 2).getToken();
        Product.ItemsBean bean = JSON.parseObject(get("productIntro/exhibitList", token)).getJSONObject("data")
                .getJSONArray("items").getObject(index, Product.ItemsBean.class);
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("data", bean)).setup().get();
        waitFor(() -> activity.findViewById(R.id.segment_tab) != null);
        return activity;
    }

    /**
     * Filters out any other fragment the manager holds, so index i is the page behind tab i, as
     * both tests assume.
     */
    private static List<Fragment> pages(ProductActivity activity) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductWebviewFragment || f instanceof ProductRegisterFragment) pages.add(f);
        }
        return pages;
    }

    private static ShadowWebView web(Fragment page) {
        return shadowOf((android.webkit.WebView) page.getView().findViewById(R.id.web_view));
    }

    /**
     * Index 0 of a TabStrip cell is its title, so the badge TextView at index 1 is skipped.
     */
    private static String tabs(ProductActivity activity) {
        return join(activity.findViewById(R.id.segment_tab), 0);
    }

    private static String rows(Fragment page) {
        return join(page.getView().findViewById(R.id.recycler), -1);
    }

    /**
     * For each child, appends the text of all its TextView children when only is negative, else
     * just the one at index only. A comma precedes every child after the first, even one that
     * added no text. Every child must be a ViewGroup, or the cast fails.
     */
    private static String join(ViewGroup group, int only) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) group.getChildAt(i);
            s.append(i > 0 ? "," : "");
            for (int j = 0; j < child.getChildCount(); j++) {
                if ((only < 0 || j == only) && child.getChildAt(j) instanceof TextView) s.append(((TextView) child.getChildAt(j)).getText());
            }
        }
        return s.toString();
    }
}
