/*
 * Lets the user change their password with an SMS verification code. The screen shows the mobile
 * number of the last saved UserInfo. The code button posts that number to the send-code endpoint,
 * and the confirm button sends the number, the code and both new-password entries as a PUT form. A
 * shared 60-second CountDownTimer starts only after the server accepts a code request, locks the
 * code button while it runs, and is cancelled in onDestroy. After a successful change, the saved
 * password is blanked and StartAct.clearStartTo moves to StartActivity.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.input.BiggerDot;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.StartActivity;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class ChangePsdActivity extends BaseActivity {

    TextView tvBack;
    TextView tvPhone;
    EditText etCode;
    TextView tvCode;
    EditText etPsd1;
    EditText etPsd2;
    CardView cvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        // Binding must come before initView, because initView reads etPsd1, etPsd2 and tvPhone,
        // which stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        // Each password box gets its own BiggerDot instance as the transformation that masks the
        // typed text.
        etPsd1.setTransformationMethod(new BiggerDot());
        etPsd2.setTransformationMethod(new BiggerDot());

        // With no saved user this returns and tvPhone stays empty, so psdConfirm later stops at
        // its empty check and getCode posts an empty mobile.
        UserInfo user = UserInfo.findLast(UserInfo.class);
        if (null == user) {
            return;
        }

        tvPhone.setText(user.getMobile());


    }

    /**
     * Counts 60000 ms in 1000 ms ticks. Because it is a field initialiser, the timer exists before
     * onCreate runs, so onDestroy can cancel it even if it was never started.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {        //防止按钮反复点击
            // Disabling the button on every tick keeps it locked for the whole countdown. Integer
            // division drops the fraction, e.g. 59400 ms / 1000 gives "59 秒".
            tvCode.setEnabled(false);
            tvCode.setBackgroundColor(getResources().getColor(R.color.blackLow));
            tvCode.setText(DoText.connect(String.valueOf(millisUntilFinished / 1000), " 秒"));
        }

        @Override
        public void onFinish() {
            // On finish the button is enabled again, returns to the theme colour and gets its send
            // label back.
            tvCode.setEnabled(true);
            tvCode.setBackgroundColor(getResources().getColor(R.color.appTheme));
            tvCode.setText("发送验证码");
        }
    };


    /*
     * 获取验证码
     * mobile	手机号
     * type	验证码类型: RETRIEVE_PASSWORD
     * */
    private void getCode() {
        // The loading dialog stays up until one of the two callbacks replaces it with a two-second
        // message.
        getLoadDialog().animShow(R.drawable.ic_refresh, "发送中...");
        HttpOk.postFormRequest()
                .url(AppUrl.VERIFY_CODE_SEND)
                .addParams("mobile", tvPhone.getText().toString())
                .addParams("type","RETRIEVE_PASSWORD")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null result from DoJson.judgeStr is treated as a failed reply, and the text
                // shown then comes from DoJson.getMsg().
                if (null == DoJson.judgeStr(ChangePsdActivity.this, response)) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                } else {
                    //启动计时器，已离开页面则不再计时
                    getLoadDialog().milliShow(R.drawable.ic_success, "已发送", 2000);
                    // The reply can arrive after the screen has closed. Skipping the start keeps
                    // the timer from touching views that unbind has already set to null.
                    if (!isDestroyed()) timer.start();
                }
            }
        });
    }

    /*
    * 修改密码
    * mobile	手机号
    * code	验证码
    * password	新密码
    * passwordConfirm	确认密码
    * */
    private void psdConfirm() {
        String phone = tvPhone.getText().toString();
        String code = etCode.getText().toString();
        String psd1 = etPsd1.getText().toString();
        String psd2 = etPsd2.getText().toString();

        // If any field is empty, the method returns without a request or a message.
        if (DoText.isEmpty(phone) || DoText.isEmpty(code)
                || DoText.isEmpty(psd1) || DoText.isEmpty(psd2)) {
            return;
        }

        // A mismatch is caught locally, so no request is sent when the two entries differ.
        if (!psd1.equals(psd2)) {
            getLoadDialog().milliShow(R.drawable.ic_error_refresh, "密码不一致", 2000);
            return;
        }

        getLoadDialog().animShow(R.drawable.ic_refresh, "正在提交");
        // The PUT request takes a ready-made body rather than separate params, so the four fields
        // are packed into a FormBody first. Both password entries are sent for the server's own
        // check.
        FormBody body = new FormBody.Builder()
                .add("mobile", phone)
                .add("code", code)
                .add("password", psd1)
                .add("passwordConfirm", psd2)
                .build();
        HttpOk.putFormRequest()
                .url(AppUrl.USER_MODIFY_PASSWORD)
                .requestBody(body)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                if (null == DoJson.judgeStr(ChangePsdActivity.this, response)) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                } else {
                    // The toast is shown before saveUserInfo navigates away, so the message is
                    // still visible after the switch.
                    ShowToast.getInstance().start("修改成功,请重新登录", R.drawable.ic_success);
                    saveUserInfo();
                }
            }
        });
    }

    private void saveUserInfo() {
        //清除保存的密码
        UserInfo user = UserInfo.findLast(UserInfo.class);
        // Blanking the password alone is not enough; save() must follow to write the change back
        // to storage.
        user.setPsd("");
        user.save();

        StartAct.clearStartTo(this, StartActivity.class);

    }


    /**
     * Receives clicks from the three listeners set up in the binding class. Any other view id
     * falls through to default and does nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.cv_confirm:
                psdConfirm();
                break;
            default:
                break;
        }
    }
}
