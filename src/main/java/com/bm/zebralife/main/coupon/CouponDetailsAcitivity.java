/*
 * Shows one coupon's details, loaded by an id taken from the launching intent, and lets the user
 * collect or uncollect it, buy it, or dial the merchant. onCreate binds the views, then init reads
 * the id, creates the presenter, requests the details and builds the bottom call dialog. Results
 * arrive later through callBackPresenter, each marked by a tag string; they fill the views and
 * update the shared bean. The collect and buy actions need bean to have been set by a details
 * response first, and the collect state is kept in bean.isStore and bean.storeId. A login event
 * from EventBus runs init again to reload everything.
 */
package com.bm.zebralife.main.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.NoScrollingListView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.CouponDetailsShowImageAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.CouponDetailsBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.views.CommonDialog;
import com.bm.zebralife.views.MTextView;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves both the page's views and the views inside the call dialog, so onClick tells
 * them apart by id.
 */
public class CouponDetailsAcitivity extends BaseActivity implements View.OnClickListener, PresenterCallBack {

	private RelativeLayout rl_coupon_detail_back;
	private ImageView iv_show_details;
	private MTextView mtv_details_address;
	private NoScrollingListView nslist_details_img;
	private ImageView iv_coupon_call;
	private LinearLayout ll_collect_coupon;
	private ImageView iv_collect_star;
	private TextView tv_coupon_stock;
	private Button btn_coupon_detail_buy;
	private TextView tv_coupon_detail_no_seal;
	private ScrollView sc_contail;

	/**
	 * -1 means no id was passed; both init and the collect handler check for this value.
	 */
	private int couponId = -1;
	private CouponPresenter presenter;

	/**
	 * Stays null until a coupon_details callback arrives; the collect callbacks then change its
	 * isStore and storeId in place.
	 */
	private CouponDetailsBean bean;
	private CouponDetailsShowImageAdapter imgAdapter;

	/**
	 * Created only in init's valid-id branch, and created again each time init runs.
	 */
	private Dialog purchasePopWindow;

	private TextView phone;

	// 以下是详细属性
	private TextView tv_coupon_name;// 优惠券名称
	private TextView tv_coupon_price;// 优惠券价格
	private TextView tv_custom_name;// 商家名称
	private TextView tv_use_range;// 使用范围
	private TextView tv_invalid_time_start;// 有效期起
	private TextView tv_invalid_time_end;// 有效期止
	private TextView tv_use_time;// 使用时间
	private WebView webview_coupon_content;
	private CommonDialog dialog;

	/**
	 * Kept from the buy response and handed either to the payment screen or to a free-order
	 * submission.
	 */
	private OrderPayInfo payInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_details);
		findViews();
		init();
		addListeners();
		// Paired with the unregister in onDestroy; login events reach onEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	public void findViews() {
		rl_coupon_detail_back = (RelativeLayout) findViewById(R.id.rl_coupon_detail_back);
		iv_show_details = (ImageView) findViewById(R.id.iv_show_details);
		mtv_details_address = (MTextView) findViewById(R.id.mtv_details_address);
		nslist_details_img = (NoScrollingListView) findViewById(R.id.nslist_details_img);
		iv_coupon_call = (ImageView) findViewById(R.id.iv_coupon_call);
		ll_collect_coupon = (LinearLayout) findViewById(R.id.ll_collect_coupon);
		iv_collect_star = (ImageView) findViewById(R.id.iv_collect_star);
		tv_coupon_stock = (TextView) findViewById(R.id.tv_coupon_stock);
		btn_coupon_detail_buy = (Button) findViewById(R.id.btn_coupon_detail_buy);
		tv_coupon_detail_no_seal = (TextView) findViewById(R.id.tv_coupon_detail_no_seal);
		sc_contail = (ScrollView) findViewById(R.id.sc_contail);

		tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
		tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
		tv_custom_name = (TextView) findViewById(R.id.tv_custom_name);
		tv_use_range = (TextView) findViewById(R.id.tv_use_range);
		tv_invalid_time_start = (TextView) findViewById(R.id.tv_invalid_time_start);
		tv_invalid_time_end = (TextView) findViewById(R.id.tv_invalid_time_end);
		tv_use_time = (TextView) findViewById(R.id.tv_use_time);
		webview_coupon_content = (WebView) findViewById(R.id.webview_coupon_content);
	}

	@Override
	public void init() {
		// Sets the header image height to 0.35 of the screen width, so a 1080 px wide screen gives
		// about 378 px.
		SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth(), 0.35,
				iv_show_details);
		couponId = getIntent().getIntExtra("couponId", -1);
		if (couponId == -1) {
			ToastMgr.show("加载出错");
		} else {
			presenter = new CouponPresenter(this);
			sc_contail.smoothScrollTo(0, 0);
			imgAdapter = new CouponDetailsShowImageAdapter(this);
			nslist_details_img.setAdapter(imgAdapter);
			// loadingDialog is inherited; callBackPresenter closes it on every response.
			loadingDialog.show();
			presenter.getCouponDetails(this, couponId);

			purchasePopWindowInit();// 初始化底部popwindow
		}

	}

	@Override
	public void addListeners() {
		rl_coupon_detail_back.setOnClickListener(this);
		iv_coupon_call.setOnClickListener(this);
		ll_collect_coupon.setOnClickListener(this);
		btn_coupon_detail_buy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_collect_coupon:
			if (bean == null) {
				ToastMgr.show("加载失败");
			} else if (couponId != -1 && AuthorityContext.getContext().showPersonCenter(this) && bean.isStore != null) {
				// This toggles the state: an already collected coupon is removed using the saved
				// storeId, and otherwise it is added with type 1. The callback then updates the
				// star icon.
				if (bean.isStore) {
					loadingDialog.show();
					presenter.cancleStore(this, bean.storeId, App.getInstance().memberId + "", "", couponId + "", "");
				} else {
					loadingDialog.show();
					presenter.addStore(this, 1, "", couponId + "", "");
				}
			}
			break;
		case R.id.rl_coupon_detail_back:
			finish();
			break;
		case R.id.btn_coupon_detail_buy:
			if (bean == null) {
				ToastMgr.show("加载失败");
			} else if (AuthorityContext.getContext().showPersonCenter(this)) {
				// The response comes back tagged coupon_immeditly and carries an OrderPayInfo.
				presenter.buyCouponRightNow(this, App.getInstance().memberId + "", bean.couponId + "",
						bean.businessId + "", bean.price + "");
			}
			break;
		case R.id.iv_coupon_call:
			purchasePopWindow.show();
			break;
		// This id and tv_call_cancle belong to the inflated dialog view, not to the activity
		// layout.
		case R.id.tv_call_num: {
			if (bean == null) {
				ToastMgr.show("加载失败");
			} else {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; it
				// does not place the call.
				Uri data = Uri.parse("tel:" + bean.contactPhone);
				intent.setData(data);
				startActivity(intent);
				if (purchasePopWindow.isShowing())
					purchasePopWindow.dismiss();
			}
		}
			break;

		case R.id.tv_call_cancle: {
			if (purchasePopWindow.isShowing())
				purchasePopWindow.dismiss();
		}
			break;
		}
	}

	/**
	 * Wraps the text for MTextView and applies a fixed size of 12 and the dark color; invalidate
	 * forces a redraw with the new text.
	 */
	private void setText(MTextView mTextView, String text) {
		SpannableString ss = new SpannableString(text);
		mTextView.setMText(ss);
		mTextView.setTextSize(12);
		mTextView.setTextColor(getResources().getColor(R.color.dark));
		mTextView.invalidate();
	}

	private void purchasePopWindowInit() {
		View viewTimePopWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_call, null);
		phone = (TextView) viewTimePopWindow.findViewById(R.id.tv_call_num);
		viewTimePopWindow.findViewById(R.id.tv_call_num).setOnClickListener(this);
		viewTimePopWindow.findViewById(R.id.tv_call_cancle).setOnClickListener(this);
		purchasePopWindow = new Dialog(this, R.style.transparentFrameWindowStyle);
		purchasePopWindow.setContentView(viewTimePopWindow);
		Window window = purchasePopWindow.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Sets full width, content height and a y offset equal to the display height; the final
		// position also depends on the window's gravity.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Pushes the edited attributes to the dialog's window.
		purchasePopWindow.onWindowAttributesChanged(wl);
		purchasePopWindow.setCanceledOnTouchOutside(true);
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// The loading dialog is closed by every callback, including one with null data.
		loadingDialog.dismiss();
		// Each tag gets its own exact string check, and the payload is cast to the type that tag
		// is expected to carry.
		if (data != null && data.data != null) {
			T t = data.data;
			if (t != null) {
				if ("coupon_details".equals(data.tag)) {// 优惠券详情
					setData((CouponDetailsBean) data.data);
				}
				if ("store_something".equals(data.tag)) {// 收藏成功
					// The new storeId is saved so that a later cancel can send it.
					String storeId = (String) t;
					if (storeId != null) {
						bean.isStore = true;
						bean.storeId = storeId;
						iv_collect_star.setImageResource(R.drawable.img_is_collected);
					}
				}
				if ("cancle_store_succeuss".equals(data.tag)) {// 删除收藏成功
					// A result of 0 means the item was removed; any other value leaves the state
					// and icon unchanged.
					int isOk = ((Integer) t).intValue();
					if (isOk == 0) {
						bean.isStore = false;
						bean.storeId = "";
						iv_collect_star.setImageResource(R.drawable.img_is_not_collect);
					}
				}
				if ("coupon_immeditly".equals(data.tag)) {// 立即购买优惠券成功
					payInfo = (OrderPayInfo) data.data;
					// The choice between free and paid comes from the label that setData wrote for
					// a price of 0. A free coupon submits the order numbers straight away; a paid
					// one opens OrderPayActivity with intoType 1.
					if (tv_coupon_price.getText().equals("免费")) {
						// 免费
						ZebraBuyPresenter presenter = new ZebraBuyPresenter(this);
						presenter.submitOrderReturn(this, payInfo.orderNumbers);
					} else {
						// 收费
						Intent intentBuy = new Intent(this, OrderPayActivity.class);
						intentBuy.putExtra("orderPayInfo", payInfo);
						intentBuy.putExtra("intoType", 1);
						startActivity(intentBuy);
					}
				}
			}
		}
	}

	/**
	 * Keeps the old bean when data is null, then writes the detail fields into every view and into
	 * the dialog's phone label.
	 */
	private void setData(CouponDetailsBean data) {
		if (data != null) {
			bean = data;
		}
		// A missing header URL is only logged, and the image view keeps whatever it showed before.
		if (bean.imageUrl != null && !bean.imageUrl.equals("")) {
			Picasso.with(this).load(bean.imageUrl).into(iv_show_details);
		} else {
			Log.e("优惠券详情", "顶部图片地址为空   加载不正常");
		}

		setText(mtv_details_address, data.businessAddress);
		List<String> imageData = new ArrayList<String>();
		// Copies imageUrls into a new list before handing it to the adapter.
		for (String string : data.imageUrls) {
			imageData.add(string);
		}
		imgAdapter.addData(imageData);
		if (data.isStore != null && data.isStore) {
			iv_collect_star.setImageResource(R.drawable.img_is_collected);
		}
		// Status 0 shows the buy button; any other status hides it and shows the not-on-sale
		// label.
		if (data.status == 0) {// 可以购买
			tv_coupon_detail_no_seal.setVisibility(View.GONE);
			btn_coupon_detail_buy.setVisibility(View.VISIBLE);
		} else {
			tv_coupon_detail_no_seal.setVisibility(View.VISIBLE);
			btn_coupon_detail_buy.setVisibility(View.GONE);
		}
		tv_coupon_name.setText(data.couponName);
		// A price of exactly 0 gets the free label; any other price is shown after a currency sign
		// in MyFormatter's money format.
		if (data.price == 0) {
			tv_coupon_price.setText("免费");
		} else {
			tv_coupon_price.setText("￥" + MyFormatter.moneyFormat(data.price));
		}

		tv_coupon_stock.setText("库存： " + data.supplyCount + "张");
		tv_custom_name.setText(data.businessName);
		tv_use_range.setText(data.useRange);
		tv_invalid_time_start.setText(data.validityStartDate);
		tv_invalid_time_end.setText(data.validityEndDate);
		// The usage period is joined from its start and end dates.
		tv_use_time.setText(data.useStartDate + "至" + data.useEndDate);
		webview_coupon_content.getSettings();
		// Wraps the description HTML in a style that limits images to the page width and keeps
		// their aspect ratio; a null base URL means relative links have no base.
		webview_coupon_content.loadDataWithBaseURL(null,
				"<html><style>img {max-width:100%; height:auto;}</style>" + data.description + "</html>", "text/html",
				"UTF-8", null);
		// Fills in the number shown in the call dialog, which tv_call_num later dials from bean.
		phone.setText(data.contactPhone);
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops events from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Called by EventBus for each posted EventBusBean; only login_success is acted on. It reruns
	 * init, which asks for the details again and rebuilds the dialog.
	 */
	public void onEvent(EventBusBean bean) {
		if (bean != null && "login_success".equals(bean.tag)) {
			init();// 登录成功后重新加载数据
		}
	}

}
