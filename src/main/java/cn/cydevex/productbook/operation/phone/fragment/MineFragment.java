/*
 * Shows the signed-in user's profile page. When the fragment becomes visible it reads the last
 * stored UserInfo record and fills in the avatar, name, phone, device mode and version labels.
 * Tapping the avatar or the change label opens ChooseResActivity. The chosen file path comes back
 * as a ResInfo event on the main thread and is posted as a multipart upload; on success the
 * returned value is written into the cached userInfo, saved and displayed. The other rows open the
 * password, intro and table screens, switch between phone and tablet mode, or return to
 * StartActivity with the stack cleared.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.dialog.DeviceDialog;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.loaclres.ChooseResActivity;
import cn.cydevex.productbook.assistant.loaclres.ResInfo;
import cn.cydevex.productbook.assistant.loaclres.ResNum;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.StartActivity;
import cn.cydevex.productbook.operation.phone.activity.ChangePsdActivity;
import cn.cydevex.productbook.operation.phone.activity.IntroAppActivity;
import cn.cydevex.productbook.operation.phone.activity.TableFindActivity;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.img_hread)
    ImageView imgHread;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_psd)
    LinearLayout llPsd;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.ll_table)
    LinearLayout llTable;
    @BindView(R.id.v_table)
    View vTable;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Set only by initView, so it stays null until the fragment is first shown after being hidden;
     * saveUserInfo skips saving while it is null.
     */
    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered so the ResInfo event posted after picking an image reaches Event below.
        registerEventBus();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Labels are refreshed only when the fragment turns visible. onCreateView does not call
        // initView, so the views keep their layout defaults until the first change from hidden to
        // shown.
        if (hidden) return;
        initView();
    }

    private void initView() {
        userInfo = UserInfo.findLast(UserInfo.class);
        // With no stored user, every label is left as it is.
        if (userInfo == null) return;
        if (DoText.isEmpty(userInfo.getPhoto())) {
            ShowImage.load(R.drawable.ic_hread, imgHread);
        } else {
            ShowImage.load(userInfo.getPhoto(), imgHread);
        }
        // The table row and its divider View are shown only when agencyId equals 2. Both lines use
        // the same test, so the two always appear and disappear together.
        llTable.setVisibility(2 == userInfo.getAgencyId() ? View.VISIBLE : View.GONE);
        vTable.setVisibility(2 == userInfo.getAgencyId() ? View.VISIBLE : View.GONE);
        tvName.setText(DoText.connect("姓名：", userInfo.getName()));
        tvPhone.setText(DoText.connect("手机：", userInfo.getMobile()));
        // A stored device value of 0 is shown as phone; any other value is shown as tablet.
        tvDevice.setText(DoText.connect("当前设备：", SharedData.getInstance().getDevice() == 0 ? "手机" : "平板"));
        tvVersion.setText(DoText.connect("当前版本：V ", AppUrl.VERSION));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResInfo info) {
        // Only the first path is uploaded; any further paths in the event are ignored.
        upLoadeHread(info.getPaths()[0]);
    }

    private void upLoadeHread(String path) {
        File file = new File(path);
        // If the path no longer points to a file, the method returns before any dialog or request
        // starts.
        if (!file.exists()) return;
        getLoadDialog().animShow(R.drawable.ic_refresh, "正在上传");
        HttpOk.postFormRequest()
                .url(AppUrl.USER_MODIFY_PHOTO)
                .addFile("file", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                // On failure isSuccessStr gives null, and the message shown is then taken from
                // DoJson.getMsg().
                String data = DoJson.isSuccessStr(getContext(), response);
                if (data == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                } else {
                    destoryLoadDialog();
                    // The response data is taken as the new photo value and handed to
                    // saveUserInfo.
                    saveUserInfo(data);
                }
            }
        });
    }

    private void saveUserInfo(String hread) {
        if (userInfo == null) return;
        // Updating the cached record, saving it and then reloading the image keeps the avatar in
        // step with storage without another query.
        userInfo.setPhoto(hread);
        userInfo.save();
        ShowImage.load(hread, imgHread);
    }

    private void chooseDevice() {
        new DeviceDialog(getContext(), true).setListener(new DeviceDialog.DeviceListener() {
            @Override
            public void callBack(boolean isPad) {
                // The choice is stored first, and only then is the stack cleared and restarted at
                // StartActivity.
                SharedData.getInstance().setDevice(isPad);
                StartAct.clearStartTo(getContext(), StartActivity.class);
            }
        }).show();
    }

    @OnClick({R.id.img_hread, R.id.tv_change, R.id.ll_psd, R.id.ll_intro, R.id.ll_table, R.id.ll_exit, R.id.ll_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_hread:
            case R.id.tv_change:
                StartAct.startTo(getContext(), ChooseResActivity.class,
                        "data", new ResNum(1, 0, 0, true));
                break;
            case R.id.ll_psd:
                StartAct.startTo(getContext(), ChangePsdActivity.class);
                break;
            case R.id.ll_intro:
                StartAct.startTo(getContext(), IntroAppActivity.class);
                break;
            case R.id.ll_table:
                StartAct.startTo(getContext(), TableFindActivity.class);
                break;
            case R.id.ll_exit:
                // Exit clears the activity stack and returns to StartActivity; userInfo and the
                // shared data are left untouched.
                StartAct.clearStartTo(getContext(), StartActivity.class);
                break;
            case R.id.ll_device:
                chooseDevice();
                break;
        }
    }
}
