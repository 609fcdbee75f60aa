/*
 * Adapter that keeps a data list, inflates one item layout and binds each item through convert.
 * All header views share one LinearLayout at position 0, item clicks are reported with
 * header-adjusted positions, and each item can be animated the first time it is attached.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// 代替 BaseRecyclerViewAdapterHelper 2.x 的 BaseQuickAdapter：数据、convert、头部视图、条目点击、首次显示动画
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x1;
    public static final int SCALEIN = 0x2;
    public static final int SLIDEIN_BOTTOM = 0x3;
    public static final int SLIDEIN_LEFT = 0x4;
    public static final int SLIDEIN_RIGHT = 0x5;
    private static final int HEADER_VIEW = 0x111;

    protected List<T> mData;
    private int layoutResId;
    private LinearLayout headerLayout;
    private OnItemClickListener itemClickListener;
    private int animType;
    private boolean firstOnly = true;
    private int lastAnimPos = -1;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimPos = -1;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount() - 1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() + getHeaderLayoutCount() - newData.size(), newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void openLoadAnimation(int animationType) {
        animType = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) notifyItemInserted(0);
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Counts only the header and the data; unlike BaseRecyclerViewAdapterHelper, this stub has no
     * load-more, footer or empty-view items.
     */
    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() != null) ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            return (K) new BaseViewHolder(headerLayout);
        }
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.itemView == headerLayout) return;
        final int header = getHeaderLayoutCount();
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition() - header;
                if (itemClickListener != null && pos >= 0) itemClickListener.onItemClick(this, v, pos);
            });
        }
        convert(holder, mData.get(position - header));
    }

    // 首次显示时的条目动画
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getLayoutPosition();
        View v = holder.itemView;
        v.animate().cancel();
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setTranslationX(0);
        v.setTranslationY(0);
        if (animType == 0 || holder.itemView == headerLayout || (firstOnly && pos <= lastAnimPos)) return;
        lastAnimPos = pos;
        View parent = (View) v.getParent();
        ViewPropertyAnimator a = v.animate().setDuration(300);
        switch (animType) {
            case SCALEIN:
                v.setScaleX(0.5f);
                v.setScaleY(0.5f);
                a.scaleX(1f).scaleY(1f);
                break;
            case SLIDEIN_BOTTOM:
                v.setTranslationY(parent.getMeasuredHeight());
                a.translationY(0);
                break;
            case SLIDEIN_LEFT:
                v.setTranslationX(-parent.getMeasuredWidth());
                a.translationX(0);
                break;
            case SLIDEIN_RIGHT:
                v.setTranslationX(parent.getMeasuredWidth());
                a.translationX(0);
                break;
            default:
                v.setAlpha(0f);
                a.alpha(1f);
        }
        a.start();
    }
}
