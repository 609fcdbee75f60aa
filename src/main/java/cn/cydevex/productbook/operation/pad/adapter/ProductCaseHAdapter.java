/*
 * Lists related cases as cards in a caller-supplied layout and reports taps through
 * CaseClickListener. An empty list handed to setNewData gets one placeholder card added, so the
 * list never shows blank. Cards cycle through four backgrounds by position.
 */
package cn.cydevex.productbook.operation.pad.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.CaseWithNone;
import cn.cydevex.productbook.assistant.util.DoText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductCaseHAdapter extends BaseQuickAdapter<CaseWithNone.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private CaseClickListener listener;
    private int[] bgArr = new int[]{
            R.mipmap.bg_case1,
            R.mipmap.bg_case2,
            R.mipmap.bg_case3,
            R.mipmap.bg_case4
    };

    public ProductCaseHAdapter(int layoutResId, List<CaseWithNone.ItemsBean> data, CaseClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseWithNone.ItemsBean item) {
        int pos = holder.getLayoutPosition();
        View vBg = holder.getView(R.id.v_bg);
        FrameLayout bg = holder.getView(R.id.fl_bg);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvSub = holder.getView(R.id.tv_sub);
        CardView cvTag = holder.getView(R.id.cv_tag);

        // The v_bg view is hidden only on the second row, at position 1.
        vBg.setVisibility(pos == 1 ? View.GONE : View.VISIBLE);
        // Backgrounds cycle by position: position 0 gets bg_case1, and position 4 wraps back to
        // bg_case1.
        bg.setBackgroundResource(bgArr[pos % bgArr.length]);
        // Items with an id of zero or below show the bare title, while the others get it wrapped
        // in 《 》.
        tvTitle.setText(item.getId() <= 0 ? item.getTitle() : DoText.connect("《", item.getTitle(), "》"));
        tvSub.setText(item.getAuthor());
        // The tag shows for cases that are not shared. The placeholder is marked shared, so it
        // shows no tag.
        cvTag.setVisibility(!item.isShare() ? View.VISIBLE : View.GONE);


    }

    @Override
    public void setNewData(List<CaseWithNone.ItemsBean> data) {


        if (data != null) {
            // The placeholder is added to the caller's own list, and a null list passes straight
            // through.
            if (data.size() <= 0) {
                CaseWithNone.ItemsBean itemsBean = new CaseWithNone.ItemsBean();
                itemsBean.setTitle("相关案例正在完善中...");
                itemsBean.setAuthor("小编");
                itemsBean.setShare(true);
                data.add(itemsBean);
            }

        }

        super.setNewData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // Looks up the item by the tapped position in the current data.
            listener.caseClick(getData().get(position));
        }
    }

    public interface CaseClickListener {
        void caseClick(CaseWithNone.ItemsBean bean);
    }
}
