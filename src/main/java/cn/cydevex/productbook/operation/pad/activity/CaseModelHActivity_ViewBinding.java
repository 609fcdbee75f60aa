/*
 * Binds CaseModelHActivity's views with ButterKnife. The constructor finds each required view by
 * id and stores it in the activity's package-private fields. It also gives the up, back, share and
 * full-screen views debouncing listeners that all call the single onViewClicked(View) method.
 * unbind clears every field and those four listeners, and it can run only once for each binding.
 */
package cn.cydevex.productbook.operation.pad.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.webview.MyWebView;

public class CaseModelHActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as already released.
     */
    private CaseModelHActivity target;
    /**
     * The clickable views are kept so that unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View tvUpView;
    private View tvBackView;
    private View tvShareView;
    private View cvFullView;

    public CaseModelHActivity_ViewBinding(CaseModelHActivity target) {
        // With only the activity given, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CaseModelHActivity_ViewBinding(final CaseModelHActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing, and the message names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
        target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
        tvUpView = view;
        // The debouncing listener ignores taps that come in a quick burst, which stops a double
        // tap from, for example, opening two share dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can tell the four sources apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // The web view only gets a field and no click listener; its lifecycle is handled in the
        // activity.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
        view = Utils.findRequiredView(source, R.id.cv_full, "field 'cvFull' and method 'onViewClicked'");
        target.cvFull = Utils.castView(view, R.id.cv_full, "field 'cvFull'", CardView.class);
        cvFullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list card and the recycler are looked up as required views too, so a layout without
        // them fails here instead of later in initView.
        target.cvList = Utils.findRequiredViewAsType(source, R.id.cv_list, "field 'cvList'", CardView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CaseModelHActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUp = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvShare = null;
        target.progress = null;
        // After this the activity's own null checks on webView see null, the same as after
        // onDestroy.
        target.webView = null;
        target.cvFull = null;
        target.cvList = null;
        target.recycler = null;

        // Detaching the listeners stops the views from keeping a reference to the activity through
        // the click callbacks.
        tvUpView.setOnClickListener(null);
        tvUpView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        cvFullView.setOnClickListener(null);
        cvFullView = null;
    }
}
