/*
 * Common parent for fragments. onAttach keeps the host as a FragmentActivity for subclasses and
 * for the lazily built LoadDialog. onDestroyView undoes EventBus registration, dismisses that
 * dialog and releases the ButterKnife binding in unbinder.
 */
package cn.cydevex.productbook.assistant.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import butterknife.Unbinder;

import cn.cydevex.productbook.assistant.dialog.LoadDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：所在Activity、ButterKnife解绑、加载弹窗、EventBus注册
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity activity;
    protected Unbinder unbinder;
    private LoadDialog loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        destoryLoadDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    //注册EventBus，onDestroyView时注销
    public void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so call this once per
        // created view.
        EventBus.getDefault().register(this);
    }

    //加载弹窗
    public LoadDialog getLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(activity);
        }
        return loadDialog;
    }

    public void destoryLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
