/*
 * Binds the fragment's web view from the inflated layout when constructed and clears it on unbind,
 * so the fragment no longer holds the view after teardown.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.webview.MyWebView;

public class IntroAppHFragment_ViewBinding implements Unbinder {
  private IntroAppHFragment target;

  @UiThread
  public IntroAppHFragment_ViewBinding(IntroAppHFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the layout has no view with this id or it is not a
    // MyWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroAppHFragment target = this.target;
    // A second unbind fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
