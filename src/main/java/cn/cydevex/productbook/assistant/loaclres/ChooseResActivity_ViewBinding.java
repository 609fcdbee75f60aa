/*
 * Butter Knife binding for ChooseResActivity. The constructor looks up the recycler, back text and
 * outer layout in the given root view and assigns them to the activity's fields. Taps on the back
 * text and layout go to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package cn.cydevex.productbook.assistant.loaclres;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

public class ChooseResActivity_ViewBinding implements Unbinder {
  private ChooseResActivity target;

  /**
   * Both views are kept so unbind can detach their click listeners.
   */
  private View tvBackView;

  private View llView;

  @UiThread
  public ChooseResActivity_ViewBinding(ChooseResActivity target) {
    // Uses the window decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseResActivity_ViewBinding(final ChooseResActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // A missing view here throws, since the id is required.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseResActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvBack = null;
    target.ll = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llView.setOnClickListener(null);
    llView = null;
  }
}
