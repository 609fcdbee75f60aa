/*
 * Bridges page JavaScript and native screens. Its three script strings are meant to be loaded into
 * a WebView whose page then calls back into this object under the name FUNCTION_NAME. clickImage
 * opens the image viewer at the tapped picture. backSrc chooses between the image and video
 * screens, depending on which sources the page has.
 */
package cn.cydevex.productbook.assistant.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.dialog.ResChooseDialog;
import cn.cydevex.productbook.assistant.image.ImageActivity;
import cn.cydevex.productbook.assistant.image.ImageEntity;
import cn.cydevex.productbook.assistant.video.VideoActivity;

public class HtmlInterface {

    /**
     * Any WebView that runs these scripts must register this object under this name for the
     * window.javaListener calls to reach it.
     */
    public final static String FUNCTION_NAME = "javaListener";

    /**
     * Collects every img src into an array and makes each image call clickImage with that array
     * and its own src.
     */
    public final static String CLICK_IMG_JS = "javascript:(function(){" +
            "        var objs = document.getElementsByTagName(\"img\");" +
            "        var array = new Array();" +
            "        for(var i = 0; i < objs.length; i ++){" +
            "            array[i] = objs[i].src;" +
            "        }" +
            "        for(var j = 0; j < objs.length; j ++) {" +
            "            objs[j].onclick = function(){" +
            "                window." + FUNCTION_NAME + ".clickImage(array,this.src);" +
            "           }" +
            "        }" +
            "    }" +
            "    )() ";

    /**
     * Gathers the src of every img and every video element and passes both arrays to backSrc in
     * one call.
     */
    public final static String GET_SRC_JS = "javascript:(function(){" +
            "       var imgObj = document.getElementsByTagName(\"img\");" +
            "       var imgArr = new Array();" +
            "       for(var i = 0; i < imgObj.length; i ++){" +
            "           imgArr[i] = imgObj[i].src;" +
            "       }" +
            "       var videoObj = document.getElementsByTagName(\"video\");" +
            "       var videoArr = new Array();" +
            "       for(var j = 0; j < videoObj.length; j ++){" +
            "           videoArr[j] = videoObj[j].src;" +
            "       }" +
            "       window." + FUNCTION_NAME + ".backSrc(imgArr,videoArr);" +
            "   }" +
            "   )()";

    /**
     * Calls play() on every video element in the page.
     */
    public final static String PLAY_VIDEO_JS = "javascript:(function() {" +
            "       var objs = document.getElementsByTagName(\"video\");" +
            "       for(var i = 0; i < objs.length; i ++){" +
            "           objs[i].play();" +
            "       }" +
            "   }" +
            "   )()";
    private Context context;

    public HtmlInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void clickImage(final String[] images, String url) {

        // If the url is not in the list, the viewer opens at the first image; with duplicate
        // sources, the last match wins.
        int index = 0;
        for (int i = 0; i < images.length; i ++) {

            if (url.equals(images[i])) {

                index = i;
            }
        }

        StartAct.startTo(context, ImageActivity.class, "data", new ImageEntity(images, index));
    }


    @JavascriptInterface
    public void backSrc(final String[] images, final String[] videos) {
        // Page scripts call in on the JavaScript bridge thread; the dialog and the toast need the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    backSrc(images, videos);
                }
            });
            return;
        }
        // With both kinds of source the user picks one in a dialog; with one kind it opens
        // directly; with none a toast is shown.
        if (images.length > 0 && videos.length > 0) {

            new ResChooseDialog(context, true).setListener(new ResChooseDialog.ChooseResListener() {
                @Override
                public void chooseImage(ResChooseDialog dialog) {

                    StartAct.startTo(context, ImageActivity.class, "data", new ImageEntity(images));
                    dialog.dismiss();
                }

                @Override
                public void chooseVideo(ResChooseDialog dialog) {

                    // VideoActivity reads this String[] back from the same "data" key.
                    StartAct.startTo(context, VideoActivity.class, "data", videos);
                    dialog.dismiss();
                }
            }).show();
        } else if (images.length > 0) {

            StartAct.startTo(context, ImageActivity.class, "data", new ImageEntity(images));
        } else if (videos.length > 0) {

            StartAct.startTo(context, VideoActivity.class, "data", videos);
        } else {
            ShowToast.getInstance().start("当前无资源，请在内容加载完毕后重试。");
        }
    }
}
