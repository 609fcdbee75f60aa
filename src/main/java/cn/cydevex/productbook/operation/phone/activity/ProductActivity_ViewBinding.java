/*
 * Connects ProductActivity's view fields to views in its layout and routes clicks on the back and
 * share views to onViewClicked. The constructor looks up each id under the source view and fails
 * if a required view is missing or has the wrong type. unbind reverses all of this by nulling the
 * fields and removing both click listeners, and it can run only once.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

import com.flyco.tablayout.CommonTabLayout;

public class ProductActivity_ViewBinding implements Unbinder {
    private ProductActivity target;

    private View tvBackView;
    private View tvShareView;

    public ProductActivity_ViewBinding(ProductActivity target) {
        // With no explicit source, lookups start from the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ProductActivity_ViewBinding(final ProductActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // DebouncingOnClickListener ignores clicks that come too close together and passes on the
        // clicked view, which onViewClicked uses to tell back from share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.productFrame = Utils.findRequiredViewAsType(source, R.id.product_frame, "field 'productFrame'", FrameLayout.class);
        target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        ProductActivity target = this.target;
        // After the first unbind target is null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvName = null;
        target.tvShare = null;
        target.productFrame = null;
        target.commonTab = null;

        // Listeners are removed through the saved view references because the fields on target
        // were just cleared.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
