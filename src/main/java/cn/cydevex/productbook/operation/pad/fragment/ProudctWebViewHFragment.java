/*
 * Renders an HTML fragment from the "data" argument in a MyWebView and bridges its images and
 * videos to Java through an object registered as javaListener. After each page finishes loading,
 * injected scripts make each img tap call clickImage with all image sources and the tapped one,
 * and start every video. floatClick, called by the host, collects the img and video sources and
 * passes them to backSrc. The lifecycle methods pause and resume the WebView with the fragment,
 * turn JavaScript off while paused, and destroy the WebView with the view.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.assistant.webview.HtmlInterface;
import cn.cydevex.productbook.assistant.webview.HtmlUtils;
import cn.cydevex.productbook.assistant.webview.MyWebView;
import cn.cydevex.productbook.assistant.webview.WebViewListener;

public class ProudctWebViewHFragment extends BaseFragment {

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.web_view)
    MyWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_webview_h,container,false);
        unbinder = ButterKnife.bind(this,v);

        initView();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // JavaScript is turned back on here because onPause turns it off; without this, the
        // injected scripts would not run after the fragment returns.
        if(webView != null) {
            webView.onResume();
        }
        if(webView != null){
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also disables JavaScript, so the page runs no scripts while the fragment is in
        // the background.
        if(webView != null) {
            webView.onPause();
        }
        if(webView != null){
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after destroy lets the null checks in onResume, onPause and floatClick
        // skip a destroyed WebView.
        if(webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onDestroyView();
    }

    private void initView() {
        if(null == getArguments()){
            return;
        }

        // Missing arguments or empty text leave the WebView blank, with no listener or bridge
        // installed.
        String intro = getArguments().getString("data");
        if(DoText.isEmpty(intro)){
            return;
        }

        // Only pageFinish does work here; the other callbacks are empty and jsPrompt returns
        // false.
        webView.setListener(new WebViewListener() {
            @Override
            public void loadUrl(WebView view, String url) { }

            @Override
            public void pageStart(WebView view, String url, Bitmap bitmap) { }

            @Override
            public void pageFinish(WebView view, String url) {
                // Sources are copied into the array before the handlers are attached, so every
                // handler passes the full list, and this.src identifies the tapped image.
                view.loadUrl("javascript:(function(){" +
                        "        var objs = document.getElementsByTagName(\"img\");" +
                        "        var array = new Array();" +
                        "        for(var i = 0; i < objs.length; i ++){" +
                        "            array[i] = objs[i].src;" +
                        "        }" +
                        "        for(var j = 0; j < objs.length; j ++) {" +
                        "            objs[j].onclick = function(){" +
                        "                window.javaListener.clickImage(array,this.src);" +
                        "           }" +
                        "        }" +
                        "    }" +
                        "    )() ");
                // Starts every video on the page once loading has finished.
                view.loadUrl("javascript:(function() {" +
                        "       var objs = document.getElementsByTagName(\"video\");" +
                        "       for(var i = 0; i < objs.length; i ++){" +
                        "           objs[i].play();" +
                        "       }" +
                        "   }" +
                        "   )()");
            }

            @Override
            public void pagePrograss(WebView view, int newProgress) { }

            @Override
            public void pageTitle(WebView view, String title) { }

            @Override
            public void pageScroll(WebView view, int l, int t, int oldl, int oldt) {

            }

            @Override
            public void showFile(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) { }

            @Override
            public boolean jsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) { return false; }

            @Override
            public void loadRes(WebView view, String url) { }
        },progress);

        // The name must match the window.javaListener the scripts call; it is registered before
        // the load so the object is present in the loaded page.
        webView.addJavascriptInterface(new HtmlInterface(getContext()),"javaListener");
        // Loads the HTML built by HtmlUtils.getScreenHtml from the intro text, with a null base
        // URL and utf-8 encoding.
        webView.loadDataWithBaseURL(null, HtmlUtils.getScreenHtml(intro), "text/html", "utf-8", null);
    }

    /**
     * Does nothing once onDestroyView has nulled webView; otherwise asks the page for its img and
     * video sources and passes both arrays to backSrc.
     */
    public void floatClick() {
        if(null != webView){
            webView.loadUrl("javascript:(function(){" +
                    "       var imgObj = document.getElementsByTagName(\"img\");" +
                    "       var imgArr = new Array();" +
                    "       for(var i = 0; i < imgObj.length; i ++){" +
                    "           imgArr[i] = imgObj[i].src;" +
                    "       }" +
                    "       var videoObj = document.getElementsByTagName(\"video\");" +
                    "       var videoArr = new Array();" +
                    "       for(var j = 0; j < videoObj.length; j ++){" +
                    "           videoArr[j] = videoObj[j].src;" +
                    "       }" +
                    "       window.javaListener.backSrc(imgArr,videoArr);" +
                    "   }" +
                    "   )()");

        }
    }
}
