/*
 * Builds and sends the shop, cart, merchant and payment requests to one server. Every method
 * follows the same pattern on the shared `logic` object inherited from BaseManager: configure it
 * through `edit()` with a path, form parameters, the caller's listener and `BaseData` as the
 * result class, then call `doPost()`. Some methods call `resetAll()` first and others do not, so
 * what the builder holds before a call depends on the earlier calls made on this manager. Optional
 * values are added through later `edit()` calls, always before `doPost()`.
 */
package com.bm.zebralife.logic;

import android.content.Context;

import com.bm.corelibs.logic.BaseLogic.NListener;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.Page;

/**
 * 斑马购买管理类
 */
public class ZebraBuyManager extends BaseManager{
	/**
	 * Base of every endpoint; each method appends a path ending in `.htm`.
	 */
	private static final String SERVER_URL = "http://203.0.113.1:80/banma/app";

	// 斑马Go首页数据接口
	public void getZebraGoHomepage(Context context, NListener<BaseData> listener) {
		// Starts from `resetAll()`, then takes the city and member id from the `App` singleton
		// rather than from the caller; `+""` turns the member id into a String.
		logic.edit().resetAll().addParam("cityName", App.getInstance().city).addParam("memberId", App.getInstance().memberId+"")
		.setUrl(SERVER_URL+"/product/getPeoductIndex.htm").setListener(listener)
		.setBaseClass(BaseData.class);
		// Sends the request configured above; the reply goes to the listener with `BaseData` as
		// its declared class.
		logic.doPost();
	}
	
	// 斑马Go一级菜单接口
	public void getZebraGoHomepageMenu(Context context, NListener<BaseData> listener) {
		// Sends no parameters of its own and does not call `resetAll()` before setting the path.
		logic.edit().setUrl(SERVER_URL+"/product/getAllProductTypes.htm").setListener(listener)
		.setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 商品列表数据接口
	public void getZebraGoProductList(Context context,Page page, String productFirstTypeId, String productSecondTypeId, String keyWord, String businessId, String multiple, String buyCount, String price, String isSpecialSelling, NListener<BaseData> listener) {
		// Paging and city are always sent; `page` must not be null, or reading `pageNo` throws
		// NullPointerException.
		logic.edit().resetAll().setUrl(SERVER_URL+"/product/getAllProducts.htm")
		.addParam("pageNo", page.pageNo+"").addParam("pageSize", page.pageSize+"").addParam("cityName", App.getInstance().city)
		.setListener(listener)
		.setBaseClass(BaseData.class);
		// Each filter is added only when `Tools.isNull` does not flag it. For example, with
		// keyWord "tea" and every other filter null, the request after `resetAll()` carries
		// pageNo, pageSize, cityName and keyWord.
		if (!Tools.isNull(productFirstTypeId)) {
			logic.edit().addParam("productFirstTypeId", productFirstTypeId);
		}
		if (!Tools.isNull(productSecondTypeId)) {
			logic.edit().addParam("productSecondTypeId", productSecondTypeId);
		}
		if (!Tools.isNull(keyWord)) {
			logic.edit().addParam("keyWord", keyWord);
		}
		if (!Tools.isNull(businessId)) {
			logic.edit().addParam("businessId", businessId);
		}
		if (!Tools.isNull(multiple)) {
			logic.edit().addParam("multiple", multiple);
		}
		if (!Tools.isNull(buyCount)) {
			logic.edit().addParam("buyCount", buyCount);
		}
		if (!Tools.isNull(price)) {
			logic.edit().addParam("price", price);
		}
		if (!Tools.isNull(isSpecialSelling)) {
			logic.edit().addParam("isSpecialSelling", isSpecialSelling);
		}
		// Comes after all the optional filters so they are part of this request.
		logic.doPost();
	}
	
	// 商品详情数据接口 
	public void getZebraProductDetails(Context context, String memberId, String productId,NListener<BaseData> listener) {
		// `productId` is always sent, with no `resetAll()` beforehand.
		logic.edit().setUrl(SERVER_URL+"/product/getProductByProductId.htm").addParam("productId", productId)
		.setListener(listener)
		.setBaseClass(BaseData.class);
		// `memberId` is optional here, so details can be asked for without a member.
		if (!Tools.isNull(memberId)) {
			logic.edit().addParam("memberId", memberId);
		}
		logic.doPost();
	}
	
	// 商品详情里面获取商品商户地址 
	public void getMerchantShopAddress(Context context, String businessId, String shopIds , NListener<BaseData> listener) {
		// `shopIds` is passed through as a single string; the caller decides its format.
		logic.edit().resetAll().setUrl(SERVER_URL+"/business/getAllBusinessesShop.htm")
		.addParam("businessId", businessId).addParam("shopIds", shopIds).setListener(listener)
		.setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 商品详情里面获取商户地址服务时间
	public void getMerchantShopServeTime(Context context, String businessShopAddressId , NListener<BaseData> listener) {
		// The argument `businessShopAddressId` is sent under the parameter name `businessShopId`.
		logic.edit().resetAll().setUrl(SERVER_URL+"/business/getAllBusinessesShopServiceTime.htm")
		.addParam("businessShopId", businessShopAddressId).setListener(listener)
		.setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 获取购物车数据
	public void getZebraProductCarData(Context context, String memberId, Page page, NListener<BaseData> listener) {
		// Paged cart listing; `page` must be non-null.
		logic.edit().setUrl(SERVER_URL+"/shoppingCart/getAllShoppingCarts.htm").addParam("memberId", memberId)
		.addParam("pageNo", page.pageNo+"").addParam("pageSize", page.pageSize+"")
		.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 删除购物车商品
	public void deleteZebraShoppingCar(Context context, String shoppingCartId, String productId, String specificationsId, NListener<BaseData> listener) {
		// The member id comes from `App`, not from the caller, while the other three ids come from
		// the arguments.
		logic.edit().setUrl(SERVER_URL+"/shoppingCart/deleteShoppingCart.htm").addParam("shoppingCartId", shoppingCartId)
		.addParam("memberId", App.getInstance().memberId+"").addParam("productId", productId).addParam("specificationsId", specificationsId)
		.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	// 购物车增加商品接口
	public void addZebraShoppingCar(Context context, String memberId, String productId, String specificationsId, String price, String count, NListener<BaseData> listener) {
		// Sends all five values unconditionally; the price is supplied by the caller.
		logic.edit().setUrl(SERVER_URL+"/shoppingCart/addShoppingCart.htm").addParam("memberId", memberId).addParam("productId", productId)
		.addParam("specificationsId", specificationsId).addParam("price", price).addParam("count", count)
		.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 商品详情页获取所有评论数据
	public void getProductComment(Context context, String productId,Page page, NListener<BaseData> listener) {
		// Paged like the cart, with `productId` selecting whose reviews are returned.
		logic.edit().setUrl(SERVER_URL+"/product/getAllProductEvaluateByProductId.htm").addParam("productId", productId).addParam("pageNo", page.pageNo+"")
		.addParam("pageSize", page.pageSize+"").setListener(listener)
		.setBaseClass(BaseData.class);
		logic.doPost();
	}

	/*
	 * 斑马商家
	 */
	// 用户获取商户下所有商家列表
	public void getBusinessList(Context context,String keyWord, String circleTypeId, String couponTypeId, Page page, String isRecommend, NListener<BaseData> listener) {
		// Unlike the product list, the city here is optional (see below).
		logic.edit().resetAll().setUrl(SERVER_URL+"/business/getAllBusinesses.htm")
		.addParam("pageNo", page.pageNo+"").addParam("pageSize", page.pageSize+"")
		.setListener(listener).setBaseClass(BaseData.class);
		// `cityName` is omitted when the `App` city is flagged by `Tools.isNull`.
		if (!Tools.isNull(App.getInstance().city)) {
			logic.edit().addParam("cityName", App.getInstance().city);
		}
		if (!Tools.isNull(keyWord)) {
			logic.edit().addParam("keyWord", keyWord);
		}
		if (!Tools.isNull(circleTypeId)) {
			logic.edit().addParam("circleTypeId", circleTypeId);
		}
		if (!Tools.isNull(couponTypeId)) {
			logic.edit().addParam("couponTypeId", couponTypeId);
		}
		if (!Tools.isNull(isRecommend)) {
			logic.edit().addParam("isRecommend", isRecommend);
		}
		logic.doPost();
	}
	
	// 商家详情
	public void getBusinessDetails(Context context,String businessId, NListener<BaseData> listener) {
		// Single required parameter, no `resetAll()` first.
		logic.edit().setUrl(SERVER_URL+"/business/getBusinessByBusinessId.htm")
		.addParam("businessId", businessId)
		.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 加入购物车接口
	public void addToShoppingCar(Context context, String memberId, String productId, String specificationsId, String price, String count, 
			NListener<BaseData> listener) {
		// Same endpoint and the same five parameters as `addZebraShoppingCar`.
		logic.edit().setUrl(SERVER_URL+"/shoppingCart/addShoppingCart.htm").addParam("memberId", memberId).addParam("productId", productId).addParam("specificationsId", specificationsId)
		.addParam("price", price).addParam("count", count).setListener(listener)
		.setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 购物车结算
	public void shoppingCarSettle(Context context, String memberId, String shoppingCartIds, String counts, NListener<BaseData> listener) {
		// `shoppingCartIds` and `counts` are sent as two single strings; matching their entries up
		// is left to the caller and the server.
		logic.edit().setUrl(SERVER_URL+"/shoppingCart/shoppingCartSettlement.htm").addParam("memberId", memberId).addParam("shoppingCartIds", shoppingCartIds)
		.addParam("counts", counts).setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 通用支付接口
	public void submitOrderReturn(Context context, String orderNumbers, String payTotalPrice, String payType, NListener<BaseData> listener) {
		// Total price and pay type are passed through as text without checks.
		logic.edit().setUrl(SERVER_URL+"/payOrder/payOrder.htm").addParam("orderNumbers", orderNumbers).addParam("payTotalPrice", payTotalPrice)
		.addParam("payType", payType).setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	// 0元购提交订单
	public void submitOrderNoMoney(Context context, String orderNumbers, NListener<BaseData> listener) {
		// Posts only the order numbers to the pay-success endpoint, with no amount or pay type.
		logic.edit().setUrl(SERVER_URL+"/payOrder/doPaySuccess.htm").addParam("orderNumbers", orderNumbers)
		.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	// 未支付时，取消订单
	public void canclePayOrder(Context context, String orderNumbers, String type, NListener<BaseData> listener) {
		// `type` is forwarded unchanged next to the order numbers.
		logic.edit().setUrl(SERVER_URL+"/payOrder/cancelPayOrder.htm").addParam("orderNumbers", orderNumbers).addParam("type", type)
		.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 立即购买接口
	public void immediatelyBuy(Context context, String memberId,String productId, String specificationsId,String count,String productServiceType,String businessShopId, String businessShopServiceTimeId,String businessShopServiceDate,  NListener<BaseData> listener) {
		// All eight values are added unconditionally, with no `Tools.isNull` checks, so null or
		// empty arguments are passed to `addParam` as they are.
		logic.edit().setUrl(SERVER_URL+"/product/rightAwayBuy.htm").addParam("memberId", memberId)
		.addParam("productId", productId)
		.addParam("specificationsId", specificationsId)
		.addParam("count", count)
		.addParam("productServiceType", productServiceType)
		.addParam("businessShopId", businessShopId)
		.addParam("businessShopServiceTimeId", businessShopServiceTimeId)
		.addParam("businessShopServiceDate", businessShopServiceDate)
		.setListener(listener)
		.setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 用户确认购买商品提交订单接口
	public void submitOrder(Context context,String memberId,String receivingWay,String receiveAddressId,String receivingDate,
			String receivingTime,String leaveMessage,String buyProductInfo,String productIds,String specificationsIds,String counts,String type,  NListener<BaseData> listener) {
		// These nine parameters are always added; the address and message follow only when
		// present.
		logic.edit().setUrl(SERVER_URL+"/order/submitOrder.htm")
		.addParam("memberId", memberId)
		.addParam("receivingWay", receivingWay)
		.addParam("receivingDate", receivingDate)
		.addParam("receivingTime", receivingTime)
		.addParam("type", type)
		.addParam("buyProductInfo", buyProductInfo)
		.addParam("productIds", productIds)
		.addParam("specificationsIds", specificationsIds)
		.addParam("counts", counts)
		.setListener(listener)
		.setBaseClass(BaseData.class);
		// `receiveAddressId` is optional, so an order can be submitted without a delivery address.
		if (!Tools.isNull(receiveAddressId)) {
			logic.edit().addParam("receiveAddressId", receiveAddressId);
		}
		// An empty message is left out instead of being sent.
		if (!Tools.isNull(leaveMessage)) {
			logic.edit().addParam("leaveMessage", leaveMessage);
		}
		logic.doPost();
	}
	
	// 微信支付后的回调方法
	public void wXPaySuccess(Context context, String orderId, NListener<BaseData> listener) {
		// The order id is part of the path, not a parameter. For example, orderId "123" gives
		// `/payOrder/wechatPaySuccess/123.htm`; a null id would give
		// `/payOrder/wechatPaySuccess/null.htm`.
		logic.edit().resetAll().setUrl(SERVER_URL+"/payOrder/wechatPaySuccess/" + orderId + ".htm").setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	// 读取某类型的子类型
	public void getSecondTypes(Context context,String parent, NListener<BaseData> listener) {
		// Starts from `resetAll()` and sends only `parent`, the type whose child types are wanted.
		logic.edit().resetAll().setUrl(SERVER_URL+"/product/getProductTypesByParent.htm").addParam("parent", parent).setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
}
