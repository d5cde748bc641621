/*
 * Runs the coupon screens' network requests through CouponManager and reports each outcome to one
 * PresenterCallBack as PresenterData, tagged with the kind of request. A response with status 0
 * yields its payload, while a non-zero status or a network error yields null. The exception is
 * cancleStore, which reports a numeric result and sends nothing on error. Coupon list paging lives
 * in currentPage, shared by all getCouponList calls: a refresh starts a new page, and a load-more
 * advances it and steps back when the request fails.
 */
package com.bm.zebralife.main.coupon;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.activity.Presenter;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.BusinessCircleListBean;
import com.bm.zebralife.bean.CircleTypesBean;
import com.bm.zebralife.bean.CouponDetailsBean;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.logic.CouponManager;

import java.util.ArrayList;
import java.util.List;

public class CouponPresenter extends Presenter {

	private CouponManager manager;

	private PresenterCallBack callback;

	/**
	 * Page of the latest coupon list request; null until the first getCouponList call.
	 */
	private Page currentPage;

	public CouponPresenter(PresenterCallBack callback) {
		this.callback = callback;
		manager = new CouponManager();
	}

	/**
	 * Results are dropped when no callback was given.
	 */
	private <T> void sendData(PresenterData<T> data) {
		if (callback != null) {
			callback.callBackPresenter(data);
		}
	}

	public void getCouponList(Context c, String keyWord, String circleTypeId, String couponTypeId, String businessId, String startPrice, String endPrice,
			boolean isRefresh) {
		// The page advances before the refresh check: for a load-more, page 2 follows page 1; on a
		// refresh the increment hits the old page, which is then replaced.
		if (currentPage != null) {
			currentPage.pageNo++;
		}
		Log.e("coupon price ", startPrice + "        " + endPrice + "------------------------");
		if (isRefresh || currentPage == null) {
			// A refresh, or the first call, restarts paging with a new Page(1, 15, 0).
			currentPage = new Page(1, 15, 0);
		}
		final List<HomePageConponBean> data = new ArrayList<HomePageConponBean>();
		// Captured so that a failure rolls back the page this request used, even if a later
		// refresh has replaced currentPage.
		final Page requestedPage = currentPage;
		manager.getCoupons(c, currentPage, keyWord, circleTypeId, couponTypeId, businessId, startPrice, endPrice, new BaseLogic.NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				List<HomePageConponBean> CBean = null;
				if (data.status == 0) {
					CBean = data.data.coupons;
					CBean.size();
				} else if (!isRefresh) {
					requestedPage.pageNo--;
				}
				sendData(new PresenterData<List<HomePageConponBean>>("coupon_list", CBean));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				if (!isRefresh) {
					requestedPage.pageNo--;
				}
				sendData(new PresenterData<List<HomePageConponBean>>("coupon_list", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});

		// Sent synchronously, before the request answers. Because the list is empty, a refresh
		// clears the activity's adapter at once and an append adds nothing.
		sendData(new PresenterData<List<HomePageConponBean>>("coupon_list", data));
	}

	public void getCouponDetails(Context c, int couponId) {
		// A memberId of -1 is sent as an empty string.
		manager.getCouponsDetails(c, couponId + "", App.getInstance().memberId == -1 ? "" : App.getInstance().memberId + "", new BaseLogic.NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				CouponDetailsBean coupon = null;
				if (data.status == 0) {
					coupon = data.data.coupon;
				}
				sendData(new PresenterData<CouponDetailsBean>("coupon_details", coupon));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				sendData(new PresenterData<CouponDetailsBean>("coupon_details", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

	public void getCouponHomeAds(Context c) {
		manager.getCouponsHomeAds(c, new BaseLogic.NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				List<CircleTypesBean> circleTypes = null;
				if (data.status == 0) {
					circleTypes = data.data.circleTypes;
				}
				sendData(new PresenterData<List<CircleTypesBean>>("coupon_adv_got", circleTypes));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				sendData(new PresenterData<List<CircleTypesBean>>("coupon_adv_got", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

	public void getCouponBusinessCircleList(Context c, int flag) {
		// flag selects the label source: 0 gives circle types and 1 gives coupon types from the
		// server, and 2 gives a fixed list of four price bands answered at once without a request;
		// any other value does nothing. All replies use the Label tag.
		switch (flag) {
			case 0:
				manager.getCouponsBusinessCircleList(c, new BaseLogic.NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						List<BusinessCircleListBean> circleTypeList = null;
						if (data.status == 0) {
							circleTypeList = data.data.circleTypeList;
						}
						sendData(new PresenterData<List<BusinessCircleListBean>>("Label", circleTypeList));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接出错");
						sendData(new PresenterData<List<BusinessCircleListBean>>("Label", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
				break;
			case 1:
				manager.getCouponsTypeList(c, new BaseLogic.NListener<BaseData>() {
					@Override
					public void onResponse(BaseData data) {
						List<BusinessCircleListBean> couponTypeList = null;
						if (data.status == 0) {
							couponTypeList = data.data.couponTypeList;
						}
						sendData(new PresenterData<List<BusinessCircleListBean>>("Label", couponTypeList));
					}

					@Override
					public void onErrResponse(VolleyError error) {
						ToastMgr.show("网络连接出错");
						sendData(new PresenterData<List<BusinessCircleListBean>>("Label", null));
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {
					}
				});
				break;
			case 2:
				// Only moneyType is set here; the activity maps values 1 to 4 onto price ranges.
				List<BusinessCircleListBean> moneyType = new ArrayList<BusinessCircleListBean>();
				moneyType.add(new BusinessCircleListBean(1));
				moneyType.add(new BusinessCircleListBean(2));
				moneyType.add(new BusinessCircleListBean(3));
				moneyType.add(new BusinessCircleListBean(4));
				sendData(new PresenterData<List<BusinessCircleListBean>>("Label", moneyType));
				break;
		}

	}

	/**
	 * 点击立即购买
	 */
	public void buyCouponRightNow(Context c, String memberId, String couponId, String businessId, String couponPrice) {
		manager.getCouponsBuy(c, memberId, couponId, businessId, couponPrice, new BaseLogic.NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				OrderPayInfo orderPayInfo = null;
				if (data.status == 0) {
					orderPayInfo = data.data.orderPayInfo;
				}
				// The server message is shown whenever present, on success and failure alike.
				if (data.msg != null) {
					ToastMgr.show(data.msg);
				}
				sendData(new PresenterData<OrderPayInfo>("coupon_immeditly", orderPayInfo));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				ToastMgr.show("网络连接出错");
				sendData(new PresenterData<OrderPayInfo>("coupon_immeditly", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
		
	}

	/**
	 * 添加收藏
	 */
	public void addStore(Context c, final int type, String productId, String couponId, String topicId) {

		manager.addStore(c, App.getInstance().memberId + "", type, productId, couponId, topicId, new BaseLogic.NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				String storeId = null;
				if (data.status == 0) {
					// Type 2 uses follow wording and other types use favourite wording; storeId
					// stays null unless status is 0.
					if (type == 2) {
						ToastMgr.show("已成功");
					} else {
						ToastMgr.show("收藏成功");
					}
					storeId = data.data.storeId;
				} else if (data.status != 0) {
					if (type == 2) {
						ToastMgr.show("关注失败");
					} else {
						ToastMgr.show("收藏失败");
					}
				}
				sendData(new PresenterData<String>("store_something", storeId));
			}

			@Override
			public void onErrResponse(VolleyError error) {
				ToastMgr.show("网络连接出错");
				sendData(new PresenterData<String>("store_something", null));
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {

			}

		});

	}

	public void cancleStore(final Context c, String storeId, String memberId, String productId, String couponId, String topicId) {
		manager.cancleStore(c, storeId, memberId, productId, couponId, topicId, new BaseLogic.NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				// Reports 0 for success and 1 for a refused cancel under the same tag; a network
				// error only shows a toast and sends no callback.
				if (data.status == 0) {
					ToastMgr.show("取消成功");
					sendData(new PresenterData<Integer>("cancle_store_succeuss", 0));
				} else {
					sendData(new PresenterData<Integer>("cancle_store_succeuss", 1));
					ToastMgr.show("取消失败");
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
}
