/*
 * Shows a grid of case groups where each item is either a text header or a case card, chosen by
 * whether its cases list is empty. The view type drives three things together: which layout is
 * inflated, how many grid spans the item takes, and which branch of convert fills it. Cards show
 * only the first case of their item, cycle through four backgrounds by position, and report the
 * whole item to CheckCaseListener when tapped.
 */
package cn.cydevex.productbook.operation.pad.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.entity.CaseWithType;
import cn.cydevex.productbook.assistant.util.DoText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CaseHAdapter extends BaseQuickAdapter<CaseWithType.ItemsBean, BaseViewHolder> {

    /**
     * The names tell how many sit in a row: four case cards, or one header. The values are only
     * distinct keys for the switch below.
     */
    private static final int TYPE_4 = 1;
    private static final int TYPE_1 = 4;
    /**
     * Card backgrounds are picked by layout position modulo the array length, so position 0 gets
     * bg_case4 and position 5 gets bg_case1.
     */
    private static final int[] bgArr = new int[]{
            R.mipmap.bg_case4,
            R.mipmap.bg_case1,
            R.mipmap.bg_case2,
            R.mipmap.bg_case3,
    };

    /**
     * This is the span count a header takes, while a card takes one span. On a grid of this many
     * spans, a header fills a row and cards sit four to a row.
     */
    public static final int MAX_WEIGHT = 4;
    private CheckCaseListener listener;

    public CaseHAdapter(List<CaseWithType.ItemsBean> data, CheckCaseListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Items with at least one case become cards, and items with an empty cases list become
        // headers.
        return getData().get(position).getCases().size() > 0 ? TYPE_4 : TYPE_1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_4:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_h, parent, false));
                break;
            case TYPE_1:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_hread_h, parent, false));
                break;
            default:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_h, parent, false));
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            // Replaces the grid's span lookup so that each position's span follows its view type.
            // This only happens when the RecyclerView already has a GridLayoutManager when the
            // adapter is attached.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (CaseHAdapter.this.getItemViewType(position) == TYPE_4) {
                        return 1;
                    } else {
                        return MAX_WEIGHT;
                    }
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final CaseWithType.ItemsBean item) {

        // Layout position counts every row, headers included, so headers also shift the background
        // cycle below.
        int pos = helper.getLayoutPosition();
        switch (getItemViewType(pos)) {
            case TYPE_1:
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());
                tv.setVisibility(!DoText.isEmpty(item.getName()) ? View.VISIBLE : View.GONE);
                break;

            case TYPE_4:
                // Only the first case of the group is shown, and getItemViewType has already
                // ensured that the list is not empty.
                CaseWithType.ItemsBean.CasesBean casesBean = item.getCases().get(0);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvSub = helper.getView(R.id.tv_sub);
                CardView cvTag = helper.getView(R.id.cv_tag);
                FrameLayout bg = helper.getView(R.id.fl_bg);

                tvTitle.setText(DoText.connect("《 ", casesBean.getTitle(), " 》"));
                tvSub.setText(casesBean.getAuthor());
                // The tag card shows for cases that are not shared and hides for shared ones.
                cvTag.setVisibility(!casesBean.isShare() ? View.VISIBLE : View.GONE);
                bg.setBackgroundResource(bgArr[pos % bgArr.length]);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Hands back the whole group item, not just the case shown.
                            listener.checkCase(item);
                        }
                    }
                });
                break;
        }


    }

    public interface CheckCaseListener {
        void checkCase(CaseWithType.ItemsBean dataBean);
    }
}
