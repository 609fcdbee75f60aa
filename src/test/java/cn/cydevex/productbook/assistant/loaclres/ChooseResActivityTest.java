/*
 * Tests ChooseResActivity. It shows one tile for each kind of resource asked for in a ResNum,
 * requests permissions, and launches a picker for the tapped tile. It then posts the picked files
 * as a ResInfo on EventBus before finishing. Catcher records the posted event and is registered
 * only around the result delivery. Cancelling the picker or denying the permissions finishes the
 * activity without posting anything.
 */
package cn.cydevex.productbook.assistant.loaclres;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseResActivityTest extends AppCase {

    public static class Catcher {
        ResInfo got;

        @Subscribe
        public void on(ResInfo info) {
            got = info;
        }
    }

    private ChooseResActivity open(ResNum num) throws Exception {
        Intent intent = new Intent(MyApplication.mAppContext, ChooseResActivity.class).putExtra("data", num);
        ChooseResActivity activity = Robolectric.buildActivity(ChooseResActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Clicks the tile's view and returns the intent it started for a result, taking it off the
     * shadow's queue.
     */
    private ShadowActivity.IntentForResult pick(ChooseResActivity activity, int tile) {
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(tile).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    // A tile per kind, permissions asked, the picker's result posted on EventBus
    @Test
    public void tilesPermissionsAndPostedResult() throws Exception {
        // Each nonzero count gives a tile. (2, 0, 1) shows picture and video tiles, while (0, 1,
        // 0) in the next test gives a single audio tile.
        ChooseResActivity activity = open(new ResNum(2, 0, 1));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(2, recycler.getChildCount());
        assertEquals("图片", text(recycler.getChildAt(0), R.id.tv));
        assertEquals("视频", text(recycler.getChildAt(1), R.id.tv));
        // Three permissions are requested as soon as the activity opens.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        ShadowActivity.IntentForResult picker = pick(activity, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Two picked files arrive as ClipData. Their file URIs must come back as plain paths, in
        // order, with the type photo.
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sd/a.jpg"));
        clip.addItem(new ClipData.Item(Uri.parse("file:///sd/b.jpg")));
        Intent result = new Intent();
        result.setClipData(clip);
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            // The result is delivered while Catcher is registered, and unregistering in finally
            // keeps it from outliving the test.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals("photo", catcher.got.getType());
        assertArrayEquals(new String[]{"/sd/a.jpg", "/sd/b.jpg"}, catcher.got.getPaths());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalOrCancelCloses() throws Exception {
        ChooseResActivity activity = open(new ResNum(0, 1, 0));
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            ShadowActivity.IntentForResult picker = pick(activity, 0);
            assertEquals("audio/*", picker.intent.getType());
            // A cancelled picker with null data posts nothing, and the activity still finishes.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertNull(catcher.got);
        assertTrue(activity.isFinishing());

        // A ResNum with a fourth argument of true. All three permissions are denied, which must
        // give a toast and finish the activity.
        activity = open(new ResNum(1, 0, 0, true));
        String[] perms = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限获取失败", toast());
        assertTrue(activity.isFinishing());
    }
}
