/*
 * Builds the main two-tab screen. Tab titles and icons are kept in parallel arrays and turned into
 * TabEntity items, and a ProductFragment and a MineFragment are made in matching order.
 * ShowTabLayout.imgTab then ties the tab bar, the entities, the fragments and the frame together.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.tab.ShowTabLayout;
import cn.cydevex.productbook.assistant.tab.TabEntity;
import cn.cydevex.productbook.operation.phone.fragment.MineFragment;
import cn.cydevex.productbook.operation.phone.fragment.ProductFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {


    FrameLayout mianFrame;
    CommonTabLayout commonTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        // TITLES, TRY_DRAWABLE and TRY_DRAWABLE_UP are read by the same index, so any tab added
        // needs an entry in all three arrays.
        String[] TITLES = {
                "产品库",
                "我的",
        };
        Integer[] TRY_DRAWABLE = {
                R.drawable.ic_product_down,
                R.drawable.ic_mine_down,
        };
        Integer[] TRY_DRAWABLE_UP = {
                R.drawable.ic_product_up,
                R.drawable.ic_mine_up,
        };
        // The constructor gets the "up" icon as its second argument and the "down" icon as its
        // third; the same order holds for both tabs.
        tabEntities.add(new TabEntity(TITLES[0], TRY_DRAWABLE_UP[0], TRY_DRAWABLE[0]));
        tabEntities.add(new TabEntity(TITLES[1], TRY_DRAWABLE_UP[1], TRY_DRAWABLE[1]));

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match tab order, because position 0 is the product tab and position
        // 1 is the mine tab.
        fragments.add(new ProductFragment());
        fragments.add(new MineFragment());

        ShowTabLayout.imgTab(this, commonTab, tabEntities, fragments, mianFrame);
    }
}
