/*
 * Tests the full-screen image viewer: the page counter, swiping, closing on a tap and saving on a
 * long press. open builds an ImageActivity from an ImageEntity holding three image URLs under BASE
 * and a start index. Saving goes through a storage permission request, a save dialog and a
 * download that ends in a media scan; the scanned path is used to find the saved file.
 */
package cn.cydevex.productbook.assistant.image;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.storage.file.FileUrl;
import cn.cydevex.productbook.assistant.system.AndroidPremission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageActivityTest extends AppCase {

    private ImageActivity open(int index) throws Exception {
        String[] urls = {BASE + "img/a.png", BASE + "img/b.png", BASE + "img/c.png"};
        Intent intent = new Intent(MyApplication.mAppContext, ImageActivity.class).putExtra("data", new ImageEntity(urls, index));
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    // "n / total", swipe, tap closes, long-press: permission, save dialog, download (its thread ends), gallery
    @Test
    public void showsSwipesClosesAndSaves() throws Exception {
        ImageActivity activity = open(1);
        // Index 1 of three is shown as 2 / 3, since the counter is one-based.
        assertEquals("2 / 3", text(activity, R.id.tv_num));
        activity.vpImg.setCurrentItem(2);
        assertEquals("3 / 3", text(activity, R.id.tv_num));

        activity.vpImg.getChildAt(0).performLongClick();
        String[] perms = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The write-storage permission is the second one requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, perms[1]);
        // Permissions are granted on the application as well as reported GRANTED in the callback,
        // so later permission checks also pass.
        shadowOf(activity.getApplication()).grantPermissions(AndroidPremission.PERMISSIONS_STORAGE);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.save_tv).performClick();
        // The scanned path marks the end of the download. The file must sit directly in
        // FileUrl.IMAGE and not be empty.
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(new File(FileUrl.IMAGE), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // Then waits until no thread has a DoImage frame on its stack, so the download thread has
        // ended before the test returns.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(DoImage.class.getName()))));

        // A plain tap, as opposed to a long press, closes the viewer.
        activity.vpImg.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedThenGrantedPermission() throws Exception {
        ImageActivity activity = open(0);
        assertEquals("1 / 3", text(activity, R.id.tv_num));
        activity.vpImg.getChildAt(0).performLongClick();
        // Both permissions are denied, which must give a toast and no save dialog.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                AndroidPremission.PERMISSIONS_STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("图片将无法保存", toast());
        assertNull(dialog());
        // After the grant, a new long press opens the save dialog without another permission
        // callback.
        shadowOf(activity.getApplication()).grantPermissions(AndroidPremission.PERMISSIONS_STORAGE);
        activity.vpImg.getChildAt(0).performLongClick();
        assertTrue(dialog().isShowing());
    }
}
