/*
 * Asks the user to pick a pad or phone device and reports the choice as a boolean. Clicks are
 * wired only when setListener runs, so it must be called before show(). Any click then reports the
 * choice and closes the dialog.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import cn.cydevex.productbook.R;

/**
 * 选择设备弹窗
 */
public class DeviceDialog extends Dialog implements View.OnClickListener {

    private DeviceListener listener;

    public DeviceDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public DeviceDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private DeviceDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_device);
        setCancelable(cancelable);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    /**
     * Click handlers on both options are attached here, not in the constructor; without this call
     * the options do nothing.
     */
    public DeviceDialog setListener(DeviceListener li) {
        listener = li;
        findViewById(R.id.ll_pad).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Any click not from the pad option counts as phone, so a tap on ll_phone reports
            // false.
            listener.callBack(view.getId() == R.id.ll_pad);
        }
        // Closes the dialog even when the listener is null.
        dismiss();
    }

    public interface DeviceListener {
        void callBack(boolean isPad);
    }

}
