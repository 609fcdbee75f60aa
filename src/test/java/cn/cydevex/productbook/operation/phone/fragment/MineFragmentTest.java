/*
 * Tests the mine tab of the home screen and provides tap, which other tests use to reach a screen
 * from one of its entries. tap logs in for the given agency, opens the home on the mine tab,
 * clicks the view with the given id, destroys the home and returns the intent the click started.
 * Test methods keep their home controller in main so close destroys it after each test. Switching
 * device and logging out must both restart at StartActivity with the task cleared.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.loaclres.ChooseResActivity;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;
import cn.cydevex.productbook.assistant.system.AndroidPremission;
import cn.cydevex.productbook.operation.StartActivity;
import cn.cydevex.productbook.operation.phone.activity.MainActivity;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppCase {

    /**
     * Set by a test that leaves its home open; close destroys it and resets it to null.
     */
    private ActivityController<MainActivity> main;

    /**
     * Returns null when the click starts no activity; the home is torn down first so only the
     * started intent outlives the call.
     */
    public static Intent tap(int agencyId, int id) throws Exception {
        loggedIn(false, agencyId);
        ActivityController<MainActivity> main = mine();
        main.get().findViewById(id).performClick();
        main.pause().stop().destroy();
        return next();
    }

    /**
     * Each call removes the intent it returns from the application's queue of started activities.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicking child 1 of the tab layout selects 我的; settle lets the fragment switch finish before
     * callers look up its views.
     */
    private static ActivityController<MainActivity> mine() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) main.get().findViewById(R.id.common_tab)).getChildAt(1).performClick();
        settle();
        return main;
    }

    @After
    public void close() {
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    private static void assertRestart(Intent intent) {
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TASK bit is compared, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    // Name, mobile, device, version; new avatar uploaded and saved; switch device; log out
    @Test
    public void mineAvatarDeviceLogout() throws Exception {
        loggedIn(false, 2);
        MainActivity activity = (main = mine()).get();
        assertEquals("姓名：王晓明", text(activity, R.id.tv_name));
        assertEquals("手机：" + MOBILE, text(activity, R.id.tv_phone));
        assertEquals("当前设备：手机", text(activity, R.id.tv_device));
        assertEquals("当前版本：V 1.14", text(activity, R.id.tv_version));

        activity.findViewById(R.id.img_hread).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AndroidPremission.PERMISSIONS_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AndroidPremission.PERMISSIONS_CAMERA);
        // The permissions are granted before the chooser is built from the intent the avatar click
        // started.
        ChooseResActivity choose = Robolectric.buildActivity(ChooseResActivity.class, next()).setup().get();
        ((RecyclerView) choose.findViewById(R.id.recycler)).getChildAt(0).performClick();
        File file = new File(choose.getCacheDir(), "head.png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), bytes);
        // Delivers RESULT_OK with a file URI to a five-byte file for the activity the first item
        // started, as a picker would.
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The stored photo turns into a server files URL once the upload completes.
        waitFor(() -> UserInfo.findLast(UserInfo.class).getPhoto().startsWith(BASE + "files/"));
        // Downloading that path relative to BASE returns the same five bytes, so the file was
        // uploaded unchanged.
        assertArrayEquals(bytes, get(UserInfo.findLast(UserInfo.class).getPhoto().substring(BASE.length()), "").getBytes());

        activity.findViewById(R.id.ll_device).performClick();
        dialog().findViewById(R.id.ll_pad).performClick();
        // Choosing the pad option stores device 1 and restarts the app.
        assertEquals(1, SharedData.getInstance().getDevice());
        assertRestart(next());
        // settle lets the restart finish before the log out entry is tapped.
        settle();
        activity.findViewById(R.id.ll_exit).performClick();
        assertRestart(next());
    }

    // The table lookup entry shows for agency 2 only
    @Test
    public void tableOnlyForAgency2() throws Exception {
        loggedIn(false, 1);
        MainActivity activity = (main = mine()).get();
        // For agency 1 both the table entry and its divider are GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_table).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v_table).getVisibility());
    }
}
