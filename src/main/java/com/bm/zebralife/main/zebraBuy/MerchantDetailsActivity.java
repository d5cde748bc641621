/*
 * Shows one merchant, chosen by the integer "businessId" intent extra, as a pull-to-refresh
 * product list whose header holds the shop image, introduction and coupon grid. onCreate runs
 * findViews, which reads the id and finishes on the -1 default; only a valid id goes on to init
 * and addListeners. init sends two ZebraBuyPresenter requests, one for the shop details and one
 * for its products, and both answers return through callBackPresenter, told apart by their tag.
 * The isRefresh flag, set by the pull gestures, decides whether a product answer replaces or
 * extends the adapter's data. A tap opens coupon or product details depending on the type of the
 * tapped item.
 */
package com.bm.zebralife.main.zebraBuy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.MerchantDetailsCouponAdapter;
import com.bm.zebralife.activity.adapter.MerchantDetailsProductAdapter;
import com.bm.zebralife.bean.BusinessesDetailsBean;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ShoppingCarBean;
import com.bm.zebralife.bean.ZebraListCondition;
import com.bm.zebralife.main.coupon.CouponDetailsAcitivity;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * <p>
 * activity_merchant_details
 *
 */
public class MerchantDetailsActivity extends BaseActivity
        implements View.OnClickListener, PresenterCallBack, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Product list; its inner ListView also carries headerView, so list positions are shifted by
     * the headers.
     */
    private PullToRefreshListView list_merchant_detail;

    /**
     * Coupon grid inside headerView; it shares this activity's item-click handler with the product
     * list.
     */
    private NoScrollingGridView nsgv_merchant_coupon;

    private View headerView;
    private MerchantDetailsCouponAdapter couponAdapter;
    private MerchantDetailsProductAdapter productAdapter;
    private TitleBar navbar_activity_merchat_details;
    /**
     * -1 marks a missing extra; onCreate stops before init when it is still -1 after findViews.
     */
    private int businessId = -1;
    private ImageView iv_commercial_details_img;
    private ZebraBuyPresenter presenter;
    /**
     * Product query filtered by this merchant; the same object is reused for every product
     * request.
     */
    private ZebraListCondition condition = new ZebraListCondition();
    private RelativeLayout rl_coupon_in_merchant;
    private RelativeLayout rl_product_in_merchant;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_details);
        findViews();
        // findViews has already called finish() for a missing id, but finish does not end
        // onCreate, so this return keeps init from using views that were never looked up.
        if (businessId == -1) {
            return;
        }
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        businessId = getIntent().getIntExtra("businessId", -1);

        // Stored as a string, e.g. 42 becomes "42"; this runs before the -1 check, so a missing id
        // leaves "-1" here.
        condition.businessId = businessId + "";

        if (businessId == -1) {
            ToastMgr.show("加载出错");
            finish();
        } else {
            // The header is inflated with no parent and then added to the ListView, so its child
            // views are found through headerView, not findViewById.
            headerView = getLayoutInflater().inflate(R.layout.layout_merchant_details_header, null);
            navbar_activity_merchat_details = (TitleBar) findViewById(R.id.navbar_activity_merchat_details);
            nsgv_merchant_coupon = (NoScrollingGridView) headerView.findViewById(R.id.nsgv_details_products);
            tv_shop_discreaption = (TextView) headerView.findViewById(R.id.tv_shop_discreaption);

            list_merchant_detail = (PullToRefreshListView) findViewById(R.id.list_merchant_detail);
            // Added here, before init calls setAdapter; older Android versions accept
            // addHeaderView only before an adapter is set.
            list_merchant_detail.getRefreshableView().addHeaderView(headerView);

            iv_commercial_details_img = (ImageView) headerView.findViewById(R.id.iv_commercial_details_img);
            rl_coupon_in_merchant = (RelativeLayout) headerView.findViewById(R.id.rl_coupon_in_merchant);
            rl_product_in_merchant = (RelativeLayout) headerView.findViewById(R.id.rl_product_in_merchant);

        }
    }

    /**
     * Introduction text view, found inside headerView.
     */
    private TextView   tv_shop_discreaption;

    /**
     * Coupons from the latest details answer, handed to the grid adapter in setData.
     */
    private List<HomePageConponBean> coupons;

    @Override
    public void init() {
        presenter = new ZebraBuyPresenter(this);
        productAdapter = new MerchantDetailsProductAdapter(this);

        // PULL_FROM_END enables only the pull-up gesture, which asks for more products through
        // onPullUpToRefresh.
        list_merchant_detail.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list_merchant_detail.setOnRefreshListener(this);

        navbar_activity_merchat_details.setLeftClickListener(this);
        couponAdapter = new MerchantDetailsCouponAdapter(this);
        nsgv_merchant_coupon.setAdapter(couponAdapter);

        list_merchant_detail.setAdapter(productAdapter);

        // The dialog is dismissed in callBackPresenter by whichever of the two responses arrives
        // first, with or without data.
        loadingDialog.show();
        presenter.getBusinessDetails(this, businessId + "");
        // isRefresh is still false here, so the first product answer goes through
        // productAdapter.addData rather than refresh.
        presenter.getZebraCategoryList(this, isRefresh, condition);

        // Sizes the header image from the display width and the ratio 0.4, before any picture is
        // loaded into it.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay()
                .getWidth(), 0.4, iv_commercial_details_img);
    }

    @Override
    public void addListeners() {
        // One listener serves both the grid and the list; onItemClick tells them apart by the type
        // of the tapped item.
        nsgv_merchant_coupon.setOnItemClickListener(this);
        list_merchant_detail.setOnItemClickListener(this);
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            // Left button of the title bar, whose clicks reach this method through
            // setLeftClickListener in init.
            case R.id.ll_title_left_btn:
                finish();
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void callBackPresenter( PresenterData<T> data ) {

        // Empty responses dismiss the loading dialog, then return.
        loadingDialog.dismiss();
        if (data == null || data.data == null) {
            return;
        }

        T mData = data.data;

        // The tag separates the two answers; the details payload is cast to BusinessesDetailsBean
        // and drawn by setData.
        if ("ZebraBusinessBeanDetails".equals(data.tag)) {
            BusinessesDetailsBean businessesBeanDetails = (BusinessesDetailsBean) mData;
            if (businessesBeanDetails != null) {
                setData(businessesBeanDetails);
            }
        }

        if ("zebra_shopping_list".equals(data.tag)) {
            List<ShoppingCarBean> products = (List<ShoppingCarBean>) mData;
            if (products != null && products.size() > 0) {
                // isRefresh true (after a pull-down) replaces the shown products; false (first
                // load or pull-up) appends this batch.
                if (isRefresh) {
                    productAdapter.refresh(products);
                } else {
                    productAdapter.addData(products);
                }
            } else {
                // 没有商品时隐藏商品栏
                rl_product_in_merchant.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from the details answer; called only from callBackPresenter with a non-null
     * bean.
     */
    private void setData( BusinessesDetailsBean businessesBeanDetails ) {
        // 商铺图片
        if (businessesBeanDetails.image != null && !businessesBeanDetails.image.equals("")) {
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving the bitmap's
            // memory at the cost of alpha. A null or "" image leaves the view unchanged.
            Picasso.with(this).load(businessesBeanDetails.image).config(Bitmap.Config.RGB_565).into(iv_commercial_details_img);
        }

        // Set even when businessName is null.
        navbar_activity_merchat_details.setTitle(businessesBeanDetails.businessName);
        if (businessesBeanDetails.introduction != null) {
            // Prefixes the label 商户介绍: and a newline; a null introduction leaves the text view
            // untouched.
            tv_shop_discreaption.setText("商户介绍:\n" + businessesBeanDetails.introduction);
        }

        coupons = businessesBeanDetails.coupons;
        // A null or empty coupon list hides the whole coupon section; otherwise the list becomes
        // the grid adapter's data.
        if (coupons != null && coupons.size() > 0) {
            couponAdapter.setData(coupons);
            Log.e("nonononononono", "Have------------------------------");
        } else {
            Log.e("nonononononono", "no------------------------------");
            rl_coupon_in_merchant.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView ) {
        // Marks the coming answer as a replacement before asking; the indicator is closed about a
        // second later by refreshComplete, independent of the answer.
        isRefresh = true;
        presenter.getZebraCategoryList(this, isRefresh, condition);
        refreshComplete();
    }

    @Override
    public void onPullUpToRefresh( PullToRefreshBase<ListView> refreshView ) {
        // Asks again with isRefresh false, so the answer is appended to the shown products.
        isRefresh = false;
        presenter.getZebraCategoryList(this, isRefresh, condition);
        refreshComplete();
    }

    /**
     * Created on the activity's thread and bound to its Looper; message 1000 closes the pull
     * indicator.
     */
    private Handler     mHandler   = new Handler() {

                                        @Override
                                        public void handleMessage( Message msg ) {
                                            switch (msg.what) {
                                                case 1000:
                                                    list_merchant_detail.onRefreshComplete();
                                                    break;
                                            }
                                        }
                                   };
    /**
     * Set by the pull gestures and read in callBackPresenter; starts false.
     */
    private boolean     isRefresh  = false;

    private void refreshComplete() {
        // Waits 1000 ms, then sends message 1000 through the same Handler, so onRefreshComplete
        // runs on the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }

        }, 1000);
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

        // Grid items are HomePageConponBean; the grid has no headers, so its own adapter is the
        // coupon adapter and position indexes it directly.
        if (parent.getAdapter().getItem(position) instanceof HomePageConponBean) {
            MerchantDetailsCouponAdapter adapter = (MerchantDetailsCouponAdapter) parent.getAdapter();
            Intent intent = new Intent(MerchantDetailsActivity.this, CouponDetailsAcitivity.class);
            intent.putExtra("couponId", adapter.getItem(position).couponId);
            startActivity(intent);
        }

        // The list's adapter is a header wrapper whose getItem already skips the headers; header
        // rows carry no ShoppingCarBean, so tapping them opens nothing. The first product sits at
        // position 2 and maps to productAdapter index 0.
        if (parent.getAdapter().getItem(position) instanceof ShoppingCarBean) {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            // 列表前有刷新头和商户头部两个 header
            intent.putExtra("productId", ((ShoppingCarBean) productAdapter.getItem(position - 2)).productId);
            startActivity(intent);
        }
    }
}
