/*
 * Shows an intro page in a MyWebView with a progress bar, and lets the user share that page's
 * link. Resume and pause forward to the web view and turn JavaScript on and off with it. Destroy
 * tears the web view down and clears the field. The share button builds a description from the
 * last saved user and opens ShareWxActivity with a ShareInfo under the extra key "data".
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.assistant.webview.MyWebView;
import cn.cydevex.productbook.wxapi.ShareInfo;
import cn.cydevex.productbook.wxapi.ShareWxActivity;

public class IntroAppActivity extends BaseActivity {

    TextView tvBack;
    TextView tvShare;
    ProgressBar progress;
    MyWebView webView;

    /**
     * The same constant is both loaded and shared, so the shared link always matches the page
     * shown.
     */
    private static final String INTRO_URL = "https://intro.example/dispatcher?biz=aimal.detailTemplate&share_code=SHARE_CODE_PLACEHOLDER&is_back=0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_app);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks are needed because onDestroy and unbind both set webView to null.
        if (this.webView != null) this.webView.onResume();
        // onPause switches JavaScript off, so it must be switched back on here before the page
        // runs again.
        if (this.webView != null) this.webView.getSettings().setJavaScriptEnabled(true); //恢复JS功能
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) this.webView.onPause();
        if (this.webView != null)
            this.webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the field is then cleared so the
        // lifecycle checks above skip it.
        if (this.webView != null) this.webView.destroy();
        this.webView = null;
        super.onDestroy();
    }

    private void initView() {
        // The progress bar is passed to MyWebView.setListener before loading, so it is in place
        // when the first page load begins.
        webView.setListener(null, progress);
        webView.loadUrl(INTRO_URL);
    }


    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                UserInfo user = UserInfo.findLast(UserInfo.class);
                // DoText.connect joins its parts in order, e.g. agency "A" and name "B" give
                // "A：B（产品经理）".
                String desc = DoText.connect(user.getAgencyName(), "：", user.getName(), "（产品经理）");
                StartAct.startTo(this, ShareWxActivity.class, "data", new ShareInfo(0, INTRO_URL, "医晓蜂产品图录", desc));
                break;
            default:
                break;
        }
    }
}
