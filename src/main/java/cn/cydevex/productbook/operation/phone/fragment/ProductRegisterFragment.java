/*
 * Shows a product's registration certificate details as a vertical list. The serialized item under
 * "data" supplies its first product list entry and that entry's certificate. Each non-empty field
 * becomes one icon, label and value row for ProductRegisterAdapter, in fixed order: number, name,
 * registrant, origin, issue date, due date, then the item's refer text.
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
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.entity.Register;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.phone.adapter.ProductRegisterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册证
 */
public class ProductRegisterFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_register, container, false);
        // Binding must precede initView, which fills recycler.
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
        // Only the first entry is read; ProductInfoFragment adds this fragment only after checking
        // that the list has one.
        Product.ItemsBean.ProductListBean productListBean = items.getProductList().get(0);
        Product.ItemsBean.ProductListBean.ProductRegCertBean regCert = productListBean.getProductRegCert();
        // A field that DoText.isEmpty rejects yields no row, so the list holds from zero to seven
        // rows.
        List<Register> registerList = new ArrayList<>();
        if (!DoText.isEmpty(regCert.getNum()))
            registerList.add(new Register(R.drawable.ic_idcard, "注册证号：", regCert.getNum()));
        if (!DoText.isEmpty(productListBean.getName()))
            registerList.add(new Register(R.drawable.ic_product, "注册证产品名：", productListBean.getName()));
        if (!DoText.isEmpty(productListBean.getRegistrant()))
            registerList.add(new Register(R.drawable.ic_factory, "生产厂家：", productListBean.getRegistrant()));
        if (!DoText.isEmpty(productListBean.getOrigin()))
            registerList.add(new Register(R.drawable.ic_map, "产地：", productListBean.getOrigin()));
        if (!DoText.isEmpty(regCert.getDateIssue()))
            registerList.add(new Register(R.drawable.ic_calendar, "批准日期：", regCert.getDateIssue()));
        if (!DoText.isEmpty(regCert.getDateDue()))
            registerList.add(new Register(R.drawable.ic_time, "有效期至：", regCert.getDateDue()));
        // The refer text is also skipped when it equals the placeholder "暂无"; any other non-empty
        // refer text becomes the last row.
        if (!DoText.isEmpty(items.getRefer()) && !"暂无".equals(items.getRefer()))
            registerList.add(new Register(R.drawable.ic_success, "适用于：", items.getRefer()));
        // Every Register row is laid out with item_product_register.
        ProductRegisterAdapter productRegisterAdapter = new ProductRegisterAdapter(R.layout.item_product_register, registerList);
        ShowRecycler.list(recycler, productRegisterAdapter, ShowRecycler.VERTICAL);
    }
}
