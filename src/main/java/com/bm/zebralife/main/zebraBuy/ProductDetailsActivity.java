/*
 * Shows one product's detail screen: it reads the product id from the launching intent, asks
 * ZebraBuyPresenter for the product, and fills a two-page snap layout with the results. The top
 * page holds price, stock, rating and seller, the bottom page a WebView with the HTML description,
 * and a footer holds the cart and buy buttons. Replies arrive in callBackPresenter and are routed
 * by their tag string; the detail reply goes to setDetals, which stores the bean, phone,
 * specifications, businessId and shopId that the click handlers read later. Collect and uncollect
 * requests go through CouponPresenter, and its replies update bean.isStore, storeId and the icon.
 */
package com.bm.zebralife.main.zebraBuy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ZebraGoProductDetailAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ProductComentbean;
import com.bm.zebralife.bean.Specifications;
import com.bm.zebralife.bean.ZebraProductBean;
import com.bm.zebralife.main.coupon.CouponPresenter;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.views.ProductSizePickerDialog;
import com.bm.zebralife.views.liketaobao.McoyProductContentPage;
import com.bm.zebralife.views.liketaobao.McoyProductDetailInfoPage;
import com.bm.zebralife.views.liketaobao.McoyScrollView;
import com.bm.zebralife.views.liketaobao.McoySnapPageLayout;
import com.ypy.eventbus.EventBus;

import java.util.List;

//商品详情页面
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack {

    private RelativeLayout rl_product_detail_back;//返回
    private RelativeLayout rl_product_detail_shopping_trolley;//跳转至购物车
    private McoySnapPageLayout mspl_content;//上下两页的容器
    private McoyScrollView product_scrollview;
    private ImageView iv_product_collect;//收藏
    private ImageView iv_product_call;//打电话
    private TextView tv_product_name;//商品名字
    private TextView tv_supplyCount;//商品库存
    private TextView tv_product_desc;//商品的描述
    private TextView tv_product_price;//商品的现价
    private TextView tv_product_original_price;//商品的原价
    private RelativeLayout rl_choose_size;//选择商品的规格
    private TextView tv_choose;//显示选择的规格
    private TextView tv_send_free;//运费
    private TextView tv_serve;//商家名称
    private TextView tv_eva;//评价人数
    private TextView tv_good_rate;//好评度
    private RelativeLayout rl_serve;//服务
    private RelativeLayout rl_comment_product;//点这些评价跳转到商品评论界面
    private View my_fragment;//占位图的图片
    private WebView wv_product_detail;//商品详情的网页
    private ImageView iv_go_top;//跳转至上面图片
    private Button btn_product_detail_add_to_shoppingcar;//添加到购物车
    private Button btn_product_detail_go_to_buy;//立即购买
    private LinearLayout ll_pay;//商品已下架时隐藏
    private Button btn_already_undercarriage;//商品已下架时显示这个按钮
    private ZebraBuyPresenter presenter;//请求数据
    private View topView, bottomView;//包起来的上方和下方的布局
    /**
     * Sentinel for "no id given": init reads the extra with default -1 and, on that value, shows a
     * toast and finishes instead of requesting data.
     */
    private int productId = -1;//商品的id，若为-1则加载失败
    private CouponPresenter collectPresenter;//商品收藏和取消收藏
    private TextView tv_call_num;//打电话PopupWindow出来的电话号码
    private String phone;//商品的联系电话
    private Dialog purchasePopWindow;//打电话的dialog
    private ZebraGoProductDetailAdapter commentAdapter;//商品评论的适配器
    private ZebraProductBean bean;//商品Bean类
    private List<ProductComentbean> productEvaluates;//商品的评论集合
    /**
     * Empty until setDetals copies bean.shopId, so a picker dialog opened earlier would get ""
     * (the click guards normally stop that).
     */
    private String shopId = "";
    /**
     * Stays null until the detail reply arrives; the spec, add-to-cart and buy taps are ignored
     * while it is null.
     */
    private List<Specifications> specifications = null;//选择商品的规格

    /**
     * Set only by setDetals from productServiceType and handed to ProductSizePickerDialog along
     * with the cart-button visibility it matches.
     */
    private boolean isServe = false;//是否为服务 true:就隐藏加入购物车按钮 false:就显示
    /**
     * Left at -1 until details load; the three picker-opening click cases check this value as
     * proof that setDetals has run.
     */
    private int businessId = -1;//商家服务id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before init, because init scrolls product_scrollview and builds
        // presenters; addListeners still runs even if init has called finish.
        setContentView(R.layout.activity_zebrago_product_details);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        rl_product_detail_back = (RelativeLayout) findViewById(R.id.rl_product_detail_back);
        rl_product_detail_shopping_trolley = (RelativeLayout) findViewById(R.id.rl_product_detail_shopping_trolley);
        mspl_content = (McoySnapPageLayout) findViewById(R.id.mspl_content);
        // Inflated without a parent, so its children are found through topView rather than the
        // activity until McoySnapPageLayout takes the page.
        topView = getLayoutInflater().inflate(R.layout.activity_product_detail_top, null);
        product_scrollview = (McoyScrollView) topView.findViewById(R.id.product_scrollview);
        iv_product_collect = (ImageView) topView.findViewById(R.id.iv_product_collect);
        iv_product_call = (ImageView) topView.findViewById(R.id.iv_product_call);
        tv_product_name = (TextView) topView.findViewById(R.id.tv_product_name);
        tv_supplyCount = (TextView) topView.findViewById(R.id.tv_supplyCount);
        tv_product_desc = (TextView) topView.findViewById(R.id.tv_product_desc);
        tv_product_price = (TextView) topView.findViewById(R.id.tv_product_price);
        tv_product_original_price = (TextView) topView.findViewById(R.id.tv_product_original_price);
        tv_choose = (TextView) topView.findViewById(R.id.tv_choose);
        tv_send_free = (TextView) topView.findViewById(R.id.tv_send_free);
        tv_serve = (TextView) topView.findViewById(R.id.tv_serve);
        tv_good_rate = (TextView) topView.findViewById(R.id.tv_good_rate);
        tv_eva = (TextView) topView.findViewById(R.id.tv_eva);
        rl_serve = (RelativeLayout) topView.findViewById(R.id.rl_serve);
        rl_comment_product = (RelativeLayout) topView.findViewById(R.id.rl_comment_product);
        my_fragment = topView.findViewById(R.id.my_fragment);
        rl_choose_size = (RelativeLayout) topView.findViewById(R.id.rl_choose_size);
        McoyProductDetailInfoPage topPage = new McoyProductDetailInfoPage(this, topView);

        bottomView = getLayoutInflater().inflate(R.layout.activity_product_detail_bottom, null);
        McoyProductContentPage bottomPage = new McoyProductContentPage(this, bottomView);
        // Pairs the info page (top) with the content page (bottom); iv_go_top later calls
        // snapToPrev to return from the bottom page to the top one.
        mspl_content.setSnapPages(topPage, bottomPage);
        wv_product_detail = (WebView) bottomView.findViewById(R.id.wv_product_detail);
        iv_go_top = (ImageView) bottomView.findViewById(R.id.iv_go_top);
        // The footer buttons live in the activity's own layout, not in either snap page, so the
        // activity's findViewById is used here.
        btn_product_detail_add_to_shoppingcar = (Button) findViewById(R.id.btn_product_detail_add_to_shoppingcar);
        btn_product_detail_go_to_buy = (Button) findViewById(R.id.btn_product_detail_go_to_buy);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        btn_already_undercarriage = (Button) findViewById(R.id.btn_already_undercarriage);
        // Resizes the placeholder view from the display width with a 0.75 ratio, so its height
        // follows the screen width rather than a fixed layout value.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth(), 0.75, my_fragment);
    }

    @Override
    public void init() {
        // Shown before the id check; callBackPresenter dismisses it once a reply with non-null
        // data arrives.
        loadingDialog.show();
        productId = getIntent().getIntExtra("productId", -1);
        if (productId == -1) {
            ToastMgr.show("加载失败");
            finish();
        } else {
            commentAdapter = new ZebraGoProductDetailAdapter(this);
            product_scrollview.smoothScrollBy(0, 0);
            presenter = new ZebraBuyPresenter(this);
            collectPresenter = new CouponPresenter(this);
            // The id is sent as a string, so 42 becomes "42"; the answer comes back through
            // callBackPresenter with tag "ZebraProductBeanDetails".
            presenter.getProductDetails(this, productId + "");
            // Builds the call dialog and tv_call_num in the valid-id branch only; setDetals writes
            // the phone number into tv_call_num when details arrive.
            purchasePopWindowInit();
        }
    }

    @Override
    public void addListeners() {
        rl_product_detail_back.setOnClickListener(this);
        rl_product_detail_shopping_trolley.setOnClickListener(this);
        iv_go_top.setOnClickListener(this);
        iv_product_collect.setOnClickListener(this);
        iv_product_call.setOnClickListener(this);
        btn_product_detail_go_to_buy.setOnClickListener(this);
        btn_product_detail_add_to_shoppingcar.setOnClickListener(this);
        rl_choose_size.setOnClickListener(this);
        rl_serve.setOnClickListener(this);
        rl_comment_product.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent it1;
        Intent it;
        Intent intent;
        ProductSizePickerDialog pd;
        switch (v.getId()) {
            case R.id.iv_go_top://跳转至上面商品轮播图
                mspl_content.snapToPrev();
                break;
            // Collecting is a toggle driven by bean.isStore; cancelling needs bean.storeId, which
            // only a loaded bean or an earlier "store_something" reply provides.
            case R.id.iv_product_collect://收藏,点击这个收藏
                loadingDialog.show();
                if (null != bean) {
                    if (bean.isStore) {//该商品已经收藏,此次进行取消收藏
                        collectPresenter.cancleStore(this, bean.storeId, App.getInstance().memberId + "", productId + "", "", "");
                    } else {//该商品未收藏,此次进行收藏请求
                        collectPresenter.addStore(this, 0, productId + "", "", "");
                    }
                } else {
                    showToast("数据加载不正确");
                }
                break;
            case R.id.rl_choose_size://选择商品的规格
                // All three values are set together in setDetals, so this check means "details
                // loaded"; before that the tap does nothing and shows no message.
                if (bean != null && specifications != null && businessId != -1) {
                    // The dialog receives the price, original-price and chosen-spec TextViews, so
                    // it can change what this screen shows.
                    pd = new ProductSizePickerDialog(ProductDetailsActivity.this,
                            productId, bean.imageUrl, tv_product_price, tv_product_original_price, tv_choose, isServe, businessId + "",shopId);
                    pd.show();
                    // The spec row passes flag 0 and the buy button passes 1, while add-to-cart
                    // sets no flag; each caller calls show before setting flag and spec data.
                    pd.setFlag(0);
                    pd.setSpecData(specifications);
                }
                break;

            case R.id.iv_product_call://打电话
                // phone stays null if details have not loaded or the product had no contactPhone,
                // in which case only the toast appears.
                if (phone != null) {
                    purchasePopWindow.show();
                } else {
                    ToastMgr.show("此商户没有留电话");
                }

                break;

            case R.id.rl_comment_product:
                it1 = new Intent(this, ProductCommentActivity.class);
                it1.putExtra("productId", productId);
                startActivity(it1);
                break;
            case R.id.btn_product_detail_add_to_shoppingcar://添加到购物车
                if (bean != null && specifications != null && businessId != -1) {
                    pd = new ProductSizePickerDialog(ProductDetailsActivity.this,
                            productId, bean.imageUrl, tv_product_price, tv_product_original_price, tv_choose, isServe, businessId + "",shopId);
                    pd.show();
                    pd.setSpecData(specifications);
                }
                break;
            case R.id.btn_product_detail_go_to_buy://立即购买
                if (bean != null && specifications != null && businessId != -1) {
                    pd = new ProductSizePickerDialog(ProductDetailsActivity.this,
                            productId, bean.imageUrl, tv_product_price, tv_product_original_price, tv_choose, isServe, businessId + "",shopId);
                    pd.show();
                    pd.setFlag(1);
                    pd.setSpecData(specifications);
                }
                break;
            case R.id.rl_product_detail_back://返回
                finish();
                break;
            case R.id.rl_product_detail_shopping_trolley://购物车
                // The cart screen opens only when showPersonCenter returns true for this activity;
                // otherwise nothing more happens here.
                if (AuthorityContext.getContext().showPersonCenter(ProductDetailsActivity.this)) {
                    it = new Intent(ProductDetailsActivity.this, ShoppingTrolleyActivity.class);
                    startActivity(it);
                }
                break;
            // This case and tv_call_cancle come from views inside the call dialog, which
            // purchasePopWindowInit wires to this activity as their listener.
            case R.id.tv_call_num://拨号
                if (phone != null) {
                    intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in but
                    // does not place the call, so no call permission is needed.
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                    if (purchasePopWindow.isShowing()) {
                        purchasePopWindow.dismiss();
                    }
                } else {
                    ToastMgr.show("此商户没有留电话");
                }
                break;
            case R.id.tv_call_cancle://取消
                ToastMgr.show("取消");
                if (purchasePopWindow.isShowing()) {
                    purchasePopWindow.dismiss();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {

        // The loading dialog is dismissed only when both the wrapper and its payload are non-null;
        // a reply with null data leaves it showing.
        if (data != null) {
            if (data.data != null) {
                loadingDialog.dismiss();
                T t = data.data;
                if (null != t) {
                    // Each reply is matched by its tag string, so a new request type needs a
                    // matching tag check here.
                    if ("zebra_product_details".equals(data.tag)) {
                        List<Object> pds = (List<Object>) t;
                    }

                    if ("ZebraProductBeanDetails".equals(data.tag)) {
                        ZebraProductBean zBean = (ZebraProductBean) t;
                        if (zBean != null) {
                            setDetals(zBean);

                        }
                    }
                    // Keeping the returned storeId lets the next tap on the collect icon cancel
                    // this exact collection record.
                    if ("store_something".equals(data.tag)) {// 添加收藏，返回storeId
                        String storeId = (String) t;
                        if (storeId != null) {
                            bean.isStore = true;
                            bean.storeId = storeId;
                            iv_product_collect.setImageResource(R.drawable.img_is_collected);
                        }
                    }
                    if ("cancle_store_succeuss".equals(data.tag)) {// 取消收藏
                        // A payload of 0 is treated as success; any other value leaves the collect
                        // state and icon unchanged.
                        int isOk = (Integer) t;
                        if (isOk == 0) {
                            bean.isStore = false;
                            bean.storeId = "";
                            iv_product_collect.setImageResource(R.drawable.img_is_not_collect);
                        }
                    }
                }
            }
        }

    }

    private void setDetals(ZebraProductBean zBean) {
        // Saved first because the click handlers and the collect replies read and change this same
        // object later.
        bean = zBean;

        // A null contactPhone leaves phone and the dialog text as they were, so the call icon then
        // shows the "no phone" toast.
        if (zBean.contactPhone != null) {
            phone = zBean.contactPhone;
            tv_call_num.setText(phone);
        }

        businessId = zBean.businessId;
        //该商品是不是服务标识 0是 其他不是
        if (zBean.productServiceType == 0) {//服务
            btn_product_detail_add_to_shoppingcar.setVisibility(View.GONE);
            isServe = true;
        } else {
            btn_product_detail_add_to_shoppingcar.setVisibility(View.VISIBLE);
            isServe = false;
        }

        tv_eva.setText(zBean.evaluateNumber + "人评价");

        // A rate of exactly "0.00%" is shown as 100%; any other string, such as "95.50%", is shown
        // as given.
        if (zBean.praiseRare.equals("0.00%")) {
            tv_good_rate.setText("好评度:100%");
        } else {
            tv_good_rate.setText("好评度:" + zBean.praiseRare);
        }

        tv_product_name.setText(zBean.productName);
        tv_product_desc.setText(zBean.label);
        tv_choose.setText(zBean.spec);

        if (zBean.businessName != null && zBean.businessName.length() > 0) {
            tv_serve.setText(zBean.businessName);
        } else {
            tv_serve.setText("");
        }

        // Zero freight shows the free-shipping label; any other amount is printed as its raw value
        // through string concatenation, with no currency sign.
        if (zBean.freight == 0) {
            tv_send_free.setText("免运费");
        } else {
            tv_send_free.setText(zBean.freight + "");
        }

        // The image URL list is not bound to a view here; it is posted on the default EventBus
        // with tag "product_details" for whichever subscriber shows the images.
        EventBusBean ebean = new EventBusBean("product_details", "");
        ebean.ads = zBean.imageUrls;
        EventBus.getDefault().post(ebean);

        // Both prices go through MyFormatter.moneyFormat and get a "￥" prefix.
        tv_product_price.setText("￥" + MyFormatter.moneyFormat(zBean.currentPrice));
        tv_product_original_price.setText("￥" + MyFormatter.moneyFormat(zBean.originalPrice));
        // setFlags replaces the paint's existing flags with anti-aliasing plus strike-through, so
        // the original price appears crossed out.
        tv_product_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_supplyCount.setText("库存" + zBean.totalSupplyCount + "件");
        if (zBean.description != null) {
            // The description is wrapped in an html element with an img rule (max-width 100%, auto
            // height), so large images shrink to the WebView width.
            wv_product_detail.loadDataWithBaseURL(null, "<html><style>img {max-width:100%; height:auto;}</style>" + zBean.description + "</html>",
                    "text/html", "UTF-8", null);
        }

        specifications = zBean.specifications;
        productEvaluates = zBean.productEvaluates;
        // The adapter keeps its previous list when the reply has no evaluations.
        if (productEvaluates != null) {
            commentAdapter.setData(productEvaluates);
        }

        // The icon is set from the loaded state here; later toggles change it only in
        // callBackPresenter.
        if (zBean.isStore) {
            iv_product_collect.setImageResource(R.drawable.img_is_collected);
        }else{
            iv_product_collect.setImageResource(R.drawable.img_is_not_collect);
        }

        // Status 1 swaps the pay row for the off-shelf button; any other status shows the pay row
        // and hides that button.
        if(zBean.status == 1){
            ll_pay.setVisibility(View.GONE);
            btn_already_undercarriage.setVisibility(View.VISIBLE);
        }else{
            btn_already_undercarriage.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
        }

        // bean is the same object as zBean here, so this copies the reply's shopId for the picker
        // dialogs.
        shopId = bean.shopId;
    }

    // 设置拨号的popwindow
    private void purchasePopWindowInit() {
        // Both dialog views get this activity as their click listener, so their taps run through
        // the tv_call_num and tv_call_cancle cases of onClick.
        View viewTimePopWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_call, null);
        tv_call_num = (TextView) viewTimePopWindow.findViewById(R.id.tv_call_num);
        tv_call_num.setOnClickListener(this);
        viewTimePopWindow.findViewById(R.id.tv_call_cancle).setOnClickListener(this);
        purchasePopWindow = new Dialog(this, R.style.transparentFrameWindowStyle);
        purchasePopWindow.setContentView(viewTimePopWindow);
        Window window = purchasePopWindow.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();// 获得当前窗体的布局参数
        wl.x = 0;// 确定x坐标
        // Setting y to the full display height pushes the dialog to the bottom of the screen, and
        // the MATCH_PARENT width makes it span the screen width.
        wl.y = this.getWindowManager().getDefaultDisplay().getHeight();// 确定y坐标
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置参数
        purchasePopWindow.onWindowAttributesChanged(wl);
        // A tap outside the dialog closes it without going through the cancel case, so no "取消"
        // toast appears then.
        purchasePopWindow.setCanceledOnTouchOutside(true);

    }


}
