/*
 * Builds a product detail screen as a segmented tab bar over a frame. It reads a serialized
 * product item from the arguments under "data". It adds one web page tab for each non-empty intro,
 * model and qual text, plus a registration tab when the first product list entry has its type flag
 * set. Titles and fragments are collected in matching order and handed, with the hosting frame, to
 * ShowTabLayout.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.tab.ShowTabLayout;
import cn.cydevex.productbook.assistant.util.DoText;

import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品信息
 */
public class ProductInfoFragment extends BaseFragment {

    /**
     * Bound in onCreateView; hidden by initView when fewer than two tabs exist.
     */
    @BindView(R.id.segment_tab)
    SegmentTabLayout segmentTab;
    @BindView(R.id.product_info_frame)
    FrameLayout productInfoFrame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_info, container, false);
        // Binding must come before initView, which uses segmentTab and productInfoFrame; the
        // unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (getArguments() == null) {
            return;
        }
        Product.ItemsBean items = (Product.ItemsBean) getArguments().getSerializable("data");
        if (items == null) {
            return;
        }
        // The two lists stay index-aligned: each branch below adds exactly one title and one
        // fragment, so title i names fragment i.
        List<String> tabList = new ArrayList<>();//标题
        ArrayList<Fragment> fragmentList = new ArrayList<>();//界面
        // Each text section gets its own ProductWebviewFragment holding the raw text under "data",
        // which that fragment renders as HTML.
        if (!DoText.isEmpty(items.getIntro())) {
            tabList.add("产品介绍");
            ProductWebviewFragment productWebviewFragment = new ProductWebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", items.getIntro());
            productWebviewFragment.setArguments(bundle);
            fragmentList.add(productWebviewFragment);
        }
        if (!DoText.isEmpty(items.getModel())) {
            tabList.add("结构优势");
            ProductWebviewFragment productWebviewFragment = new ProductWebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", items.getModel());
            productWebviewFragment.setArguments(bundle);
            fragmentList.add(productWebviewFragment);
        }
        if (!DoText.isEmpty(items.getQual())) {
            tabList.add("规格使用");
            ProductWebviewFragment productWebviewFragment = new ProductWebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", items.getQual());
            productWebviewFragment.setArguments(bundle);
            fragmentList.add(productWebviewFragment);
        }
        // The registration tab receives the whole item, since ProductRegisterFragment reads its
        // first product list entry; the size check keeps that get(0) in bounds.
        if (items.getProductList().size() > 0 && items.getProductList().get(0).isType()) {
            tabList.add("注册证");
            ProductRegisterFragment productRegisterFragment = new ProductRegisterFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", items);
            productRegisterFragment.setArguments(bundle);
            fragmentList.add(productRegisterFragment);
        }
        // Converted to an array for ShowTabLayout.radiusTab; when every section is empty, both
        // lists are empty here.
        String[] tabArray = new String[tabList.size()];
        tabList.toArray(tabArray);
        ShowTabLayout.radiusTab(activity, segmentTab, tabArray, fragmentList, productInfoFrame);
        // With exactly one tab, e.g. only intro text, the bar is gone and only the frame remains;
        // two or more tabs show it.
        segmentTab.setVisibility(tabList.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
