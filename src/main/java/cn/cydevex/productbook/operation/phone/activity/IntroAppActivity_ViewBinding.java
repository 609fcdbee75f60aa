/*
 * Binds IntroAppActivity's back and share TextViews, its progress bar and its MyWebView by id.
 * Back and share clicks go to onViewClicked through debouncing listeners. The two clickable views
 * are kept so unbind can remove their listeners. unbind nulls all four fields and refuses a second
 * call.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.webview.MyWebView;

public class IntroAppActivity_ViewBinding implements Unbinder {
  private IntroAppActivity target;

  private View tvBackView;
  private View tvShareView;

  @UiThread
  public IntroAppActivity_ViewBinding(IntroAppActivity target) {
    // The decor view is used as the search root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroAppActivity_ViewBinding(final IntroAppActivity target, View source) {
    this.target = target;

    View view;
    // A missing tv_back id throws here, with the description naming the field and click method in
    // the error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar and web view take no clicks, so they are only found and cast.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroAppActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvShare = null;
    target.progress = null;
    target.webView = null;

    // Detaching the listeners drops their references to the activity before the stored views are
    // released.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
