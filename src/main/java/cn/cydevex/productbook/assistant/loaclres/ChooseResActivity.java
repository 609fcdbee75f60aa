/*
 * Lets the user choose which kind of local media to pick (photos, audio or video) and then opens a
 * gallery picker for that kind. It reads a ResNum from the "data" extra, shows one grid cell for
 * each type whose maximum is above zero, and asks for storage and camera permissions on start.
 * Tapping a cell stores that ResInfo in resInfo and launches the picker with request code 188.
 * onActivityResult copies the chosen file paths into the same ResInfo and posts it on the default
 * EventBus. The screen finishes after any result and on back or outside taps, with a bottom slide
 * animation.
 */
package cn.cydevex.productbook.assistant.loaclres;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.system.AndroidPremission;
import cn.cydevex.productbook.assistant.system.OnPermissionResultListener;
import cn.cydevex.productbook.assistant.util.DoText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class ChooseResActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These views are assigned by ChooseResActivity_ViewBinding when ButterKnife.bind runs.
     */
    RecyclerView recycler;
    TextView tvBack;
    private ChooseResAdapter adapter;
    LinearLayout ll;
    /**
     * Type chosen last; set in onItemClick and read again in onActivityResult, so the result
     * handler depends on it still holding the tapped item.
     */
    private ResInfo resInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);//进入动画
        setContentView(R.layout.activity_choose_res);
        // Binding has to come before initView, which hands recycler to ShowRecycler.
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The caller must pass a ResNum under the "data" extra key.
        ResNum resNum = (ResNum) StartAct.getExtras(this, "data");
        List<ResInfo> array = new ArrayList<>();
        // Types with a maximum of zero or less get no cell; e.g. ResNum(9, 0, 1) yields two cells,
        // photo then video.
        if (resNum.getPhotoMaxNum() > 0)
            array.add(new ResInfo("photo", R.drawable.ic_photo, "图片", resNum.getPhotoMaxNum(),resNum.isCup()));
        if (resNum.getAudioMaxNum() > 0)
            array.add(new ResInfo("audio", R.drawable.ic_audio, "音频", resNum.getAudioMaxNum(),resNum.isCup()));
        if (resNum.getVideoMaxNum() > 0)
            array.add(new ResInfo("video", R.drawable.ic_video, "视频", resNum.getVideoMaxNum(),resNum.isCup()));
        adapter = new ChooseResAdapter(R.layout.item_choose_res, array);
        adapter.setOnItemClickListener(this);
        ShowRecycler.grid(recycler, adapter, ShowRecycler.VERTICAL, array.size());
        getPermission();
    }

    /**
     * 描述：获取权限
     */
    private void getPermission() {
        // Storage and camera permissions are requested together; if all are already granted no
        // request is made.
        String[] permissions = DoText.arrCombin(AndroidPremission.PERMISSIONS_STORAGE, AndroidPremission.PERMISSIONS_CAMERA);
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            OnPermissionResultListener listener = new OnPermissionResultListener() {
                @Override
                public void onPermit() {

                }

                // Granting needs no extra step, but a refusal closes the screen because the picker
                // cannot work without these permissions.
                @Override
                public void onReject() {
                    ShowToast.getInstance().start("权限获取失败");
                    finish();
                }
            };
            request("“文件选择”需要获取您手机权限", permissions, listener);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is kept in a field because the picker result arrives later in onActivityResult,
        // which needs its type and crop flag.
        resInfo = this.adapter.getData().get(position);
        String type = resInfo.getType();
        switch (type) {
            case "photo":
                getPhoto();
                break;
            case "audio":
                getAudio();
                break;
            case "video":
                getVideo();
                break;
            default:
                break;
        }
    }


    private void getPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(resInfo.getNum())// 最大图片选择数量
                .selectionMode(resInfo.getNum() <= 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .enableCrop(resInfo.isCup())// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .previewEggs(true)//预览图片片是否显示显示勾选 true显示
                .rotateEnabled(true)//裁剪是否可旋转图片
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(true)//裁剪框是否可拖动
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .forResult(188);//结果回调onActivityResult code
    }

    private void getVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(resInfo.getNum())// 最大选择数量
                .selectionMode(resInfo.getNum() > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)// 多选 or 单选
                .forResult(188);//结果回调onActivityResult code
    }

    private void getAudio() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAudio())
                .theme(R.style.picture_default_style)
                .maxSelectNum(resInfo.getNum())// 最大选择数量
                .selectionMode(resInfo.getNum() > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)// 多选 or 单选
                .forResult(188);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three pickers share request code 188; resInfo, not the code, tells them apart.
        switch (requestCode) {
            case 188:
                // 图片、视频、音频选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // One path slot per chosen item, in the order the picker returns them.
                    String[] paths = new String[medias.size()];
                    for (int i = 0; i < medias.size(); i++) {
                        LocalMedia media = medias.get(i);
                        switch (resInfo.getType()) {
                            case "photo":
                                String realPath;
                                // Cropped photos use the cut file; otherwise the original path is
                                // used.
                                if(resInfo.isCup()){
                                    realPath = media.getCutPath();
                                }else {
                                    realPath = media.getPath();
                                }
                                paths[i] = realPath;
                                break;
                            case "video":
                                paths[i] = media.getPath();
                                break;
                            case "audio":
                                paths[i] = media.getPath();
                                break;
                        }
                    }
                    // Paths are set even when empty, but the event is posted only when at least
                    // one item was chosen.
                    resInfo.setPaths(paths);
                    if (medias.size() > 0) {
                        // Posts the same ResInfo object the grid holds, carrying type, limit, crop
                        // flag and paths to subscribers.
                        EventBus.getDefault().post(resInfo);
                    }
                }
        }
        // Runs for every request code and result, so the screen serves one selection per launch.
        finish();
    }

    /**
     * Called by the view binding for taps on the back text and the outer layout; both close the
     * screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll:
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Overridden so that every way of closing, including the one after a result, plays the bottom
     * slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
