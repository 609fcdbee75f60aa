/*
 * Connects ChangePsdHFragment's fields and clicks to the views of its layout, and undoes that on
 * unbind. The constructor looks up six views by id and stores them on the fragment. It attaches a
 * debouncing listener to tv_code and cv_confirm that forwards to onViewClicked. It keeps those two
 * views itself so unbind can detach their listeners after clearing the fragment's fields.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

public class ChangePsdHFragment_ViewBinding implements Unbinder {
    private ChangePsdHFragment target;

    private View tvCodeView;
    private View cvConfirmView;

    /**
     * The required lookups throw if an id is absent or has the wrong type, so the layout must
     * contain all six ids.
     */
    public ChangePsdHFragment_ViewBinding(final ChangePsdHFragment target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The view is looked up once, cast into the field, and kept in tvCodeView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPsd1 = Utils.findRequiredViewAsType(source, R.id.et_psd1, "field 'etPsd1'", EditText.class);
        target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.et_psd2, "field 'etPsd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cv_confirm, "field 'cvConfirm' and method 'onViewClicked'");
        target.cvConfirm = Utils.castView(view, R.id.cv_confirm, "field 'cvConfirm'", CardView.class);
        cvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePsdHFragment target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPsd1 = null;
        target.etPsd2 = null;
        target.cvConfirm = null;

        // The listeners are removed so the views no longer hold the fragment through the anonymous
        // classes.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        cvConfirmView.setOnClickListener(null);
        cvConfirmView = null;
    }
}
