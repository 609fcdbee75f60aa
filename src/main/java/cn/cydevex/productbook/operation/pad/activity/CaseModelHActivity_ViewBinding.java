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
    private CaseModelHActivity target;
    private View view2131231133;
    private View view2131231088;
    private View view2131231127;
    private View view2131230802;

    public CaseModelHActivity_ViewBinding(CaseModelHActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CaseModelHActivity_ViewBinding(final CaseModelHActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
        target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
        view2131231133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131231088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        view2131231127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
        view = Utils.findRequiredView(source, R.id.cv_full, "field 'cvFull' and method 'onViewClicked'");
        target.cvFull = Utils.castView(view, R.id.cv_full, "field 'cvFull'", CardView.class);
        view2131230802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cvList = Utils.findRequiredViewAsType(source, R.id.cv_list, "field 'cvList'", CardView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CaseModelHActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUp = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvShare = null;
        target.progress = null;
        target.webView = null;
        target.cvFull = null;
        target.cvList = null;
        target.recycler = null;

        view2131231133.setOnClickListener(null);
        view2131231133 = null;
        view2131231088.setOnClickListener(null);
        view2131231088 = null;
        view2131231127.setOnClickListener(null);
        view2131231127 = null;
        view2131230802.setOnClickListener(null);
        view2131230802 = null;
    }
}
