/*
 * Tests the table lookup screen reached from the mine tab of agency 2: one segment tab per table,
 * each showing its rows in the list of the fragment with the same index. table taps a segment,
 * lets the switch settle and returns that fragment's list; row fetches a laid-out row by adapter
 * position; color reads its solid background color. Row 0 is the header row; a tapped data row
 * takes the highlight color and the previously tapped row turns white again.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cydevex.productbook.AppCase;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.operation.phone.fragment.MineFragmentTest;

import com.flyco.tablayout.SegmentTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class TableFindActivityTest extends AppCase {

    private static TableFindActivity open() throws Exception {
        return Robolectric.buildActivity(TableFindActivity.class, MineFragmentTest.tap(2, R.id.ll_table)).setup().get();
    }

    private static RecyclerView table(TableFindActivity activity, int tab) throws Exception {
        ((SegmentTabLayout) activity.findViewById(R.id.segment_tab)).getChildAt(tab).performClick();
        settle();
        // Fragments are listed in tab order, so index tab holds the list for segment tab.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // positions must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int color(View row) {
        // The cast assumes every row background is a plain ColorDrawable.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    // A tab per table in table.json, its rows, the tapped row highlighted
    @Test
    public void tablesRowsHighlight() throws Exception {
        TableFindActivity activity = open();
        SegmentTabLayout tabs = activity.findViewById(R.id.segment_tab);
        assertEquals(2, tabs.getTabCount());
        RecyclerView list = table(activity, 0);
        // Five items: the header row with 型号 plus four data rows.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("型号", text(row(list, 0), R.id.tv1));
        assertEquals("34-38", text(row(list, 2), R.id.tv5));
        int high = activity.getColor(R.color.appThemeTranHigh), white = activity.getColor(R.color.whiteHigh);
        row(list, 2).performClick();
        settle();
        assertEquals(high, color(row(list, 2)));
        row(list, 3).performClick();
        settle();
        // Tapping row 3 moves the highlight, so row 2 goes back to white.
        assertEquals(white, color(row(list, 2)));
        assertEquals(high, color(row(list, 3)));
        // The header row keeps its own color, not the data rows' white.
        assertEquals(activity.getColor(R.color.whiteBeLow), color(row(list, 0)));
        assertEquals("RIC 受话器外置式", text(row(table(activity, 1), 4), R.id.tv1));
    }

    // A column empty in the header row is hidden in every row
    @Test
    public void headerEmptyColumnsHidden() throws Exception {
        TableFindActivity activity = open();
        RecyclerView list = table(activity, 0);
        // tv6 is empty in the first table's header, so it is GONE in all five rows while tv5 stays
        // visible.
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, row(list, i).findViewById(R.id.tv6).getVisibility());
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.tv5).getVisibility());
        }
        // The second table has a tv6 header, so that column stays visible there.
        assertEquals(View.VISIBLE, row(table(activity, 1), 1).findViewById(R.id.tv6).getVisibility());
    }
}
