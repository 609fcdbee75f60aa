/*
 * Offers to save an image. show(String) stores the image URL and opens the dialog, and a tap on
 * the save option passes that URL to the SaveImageListener and closes the dialog.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.util.DoText;

/**
 * 保存图片到本地
 */
public class SaveImageDialog extends Dialog implements View.OnClickListener {

    private SaveImageListener listener;

    /**
     * Set only by show(String); a plain show() keeps the previous value, or null if none was set
     * before.
     */
    private String imgUrl;

    public SaveImageDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public SaveImageDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private SaveImageDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_save_image);
        setCancelable(cancelable);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Save is the only clickable option, so every click here reaches onClick.
        findViewById(R.id.save_tv).setOnClickListener(this);

    }

    public SaveImageDialog setListener(SaveImageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Skips the callback when no URL is stored, e.g. after a first plain show(); the dialog
        // still closes either way.
        if (listener != null && !DoText.isEmpty(imgUrl)) {
            listener.saveImage(imgUrl);
        }
        dismiss();
    }

    public void show(String image) {
        // An empty URL leaves the dialog hidden and keeps the old imgUrl.
        if (DoText.isEmpty(image)) {
            return;
        }

        imgUrl = image;
        show();
    }

    public interface SaveImageListener {
        void saveImage(String url);
    }
}
