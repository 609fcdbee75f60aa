/*
 * Wires ChangePsdActivity's view fields to the layout views found by id under a root view. Clicks
 * on the back, code and confirm views are passed to onViewClicked through debouncing listeners.
 * Those three views are also kept in fields so unbind can detach their listeners. unbind nulls
 * every bound field and throws if it is called a second time.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  private View tvBackView;
  private View tvCodeView;
  private View cvConfirmView;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // With no root given, the search starts from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // the method, and is used only in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is assigned to the field.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier one is
    // still being handled, so one tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, and no click handler, use findRequiredViewAsType, which finds
    // and casts in one call.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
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
  @CallSuper
  public void unbind() {
    ChangePsdActivity target = this.target;
    // Clearing target right after the check makes any second unbind fail fast instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPsd1 = null;
    target.etPsd2 = null;
    target.cvConfirm = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    cvConfirmView.setOnClickListener(null);
    cvConfirmView = null;
  }
}
