/*
 * Lets the user pick between image and video and passes the choice, with the dialog, to a
 * ChooseResListener. It never dismisses itself, so the listener closes it after handling the pick.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import cn.cydevex.productbook.R;

public class ResChooseDialog extends Dialog implements View.OnClickListener {

    private ChooseResListener listener;

    public ResChooseDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public ResChooseDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private ResChooseDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_res_choose);
        setCancelable(cancelable);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Both options are wired in the constructor, so a tap before setListener is ignored.
        findViewById(R.id.ll_image).setOnClickListener(this);
        findViewById(R.id.ll_video).setOnClickListener(this);
    }

    public ResChooseDialog setListener(ChooseResListener li) {
        listener = li;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_image:
                if (listener != null) {
                    listener.chooseImage(this);
                }
                break;
            case R.id.ll_video:
                if (listener != null) {
                    listener.chooseVideo(this);
                }
                break;
        }
    }

    /**
     * Each method receives the dialog so the handler can dismiss it; otherwise the dialog stays on
     * screen.
     */
    public interface ChooseResListener {
        void chooseImage(ResChooseDialog dialog);

        void chooseVideo(ResChooseDialog dialog);
    }
}
