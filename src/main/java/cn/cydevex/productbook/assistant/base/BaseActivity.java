/*
 * Common parent for activities. onCreate registers a connectivity receiver that onDestroy
 * unregisters; onDestroy also dismisses the lazily built LoadDialog and releases a ButterKnife
 * binding if a subclass stored one in unbinder. request routes runtime permission prompts through
 * EasyPermissions back to one OnPermissionResultListener. Subclasses that override these lifecycle
 * methods must call super so the receiver registration and removal stay paired.
 */
package cn.cydevex.productbook.assistant.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import java.util.List;

import butterknife.Unbinder;

import cn.cydevex.productbook.assistant.dialog.LoadDialog;
import cn.cydevex.productbook.assistant.system.OnPermissionResultListener;
import cn.cydevex.productbook.assistant.util.NetworkChange;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类：ButterKnife解绑、加载弹窗、权限申请、网络变化广播
 */
public class BaseActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {

    private static final int PERMISSION_CODE = 100;

    protected Unbinder unbinder;
    private LoadDialog loadDialog;
    private NetworkChange networkChange;
    private OnPermissionResultListener permissionListener;
    /**
     * Size of the last requested permission array, compared with the granted list so that onPermit
     * fires only when every requested permission was granted.
     */
    private int permissionNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //网络变化广播
        networkChange = new NetworkChange(this);
        registerReceiver(networkChange, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChange);
        destoryLoadDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    //加载弹窗
    public LoadDialog getLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        return loadDialog;
    }

    public void destoryLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    //申请权限
    public void request(String rationale, String[] permissions, OnPermissionResultListener listener) {
        // Listener and count are stored before asking, because the answer arrives later through
        // onPermissionsGranted or onPermissionsDenied; a new request replaces both.
        permissionListener = listener;
        permissionNum = permissions.length;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // If everything is already granted, the listener is called at once and synchronously,
            // and no dialog is shown.
            listener.onPermit();
        } else {
            EasyPermissions.requestPermissions(this, rationale, PERMISSION_CODE, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //全部允许
        if (permissionListener != null && perms.size() == permissionNum) {
            permissionListener.onPermit();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (permissionListener != null) {
            permissionListener.onReject();
        }
    }
}
