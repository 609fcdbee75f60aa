/*
 * Lays out product tiles on a grid, three or four to a row depending on how many products there
 * are, and reports taps by position. Every item gets the same view type, decided by the list size.
 * That type picks both the inflated layout and the span each tile takes in the grid's span lookup.
 * Each tile loads its cover image and shows its name.
 */
package cn.cydevex.productbook.operation.pad.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.image.ShowImage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductHAdapter extends BaseQuickAdapter<Product.ItemsBean, BaseViewHolder> {

    private CheckProductListener listener;

    private static final int TYPE_3_1 = 4;
    private static final int TYPE_4_1 = 3;

    /**
     * The value is divisible by both 3 and 4. On a 12-span grid, tiles of 4 spans fit three to a
     * row and tiles of 3 spans fit four to a row.
     */
    public static final int MAX_WEIGHT = 12;//最小宽度占比 12 / 4

    public ProductHAdapter(List<Product.ItemsBean> data, CheckProductListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the total count: with 7 or more products all items use the four-per-row
        // type, and with 6 or fewer all use the three-per-row type.
        return getData().size() > 6 ? TYPE_4_1 : TYPE_3_1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_3_1:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_3_h, parent, false));
                break;
            case TYPE_4_1:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_4_h, parent, false));
                break;
            default:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_4_h, parent, false));

        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            // On a 12-span grid with 8 products, each tile takes 12 / 4 = 3 spans, giving two rows
            // of four. With 5 products, each tile takes 4 spans, giving a row of three and then a
            // row of two.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (ProductHAdapter.this.getItemViewType(position) == TYPE_3_1) {
                        return MAX_WEIGHT / 3;
                    }
                    return MAX_WEIGHT / 4;
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Product.ItemsBean item) {
        // The position is captured when the row is bound and passed to the listener on tap.
        final int position = helper.getLayoutPosition();
        ImageView iv = helper.getView(R.id.img_pro);
        TextView tv = helper.getView(R.id.tv_name);

        ShowImage.load(item.getCover(), iv);
        tv.setText(item.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkProduct(position);
                }
            }
        });

    }

    public interface CheckProductListener {
        void checkProduct(int pos);
    }


}
