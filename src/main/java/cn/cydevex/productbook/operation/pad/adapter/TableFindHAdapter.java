/*
 * Renders a table of up to six text columns, where the first data row is treated as the header. A
 * column is hidden on every row whenever the header's value for it is an empty string, so all rows
 * keep the same columns. Tapping a row highlights it.
 */
package cn.cydevex.productbook.operation.pad.adapter;

import android.view.View;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.TableFind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableFindHAdapter extends BaseQuickAdapter<TableFind.DataListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private int clickPos=0;
    private TableFind.DataListBean hreadData;
    public TableFindHAdapter(int layoutResId, List<TableFind.DataListBean> data) {
        super(layoutResId, data);
        // The list must hold at least one row, and its first row decides which columns are shown.
        hreadData=data.get(0);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, TableFind.DataListBean item) {
        int pos = holder.getLayoutPosition();
        holder.getView(R.id.tv1).setVisibility("".equals(hreadData.getSize())?View.GONE:View.VISIBLE);
        holder.getView(R.id.tv2).setVisibility("".equals(hreadData.getSexOrAge())?View.GONE:View.VISIBLE);
        holder.getView(R.id.tv3).setVisibility("".equals(hreadData.getPower())?View.GONE:View.VISIBLE);
        holder.getView(R.id.tv4).setVisibility("".equals(hreadData.getTime())?View.GONE:View.VISIBLE);
        holder.getView(R.id.tv5).setVisibility("".equals(hreadData.getContent1())?View.GONE:View.VISIBLE);
        holder.getView(R.id.tv6).setVisibility("".equals(hreadData.getContent2())?View.GONE:View.VISIBLE);
        // Row 0 always takes the header colour. Since clickPos starts at 0, no body row is
        // highlighted until one is tapped.
        if (pos==0){
            holder.itemView.setBackgroundColor(MyApplication.mAppContext.getResources().getColor(R.color.whiteBeLow));
        }else if (pos==clickPos){ //点击了
            holder.itemView.setBackgroundColor(MyApplication.mAppContext.getResources().getColor(R.color.appThemeTranHigh));
        }else{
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
       // Refreshes both the previous and the new row so that only one keeps the highlight. Tapping
       // row 0 leaves no body row highlighted.
       int oldClickPos=clickPos;
        clickPos= position;
        notifyItemChanged(oldClickPos);
        notifyItemChanged(clickPos);
    }
}
