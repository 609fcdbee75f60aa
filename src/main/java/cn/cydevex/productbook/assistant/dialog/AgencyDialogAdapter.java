/*
 * Binds agency items (name, intro, logo) into list rows and forwards row taps to a
 * CheckAgencyListener as the tapped position. The adapter registers itself as its own item-click
 * listener in the constructor, so callers only supply the callback.
 */
package cn.cydevex.productbook.assistant.dialog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.Agency;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.util.DoText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AgencyDialogAdapter extends BaseQuickAdapter<Agency.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private CheckAgencyListener listener;

    public AgencyDialogAdapter(int layoutResId, @Nullable List<Agency.ItemsBean> items, CheckAgencyListener li) {
        super(layoutResId, items);
        listener = li;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Agency.ItemsBean item) {
        // A null holder has nothing to bind to, so the row is skipped.
        if (helper == null) {
            return;
        }

        String intro = item.getIntro();

        // A missing or empty intro shows the placeholder instead.
        intro = DoText.connect("简介：", intro == null || intro.isEmpty() ? "暂无" : intro);

        helper.setText(R.id.tv_1, item.getName()).setText(R.id.tv_2, intro);

        ImageView imageView = helper.getView(R.id.img);
        ShowImage.load(item.getLogo(), imageView, 17);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored when no listener was given; the position is the row's index in this
        // adapter's list.
        if (listener != null) {
            listener.checkAgency(position);
        }
    }

    /**
     * pos is the adapter position of the tapped row, which the owner maps back to its own data.
     */
    public interface CheckAgencyListener {
        void checkAgency(int pos);
    }
}
