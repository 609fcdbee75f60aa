/*
 * Fills list rows for register entries with an image, a title and a body text, one row per
 * Register in the data list.
 */
package cn.cydevex.productbook.operation.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Register;
import cn.cydevex.productbook.assistant.image.ShowImage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductRegisterAdapter extends BaseQuickAdapter<Register, BaseViewHolder> {

    public ProductRegisterAdapter(int layoutResId, List<Register> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Register item) {
        if (holder == null) return;
        ImageView img = holder.getView(R.id.img);
        TextView tvTitle = holder.getView(R.id.title);
        TextView tvContext = holder.getView(R.id.context);

        // Every bind sets all three views, so a recycled row carries nothing over from the entry
        // it showed before.
        ShowImage.load(item.getImgRes(), img);
        tvTitle.setText(item.getTitle());
        tvContext.setText(item.getContext());

    }
}
