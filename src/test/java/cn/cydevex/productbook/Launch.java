/*
 * Runs StartActivity against a local StubServer and reports what ends up on screen: the activity
 * window plus any dialogs still showing. Taps go through find, which looks in the activity first
 * and then in visible dialogs. Between taps, idle lets work from other threads reach the main
 * looper. draw and print then render and list each window in the same order.
 */
package cn.cydevex.productbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.productbook.operation.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: surefire's default names leave it out). Starts the server
 * stand-in, launches StartActivity in Robolectric, taps the views named in -Dtap (id names, in order),
 * prints the texts on the screen and saves target/screen.png, landscape when the activity asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // start is given port 0, and its return value is used as the port, so the URL points at
        // the port the server actually bound. The property is set before the activity is built.
        System.setProperty("productbook.server", "http://127.0.0.1:" + server.StubServer.start(0) + "/");
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // An empty -Dtap splits into one empty string, which the isEmpty check skips.
        // getIdentifier returns 0 for an unknown name, so no view is found and the run stops,
        // naming it.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            View view = find(activity, activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
            if (view == null) throw new IllegalArgumentException("no view " + tap + " on the screen");
            view.performClick();
            idle();
        }
        View window = activity.getWindow().getDecorView();
        boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // The bitmap is 720x1280 in portrait or 1280x720 in landscape. At xhdpi, which scales by
        // 2, that is the 360x640 dp screen of the @Config qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(landscape ? 1280 : 720, landscape ? 720 : 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(window, canvas);
        print(window);
        // Dialogs are drawn after the window, so they land on top of it. Dismissed dialogs still
        // appear in this list, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View decor = dialog.getWindow().getDecorView();
            draw(decor, canvas);
            print(decor);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
        server.StubServer.stop();
    }

    /**
     * Twenty rounds of a 50 ms sleep plus a looper idle, about one second in all, give responses
     * from other threads time to be posted and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View find(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The first visible dialog holding the id wins; once view is non-null, later dialogs are
        // not searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) view = dialog.findViewById(id);
        }
        return view;
    }

    private static void draw(View view, Canvas canvas) {
        // Width is forced to the canvas width, while height may be anything up to the canvas
        // height, so a dialog measures to its own height.
        view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // This centres the view vertically. For example, a 400 px tall dialog on a 1280 px canvas
        // is drawn from y = 440. save and restore undo the translate before the next view is
        // drawn.
        int top = (canvas.getHeight() - view.getMeasuredHeight()) / 2;
        canvas.save();
        canvas.translate(0, top);
        view.draw(canvas);
        canvas.restore();
    }

    private static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text takes priority. An empty field shows its hint in brackets, and a view with
            // neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) System.out.println(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
