/*
 * Binds CaseHActivity's views with ButterKnife. The constructor looks up each required view by id,
 * stores it in the activity's package-private fields, and sends back-button taps through a
 * debouncing listener to onViewClicked. unbind clears those fields and the click listener, and it
 * can run only once for each binding.
 */
package cn.cydevex.productbook.operation.pad.activity;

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

public class CaseHActivity_ViewBinding implements Unbinder {
    private CaseHActivity target;
    private View tvBackView;

    public CaseHActivity_ViewBinding(CaseHActivity target) {
        // When only the activity is given, its window's decor view is the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CaseHActivity_ViewBinding(final CaseHActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and its message names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debouncing listener drops taps that come in a quick burst, so finish is not called
        // twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.llNoMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more, "field 'llNoMore'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ShowRefresh.class);
    }

    @Override
    public void unbind() {
        CaseHActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.searchView = null;
        target.llNoMore = null;
        target.recycler = null;
        target.refresh = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
