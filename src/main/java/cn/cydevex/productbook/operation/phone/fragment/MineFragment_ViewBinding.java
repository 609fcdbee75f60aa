/*
 * Connects MineFragment's annotated fields to the views in its inflated layout and sets up click
 * handling. The constructor looks up each required id in the source view, casts it to the field's
 * type and assigns it. For the seven clickable ids it also installs a debouncing listener that
 * forwards the clicked view to onViewClicked. unbind reverses all of this: it nulls every field in
 * the fragment, removes each listener and drops its own references, and it may run only once per
 * binding.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.productbook.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields. It is set to null by the first unbind,
   * which is how a second call is detected.
   */
  private MineFragment target;

  /**
   * Each field ending in Click keeps the view that received a listener, so unbind can remove the
   * listener even after the fragment's own field is cleared.
   */
  private View imgHreadClick;

  private View tvChangeClick;

  private View llPsdClick;

  private View llIntroClick;

  private View llTableClick;

  private View llExitClick;

  private View llDeviceClick;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // and method that needed it. The one view found is used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_hread, "field 'imgHread' and method 'onViewClicked'");
    target.imgHread = Utils.castView(view, R.id.img_hread, "field 'imgHread'", ImageView.class);
    imgHreadClick = view;
    // Taps pass through the debouncing listener before reaching onViewClicked, which chooses its
    // action by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data get no listener and no Click field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_psd, "field 'llPsd' and method 'onViewClicked'");
    target.llPsd = Utils.castView(view, R.id.ll_psd, "field 'llPsd'", LinearLayout.class);
    llPsdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intro, "field 'llIntro' and method 'onViewClicked'");
    target.llIntro = Utils.castView(view, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    llIntroClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_table, "field 'llTable' and method 'onViewClicked'");
    target.llTable = Utils.castView(view, R.id.ll_table, "field 'llTable'", LinearLayout.class);
    llTableClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vTable is a plain View, so no cast is needed.
    target.vTable = Utils.findRequiredView(source, R.id.v_table, "field 'vTable'");
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onViewClicked'");
    target.llExit = Utils.castView(view, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
    llExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device, "field 'llDevice' and method 'onViewClicked'");
    target.llDevice = Utils.castView(view, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    llDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails at once rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment object itself stays alive.
    target.imgHread = null;
    target.tvChange = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llPsd = null;
    target.llIntro = null;
    target.llTable = null;
    target.vTable = null;
    target.llExit = null;
    target.llDevice = null;
    target.tvDevice = null;
    target.tvVersion = null;

    // Listeners are removed so the views no longer hold callbacks into the fragment.
    imgHreadClick.setOnClickListener(null);
    imgHreadClick = null;
    tvChangeClick.setOnClickListener(null);
    tvChangeClick = null;
    llPsdClick.setOnClickListener(null);
    llPsdClick = null;
    llIntroClick.setOnClickListener(null);
    llIntroClick = null;
    llTableClick.setOnClickListener(null);
    llTableClick = null;
    llExitClick.setOnClickListener(null);
    llExitClick = null;
    llDeviceClick.setOnClickListener(null);
    llDeviceClick = null;
  }
}
