/*
 * Fills ProductHospitalFragment's grid and refresh fields from the inflated layout by id, and
 * clears them again in unbind.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;

public class ProductHospitalFragment_ViewBinding implements Unbinder {
    private ProductHospitalFragment target;

    public ProductHospitalFragment_ViewBinding(ProductHospitalFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ShowRefresh.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductHospitalFragment target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refresh = null;
    }
}
