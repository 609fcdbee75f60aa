/*
 * Drives VideoActivity under Robolectric with a list of video URLs from the test server's video
 * folder. It checks the "current / total" counter, the path handed to the VideoView shadow, and
 * the error dialog. open builds the activity and keeps the VideoView shadow, so each test must
 * call it before reading video. tap clicks a control, drains the main looper and returns the
 * counter text.
 */
package cn.cydevex.productbook.assistant.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.VideoView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoActivityTest extends AppCase {

    private VideoActivity activity;
    private ShadowVideoView video;

    /**
     * Each name is prefixed with BASE plus "video/", and the whole array goes into the "data"
     * extra.
     */
    private void open(String... names) {
        String[] urls = new String[names.length];
        for (int i = 0; i < names.length; i++) urls[i] = BASE + "video/" + names[i];
        Intent intent = new Intent(MyApplication.mAppContext, VideoActivity.class).putExtra("data", urls);
        activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The VideoView is expected as child 0 of the R.id.ll layout; the casts fail if that
        // layout changes shape.
        video = shadowOf((VideoView) ((LinearLayout) activity.findViewById(R.id.ll)).getChildAt(0));
    }

    private String tap(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets work posted by the click handler finish before the counter
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return text(activity, R.id.tv_num);
    }

    // Plays the list through VideoCacheServer, next wraps, error message
    @Test
    public void playsNextWrapsAndShowsError() throws Exception {
        open("first.mp4", "second.mp4");
        assertEquals("1 / 2", text(activity, R.id.tv_num));
        assertEquals(BASE + "video/first.mp4", video.getVideoPath());
        assertEquals("2 / 2", tap(R.id.tv_next));
        assertEquals(BASE + "video/second.mp4", video.getVideoPath());
        // Waits until the cache server reports a file: URL for the first video. Wrapping back to
        // index 0 must then hand the player the cached copy instead of the network URL.
        waitFor(() -> VideoCacheServer.getIns().getUrlPath(BASE + "video/first.mp4").startsWith("file:"));
        assertEquals("1 / 2", tap(R.id.tv_next));
        assertTrue(video.getVideoPath().startsWith("file:") && video.getVideoPath().endsWith("/first.mp4"));

        // Invoking the registered error listener directly simulates a player failure; the dialog
        // must then show the playback-error text.
        video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("播放错误", text(dialog().getWindow().getDecorView(), R.id.tv_cst));
    }

    @Test
    public void previousWrapsAndCompletionPlaysNext() throws Exception {
        open("p1.mp4", "p2.mp4", "p3.mp4");
        // From index 0, previous wraps to the last item, giving 3 / 3.
        assertEquals("3 / 3", tap(R.id.tv_prev));
        assertEquals(BASE + "video/p3.mp4", video.getVideoPath());
        assertEquals("2 / 3", tap(R.id.tv_prev));
        // Completion advances like next: 2 goes to 3, then 3 wraps to 1.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("3 / 3", text(activity, R.id.tv_num));
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("1 / 3", text(activity, R.id.tv_num));
    }
}
