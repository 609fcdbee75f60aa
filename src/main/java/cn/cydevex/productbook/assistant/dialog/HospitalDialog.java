/*
 * Shows hospitals as a grid with pull-to-refresh and load-more, along with a count label and a
 * back button. Callers chain setAdapter, setListener and setNum. They then report load results
 * through loadFinish or noMoreLoadFinish, which pass to the ShowRefresh view. Only the back button
 * has the click handler, so any click closes the dialog.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HospitalDialog extends Dialog implements View.OnClickListener {

    private ShowRefresh refresh;
    private RecyclerView recycler;
    private TextView tvNum, tvBack;

    public HospitalDialog(@NonNull Context context) {
        this(context, R.style.tranDialog, false);
    }

    public HospitalDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.tranDialog, cancelable);
    }

    private HospitalDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_hospital);
        setCancelable(cancelable);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        // With no window the views stay unset and the back button gets no click handler.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        refresh = findViewById(R.id.refresh);
        recycler = findViewById(R.id.recycler);
        tvNum = findViewById(R.id.tv_num);
        tvBack = findViewById(R.id.tv_back);

        tvBack.setOnClickListener(this);
    }

    public HospitalDialog setAdapter(HospitalHAdapter adapter) {
        // Passes the recycler and adapter to ShowRecycler.grid with vertical orientation and a
        // count of 7.
        ShowRecycler.grid(recycler, adapter, ShowRecycler.VERTICAL, 7);
        return this;
    }

    public HospitalDialog setListener(OnRefreshListener re, OnLoadMoreListener lo) {
        refresh.setListener(re, lo);
        return this;
    }

    public HospitalDialog setNum(int num) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id rather than display it.
        tvNum.setText(String.valueOf(num));
        return this;
    }

    @Override
    public void onClick(View view) {
        // tvBack is the only view registered, so every click here means back.
        dismiss();
    }

    public void loadFinish(boolean suc) {
        refresh.loadFinish(suc);
    }

    public void noMoreLoadFinish() {
        refresh.noMoreLoadFinish();
    }
}
