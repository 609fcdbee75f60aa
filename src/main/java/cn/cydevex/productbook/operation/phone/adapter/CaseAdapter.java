/*
 * Binds case items into a RecyclerView list whose rows are grouped under sticky headers. The
 * quick-adapter base calls convert for each row. The sticky-header library asks getHeaderId for
 * each position and builds and binds header views through onCreateHeaderViewHolder and
 * onBindHeaderViewHolder. Both paths read the same data list by position, so a row and its header
 * always describe the same item.
 */
package cn.cydevex.productbook.operation.phone.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.CaseWithType;
import cn.cydevex.productbook.assistant.util.DoText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 案例列表适配器，带分组头部
 */
public class CaseAdapter extends BaseQuickAdapter<CaseWithType.ItemsBean, BaseViewHolder>
        implements StickyRecyclerHeadersAdapter<CaseAdapter.HeaderViewHolder>{
    public CaseAdapter(int layoutResId, List<CaseWithType.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseWithType.ItemsBean item) {
        if (holder == null) return;

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvAuthor = holder.getView(R.id.tv_author);
        ImageView ivSee = holder.getView(R.id.img_see);
        TextView tvSee = holder.getView(R.id.tv_see);
        ImageView ivShare = holder.getView(R.id.img_share);
        TextView tvShare = holder.getView(R.id.tv_share);
        CardView cvIn = holder.getView(R.id.cv_inshow);
        LinearLayout ll = holder.getView(R.id.ll);

        // Only the first case of each item is shown; an item with an empty case list makes get(0)
        // throw.
        CaseWithType.ItemsBean.CasesBean casesBean = item.getCases().get(0);
        tvTitle.setText(DoText.connect("《",casesBean.getTitle(),"》"));
        tvAuthor.setText(DoText.connect("内容提供：",casesBean.getAuthor()));
        // A zero click count hides both icon and number with INVISIBLE, so the row keeps its
        // layout space and the other counter does not shift.
        ivSee.setVisibility(casesBean.getClicksCount() > 0 ? View.VISIBLE: View.INVISIBLE);
        tvSee.setVisibility(casesBean.getClicksCount() > 0 ? View.VISIBLE: View.INVISIBLE);
        tvSee.setText(String.valueOf(casesBean.getClicksCount()));
        ivShare.setVisibility(casesBean.getShareCount() > 0 ? View.VISIBLE: View.INVISIBLE);
        tvShare.setVisibility(casesBean.getShareCount() > 0 ? View.VISIBLE: View.INVISIBLE);
        tvShare.setText(String.valueOf(casesBean.getShareCount()));
        // The in-show card appears only for cases that are not shared.
        cvIn.setVisibility(casesBean.isShare()==false? View.VISIBLE: View.INVISIBLE);
        // The strip collapses with GONE only when clicks and shares are both zero and the case is
        // shared. For example, clicks 0, shares 0 and isShare false keep it visible, because the
        // card inside it is shown.
        ll.setVisibility(casesBean.getClicksCount() > 0||casesBean.getShareCount() > 0||!casesBean.isShare()? View.VISIBLE: View.GONE);

    }

    /**
     * 返回headerid
     * @param position 位置
     * @return
     */
    @Override
    public long getHeaderId(int position) {
        // Neighbouring positions whose items return the same id are drawn under a single sticky
        // header, so the item id serves as the group key.
        return getData().get(position).getId();
    }

    /**
     * 创建headerViewHolder
     * @param parent
     * @return
     */
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_hread, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int pos) {
        // An empty header name hides the title view with GONE instead of leaving a blank line.
        String title = getData().get(pos).getName();
        viewHolder.tvTitle.setVisibility(DoText.isEmpty(title)? View.GONE : View.VISIBLE);
        viewHolder.tvTitle.setText(title);
    }

    /**
     * 自定义HeaderViewHolder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        /**
         * Found once at construction, so binds reuse it without another view lookup.
         */
        public TextView tvTitle;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv);
        }
    }

}
