/*
 * A draggable container: each move shifts the real bounds by the finger's raw-screen delta through
 * layout(), checked against the window size, and on release a short press counts as a click while
 * a longer one animates the view to the nearer horizontal edge. onTouchEvent consumes every event
 * and decides clicks itself, so the click listener is stored privately; the last touch point and
 * press time are shared between the down, move and up cases.
 */
package cn.cydevex.productbook.assistant.custom.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import cn.cydevex.productbook.assistant.util.Density;

/**
 * 悬浮View
 */
public class FloatView extends FrameLayout {

    /**
     * Both bounds are read once when the class loads and stay fixed afterward.
     */
    private final static int maxX = Density.windowW();//触摸右边界
    private final static int maxY = Density.windowH();//触摸下边界

    private float lastX;
    private float lastY;
    private long clickTime = 0;

    private OnClickListener listener;//点击事件

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时刻
                clickTime = System.currentTimeMillis();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动
                int dx = (int) (x - lastX);
                int dy = (int) (y - lastY);

                //进行边界检测，避免滑出屏幕
                if (getLeft() + dx <= 0 || getRight() + dx >= maxX) {
                    dx = 0;
                }
                //检测y
                if (getTop() + dy <= 0 || getBottom() + dy >= maxY) {
                    dy = 0;
                }

                //更改布局
                layout(
                        getLeft() + dx,
                        getTop() + dy,
                        getRight() + dx,
                        getBottom() + dy
                );

                //更新xy
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                //抬手时刻
                long upTime = System.currentTimeMillis();
                // A press of at most 200 ms is a click however far it moved; with no listener even
                // a short press falls through to snapping.
                if ((upTime - clickTime) <= 200 && listener != null) {
                    //判断为点击事件
                    listener.onClick(this);
                } else {
                    //根据位置，修改自动贴边
                    //向哪边边移动
                    boolean isLeft = ((int) x) < (maxX / 2);
                    showAnim(isLeft);
                }
                break;
        }
        return true;
    }

    /**
     * 播放贴边动画
     * @param isLeft 是否向左侧移动
     */
    private void showAnim(final boolean isLeft) {

        //创建移动动画（X , Y）
        //起始位置，终点，起始位置，终点
        TranslateAnimation animation;
        if (isLeft) {
            // TranslateAnimation only shifts the drawing, so onAnimationEnd must move the real
            // bounds; the deltas are -left to reach 0, or maxX - right.
            animation = new TranslateAnimation(0, -getLeft(), 0, 0);
        } else {
            animation = new TranslateAnimation(0, (maxX - getRight()), 0, 0);
        }

        //设置动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //当动画结束时，首先取消动画
                clearAnimation();

                //根据动画更改View位置
                //向左边移动或向右边移动
                int left;
                int right;

                if (isLeft) {
                    left = 0;
                    right = getRight() - getLeft();
                } else {
                    // Keeps the current width: width 200 with maxX 1080 gives left 880 and right
                    // 1080.
                    left = maxX - (getRight() - getLeft());
                    right = maxX;
                }
                layout(
                        left,
                        getTop(),
                        right,
                        getBottom()
                );
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //设置减速插值器
        animation.setInterpolator(new DecelerateInterpolator());

        //设置动画时长
        animation.setDuration(500);

        //开启动画
        startAnimation(animation);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        //重写点击事件，点击由触摸事件内部判断
        this.listener = l;
    }

}
