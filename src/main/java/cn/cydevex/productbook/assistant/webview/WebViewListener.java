/*
 * Callbacks that MyWebViewClient and MyChromeClient forward from a WebView. Implementers receive
 * navigation, page and resource events along with title, progress, prompt and file-chooser
 * requests.
 */
package cn.cydevex.productbook.assistant.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebViewListener {

    void loadUrl(WebView view, String url);
    void pageStart(WebView view, String url, Bitmap icon);
    void pageFinish(WebView view, String url);
    void loadRes(WebView view, String url);
    void pagePrograss(WebView view, int newProgress);
    void pageTitle(WebView view, String title);
    /**
     * The result becomes onJsPrompt's return value, so true obliges the implementation to complete
     * result.
     */
    boolean jsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);
    void pageScroll(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    void showFile(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
