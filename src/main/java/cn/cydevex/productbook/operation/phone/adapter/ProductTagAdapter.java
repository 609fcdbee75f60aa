/*
 * Shows product tags as a single-choice list, with checkIndex holding the selected adapter
 * position. User taps arrive through onItemClick, and clickItem selects a tag from code. Both move
 * the selection, rebind the old and new rows so convert can restyle them, and then pass the chosen
 * tag to CheckTagListener.
 */
package cn.cydevex.productbook.operation.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.ProductTag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductTagAdapter extends BaseQuickAdapter<ProductTag.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Selected position, where -1 means none. restoreCheckIndex resets it without rebinding, so
     * rows keep their old look until they are bound again.
     */
    private int checkIndex = -1;

    private int blueColor;

    private int blackColor;

    private CheckTagListener listener;

    public interface CheckTagListener {
        void checktag(ProductTag.ItemsBean tag);
    }

    public ProductTagAdapter(int layoutResId, List<ProductTag.ItemsBean> data,CheckTagListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        // The theme and muted colors are resolved once through the application context instead of
        // on every bind.
        blueColor = MyApplication.mAppContext.getResources().getColor(R.color.appTheme);
        blackColor = MyApplication.mAppContext.getResources().getColor(R.color.blackLow);
        setOnItemClickListener(this);
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void restoreCheckIndex(){
        checkIndex = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductTag.ItemsBean item) {
        if (holder == null) return;
        // The layout position is compared with checkIndex to decide whether this row shows the
        // selected style.
        int pos = holder.getLayoutPosition();

        ImageView imgBg = holder.getView(R.id.img_bg);
        TextView tvCK = holder.getView(R.id.tv_ck);
        TextView tvCh = holder.getView(R.id.tv_ch);
        TextView tvEn = holder.getView(R.id.tv_en);

        imgBg.setVisibility(pos == checkIndex ? View.VISIBLE : View.INVISIBLE);
        tvCK.setVisibility(pos == checkIndex ? View.VISIBLE : View.INVISIBLE);
        tvCh.setTextColor(pos == checkIndex ? blueColor : blackColor);
        tvEn.setTextColor(pos == checkIndex ? blueColor : blackColor);

        tvCh.setText(item.getName());
        tvEn.setText(item.getNameEn());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the tag that is already selected returns early, so the listener fires only when
        // the selection changes.
        if (position == checkIndex) return;
        int lastPos = checkIndex;
        checkIndex = position;
        // Both rows must be rebound. For example, moving from 2 to 5 redraws row 2 in black
        // without the mark and row 5 in blue with it.
        notifyItemChanged(lastPos);
        notifyItemChanged(checkIndex);

        if (listener != null) listener.checktag(getData().get(position));
    }

    /**
     * 点击重定位
     *
     * @param pos
     */
    public void clickItem(int pos) {
        // Works like onItemClick for selection driven by code. pos must lie inside the data list,
        // or get(pos) throws.
        if (pos == checkIndex) return;
        int lastPos = checkIndex;
        checkIndex = pos;
        notifyItemChanged(lastPos);
        notifyItemChanged(checkIndex);

        if (listener != null) listener.checktag(getData().get(pos));
    }


}
