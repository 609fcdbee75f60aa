/*
 * Connects ProductUpHFragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, and detaches them again. The constructor looks up each id in source and assigns
 * the view to the fragment's field. For the five clickable views it also keeps a reference and
 * installs a debouncing listener that forwards to onViewClicked. unbind reverses this by clearing
 * the fragment's fields and removing those listeners, and it may run only once.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.custom.overlap.OverlapView;

public class ProductUpHFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ProductUpHFragment target;

  /**
   * The clickable views are held here so unbind can still remove their listeners after the
   * fragment's own fields have been nulled.
   */
  private View imgProductClickView;
  private View cvShareClickView;
  private View tvMore1ClickView;
  private View tvMore2ClickView;
  private View llMoreClickView;

  @UiThread
  public ProductUpHFragment_ViewBinding(ProductUpHFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source; the description string is used in
    // the error it reports.
    View view = Utils.findRequiredView(source, R.id.img_product, "field 'imgProduct' and method 'onViewClicked'");
    target.imgProduct = Utils.castView(view, R.id.img_product, "field 'imgProduct'", ImageView.class);
    imgProductClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All five
    // listeners route to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_share, "field 'cvShare' and method 'onViewClicked'");
    target.cvShare = Utils.castView(view, R.id.cv_share, "field 'cvShare'", CardView.class);
    cvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.tvNameCh = Utils.findRequiredViewAsType(source, R.id.tv_name_ch, "field 'tvNameCh'", TextView.class);
    target.tvNameEn = Utils.findRequiredViewAsType(source, R.id.tv_name_en, "field 'tvNameEn'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ovLogo = Utils.findRequiredViewAsType(source, R.id.ov_logo, "field 'ovLogo'", OverlapView.class);
    view = Utils.findRequiredView(source, R.id.tv_more1, "field 'tvMore1' and method 'onViewClicked'");
    target.tvMore1 = Utils.castView(view, R.id.tv_more1, "field 'tvMore1'", TextView.class);
    tvMore1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHospital = Utils.findRequiredViewAsType(source, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more2, "field 'tvMore2' and method 'onViewClicked'");
    target.tvMore2 = Utils.castView(view, R.id.tv_more2, "field 'tvMore2'", TextView.class);
    tvMore2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called at most once; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductUpHFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.imgProduct = null;
    target.cvShare = null;
    target.tvNameCh = null;
    target.tvNameEn = null;
    target.tvContext = null;
    target.tvNum = null;
    target.ovLogo = null;
    target.tvMore1 = null;
    target.llHospital = null;
    target.recycler = null;
    target.tvMore2 = null;
    target.llMore = null;

    // Removing the listeners drops the references that lead from the views back to the fragment.
    imgProductClickView.setOnClickListener(null);
    imgProductClickView = null;
    cvShareClickView.setOnClickListener(null);
    cvShareClickView = null;
    tvMore1ClickView.setOnClickListener(null);
    tvMore1ClickView = null;
    tvMore2ClickView.setOnClickListener(null);
    tvMore2ClickView = null;
    llMoreClickView.setOnClickListener(null);
    llMoreClickView = null;
  }
}
