/*
 * Shows a list of agencies with pull-to-refresh and load-more in a dialog laid out under the
 * status bar. Callers attach the adapter and refresh listeners through chained setters. They then
 * report each load result through loadFinish, noMoreLoadFinish or restoreState, which all pass
 * straight to the ShowRefresh view.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class AgencyDialog extends Dialog {

    private RecyclerView recycler;
    private ShowRefresh refresh;

    public AgencyDialog(@NonNull Context context) {
        // Defaults to not cancelable, so the back key and outside taps do not close it.
        this(context, R.style.tranDialog, false);
    }

    public AgencyDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private AgencyDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_agency);
        setCancelable(cancelable);

        Window window = getWindow();
        // With no window the constructor stops here, and refresh and recycler stay unset for the
        // setters below.
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        refresh = findViewById(R.id.refresh);
        recycler = findViewById(R.id.recycler);
    }

    public AgencyDialog setAdapter(AgencyDialogAdapter adapter) {
        // Passes the recycler and adapter to ShowRecycler.list with vertical orientation; call
        // this before rows are expected to appear.
        ShowRecycler.list(recycler, adapter, ShowRecycler.VERTICAL);
        return this;
    }

    public AgencyDialog setListener(OnRefreshListener re, OnLoadMoreListener lo) {
        refresh.setListener(re, lo);
        return this;
    }

    /**
     * suc tells the refresh view whether the last refresh or load request succeeded.
     */
    public void loadFinish(boolean suc) {
        refresh.loadFinish(suc);
    }

    public void noMoreLoadFinish() {
        refresh.noMoreLoadFinish();
    }

    public void restoreState() {
        refresh.restoreState();
    }
}
