/*
 * Connects TableFindActivity's back view, segment tab bar and fragment frame to their layout ids
 * and sends back clicks to onViewClicked. Missing or mistyped views fail the lookup, and unbind
 * undoes the binding once.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

import com.flyco.tablayout.SegmentTabLayout;

public class TableFindActivity_ViewBinding implements Unbinder {
    private TableFindActivity target;

    private View tvBackView;

    public TableFindActivity_ViewBinding(TableFindActivity target) {
        // Lookups start from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TableFindActivity_ViewBinding(final TableFindActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The clicked view is dropped, since onViewClicked here takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.segmentTab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segmentTab'", SegmentTabLayout.class);
        target.tableFrame = Utils.findRequiredViewAsType(source, R.id.table_frame, "field 'tableFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TableFindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw above.
        this.target = null;

        target.tvBack = null;
        target.segmentTab = null;
        target.tableFrame = null;

        // The listener is removed through tvBackView because target.tvBack was already set to
        // null.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
