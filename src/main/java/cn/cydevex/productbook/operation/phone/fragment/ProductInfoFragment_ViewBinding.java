/*
 * Links ProductInfoFragment's two view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each view by id and expected type, and unbind may run only once.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

import com.flyco.tablayout.SegmentTabLayout;

public class ProductInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProductInfoFragment target;

  @UiThread
  public ProductInfoFragment_ViewBinding(ProductInfoFragment target, View source) {
    this.target = target;

    target.segmentTab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segmentTab'", SegmentTabLayout.class);
    target.productInfoFrame = Utils.findRequiredViewAsType(source, R.id.product_info_frame, "field 'productInfoFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoFragment target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentTab = null;
    target.productInfoFrame = null;
  }
}
