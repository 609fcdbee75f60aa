/*
 * Attaches TableFindFragment's recycler field to its view by id and type. On unbind it clears both
 * the field and the stored target.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

public class TableFindFragment_ViewBinding implements Unbinder {
  private TableFindFragment target;

  @UiThread
  public TableFindFragment_ViewBinding(TableFindFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the exception above rather than a silent
    // no-op.
    this.target = null;

    target.recycler = null;
  }
}
