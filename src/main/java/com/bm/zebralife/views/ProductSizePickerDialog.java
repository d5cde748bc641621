/*
 * Shows a panel anchored at the bottom of the screen where the user picks a product specification
 * and a quantity, and for service products also a shop and a booking time. It then either adds the
 * item to the cart or places an immediate order through ZebraBuyPresenter. Picking a spec in the
 * grid, or setSpecData choosing the first one, sets currentBean and the stock limit, refreshes the
 * caller's price, original-price and spec TextViews, and resets the quantity to 1. Shop addresses
 * are requested in init, and picking a shop requests its time slots. Both replies, and the
 * immediate-buy result that opens OrderConfirmActivity, arrive through callBackPresenter.
 */
package com.bm.zebralife.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.adapter.ProductSpecificationsAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.BusinessServeTime;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.bean.MerchantShopAddressBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.Specifications;
import com.bm.zebralife.main.zebraBuy.OrderConfirmActivity;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.utils.MyFormatter;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class ProductSizePickerDialog implements View.OnClickListener, PresenterCallBack, ChooseDateDialog.ChoiseCallBack

{
	private Dialog dialog;
	private View v_dialog_dimss;
	private ProductSpecificationsAdapter specifications;
	private Context c;
	/**
	 * Translucent theme without a title bar, shared by every instance.
	 */
	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
	private ImageView iv_show_iamge;
	private LinearLayout ll_shopping_sub;
	private LinearLayout ll_shopping_plus;
	private TextView tv_product_price;
	private TextView tv_supplyCount;
	private LinearLayout ll_time_and_address_choise_layout;
	private TextView tv_size_pick_dialog_choise_time;
	private TextView tv_size_pick_dialog_choise_adress;
	private TextView tv_shopping_num;
	private NoScrollingGridView gv_product_cate;
	private Button btn_add_to_shopping_car;
	private String productImgURL;
	/**
	 * 0 means add to cart and 1 means buy now. It is set by setFlag and only checked for
	 * non-service products.
	 */
	private int flag = 0;
	private Specifications currentBean;
	private int productId;
	/**
	 * Stock of the current spec, which caps the plus button. It is -1 until a spec is chosen, so
	 * before that the plus button always refuses, because a quantity of 1 is not below -1.
	 */
	private int supplyCount = -1;
	/**
	 * Quantity sent with orders. It is kept in step with the text of tv_shopping_num.
	 */
	private int count = 1;
	private ZebraBuyPresenter presenter;
	private TextView tv_price;
	private TextView tv_product_original_price;
	private TextView tv_class;
	private boolean isServe = false;// 服务类商品
	private int addressID = -1;// 门店ID，选择门店后赋值
	private int timeID = -1;// 时间ID，选择时间后赋值
	/**
	 * Date string from the last ChooseDateDialog choice. It is null until one is made, which
	 * blocks service orders.
	 */
	private String serveDate = null;
	/**
	 * Only a non-empty reply replaces this array or time, so an empty reply keeps whatever was
	 * stored before.
	 */
	private MerchantShopAddressBean[] address;
	/**
	 * Set once the presenter replies for addresses or time slots, even when the reply is empty.
	 * The shop and time buttons check these flags before opening a picker.
	 */
	private boolean isAdddressRequesBack = false;
	private boolean isTimeRequesBack = false;
	private BusinessServeTime[] time;
	private String businessID;
	private String shopID;

	/**
	 * These values are copied from the immediate-buy reply and passed as extras to
	 * OrderConfirmActivity.
	 */
	private double productPrice;
	private double totalPrice1;
	private List<BusinessesBean> businesses;
	private double businessFreight;
	private AddressManagerBean receiveAddress;

	/**
	 * 构造函数
	 * 
	 * @param c
	 * @param productId
	 *            所选商品id
	 * @param productImgURL
	 *            商品图片链接
	 * @param tv_price
	 *            当前销售价
	 * @param tv_product_original_price
	 *            商品原价
	 * @param tv_class
	 *            商品当前规格
	 * @param isServe
	 *            是否为服务类商品
	 * @param businessID
	 *            供应商ID
	 * @param shopID
	 *            服务店铺ID
	 */
	public ProductSizePickerDialog(Context c, int productId, String productImgURL, TextView tv_price,
			TextView tv_product_original_price, TextView tv_class, boolean isServe, String businessID, String shopID) {
		this.c = c;
		this.productId = productId;
		this.productImgURL = productImgURL;
		this.tv_price = tv_price;
		this.tv_product_original_price = tv_product_original_price;
		this.tv_class = tv_class;
		this.isServe = isServe;
		this.businessID = businessID;
		this.shopID = shopID;
		dialog = new Dialog(c, theme);
		// Anchors the panel to the bottom of the screen.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		View v = LayoutInflater.from(c).inflate(R.layout.layout_product_choose_size, null);
		dialog.setContentView(v);
		// Order matters: the views must be found before listeners attach to them and before init
		// sets up the grid and the visible sections.
		findViews();
		addListener();
		init();
	}

	private void findViews() {
		v_dialog_dimss = dialog.findViewById(R.id.v_dialog_dimss);
		iv_show_iamge = (ImageView) dialog.findViewById(R.id.iv_show_iamge);
		ll_shopping_sub = (LinearLayout) dialog.findViewById(R.id.ll_shopping_sub);
		ll_shopping_plus = (LinearLayout) dialog.findViewById(R.id.ll_shopping_plus);
		tv_product_price = (TextView) dialog.findViewById(R.id.tv_product_price);
		tv_supplyCount = (TextView) dialog.findViewById(R.id.tv_supplyCount);
		ll_time_and_address_choise_layout = (LinearLayout) dialog
				.findViewById(R.id.ll_time_and_address_choise_layout);
		tv_size_pick_dialog_choise_time = (TextView) dialog.findViewById(R.id.tv_size_pick_dialog_choise_time);
		tv_size_pick_dialog_choise_adress = (TextView) dialog.findViewById(R.id.tv_size_pick_dialog_choise_adress);
		tv_shopping_num = (TextView) dialog.findViewById(R.id.tv_shopping_num);
		gv_product_cate = (NoScrollingGridView) dialog.findViewById(R.id.gv_product_cate);
		btn_add_to_shopping_car = (Button) dialog.findViewById(R.id.btn_add_to_shopping_car);
	}

	private void addListener() {
		v_dialog_dimss.setOnClickListener(this);
		btn_add_to_shopping_car.setOnClickListener(this);
		ll_shopping_sub.setOnClickListener(this);
		ll_shopping_plus.setOnClickListener(this);
		tv_size_pick_dialog_choise_time.setOnClickListener(this);
		tv_size_pick_dialog_choise_adress.setOnClickListener(this);
	}

	private void init() {
		isAdddressRequesBack = false;
		isTimeRequesBack = false;
		// The adapter starts with no data; setSpecData fills it later.
		specifications = new ProductSpecificationsAdapter(c, null);
		gv_product_cate.setAdapter(specifications);
		// Presenter replies come back to callBackPresenter on this object.
		presenter = new ZebraBuyPresenter(this);
		gv_product_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				specifications.setSelected(position);
				// count stores the clicked spec as currentBean and updates prices and stock before
				// the quantity is reset below.
				count(specifications.getItem(position));
				// 每次选择规格后，数量回到初始值1
				tv_shopping_num.setText("1");
				count = 1;
				// The product image is replaced only when the spec has its own image; otherwise
				// the current image stays.
				if (specifications.getItem(position).imageUrl != null) {
					Picasso.with(c).load(specifications.getItem(position).imageUrl).centerInside().resize(160, 160)
							.into(iv_show_iamge);
					Log.e("Image URl", specifications.getItem(position).imageUrl + "-----");
				}
			}

		});
		dialog.setCancelable(true);
		if (isServe)
			ll_time_and_address_choise_layout.setVisibility(View.VISIBLE);
		else
			ll_time_and_address_choise_layout.setVisibility(View.GONE);

		Picasso.with(c).load(productImgURL).centerInside().resize(160, 160).into(iv_show_iamge);
		// Shop addresses are requested for every product, service or not. A null shopID is sent as
		// an empty string.
		presenter.getMerchantShopAddress(c, businessID, shopID != null ? shopID : "");
	}

	public void show() {

		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_shopping_sub:
			// The quantity is read back from the TextView, so that text must always stay a
			// parseable integer.
			int temSub = Integer.parseInt(tv_shopping_num.getText().toString());
			if (temSub <= 1)
				ToastMgr.show("总数不能小于1");
			else {
				tv_shopping_num.setText(temSub - 1 + "");
				count = temSub - 1;
			}
			break;
		case R.id.ll_shopping_plus:
			int tem = Integer.parseInt(tv_shopping_num.getText().toString());
			// With supplyCount 3, quantities 1 and 2 may still increase, so 3 is the highest
			// reachable quantity.
			if (tem < supplyCount) {
				tv_shopping_num.setText(tem + 1 + "");
				count = tem + 1;
			} else
				ToastMgr.show("不能大于库存数量");
			break;
		case R.id.v_dialog_dimss:
			dismiss();
			break;
		case R.id.tv_size_pick_dialog_choise_adress:// 选择门店
			// Opens the shop picker only after the address request has replied; the chosen index
			// comes back through setAddress.
			if (isAdddressRequesBack) {
				ChooseDateDialog dialogAdress = new ChooseDateDialog(c, address, this);
				dialogAdress.show();
			} else
				ToastMgr.show("门店信息获取中，稍后再试");
			break;
		case R.id.tv_size_pick_dialog_choise_time:// 选择具体时间
			// addressID is -1 until setAddress runs. The time picker's choice comes back through
			// setDate.
			if (addressID == -1)// 若未选择门店，提示先选择门店
			{
				ToastMgr.show("请先选择门店");
			} else {
				if (isTimeRequesBack) {
					ChooseDateDialog dialogDate = new ChooseDateDialog(c, time, this);
					dialogDate.show();
				} else {
					ToastMgr.show("正在获取时间，稍后再试");
				}
			}
			break;
		case R.id.btn_add_to_shopping_car:
			// Both the cart and the buy actions run only when showShoppingCart on the
			// AuthorityContext returns true for this context.
			if (AuthorityContext.getContext().showShoppingCart(c)) {
				if (currentBean != null) {
					if (isServe) {// 如果是服务类商品
						// A service order needs a date, a time slot and a shop. It always goes
						// through immediatelyBuy with type "0" and the shop and slot IDs.
						if (serveDate == null || timeID == -1 || addressID == -1)
							ToastMgr.show("请选择门店地址和预约时间");
						else
							presenter.immediatelyBuy(c, productId + "", currentBean.specificationsId + "", count + "",
									"0", addressID + "", timeID + "", serveDate);
						dismiss();
					} else {// 非服务类商品
						// When flag is 1, non-service products go to immediatelyBuy with type "1"
						// and empty shop, slot and date. Otherwise they go to the cart with the
						// spec's current price.
						if (flag == 1)
							presenter.immediatelyBuy(c, productId + "", currentBean.specificationsId + "", count + "",
									"1", "", "", "");
						else
							presenter.addToShoppingCar(c, productId + "", currentBean.specificationsId + "",
									currentBean.currentPrice + "", count + "");
						dismiss();
					}

				} else
					ToastMgr.show("请选择规格");
			}
			break;
		}
	}

	/**
	 * Fills the grid and preselects the first spec, so currentBean and supplyCount are set as soon
	 * as data arrives. It expects a non-empty list.
	 */
	public void setSpecData(List<Specifications> bean) {
		specifications.setRefreData(bean);
		count(specifications.getItem(0));
		specifications.setSelected(0);

	}

	private void count(Specifications item) {
		currentBean = item;
		// Updates both this dialog's labels and the TextViews passed in by the caller, so the
		// hosting screen shows the same spec and prices.
		tv_product_price.setText("￥" + MyFormatter.moneyFormat(currentBean.currentPrice));
		tv_supplyCount.setText("库存" + currentBean.supplyCount + "件");
		if (currentBean.spec != null)
			tv_class.setText(currentBean.spec);
		tv_price.setText("￥" + MyFormatter.moneyFormat(currentBean.currentPrice));
		tv_product_original_price.setText("￥" + MyFormatter.moneyFormat(currentBean.originalPrice));
		supplyCount = currentBean.supplyCount;
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Replies without data are ignored. A failed address or time request therefore leaves its
		// flag false, and the matching button keeps showing its waiting toast.
		if (data == null)
			return;
		if (data.data == null)
			return;
		T t = data.data;
		// 立即购买
		if ("product_immediately_buy".equals(data.tag)) {
			// On status 0 the reply's prices and business list are copied into fields and extras,
			// and freight is taken from the first business. Any other status shows the reply's
			// message instead.
			BaseData bean = (BaseData) t;
			if (bean != null) {
				if (bean.status == 0) {
					Intent it = new Intent(c, OrderConfirmActivity.class);
					productPrice = bean.data.productPrice;
					totalPrice1 = bean.data.totalPrice;
					businesses = bean.data.businesses;
					businessFreight = businesses.get(0).businessFreight;
					it.putExtra("IS_SERVE", isServe);
					if (isServe) {
						// Service orders pass the shop and time labels exactly as displayed, not
						// their IDs. Other orders pass the receive address from the reply.
						it.putExtra("serveAddress", tv_size_pick_dialog_choise_adress.getText());
						it.putExtra("serveTime", tv_size_pick_dialog_choise_time.getText());
					} else {
						receiveAddress = bean.data.receiveAddress;
						it.putExtra("receiveAddress", receiveAddress);
					}
					it.putExtra("productPrice", productPrice);
					it.putExtra("totalPrice1", totalPrice1);
					it.putExtra("businesses", (Serializable) businesses);
					it.putExtra("businessFreight", businessFreight);
					c.startActivity(it);
				} else {
					ToastMgr.show(bean.msg);
				}
			}
		}
		// 请求门店地址
		if ("Merchant_Shop_Address".equals(data.tag)) {
			// An empty array keeps any earlier address list but still marks the request as
			// answered.
			MerchantShopAddressBean[] bean = (MerchantShopAddressBean[]) t;
			if (bean.length > 0) {
				address = bean;
			}
			isAdddressRequesBack = true;
		}
		// 请求预约时间
		if ("Merchant_Shop_Serve_Time".equals(data.tag)) {
			// After setAddress has cleared time, an empty reply leaves it null, so setDate then
			// falls back to the placeholder text.
			BusinessServeTime[] bean = (BusinessServeTime[]) t;
			if (bean.length > 0) {
				time = bean;
			}
			isTimeRequesBack = true;
		}
	}

	/**
	 * @param flag
	 *            决定是那种购买方式 加入购物车0 立即购买1
	 */
	public void setFlag(int flag) {
		this.flag = flag;
		// Service products always show the buy-now label, because onClick always orders them
		// directly.
		if (flag == 1 || isServe)
			btn_add_to_shopping_car.setText("立即购买");
		else
			btn_add_to_shopping_car.setText("加入购物车");
	}

	/** 保存门店地址，并请求相应时间
	 * @param index 选择的门店在列表中的位置
	 */
	@Override
	public void setAddress(int index) {
		// index points into the address array that was handed to ChooseDateDialog.
		tv_size_pick_dialog_choise_adress.setText(address[index].businessShopName);
		addressID = address[index].businessShopId;
		// 重新选择地址后，将时间置回初始值
		tv_size_pick_dialog_choise_time.setText("请选择预约时间");
		timeID = -1;
		// isTimeRequesBack is not reset here, but the old slots are cleared, so none are shown
		// until the new reply arrives.
		time = null;
		// The new shop's slots arrive later through callBackPresenter under the
		// Merchant_Shop_Serve_Time tag.
		presenter.getMerchantShopServeTime(c, addressID + "");
	}

	/** 保存预约时间
	 * @param date 选择的日期
	 * @param index 选择的时间
	 */
	@Override
	public void setDate(String date, int index) {
		// serveDate is stored even when no slots are loaded; in that case timeID drops back to -1,
		// so ordering still needs a slot.
		serveDate = date;
		if (time != null) {
			// The label joins the date, two spaces, and the slot's start and end times separated
			// by a dash.
			tv_size_pick_dialog_choise_time.setText(date + "  " + time[index].serviceStartTime + "-"
					+ time[index].serviceEndTime);
			timeID = time[index].businessesShopServiceTimeId;
		} else {
			tv_size_pick_dialog_choise_time.setText("请选择预约时间");
			timeID = -1;
		}
	}

}
