/*
 * A load-more footer for SmartRefreshLayout that shows a text label and an icon, and spins the
 * icon with a rotate animation while more data loads. The layout calls onStartAnimator when
 * loading begins, which sets the loading text and icon and starts the spin. onFinish and
 * setNoMoreData both stop it, and setNoMoreData also switches to an end-state icon and text when
 * no more data is flagged. The remaining callbacks have empty bodies.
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

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class FooterView extends LinearLayout implements RefreshFooter {
    private TextView tv;
    private ImageView img;
    private Animation animation;

    /**
     * colorBg is a resource id passed to setBackgroundResource, not a packed color value; the
     * other constructors pass R.color.tran.
     */
    public FooterView(Context context, int colorBg) {
        super(context);
        initView(context,colorBg);
    }

    public FooterView(Context context) {
        super(context);
        initView(context,R.color.tran);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,R.color.tran);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,R.color.tran);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, so findViewById
     * on this finds tv and img. Every callback that touches tv, img or animation depends on this
     * having run in the constructor. The animation is loaded once and reused for each loading
     * start.
     */
    private void initView(Context context, int colorBg) {
        LayoutInflater.from(context).inflate(R.layout.recycler_footer, this);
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
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        tv.setText("正在加载");
        ShowImage.load(R.drawable.ic_refresh, img);
        // Clearing first drops any rotation still attached, so each loading start runs the
        // animation afresh.
        img.clearAnimation();//清除动画
        img.startAnimation(animation);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The return value is the delay in milliseconds before the footer retracts, so 0 retracts
        // at once; HeaderView returns 500 to keep its result visible. Setting the follow option
        // runs on every finish and never turns it back off.
        img.clearAnimation();//清除动画
        layout.setEnableFooterFollowWhenNoMoreData(true);
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // With noMoreData false the loading label and refresh icon come back, for example when
        // ShowRefresh.restoreState clears the flag.
        tv.setText(noMoreData ? "没有更多了" : "正在加载");
        // Stops the spinner and shows the end state, or the loading one once more can be loaded;
        // returning true tells the layout this footer handles the no-more-data display itself.
        ShowImage.load(noMoreData ? R.drawable.ic_uncheck : R.drawable.ic_refresh, img);
        img.clearAnimation();//清除动画
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
}
