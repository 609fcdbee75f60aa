/*
 * Renders a table in a list where the first data entry is the header row. Its fields decide which
 * of the six columns appear in every row, and it always gets its own background. A tap stores the
 * row position in clickPos and rebinds the old and new rows to move the highlight.
 */
package cn.cydevex.productbook.operation.phone.adapter;

import android.view.View;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.TableFind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableFindAdapter extends BaseQuickAdapter<TableFind.DataListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Highlighted position. It starts at 0, the header row, so no body row is highlighted at
     * first.
     */
    private int clickPos;
    private TableFind.DataListBean hreadData;

    public TableFindAdapter(int layoutResId, List<TableFind.DataListBean> data) {
        super(layoutResId, data);
        clickPos = 0;
        // The list must not be empty. Its first element is kept as the header that drives column
        // visibility for all rows.
        hreadData = data.get(0);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, TableFind.DataListBean item) {
        int pos = holder.getLayoutPosition();
        // A column is hidden with GONE in every row when the header's field is exactly the empty
        // string, so header and body columns stay aligned.
        holder.getView(R.id.tv1).setVisibility("".equals(hreadData.getSize()) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv2).setVisibility("".equals(hreadData.getSexOrAge()) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv3).setVisibility("".equals(hreadData.getPower()) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv4).setVisibility("".equals(hreadData.getTime()) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv5).setVisibility("".equals(hreadData.getContent1()) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv6).setVisibility("".equals(hreadData.getContent2()) ? View.GONE : View.VISIBLE);

        // The header check comes first, so tapping row 0 sets clickPos to 0 but the header keeps
        // its own color.
        if (pos == 0) {
            holder.itemView.setBackgroundColor(MyApplication.mAppContext.getResources().getColor(R.color.whiteBeLow));
        } else if (pos == clickPos) {
            holder.itemView.setBackgroundColor(MyApplication.mAppContext.getResources().getColor(R.color.appThemeTranHigh));
        } else {
            holder.itemView.setBackgroundColor(MyApplication.mAppContext.getResources().getColor(R.color.whiteHigh));
        }

        holder.setText(R.id.tv1,item.getSize())
                .setText(R.id.tv2,item.getSexOrAge())
                .setText(R.id.tv3,item.getPower())
                .setText(R.id.tv4,item.getTime())
                .setText(R.id.tv5,item.getContent1())
                .setText(R.id.tv6,item.getContent2());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the highlighted row again just rebinds it with the same color. For example, a
        // tap on 3 after 1 rebinds rows 1 and 3.
        int lastPos = clickPos;
        clickPos = position;
        notifyItemChanged(lastPos);
        notifyItemChanged(clickPos);
    }
}
