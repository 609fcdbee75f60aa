/*
 * Lets the saved user set a new password after confirming a code sent to their phone. The phone
 * number comes from the last stored UserInfo. The code button posts a verification-code request
 * and, on success, starts the shared 60-second timer that locks that button. The confirm button
 * checks the four inputs and sends them as a PUT form. On success it overwrites the stored psd and
 * moves to StartActivity through StartAct.clearStartTo. Clicks reach onViewClicked from the
 * generated binding class, which also fills the view fields.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.custom.input.BiggerDot;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.system.AndroidKeyboard;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.StartActivity;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class ChangePsdHFragment extends BaseFragment {

    /**
     * These view fields are set by ChangePsdHFragment_ViewBinding and set back to null by its
     * unbind, so they can be used only between bind and unbind.
     */
    TextView tvPhone;
    EditText etCode;
    TextView tvCode;

    EditText etPsd1;
    EditText etPsd2;

    CardView cvConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_psd_h, container, false);
        // Binding has to come before initView, which reads etPsd1, etPsd2 and tvPhone.
        unbinder = ButterKnife.bind(this, v);

        AndroidKeyboard.pan(activity.getWindow());
        initView();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Stops pending ticks so the timer does not write to tvCode once the view is torn down;
        // cancelling a timer that never started does nothing.
        timer.cancel();
        super.onDestroyView();
    }

    private void initView() {
        etPsd1.setTransformationMethod(new BiggerDot());
        etPsd2.setTransformationMethod(new BiggerDot());

        // With no stored user the phone field stays empty, and psdConfirm then stops at its
        // empty-field check.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        if (userInfo == null) {
            return;
        }
        tvPhone.setText(userInfo.getMobile());
    }

    private void getCode() {
        // The loading dialog stays up until one of the callbacks replaces it with a two-second
        // message.
        getLoadDialog().animShow(R.drawable.ic_refresh, "发送中...");
        HttpOk.postFormRequest()
                .url(AppUrl.VERIFY_CODE_SEND)

                .addParams("mobile", tvPhone.getText().toString())

                .addParams("type", "RETRIEVE_PASSWORD")

                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null result from DoJson.judgeStr counts as a failed reply, and the
                        // text from DoJson.getMsg is shown instead.
                        if (DoJson.judgeStr(getContext(), response) == null) {
                            getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                            return;
                        }
                        getLoadDialog().milliShow(R.drawable.ic_success, "已发送", 2000);
                        // The countdown needs the view, which is gone if the user has left the screen.
                        if (getView() != null) timer.start();
                    }
                });
    }

    private void psdConfirm() {
        String phone = tvPhone.getText().toString(),
                code = etCode.getText().toString(),
                psd = etPsd1.getText().toString(),
                psdConfirm = etPsd2.getText().toString();

        // Any empty field ends here silently, with no message and no request.
        if (DoText.isEmpty(phone) || DoText.isEmpty(code) || DoText.isEmpty(psd) || DoText.isEmpty(psdConfirm))
            return;
        // For example, "abc123" and "abc124" show the mismatch message and send nothing.
        if (!psd.equals(psdConfirm)) {
            getLoadDialog().milliShow(R.drawable.ic_error_refresh, "密码不一致", 2000);
            return;
        }

        getLoadDialog().animShow(R.drawable.ic_refresh, "正在提交");
        // Both password copies go to the server, so after the check above it receives the same
        // value twice.
        FormBody requestBody = new FormBody.Builder()
                .add("mobile", phone)
                .add("code", code)
                .add("password", psd)
                .add("passwordConfirm", psdConfirm)
                .build();
        HttpOk.putFormRequest()
                .url(AppUrl.USER_MODIFY_PASSWORD)
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (DoJson.judgeStr(getContext(), response) == null) {
                            getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                            return;
                        }
                        // Only a reply that passes judgeStr reaches the toast and saveUserInfo.
                        ShowToast.getInstance().start("修改成功,请重新登录", R.drawable.ic_success);

                        saveUserInfo();
                    }
                });
    }

    private void saveUserInfo() {
        // Reads the latest stored UserInfo again, writes an empty string into its psd and saves it
        // before leaving for StartActivity.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        userInfo.setPsd("");
        userInfo.save();

        StartAct.clearStartTo(getContext(), StartActivity.class);
    }

    // Locks the "send code" button for 60 seconds and shows the remaining time
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button again and shows whole seconds; integer division
            // truncates, so 42700 ms left shows "42 秒".
            tvCode.setEnabled(false);
            tvCode.setBackgroundColor(getResources().getColor(R.color.blackLow));
            tvCode.setText(DoText.connect(String.valueOf(millisUntilFinished / 1000), " 秒"));
        }

        @Override
        public void onFinish() {
            // Runs when the 60 seconds are up and restores the button's enabled state, theme
            // colour and label.
            tvCode.setEnabled(true);
            tvCode.setBackgroundColor(getResources().getColor(R.color.appTheme));
            tvCode.setText("发送验证码");
        }
    };

    /**
     * tv_code asks for a code and cv_confirm submits; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.cv_confirm:
                psdConfirm();
                break;
        }
    }
}
