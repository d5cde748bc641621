/*
 * Shows one product's details, loaded by id, and leads to the specification sheet for buying. init
 * sizes the banner, reads productId from the intent and asks the presenter for the details. The
 * presenter answers through onProductDetailGet, which stores the bean and fills the banner, texts
 * and WebView. Until that callback arrives mProductDetailTrueBean is null and the buy button does
 * nothing. After it, the same bean is handed to ChoiceSpecificationActivity.
 */
package com.bm.zebralife.view.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.shop.ProductDetailsActivityView;
import com.bm.zebralife.model.BannerBean;
import com.bm.zebralife.model.ProductDetailTrueBean;
import com.bm.zebralife.presenter.shop.ProductDetailsActivityPresenter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.widget.BannerView;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物-商品详细信息 Activity
 */
public class ProductDetailsActivity extends BaseActivity<ProductDetailsActivityView
        , ProductDetailsActivityPresenter> implements ProductDetailsActivityView {


    //region View Binding
    @Bind(R.id.banner_product_detail)
    BannerView bannerProductDetail;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_description)
    TextView tvProductDescription;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_product_original_price)
    TextView tvProductOriginalPrice;
    @Bind(R.id.tv_product_postal_price)
    TextView tvProductPostalPrice;
    @Bind(R.id.tv_product_stock)
    TextView tvProductStock;
    @Bind(R.id.tv_product_sales)
    TextView tvProductSales;
    @Bind(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @Bind(R.id.tv_product_evaluate_num)
    TextView tvProductEvaluateNum;
    @Bind(R.id.tv_product_good_evaluate_rate)
    TextView tvProductGoodEvaluateRate;
    @Bind(R.id.wv_product_detail)
    WebView wvProductDetail;
    @Bind(R.id.iv_product_details_back)
    ImageView ivProductDetailsBack;
    @Bind(R.id.btn_product_details_go_to_buy)
    Button btnProductDetailsGoToBuy;
    //endregion


    //region Widget Definitions

    /**
     * 商品 ID
     */
    private String mProductId;

    /**
     * 商品详情信息
     */
    private ProductDetailTrueBean mProductDetailTrueBean;

    //endregion

    //region Initial
    /**
     * 初始化方法
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        // The banner is sized from the display width with a ratio of 1.0 before any images arrive,
        // so the layout does not jump when they load.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth(), 1.0, bannerProductDetail);

        // The key matches the one getLunchIntent writes; a launch without it sends a null id to
        // the presenter.
        mProductId = getIntent().getStringExtra("productId");

        // One request is made per init; its result comes back only through onProductDetailGet.
        presenter.getProductDetails(mProductId);
    }

    //endregion

    //region Base Override
    @Override
    protected ProductDetailsActivityPresenter createPresenter() {

        return new ProductDetailsActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_product_detail;
    }

    /**
     * CallBack Method
     */
    @Override
    public void onProductDetailGet(ProductDetailTrueBean productDetailTrueBean) {

        // The bean is kept so the buy handler can pass it, with its specifications, to the next
        // screen; a null bean here fails on the image loop below.
        this.mProductDetailTrueBean = productDetailTrueBean;

        List<BannerBean> translate = new ArrayList<>();

        // Each image URL becomes one banner entry, in the same order; imageUrls must be non-null.
        for (int i = 0; i < mProductDetailTrueBean.imageUrls.length; i++) {

            translate.add(new BannerBean(mProductDetailTrueBean.imageUrls[i]));
        }

        bannerProductDetail.setAds(translate);

        tvProductName.setText(mProductDetailTrueBean.productName);
        tvProductPrice.setText("￥" + mProductDetailTrueBean.currentPrice);
        tvProductOriginalPrice.setText("￥" + mProductDetailTrueBean.originalPrice);
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing, so
        // the original price is drawn crossed out.
        tvProductOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When both prices compare equal, for example both 99, the crossed-out price is hidden and
        // only the current price shows.
        if (mProductDetailTrueBean.currentPrice == mProductDetailTrueBean.originalPrice)
            tvProductOriginalPrice.setVisibility(View.GONE);

        tvProductDescription.setText(mProductDetailTrueBean.label);
        tvProductPostalPrice.setText(mProductDetailTrueBean.freight + "元");
        tvProductStock.setText(mProductDetailTrueBean.totalSupplyCount + "件");
        tvProductSales.setText(mProductDetailTrueBean.buyCount + "件");
        tvMerchantName.setText(mProductDetailTrueBean.businessName);
        tvProductEvaluateNum.setText("评价(" + mProductDetailTrueBean.evaluateNumber + ")");
        tvProductGoodEvaluateRate.setText(mProductDetailTrueBean.praiseRare);

        // The style rule caps embedded images at the WebView's width with proportional height; the
        // description HTML is inserted as received, with no base URL.
        wvProductDetail.loadDataWithBaseURL(null, "<html><style>img {max-width:100%; height:auto;}</style>"
                + mProductDetailTrueBean.description + "</html>", "text/html", "UTF-8", null);
    }

    /**
     * 页面跳转 Intent
     */
    public static Intent getLunchIntent(Context context, String productId) {
        
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        // The key "productId" is the one init reads back.
        intent.putExtra("productId", productId);
        return intent;
    }

    //endregion

    //region Control Listener

    @OnClick({R.id.btn_product_details_go_to_buy, R.id.iv_product_details_back,R.id.ll_serve_in_product_detail,R.id.ll_comment_list,R.id.tv_merchant_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_product_details_go_to_buy:

                // The specification screen opens only once the detail has loaded and the authority
                // check passes.
                if (mProductDetailTrueBean != null && AuthorityContext.getContext().checkAuthority(getViewContext())) {

                    // The whole loaded bean is passed, and the sheet reads it under its own
                    // "detail_bean" key.
                    startActivity(ChoiceSpecificationActivity.getLunchIntent(getViewContext(), mProductDetailTrueBean));
                    // The slide-in from the bottom pairs with the slide-out the sheet uses when
                    // its placeholder area is tapped.
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                }
                break;
            case R.id.iv_product_details_back:
                // The back icon only finishes, with the default transition.
                finish();
                break;
        }
    }

    //endregion
}
