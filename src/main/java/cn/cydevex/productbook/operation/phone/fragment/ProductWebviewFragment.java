/*
 * Renders one HTML fragment, passed as the "data" string, in MyWebView and links page scripts back
 * to Java. After each page load, injected scripts wire every image to javaListener.clickImage with
 * all image sources, and start every video. Tapping the float view injects a script that sends all
 * image and video sources to javaListener.backSrc. The javaListener object is an HtmlInterface
 * registered in initView; JavaScript is switched on in onResume and off in onPause.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.cydevex.productbook.assistant.custom.floatview.FloatView;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.assistant.webview.HtmlInterface;
import cn.cydevex.productbook.assistant.webview.HtmlUtils;
import cn.cydevex.productbook.assistant.webview.MyWebView;
import cn.cydevex.productbook.assistant.webview.WebViewListener;

/**
 * 产品信息
 */
public class ProductWebviewFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.web_view)
    MyWebView webView;
    @BindView(R.id.float_view)
    FloatView floatView;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_webview, container, false);
        // Binding must precede initView, which uses webView, floatView and progress.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover the time after onDestroyView has cleared the field; scripts are
        // re-enabled here because onPause turns them off.
        if (webView != null)
            webView.onResume();
        if (webView != null)
            webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the view and turning off JavaScript stops page scripts from running while the
        // fragment is not resumed.
        if (webView != null)
            webView.onPause();
        if (webView != null)
            webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // The view is destroyed before super.onDestroyView, and the field is nulled so the null
        // checks in onResume, onPause and onClick skip it.
        if (webView != null)
            webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    private void initView() {
        if (getArguments() == null) {
            return;
        }
        // A missing or empty string leaves the page blank, and no listener, script interface or
        // float view click handler is set.
        String data = getArguments().getString("data");
        if (DoText.isEmpty(data)) {
            return;
        }
        // Only pageFinish does any work; the progress bar is handed to MyWebView together with the
        // listener.
        webView.setListener(new WebViewListener() {
            @Override
            public void pageStart(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void pageFinish(WebView view, String url) {
                //js注入事件，图片点击放大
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
                //js注入事件，视频自动播放
                view.loadUrl("javascript:(function() {" +
                        "       var objs = document.getElementsByTagName(\"video\");" +
                        "       for(var i = 0; i < objs.length; i ++){" +
                        "           objs[i].play();" +
                        "       }" +
                        "   }" +
                        "   )()");
            }

            @Override
            public void pagePrograss(WebView view, int newProgress) {

            }

            @Override
            public void pageTitle(WebView view, String title) {

            }

            @Override
            public void loadUrl(WebView view, String url) {

            }

            @Override
            public void loadRes(WebView view, String url) {

            }

            @Override
            public void showFile(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            }

            @Override
            public boolean jsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return false;
            }

            @Override
            public void pageScroll(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        }, progress);
        //添加js监听 这个是设置本地调用对象及其接口
        webView.addJavascriptInterface(new HtmlInterface(getContext()), "javaListener");
        //加载网页
        webView.loadDataWithBaseURL(null, HtmlUtils.getScreenHtml(data), "text/html", "utf-8", null);

        // Set last, so with empty data the float view has no click handler.
        floatView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //获取h5全局视频和图片的地址
        if (webView != null) {
            //注入方法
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
