/*
 * A ScrollView that keeps its parent from intercepting touches, except when it is already at the
 * top and the finger moves down, so an outer container can take over that pull. It also offers an
 * animated scroll to the top by reposting itself as a Runnable.
 */
package cn.cydevex.productbook.assistant.custom.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 处理与父容器滑动冲突的ScrollView
 */
public class DispatchScroll extends ScrollView implements Runnable{

    private float lastY;

    public DispatchScroll(Context context) {
        super(context);
    }

    public DispatchScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float rawY = event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                //已在顶部且向下拖动时，交给父容器处理
                if (getScrollY() <= 0 && (lastY - rawY) <= 0){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // lastY starts at the press, so the first move compares against this gesture.
                lastY = rawY;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 缓慢滑动到顶部
     */
    public void scrollTop(){
        post(this);
    }

    @Override
    public void run() {
        if (getScrollY() <= 0){
            return;
        }
        // Steps up 200 px every 10 ms until scrollY reaches 0; from 1000 that takes five steps
        // before run returns.
        scrollTo(0, getScrollY() - 200);
        postDelayed(this, 10);
    }
}
