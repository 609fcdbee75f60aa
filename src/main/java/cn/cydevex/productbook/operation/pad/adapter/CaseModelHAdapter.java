/*
 * Binds case-model items into a caller-supplied layout that must hold an ImageView with id img and
 * a TextView with id tv. Each row's photo is loaded into the image through ShowImage, and its name
 * is shown as text.
 */
package cn.cydevex.productbook.operation.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.CaseModel;
import cn.cydevex.productbook.assistant.image.ShowImage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CaseModelHAdapter extends BaseQuickAdapter<CaseModel.ItemsBean,BaseViewHolder> {
    public CaseModelHAdapter(int layoutResId, List<CaseModel.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseModel.ItemsBean item) {
        ImageView img = helper.getView(R.id.img);
        TextView tv = helper.getView(R.id.tv);
        ShowImage.load(item.getPhoto(),img);
        tv.setText(item.getName());

    }
}
