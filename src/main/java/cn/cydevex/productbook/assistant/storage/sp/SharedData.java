/*
 * A lazily created singleton that stores two app flags in a private SharedPreferences file named
 * after the package: whether the device is a pad, and whether this is the first run. The singleton
 * holds no data of its own, and each method fetches the preferences through
 * MyApplication.mAppContext. Writes use apply.
 */
package cn.cydevex.productbook.assistant.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import cn.cydevex.productbook.MyApplication;

public class SharedData {
    /**
     * Read during class initialization, so mAppContext must already be set when SharedData is
     * first touched.
     */
    private static final String PAGE = MyApplication.mAppContext.getPackageName();
    private static final String DEVICE = "device";
    private static final String FRIST = "frist";

    private static SharedData sharedData;

    public static SharedData getInstance() {
        if (sharedData == null) {
            sharedData = new SharedData();
        }
        return sharedData;
    }

    public synchronized void setDevice(boolean isPad) {
        SharedPreferences preferences = MyApplication.mAppContext.getSharedPreferences(PAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DEVICE, isPad ? 1 : 0);
        editor.apply();
    }

    /**
     * Returns 1 for a pad, 0 otherwise, and -1 if setDevice was never called or after clear.
     */
    public int getDevice() {
        return MyApplication.mAppContext.getSharedPreferences(PAGE, Context.MODE_PRIVATE).getInt(DEVICE, -1);
    }

    public synchronized void setFrist(boolean frist) {
        SharedPreferences preferences = MyApplication.mAppContext.getSharedPreferences(PAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FRIST, frist);
        editor.apply();
    }

    public boolean getFrist() {
        // Defaults to true when nothing is stored, so a first launch reads true until
        // setFrist(false) is saved.
        return MyApplication.mAppContext.getSharedPreferences(PAGE, Context.MODE_PRIVATE).getBoolean(FRIST, true);
    }

    /**
     * Removes both keys, so getDevice returns -1 and getFrist returns true again.
     */
    public void clear() {
        SharedPreferences preferences = MyApplication.mAppContext.getSharedPreferences(PAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
