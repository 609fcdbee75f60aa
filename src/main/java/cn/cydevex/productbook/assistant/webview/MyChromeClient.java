/*
 * Forwards WebView title, progress, prompt and file-chooser events to an optional WebViewListener.
 * It also drives an optional ProgressBar from the load progress. Each callback works even when the
 * listener or the bar is null.
 */
package cn.cydevex.productbook.assistant.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MyChromeClient extends WebChromeClient {

    private WebViewListener mWebViewListener;
    private ProgressBar progressBar;

    public MyChromeClient(WebViewListener webViewListener, ProgressBar progressBar) {
        this.mWebViewListener = webViewListener;
        this.progressBar = progressBar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        if (mWebViewListener != null) {
            mWebViewListener.pageTitle(view, title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        if (mWebViewListener != null) {
            mWebViewListener.pagePrograss(view, newProgress);
        }

        if (progressBar == null) {
            return;
        }
        // Progress 45 shows the bar at 45; progress 100 hides it.
        if (newProgress >= 100) {

            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // The listener's return value decides the prompt: true means it handles it and must
        // confirm or cancel result itself; with no listener, the default handling applies.
        if (mWebViewListener != null) {
            return mWebViewListener.jsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Since true is returned when a listener exists, the listener must always answer
        // filePathCallback, even if the user cancels.
        if (mWebViewListener != null) {
            mWebViewListener.showFile(webView, filePathCallback, fileChooserParams);
        }
        // Claims the chooser only for a listener; with none the web view answers it itself.
        return mWebViewListener != null;
    }

}
