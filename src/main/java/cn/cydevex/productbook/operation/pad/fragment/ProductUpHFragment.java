/*
 * Shows one product passed in the arguments under "data": its cover, names and registration text,
 * a strip of hospital agency logos, and a horizontal list of related cases. Loading runs as a
 * chain. initView fills the static views and opens the loading dialog, then getHospitalData
 * fetches a page of hospitals, and the first page that fills the logo strip also starts
 * getRelateCase, whose success closes the dialog. The hospital dialog uses the same fetch and
 * shares the hospitalPageNum counter: refresh resets it to 1 and load-more increments it. Clicks
 * open images, the share code dialog or the full case list, or notify a ClickMoreListener set by
 * the host.
 */
package cn.cydevex.productbook.operation.pad.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseFragment;
import cn.cydevex.productbook.assistant.custom.overlap.OverlapView;
import cn.cydevex.productbook.assistant.custom.toast.ShowToast;
import cn.cydevex.productbook.assistant.dialog.CodeDialog;
import cn.cydevex.productbook.assistant.dialog.HospitalDialog;
import cn.cydevex.productbook.assistant.dialog.HospitalHAdapter;
import cn.cydevex.productbook.assistant.entity.CaseJump;
import cn.cydevex.productbook.assistant.entity.CaseWithNone;
import cn.cydevex.productbook.assistant.entity.Hospital;
import cn.cydevex.productbook.assistant.entity.Product;
import cn.cydevex.productbook.assistant.http.AppUrl;
import cn.cydevex.productbook.assistant.http.HttpOk;
import cn.cydevex.productbook.assistant.image.ImageActivity;
import cn.cydevex.productbook.assistant.image.ImageEntity;
import cn.cydevex.productbook.assistant.image.ShowImage;
import cn.cydevex.productbook.assistant.json.DoJson;
import cn.cydevex.productbook.assistant.recycler.ShowRecycler;
import cn.cydevex.productbook.assistant.util.Density;
import cn.cydevex.productbook.assistant.util.DoText;
import cn.cydevex.productbook.operation.pad.activity.CaseHActivity;
import cn.cydevex.productbook.operation.pad.activity.CaseModelHActivity;
import cn.cydevex.productbook.operation.pad.adapter.ProductCaseHAdapter;
import cn.cydevex.productbook.operation.service.StatisticInfo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Passed as the click listener to both adapters, which call back into caseClick and clickHospital.
 */
public class ProductUpHFragment extends BaseFragment implements ProductCaseHAdapter.CaseClickListener, HospitalHAdapter.ClickHospitalListener{

    @BindView(R.id.img_product)
    ImageView imgProduct;

    @BindView(R.id.cv_share)
    CardView cvShare;

    @BindView(R.id.tv_name_ch)
    TextView tvNameCh;

    @BindView(R.id.tv_name_en)
    TextView tvNameEn;

    @BindView(R.id.tv_context)
    TextView tvContext;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.ov_logo)
    OverlapView ovLogo;
    @BindView(R.id.tv_more1)
    TextView tvMore1;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_more2)
    TextView tvMore2;

    @BindView(R.id.ll_more)
    LinearLayout llMore;

    /**
     * Product read from the "data" argument in initView; its id keys both the hospital and the
     * case requests.
     */
    private Product.ItemsBean bean;

    /**
     * Set by the host through setClickMoreListener; while it is unset, a click on ll_more does
     * nothing.
     */
    private ClickMoreListener clickMore;

    private CodeDialog codeDialog;

    /**
     * One-based page index for the hospital request; a failed page above 1 rolls it back by one,
     * so the next load-more asks for the same page again.
     */
    private int hospitalPageNum = 1;
    private HospitalDialog hospitalDialog;

    private ProductCaseHAdapter caseHAdapter;
    private HospitalHAdapter hospitalHAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_up_h,container,false);
        // Binds the annotated views before initView reads them; the unbinder field is inherited
        // from BaseFragment.
        unbinder = ButterKnife.bind(this,v);

        initView();

        return v;
    }

    private void initView() {
        // Without arguments or without a product, the views stay empty and no request is sent.
        if(null == getArguments()){
            return;
        }
        bean = (Product.ItemsBean) getArguments().getSerializable("data");
        if(null == bean){
            return;
        }

        // The more area is hidden, keeping its space, only when intro, model and qual are all
        // empty.
        llMore.setVisibility(DoText.isEmpty(bean.getIntro()) && DoText.isEmpty(bean.getModel()) && DoText.isEmpty(bean.getQual())
                ? View.INVISIBLE : View.VISIBLE);
        ShowImage.load(bean.getCover(),imgProduct);
        tvNameCh.setText(DoText.connect("「 ",bean.getName()," 」"));
        // An English name equal to the literal "暂无" is shown as empty text.
        tvNameEn.setText("暂无".equals(bean.getNameEn()) ? "" : bean.getNameEn());
        // Only the first entry of the product list feeds the text block. The cert line is added
        // whenever isType is true, and the label on the name line also depends on isType. Each
        // other line is added, with its label and a newline, only when its value is non-empty. For
        // example, isType true, a name and no registrant or refer give two lines: cert, then name.
        if(bean.getProductList().size() > 0){
            Product.ItemsBean.ProductListBean productBean = bean.getProductList().get(0);
            String num = productBean.isType() ? DoText.connect("注册证号：",productBean.getProductRegCert().getNum(),"\n") : "";
            String name = DoText.isEmpty(productBean.getName()) ? "" : DoText.connect(productBean.isType() ? "注册证产品名：" : "产品名称：",productBean.getName(),"\n");
            String registrant = DoText.isEmpty(productBean.getRegistrant()) ? "" : DoText.connect("生产厂家：",productBean.getRegistrant(),"\n");
            String refer = DoText.isEmpty(bean.getRefer()) ? "" : DoText.connect("适用于：",bean.getRefer(),"\n");
            tvContext.setText(DoText.connect(num,name,registrant,refer));
        }

        // Built once here with the product's jump URL; each share click shows this same dialog.
        codeDialog = new CodeDialog(getContext(),true).setImgByUrl(bean.getJumpUrl(),0);

        hospitalDialog = new HospitalDialog(getContext(),true);
        hospitalHAdapter = new HospitalHAdapter(R.layout.item_hospital_h,new ArrayList<Hospital.ItemsBean>(),this);
        hospitalDialog.setAdapter(hospitalHAdapter);
        // Pull-to-refresh restarts at page 1, while load-more advances the page before fetching;
        // both go through getHospitalData.
        hospitalDialog.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hospitalPageNum = 1;
                getHospitalData();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                hospitalPageNum ++;
                getHospitalData();
            }
        });

        // Starts empty; showRelateCase fills it after the case request succeeds.
        caseHAdapter = new ProductCaseHAdapter(R.layout.item_product_case_h,new ArrayList<CaseWithNone.ItemsBean>(),this);
        ShowRecycler.list(recycler, caseHAdapter, ShowRecycler.HORIZONTAL);

        // The indicator stays up across both chained requests and is dismissed only when the case
        // request succeeds; on an error it is replaced by a two-second error message.
        getLoadDialog().animShow(R.drawable.ic_refresh,"加载中...");

        getHospitalData();
    }

    /**
     * Requests one page of PAGE_SIZE hospitals for this product, using hospitalPageNum as it
     * stands at send time; called from initView, refresh and load-more.
     */
    private void getHospitalData() {
        HttpOk.getFormRequest()
                .url(AppUrl.AGENCYPRODUCTINTROREL_LIST)
                .addParams("pageNum",String.valueOf(hospitalPageNum))
                .addParams("pageSize",String.valueOf(AppUrl.PAGE_SIZE))
                .addParams("productIntroId",String.valueOf(bean.getId()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh,"网络错误",2000);
                // Undoes the load-more increment so a retry asks for the same page; page 1 is
                // never decremented.
                if(hospitalPageNum > 1) hospitalPageNum --;
                hospitalDialog.loadFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null result means the response was not a success; the message shown then comes
                // from DoJson.getMsg.
                Hospital hos = DoJson.isSuccessObj(getContext(),response, Hospital.class);
                if(null == hos){
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh,DoJson.getMsg(),2000);
                    if(hospitalPageNum > 1) hospitalPageNum --;
                    hospitalDialog.loadFinish(false);
                } else {
                    // Each successful page is handed to both the logo strip and the dialog list.
                    setHospitalImage(hos.getTotal(),hos.getItems());
                    setHospitalDialog(hos.getTotal(),hos.getItems());
                }
            }
        });
    }

    private void setHospitalImage(int count,List<Hospital.ItemsBean> items) {
        // Returns early once the strip holds images, so later refreshes and load-more pages do not
        // redo the count, the logos or the case request.
        if(ovLogo.getImage().size() > 0){
            return;
        }
        tvNum.setText(String.valueOf(count));
        // INVISIBLE keeps the row's space when the page has no hospitals.
        llHospital.setVisibility(items.size() <= 0 ? View.INVISIBLE : View.VISIBLE);
        List<String> url = new ArrayList<>();
        // Takes at most the first 10 logos, so a page of 15 items yields 10 URLs. Inside this
        // loop, the variable bean hides the product field.
        for(Hospital.ItemsBean bean : items){
            url.add(bean.getAgency().getLogo());
            if(url.size() >= 10){
                break;
            }
        }
        ovLogo.addImage(url);

        // The case request starts only after hospital data has arrived, which keeps the loading
        // dialog up across both calls.
        getRelateCase();
    }

    private void setHospitalDialog(int count,List<Hospital.ItemsBean> items) {
        hospitalDialog.setNum(count);
        // Page 1 replaces the list, so a refresh does not append to old rows.
        if(1 == hospitalPageNum){
            hospitalHAdapter.setNewData(new ArrayList<Hospital.ItemsBean>());
        }
        // A page with fewer than PAGE_SIZE items, or an empty page, ends load-more; only a page of
        // exactly PAGE_SIZE items leaves it open.
        if(items.size() > 0){
            hospitalHAdapter.addData(items);
            if(items.size() < AppUrl.PAGE_SIZE){
                hospitalDialog.noMoreLoadFinish();
            } else {
                hospitalDialog.loadFinish(true);
            }
        } else {
            hospitalDialog.noMoreLoadFinish();
        }
    }

    /**
     * Fetches up to 5 related cases from page 1 only; the full list is reached through tv_more2.
     */
    private void getRelateCase() {
        HttpOk.getFormRequest()
                .url(AppUrl.PRODUCTINTROREL_RELATECASEBYINTROID)
                .addParams("pageNum","1")
                .addParams("pageSize","5")
                .addParams("productIntroId",String.valueOf(bean.getId()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLoadDialog().milliShow(R.drawable.ic_error_refresh,"网络错误",2000);
            }

            @Override
            public void onResponse(String response, int id) {
                CaseWithNone item = DoJson.isSuccessObj(getContext(),response, CaseWithNone.class);
                if(null == item){
                    getLoadDialog().milliShow(R.drawable.ic_error_refresh,DoJson.getMsg(),2000);
                } else {
                    destoryLoadDialog();
                    showRelateCase(item.getItems());
                }
            }
        });
    }

    /**
     * Adds a title header, 180dp wide and full height, ahead of the case items, then replaces the
     * list with the fetched cases.
     */
    private void showRelateCase(List<CaseWithNone.ItemsBean> items) {
        View title_h = LayoutInflater.from(getContext()).inflate(R.layout.item_product_case_title_h,null);
        caseHAdapter.addHeaderView(title_h);
        ViewGroup.LayoutParams layoutParams = caseHAdapter.getHeaderLayout().getLayoutParams();
        layoutParams.width = Density.dp2int(180);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        caseHAdapter.getHeaderLayout().setLayoutParams(layoutParams);
        // Five or more cases, the page size requested, show the link to the full list; fewer hide
        // it while keeping its space.
        tvMore2.setVisibility(items.size() >= 5 ? View.VISIBLE : View.INVISIBLE);
        caseHAdapter.setNewData(items);
    }

    @Override
    public void caseClick(CaseWithNone.ItemsBean item) {
        // An id of 0 only shows a toast. Any other id opens the case screen with a CaseJump built
        // from the item and posts a CASE statistic event.
        if(0 == item.getId()){
            ShowToast.getInstance().start("案例正在完善中...");
        } else {
            CaseJump jump = new CaseJump(item.getId(),item.getContent(),item.getUrl(),item.getShareUrl(),item.isShare());
            StartAct.startTo(getContext(), CaseModelHActivity.class,"data",jump);

            EventBus.getDefault().post(new StatisticInfo("CASE",item.getId()));
        }
    }

    @Override
    public void clickHospital(int position) {
        List<Hospital.ItemsBean> list = hospitalHAdapter.getData();
        String[] url = new String[list.size()];
        for(int i = 0 ; i < list.size() ; i ++){
            url[i] = list.get(i).getAgency().getLogo();
        }
        StartAct.startTo(getContext(), ImageActivity.class,"data",new ImageEntity(url,position));
    }

    public void setClickMoreListener(ClickMoreListener clickMore) {
        this.clickMore = clickMore;
    }

    /**
     * One handler for the five bound views, dispatched by view id.
     */
    @OnClick({R.id.img_product, R.id.cv_share, R.id.tv_more1, R.id.tv_more2, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_product:
                StartAct.startTo(getContext(),ImageActivity.class,"data",new ImageEntity(new String[]{bean.getCover()}));
                break;
            case R.id.cv_share:
                codeDialog.show();

                // Posts a share statistic each time the code dialog is opened.
                EventBus.getDefault().post(new StatisticInfo("PRODUCT_INTRO_SHARE",bean.getId()));
                break;
            case R.id.tv_more1:
                hospitalDialog.show();
                break;
            case R.id.tv_more2:
                // Passes the whole product to the case list screen.
                StartAct.startTo(getContext(),CaseHActivity.class,"data",bean);
                break;
            case R.id.ll_more:
                if(null != clickMore){
                    clickMore.clickMore();
                }
                break;
        }
    }

    /**
     * Implemented by the host to react to a tap on the more area.
     */
    public interface ClickMoreListener{
        void clickMore();
    }
}
