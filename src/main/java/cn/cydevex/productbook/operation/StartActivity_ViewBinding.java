/*
 * Connects StartActivity's six view fields to whichever start layout is set. Clicks on the login
 * image and on the policy text both go to onViewClicked, which tells them apart by view id; unbind
 * clears the fields and both listeners and may run only once.
 */
package cn.cydevex.productbook.operation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.check.CheckImage;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View imgLoginView;

  private View tvPolicyView;

  public StartActivity_ViewBinding(StartActivity target) {
    // Ids are looked up under the decor view, so the layout set in initView must contain every id
    // here, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", CheckImage.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login, "field 'imgLogin' and method 'onViewClicked'");
    target.imgLogin = Utils.castView(view, R.id.img_login, "field 'imgLogin'", ImageView.class);
    imgLoginView = view;
    // The clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "field 'tvPolicy' and method 'onViewClicked'");
    target.tvPolicy = Utils.castView(view, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.checkImg = null;
    target.etName = null;
    target.etPsd = null;
    target.imgLogin = null;
    target.tvPolicy = null;

    // The saved views let both listeners be removed even though the target's fields are already
    // null.
    imgLoginView.setOnClickListener(null);
    imgLoginView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
