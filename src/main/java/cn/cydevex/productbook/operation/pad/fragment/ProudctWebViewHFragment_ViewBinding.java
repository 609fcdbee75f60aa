/*
 * Binds ProudctWebViewHFragment's progress bar and web view fields to the views of an inflated
 * layout, failing if either id is missing. unbind clears both fields once and throws
 * IllegalStateException on any second call.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.webview.MyWebView;

public class ProudctWebViewHFragment_ViewBinding implements Unbinder {
  private ProudctWebViewHFragment target;

  @UiThread
  public ProudctWebViewHFragment_ViewBinding(ProudctWebViewHFragment target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProudctWebViewHFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.webView = null;
  }
}
