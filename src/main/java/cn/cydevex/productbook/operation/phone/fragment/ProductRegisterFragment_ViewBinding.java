/*
 * Attaches ProductRegisterFragment's recycler field to its view by id and type, and detaches it on
 * unbind, which throws if the bindings were already cleared.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

public class ProductRegisterFragment_ViewBinding implements Unbinder {
  private ProductRegisterFragment target;

  @UiThread
  public ProductRegisterFragment_ViewBinding(ProductRegisterFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.recycler = null;
  }
}
