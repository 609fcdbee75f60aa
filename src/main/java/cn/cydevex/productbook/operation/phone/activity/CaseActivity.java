/*
 * Shows one case in a web view, taking the case entity from the intent's "data" extra. initView
 * sets up the title and buttons and hooks script injection to page finish. It then loads either
 * the case URL or its inline HTML. Sharing opens ShareWxActivity and posts a CASE_SHARE statistic
 * on the EventBus. The web view runs with JavaScript only while the activity is in the foreground,
 * and it is destroyed together with the activity.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.entity.CaseWithType;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.assistant.webview.HtmlInterface;
import cn.cydevex.productbook.assistant.webview.HtmlUtils;
import cn.cydevex.productbook.assistant.webview.MyWebView;
import cn.cydevex.productbook.assistant.webview.WebViewListener;
import cn.cydevex.productbook.operation.service.StatisticInfo;
import cn.cydevex.productbook.wxapi.ShareInfo;
import cn.cydevex.productbook.wxapi.ShareWxActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 案例详情（手机）
 */
public class CaseActivity extends BaseActivity implements View.OnClickListener {

    private MyWebView webView;
    private CaseWithType.ItemsBean.CasesBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // JavaScript is turned back on because onPause turns it off; the null check covers
            // calls after onDestroy cleared the field.
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is destroyed before super.onDestroy and the field nulled, so later null
            // checks see no stale view.
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    private void initView() {
        // Read first, because the title, the share flag and the content all come from this bean.
        bean = (CaseWithType.ItemsBean.CasesBean) StartAct.getExtras(this, "data");
        webView = findViewById(R.id.web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.float_view).setOnClickListener(this);

        webView.setListener(new WebViewListener() {
            @Override
            public void pageFinish(WebView view, String url) {
                //图片点击放大，视频自动播放
                view.loadUrl(HtmlInterface.CLICK_IMG_JS);
                view.loadUrl(HtmlInterface.PLAY_VIDEO_JS);
            }

            @Override
            public void loadUrl(WebView view, String url) {
            }

            @Override
            public void pageStart(WebView view, String url, Bitmap icon) {
            }

            @Override
            public void loadRes(WebView view, String url) {
            }

            @Override
            public void pagePrograss(WebView view, int newProgress) {
            }

            @Override
            public void pageTitle(WebView view, String title) {
            }

            @Override
            public boolean jsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return false;
            }

            @Override
            public void pageScroll(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }

            @Override
            public void showFile(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            }
        }, (ProgressBar) findViewById(R.id.progress));
        // Registered before any load starts, so pages loaded below already see the interface under
        // FUNCTION_NAME.
        webView.addJavascriptInterface(new HtmlInterface(this), HtmlInterface.FUNCTION_NAME);
        // Inline content wins when present; only an empty content falls back to the case URL.
        // Inline HTML is wrapped by HtmlUtils.getScreenHtml and loaded with a null base URL, so
        // relative links in it resolve against nothing.
        if (DoText.isEmpty(bean.getContent())) {
            webView.loadUrl(bean.getUrl());
        } else {
            webView.loadDataWithBaseURL(null, HtmlUtils.getScreenHtml(bean.getContent()), "text/html", "utf-8", null);
        }
    }

    //分享到微信
    private void doShare() {
        // Cases not marked shareable only get a toast; nothing is sent and no statistic is posted.
        if (!bean.isShare()) {
            ShowToast.getInstance().start("此案例仅支持内部阅览，无法对外分享");
        } else {
            UserInfo userInfo = UserInfo.findLast(UserInfo.class);
            // For example, agency "A" and name "B" give the description "A：B（产品经理）".
            String description = DoText.connect(userInfo.getAgencyName(), "：", userInfo.getName(), "（产品经理）");
            // Type 0 makes ShareWxActivity send to a chat session, not the timeline.
            StartAct.startTo(this, ShareWxActivity.class, "data", new ShareInfo(0, bean.getShareUrl(), bean.getTitle(), description));
            // Posted as soon as the share screen starts, whether or not the share goes through.
            EventBus.getDefault().post(new StatisticInfo("CASE_SHARE", bean.getId()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                doShare();
                break;
            case R.id.float_view:
                //页面中的图片和视频
                if (webView != null) {
                    // The null check skips the script once onDestroy has cleared the view.
                    webView.loadUrl(HtmlInterface.GET_SRC_JS);
                }
                break;
        }
    }
}
