package cn.cydevex.productbook;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.productbook.operation.phone.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TabEntityTest extends AppCase {

    // TabEntity: the selected tab shows its selected icon, the other its unselected one
    @Test
    public void selectedTabShowsSelectedIcon() throws Exception {
        loggedIn(false, 2);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = a.findViewById(R.id.common_tab);
        assertEquals(R.drawable.ic_product_up, icon(tabs, 0));
        assertEquals(R.drawable.ic_mine_down, icon(tabs, 1));
        tabs.getChildAt(1).performClick();
        assertEquals(R.drawable.ic_product_down, icon(tabs, 0));
        assertEquals(R.drawable.ic_mine_up, icon(tabs, 1));
    }

    private static int icon(ViewGroup tabs, int i) {
        TextView tab = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
        return shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();
    }
}
