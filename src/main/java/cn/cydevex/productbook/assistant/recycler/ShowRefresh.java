/*
 * A SmartRefreshLayout subclass that installs HeaderView and FooterView with a shared background.
 * It adds helpers to enable features by listener presence and to finish refresh and load-more
 * together. Typical use: construct it, optionally call setBgColor, then setListener. After data
 * arrives, call loadFinish or noMoreLoadFinish, and call restoreState to clear the no-more-data
 * flag before a fresh load cycle.
 */
package cn.cydevex.productbook.assistant.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import cn.cydevex.productbook.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ShowRefresh extends SmartRefreshLayout {
    private HeaderView headerView;
    private FooterView footerView;


    public ShowRefresh(Context context) {
        super(context);
        initView(context);
    }

    public ShowRefresh(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Header, footer and layout all start on R.color.whiteBeLow; setBgColor overrides each of the
     * three separately.
     */
    private void initView(Context context) {
        headerView = new HeaderView(context, R.color.whiteBeLow);
        footerView = new FooterView(context, R.color.whiteBeLow);
        setRefreshHeader(headerView);
        setRefreshFooter(footerView);
        setBackgroundResource(R.color.whiteBeLow);
    }

    /**
     * All three arguments are resource ids; returning this allows chaining before setListener.
     */
    public ShowRefresh setBgColor(int bgRes, int headerRes, int footerRes) {
        headerView.setBackgroundResource(headerRes);
        footerView.setBackgroundResource(footerRes);
        setBackgroundResource(bgRes);
        return this;
    }

    /**
     * A null listener disables its feature, so setListener(r, null) keeps pull-to-refresh and
     * turns off load-more.
     */
    public void setListener(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        if (refreshListener != null) {
            setOnRefreshListener(refreshListener);
        } else {
            setEnableRefresh(false);
        }
        if (loadMoreListener != null) {
            setOnLoadMoreListener(loadMoreListener);
        } else {
            setEnableLoadMore(false);
        }
    }

    /**
     * Finishes both operations with one flag, so callers need not track which one fetched the
     * data. The flag reaches HeaderView.onFinish for its icon and text.
     */
    public void loadFinish(boolean success){
        finishLoadMore(success);
        finishRefresh(success);
    }

    public void noMoreLoadFinish(){
        finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
        finishRefreshWithNoMoreData();//完成刷新并标记没有更多数据
    }

    /**
     * Clearing the flag lets load-more run again and lets the footer go back to its loading label.
     */
    public void restoreState(){
        closeHeaderOrFooter();
        setNoMoreData(false);//恢复没有更多数据的原始状态 ;
    }
}
