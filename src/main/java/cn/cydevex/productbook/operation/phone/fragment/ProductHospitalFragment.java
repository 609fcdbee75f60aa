/*
 * Lists, in a three-column grid with pull-to-refresh and load-more, the Hospital items the server
 * returns for the product passed in the fragment arguments under "data". The fragment is its own
 * refresh and load-more listener. Both listeners move pageNum and call getHospital, and its reply
 * goes to showHospital, which reads the same counter.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.entity.Hospital;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.operation.phone.adapter.HospitalAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductHospitalFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    ShowRefresh refresh;

    /**
     * Read from the arguments in initView. When absent, nothing is wired up and the list stays
     * empty.
     */
    private Product.ItemsBean bean;

    /**
     * Set to 1 on refresh and incremented on load-more. A failed request steps it back one, with
     * page 1 kept as the floor.
     */
    private int pageNum = 1;

    private HospitalAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_hospital, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // With no arguments or no product, the method returns before the adapter and listeners are
        // set.
        if (getArguments() == null) {
            return;
        }
        bean = (Product.ItemsBean) getArguments().getSerializable("data");
        if (bean == null) {
            return;
        }
        refresh.setBgColor(R.color.tran, R.color.tran, R.color.tran);
        refresh.setListener(this, this);
        adapter = new HospitalAdapter(R.layout.item_hospital, new ArrayList<>());
        // Three columns, scrolling vertically.
        ShowRecycler.grid(recycler, adapter, ShowRecycler.VERTICAL, 3);
        getHospital();
    }

    /**
     * 获取医院列表
     */
    private void getHospital() {
        // The loading indicator appears for every request, including refresh and load-more, and is
        // cleared or replaced by an error message in the callbacks.
        getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
        HttpOk.getFormRequest().url(AppUrl.AGENCYPRODUCTINTROREL_LIST)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("productIntroId", String.valueOf(bean.getId()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                // For example, a failed page 4 leaves pageNum at 3, so the next load-more retries
                // page 4.
                if (pageNum > 1) pageNum--;
                refresh.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Hospital hospital = DoJson.isSuccessObj(getContext(), response, Hospital.class);
                if (hospital == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    if (pageNum > 1) pageNum--;
                    refresh.loadFinish(false);
                } else {
                    destoryLoadDialog();
                    showHospital(hospital.getItems());
                }
            }
        });
    }

    private void showHospital(List<Hospital.ItemsBean> list) {
        // Page 1 replaces the grid contents. A reply shorter than AppUrl.PAGE_SIZE, or an empty
        // one, turns load-more off.
        if (pageNum == 1) {
            adapter.setNewData(new ArrayList<>());
        }
        if (list.size() > 0) {
            adapter.addData(list);
            if (list.size() < AppUrl.PAGE_SIZE) {
                refresh.noMoreLoadFinish();
            } else {
                refresh.loadFinish(true);
            }
        } else {
            refresh.noMoreLoadFinish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getHospital();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getHospital();
    }
}
