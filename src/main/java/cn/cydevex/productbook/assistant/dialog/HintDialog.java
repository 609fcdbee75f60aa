/*
 * A confirm or cancel prompt whose title, message and two button labels are set through setText.
 * Button taps go to a HintListener together with the dialog itself. The dialog never dismisses
 * itself, so the listener decides whether to close it.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.cydevex.productbook.R;

/**
 * 提示框
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle, tvHint, tvYes, tvNo;

    private HintListener listener;

    public HintDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public HintDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private HintDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_hint);
        setCancelable(cancelable);

        Window window = getWindow();
        // With no window the views are not looked up and the buttons get no click handler.
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);

        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons carry this handler; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.tv_no:
                if (listener != null) {
                    listener.cancel(this);
                }
                break;
            case R.id.tv_yes:
                if (listener != null) {
                    listener.confirm(this);
                }
                break;
        }
    }

    /**
     * Replaces all four texts in one call, each argument going straight to its TextView.
     */
    public HintDialog setText(String title, String hint, String yes, String no) {
        tvTitle.setText(title);
        tvHint.setText(hint);
        tvYes.setText(yes);
        tvNo.setText(no);
        return this;
    }

    public HintDialog setListener(HintListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both methods receive the dialog so the handler can dismiss it; neither is called while no
     * listener is set.
     */
    public interface HintListener {
        void confirm(HintDialog dialog);

        void cancel(HintDialog dialog);
    }

}
