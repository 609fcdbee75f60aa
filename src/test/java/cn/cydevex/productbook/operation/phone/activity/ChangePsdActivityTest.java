/*
 * Tests the password change screen opened from the mine tab of agency 2. It covers sending a
 * verification code and its countdown, the local checks on submit, the server's reply to a wrong
 * code, and logging in again with the new password. open replays the intent that tapping the
 * password row starts. submit fills the three fields, runs pending work, then presses confirm.
 * message reads the text of the dialog shown for a failed check. The correct code is read from
 * target/verify-code.txt, so that file must hold the code the server sent.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.dialog.AgencyDialog;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.operation.StartActivity;
import cn.cydevex.productbook.operation.phone.fragment.MineFragmentTest;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangePsdActivityTest extends AppCase {

    private static ChangePsdActivity open() throws Exception {
        return Robolectric.buildActivity(ChangePsdActivity.class, MineFragmentTest.tap(2, R.id.ll_psd)).setup().get();
    }

    /**
     * settle runs before the click so the new field text is in place when confirm reads the
     * fields.
     */
    private static void submit(ChangePsdActivity activity, String code, String psd1, String psd2) throws Exception {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_psd1)).setText(psd1);
        ((EditText) activity.findViewById(R.id.et_psd2)).setText(psd2);
        settle();
        activity.findViewById(R.id.cv_confirm).performClick();
    }

    private static String message() {
        return text(dialog().getWindow().getDecorView(), R.id.tv_cst);
    }

    // Send code (60 s countdown), submit with the server's code, log in again with the new password
    @Test
    public void changeAndLogInAgain() throws Exception {
        ChangePsdActivity activity = open();
        assertEquals(MOBILE, text(activity, R.id.tv_phone));
        TextView send = activity.findViewById(R.id.tv_code);
        send.performClick();
        // The label turns into a seconds count only after the send request returns, so the check
        // waits instead of asserting right after the click.
        waitFor(() -> text(activity, R.id.tv_code).endsWith(" 秒"));
        assertFalse(send.isEnabled());
        // Advancing the main looper by 61 seconds covers a 60 second countdown with one to spare,
        // after which the button shows its first text and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        // Both new passwords match, so only the code decides whether the server accepts the
        // change.
        submit(activity, new String(Files.readAllBytes(Paths.get("target/verify-code.txt")), "UTF-8"), "654321", "654321");
        // Success ends by starting another activity; peek leaves that intent queued so it can be
        // taken below to build StartActivity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("修改成功,请重新登录", toast());
        // The stored password is cleared, which is why the login screen shows the mobile number
        // with an empty password field.
        assertEquals("", UserInfo.findLast(UserInfo.class).getPsd());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(MOBILE, text(start, R.id.et_name));
        assertEquals("", text(start, R.id.et_psd));
        ((EditText) start.findViewById(R.id.et_psd)).setText("654321");
        start.findViewById(R.id.img_login).performClick();
        // Reaching the agency dialog after logging in with 654321 shows the server accepted the
        // new password.
        waitFor(() -> dialog() instanceof AgencyDialog && dialog().isShowing());
    }

    // A screen left while its code is being sent takes the reply without a message or a countdown
    @Test
    public void leftWhileSending() throws Exception {
        ActivityController<ChangePsdActivity> screen = Robolectric.buildActivity(ChangePsdActivity.class, MineFragmentTest.tap(2, R.id.ll_psd)).setup();
        screen.get().findViewById(R.id.tv_code).performClick();
        screen.get().findViewById(R.id.tv_back).performClick();
        // The activity is destroyed while the send request is still running, which is the case
        // under test.
        screen.pause().stop().destroy();
        // Waits until the HTTP client has no running calls, so the reply has reached the destroyed
        // screen before the check.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settle();
        assertFalse(dialog().isShowing());
    }

    // An empty field sends nothing; passwords that differ; a wrong code (the server's message)
    @Test
    public void emptyMismatchWrongCode() throws Exception {
        ChangePsdActivity activity = open();
        // With an empty code nothing is sent and no dialog is created at all.
        submit(activity, "", "654321", "654321");
        assertNull(dialog());
        // Passwords that differ are rejected on the screen before any request.
        submit(activity, "000000", "654321", "654322");
        assertEquals("密码不一致", message());
        submit(activity, "000000", "654321", "654321");
        // The wrong-code text comes from the server's reply, so the check waits for it.
        waitFor(() -> message().equals("验证码错误"));
        // A failed attempt leaves the stored password unchanged.
        assertEquals(PASSWORD, UserInfo.findLast(UserInfo.class).getPsd());
    }
}
