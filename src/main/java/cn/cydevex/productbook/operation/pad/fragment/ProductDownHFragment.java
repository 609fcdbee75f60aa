/*
 * Shows a product's detail pages as segment tabs, with one ProudctWebViewHFragment for each
 * non-empty text field of the Product.ItemsBean passed as the "data" argument. initView builds the
 * titles and the fragments list in the same order and hands both to ShowTabLayout.radiusTab
 * together with productDownFrame. Tab selection and the up and down arrows all go through
 * tabCheck, which scrolls to the top and shows only the arrows that lead to an existing tab. The
 * full button forwards to the current tab's fragment, and the top button only scrolls.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.custom.scroll.DispatchScroll;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.tab.ShowTabLayout;
import cn.cydevex.productbook.assistant.util.DoText;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ProductDownHFragment extends BaseFragment {

    SegmentTabLayout tabSeg;
    FrameLayout productDownFrame;
    TextView tvUp;
    TextView tvDown;
    DispatchScroll scroll;
    CardView cvFull;
    CardView cvTop;

    /**
     * Entry i here is the page shown by tab i, and floatClick relies on that to find the current
     * page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        View v = inflater.inflate(R.layout.fragment_product_down_h, parent, false);
        unbinder = ButterKnife.bind(this, v);

        initView();
        return v;
    }

    private void initView() {
        // Without arguments or data no tabs are built and the fragments list stays empty.
        if (getArguments() == null)
            return;
        Product.ItemsBean data = (Product.ItemsBean) getArguments().getSerializable("data");
        if (data == null)
            return;

        List<String> title = new ArrayList<>();
        // A view made again builds its tabs again; the old ones must not stay in the list.
        fragments.clear();

        // Each field adds a fragment and a title together, so the two lists keep the same order;
        // with only model and qual set, tab 0 is 结构优势 and tab 1 is 规格使用.
        if (!DoText.isEmpty(data.getIntro())) {
            ProudctWebViewHFragment webViewFragment = new ProudctWebViewHFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data.getIntro());
            webViewFragment.setArguments(bundle);
            fragments.add(webViewFragment);

            title.add("产品介绍");
        }
        if (!DoText.isEmpty(data.getModel())) {
            ProudctWebViewHFragment webViewFragment = new ProudctWebViewHFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data.getModel());
            webViewFragment.setArguments(bundle);
            fragments.add(webViewFragment);

            title.add("结构优势");
        }
        if (!DoText.isEmpty(data.getQual())) {
            ProudctWebViewHFragment webViewFragment = new ProudctWebViewHFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data.getQual());
            webViewFragment.setArguments(bundle);
            fragments.add(webViewFragment);

            title.add("规格使用");
        }

        int size = title.size();
        String[] titles = new String[size];
        title.toArray(titles);
        ShowTabLayout.radiusTab(activity, tabSeg, titles, fragments, productDownFrame);
        // The segment bar is hidden when there are zero or one pages, since there is nothing to
        // switch between.
        tabSeg.setVisibility(size <= 1 ? View.GONE : View.VISIBLE);
        // Select and reselect both go through tabCheck, so tapping the current tab still scrolls
        // to the top.
        tabSeg.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                tabCheck(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabCheck(position);
            }
        });
        // Sets the arrows for the first tab; with no tabs at all both arrows end up hidden, since
        // 0 - 1 < 0 is true and 0 + 1 < 0 is false.
        tabCheck(0);
    }

    private void floatClick() {
        // A product with no page has no tab to list media from.
        if (fragments.isEmpty())
            return;
        // Every entry is a ProudctWebViewHFragment, so the cast holds.
        ProudctWebViewHFragment webViewFragment = (ProudctWebViewHFragment) fragments.get(tabSeg.getCurrentTab());
        webViewFragment.floatClick();
    }

    private void tabCheck(int position) {
        // The arrows are worked out from the requested position: with three tabs, position 1 shows
        // both and position 2 hides the down arrow.
        scroll.scrollTop();
        tvUp.setVisibility(position - 1 < 0 ? View.GONE : View.VISIBLE);
        tvDown.setVisibility(position + 1 < tabSeg.getTabCount() ? View.VISIBLE : View.GONE);

        // If the tab is already selected, as when called from onTabSelect, only the scroll and the
        // arrows needed updating.
        if (position == tabSeg.getCurrentTab())
            return;
        // Out-of-range positions are ignored; the arrows are hidden at either end, so they do not
        // normally ask for one.
        if (position < 0 || position >= tabSeg.getTabCount())
            return;
        tabSeg.setCurrentTab(position);
    }

    /**
     * The arrows step one tab away from the current one, while cv_full and cv_top act on the page
     * being shown.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up:
                tabCheck(tabSeg.getCurrentTab() - 1);
                break;
            case R.id.tv_down:
                tabCheck(tabSeg.getCurrentTab() + 1);
                break;
            case R.id.cv_full:
                floatClick();
                break;
            case R.id.cv_top:
                scroll.scrollTop();
                break;
        }
    }
}
