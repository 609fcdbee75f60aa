/*
 * Binds hospital items into rows showing each item's agency logo and name, and forwards row taps
 * to a ClickHospitalListener as the tapped position. It registers itself as its own item-click
 * listener, so callers only pass the callback.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Hospital;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.util.DoText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HospitalHAdapter extends BaseQuickAdapter<Hospital.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private ClickHospitalListener listener;

    public HospitalHAdapter(int layoutResId, @Nullable List<Hospital.ItemsBean> items,
                            ClickHospitalListener li) {
        super(layoutResId, items);
        listener = li;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital.ItemsBean item) {
        if (helper == null) {
            return;
        }

        ImageView img = helper.getView(R.id.img);
        TextView tv = helper.getView(R.id.tv);

        // Logo and name are read from the nested agency object, so every item must carry one.
        String url = item.getAgency().getLogo();
        // An empty logo URL shows the bundled hospital icon instead, so each row always gets an
        // image set.
        if (DoText.isEmpty(url)) {
            ShowImage.load(R.drawable.ic_hospital_logo, img);
        } else {
            ShowImage.load(url, img);
        }

        tv.setText(item.getAgency().getName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored when no listener was given; the position is the row's index in this
        // adapter's list.
        if (listener != null) {

            listener.clickHospital(position);

        }
    }

    public interface ClickHospitalListener {
        void clickHospital(int pos);
    }
}
