/*
 * Launches ShareWxActivity through setup() with a ShareInfo in the "data" extra, then checks the
 * toast text and that the activity is finishing.
 */
package cn.cydevex.productbook.wxapi;

import android.content.Intent;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareWxActivityTest extends AppCase {

    // Without WeChat installed the share says so and closes
    @Test
    public void noWeChatSaysSoAndCloses() throws Exception {
        Intent intent = new Intent(MyApplication.mAppContext, ShareWxActivity.class)
                .putExtra("data", new ShareInfo(0, BASE + "pages/share.html?id=1", "锁定加压钢板", "简介"));
        ShareWxActivity activity = Robolectric.buildActivity(ShareWxActivity.class, intent).setup().get();
        assertEquals("未安装微信，无法分享", toast());
        // isFinishing is already true when setup() returns, so the close happens during start-up.
        assertTrue(activity.isFinishing());
    }
}
