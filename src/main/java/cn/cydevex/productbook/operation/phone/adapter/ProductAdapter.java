/*
 * Shows products in a list with a cover image, view and share counts, and Chinese and English
 * names. The constructor registers the adapter as its own item-click listener. Taps are forwarded
 * as a position through CheckProductListener, so the caller looks up the product in its own data.
 */
package cn.cydevex.productbook.operation.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.image.ShowImage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<Product.ItemsBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Receives the adapter position of the tapped product.
     */
    public interface CheckProductListener{
        void checkProduct(int productPos);
    }

    private CheckProductListener listener;

    public ProductAdapter(int layoutResId, List<Product.ItemsBean> data,CheckProductListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, Product.ItemsBean item) {
        if (holder == null) return;

        ImageView imgCover = holder.getView(R.id.img_cover);
        ImageView imgLook = holder.getView(R.id.img_look);
        ImageView imgShare = holder.getView(R.id.img_share);
        TextView tvLook = holder.getView(R.id.tv_look);
        TextView tvShare = holder.getView(R.id.tv_share);
        TextView tvCh = holder.getView(R.id.tv_ch);
        TextView tvEn = holder.getView(R.id.tv_en);


        ShowImage.load(item.getCover(),imgCover);

        // Zero counts hide the icon with INVISIBLE and leave the label empty, keeping the row
        // layout stable.
        imgLook.setVisibility(item.getClicksCount()>0? View.VISIBLE : View.INVISIBLE );
        imgShare.setVisibility(item.getShareCount() >0? View.VISIBLE : View.INVISIBLE);
        tvLook.setText(item.getClicksCount()>0? String.valueOf(item.getClicksCount()) : "");
        tvShare.setText(item.getShareCount()>0? String.valueOf(item.getShareCount()) : "");
        tvCh.setText(item.getName());
        // The placeholder value "暂无" is shown as an empty label instead of as text.
        tvEn.setText("暂无".equals(item.getNameEn())? "" : item.getNameEn());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // With a null listener, taps are ignored.
        if (listener!=null) listener.checkProduct(position);

    }
}
