/*
 * Grid adapter for ChooseResActivity that shows each ResInfo as its drawable icon and text label.
 * Each cell layout must contain R.id.img and R.id.tv. Item order and click delivery come from
 * BaseQuickAdapter.
 */
package cn.cydevex.productbook.assistant.loaclres;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.image.ShowImage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseResAdapter extends BaseQuickAdapter<ResInfo, BaseViewHolder> {


    public ChooseResAdapter(@LayoutRes int layoutResId, @Nullable List<ResInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResInfo item) {
        if (helper == null) return;
        ImageView img = helper.getView(R.id.img);
        TextView tv = helper.getView(R.id.tv);
        // getRes() is the drawable id given to ResInfo, loaded through ShowImage.
        ShowImage.load(item.getRes(), img);
        tv.setText(item.getText());
    }
}
