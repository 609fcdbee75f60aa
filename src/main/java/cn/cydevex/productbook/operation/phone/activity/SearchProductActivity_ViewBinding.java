/*
 * Connects SearchProductActivity's view fields to views in its layout and sends clicks on the back
 * view to onViewClicked. Each required id must be present with the expected type, or the lookup
 * fails. unbind clears the fields and the single click listener, and throws if it is called a
 * second time.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.input.SearchView;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;

public class SearchProductActivity_ViewBinding implements Unbinder {
    private SearchProductActivity target;

    private View tvBackView;

    public SearchProductActivity_ViewBinding(SearchProductActivity target) {
        // The decor view is the lookup root, so the activity's content view has to be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The clicked view is not passed on, since this onViewClicked takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.llNoMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more, "field 'llNoMore'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // refresh must be a ShowRefresh, because the activity calls its setBgColor, setListener
        // and load-finish methods.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ShowRefresh.class);
    }

    @Override
    public void unbind() {
        SearchProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.tvBack = null;
        target.searchView = null;
        target.llNoMore = null;
        target.recycler = null;
        target.refresh = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
