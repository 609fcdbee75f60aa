/*
 * Binds hospital entries into list rows, showing each agency's logo and name; the quick-adapter
 * base calls convert once for every row it displays.
 */
package cn.cydevex.productbook.operation.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Hospital;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.util.DoText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 医院列表适配器
 */
public class HospitalAdapter extends BaseQuickAdapter<Hospital.ItemsBean, BaseViewHolder> {
    public HospitalAdapter(int layoutResId, List<Hospital.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * 为每个Item绑定数据
     *
     * @param holder
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder holder, Hospital.ItemsBean item) {
        if (holder == null) return;

        ImageView ivLogo = holder.getView(R.id.img);
        TextView tvName = holder.getView(R.id.tv);


        // An item whose agency has an empty logo URL is shown with the bundled hospital drawable
        // instead of a loaded image.
        String imgUrl = item.getAgency().getLogo();

        if (DoText.isEmpty(imgUrl)){
             ShowImage.load(R.drawable.ic_hospital_logo,ivLogo);
        }else {
             ShowImage.load(imgUrl, ivLogo);
        }

        tvName.setText(item.getAgency().getName());

    }
}
