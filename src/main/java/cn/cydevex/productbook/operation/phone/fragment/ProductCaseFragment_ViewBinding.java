/*
 * Binds ProductCaseFragment's search view, list and empty-state view from its layout, looking each
 * one up by id and casting it to the field type, and clears those three fields on unbind. None of
 * them gets a click listener here.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.input.SearchView;

public class ProductCaseFragment_ViewBinding implements Unbinder {
  private ProductCaseFragment target;

  @UiThread
  public ProductCaseFragment_ViewBinding(ProductCaseFragment target, View source) {
    this.target = target;

    target.searchCase = Utils.findRequiredViewAsType(source, R.id.search_case, "field 'searchCase'", SearchView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llNoMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more, "field 'llNoMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductCaseFragment target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCase = null;
    target.recycler = null;
    target.llNoMore = null;
  }
}
