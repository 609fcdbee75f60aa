/*
 * Shows product tags with their Chinese and English names and keeps at most one of them selected.
 * checkIndex holds the selected position, with -1 meaning none, and convert highlights that row. A
 * tap or a call to clickItem moves the selection, refreshes the old and new rows, and then passes
 * the new tag to CheckTagListener.
 */
package cn.cydevex.productbook.operation.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.ProductTag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductTagHAdapter extends BaseQuickAdapter<ProductTag.ItemsBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    private int checkIndex =-1;

    private int blueColor;
    private int blackColor;

    private CheckTagListener listener;

    public ProductTagHAdapter(int layoutResId, List<ProductTag.ItemsBean> data, CheckTagListener listener) {
        super(layoutResId,data);
        this.listener=listener;
        // Both colours are read once from the application context when the adapter is constructed.
        blueColor= MyApplication.mAppContext.getResources().getColor(R.color.appTheme);
        blackColor=MyApplication.mAppContext.getResources().getColor(R.color.blackLow);

        setOnItemClickListener(this);
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void restoreCheckIndex() {
        // Clears the selection without notifying the adapter, so rows keep their current look
        // until they are bound again.
        this.checkIndex=-1;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductTag.ItemsBean item) {
        if(helper==null)
            return;

        int position = helper.getLayoutPosition();ImageView imgBg = helper.getView(R.id.img_bg);
        TextView tvCk = helper.getView(R.id.tv_ck);
        TextView tvCh = helper.getView(R.id.tv_ch);
        TextView tvEn = helper.getView(R.id.tv_en);

        // The selected row shows its background image and check text and uses the theme colour for
        // both names. Other rows hide both views and use the low black colour.
        imgBg.setVisibility(position==checkIndex?View.VISIBLE:View.INVISIBLE);
        tvCk.setVisibility(position!=checkIndex?View.INVISIBLE:View.VISIBLE);
        tvCh.setTextColor(position==checkIndex?blueColor:blackColor);
        tvEn.setTextColor(position==checkIndex?blueColor:blackColor);
        tvCh.setText(item.getName());
        tvEn.setText(item.getNameEn());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the tag that is already selected does nothing and does not call the listener
        // again.
        if(position==checkIndex)
            return;
        int temp =checkIndex;
        checkIndex=position;
        notifyItemChanged(temp);
        notifyItemChanged(checkIndex);

        if(listener!=null){
            listener.checktag(getData().get(position));
        }
    }


    /**
     * Selects a position from code using the same steps as a tap; the position must lie within the
     * data.
     */
    public void clickItem(int position){
        if(position==checkIndex)
            return;
        int temp =checkIndex;
        checkIndex=position;
        notifyItemChanged(temp);
        notifyItemChanged(checkIndex);

        if(listener!=null){
            listener.checktag(getData().get(position));
        }
    }

    public interface CheckTagListener{
        void checktag(ProductTag.ItemsBean dataBean);
    }
}
