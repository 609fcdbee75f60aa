/*
 * Drives CaseActivity through the related-case list of a product, built by
 * ProductCaseFragmentTest, and checks what the screen loads into its WebView and what its share
 * button does. caseAt opens the case at a list position by replaying the intent that the list
 * click started. web reads the Robolectric shadow of the WebView so the tests can inspect loaded
 * HTML data or a loaded URL. The share count is read back from the server with the same count
 * helper the case list test uses.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.wxapi.ShareInfo;
import cn.cydevex.productbook.wxapi.ShareWxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static cn.cydevex.productbook.operation.phone.fragment.ProductCaseFragmentTest.cases;
import static cn.cydevex.productbook.operation.phone.fragment.ProductCaseFragmentTest.count;
import static cn.cydevex.productbook.operation.phone.fragment.ProductCaseFragmentTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CaseActivityTest extends AppCase {

    /**
     * Clicks the row, takes the intent it started and builds the activity from it, so the activity
     * receives exactly the extras the list sends; setup runs create through resume.
     */
    private static CaseActivity caseAt(RecyclerView list, int position) {
        return Robolectric.buildActivity(CaseActivity.class, open(list, position)).setup().get();
    }

    private static ShadowWebView web(CaseActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view));
    }

    // The case's content shown; a shareable case starts ShareWxActivity and records CASE_SHARE
    @Test
    public void contentAndShare() throws Exception {
        UserInfo user = loggedIn(false, 2);
        CaseActivity activity = caseAt(cases(user, 6), 0);
        assertEquals("胫骨骨折锁定钢板治疗", text(activity, R.id.tv_title));
        // Content is loaded as HTML data with a base URL, so the check reads that data rather than
        // a loaded URL.
        assertTrue(web(activity).getLastLoadDataWithBaseURL().data.contains("胫骨中段骨折"));
        activity.findViewById(R.id.tv_share).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareWxActivity.class.getName(), intent.getComponent().getClassName());
        ShareInfo info = (ShareInfo) intent.getSerializableExtra("data");
        // Position 0 holds case id 1, which the share URL carries in its case query parameter.
        assertEquals(BASE + "pages/share.html?case=1", info.getUrl());
        assertEquals("代理商2：王晓明（产品经理）", info.getDescription());
        // The share is recorded on the server after the click returns, so the check waits until
        // the first case's shareCount reads 1.
        waitFor(() -> count(user, "shareCount").equals(1));
    }

    // A case without content shows its page; one not for sharing only shows the "internal only" toast
    @Test
    public void pageAndInternalOnly() throws Exception {
        CaseActivity activity = caseAt(cases(loggedIn(false, 2), 6), 1);
        // Position 1 has no content, so the WebView loads the case's page URL instead of HTML
        // data.
        assertEquals(BASE + "pages/case2.html", web(activity).getLastLoadedUrl());
        activity.findViewById(R.id.tv_share).performClick();
        assertEquals("此案例仅支持内部阅览，无法对外分享", toast());
        // A null started activity shows that the share screen was not opened for this case.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
