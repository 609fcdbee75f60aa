/*
 * A pull-down refresh header for SmartRefreshLayout that shows a text label and an icon. As the
 * user drags, onStateChanged swaps its display: a down arrow with a prompt while pulling or ready
 * to release, then a spinning refresh icon once released. onFinish stops the spin, shows a success
 * or failure icon and text, and asks the layout to wait 500 ms before retracting so that result
 * can be read. Every constructor routes through initView, with a transparent background resource
 * unless a colorBg id is given.
 */
package cn.cydevex.productbook.assistant.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.image.ShowImage;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class HeaderView extends LinearLayout implements RefreshHeader {
    private TextView tv;
    private ImageView img;
    private Animation animation;

    public HeaderView(Context context, int colorBg) {
        super(context);
        initView(context,colorBg);
    }

    public HeaderView(Context context) {
        super(context);
        initView(context,R.color.tran);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,R.color.tran);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,R.color.tran);
    }

    /**
     * Inflating into this attaches the layout's children here, so tv and img are found on this
     * view. Fields stay null until this runs, and every callback relies on them. The rotate
     * animation is loaded once and reused for each refresh.
     */
    private void initView(Context context,int colorBg) {
        LayoutInflater.from(context).inflate(R.layout.recycler_header, this);
        setBackgroundResource(colorBg);
        tv = (TextView) findViewById(R.id.tv);
        img = (ImageView) findViewById(R.id.img);
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;//指定为固定在背后
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        img.clearAnimation();//清除动画
        // The success flag picks both icon and label, so a failed refresh shows the error icon and
        // the failure text together.
        ShowImage.load(success ? R.drawable.ic_uncheck : R.drawable.ic_error_refresh, img);
        tv.setText(success ? "已刷新" : "刷新失败");
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only three states are handled, and any other state leaves the current icon, text and
        // animation unchanged.
        switch (newState) {
            case PullDownToRefresh:
                ShowImage.load(R.drawable.ic_down, img);
                tv.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                ShowImage.load(R.drawable.ic_down, img);
                tv.setText("释放刷新");
                break;
            // The spin starts here because onStartAnimator is empty in this class, whereas
            // FooterView starts its spin in onStartAnimator. Clearing before starting restarts the
            // rotation from the beginning if it was still attached.
            case RefreshReleased:
                ShowImage.load(R.drawable.ic_refresh, img);
                img.clearAnimation();//清除动画
                img.startAnimation(animation);
                tv.setText("正在刷新");
                break;
        }
    }
}
