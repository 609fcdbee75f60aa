/*
 * Checks how the app handles server responses at two levels. First, a MainActivity opened with an
 * expired token must send the user back to StartActivity, clearing the task and showing a toast.
 * Second, the DoJson helpers must turn code 1 into the data as a string, bean or list, while other
 * codes give null. The second test also shows that getMsg empties the stored message when it reads
 * it, and that a response carrying a token overwrites the saved user's token.
 */
package cn.cydevex.productbook;

import android.content.Context;
import android.content.Intent;

import cn.cydevex.productbook.assistant.entity.Agency;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.operation.StartActivity;
import cn.cydevex.productbook.operation.phone.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DoJsonTest extends AppCase {

    // An expired login shows the toast and starts again at StartActivity
    @Test
    public void expiredLoginBackToStart() throws Exception {
        UserInfo user = loggedIn(false, 2);
        // The token is replaced after loggedIn has returned the user, and it is saved again so the
        // stored user carries the rejected value, not just this object.
        user.setToken("expired");
        user.save();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The redirect follows a request to the server, so the test waits for a started activity
        // before reading it. getNextStartedActivity then consumes it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is checked as a single bit because other flags may be set
        // alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("身份信息已过期，请重新登录", toast());
    }

    // DoJson: codes 1, 0, 1001 and unknown; the message read once; any token kept; data as text, object, list
    @Test
    public void codesMessagesTokenAndData() throws Exception {
        agreed(false);
        UserInfo user = new UserInfo();
        user.setToken("t1");
        user.save();
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("ok", DoJson.isSuccessStr(c, "{\"code\":\"1\",\"data\":\"ok\"}"));
        assertEquals("a", DoJson.isSuccessObj(c, "{\"code\":\"1\",\"data\":{\"name\":\"a\"}}", Agency.ItemsBean.class).getName());
        List<Agency.ItemsBean> list = DoJson.isSuccessArr(c, "{\"code\":\"1\",\"data\":[{\"id\":3},{\"id\":4}]}", Agency.ItemsBean.class);
        assertEquals(2, list.size());
        assertEquals(4, list.get(1).getId());
        // These code 1 responses carry no token field, so the saved token stays t1.
        assertEquals("t1", UserInfo.findLast(UserInfo.class).getToken());

        assertNull(DoJson.isSuccessStr(c, "{\"code\":\"0\",\"msg\":\"失败\",\"token\":\"t2\"}"));
        assertEquals("t2", UserInfo.findLast(UserInfo.class).getToken());
        assertEquals("失败", DoJson.getMsg());
        // A second getMsg gives an empty string, so the first read consumes the message.
        assertEquals("", DoJson.getMsg());
        assertNull(DoJson.isSuccessObj(c, "{\"code\":\"9\",\"msg\":\"未知\"}", Agency.ItemsBean.class));
        assertEquals("未知", DoJson.getMsg());
        assertNull(DoJson.isSuccessArr(c, "{\"code\":\"1001\",\"msg\":\"升级\"}", Agency.ItemsBean.class));
        // Code 1001 gives null but, unlike codes 0 and 9, leaves no message to read.
        assertEquals("", DoJson.getMsg());
        // None of the failing codes shows a toast or starts an activity from the application
        // context.
        assertNull(toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
