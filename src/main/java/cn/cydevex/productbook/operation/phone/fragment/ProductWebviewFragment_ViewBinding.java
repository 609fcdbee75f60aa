/*
 * Wires ProductWebviewFragment's web view, float view and progress bar fields to views of its
 * layout by id and type. On unbind it nulls all three, and throws if unbind runs a second time.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.floatview.FloatView;
import cn.cydevex.productbook.assistant.webview.MyWebView;

public class ProductWebviewFragment_ViewBinding implements Unbinder {
  private ProductWebviewFragment target;

  @UiThread
  public ProductWebviewFragment_ViewBinding(ProductWebviewFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
    target.floatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'floatView'", FloatView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    // Since this also nulls webView, the fragment's own null checks guard against use after
    // unbinding.
    target.webView = null;
    target.floatView = null;
    target.progress = null;
  }
}
