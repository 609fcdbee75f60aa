/*
 * Shows the privacy policy page in a web view with a progress bar. JavaScript is turned on only
 * while the screen is in the foreground, the web view is destroyed along with the activity, and
 * the back text view closes the screen.
 */
package cn.cydevex.productbook.operation;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.webview.MyWebView;

/**
 * 隐私政策页面
 */

public class PolicyActivity extends BaseActivity {
    TextView tvBack;
    ProgressBar progress;
    MyWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // Binding fills tvBack, progress and webView, so it must come before initView; the
        // returned unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
        if (null != webView) {
            // JavaScript is turned on after resuming and off again in onPause, so page scripts run
            // only while the page is visible.
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
        if (null != webView) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        if(webView!=null){
            webView.destroy();
        }
        // The field is cleared after destroy so that no later call reaches the destroyed view.
        webView = null;
        super.onDestroy();
    }

    private void initView() {
        // Only the progress bar is handed to the web view's listener setup; the first argument is
        // null.
        webView.setListener(null, progress);
        webView.loadUrl("http://www.policy-site.example/privacy.html");
    }

    /**
     * The view binding wires this to the back text view; finishing returns to the screen that
     * opened this one.
     */
    public void onViewClicked() {
        finish();
    }
}
