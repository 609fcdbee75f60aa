/*
 * Lists the rows of a serialized TableFind, passed under "data", in a vertical RecyclerView
 * through TableFindAdapter, with item_table_find for each row. Missing arguments or a null object
 * leave the list without an adapter.
 */
package cn.cydevex.productbook.operation.phone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.entity.TableFind;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.operation.phone.adapter.TableFindAdapter;

/**
 * 查表参数
 */
public class TableFindFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_find, container, false);
        // Binding must precede initView, which needs recycler.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (getArguments() == null) {
            return;
        }
        TableFind find = (TableFind) getArguments().getSerializable("data");
        if (find == null) {
            return;
        }
        // Only the list from getDataList is shown; nothing else in the TableFind reaches the
        // screen.
        TableFindAdapter tableFindAdapter = new TableFindAdapter(R.layout.item_table_find, find.getDataList());
        ShowRecycler.list(recycler, tableFindAdapter, ShowRecycler.VERTICAL);
    }
}
