package cn.cydevex.productbook;

import cn.cydevex.productbook.operation.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppCase {

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        agreed(false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.et_name)).setText(MOBILE);
        ((android.widget.EditText) activity.findViewById(R.id.et_psd)).setText("bad");
        activity.findViewById(R.id.img_login).performClick();
        waitFor(() -> dialog() != null && text(dialog().getWindow().getDecorView(), R.id.tv_cst).contains("错误"));
        assertEquals("手机号或密码错误", text(dialog().getWindow().getDecorView(), R.id.tv_cst));
    }
}
