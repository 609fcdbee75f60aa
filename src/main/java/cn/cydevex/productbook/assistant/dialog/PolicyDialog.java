/*
 * Presents a policy agreement prompt with agree, disagree and view-policy actions, reported
 * through PolicyClick. Agree and disagree both notify the listener and then close the dialog.
 * Viewing the policy notifies but leaves the dialog open, so the user can come back and choose. It
 * defaults to not cancelable, so one of the two choice buttons must close it.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import cn.cydevex.productbook.R;

public class PolicyDialog extends Dialog implements View.OnClickListener {

    private PolicyClick listener;

    public PolicyDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public PolicyDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private PolicyDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_policy);
        setCancelable(cancelable);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        findViewById(R.id.tv_argee).setOnClickListener(this);
        findViewById(R.id.tv_disargee).setOnClickListener(this);
        // Handlers are wired in the constructor, so taps work before setListener, but they reach
        // the callback only once it is set.
        findViewById(R.id.tv_policy).setOnClickListener(this);

    }

    public PolicyDialog setListener(PolicyClick pc) {
        this.listener = pc;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_argee:
                if (listener != null) {
                    listener.argee();
                }
                // dismiss runs after the callback, so the callback still sees the dialog showing.
                dismiss();
                break;
            case R.id.tv_disargee:
                if (listener != null) {
                    listener.disAgree();
                }
                dismiss();
                break;
            // No dismiss here, so the prompt stays open after the policy handler returns.
            case R.id.tv_policy:
                if (listener != null) {
                    listener.policy();
                }
                break;
            default:
        }
    }

    public interface PolicyClick {
        void policy();

        void disAgree();

        void argee();
    }

}
