/*
 * A status popup that shows an icon and message in one of two ways. animShow runs the rotate
 * animation until the popup is dismissed, and milliShow shows a still icon for a set time. Both
 * first pass readyToShow, and they share one CountDownTimer field, so a new show cancels the
 * previous auto-dismiss. dismiss cancels that timer and stops the animation before closing.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.image.ShowImage;

/**
 * 加载中 弹窗
 */
public class LoadDialog extends Dialog {
    private TextView tv;
    private ImageView img;

    /**
     * Loaded once in the constructor and reused by every animShow call.
     */
    private Animation animation;

    /**
     * Holds only the latest auto-dismiss timer; animShow creates none, but readyToShow still
     * cancels any timer left from milliShow.
     */
    private CountDownTimer timer;

    public LoadDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public LoadDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private LoadDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        // The owner activity is recorded only for an Activity context; with any other context
        // readyToShow never blocks showing.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);

        img = findViewById(R.id.img_loading);
        tv = findViewById(R.id.tv_cst);
    }

    /**
     * False once the screen is destroyed: a reply that comes after its screen has closed shows
     * nothing, as that screen has no window. Otherwise stops a pending auto-dismiss of the message
     * before, so it cannot close the one shown now.
     */
    private boolean readyToShow() {
        if (getOwnerActivity() != null && getOwnerActivity().isDestroyed()) {
            return false;
        }
        if (timer != null) {
            timer.cancel();
        }
        return true;
    }

    public void animShow(@DrawableRes int imgResId, String text) {
        if (!readyToShow()) {
            return;
        }
        tv.setText(text);
        // Clears any running animation before swapping the image, so a repeated show restarts the
        // rotation from the beginning.
        img.clearAnimation();
        ShowImage.load(imgResId, img);
        // The animation keeps running until the next show or dismiss clears it.
        img.startAnimation(animation);
        show();
    }

    public void milliShow(@DrawableRes int imgResId, String text, int millis) {
        if (!readyToShow()) {
            return;
        }
        tv.setText(text);
        // Stops any animation from an earlier animShow, so the timed icon stays still.
        img.clearAnimation();
        ShowImage.load(imgResId, img);
        show();
        // The interval equals the total and onTick is empty, so the only work is the single
        // onFinish after millis; e.g. 2000 closes the popup two seconds after show.
        timer = new CountDownTimer(millis, millis) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
        // Runs on every dismissal, including a cancel by the back key when the dialog is
        // cancelable.
        img.clearAnimation();
        super.dismiss();
    }
}
