/*
 * Runs the app's entry flow: a first-launch policy consent, a one-time portrait or landscape
 * device choice, then a login form prefilled from the last saved user. After a successful login
 * the stored user is replaced and a paged agency list is loaded into a dialog. Picking an agency
 * switches it on the server, saves it on the user and opens the matching main screen. pageNum is
 * shared by the load-more, refresh and error paths. Each network step shows the load dialog, then
 * either replaces it with an error message or closes it on success.
 */
package cn.cydevex.productbook.operation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.check.CheckImage;
import cn.cydevex.productbook.assistant.custom.input.BiggerDot;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.dialog.AgencyDialog;
import cn.cydevex.productbook.assistant.dialog.AgencyDialogAdapter;
import cn.cydevex.productbook.assistant.dialog.DeviceDialog;
import cn.cydevex.productbook.assistant.dialog.PolicyDialog;
import cn.cydevex.productbook.assistant.entity.Agency;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;
import cn.cydevex.productbook.assistant.system.AndroidScreen;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.pad.activity.MainHActivity;
import cn.cydevex.productbook.operation.phone.activity.MainActivity;
import cn.cydevex.productbook.operation.service.StatisticInfo;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class StartActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AgencyDialogAdapter.CheckAgencyListener {
    ImageView imgBg;
    CheckImage checkImg;
    EditText etName;
    EditText etPsd;
    ImageView imgLogin;
    TextView tvPolicy;

    private AgencyDialog agencyDialog;
    private AgencyDialogAdapter dialogAdapter;

    /**
     * Next agency page to request: it starts at 1, onLoadMore raises it, onRefresh resets it, and
     * a failed page above 1 lowers it again.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set here; initView sets it only after consent and the device choice,
        // so the view fields stay null until then.
        agreePolicy();
    }

    private void agreePolicy() {
        // On first launch the policy dialog comes first. Accepting clears the flag, initializes
        // the application's SDKs and moves on to the device choice.
        if (SharedData.getInstance().getFrist()) {
            new PolicyDialog(this, false).setListener(new PolicyDialog.PolicyClick() {
                @Override
                public void policy() {
                    StartAct.startTo(StartActivity.this, PolicyActivity.class);
                }

                @Override
                public void argee() {
                    SharedData.getInstance().setFrist(false);
                    MyApplication.initPartyOrSDK(MyApplication.mAppContext, StartActivity.this.getApplication());
                    chooseDevice();
                }

                @Override
                public void disAgree() {
                    // Declining closes the activity and ends the process with a non-zero status.
                    StartActivity.this.finish();
                    System.exit(-1);
                }
            }).show();
        } else {
            chooseDevice();
        }
    }

    private void chooseDevice() {
        // -1 means no device has been chosen yet; the dialog stores the choice, then builds the
        // view.
        if (SharedData.getInstance().getDevice() == -1) {
            new DeviceDialog(this, false).setListener(new DeviceDialog.DeviceListener() {
                @Override
                public void callBack(boolean isHorizontal) {
                    SharedData.getInstance().setDevice(isHorizontal);
                    initView();
                }
            }).show();
        } else {
            initView();
        }
    }

    private void initView() {
        // Device 0 calls AndroidScreen.vertical and uses activity_start; device 1 calls
        // AndroidScreen.horizontal and uses activity_start_h.
        switch (SharedData.getInstance().getDevice()) {
            case 0:
                AndroidScreen.vertical(this);
                setContentView(R.layout.activity_start);
                break;
            case 1:
                AndroidScreen.horizontal(this);
                setContentView(R.layout.activity_start_h);
                break;
            // Any other value shows a warning and returns before binding, which leaves every view
            // field null and the agency dialog unbuilt.
            default:
                ShowToast.getInstance().start("未选择设备，可能无法兼容！");
                return;
        }

        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        unbinder = ButterKnife.bind(this);
        // 设置背景
        ShowImage.load(R.mipmap.start_title, imgBg);
        // 设置密码
        etPsd.setTransformationMethod(new BiggerDot());
        // 加入机构 DIALOG
        dialogAdapter = new AgencyDialogAdapter(R.layout.item_agency_dialog, new ArrayList<>(), this);
        // The activity is passed as the dialog's listeners; it implements the refresh, load-more
        // and agency-pick callbacks below.
        agencyDialog = new AgencyDialog(this).setAdapter(dialogAdapter).setListener(this, this);

        // The form is prefilled from the most recently saved user; if there is none, it stays
        // empty.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        if (userInfo == null) {
            return;
        }
        etName.setText(userInfo.getMobile());
        String psd = userInfo.getPsd();
        // The check image shows whether a password was saved, since saveUserInfo stores an empty
        // string when it is unchecked.
        checkImg.setCheck(!DoText.isEmpty(psd));
        etPsd.setText(psd);
    }

    /**
     * Both bound views share this handler, and the view id decides the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_login:
                doLogin();
                break;
            case R.id.tv_policy:
                StartAct.startTo(this, PolicyActivity.class);
                break;
        }
    }

    private void doLogin() {
        String mobile = etName.getText().toString();
        String psd = etPsd.getText().toString();

        // An empty mobile or password returns silently, with no message and no request.
        if (DoText.isEmpty(mobile) || DoText.isEmpty(psd)) {
            return;
        }

        getLoadDialog().animShow(R.drawable.ic_refresh, "登录中...");
        HttpOk.getFormRequest()
                .url(AppUrl.USER_LOGIN)
                .addParams("mobile", mobile)
                .addParams("password", psd)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                // isSuccessObj yields null for a failed response, and getMsg then holds the
                // message to show.
                UserInfo userInfo = DoJson.isSuccessObj(StartActivity.this, response, UserInfo.class);
                if (userInfo == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                } else {
                    // The token is read from the top level of the raw response, separately from
                    // the parsed user object.
                    String token = JSON.parseObject(response).getString("token");
                    saveUserInfo(psd, token, userInfo);
                }
            }
        });
    }

    private void saveUserInfo(String psd, String token, UserInfo userInfo) {
        // Only one user row is kept: all rows are deleted before saving, so findLast later returns
        // this login.
        UserInfo.deleteAll(UserInfo.class);
        // The password is kept only when the check image is checked; otherwise an empty string is
        // saved.
        userInfo.setPsd(checkImg.isCheck() ? psd : "");
        userInfo.setToken(token);
        userInfo.setUserId(userInfo.getId());

        userInfo.save();
        // The load dialog stays up from login through the first agency request and is closed only
        // when the list arrives.
        getAgencyList();
    }

    private void getAgencyList() {
        HttpOk.getFormRequest()
                .url(AppUrl.AGENCY_LIST)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("pageType", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                // Undoes the increment from onLoadMore so that a retry asks for the same page;
                // page 1 is never lowered.
                if (pageNum > 1) pageNum--;
                agencyDialog.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Agency agency = DoJson.isSuccessObj(StartActivity.this, response, Agency.class);
                if (agency == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    if (pageNum > 1) pageNum--;
                    agencyDialog.loadFinish(false);
                } else {
                    destoryLoadDialog();
                    showAgency(agency.getItems());
                }
            }
        });
    }

    private void showAgency(List<Agency.ItemsBean> itemsBeans) {
        if (!agencyDialog.isShowing()) {
            agencyDialog.show();
        }

        // Page 1, whether a first load or a refresh, replaces the list; later pages are appended.
        if (pageNum == 1) {
            dialogAdapter.setNewData(new ArrayList<>());
        }

        // Only items with hasPro of 1 are added, but the end-of-list test counts every returned
        // item. With a PAGE_SIZE of 10, a page of 10 items of which 3 qualify still allows another
        // page.
        if (itemsBeans.size() > 0) {
            for (Agency.ItemsBean item : itemsBeans) {
                // 可登录产品
                if (1 == item.getHasPro()) {
                    dialogAdapter.addData(item);
                }
            }

            // A page shorter than PAGE_SIZE ends loading, and a full page keeps load-more enabled.
            if (itemsBeans.size() < AppUrl.PAGE_SIZE) {
                agencyDialog.noMoreLoadFinish();
            } else {
                agencyDialog.loadFinish(true);
            }
        } else {
            // An empty page also ends loading.
            agencyDialog.noMoreLoadFinish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getAgencyList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getAgencyList();
    }

    @Override
    public void checkAgency(int position) {
        // position indexes the adapter's filtered data, not the raw server page.
        Agency.ItemsBean item = dialogAdapter.getData().get(position);

        agencyDialog.dismiss();
        checkAgency(item.getId(), item.getName());
    }

    /**
     * Switches the user's agency on the server; only on success is the choice saved locally and
     * the main screen opened.
     */
    private void checkAgency(int id, final String agencyName) {
        getLoadDialog().animShow(R.drawable.ic_refresh, "切换中...");

        HttpOk.getFormRequest()
                .url(AppUrl.AGENCY_SWITCHOVER)
                .addParams("agencyId", String.valueOf(id))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            // The callback's own id parameter is named i so that id below still refers to the
            // agency id.
            @Override
            public void onResponse(String response, int i) {
                if (DoJson.isSuccessStr(StartActivity.this, response) == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                } else {
                    destoryLoadDialog();
                    saveAgencyInfo(id, agencyName);
                }
            }
        });
    }

    private void saveAgencyInfo(int id, String agencyName) {
        // Reads back the single row that saveUserInfo stored after login.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        userInfo.setAgencyId(id);
        userInfo.setAgencyName(agencyName);
        userInfo.save();

        // Device 0 opens MainActivity; any other value opens MainHActivity.
        Class toClass = SharedData.getInstance().getDevice() == 0 ? MainActivity.class : MainHActivity.class;
        StartAct.startTo(this, toClass);
        // A statistic event is posted, then the activity finishes so that back does not return to
        // the login screen.
        EventBus.getDefault().post(new StatisticInfo("PRODUCT_APP", 0));
        finish();
    }
}
