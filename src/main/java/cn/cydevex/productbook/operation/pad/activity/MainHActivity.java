/*
 * Tablet home screen: a left menu switches among four right-hand panels, which are the product
 * library, a product detail pager, tables read from a JSON asset and a fragment frame. The library
 * is three linked paged lists: agencies in a dialog, tags and products. Each list has its own page
 * counter that starts at 1, goes up on load-more, returns to 1 on refresh and steps back after a
 * failed request. Choosing an agency saves it locally and reloads tags; a tag load selects the
 * first tag when none is checked; choosing a product opens an upper and a lower fragment in a
 * vertical pager.
 */
package cn.cydevex.productbook.operation.pad.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.custom.viewpager.VerticalViewPager;
import cn.cydevex.productbook.assistant.dialog.AgencyDialog;
import cn.cydevex.productbook.assistant.dialog.AgencyDialogAdapter;
import cn.cydevex.productbook.assistant.dialog.DeviceDialog;
import cn.cydevex.productbook.assistant.entity.Agency;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.ProductTag;
import cn.cydevex.productbook.assistant.entity.TableFind;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.StartActivity;
import cn.cydevex.productbook.operation.pad.adapter.ProductHAdapter;
import cn.cydevex.productbook.operation.pad.adapter.ProductTagHAdapter;
import cn.cydevex.productbook.operation.pad.adapter.TableFindHAdapter;
import cn.cydevex.productbook.operation.pad.fragment.ChangePsdHFragment;
import cn.cydevex.productbook.operation.pad.fragment.IntroAppHFragment;
import cn.cydevex.productbook.operation.pad.fragment.ProductDownHFragment;
import cn.cydevex.productbook.operation.pad.fragment.ProductUpHFragment;
import cn.cydevex.productbook.operation.pad.fragment.ProudctWebViewHFragment;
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
 * 平板首页：左侧菜单，右侧产品库（标签、产品、产品上下两页）、修改密码、关于、查表
 */
public class MainHActivity extends BaseActivity implements View.OnClickListener, AgencyDialogAdapter.CheckAgencyListener,
        ProductTagHAdapter.CheckTagListener, ProductHAdapter.CheckProductListener, ProductUpHFragment.ClickMoreListener {

    /**
     * Menu ids are kept in one array so that showPanel can recolor all of them and initView can
     * wire each one to onClick.
     */
    private static final int[] MENUS = {R.id.tv_menu_product, R.id.tv_menu_psd, R.id.tv_menu_intro,
            R.id.tv_menu_table, R.id.tv_menu_device, R.id.tv_menu_exit};

    private TextView tvTitle;
    private ShowRefresh refreshTag;
    private ShowRefresh refreshProduct;
    private LinearLayout llTableTab;
    private RecyclerView recyTable;
    private VerticalViewPager vpProduct;
    //右侧内容：产品库、产品详情、查表、碎片
    private View[] panels;

    private ProductTagHAdapter tagAdapter;
    private AgencyDialogAdapter agencyAdapter;
    private ProductHAdapter productAdapter;
    private AgencyDialog agencyDialog;
    /**
     * Built from the asset the first time the table panel opens; null means not loaded yet.
     */
    private List<TableFind> tables;

    /**
     * Next page to request for each list; 1 is the first page, and load-more raises it before the
     * request.
     */
    private int agencyPageNum = 1;
    private int tagPageNum = 1;
    private int productPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_h);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        refreshTag = findViewById(R.id.refresh_tag);
        refreshProduct = findViewById(R.id.refresh_product);
        llTableTab = findViewById(R.id.ll_table_tab);
        recyTable = findViewById(R.id.recy_table);
        vpProduct = findViewById(R.id.vp_product);
        // Order matters because showPanel selects by index: 0 is the library, 1 the product
        // detail, 2 the tables and 3 the fragment frame.
        panels = new View[]{findViewById(R.id.ll_product), findViewById(R.id.fl_detail),
                findViewById(R.id.ll_table), findViewById(R.id.main_h_frame)};
        for (int id : MENUS) {
            findViewById(id).setOnClickListener(this);
        }
        tvTitle.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        // Requires a UserInfo row in the local database, because showUser reads it straight away.
        showUser();
        refreshTag.setBgColor(R.color.tran, R.color.tran, R.color.tran);
        refreshProduct.setBgColor(R.color.tran, R.color.tran, R.color.tran);

        // All adapters start empty and get this activity as their selection listener.
        agencyDialog = new AgencyDialog(this, true);
        agencyAdapter = new AgencyDialogAdapter(R.layout.item_agency_dialog, new ArrayList<Agency.ItemsBean>(), this);
        tagAdapter = new ProductTagHAdapter(R.layout.item_product_tag, new ArrayList<ProductTag.ItemsBean>(), this);
        productAdapter = new ProductHAdapter(new ArrayList<Product.ItemsBean>(), this);

        agencyDialog.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1; showAgency then clears the adapter before
                // adding rows.
                agencyPageNum = 1;
                getAgencyList();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; a failed request lowers it again, so the next
                // load-more asks for the same page. For example, if page 3 fails, the counter
                // returns to 2 and the next try asks for 3 again.
                agencyPageNum++;
                getAgencyList();
            }
        });
        refreshTag.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                tagPageNum = 1;
                // Called before reloading; showTagList picks tag 0 only when getCheckIndex()
                // reports -1 after the load.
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
                //未选中标签（没有标签或标签刷新失败）时无可加载
                if (tagAdapter.getCheckIndex() == -1) {
                    // Closes the pending refresh as failed even though no request is sent.
                    refreshProduct.loadFinish(false);
                    return;
                }
                // The product request is keyed by the checked tag's id, taken from the adapter's
                // current data.
                getProductList(String.valueOf(tagAdapter.getData().get(tagAdapter.getCheckIndex()).getId()));
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The check comes before the increment, so with no checked tag the counter does
                // not move.
                if (tagAdapter.getCheckIndex() == -1) {
                    refreshProduct.loadFinish(false);
                    return;
                }
                productPageNum++;
                getProductList(String.valueOf(tagAdapter.getData().get(tagAdapter.getCheckIndex()).getId()));
            }
        });
        agencyDialog.setAdapter(agencyAdapter);

        // Tags go in a vertical list, and products in a vertical grid whose span count is
        // ProductHAdapter.MAX_WEIGHT.
        ShowRecycler.list((RecyclerView) findViewById(R.id.recy_tag), tagAdapter, ShowRecycler.VERTICAL);
        ShowRecycler.grid((RecyclerView) findViewById(R.id.recy_product), productAdapter, ShowRecycler.VERTICAL, ProductHAdapter.MAX_WEIGHT);

        // Starts on the library panel, then loads tag page 1; products follow once a tag is
        // selected.
        showPanel(R.id.tv_menu_product, 0);
        getTagList();
    }

    //代理商标题，查表仅代理商2可见
    private void showUser() {
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        // The title also works as the agency switcher, opened from onClick.
        tvTitle.setText(DoText.connect(userInfo.getAgencyName(), "  \u25bc"));
        findViewById(R.id.tv_menu_table).setVisibility(2 == userInfo.getAgencyId() ? View.VISIBLE : View.GONE);
    }

    //切换右侧内容，选中的菜单变色
    private void showPanel(int menuId, int panel) {
        // Exactly one menu gets the theme color; an id that is not in MENUS leaves all of them in
        // blackLow.
        for (int id : MENUS) {
            ((TextView) findViewById(id)).setTextColor(getResources().getColor(id == menuId ? R.color.appTheme : R.color.blackLow));
        }
        // Only the panel at the given index stays visible; an index outside 0 to 3 hides all four.
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(i == panel ? View.VISIBLE : View.GONE);
        }
    }

    private void showFragment(int menuId, Fragment fragment) {
        showPanel(menuId, 3);
        // Each call replaces whatever fragment is in the frame with a new instance, so a menu tap
        // always shows fresh state.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_h_frame, fragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // The agency dialog opens only in showAgency, after the first page arrives; until
                // then the loading dialog covers the wait.
                getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
                agencyPageNum = 1;
                // Dialog state, page and list are all reset so that reopening starts from an empty
                // first page.
                agencyDialog.restoreState();
                agencyAdapter.setNewData(new ArrayList<Agency.ItemsBean>());
                getAgencyList();
                break;
            case R.id.tv_menu_product:
            // The back arrow on the detail panel and the product menu both return to the library
            // panel without reloading.
            case R.id.tv_back:
                showPanel(R.id.tv_menu_product, 0);
                break;
            case R.id.tv_menu_psd:
                showFragment(R.id.tv_menu_psd, new ChangePsdHFragment());
                break;
            case R.id.tv_menu_intro:
                showFragment(R.id.tv_menu_intro, new IntroAppHFragment());
                break;
            case R.id.tv_menu_table:
                showTables();
                break;
            case R.id.tv_menu_device:
                // The device choice is saved first, then the task is cleared and StartActivity
                // starts as its root.
                new DeviceDialog(this, true).setListener(new DeviceDialog.DeviceListener() {
                    @Override
                    public void callBack(boolean isPad) {
                        SharedData.getInstance().setDevice(isPad);
                        StartAct.clearStartTo(MainHActivity.this, StartActivity.class);
                    }
                }).show();
                break;
            case R.id.tv_menu_exit:
                // Clears the whole task back to StartActivity; nothing is removed from local
                // storage here.
                StartAct.clearStartTo(this, StartActivity.class);
                break;
        }
    }

    /**
     * Only the product detail panel is handled; from any other panel Back goes to the default
     * handling and leaves this activity.
     */
    @Override
    public void onBackPressed() {
        //产品详情返回产品列表
        if (panels[1].getVisibility() == View.VISIBLE) {
            showPanel(R.id.tv_menu_product, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 查表：assets/table.json 每个表一个标题
     */
    private void showTables() {
        showPanel(R.id.tv_menu_table, 2);
        // Tabs are built only once; without this return, a second visit would append another full
        // set of tabs.
        if (tables != null) {
            return;
        }
        tables = DoJson.str2ListBean(DoText.readStrByFile("table.json", this), TableFind.class);
        for (int i = 0; i < tables.size(); i++) {
            // Copied to a final local so that each click listener keeps its own table index.
            final int index = i;
            TextView tv = new TextView(this);
            tv.setText(tables.get(i).getTitle());
            // setPadding takes pixels, so the spacing changes with screen density.
            tv.setPadding(30, 20, 30, 20);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkTable(index);
                }
            });
            llTableTab.addView(tv);
        }
        // A single table needs no tab row. For example, three tables show three tabs with the
        // first one selected, while one table shows its rows with no tabs.
        llTableTab.setVisibility(tables.size() <= 1 ? View.GONE : View.VISIBLE);
        // An empty list leaves the panel with no rows and no tabs.
        if (tables.size() > 0) {
            checkTable(0);
        }
    }

    private void checkTable(int index) {
        // Tab children are in table order, so child i matches tables.get(i).
        for (int i = 0; i < llTableTab.getChildCount(); i++) {
            ((TextView) llTableTab.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.appTheme : R.color.blackLow));
        }
        // A new adapter over the chosen table's dataList is installed on every tab switch.
        ShowRecycler.list(recyTable, new TableFindHAdapter(R.layout.item_table_find, tables.get(index).getDataList()), ShowRecycler.VERTICAL);
    }

    /**
     * 获取代理列表
     */
    private void getAgencyList() {
        // pageType is always 1 here; pageNum and pageSize drive the paging, using the same page
        // size as the other lists.
        HttpOk.getFormRequest().url(AppUrl.AGENCY_LIST)
                .addParams("pageNum", String.valueOf(agencyPageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("pageType", String.valueOf(1))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the page counter is rolled back and the dialog's load is
                // closed as failed; page 1 is never lowered.
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                if (agencyPageNum > 1) agencyPageNum--;
                agencyDialog.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null result means the reply was not a success, and DoJson.getMsg supplies the
                // text shown.
                Agency agency = DoJson.isSuccessObj(MainHActivity.this, response, Agency.class);
                if (agency == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    if (agencyPageNum > 1) agencyPageNum--;
                    agencyDialog.loadFinish(false);
                    return;
                }
                // On success the loading dialog is hidden before the rows are shown.
                destoryLoadDialog();
                showAgency(agency.getItems());
            }
        });
    }

    private void showAgency(List<Agency.ItemsBean> list) {
        // Opens on the first successful page; later pages arrive while it is already showing.
        if (!agencyDialog.isShowing()) {
            agencyDialog.show();
        }
        // Page 1 replaces the list instead of appending to it, so a refresh does not duplicate
        // rows.
        if (agencyPageNum == 1) {
            agencyAdapter.setNewData(new ArrayList<Agency.ItemsBean>());
        }
        if (list.size() > 0) {
            for (Agency.ItemsBean agency : list) {
                if (1 == agency.getHasPro()) {
                    agencyAdapter.addData(agency);
                }
            }
            // The end of data is judged by the raw page size, not by how many rows passed the
            // filter. With a page size of 20, a full page of 20 where only 5 have hasPro 1 adds 5
            // rows and still allows load-more.
            if (list.size() < AppUrl.PAGE_SIZE) {
                agencyDialog.noMoreLoadFinish();
            } else {
                agencyDialog.loadFinish(true);
            }
        } else {
            // An empty page means there is no more data, and the list keeps what it already had.
            agencyDialog.noMoreLoadFinish();
        }
    }

    /**
     * 选择代理，服务器切换成功后保存并重新加载标签
     */
    @Override
    public void checkAgency(int position) {
        // The dialog closes before the switch request, so a failed switch leaves it closed with
        // the old agency still saved.
        agencyDialog.dismiss();
        // The chosen item is read from the adapter now and kept final, because the callback runs
        // after the request finishes.
        final Agency.ItemsBean current = agencyAdapter.getData().get(position);
        getLoadDialog().animShow(R.drawable.ic_refresh, "切换中...");
        HttpOk.getFormRequest().url(AppUrl.AGENCY_SWITCHOVER)
                .addParams("agencyId", String.valueOf(current.getId()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a successful reply changes local data; any failure leaves the saved agency
                // and the lists as they were.
                if (DoJson.isSuccessStr(MainHActivity.this, response) == null) {
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                    return;
                }
                destoryLoadDialog();
                saveAgency(current.getId(), current.getName());
            }
        });
    }

    private void saveAgency(int agencyId, String name) {
        // Updates the newest UserInfo row in place and redraws the title from it.
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        userInfo.setAgencyId(agencyId);
        userInfo.setAgencyName(name);
        userInfo.save();
        showUser();

        // Both lists restart: page counters go to 1, refresh states are restored, tag selection is
        // reset and adapters are emptied, so the following getTagList behaves like a first load.
        tagPageNum = 1;
        refreshTag.restoreState();
        tagAdapter.restoreCheckIndex();
        tagAdapter.setNewData(new ArrayList<ProductTag.ItemsBean>());
        productPageNum = 1;
        refreshProduct.restoreState();
        productAdapter.setNewData(new ArrayList<Product.ItemsBean>());

        getTagList();
    }

    /**
     * 获取产品标签列表
     */
    private void getTagList() {
        // Uses the same paging scheme as getAgencyList; a failure rolls tagPageNum back unless it
        // is 1.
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
                ProductTag productTag = DoJson.isSuccessObj(MainHActivity.this, response, ProductTag.class);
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

    private void showTagList(List<ProductTag.ItemsBean> list) {
        // Page 1 clears the old tags first, so a refresh replaces them.
        if (tagPageNum == 1) {
            tagAdapter.setNewData(new ArrayList<ProductTag.ItemsBean>());
        }
        if (list.size() > 0) {
            for (ProductTag.ItemsBean tag : list) {
                // Tags with a sum of 0 are skipped, but they still count toward the page size
                // check below.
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
        // Selects the first tag only when none is checked and at least one tag is loaded; a
        // load-more page leaves an existing choice alone.
        if (tagAdapter.getCheckIndex() == -1 && tagAdapter.getData().size() > 0) {
            tagAdapter.clickItem(0);
        }
    }

    /**
     * 选择标签
     */
    @Override
    public void checktag(ProductTag.ItemsBean bean) {
        // A new tag restarts the product list: page 1, refresh state restored and old products
        // cleared before the request.
        productPageNum = 1;
        refreshProduct.restoreState();
        productAdapter.setNewData(new ArrayList<Product.ItemsBean>());
        // The id goes out as a string, and getProductList keeps it to compare with the selection
        // when the reply arrives.
        getProductList(String.valueOf(bean.getId()));
    }

    private void getProductList(String proTagId) {
        HttpOk.getFormRequest().url(AppUrl.PRODUCTTAGREL_RELATEINTRO)
                .addParams("pageNum", String.valueOf(productPageNum))
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("proTagId", proTagId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure rolls productPageNum back unless it is 1 and closes the load as
                // failed.
                getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                if (productPageNum > 1) productPageNum--;
                refreshProduct.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Product product = DoJson.isSuccessObj(MainHActivity.this, response, Product.class);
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

    private void showProductList(List<Product.ItemsBean> list) {
        if (productPageNum == 1) {
            // Page 1 replaces the grid's contents; later pages append the whole list without
            // filtering.
            productAdapter.setNewData(new ArrayList<Product.ItemsBean>());
        }
        if (list.size() > 0) {
            productAdapter.addData(list);
            // A short page ends paging, for example 7 items with a page size of 20; a full page
            // keeps load-more on.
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
     * 选择产品：上页简介、下页详情，竖向翻页
     */
    @Override
    public void checkProduct(int position) {
        // position is an index into the product adapter's current data.
        Product.ItemsBean bean = productAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        // One Bundle serves both pages, so both fragments read the same item under "data".
        bundle.putSerializable("data", bean);
        ProductUpHFragment up = new ProductUpHFragment();
        up.setArguments(bundle);
        // The upper page calls clickMore on this activity to flip to the lower page.
        up.setClickMoreListener(this);
        ProductDownHFragment down = new ProductDownHFragment();
        down.setArguments(bundle);
        final Fragment[] pages = {up, down};
        //移除上一个产品下页的标签页
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Web view fragments left by the previous product are removed, and commitNow applies the
        // removal at once, before the new pager adapter is installed.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ProudctWebViewHFragment) {
                t.remove(f);
            }
        }
        t.commitNow();

        // Switches to the detail panel before installing the two pages.
        showPanel(R.id.tv_menu_product, 1);
        // A new adapter is made for every product; pages holds the two fragments created above in
        // order, upper then lower.
        vpProduct.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return pages[i];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Posted on the default EventBus, where MyApplication registers its StatisticService,
        // carrying PRODUCT_INTRO and the product id.
        EventBus.getDefault().post(new StatisticInfo("PRODUCT_INTRO", bean.getId()));
    }

    @Override
    public void clickMore() {
        // Index 1 is the lower fragment in the pager.
        vpProduct.setCurrentItem(1);
    }
}
