/*
 * Lists the cases linked to one product and lets the user filter them by title. The product
 * arrives as the serializable argument data. initView sets up the search box, adapter,
 * sticky-header decoration and list, then fetches at once. Each search reruns the same request
 * with the current text, and the response is flattened so that every case becomes its own row.
 * Tapping a row opens CaseActivity with that case and posts a StatisticInfo event tagged CASE.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.custom.input.SearchView;
import cn.cydevex.productbook.assistant.entity.CaseWithType;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.operation.phone.activity.CaseActivity;
import cn.cydevex.productbook.operation.phone.adapter.CaseAdapter;
import cn.cydevex.productbook.operation.service.StatisticInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：产品关联案例
 */
public class ProductCaseFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SearchView.SearchListener {
    @BindView(R.id.search_case)
    SearchView searchCase;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_no_more)
    LinearLayout llNoMore;
    /**
     * The product taken from the arguments. Its id is sent as productIntroId on every request, so
     * getCaseList depends on initView having set it.
     */
    private Product.ItemsBean bean;
    private CaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_case, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Without arguments nothing is set up or fetched, which leaves an empty list and no search
        // listener.
        if (getArguments() == null) return;
        bean = (Product.ItemsBean) getArguments().getSerializable("data");
        searchCase.setSearchListener(this);
        adapter = new CaseAdapter(R.layout.item_case, new ArrayList<CaseWithType.ItemsBean>());
        adapter.setOnItemClickListener(this);
        recycler.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        ShowRecycler.list(recycler, adapter, ShowRecycler.VERTICAL);
        getCaseList();
    }

    private void getCaseList() {
        getLoadDialog().animShow(R.drawable.ic_refresh, "搜索中...");
        HttpOk.getFormRequest().url(AppUrl.CASETYPEREL_RELATECASE)
                .addParams("productIntroId", String.valueOf(bean.getId()))
                .addParams("caseTitle", searchCase.getText())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                String data = DoJson.isSuccessStr(getContext(), response);
                if (data == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                } else {
                    destoryLoadDialog();
                    showCaseList(data);
                }
            }
        });
    }

    private void showCaseList(String data) {
        List<CaseWithType.ItemsBean> beanList = new ArrayList<>();
        // The items array holds types, each with its own cases array. Every case is copied into a
        // fresh type bean whose cases list is cut down to that one case. For example, two types
        // with 3 and 1 cases give 4 rows, and the first three rows carry the first type's fields.
        JSONArray array = JSON.parseObject(data).getJSONArray("items");
        for (int i = 0; i < array.size(); i++) {
            JSONObject itemObj = array.getJSONObject(i);
            JSONArray casesArray = itemObj.getJSONArray("cases");
            for (int j = 0; j < casesArray.size(); j++) {
                JSONObject caseObj = casesArray.getJSONObject(j);
                // The type object is parsed again for each case, so every row gets its own bean
                // and clearing its cases list does not affect the other rows.
                CaseWithType.ItemsBean bean = DoJson.obj2bean(itemObj, CaseWithType.ItemsBean.class);
                CaseWithType.ItemsBean.CasesBean casesBean = DoJson.obj2bean(caseObj, CaseWithType.ItemsBean.CasesBean.class);
                bean.getCases().clear();
                bean.getCases().add(casesBean);
                beanList.add(bean);
            }
        }
        // The no-more view is shown only when the flattened list is empty, which includes the case
        // where no type has any cases.
        llNoMore.setVisibility(beanList.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.setNewData(beanList);
    }

    @Override
    public void search(String input) {
        // The input argument is not used; getCaseList reads the text directly from the search
        // view.
        getCaseList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // After showCaseList every row holds exactly one case, so index 0 is the case that was
        // tapped.
        CaseWithType.ItemsBean.CasesBean bean = this.adapter.getData().get(position).getCases().get(0);
        StartAct.startTo(getContext(), CaseActivity.class, "data", bean);
        EventBus.getDefault().post(new StatisticInfo("CASE", bean.getId()));
    }
}
