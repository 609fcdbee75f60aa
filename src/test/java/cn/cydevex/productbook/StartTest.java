/*
 * Exercises login on StartActivity against StubServer: empty fields, wrong passwords and the
 * timing of the message dialog, the remember-password checkbox, and the agency dialog with its
 * paging and selection. The helpers build a fresh StartActivity, log in with MOBILE and PASSWORD,
 * read the names in the agency dialog's adapter, and read the server's logs by reflection on
 * StubServer's static seed. A choice of agency is checked in three places: the activity started,
 * the saved UserInfo, and the agencyId the server returns on the next login.
 */
package cn.cydevex.productbook;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.cydevex.productbook.assistant.custom.check.CheckImage;
import cn.cydevex.productbook.assistant.dialog.AgencyDialog;
import cn.cydevex.productbook.assistant.entity.Agency;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.operation.StartActivity;
import cn.cydevex.productbook.operation.pad.activity.MainHActivity;
import cn.cydevex.productbook.operation.phone.activity.MainActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppCase {

    // A wrong password shows the server's message for 2 s, a second one within them its own 2 s
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        agreed(false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.et_psd)).setText("bad");
        activity.findViewById(R.id.img_login).performClick();
        // Waits until the server's message has reached the dialog, not just until some dialog
        // exists.
        waitFor(() -> dialog() != null && text(dialog().getWindow().getDecorView(), R.id.tv_cst).contains("错误"));
        assertEquals("手机号或密码错误", text(dialog().getWindow().getDecorView(), R.id.tv_cst));
        // The second wrong login is sent 700 ms into the first message. 1300 ms after its message
        // arrives the dialog is still up, 2000 ms after the first one appeared, so the second
        // message restarted the 2 s. After 700 ms more it is gone.
        idle(700);
        activity.findViewById(R.id.img_login).performClick();
        waitFor(() -> text(dialog().getWindow().getDecorView(), R.id.tv_cst).contains("错误"));
        idle(1300);
        assertTrue(dialog().isShowing());
        idle(700);
        assertFalse(dialog().isShowing());
    }

    // An empty field sends nothing
    @Test
    public void emptyFieldSendsNothing() throws Exception {
        agreed(false);
        StartActivity a = start();
        // One case for each empty field: the name with no password, then a password with no name.
        // settle runs after each click.
        for (String[] f : new String[][]{{MOBILE, ""}, {"", PASSWORD}}) {
            ((EditText) a.findViewById(R.id.et_name)).setText(f[0]);
            ((EditText) a.findViewById(R.id.et_psd)).setText(f[1]);
            a.findViewById(R.id.img_login).performClick();
            settle();
        }
        assertNull(dialog());
        // No dialog and no saved UserInfo show that neither click led to a login.
        assertNull(UserInfo.findLast(UserInfo.class));
    }

    // "remember" keeps the password; the last user is filled in next time
    @Test
    public void rememberKeepsPasswordAndLastUser() throws Exception {
        agreed(false);
        // The first login has remember on, so the next fresh activity must show both fields and a
        // checked box. Logging in again with it off keeps the name but clears the password.
        login(start(), true);
        StartActivity a = start();
        assertEquals(MOBILE, text(a, R.id.et_name));
        assertEquals(PASSWORD, text(a, R.id.et_psd));
        assertTrue(((CheckImage) a.findViewById(R.id.check_img)).isCheck());
        login(a, false);
        a = start();
        assertEquals(MOBILE, text(a, R.id.et_name));
        assertEquals("", text(a, R.id.et_psd));
        assertFalse(((CheckImage) a.findViewById(R.id.check_img)).isCheck());
    }

    // Agencies with products shown (one without intro); the choice is switched, saved, opens MainActivity, PRODUCT_APP
    @Test
    public void chooseAgencyOpensMain() throws Exception {
        // Removes the intro from the first agency in the server's seed data, so its row must show
        // the fallback text.
        reseed(seed -> seed.getJSONArray("agencies").getJSONObject(0).remove("intro"));
        agreed(false);
        StartActivity a = login(start(), false);
        List<String> expected = new ArrayList<>();
        // The expected names come from the server's first page, keeping only entries with hasPro
        // equal to 1, in the order the dialog must show them.
        for (Object o : JSON.parseObject(get("agency/list?pageNum=1&pageSize=20", UserInfo.findLast(UserInfo.class).getToken())).getJSONObject("data").getJSONArray("items")) {
            if (((JSONObject) o).getIntValue("hasPro") == 1) expected.add(((JSONObject) o).getString("name"));
        }
        assertEquals(expected, names());
        RecyclerView list = dialog().findViewById(R.id.recycler);
        assertEquals("简介：暂无", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_2));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits both for the MainActivity launch and for a PRODUCT_APP entry in the server's logs.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null && logs().contains("PRODUCT_APP"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        UserInfo user = UserInfo.findLast(UserInfo.class);
        assertEquals(1, user.getAgencyId());
        assertEquals("华东医疗器械", user.getAgencyName());
        // A fresh login reports agencyId 1, so the choice was stored on the server, not only in
        // the local UserInfo.
        assertEquals(1, JSON.parseObject(get("user/login?mobile=" + MOBILE + "&password=" + PASSWORD, "")).getJSONObject("data").getIntValue("agencyId"));
    }

    // Agencies come 20 a page, fewer than 20 ends it, refresh starts again; pad opens MainHActivity
    @Test
    public void agencyPagingEnds() throws Exception {
        // agreed(true) selects the pad path, which ends in MainHActivity below.
        agreed(true);
        StartActivity a = login(start(), false);
        ShowRefresh refresh = dialog().findViewById(R.id.refresh);
        TextView footer = refresh.getRefreshFooter().getView().findViewById(R.id.tv);
        // Before loading more, the footer does not show the end-of-list text.
        assertNotEquals("没有更多了", footer.getText().toString());
        assertTrue(refresh.autoLoadMore());
        // idle(100) inside the condition moves the looper's clock on between polls. Once loading
        // more reaches 13 names, an extra second lets the footer switch to the end text, and
        // autoLoadMore then returns false.
        waitFor(() -> idle(100) && names().size() == 13);
        idle(1000);
        assertEquals("没有更多了", footer.getText().toString());
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        // A refresh brings the count to 11, below the 13 held before, so refreshing replaces the
        // list instead of adding to it.
        waitFor(() -> idle(100) && names().size() == 11);
        ((RecyclerView) dialog().findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainHActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("华康医疗", UserInfo.findLast(UserInfo.class).getAgencyName());
    }

    /**
     * Returns true so it can sit inside a waitFor condition, advancing the main looper's clock by
     * ms on each poll.
     */
    private static boolean idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the laid-out rows, so items off screen are counted
        // too.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) dialog().findViewById(R.id.recycler)).getAdapter();
        for (Object o : adapter.getData()) names.add(((Agency.ItemsBean) o).getName());
        return names;
    }

    private static String logs() throws Exception {
        // StubServer keeps its state in a static field, read here with get(null).
        Field f = server.StubServer.class.getDeclaredField("seed");
        f.setAccessible(true);
        return ((JSONObject) f.get(null)).getJSONArray("logs").toJSONString();
    }

    private static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static StartActivity login(StartActivity a, boolean remember) throws Exception {
        ((EditText) a.findViewById(R.id.et_name)).setText(MOBILE);
        ((EditText) a.findViewById(R.id.et_psd)).setText(PASSWORD);
        CheckImage check = a.findViewById(R.id.check_img);
        // The inner image is clicked only when the box's state differs from the one wanted,
        // because a click toggles it.
        if (check.isCheck() != remember) check.findViewById(R.id.img).performClick();
        a.findViewById(R.id.img_login).performClick();
        // The dialog must be an AgencyDialog whose context wraps this activity and which has at
        // least one row. That way, a dialog left by an earlier activity in the same test does not
        // match.
        waitFor(() -> dialog() instanceof AgencyDialog && ((android.content.ContextWrapper) dialog().getContext()).getBaseContext() == a
                && ((RecyclerView) dialog().findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        return a;
    }
}
