/*
 * Drives the first-run flow of StartActivity. A policy dialog comes first, with a link to
 * PolicyActivity; agreeing or refusing decides what follows. After agreeing, a device dialog asks
 * for phone or pad, and that choice fixes the orientation and layout. SharedData holds the
 * first-run flag and the device choice that later launches read, so the device test clears it for
 * each case. MyApplication's static statisticService is reached by reflection to show that
 * agreeing is what registers it with EventBus.
 */
package cn.cydevex.productbook;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.cydevex.productbook.assistant.dialog.DeviceDialog;
import cn.cydevex.productbook.assistant.dialog.PolicyDialog;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;
import cn.cydevex.productbook.operation.PolicyActivity;
import cn.cydevex.productbook.operation.StartActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FirstRunTest extends AppCase {

    // The policy link opens its page; agreeing starts the SDKs, then asks for the device
    @Test
    public void agreeStartsSdksThenAsksDevice() throws Exception {
        // The field is static, hence get(null). Unregistering it first means the later
        // isRegistered check can only pass if agreeing registered it again.
        Field f = MyApplication.class.getDeclaredField("statisticService");
        f.setAccessible(true);
        EventBus.getDefault().unregister(f.get(null));
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog policy = dialog();
        assertTrue(policy instanceof PolicyDialog);
        // The link starts PolicyActivity. That intent is handed to a freshly built PolicyActivity
        // to check the page its web view loads, and the policy dialog must still be up afterwards.
        policy.findViewById(R.id.tv_policy).performClick();
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("http://www.policy-site.example/privacy.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.tv_argee).performClick();
        assertTrue(EventBus.getDefault().isRegistered(f.get(null)));
        // getFrist returning false means the first-run state has been left; the refusal test
        // expects it to stay true.
        assertFalse(SharedData.getInstance().getFrist());
        assertFalse(policy.isShowing());
        assertTrue(dialog() instanceof DeviceDialog && dialog().isShowing());
    }

    // Disagreeing closes the app
    @Test
    public void disagreeClosesApp() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A SecurityManager that throws on checkExit turns the app's exit call into a catchable
        // exception, so the JVM running the tests keeps going. checkPermission is overridden empty
        // so nothing else is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog().findViewById(R.id.tv_disargee).performClick();
            fail("no exit");
        } catch (SecurityException e) {
            // The exception message carries the exit status, so this checks that refusing exits
            // with -1.
            assertEquals("exit -1", e.getMessage());
        } finally {
            // The manager is removed in finally, so later tests do not run under it even when this
            // one fails.
            System.setSecurityManager(null);
        }
        assertTrue(a.isFinishing());
        assertTrue(SharedData.getInstance().getFrist());
    }

    // Phone or pad gives its orientation and layout, kept and asked once
    @Test
    public void deviceChoiceKeptAndAskedOnce() {
        // Each row holds four values: the view id to tap, the device value that should be stored,
        // the requested orientation, and the orientation of the content's root LinearLayout.
        int[][] cases = {{R.id.ll_phone, 0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, LinearLayout.VERTICAL},
                {R.id.ll_pad, 1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, LinearLayout.HORIZONTAL}};
        agreed(false);
        for (int[] c : cases) {
            // Clearing the store and then setting the first-run flag to false makes every case
            // start past the policy dialog with no device chosen yet.
            SharedData.getInstance().clear();
            SharedData.getInstance().setFrist(false);
            StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
            assertTrue(dialog() instanceof DeviceDialog);
            dialog().findViewById(c[0]).performClick();
            assertEquals(c[1], SharedData.getInstance().getDevice());
            // The dialog count is taken before a second StartActivity is built. An equal count
            // afterwards shows the device question is not asked again.
            int shown = ShadowDialog.getShownDialogs().size();
            // Both the activity that received the answer and a new launch must apply the stored
            // choice.
            for (StartActivity s : new StartActivity[]{a, Robolectric.buildActivity(StartActivity.class).setup().get()}) {
                assertEquals(c[2], s.getRequestedOrientation());
                ViewGroup content = s.findViewById(android.R.id.content);
                assertEquals(c[3], ((LinearLayout) content.getChildAt(0)).getOrientation());
                assertNotNull(s.findViewById(R.id.et_name));
            }
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        }
    }
}
