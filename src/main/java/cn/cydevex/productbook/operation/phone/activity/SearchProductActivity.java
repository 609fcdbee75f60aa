/*
 * Searches products by name and lists the results in pages. Typing a search, pulling to refresh
 * and loading more all lead to searchProduct, which sends productPageNum and the current search
 * text. showProduct then clears the list for page 1 or appends to it for later pages.
 * productPageNum is the shared state: search and refresh reset it to 1, load-more raises it, and a
 * failure steps it back. Tapping a row opens ProductActivity with that item.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.input.SearchView;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.operation.phone.adapter.ProductAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchProductActivity extends BaseActivity implements
        SearchView.SearchListener,
        OnRefreshListener,
        OnLoadMoreListener,
        ProductAdapter.CheckProductListener {

    TextView tvBack;
    SearchView searchView;
    LinearLayout llNoMore;
    RecyclerView recycler;
    ShowRefresh refresh;

    private ProductAdapter adapter;
    /**
     * 1-based number of the page last requested. It never drops below 1, because failures
     * decrement it only when it is above 1.
     */
    private int productPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        searchView.setSearchListener(this);

        // The refresh layout reports back to this activity for both pull-to-refresh and load-more.
        refresh.setBgColor(R.color.tran, R.color.tran, R.color.tran);
        refresh.setListener(this, this);

        adapter = new ProductAdapter(R.layout.item_product, new ArrayList<>(), this);
        ShowRecycler.list(recycler, adapter, ShowRecycler.VERTICAL);

        // The first query runs right away with whatever text the search view holds.
        searchProduct();
    }

    private void searchProduct() {
        getLoadDialog().animShow(R.drawable.ic_refresh, "查询中...");
        HttpOk.getFormRequest()
                .url(AppUrl.PRODUCTINTRO_EXHIBITLIST)
                .addParams("pageNum", String.valueOf(productPageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("likeName", searchView.getText())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                        // Only pages above 1 are stepped back, so a failed first page stays at 1.
                        if (productPageNum > 1) productPageNum--;
                        refresh.loadFinish(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Product product = DoJson.isSuccessObj(SearchProductActivity.this, response, Product.class);
                        if (product == null) {
                            getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                            if (productPageNum > 1) productPageNum--;
                            refresh.loadFinish(false);
                        } else {
                            destoryLoadDialog();

                            showProduct(product.getItems());
                        }
                    }
                });
    }

    private void showProduct(List<Product.ItemsBean> itemsBeans) {
        // Page 1 replaces the list, so a new search or a refresh does not append to old results.
        if (productPageNum == 1)
            adapter.setNewData(new ArrayList<>());

        if (itemsBeans.size() > 0) {
            adapter.addData(itemsBeans);

            // A short page, for example 7 items if PAGE_SIZE were 10, marks the end, so load-more
            // stops. A full page leaves it on.
            if (itemsBeans.size() < AppUrl.PAGE_SIZE)
                refresh.noMoreLoadFinish();
            else
                refresh.loadFinish(true);
        } else {
            refresh.noMoreLoadFinish();
        }

        // The empty view depends on the whole list, so an empty later page still leaves earlier
        // results showing.
        llNoMore.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The keyword argument is not used; searchProduct reads the text from searchView itself.
     * Unlike onRefresh, this also calls restoreState on the refresh layout before querying.
     */
    @Override
    public void search(String keyword) {
        productPageNum = 1;
        refresh.restoreState();
        searchProduct();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        productPageNum = 1;
        searchProduct();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A failed request steps the page number back, so the next load-more asks for it again.
        productPageNum += 1;
        searchProduct();
    }

    /**
     * position indexes the adapter's current data. The item goes under "data", which
     * ProductActivity reads as its product.
     */
    @Override
    public void checkProduct(int position) {
        StartAct.startTo(this, ProductActivity.class, "data", adapter.getItem(position));
    }

    /**
     * Called from the back view's click listener in SearchProductActivity_ViewBinding.
     */
    public void onViewClicked() {
        finish();
    }
}
