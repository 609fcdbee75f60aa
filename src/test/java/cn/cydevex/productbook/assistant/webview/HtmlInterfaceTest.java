/*
 * Checks the JavaScript bridge that CaseModelHActivity registers on its WebView under
 * HtmlInterface.FUNCTION_NAME. page logs in, opens the activity with a CaseJump whose HTML holds
 * both images, and pulls the bridge object from the WebView shadow. The tests call clickImage and
 * backSrc as the page script would, then read the next started activity, dialog or toast. backSrc
 * with both lists non-empty shows a chooser. With only one kind present it opens that viewer
 * directly, and with neither it shows a toast.
 */
package cn.cydevex.productbook.assistant.webview;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.CaseJump;
import cn.cydevex.productbook.assistant.image.ImageActivity;
import cn.cydevex.productbook.assistant.image.ImageEntity;
import cn.cydevex.productbook.assistant.video.VideoActivity;
import cn.cydevex.productbook.operation.pad.activity.CaseModelHActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HtmlInterfaceTest extends AppCase {

    private final String[] images = {BASE + "img/c1.png", BASE + "img/c2.png"};
    private final String[] videos = {BASE + "video/v1.mp4"};
    private CaseModelHActivity activity;

    private HtmlInterface page() throws Exception {
        loggedIn(true, 2);
        // The HTML body embeds both image URLs, so the page holds the same images the tests pass
        // to clickImage.
        CaseJump jump = new CaseJump(1, "<p>x</p><img src='" + images[0] + "'><img src='" + images[1] + "'>", "", "", true);
        Intent intent = new Intent(MyApplication.mAppContext, CaseModelHActivity.class).putExtra("data", jump);
        activity = Robolectric.buildActivity(CaseModelHActivity.class, intent).setup().get();
        // The bridge is fetched by its registered name; null here means the activity did not add
        // the interface.
        return (HtmlInterface) shadowOf((WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface(HtmlInterface.FUNCTION_NAME);
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // unread start, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Tapping an image opens ImageActivity at it; "all media" (the page calls in on its own thread) offers images or videos, or a toast
    @Test
    public void imageTapAndAllMedia() throws Exception {
        HtmlInterface js = page();
        // Tapping the second image must give start index 1, its position in the array.
        js.clickImage(images, images[1]);
        ImageEntity entity = (ImageEntity) started().getSerializableExtra("data");
        assertArrayEquals(images, entity.getImgArr());
        assertEquals(1, entity.getStartIndex());

        activity.findViewById(R.id.cv_full).performClick();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        // The full-media button makes the activity load a javascript URL that calls backSrc with
        // the page's image and video arrays.
        assertTrue(web.getLastLoadedUrl().contains("window." + HtmlInterface.FUNCTION_NAME + ".backSrc(imgArr,videoArr)"));
        // backSrc runs on another thread, as a WebView bridge call does, so the activity has to
        // post the dialog to the main thread. Joining the thread and then idling the main looper
        // runs that work before the dialog is checked.
        Thread bridge = new Thread(() -> js.backSrc(images, videos));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog().isShowing());
        // Choosing video dismisses the chooser and starts VideoActivity with the video array as
        // "data".
        dialog().findViewById(R.id.ll_video).performClick();
        assertFalse(dialog().isShowing());
        Intent video = started();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertArrayEquals(videos, (String[]) video.getSerializableExtra("data"));

        // Two empty arrays produce the no-resources toast and start nothing.
        js.backSrc(new String[0], new String[0]);
        assertEquals("当前无资源，请在内容加载完毕后重试。", toast());
        assertNull(started());
    }

    @Test
    public void mediaOfferedByKind() throws Exception {
        HtmlInterface js = page();
        // A URL that is not in the array falls back to start index 0.
        js.clickImage(images, "other");
        assertEquals(0, ((ImageEntity) started().getSerializableExtra("data")).getStartIndex());
        // Called on the test thread this time, so the chooser is checked without idling the
        // looper.
        js.backSrc(images, videos);
        dialog().findViewById(R.id.ll_image).performClick();
        ImageEntity entity = (ImageEntity) started().getSerializableExtra("data");
        assertArrayEquals(images, entity.getImgArr());
        assertEquals(0, entity.getStartIndex());
        assertFalse(dialog().isShowing());

        // With only videos, or only images, no chooser appears and that viewer starts at once.
        js.backSrc(new String[0], videos);
        assertEquals(VideoActivity.class.getName(), started().getComponent().getClassName());
        js.backSrc(images, new String[0]);
        assertEquals(ImageActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(dialog().isShowing());
    }
}
