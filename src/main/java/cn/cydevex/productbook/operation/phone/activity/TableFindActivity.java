/*
 * Builds one tab for each entry in table.json, read through DoText.readStrByFile and parsed into
 * TableFind objects. Each entry's title labels a segment tab, and a TableFindFragment receives the
 * entry itself. ShowTabLayout.radiusTab links the tabs to the fragments shown in tableFrame.
 */
package cn.cydevex.productbook.operation.phone.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.entity.TableFind;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.tab.ShowTabLayout;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.phone.fragment.TableFindFragment;

import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TableFindActivity extends BaseActivity {

    TextView tvBack;
    SegmentTabLayout segmentTab;
    FrameLayout tableFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_find);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        List<TableFind> tables = DoJson.str2ListBean(DoText.readStrByFile("table.json", this), TableFind.class);

        // Titles and fragments are filled at the same index, so tab i shows the fragment for
        // tables[i].
        String[] tabTitles = new String[tables.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tables.size(); i++) {
            tabTitles[i] = tables.get(i).getTitle();

            TableFindFragment tableFindFragment = new TableFindFragment();
            // Each fragment gets its own Bundle holding only its entry.
            Bundle bundle = new Bundle();
            // The fragment reads its entry from "data".
            bundle.putSerializable("data", tables.get(i));
            tableFindFragment.setArguments(bundle);
            fragments.add(tableFindFragment);
        }

        ShowTabLayout.radiusTab(this, segmentTab, tabTitles, fragments, tableFrame);

        // With zero or one entry the bar is hidden, and zero entries also means no fragments.
        segmentTab.setVisibility(tabTitles.length <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from the back view's click listener in TableFindActivity_ViewBinding.
     */
    public void onViewClicked() {
        finish();
    }
}
