/*
 * Shows a MyWebView that loads a fixed page when the view is created. The WebView is resumed and
 * paused along with the fragment, and JavaScript is turned on only while the fragment is resumed.
 * The WebView is destroyed along with the fragment's view.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.webview.MyWebView;

public class IntroAppHFragment extends BaseFragment {

    MyWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        final View v = inflater.inflate(R.layout.fragment_intro_app_h, parent, false);
        unbinder = ButterKnife.bind(this, v);

        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null after onDestroyView, so each use is guarded.
        if (webView != null)
            webView.onResume();
        if (webView != null)
            webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
        if (webView != null)
            webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView and then nulling the field makes any later onResume or onPause
        // call skip it.
        if (webView != null) webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    private void initView() {
        webView.setListener(null, null);
        webView.loadUrl("https://yg.aiyi.tv/dispatcher?biz=aimal.detailTemplate&share_code=YOUR_SHARE_CODE&is_back=0");
    }
}
