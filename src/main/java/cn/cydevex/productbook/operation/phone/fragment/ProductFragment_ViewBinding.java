/*
 * Connects ProductFragment to its inflated layout for ButterKnife. The constructor looks up the
 * six annotated views by id, casts them into the fragment's fields and routes clicks on the title
 * and the floating view to onViewClicked. unbind undoes all of this and can run only once.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.floatview.FloatView;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;

public class ProductFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, and a second unbind call uses the null to detect that the bindings are
     * already gone.
     */
    private ProductFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners.
     */
    private View tvTitleView;
    private View floatViewView;

    public ProductFragment_ViewBinding(final ProductFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an error naming the field and method given in the description
        // when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyTag = Utils.findRequiredViewAsType(source, R.id.recy_tag, "field 'recyTag'", RecyclerView.class);
        target.refreshTag = Utils.findRequiredViewAsType(source, R.id.refresh_tag, "field 'refreshTag'", ShowRefresh.class);
        target.recyProduct = Utils.findRequiredViewAsType(source, R.id.recy_product, "field 'recyProduct'", RecyclerView.class);
        target.refreshProduct = Utils.findRequiredViewAsType(source, R.id.refresh_product, "field 'refreshProduct'", ShowRefresh.class);
        view = Utils.findRequiredView(source, R.id.float_view, "field 'floatView' and method 'onViewClicked'");
        target.floatView = Utils.castView(view, R.id.float_view, "field 'floatView'", FloatView.class);
        floatViewView = view;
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
        ProductFragment target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyTag = null;
        target.refreshTag = null;
        target.recyProduct = null;
        target.refreshProduct = null;
        target.floatView = null;

        // Removing the click listeners releases the references from the views back to this binding
        // and the fragment.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        floatViewView.setOnClickListener(null);
        floatViewView = null;
    }
}
