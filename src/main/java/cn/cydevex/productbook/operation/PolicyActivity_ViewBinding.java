/*
 * Connects PolicyActivity's three view fields to its layout and routes clicks on the back text to
 * onViewClicked; unbind undoes all of it and may run only once.
 */
package cn.cydevex.productbook.operation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.webview.MyWebView;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  private View backView;

  public PolicyActivity_ViewBinding(PolicyActivity target) {
    // Without an explicit root view, every id is looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so activity_policy
    // must contain tv_back, progress and web_view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept so unbind can remove the listener from the same view after tvBack is nulled.
    backView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.progress = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
