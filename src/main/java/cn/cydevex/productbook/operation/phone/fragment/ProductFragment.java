/*
 * Shows the current agency's product tags in one paged list and the products of the checked tag in
 * a second paged list, with a dialog for switching agency. initView loads the first tag page. When
 * a tag page is shown and no tag is checked, the first tag is clicked, and checktag resets the
 * product list and fetches its first page. Tapping the title fetches agencies into the dialog.
 * Picking one posts a switch request, and on success saveAgency stores it, clears both lists and
 * reloads tags. Three page counters are shared between the refresh listeners and the response
 * callbacks, and product replies for a tag that is no longer checked are discarded.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.custom.floatview.FloatView;
import cn.cydevex.productbook.assistant.dialog.AgencyDialog;
import cn.cydevex.productbook.assistant.dialog.AgencyDialogAdapter;
import cn.cydevex.productbook.assistant.entity.Agency;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.ProductTag;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.phone.activity.ProductActivity;
import cn.cydevex.productbook.operation.phone.activity.SearchProductActivity;
import cn.cydevex.productbook.operation.phone.adapter.ProductAdapter;
import cn.cydevex.productbook.operation.phone.adapter.ProductTagAdapter;
import cn.cydevex.productbook.operation.service.StatisticInfo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the three adapter callback interfaces, so the adapters built with `this` in initView
 * call back into checkAgency, checktag and checkProduct.
 */
public class ProductFragment extends BaseFragment implements AgencyDialogAdapter.CheckAgencyListener, ProductTagAdapter.CheckTagListener
        , ProductAdapter.CheckProductListener {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * the binding's unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_tag)
    RecyclerView recyTag;
    @BindView(R.id.refresh_tag)
    ShowRefresh refreshTag;
    @BindView(R.id.recy_product)
    RecyclerView recyProduct;
    @BindView(R.id.refresh_product)
    ShowRefresh refreshProduct;
    @BindView(R.id.float_view)
    FloatView floatView;

    private ProductTagAdapter tagAdapter;
    private AgencyDialogAdapter agencyAdapter;
    private ProductAdapter productAdapter;

    private AgencyDialog agencyDialog;

    /**
     * Page counters start at 1 and are sent as pageNum. Refresh sets them to 1, load-more
     * increments them, and a failed request steps them back by one.
     */
    private int agencyPageNum = 1;
    private int tagPageNum = 1;
    private int productPageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // Binding must come before initView, because initView reads the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The title is the agency name from the last saved UserInfo row, followed by two spaces
        // and a down-pointing triangle.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        tvTitle.setText(DoText.connect(userInfo.getAgencyName(), "  \u25bc"));
        refreshTag.setBgColor(R.color.tran, R.color.tran, R.color.tran);
        refreshProduct.setBgColor(R.color.tran, R.color.tran, R.color.tran);

        agencyDialog = new AgencyDialog(getContext(), true);
        agencyAdapter = new AgencyDialogAdapter(R.layout.item_agency_dialog, new ArrayList<>(), this);
        tagAdapter = new ProductTagAdapter(R.layout.item_product_tag, new ArrayList<>(), this);
        productAdapter = new ProductAdapter(R.layout.item_product, new ArrayList<>(), this);

        // In the agency dialog, refresh restarts at page 1 and load-more asks for the next page.
        // Both go through getAgencyList, whose callbacks read agencyPageNum.
        agencyDialog.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                agencyPageNum = 1;
                getAgencyList();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                agencyPageNum++;
                getAgencyList();
            }
        });
        refreshTag.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                tagPageNum = 1;
                // Clearing the checked index makes showTagList click the first tag again once the
                // reloaded page arrives.
                tagAdapter.restoreCheckIndex();
                getTagList();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                tagPageNum++;
                getTagList();
            }
        });
        refreshProduct.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                productPageNum = 1;
                // With no tag selected (none loaded, or their refresh failed) there is nothing to load.
                if (tagAdapter.getCheckIndex() == -1) {
                    refreshProduct.loadFinish(false);
                    return;
                }
                // The products are keyed by the id of the checked tag, converted to a string.
                // getProductList compares this string with the checked tag when the reply comes
                // back.
                getProductList(String.valueOf(tagAdapter.getData().get(tagAdapter.getCheckIndex()).getId()));
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (tagAdapter.getCheckIndex() == -1) {
                    refreshProduct.loadFinish(false);
                    return;
                }
                // The counter is advanced only after the -1 check, so a load-more that is ignored
                // leaves the page number unchanged.
                productPageNum++;
                getProductList(String.valueOf(tagAdapter.getData().get(tagAdapter.getCheckIndex()).getId()));
            }
        });
        agencyDialog.setAdapter(agencyAdapter);

        ShowRecycler.list(recyTag, tagAdapter, ShowRecycler.VERTICAL);
        ShowRecycler.list(recyProduct, productAdapter, ShowRecycler.VERTICAL);

        // The first tag request starts the chain that ends with the first product page loading.
        getTagList();
    }

    @OnClick({R.id.tv_title, R.id.float_view})
    public void onViewClicked(View view) {
        // A title tap shows a loading indicator, resets the agency paging and clears the dialog's
        // list. The dialog itself opens in showAgency when the first successful reply arrives. A
        // tap on the floating view opens the product search screen.
        switch (view.getId()) {
            case R.id.tv_title:
                getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
                agencyPageNum = 1;
                agencyDialog.restoreState();
                agencyAdapter.setNewData(new ArrayList<>());
                getAgencyList();
                break;
            case R.id.float_view:
                StartAct.startTo(getContext(), SearchProductActivity.class);
                break;
        }
    }

    /**
     * 获取代理列表
     */
    private void getAgencyList() {
        // Asks for one page of agencies, with pageType fixed at 1. The reply is handed to
        // showAgency, which reads agencyPageNum to decide whether to replace or append.
        HttpOk.getFormRequest().url(AppUrl.AGENCY_LIST)
                .addParams("pageNum", String.valueOf(agencyPageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("pageType", String.valueOf(1))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                // Stepping back keeps a retry on the same page. For example, if page 3 fails the
                // counter returns to 2, and the next load-more asks for 3 again. Page 1 is never
                // lowered.
                if (agencyPageNum > 1) agencyPageNum--;
                agencyDialog.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null result from DoJson.isSuccessObj is treated as failure, and
                // DoJson.getMsg() supplies the message shown.
                Agency agency = DoJson.isSuccessObj(getContext(), response, Agency.class);
                if (agency == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    if (agencyPageNum > 1) agencyPageNum--;
                    agencyDialog.loadFinish(false);
                    return;
                }
                // Hides the loading indicator shown by the title tap before the list is displayed.
                destoryLoadDialog();
                showAgency(agency.getItems());
            }
        });
    }

    /**
     * 展示代理
     */
    private void showAgency(List<Agency.ItemsBean> list) {
        if (!agencyDialog.isShowing()) {
            agencyDialog.show();
        }
        // Page 1 replaces whatever the dialog held; later pages are appended.
        if (agencyPageNum == 1) {
            agencyAdapter.setNewData(new ArrayList<>());
        }
        if (list.size() > 0) {
            for (Agency.ItemsBean agency : list) {
                // Only agencies whose hasPro is 1 are added. The end-of-list test below uses the
                // unfiltered size, so a full page with filtered-out entries still leaves load-more
                // on.
                if (1 == agency.getHasPro()) {
                    agencyAdapter.addData(agency);
                }
            }
            // A page shorter than AppUrl.PAGE_SIZE is taken as the last one.
            if (list.size() < AppUrl.PAGE_SIZE) {
                agencyDialog.noMoreLoadFinish();
            } else {
                agencyDialog.loadFinish(true);
            }
        } else {
            agencyDialog.noMoreLoadFinish();
        }
    }

    /**
     * 选择代理
     */
    @Override
    public void checkAgency(int position) {
        // The row is read after dismissing; dismissing does not change the adapter data.
        agencyDialog.dismiss();
        Agency.ItemsBean current = agencyAdapter.getData().get(position);
        checkAgency(current.getId(), current.getName());
    }

    /**
     * Posts the switch for the chosen agency id. Only a successful reply reaches saveAgency, so
     * after a failure the stored agency and the title keep their old values.
     */
    private void checkAgency(int agencyId, String name) {
        getLoadDialog().animShow(R.drawable.ic_refresh, "切换中...");
        HttpOk.getFormRequest().url(AppUrl.AGENCY_SWITCHOVER)
                .addParams("agencyId", String.valueOf(agencyId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                // DoJson.isSuccessStr returning null marks the reply as failed.
                if (DoJson.isSuccessStr(getContext(), response) == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    return;
                }
                destoryLoadDialog();
                saveAgency(agencyId, name);
            }
        });
    }

    /**
     * 保存代理信息
     */
    private void saveAgency(int agencyId, String name) {
        // Writes the new agency into the last UserInfo row and saves it before refreshing the
        // title, so later reads of UserInfo see the switch.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        userInfo.setAgencyId(agencyId);
        userInfo.setAgencyName(name);
        userInfo.save();
        tvTitle.setText(DoText.connect(userInfo.getAgencyName(), "  \u25bc"));

        // Both lists and their paging are reset before reloading. This way nothing from the
        // previous agency stays on screen, and the cleared check index lets showTagList
        // auto-select the first tag of the new agency.
        tagPageNum = 1;
        refreshTag.restoreState();
        tagAdapter.restoreCheckIndex();
        tagAdapter.setNewData(new ArrayList<>());
        productPageNum = 1;
        refreshProduct.restoreState();
        productAdapter.setNewData(new ArrayList<>());

        getTagList();
    }

    /**
     * 获取产品标签列表
     */
    private void getTagList() {
        // Fetches one tag page with the current tagPageNum. The reply goes to showTagList, and
        // failures step the counter back the same way as for agencies.
        HttpOk.getFormRequest().url(AppUrl.PRODUCTTAG_LIST)
                .addParams("pageNum", String.valueOf(tagPageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("name", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                if (tagPageNum > 1) tagPageNum--;
                refreshTag.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                ProductTag productTag = DoJson.isSuccessObj(getContext(), response, ProductTag.class);
                if (productTag == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    if (tagPageNum > 1) tagPageNum--;
                    refreshTag.loadFinish(false);
                } else {
                    showTagList(productTag.getItems());
                }
            }
        });
    }

    /**
     * 展示标签
     */
    private void showTagList(List<ProductTag.ItemsBean> list) {
        // On page 1 the tag list is replaced, which also covers a pull-to-refresh.
        if (tagPageNum == 1) {
            tagAdapter.setNewData(new ArrayList<>());
        }
        if (list.size() > 0) {
            for (ProductTag.ItemsBean tag : list) {
                // Only tags with a sum above zero are listed. Paging still uses the raw page size,
                // as for agencies.
                if (tag.getSum() > 0) {
                    tagAdapter.addData(tag);
                }
            }
            if (list.size() < AppUrl.PAGE_SIZE) {
                refreshTag.noMoreLoadFinish();
            } else {
                refreshTag.loadFinish(true);
            }
        } else {
            refreshTag.noMoreLoadFinish();
        }
        // Selects the first tag automatically when nothing is selected yet and there is one.
        if (tagAdapter.getCheckIndex() == -1 && tagAdapter.getData().size() > 0) {
            tagAdapter.clickItem(0);
        }
    }

    /**
     * 选择标签
     */
    @Override
    public void checktag(ProductTag.ItemsBean bean) {
        // A newly checked tag restarts product paging and empties the old tag's products before
        // its first page is requested.
        productPageNum = 1;
        refreshProduct.restoreState();
        productAdapter.setNewData(new ArrayList<>());
        getProductList(String.valueOf(bean.getId()));
    }

    /**
     * proTagId is captured by the callback, so each reply can be matched against the tag that is
     * checked when it arrives.
     */
    private void getProductList(String proTagId) {
        HttpOk.getFormRequest().url(AppUrl.PRODUCTTAGREL_RELATEINTRO)
                .addParams("pageNum", String.valueOf(productPageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("proTagId", proTagId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                // Same step-back as the other lists: a failed page 2 returns the counter to 1, so
                // the next load-more asks for page 2 again.
                if (productPageNum > 1) productPageNum--;
                refreshProduct.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Product product = DoJson.isSuccessObj(getContext(), response, Product.class);
                if (product == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    if (productPageNum > 1) productPageNum--;
                    refreshProduct.loadFinish(false);
                } else if (tagAdapter.getCheckIndex() != -1
                        && proTagId.equals(String.valueOf(tagAdapter.getData().get(tagAdapter.getCheckIndex()).getId()))) {
                    // A reply for a tag that is no longer selected is dropped.
                    showProductList(product.getItems());
                }
            }
        });
    }

    /**
     * Page 1 replaces the product list and later pages are appended unfiltered. For example, a
     * reply of exactly AppUrl.PAGE_SIZE items keeps load-more on, and a shorter or empty one ends
     * it.
     */
    private void showProductList(List<Product.ItemsBean> list) {
        if (productPageNum == 1) {
            productAdapter.setNewData(new ArrayList<>());
        }
        if (list.size() > 0) {
            productAdapter.addData(list);
            if (list.size() < AppUrl.PAGE_SIZE) {
                refreshProduct.noMoreLoadFinish();
            } else {
                refreshProduct.loadFinish(true);
            }
        } else {
            refreshProduct.noMoreLoadFinish();
        }
    }

    /**
     * 选择产品
     */
    @Override
    public void checkProduct(int position) {
        // Opens the product screen with the tapped item as the "data" extra. It then posts a
        // StatisticInfo event with "PRODUCT_INTRO" and the product id to the default EventBus for
        // any subscriber.
        Product.ItemsBean bean = productAdapter.getData().get(position);
        StartAct.startTo(getContext(), ProductActivity.class, "data", bean);
        EventBus.getDefault().post(new StatisticInfo("PRODUCT_INTRO", bean.getId()));
    }
}
