/*
 * Connects ProductDownHFragment's seven view fields and four click targets to its layout, and
 * undoes that on unbind. The constructor finds each view by id and stores it on the fragment. For
 * tv_up, tv_down, cv_full and cv_top it also keeps the view and attaches a debouncing listener
 * that forwards to onViewClicked. tab_seg, product_down_frame and scroll are bound as fields only,
 * with no click handling. unbind clears the fragment's fields first, then detaches the four
 * listeners it kept.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.scroll.DispatchScroll;

import com.flyco.tablayout.SegmentTabLayout;

public class ProductDownHFragment_ViewBinding implements Unbinder {
    private ProductDownHFragment target;

    private View tvUpView;
    private View tvDownView;
    private View cvFullView;
    private View cvTopView;

    /**
     * Every id must be present with the expected type; a missing view makes the required lookups
     * throw, and the message names the field.
     */
    public ProductDownHFragment_ViewBinding(final ProductDownHFragment target, View source) {
        this.target = target;

        View view;
        target.tabSeg = Utils.findRequiredViewAsType(source, R.id.tab_seg, "field 'tabSeg'", SegmentTabLayout.class);
        target.productDownFrame = Utils.findRequiredViewAsType(source, R.id.product_down_frame, "field 'productDownFrame'", FrameLayout.class);
        // Each click target is found once, cast into its field, and also kept here so unbind can
        // reach it after the fragment's fields are null.
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
        target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
        tvUpView = view;
        // The debouncing listener ignores a click that comes before the previous one is handled,
        // so a fast double tap on an arrow moves only one tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
        target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
        tvDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // scroll is bound as a field only and takes no clicks.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", DispatchScroll.class);
        view = Utils.findRequiredView(source, R.id.cv_full, "field 'cvFull' and method 'onViewClicked'");
        target.cvFull = Utils.castView(view, R.id.cv_full, "field 'cvFull'", CardView.class);
        cvFullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_top, "field 'cvTop' and method 'onViewClicked'");
        target.cvTop = Utils.castView(view, R.id.cv_top, "field 'cvTop'", CardView.class);
        cvTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDownHFragment target = this.target;
        // A second unbind throws rather than running over views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the rest of the work, so the check above trips on any later
        // call.
        this.target = null;

        target.tabSeg = null;
        target.productDownFrame = null;
        target.tvUp = null;
        target.tvDown = null;
        target.scroll = null;
        target.cvFull = null;
        target.cvTop = null;

        // Removing the listeners drops the references to the fragment that the views hold through
        // the anonymous classes.
        tvUpView.setOnClickListener(null);
        tvUpView = null;
        tvDownView.setOnClickListener(null);
        tvDownView = null;
        cvFullView.setOnClickListener(null);
        cvFullView = null;
        cvTopView.setOnClickListener(null);
        cvTopView = null;
    }
}
