/*
 * Exercises the pad home screen, MainHActivity, against the seeded test server. It covers the
 * agency title and switch dialog, the tag and product grids, the menu fragments, the device switch
 * and logout. Each test logs in as agency 2 through loggedIn before building the activity. Because
 * lists fill asynchronously from the network, checks wait on waitFor first. The static texts
 * helper joins list texts and is reused by ProductHTest.
 */
package cn.cydevex.productbook.operation.pad;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.dialog.AgencyDialog;
import cn.cydevex.productbook.assistant.entity.UserInfo;
import cn.cydevex.productbook.assistant.recycler.ShowRefresh;
import cn.cydevex.productbook.assistant.storage.sp.SharedData;
import cn.cydevex.productbook.operation.StartActivity;
import cn.cydevex.productbook.operation.pad.activity.MainHActivity;
import cn.cydevex.productbook.operation.pad.fragment.ChangePsdHFragment;
import cn.cydevex.productbook.operation.pad.fragment.IntroAppHFragment;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers give a 1280x800dp landscape mdpi screen, the configuration the pad screens are
 * tested in.
 */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainHActivityTest extends AppCase {

    private MainHActivity activity;

    /**
     * Joins the text of each child in order, separated by single spaces. With id 0 the child
     * itself is the TextView; otherwise the TextView with that id inside each child is read. Only
     * attached children are read, so on a RecyclerView it covers laid-out rows only; three tag
     * rows give three words.
     */
    static String texts(ViewGroup list, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            s.append(i > 0 ? " " : "").append(((TextView) (id == 0 ? v : v.findViewById(id))).getText());
        }
        return s.toString();
    }

    /**
     * Clicks a menu entry, lets pending work settle, then asserts the entry is drawn in the theme
     * colour, so every menu step also checks the selection highlight.
     */
    private void menu(int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
        assertEquals(activity.getResources().getColor(R.color.appTheme), ((TextView) activity.findViewById(id)).getCurrentTextColor());
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    // Agency title and switch, tags, products grid; table lookup only for agency 2
    @Test
    public void tagsProductsAndAgencySwitch() throws Exception {
        loggedIn(true, 2);
        activity = Robolectric.buildActivity(MainHActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.recy_tag), products = activity.findViewById(R.id.recy_product);
        // Four products belong to the first tag in the seed; the wait keeps the asserts from
        // reading a list that has not loaded yet.
        waitFor(() -> products.getChildCount() == 4);
        assertEquals("代理商2  ▼", text(activity, R.id.tv_title));
        assertEquals("创伤 脊柱 运动医学", texts(tags, R.id.tv_ch));
        // A visible tv_ck marks the selected tag, and the first tag starts selected.
        assertEquals(View.VISIBLE, tags.getChildAt(0).findViewById(R.id.tv_ck).getVisibility());
        assertEquals("锁定加压钢板 髓内钉 空心螺钉 外固定支架", texts(products, R.id.tv_name));
        tags.getChildAt(1).performClick();
        waitFor(() -> products.getChildCount() == 2);
        assertEquals("椎弓根螺钉 椎间融合器", texts(products, R.id.tv_name));
        // Selecting tag 1 must clear the mark on tag 0, so only one tag is marked at a time.
        assertEquals(View.INVISIBLE, tags.getChildAt(0).findViewById(R.id.tv_ck).getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.tv_menu_table));

        activity.findViewById(R.id.tv_title).performClick();
        // The agency list loads asynchronously; waiting for more than one row makes sure row 2
        // exists before it is read and clicked.
        waitFor(() -> dialog() instanceof AgencyDialog && ((RecyclerView) dialog().findViewById(R.id.recycler)).getChildCount() > 1);
        RecyclerView agencies = dialog().findViewById(R.id.recycler);
        assertEquals("北方医疗", text(agencies.getChildAt(2), R.id.tv_1));
        agencies.getChildAt(2).performClick();
        waitFor(() -> text(activity, R.id.tv_title).startsWith("北方医疗"));
        // The switch is stored both locally in UserInfo and on the server, and a fresh login there
        // must report agencyId 4.
        assertEquals(4, UserInfo.findLast(UserInfo.class).getAgencyId());
        assertEquals(4, JSON.parseObject(get("user/login?mobile=" + MOBILE + "&password=" + PASSWORD, "")).getJSONObject("data").getIntValue("agencyId"));
        assertEquals(View.GONE, visibility(R.id.tv_menu_table));
        // Products reload for the new agency, and the first tag is selected again.
        waitFor(() -> products.getChildCount() == 4);
        assertEquals(View.VISIBLE, tags.getChildAt(0).findViewById(R.id.tv_ck).getVisibility());
    }

    // an agency whose tags hold no products: the pad home opens with an empty tag list and stays open, pulled too
    @Test
    public void agencyWithoutProducts() throws Exception {
        // reseed edits the server seed before login; emptying "tags" leaves the agency with
        // nothing to list.
        reseed(seed -> seed.getJSONArray("tags").clear());
        loggedIn(true, 2);
        activity = Robolectric.buildActivity(MainHActivity.class).setup().get();
        ShowRefresh refresh = activity.findViewById(R.id.refresh_tag);
        // The footer's no-more text shows that loading finished with an empty result.
        waitFor(() -> "没有更多了".equals(text(refresh.getRefreshFooter().getView(), R.id.tv)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recy_tag)).getAdapter().getItemCount());
        // Pulling the empty product list must not close the activity, which the next check
        // confirms.
        assertTrue(pull(activity.findViewById(R.id.refresh_product), false));
        assertFalse(activity.isFinishing());
    }

    // Change password (left while its code is being sent), about, table lookup, switch device, log out
    @Test
    public void menus() throws Exception {
        loggedIn(true, 2);
        activity = Robolectric.buildActivity(MainHActivity.class).setup().get();
        menu(R.id.tv_menu_psd);
        assertEquals(View.GONE, visibility(R.id.ll_product));
        assertEquals(MOBILE, text(activity, R.id.tv_phone));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_h_frame) instanceof ChangePsdHFragment);
        // Requesting the code and leaving for the intro page right away checks that the sent
        // notice still appears after the password fragment is replaced.
        activity.findViewById(R.id.tv_code).performClick();
        menu(R.id.tv_menu_intro);
        waitFor(() -> "已发送".equals(text(dialog().getWindow().getDecorView(), R.id.tv_cst)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_h_frame) instanceof IntroAppHFragment);
        menu(R.id.tv_menu_table);
        assertEquals(View.GONE, visibility(R.id.main_h_frame));
        ViewGroup tabs = activity.findViewById(R.id.ll_table_tab);
        // Id 0 because each tab child is itself the TextView.
        assertEquals("护膝尺码 助听器选型", texts(tabs, 0));
        assertTrue(((RecyclerView) activity.findViewById(R.id.recy_table)).getAdapter().getItemCount() > 1);
        tabs.getChildAt(1).performClick();
        assertEquals(activity.getResources().getColor(R.color.appTheme), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        menu(R.id.tv_menu_product);
        assertEquals(View.VISIBLE, visibility(R.id.ll_product));

        activity.findViewById(R.id.tv_menu_device).performClick();
        // Picking the phone layout stores device 0 and restarts StartActivity.
        dialog().findViewById(R.id.ll_phone).performClick();
        assertEquals(0, SharedData.getInstance().getDevice());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // Masking the flags checks that CLEAR_TASK is set whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.findViewById(R.id.tv_menu_exit).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
