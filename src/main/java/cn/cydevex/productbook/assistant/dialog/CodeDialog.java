/*
 * Shows a QR code for a URL, with title and hint text chosen by content type. setImgByUrl builds a
 * 400x400 bitmap from the URL, puts it in the image view and sets both texts. It returns the
 * dialog so show() can be chained after it.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.image.ShowImage;

import com.yzq.zxinglibrary.encode.CodeCreator;

public class CodeDialog extends Dialog {

    private ImageView imgCode;
    private TextView tvTitle, tvHint;

    public CodeDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public CodeDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private CodeDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_code);
        setCancelable(cancelable);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        imgCode = findViewById(R.id.img_code);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
    }

    public CodeDialog setImgByUrl(String url, int type) {
        // The QR bitmap is generated on the calling thread each time this is called.
        Bitmap bitmap = CodeCreator.createQRCode(url, 400, 400, null);
        ShowImage.load(bitmap, imgCode);

        // type 1 labels the code as a case, 0 as a product, and any other value falls back to a
        // generic scan prompt; e.g. type 2 shows the plain prompt.
        switch (type) {
            case 1:
                tvTitle.setText("打开微信扫一扫，收藏此案例");
                tvHint.setText("案例二维码");
                break;
            case 0:
                tvTitle.setText("打开微信扫一扫，收藏此产品");
                tvHint.setText("产品二维码");
                break;
            default:
                tvTitle.setText("打开微信扫一扫，进行收藏");
                tvHint.setText("二维码");
        }
        return this;
    }

}
