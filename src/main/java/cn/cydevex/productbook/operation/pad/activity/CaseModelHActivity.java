/*
 * Shows one case in a web view, using the CaseJump passed in the "data" extra, and lists the
 * products related to that case beside it. Startup decides the layout from the case URL. Some URLs
 * get a portrait, web-only view. Every other case gets a landscape view with the side cards, and
 * after each page load it injects scripts that hook image taps and start videos. The page comes
 * from the URL when the case has no inline content; otherwise the content is wrapped into HTML.
 * The related list is fetched once at startup. Clicks on the up, back, share and full cards go
 * through onViewClicked.
 */
package cn.cydevex.productbook.operation.pad.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.dialog.CodeDialog;
import cn.cydevex.productbook.assistant.entity.CaseJump;
import cn.cydevex.productbook.assistant.entity.CaseModel;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.system.AndroidScreen;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.assistant.webview.HtmlInterface;
import cn.cydevex.productbook.assistant.webview.HtmlUtils;
import cn.cydevex.productbook.assistant.webview.MyWebView;
import cn.cydevex.productbook.assistant.webview.WebViewListener;
import cn.cydevex.productbook.operation.pad.adapter.CaseModelHAdapter;
import cn.cydevex.productbook.operation.service.StatisticInfo;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 案例详情
 */
public class CaseModelHActivity extends BaseActivity {
    TextView tvUp;
    TextView tvBack;
    TextView tvTitle;
    TextView tvShare;
    ProgressBar progress;
    MyWebView webView;
    CardView cvFull;
    CardView cvList;
    RecyclerView recycler;
    /**
     * Set once in initView. It supplies the page source, the case id for requests and statistics,
     * and the share flag and share URL.
     */
    private CaseJump caseJump;
    private CaseModelHAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_model_h);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * JavaScript is turned back on here because onPause turns it off while the screen is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy comes before super.onDestroy. Setting the field to null afterward makes the null
        // checks in onResume and onPause skip the destroyed view.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    private void initView() {
        caseJump = (CaseJump) StartAct.getExtras(this, "data");
        // A URL that contains either marker gets the portrait view with both cards hidden and no
        // page listener. Any other URL gets landscape with the cards shown and the injection
        // listener.
        if (caseJump.getUrl().contains("www.casehost.example/html_ks")
                || caseJump.getUrl().contains("video.example/dispatcher?biz=aithe.detail")) {
            //竖屏
             AndroidScreen.vertical(this);
            cvList.setVisibility(View.GONE);
            cvFull.setVisibility(View.GONE);
            webView.setListener(null, progress);
        } else {
            //横屏
            AndroidScreen.horizontal(this);
            cvList.setVisibility(View.VISIBLE);
            cvFull.setVisibility(View.VISIBLE);
            // Only pageFinish does any work; the other callbacks leave the default behavior in
            // place.
            webView.setListener(new WebViewListener() {
                                    @Override
                                    public void pageStart(WebView view, String url, Bitmap favicon) {

                                    }

                                    @Override
                                    public void pageFinish(WebView view, String url) {
                                        // Collects every img src into an array in document order,
                                        // then gives each img a click handler. The handler passes
                                        // the full array and the tapped src to
                                        // javaListener.clickImage, so the native side can open a
                                        // gallery at the tapped picture.
                                        String showImg = "javascript:(function(){" +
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
                                                "    )() ";
                                        // A javascript: URL given to loadUrl runs the script in
                                        // the loaded page and does not navigate away from it.
                                        view.loadUrl(showImg);
                                        //播放页面中的视频
                                        String playJs = "javascript:(function() {" +
                                                "       var objs = document.getElementsByTagName(\"video\");" +
                                                "       for(var i = 0; i < objs.length; i ++){" +
                                                "           objs[i].play();" +
                                                "       }" +
                                                "   }" +
                                                "   )()";
                                        // Starts every video element on the page once loading has
                                        // finished.
                                        view.loadUrl(playJs);
                                    }

                                    @Override
                                    public void pagePrograss(WebView view, int newProgress) {

                                    }

                                    @Override
                                    public boolean jsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                                        // Returning false leaves prompt handling to the web view's
                                        // default behavior.
                                        return false;
                                    }

                                    @Override
                                    public void loadRes(WebView view, String url) {

                                    }

                                    @Override
                                    public void pageScroll(WebView view, int x, int y, int oldx, int oldy) {

                                    }

                                    @Override
                                    public void pageTitle(WebView view, String title) {

                                    }

                                    @Override
                                    public void showFile(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {

                                    }

                                    @Override
                                    public void loadUrl(WebView view, String url) {

                                    }
                                }
                    , progress);
        }
        // The name "javaListener" must match the window.javaListener object that the injected
        // scripts call. It is registered before either load call, so the first page can already
        // use it.
        webView.addJavascriptInterface(new HtmlInterface(this), "javaListener");
        // Empty content means the case is shown from its URL. Otherwise HtmlUtils wraps the
        // content for the screen and it loads with a null base URL, so relative links in it have
        // no base.
        if (DoText.isEmpty(caseJump.getContent())) {
            webView.loadUrl(caseJump.getUrl());
        } else {
            String html = HtmlUtils.getScreenHtml(caseJump.getContent());
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        adapter = new CaseModelHAdapter(R.layout.item_case_model_h, new ArrayList<>());
        ShowRecycler.list(recycler, adapter, ShowRecycler.VERTICAL);
        getRelateModelList();
    }

    /**
     * A loading dialog shows while the request runs. An error or a non-success response replaces
     * the dialog with a two-second message and leaves the list empty. Success closes the dialog
     * and shows the returned items.
     */
    private void getRelateModelList() {
        getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
        HttpOk.getFormRequest()
                .url(AppUrl.CASEREL_RELAUTEPRODUCT)
                .addParams("caseId", String.valueOf(caseJump.getCaseId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CaseModel myResp = DoJson.isSuccessObj(CaseModelHActivity.this, response, CaseModel.class);
                        if (myResp == null) {
                            getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                        } else {
                            destoryLoadDialog();
                            adapter.setNewData(myResp.getItems());
                        }
                    }
                });
    }

    //设置分享
    private void doShare() {
        // Cases marked as not shareable only get a toast. A shareable case shows a code dialog
        // built from its share URL and posts a CASE_SHARE statistic.
        if (!caseJump.isShare()) {
            ShowToast.getInstance().start("此案例仅支持内部阅览，无法对外分享");
        } else {
            new CodeDialog(this, true).setImgByUrl(caseJump.getShareUrl(), 1).show();
            EventBus.getDefault().post(new StatisticInfo("CASE_SHARE", caseJump.getCaseId()));
        }
    }

    /**
     * Sends the src of every img and every video on the current page to javaListener.backSrc in
     * one call. It does nothing once onDestroy has cleared the web view.
     */
    private void floatClick() {
        if (webView != null) {
            String imgJs = "javascript:(function(){" +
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
                    "   )()";
            webView.loadUrl(imgJs);
        }
    }

    /**
     * Dispatches the four clicks wired by the view binding, using the tapped view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up:
                // Up moves back only within the web view's own history; on the first page it does
                // nothing instead of closing the screen.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                doShare();
                break;
            case R.id.cv_full:
                floatClick();
                break;
        }
    }
}
