/*
 * A WebView that, once setListener is called, runs JavaScript and uses a MyWebViewClient and a
 * MyChromeClient built around the given listener and progress bar. It forwards each scroll change
 * to the listener's pageScroll.
 */
package cn.cydevex.productbook.assistant.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 网页控件：安装MyWebViewClient与MyChromeClient，滚动时回调pageScroll
 */
public class MyWebView extends WebView {

    private WebViewListener listener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //listener可为空，progressBar可为空
    @SuppressLint("SetJavaScriptEnabled")
    public void setListener(WebViewListener listener, ProgressBar progressBar) {
        // Kept for onScrollChanged; until setListener runs it is null and scrolls are not
        // forwarded.
        this.listener = listener;
        getSettings().setJavaScriptEnabled(true);
        // Each call installs fresh clients that replace the earlier ones.
        setWebViewClient(new MyWebViewClient(listener));
        setWebChromeClient(new MyChromeClient(listener, progressBar));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.pageScroll(this, l, t, oldl, oldt);
        }
    }
}
