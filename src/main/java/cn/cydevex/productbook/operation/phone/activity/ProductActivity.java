/*
 * Shows one product passed in under the "data" extra. onCreate binds the views and calls initView,
 * which sets the title and asks the server for the hospitals linked to that product. initTab
 * builds the tabs only when that request succeeds, so on failure tabEntities and the tab bar stay
 * empty. initTab adds an info tab if the product has any intro content, always adds a cases tab,
 * and adds a hospitals tab if any hospitals came back; every fragment gets the same Bundle holding
 * the product. The share button shows only while the info tab is selected.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.entity.Hospital;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.tab.ShowTabLayout;
import cn.cydevex.productbook.assistant.tab.TabEntity;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.phone.fragment.ProductCaseFragment;
import cn.cydevex.productbook.operation.phone.fragment.ProductHospitalFragment;
import cn.cydevex.productbook.operation.phone.fragment.ProductInfoFragment;
import cn.cydevex.productbook.operation.service.StatisticInfo;
import cn.cydevex.productbook.wxapi.ShareInfo;
import cn.cydevex.productbook.wxapi.ShareWxActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ProductActivity extends BaseActivity {

    /**
     * Filled in by ProductActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set
     * back to null by its unbind, so these views are usable only between those two points.
     */
    TextView tvBack;
    TextView tvName;
    TextView tvShare;
    FrameLayout productFrame;
    CommonTabLayout commonTab;

    /**
     * The product this screen shows, read from the launching intent's "data" extra. initView calls
     * getName on it straight away, so a missing extra fails there.
     */
    private Product.ItemsBean bean;

    /**
     * Tab entries in display order. Index i here matches fragment i built in initTab and the
     * position passed to onTabSelect.
     */
    private ArrayList<CustomTabEntity> tabEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // Binding has to come before initView, which writes to tvName.
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        bean = (Product.ItemsBean) StartAct.getExtras(this, "data");

        tabEntities = new ArrayList<>();

        tvName.setText(bean.getName());

        // Tabs are not built here, because they wait for the hospital count that getHospital's
        // response supplies.
        getHospital();
    }

    /**
     * Fetches only the first page of hospitals for this product, at most PAGE_SIZE items. The only
     * thing it needs to learn is whether there are any, since that decides whether the hospitals
     * tab exists.
     */
    private void getHospital() {
        getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
        HttpOk.getFormRequest()
                .url(AppUrl.AGENCYPRODUCTINTROREL_LIST)
                .addParams("pageNum", "1")
                .addParams("pageSize", String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("productIntroId", String.valueOf(bean.getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the dialog shows an error for 2000 ms and initTab is
                        // never called, so the screen stays without tabs.
                        getLoadDialog().milliShow(R.drawable.ic_error_refresh, "网络错误", 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null result counts as failure, and the text shown is whatever
                        // DoJson.getMsg holds.
                        Hospital hospital = DoJson.isSuccessObj(ProductActivity.this, response, Hospital.class);
                        if (hospital == null) {
                            getLoadDialog().milliShow(R.drawable.ic_error_refresh, DoJson.getMsg(), 2000);
                        } else {
                            destoryLoadDialog();

                            // Only the size is used here; the hospitals fragment gets the product,
                            // not this list.
                            initTab(hospital.getItems().size());
                        }
                    }
                });
    }

    /**
     * Builds tabs in a fixed order: info, cases, hospitals. Titles, both icon ids and fragments go
     * into four parallel lists, so index i in each describes the same tab.
     */
    private void initTab(int hospitalSize) {
        ArrayList<String> tabTitles = new ArrayList<>();
        ArrayList<Integer> mIconUnselectIds = new ArrayList<>();
        ArrayList<Integer> mIconSelectIds = new ArrayList<>();

        ArrayList<Fragment> fragments = new ArrayList<>();
        // One Bundle is shared by every fragment, and each reads the product from the "data" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);

        // The info tab is dropped only when intro, model and qual are all empty and the product
        // list is either empty or its first entry's isType is false. For example, if all three
        // texts are empty but the first entry's isType is true, the info tab still appears.
        boolean noInfoTab = DoText.isEmpty(bean.getIntro()) &&
                DoText.isEmpty(bean.getModel()) &&
                DoText.isEmpty(bean.getQual()) &&
                (!(bean.getProductList().size() > 0) || !bean.getProductList().get(0).isType());
        if (!noInfoTab) {
            tabTitles.add("查看产品");
            mIconUnselectIds.add(R.drawable.ic_box_down);
            mIconSelectIds.add(R.drawable.ic_box_up);

            ProductInfoFragment productInfoFragment = new ProductInfoFragment();
            productInfoFragment.setArguments(bundle);
            fragments.add(productInfoFragment);
        }

        // The cases tab is always added, so there is at least one tab and tabEntities.get(0) below
        // cannot fail.
        tabTitles.add("相关案例");
        mIconUnselectIds.add(R.drawable.ic_book_down);
        mIconSelectIds.add(R.drawable.ic_book_up);

        ProductCaseFragment productCaseFragment = new ProductCaseFragment();
        productCaseFragment.setArguments(bundle);
        fragments.add(productCaseFragment);

        // hospitalSize counts only the first page fetched, but any positive value is enough to add
        // the tab.
        if (hospitalSize > 0) {
            tabTitles.add("在用医院");
            mIconUnselectIds.add(R.drawable.ic_hospital_down);
            mIconSelectIds.add(R.drawable.ic_hospital_up);

            ProductHospitalFragment productHospitalFragment = new ProductHospitalFragment();
            productHospitalFragment.setArguments(bundle);
            fragments.add(productHospitalFragment);
        }

        String[] titles = new String[tabTitles.size()];
        tabTitles.toArray(titles);

        Integer[] unselectedIds = new Integer[mIconUnselectIds.size()];
        mIconUnselectIds.toArray(unselectedIds);

        Integer[] selectIds = new Integer[mIconSelectIds.size()];
        mIconSelectIds.toArray(selectIds);

        // TabEntity takes the title, the selected icon and then the unselected icon. The arrays
        // share one length because every branch above adds to all three lists together.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectIds[i], unselectedIds[i]));
        }

        // When only one tab remains, for example no info content and no hospitals leaving just the
        // cases tab, the tab bar is hidden.
        commonTab.setVisibility(tabEntities.size() <= 1 ? View.GONE : View.VISIBLE);
        ShowTabLayout.imgTab(this, commonTab, tabEntities, fragments, productFrame);

        // Sharing applies to the info tab only. INVISIBLE rather than GONE keeps the button's
        // space in the title bar.
        tvShare.setVisibility(tabEntities.get(0).getTabTitle().equals("查看产品") ? View.VISIBLE : View.INVISIBLE);
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position indexes tabEntities, so the check follows whichever tab the user
                // selects.
                tvShare.setVisibility(tabEntities.get(position).getTabTitle().equals("查看产品") ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Handles clicks on both the back and share views through the listeners
     * ProductActivity_ViewBinding attaches; the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                doShare();
                break;
        }
    }

    /**
     * Builds a description from the last stored UserInfo's agency name and name, then opens
     * ShareWxActivity with the product's jump URL and name. It also posts a PRODUCT_INTRO_SHARE
     * statistics event carrying the product id.
     */
    private void doShare() {
        UserInfo userInfo = UserInfo.findLast(UserInfo.class);
        String description = DoText.connect(userInfo.getAgencyName(), "：", userInfo.getName(), "（产品经理）");

        StartAct.startTo(this, ShareWxActivity.class, "data", new ShareInfo(0, bean.getJumpUrl(), bean.getName(), description));
        EventBus.getDefault().post(new StatisticInfo("PRODUCT_INTRO_SHARE", bean.getId()));
    }
}
