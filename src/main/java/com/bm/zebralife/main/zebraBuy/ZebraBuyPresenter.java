/*
 * Connects the shopping screens to ZebraBuyManager. Each public method starts one request and
 * turns the listener's reply into a PresenterData tagged with a string key, which sendData passes
 * to the PresenterCallBack given at construction. Most failures, whether a non-zero status or a
 * network error, reach the callback as null under the same key, though some calls only show a
 * toast or post an EventBus event. Four list loaders (cart, category products, merchants, product
 * comments) share the one Page in currentPage: it advances for each call, resets to page one on
 * refresh, and steps back when a non-refresh load fails.
 */
package com.bm.zebralife.main.zebraBuy;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.bm.corelibs.logic.BaseLogic.NListener;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.activity.Presenter;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.BusinessServeTime;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.bean.BusinessesDetailsBean;
import com.bm.zebralife.bean.CommitOrderReturn;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.MerchantShopAddressBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ProductComentbean;
import com.bm.zebralife.bean.ShoppingCarBean;
import com.bm.zebralife.bean.SubmitOrderConditionBean;
import com.bm.zebralife.bean.ZebraHomePageBusinessBean;
import com.bm.zebralife.bean.ZebraHomePageProductBean;
import com.bm.zebralife.bean.ZebraListCondition;
import com.bm.zebralife.bean.ZebraMenuDataBean;
import com.bm.zebralife.bean.ZebraProductBean;
import com.bm.zebralife.logic.ZebraBuyManager;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Results leave only through the callback. The caller decides which view each key feeds, and the
 * same key can arrive more than once per call.
 */
public class ZebraBuyPresenter extends Presenter {

	/**
	 * Issues every request this presenter makes. It is created with the presenter and never
	 * replaced.
	 */
	private ZebraBuyManager manager = new ZebraBuyManager();
	/**
	 * Shared paging cursor for all four list loaders, null until the first of them runs. Because
	 * it is shared, a cart load after a category load on the same presenter continues from the
	 * category's page number.
	 */
	private Page currentPage;
	/**
	 * May be null, in which case sendData drops every result without notice.
	 */
	private PresenterCallBack callback;

	public ZebraBuyPresenter(PresenterCallBack callback) {
		this.callback = callback;
	}

	/**
	 * Single exit for all results. A presenter built with a null callback still runs requests, but
	 * their results go nowhere.
	 */
	private <T> void sendData(PresenterData<T> data) {
		if (callback != null) {
			callback.callBackPresenter(data);
		}
	}

	/**
	 * Loads the homepage in one request and sends three messages in a fixed order: product types,
	 * on-sale businesses, then cart count. A non-zero status yields two null lists and a count of
	 * 0. A network error sends the two null lists but no shoppingCount message at all.
	 */
	public void getZebraProductShowList(Context c) {
		manager.getZebraGoHomepage(c, new NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				List<ZebraHomePageProductBean> productTypeList = null;
				List<ZebraHomePageBusinessBean> businessList = null;
				int shoppingCount = 0;
				// Status 0 is the only success code these handlers accept.
				if (data.status == 0) {
					productTypeList = data.data.productTypeList;
					businessList = data.data.businessList;
					shoppingCount = data.data.shoppingCount;
				}
				sendData(new PresenterData<List<ZebraHomePageProductBean>>(
						"zebra_product", productTypeList));
				sendData(new PresenterData<List<ZebraHomePageBusinessBean>>(
						"zebra_onsell", businessList));
				sendData(new PresenterData<Integer>("shoppingCount", shoppingCount));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				sendData(new PresenterData<List<ZebraHomePageProductBean>>(
						"zebra_product", null));
				sendData(new PresenterData<List<ZebraHomePageBusinessBean>>(
						"zebra_onsell", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

	/**
	 * 获取购物车列表
	 */
	public void getZebraShoppingCar(Context c, boolean isRefresh) {
		// Advances before possibly resetting. With currentPage at page 2, a load-more call asks
		// for page 3. A refresh also bumps it to 3, then discards that object for a fresh Page(1,
		// 15, 0).
		if (currentPage != null) {
			currentPage.pageNo++;
		}
		if (isRefresh || currentPage == null) {
			currentPage = new Page(1, 15, 0);
		}
		List<ShoppingCarBean> data = new ArrayList<ShoppingCarBean>();
		// Captured so that any rollback hits the Page this request was sent with, even if a later
		// refresh has already replaced currentPage by the time the reply arrives.
		final Page requestedPage = currentPage;
		manager.getZebraProductCarData(c, App.getInstance().memberId
				+ "", currentPage, new NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				List<ShoppingCarBean> shoppingCar = null;
				if (data.data != null) {
					// A reply whose data has no page also sends completed with value 0, before the
					// list message. The receiver therefore gets both keys from one reply.
					if (data.data.page == null)
						sendData(new PresenterData<Integer>("completed", 0));
					if (data.status == 0) {
						shoppingCar = data.data.shoppingCarts;
					}
				}
				// A failed load-more steps the page back, so the next load-more retries the same
				// page instead of skipping it. For example, if page 3 fails, pageNo returns to 2
				// and the next call asks for 3 again. A refresh needs no rollback because it
				// always restarts at 1.
				if (data.status != 0 && !isRefresh) {
					requestedPage.pageNo--;
				}
				sendData(new PresenterData<List<ShoppingCarBean>>(
						"zebra_shopping_car", shoppingCar));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				if (!isRefresh) {
					requestedPage.pageNo--;
				}
				sendData(new PresenterData<List<ShoppingCarBean>>(
						"zebra_shopping_car", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
		// Sent as soon as the request has been handed to the manager. Receivers of
		// zebra_shopping_car therefore see an empty list here, plus the list or null that the
		// listener sends.
		sendData(new PresenterData<List<ShoppingCarBean>>(
				"zebra_shopping_car", data));
	}

	/**
	 * 获取斑马慢购分类数据
	 */
	public void getMenuData(Context c) {
		List<ZebraMenuDataBean> data = new ArrayList<ZebraMenuDataBean>();
		// A non-zero status and a network error both reach the callback as null under
		// zebra_shopping_menu.
		manager.getZebraGoHomepageMenu(c, new NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				List<ZebraMenuDataBean> firstProductTypes = null;

				if (data.status == 0) {
					firstProductTypes = data.data.firstProductTypes;
				}
				sendData(new PresenterData<List<ZebraMenuDataBean>>(
						"zebra_shopping_menu", firstProductTypes));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				sendData(new PresenterData<List<ZebraMenuDataBean>>(
						"zebra_shopping_menu", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

	/**
	 * 根据筛选条件获取商品列表
	 */
	public void getZebraCategoryList(Context context, boolean isRefresh,
			ZebraListCondition condition) {
		if (currentPage != null) {
			currentPage.pageNo++;
		}
		// Uses the same cursor rules as getZebraShoppingCar: advance first, then replace with page
		// one on refresh or on first use.
		if (isRefresh || currentPage == null) {
			currentPage = new Page(1, 15, 0);
		}

		final Page requestedPage = currentPage;
		// A null keyword is sent as an empty string. isSpecialSelling is converted to text before
		// it is passed on.
		manager.getZebraGoProductList(context, currentPage,
				condition.productFirstTypeId, condition.productSecondTypeId,
				condition.keyWord == null ? "" : condition.keyWord,
				condition.businessId, condition.multiple, condition.buyCount,
				condition.price, condition.isSpecialSelling + "",
				new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						List<ShoppingCarBean> products = null;
						Page page = null;
						if (data.data != null) {
							page = data.data.page;
							if (data.status == 0) {
								products = data.data.products;
							}
						}
						// Any non-zero status rolls back a load-more, whether or not data was
						// present. A status-0 reply keeps the advanced page even when its product
						// list is null or empty.
						if (data.status != 0 && !isRefresh) {
							requestedPage.pageNo--;
						}
						sendData(new PresenterData<List<ShoppingCarBean>>(
								"zebra_shopping_list", products));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						if (!isRefresh) {
							requestedPage.pageNo--;
						}
						sendData(new PresenterData<List<ShoppingCarBean>>(
								"zebra_shopping_list", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}

	/**
	 * 根据父类别ID获取其子类列表
	 */
	public void getSecondTypes(Context context, String parentID) {
		// Sends a message in two cases: status 0 with data present, or any non-zero status (as
		// null). A status-0 reply without data and a network error both send nothing, so a caller
		// waiting on this key gets no answer then.
		manager.getSecondTypes(context, parentID, new NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				if (data.status == 0) {
					if (data.data != null) {
						List<ZebraMenuDataBean> productTypes = data.data.productTypes;
						sendData(new PresenterData<List<ZebraMenuDataBean>>(
								"geted_second_types_by_first_type_id",
								productTypes));
					}
				} else {
					sendData(new PresenterData<List<ZebraMenuDataBean>>(
							"geted_second_types_by_first_type_id",null));
				}
			}

			@Override
			public void onErrResponse(VolleyError error) {

			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

	/**
	 * 获取商户信息列表
	 */
	public void getZebraCommercialList(Context c, String keyWord,
			String circleTypeId, String couponTypeId, boolean isRefresh,
			String isRecommend) {
		// Logs a separator line on every call, then logs the received count once the reply is
		// handled.
		Log.e("获取商户信息", "-------------------------------------------------------");
		if (currentPage != null) {
			currentPage.pageNo++;
		}
		if (isRefresh || currentPage == null) {
			// Shares the cursor with the other list loaders, so a merchant load-more right after a
			// comment load continues that comment page number.
			currentPage = new Page(1, 15, 0);
		}

		final Page requestedPage = currentPage;
		manager.getBusinessList(c, keyWord, circleTypeId, couponTypeId,
				currentPage, isRecommend, new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						List<BusinessesBean> Bbean = null;
						Page page = null;
						if (data.data != null) {
							page = data.data.page;
							if (data.status == 0) {
								Bbean = data.data.businesses;
							}
						}
						// Rolls back only for load-more, as in the other list loaders.
						if (data.status != 0 && !isRefresh) {
							requestedPage.pageNo--;
						}
						// Logs 0 when no list came back, so a failure and an empty result look
						// alike in the log.
						Log.e("获取商户信息", (Bbean == null ? 0 : Bbean.size())
								+ "-------------------------------------------------------");
						sendData(new PresenterData<List<BusinessesBean>>(
								"commercial_list", Bbean));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						if (!isRefresh) {
							requestedPage.pageNo--;
						}
						sendData(new PresenterData<List<BusinessesBean>>(
								"commercial_list", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}

	/**
	 * 删除购物车商品
	 */
	public void deleteShoppingCar(Context c, String shoppingCartId,
			String productId, String specificationsId) {
		// The result is shown only as a toast; the callback is not told. Any on-screen cart list
		// must be reloaded by the caller to reflect the deletion.
		manager.deleteZebraShoppingCar(c, shoppingCartId, productId,
				specificationsId, new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						if (data.status == 0) {
							ToastMgr.show("成功");
						} else {
							ToastMgr.show("失败");
						}
					}

					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接出错");
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}

	/**
	 * 获取斑马慢产品详情
	 */
	public void getProductDetails(Context context, String productId) {
		// A memberId of -1 is sent as an empty string; any other id is sent as its decimal text,
		// so 42 becomes "42".
		String s = App.getInstance().memberId == -1 ? "" : App.getInstance().memberId + "";
		manager.getZebraProductDetails(context, s,
				productId, new NListener<BaseData>() {

					@Override
					public void onResponse(BaseData data) {
						ZebraProductBean zBean = null;
						if (data.status == 0) {
							zBean = data.data.product;
						}
						sendData(new PresenterData<ZebraProductBean>(
								"ZebraProductBeanDetails", zBean));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接出错");
						sendData(new PresenterData<ZebraProductBean>(
								"ZebraProductBeanDetails", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}

	/**
	 * 获取商户门店地址
	 */
	public void getMerchantShopAddress(Context context, String businessId,
			String shopIds) {
		manager.getMerchantShopAddress(context, businessId, shopIds,
				new NListener<BaseData>() {

					@Override
					public void onResponse(BaseData data) {
						// Success needs status 0 and at least one shop. An empty array is treated
						// like a server failure: it shows the same toast and sends null.
						if (data.status == 0 && data.data.businessesShops.length > 0) {
							MerchantShopAddressBean[] businessesShops = data.data.businessesShops;
							sendData(new PresenterData<MerchantShopAddressBean[]>(
									"Merchant_Shop_Address", businessesShops));
						} else {
							ToastMgr.show("请求错误");
							sendData(new PresenterData<MerchantShopAddressBean[]>(
									"Merchant_Shop_Address", null));
						}
					}

					@Override
					public void onErrResponse(VolleyError error) {
						// A network error sends null without a toast, unlike the server-failure
						// branch above.
						sendData(new PresenterData<MerchantShopAddressBean[]>(
								"Merchant_Shop_Address", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}

	/**
	 * 获取商户服务时间
	 */
	public void getMerchantShopServeTime(Context context,
			String businessShopAddressId) {
		manager.getMerchantShopServeTime(context, businessShopAddressId,
				new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						// Same rule as the shop-address call: status 0 plus a non-empty array of
						// service times, otherwise a toast and null.
						if (data.status == 0
								&& data.data.businessesShopServiceTimes.length > 0) {
							BusinessServeTime[] businessesShopsTime = data.data.businessesShopServiceTimes;
							sendData(new PresenterData<BusinessServeTime[]>(
									"Merchant_Shop_Serve_Time",
									businessesShopsTime));
						} else {
							ToastMgr.show("请求错误");
							sendData(new PresenterData<BusinessServeTime[]>(
									"Merchant_Shop_Serve_Time", null));
						}
					}

					@Override
					public void onErrResponse(VolleyError error) {
						sendData(new PresenterData<BusinessServeTime[]>(
								"Merchant_Shop_Serve_Time", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}

	/**
	 * 获取产品详情评论
	 */
	public void getProductComment(Context c, String productId, boolean isRefresh) {
		if (currentPage != null) {
			currentPage.pageNo++;
		}
		if (isRefresh || currentPage == null) {
			currentPage = new Page(1, 15, 0);
		}
		// Comments page with the same shared cursor. Opening a new product's comments should pass
		// isRefresh true, or the page number carries over from the previous list.
		final Page requestedPage = currentPage;
		manager.getProductComment(c, productId, currentPage,
				new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						List<ProductComentbean> productEvaluates = null;
						if (data.status == 0) {
							Page page = data.data.page;
							productEvaluates = data.data.productEvaluates;
						} else if (!isRefresh) {
							requestedPage.pageNo--;
						}
						sendData(new PresenterData<List<ProductComentbean>>(
								"product_comment", productEvaluates));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						if (!isRefresh) {
							requestedPage.pageNo--;
						}
						sendData(new PresenterData<List<ProductComentbean>>(
								"product_comment", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}

	/**
	 * 获取商户详情
	 */
	public void getBusinessDetails(Context c, String businessId) {
		// Sends the business detail on status 0 and null otherwise. A network error also shows a
		// toast before sending null.
		manager.getBusinessDetails(c, businessId, new NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				BusinessesDetailsBean BBean = null;
				if (data.status == 0) {
					BBean = data.data.business;
				}
				sendData(new PresenterData<BusinessesDetailsBean>(
						"ZebraBusinessBeanDetails", BBean));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				ToastMgr.show("网络连接出错");
				sendData(new PresenterData<BusinessesDetailsBean>(
						"ZebraBusinessBeanDetails", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

	/**
	 * 添加购物车
	 */
	public void addToShoppingCar(Context c, String productId,
			String specificationsId, String price, String count) {
		// memberId is sent as text without the -1 check used in getProductDetails, so -1 goes out
		// as "-1".
		manager.addToShoppingCar(c, App.getInstance().memberId + "", productId,
				specificationsId, price, count, new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						if (data.status == 0) {
							ToastMgr.show("添加成功");
						} else {
							// On failure the toast shows the server's own message.
							ToastMgr.show(data.msg);
						}
					}

					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接错误");
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}


	
	/**
	 * 购物车结算
	 */
	public void shoppingCarSettle(Context c, String shoppingCartIds,	String counts) {
		// Forwards the whole reply whatever its status, so the receiver must check status itself.
		// Only a network error arrives as null.
		manager.shoppingCarSettle(c, App.getInstance().memberId + "", shoppingCartIds,	counts, new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						
							sendData(new PresenterData<BaseData>(
									"ZebraBusinesSsettle", data));
						
					}
					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接错误");
						sendData(new PresenterData<BaseData>(
								"ZebraBusinesSsettle", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}
	

	/**
	 * 提交订单
	 */
	public void submitOrder(Context c, SubmitOrderConditionBean condition) {

		// A null receiveAddressId is sent as an empty string. The two literal empty strings fill
		// the next two manager parameters exactly as written.
		manager.submitOrder(c, App.getInstance().memberId + "",
				condition.receivingWay,
				condition.receiveAddressId == null ? ""
						: condition.receiveAddressId, "", "", condition.leaveMessage,
				condition.buyProductInfo, 
				condition.productIds, condition.specificationsIds,
				condition.counts, condition.type, new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						OrderPayInfo orderPayInfo = null;
						if (data.status == 0) {
							orderPayInfo = data.data.orderPayInfo;
						}
						// Shows the server message on success and failure alike, whenever one is
						// present. A null orderPayInfo is still sent on failure.
						if (data.msg != null) {
							ToastMgr.show(data.msg);
						}
						sendData(new PresenterData<OrderPayInfo>("orderPayInfo",
								orderPayInfo));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接错误");
						sendData(new PresenterData<OrderPayInfo>("orderPayInfo",
								null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}
	
	
	
	/**
	 * 需要付款
	 */
	
	public void submitOrderReturn(Context c, String orderNumbers,String payTotalPrice,String payType){
		Log.d("orderNumbers***", orderNumbers);
		// This overload is the paid path. It sends the pay info on status 0 and null otherwise,
		// and toasts any server message.
		manager.submitOrderReturn( c,  orderNumbers,  payTotalPrice,  payType,new NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				CommitOrderReturn payInfo = null;
				if (data.status == 0) {
					payInfo = data.data.payInfo;
					Log.e("payInfo", payInfo.toString()+"---------------------------------------------------------------------");
				}
				if (data.msg != null) {
					ToastMgr.show(data.msg);
				}
				sendData(new PresenterData<CommitOrderReturn>("CommitOrderReturn",
						payInfo));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				ToastMgr.show("网络连接错误");
				sendData(new PresenterData<CommitOrderReturn>("CommitOrderReturn",
						null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}
	
	
	
	
	/**
	 * 不需要付款通知服务器
	 */
	
	public void submitOrderReturn( Context c, String orderNumbers){
		// This overload reports success through an EventBus event under no_need_money rather than
		// through the callback. A non-zero status shows nothing and posts nothing.
		manager.submitOrderNoMoney(c, orderNumbers, new NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				if (data.status == 0) {
					EventBus.getDefault().post(
							new EventBusBean("no_need_money", null));
					ToastMgr.show("购买成功");
				}
			}

			@Override
			public void onErrResponse(VolleyError error) {
				ToastMgr.show("网络连接错误");
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}
	
	
	/**
	 * 斑马慢购立即购买
	 */
	public void immediatelyBuy(Context c, String productId,
			String specificationsId, String count, String productServiceType,
			String businessShopId, String businessShopServiceTimeId,
			String businessShopServiceDate) {
		// Passes every argument through as given, with memberId added as text.
		manager.immediatelyBuy(c, App.getInstance().memberId + "", productId,
				specificationsId, count, productServiceType, businessShopId,
				businessShopServiceTimeId, businessShopServiceDate,
				new NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						// Forwards the whole reply regardless of status; only a network error
						// arrives as null.
						sendData(new PresenterData<BaseData>(
								"product_immediately_buy", data));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接错误");
						sendData(new PresenterData<BaseData>(
								"product_immediately_buy", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
	}
	
	/**
	 * 取消支付
	 */
	public void canclePayOrder(Context c, String orderNumber, String type) {
		// Reports the outcome as one code on one key: 0 when the server accepted the cancellation,
		// 1 when it returned a non-zero status, 2 on a network error.
		manager.canclePayOrder(c, orderNumber, type, new NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				if (data.status == 0) {
					sendData(new PresenterData<Integer>("canclePayOrder", 0));// 成功
				} else {
					sendData(new PresenterData<Integer>("canclePayOrder", 1));// 失败
				}
			}

			@Override
			public void onErrResponse(VolleyError error) {
				ToastMgr.show("网络连接错误");
				sendData(new PresenterData<Integer>("canclePayOrder", 2));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}
	
	
	/**
	 * 微信支付回调  改变状态
	 */
	
	public void wXPaySuccess(Context c,String orderNumbers){
		Log.e("微信支付回调", "改变订单状态  ------------------------------------------------");

		// Logs on entry and again when the reply arrives, then forwards the server's raw status.
		manager.wXPaySuccess(c, orderNumbers, new NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				Log.e("微信支付回调", "訂單狀態改變成功   進入回調  ------------------------------------------------");

				// Any status the server returns is passed through unchanged. A network error is
				// reported separately as 2.
				sendData(new PresenterData<Integer>("WX_pay_seccess",data.status));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				ToastMgr.show("网络连接错误");
				sendData(new PresenterData<Integer>("WX_pay_seccess", 2));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

}
