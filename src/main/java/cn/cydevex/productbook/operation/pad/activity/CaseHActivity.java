/*
 * Shows the cases linked to one product, taken from the "data" extra, and lets the user filter
 * them by title through the search box. Every load, whether from startup, pull-to-refresh or a
 * search, sends the product id and the current search text to the related-case endpoint. The
 * result replaces the adapter's data with a flattened list, and the no-more view appears when that
 * list is empty. Tapping a case opens CaseModelHActivity with a CaseJump built from that case and
 * posts a CASE statistic event.
 */
package cn.cydevex.productbook.operation.pad.activity;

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
import cn.cydevex.productbook.assistant.entity.CaseJump;
import cn.cydevex.productbook.assistant.entity.CaseWithType;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.operation.pad.adapter.CaseHAdapter;
import cn.cydevex.productbook.operation.service.StatisticInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 案例
 */
public class CaseHActivity extends BaseActivity implements SearchView.SearchListener,
        OnRefreshListener, CaseHAdapter.CheckCaseListener {
    TextView tvBack;
    TextView tvTitle;
    SearchView searchView;
    LinearLayout llNoMore;
    RecyclerView recycler;
    ShowRefresh refresh;
    private CaseHAdapter adapter;
    /**
     * Product from the launching extras; its name is the title and its id keys every case request.
     */
    private Product.ItemsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_h);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Expects a Product.ItemsBean under the "data" key; the title and every later request read
        // it.
        bean = (Product.ItemsBean) StartAct.getExtras(this, "data");
        tvTitle.setText(bean.getName());
        searchView.setSearchListener(this);
        refresh.setBgColor(R.color.tran, R.color.tran, R.color.tran);
        refresh.setListener(this, null);
        adapter = new CaseHAdapter(new ArrayList<>(), this);
        // The span count comes from CaseHAdapter.MAX_WEIGHT.
        ShowRecycler.grid(recycler, adapter, ShowRecycler.VERTICAL, CaseHAdapter.MAX_WEIGHT);
        getCaseList();
    }

    /**
     * No paging is done: each call fetches the whole filtered list again and replaces the shown
     * data. On a network error or a non-success response, the refresh finishes with false and a
     * two-second message appears, while the old list stays on screen.
     */
    private void getCaseList() {
        HttpOk.getFormRequest()
                .url(AppUrl.CASETYPEREL_RELATECASE)
                .addParams("productIntroId", String.valueOf(bean.getId()))
                .addParams("caseTitle", searchView.getText())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                refresh.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null result means the server reported failure, and DoJson.getMsg then supplies
                // the text to show.
                String jsonStr = DoJson.isSuccessStr(CaseHActivity.this, response);
                if (jsonStr == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    refresh.loadFinish(false);
                } else {
                    refresh.loadFinish(true);
                    showCaseList(jsonStr);
                }
            }
        });
    }

    /**
     * Flattens each type into one header entry with an empty cases list, followed by one entry per
     * case that holds only that case. For example, types with 3 and 1 cases give 2 + 4 = 6 entries
     * in the order header, case, case, case, header, case.
     */
    private void showCaseList(String response) {
        List<CaseWithType.ItemsBean> newArr = new ArrayList<>();
        JSONArray itemsArr = JSON.parseObject(response).getJSONArray("items");
        for (int i = 0; i < itemsArr.size(); i++) {
            JSONObject oItems = itemsArr.getJSONObject(i);
            CaseWithType.ItemsBean bItems = DoJson.obj2bean(oItems, CaseWithType.ItemsBean.class);
            bItems.setCases(new ArrayList<>());
            newArr.add(bItems);
            JSONArray casesArr = oItems.getJSONArray("cases");
            for (int j = 0; j < casesArr.size(); j++) {
                // The type is parsed again from oItems so that each case entry gets its own bean
                // and list instead of sharing the header's.
                CaseWithType.ItemsBean bItems2 = DoJson.obj2bean(oItems, CaseWithType.ItemsBean.class);
                JSONObject oCases = casesArr.getJSONObject(j);
                CaseWithType.ItemsBean.CasesBean bCases = DoJson.obj2bean(oCases, CaseWithType.ItemsBean.CasesBean.class);
                bItems2.setCases(new ArrayList<>());
                bItems2.getCases().add(bCases);
                newArr.add(bItems2);
            }
        }
        // When the response has no types at all, the list is empty and the no-more view shows.
        llNoMore.setVisibility(newArr.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.setNewData(newArr);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getCaseList();
    }

    @Override
    public void search(String searchStr) {
        getCaseList();
    }

    @Override
    public void checkCase(CaseWithType.ItemsBean bItems) {
        // Relies on the tapped entry being a case entry holding exactly one case; a header entry's
        // empty list has no index 0.
        CaseWithType.ItemsBean.CasesBean bCases = bItems.getCases().get(0);
        CaseJump caseJump = new CaseJump(bCases.getId(), bCases.getContent(),
                bCases.getUrl(), bCases.getShareUrl(), bCases.isShare());
        StartAct.startTo(this, CaseModelHActivity.class, "data", caseJump);
        EventBus.getDefault().post(new StatisticInfo("CASE", bCases.getId()));
    }

    /**
     * Bound to the back text view by the view binding; it only closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
