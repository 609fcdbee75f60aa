/*
 * Has no layout. onCreate reads the ShareInfo from the "data" extra, checks that WeChat is
 * installed and registers the app id. It then sends one web-page message and finishes at once.
 * Without WeChat it shows a toast and finishes without sending.
 */
package cn.cydevex.productbook.wxapi;

import android.os.Bundle;

import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页到微信，无界面，发出后关闭
 */
public class ShareWxActivity extends BaseActivity {

    //微信开放平台的应用id，由系统属性设置
    public static final String APP_ID = System.getProperty("productbook.wxAppId", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareInfo info = (ShareInfo) StartAct.getExtras(this, "data");
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        if (!api.isWXAppInstalled()) {
            ShowToast.getInstance().start("未安装微信，无法分享");
            finish();
            return;
        }
        // Comes after the install check, so nothing is registered when the share cannot happen.
        api.registerApp(APP_ID);

        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(info.getUrl()));
        msg.title = info.getTitle();
        msg.description = info.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only type 1 goes to the timeline; every other value, including the 0 that CaseActivity
        // uses, goes to a chat session.
        req.scene = info.getType() == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        finish();
    }
}
