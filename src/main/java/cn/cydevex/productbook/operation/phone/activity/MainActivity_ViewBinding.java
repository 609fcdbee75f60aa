/*
 * Binds MainActivity's frame layout and tab bar by id. No clicks are wired. unbind nulls both
 * fields and throws if called again.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is used as the root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if mian_frame is missing or is not a FrameLayout.
    target.mianFrame = Utils.findRequiredViewAsType(source, R.id.mian_frame, "field 'mianFrame'", FrameLayout.class);
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared at once, so a second unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mianFrame = null;
    target.commonTab = null;
  }
}
