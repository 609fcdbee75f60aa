/*
 * Checks the two bottom tabs of the home screen: their labels, and that each tab's top icon is its
 * selected or unselected drawable, swapping when the second tab is tapped. The tap also hides the
 * first page and shows the second. tab returns the label TextView inside a tab; icon returns the
 * resource id its top drawable was created from.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppCase {

    // Tabs 产品库 / 我的, the selected one in its selected icon
    @Test
    public void tabsShowTheSelectedIcon() throws Exception {
        loggedIn(false, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.common_tab);
        assertEquals("产品库", tab(bar, 0).getText().toString());
        assertEquals("我的", tab(bar, 1).getText().toString());
        // With the first tab selected it uses its up icon and the other tab its down icon, so up
        // is the selected form.
        assertEquals(R.drawable.ic_product_up, icon(bar, 0));
        assertEquals(R.drawable.ic_mine_down, icon(bar, 1));
        bar.getChildAt(1).performClick();
        settle();
        assertEquals(R.drawable.ic_product_down, icon(bar, 0));
        assertEquals(R.drawable.ic_mine_up, icon(bar, 1));
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Pages are hidden and shown rather than replaced: the first fragment keeps its view, set
        // to GONE.
        assertEquals(View.GONE, pages.get(0).getView().getVisibility());
        assertEquals(View.VISIBLE, pages.get(1).getView().getVisibility());
    }

    private static TextView tab(ViewGroup bar, int i) {
        return (TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(0);
    }

    private static int icon(ViewGroup bar, int i) {
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon above the
        // label.
        return shadowOf(tab(bar, i).getCompoundDrawables()[1]).getCreatedFromResId();
    }
}
