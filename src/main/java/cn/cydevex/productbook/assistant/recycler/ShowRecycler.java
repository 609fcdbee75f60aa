/*
 * Static helpers that attach a BaseQuickAdapter to a RecyclerView with a linear or grid layout
 * manager. list and grid follow the same order: turn on a fade-in item animation that plays only
 * on first display, build the manager with the given orientation, set the manager, then the
 * adapter, and finally raise the fling cap to 6000 through setFling.
 */
package cn.cydevex.productbook.assistant.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;

public class ShowRecycler {
    // 水平
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    // 垂直
    public static final int VERTICAL = RecyclerView.VERTICAL;
    // 动画
    public static final int ANIM = BaseQuickAdapter.ALPHAIN;
    // 仅首次显示
    public static final  boolean FIRST_ONLY = true;
    // 动画类型
    private static final int FADE = BaseQuickAdapter.ALPHAIN;
    private static final int SCALER = BaseQuickAdapter.SCALEIN;
    private static final int UPDOWN = BaseQuickAdapter.SLIDEIN_BOTTOM;
    private static final int LEFT = BaseQuickAdapter.SLIDEIN_LEFT;
    private static final int RIGHT = BaseQuickAdapter.SLIDEIN_RIGHT;

    public static void list(RecyclerView recycler, BaseQuickAdapter adapter, int orientation) {
        adapter.openLoadAnimation(FADE);
        adapter.isFirstOnly(FIRST_ONLY);
        LinearLayoutManager manager = new LinearLayoutManager(recycler.getContext());
        manager.setOrientation(orientation);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        setFling(recycler,6000);
    }

    /**
     * column is the span count for GridLayoutManager; orientation takes the HORIZONTAL or VERTICAL
     * constants above.
     */
    public static void grid(RecyclerView recycler, BaseQuickAdapter adapter, int orientation, int column) {
        adapter.openLoadAnimation(FADE);
        adapter.isFirstOnly(FIRST_ONLY);
        GridLayoutManager manager = new GridLayoutManager(recycler.getContext(), column);
        manager.setOrientation(orientation);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        setFling(recycler,6000);
    }

    /**
     * Writes the private mMaxFlingVelocity field by reflection, looked up on the recycler's
     * runtime class. The value is in pixels per second, and 6000 from list and grid caps how fast
     * a fling may scroll. If the lookup or the write throws, the stack trace is printed and the
     * platform's default cap stays in place.
     */
    public static void setFling(RecyclerView recycler, int velocity){
        try {
            Field field = recycler.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recycler,velocity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
