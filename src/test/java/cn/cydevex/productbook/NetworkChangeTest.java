/*
 * Checks that StartActivity shows a toast when connectivity changes, by faking the active network
 * and then broadcasting CONNECTIVITY_ACTION. net resets the toast record before each step, so only
 * the message for the step just taken is checked; the initial wifi step is there only to set a
 * starting state.
 */
package cn.cydevex.productbook;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.cydevex.productbook.operation.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NetworkChangeTest extends AppCase {

    // Toasts on losing the network and on getting it back
    @Test
    public void toastsOnLosingAndRegainingNetwork() {
        agreed(false);
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        net(a, cm, ConnectivityManager.TYPE_WIFI);
        net(a, cm, -1);
        assertEquals("当前无网络连接", toast());
        net(a, cm, ConnectivityManager.TYPE_MOBILE);
        assertEquals("正在使用4G网络", toast());
        net(a, cm, -1);
        net(a, cm, ConnectivityManager.TYPE_WIFI);
        assertEquals("正在使用wifi", toast());
    }

    private static void net(StartActivity a, ConnectivityManager cm, int type) {
        // A negative type stands for no network, so the active network info is set to null.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        // Reset before the broadcast so toast() reports only this step's message.
        ShadowToast.reset();
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the activity's receiver before net
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
