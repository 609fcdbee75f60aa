/*
 * Opens the app introduction screen through the mine tab entry for agency 2 and checks that its
 * WebView loaded the introduction page. Sharing then starts ShareWxActivity with a ShareInfo
 * holding that same URL, the app title, and the agency and user name as description.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.content.Intent;
import android.webkit.WebView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.operation.phone.fragment.MineFragmentTest;
import cn.cydevex.productbook.wxapi.ShareInfo;
import cn.cydevex.productbook.wxapi.ShareWxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntroAppActivityTest extends AppCase {

    // The app's page from the mine tab; share starts ShareWxActivity with that page
    @Test
    public void pageAndShare() throws Exception {
        IntroAppActivity activity = Robolectric.buildActivity(IntroAppActivity.class, MineFragmentTest.tap(2, R.id.ll_intro)).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith("https://intro.example/"));
        activity.findViewById(R.id.tv_share).performClick();
        // settle lets the click's work finish before the started intent is read.
        settle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareWxActivity.class.getName(), intent.getComponent().getClassName());
        ShareInfo info = (ShareInfo) intent.getSerializableExtra("data");
        // The shared URL is exactly the one the WebView loaded, not a separate share link.
        assertEquals(url, info.getUrl());
        assertEquals("医晓蜂产品图录", info.getTitle());
        assertEquals("代理商2：王晓明（产品经理）", info.getDescription());
    }
}
