/*
 * Full-screen image viewer. It reads an ImageEntity from the start extras, pages through its image
 * addresses in a ViewPager and shows a position counter. A tap on an image or on the back text
 * closes the screen. A long press checks storage permission and opens the save dialog for that
 * image; the dialog's callback then saves it through DoImage into the FileUrl.IMAGE folder. The
 * entity's start index is updated as pages change.
 */
package cn.cydevex.productbook.assistant.image;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.dialog.SaveImageDialog;
import cn.cydevex.productbook.assistant.storage.file.FileUrl;
import cn.cydevex.productbook.assistant.system.AndroidNavigationBar;
import cn.cydevex.productbook.assistant.system.AndroidPremission;
import cn.cydevex.productbook.assistant.system.AndroidStatusBar;
import cn.cydevex.productbook.assistant.system.OnPermissionResultListener;
import cn.cydevex.productbook.assistant.util.DoText;

import pub.devrel.easypermissions.EasyPermissions;

//图片的轮播
public class ImageActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, ImageAdapter.ClickImageListener, SaveImageDialog.SaveImageListener {

    @BindView(R.id.vp_img)
    ImageViewPage vpImg;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Set in initView and needed by every callback below; its image array and start index drive
     * the pager and the counter.
     */
    private ImageEntity bean;
    private SaveImageDialog saveImageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸布局
        AndroidStatusBar.cancel(this);
        // ButterKnife.bind must come after setContentView, since it looks up views in the inflated
        // layout.
        AndroidNavigationBar.cancel(this);
        setContentView(R.layout.activity_image);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Needs a non-null ImageEntity under the key data, with a start index inside its image
        // array.
        bean = (ImageEntity) StartAct.getExtras(this, "data");
        //保存图片
        saveImageDialog = new SaveImageDialog(this, true)
                .setListener(this);
        //图片显示
        ImageAdapter adapter = new ImageAdapter(this, bean.getImgArr()).setListener(this);
        vpImg.setAdapter(adapter);
        vpImg.addOnPageChangeListener(this);
        vpImg.setCurrentItem(bean.getStartIndex());
        // Called directly so the counter is filled at start even when setCurrentItem raises no
        // page-change callback, as can happen when the start index is already 0.
        onPageSelected(bean.getStartIndex());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //滚动中
    }

    /**
     * The counter counts from 1: position 2 of 5 images passes 3 and 5 to DoText.connect on either
     * side of the separator.
     */
    @Override
    public void onPageSelected(int position) {
        //当前位置
        bean.setStartIndex(position);
        //显示位置
        tvNum.setText(DoText.connect(String.valueOf(bean.getStartIndex() + 1), " / ",
                String.valueOf(bean.getImgArr().length)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //滑动状态改变
    }

    @Override
    public void longClickImage(int position) {
        // position comes from the long-pressed adapter page, so it indexes the same array.
        getPermission(bean.getImgArr()[position]);
    }

    @Override
    public void clickImage(int position) {
        finish();
    }

    //保存图片
    private void getPermission(final String url) {
        // request comes from BaseActivity. The dialog opens only once permission is held, either
        // at once or in onPermit.
        if (!EasyPermissions.hasPermissions(this, AndroidPremission.PERMISSIONS_STORAGE)) {
            request("“保存图片”需要获取您手机“读写权限”", AndroidPremission.PERMISSIONS_STORAGE, new OnPermissionResultListener() {

                @Override
                public void onPermit() {
                    saveImageDialog.show(url);
                }

                @Override
                public void onReject() {
                    ShowToast.getInstance().start("图片将无法保存");
                }
            });
        } else {
            saveImageDialog.show(url);
        }
    }

    @Override
    public void saveImage(String imageUrl) {
        // Called back by SaveImageDialog with the chosen address; the download and file write run
        // inside DoImage.
        DoImage.save(imageUrl, FileUrl.IMAGE);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
