/*
 * Keeps http and https navigation inside the same WebView and blocks every other scheme. It also
 * reports page start, finish and resource loads to an optional WebViewListener.
 */
package cn.cydevex.productbook.assistant.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    private WebViewListener webViewListener;

    public MyWebViewClient(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (null != webViewListener) {

                webViewListener.loadUrl(view, url);
            }
            // Loads the URL explicitly, so true keeps the web view from loading it a second time.
            view.loadUrl(url);
            return true;
        } else {

            // For other schemes, such as "tel:" or "mailto:", returning true with no load means
            // the page just stays where it is.
            return true;
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        if (null != webViewListener) {
            webViewListener.pageStart(view, url, favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (null != webViewListener) {
            webViewListener.pageFinish(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (null != webViewListener) {
            webViewListener.loadRes(view, url);
        }
        super.onLoadResource(view, url);
    }
}
