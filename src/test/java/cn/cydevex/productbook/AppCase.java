package cn.cydevex.productbook;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: one server stand-in per sandbox on a free port (the setting points AppUrl at it),
 * its seed data fresh for every test; helpers to log in, wait for replies and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppCase {

    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static final int PORT = server.StubServer.start(0);
    protected static final String BASE = "http://127.0.0.1:" + PORT + "/";

    static {
        // This runs after BASE is set (static order), so the property carries the real port before
        // app code reads it.
        System.setProperty("productbook.server", BASE);
    }

    @Before
    public void freshServer() {
        // Cleared so a reseed from an earlier test does not carry over; each test starts from the
        // default seed.
        System.clearProperty("stub.seed");
        server.StubServer.start(PORT);
    }

    @After
    public void clearToasts() {
        // ButterKnife re-enables clicks through a post: let it run before the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Reset so toast() sees only this test's toasts.
        ShadowToast.reset();
    }

    /** Agreed to the terms and chose a device, as a user had done on an earlier run. */
    protected static void agreed(boolean pad) {
        SharedData.getInstance().setFrist(false);
        SharedData.getInstance().setDevice(pad);
        // Brings up the SDKs the way the app does once the terms are accepted.
        MyApplication.initPartyOrSDK(MyApplication.mAppContext, (android.app.Application) MyApplication.mAppContext);
    }

    /** Agreed, logged in on the server and the agency chosen, the user saved as StartActivity saves it. */
    protected static UserInfo loggedIn(boolean pad, int agencyId) throws Exception {
        agreed(pad);
        // For example "user/login?mobile=13800000000&password=123456", sent with an empty token.
        JSONObject login = JSON.parseObject(get("user/login?mobile=" + MOBILE + "&password=" + PASSWORD, ""));
        UserInfo user = login.getObject("data", UserInfo.class);
        user.setToken(login.getString("token"));
        user.setPsd(PASSWORD);
        user.setAgencyId(agencyId);
        user.setAgencyName("代理商" + agencyId);
        get("agency/switchover?agencyId=" + agencyId, user.getToken());
        user.save();
        return user;
    }

    /** A request straight to the server stand-in, as a second client would send it. */
    protected static String get(String path, String token) throws Exception {
        Request request = new Request.Builder().url(BASE + path).header("token", token).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Lets the replies come and the main looper run until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms sleep give the 10 s limit, plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Lets pending replies come for a short while. */
    protected static void settle() throws Exception {
        // 25 rounds of 20 ms give about half a second, with no condition to end early.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (ShowToast puts its text in a view of its own). */
    protected static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view.findViewById(R.id.toast_text);
        // Two toast layouts are in use: toast_text is tried first, then toast_tv.
        return (text != null ? text : (TextView) view.findViewById(R.id.toast_tv)).getText().toString();
    }

    /** Restarts the server stand-in with n more products under the first tag. */
    protected static void moreProducts(int n) throws Exception {
        reseed(seed -> {
            for (int i = 0; i < n; i++) {
                // The third seed product (index 2) is the template. For n = 3 it adds ids 100, 101
                // and 102, named 钢钉0 to 钢钉2, all under the first tag.
                JSONObject p = seed.getJSONArray("products").getJSONObject(2).clone();
                p.put("id", 100 + i);
                p.put("name", "钢钉" + i);
                seed.getJSONArray("products").add(p);
                seed.getJSONArray("tags").getJSONObject(0).getJSONArray("products").add(100 + i);
            }
        });
    }

    /** Starts a pull to refresh or load more; false when the list is still busy with the last one. */
    protected static boolean pull(ShowRefresh refresh, boolean more) {
        // A second of idling before and after lets the previous refresh finish and the new one
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boolean started = more ? refresh.autoLoadMore() : refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return started;
    }

    /** Takes the step with the server down, so that its request fails; then the server is back and the user logs in again. */
    protected static void serverDown(Runnable step) throws Exception {
        // Read before the stop, because logging in again needs this user's agency.
        UserInfo user = UserInfo.findLast(UserInfo.class);
        server.StubServer.stop();
        step.run();
        // Fails after 10 s if the "网络错误" dialog never appears.
        waitFor(() -> dialog() != null && "网络错误".equals(text(dialog().getWindow().getDecorView(), R.id.tv_cst)));
        server.StubServer.start(PORT);
        // Logs in anew with the same device and agency, so the test goes on as the same user.
        loggedIn(SharedData.getInstance().getDevice() == 1, user.getAgencyId());
    }

    /** Restarts the server stand-in, for the rest of the test, with its seed data changed as given. */
    protected static void reseed(Consumer<JSONObject> change) throws Exception {
        // Always read from the file, so changes from earlier reseeds in the same test do not
        // stack.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The restart below picks up this file; freshServer clears the setting before the next
        // test.
        System.setProperty("stub.seed", file.toString());
        server.StubServer.start(PORT);
    }
}
