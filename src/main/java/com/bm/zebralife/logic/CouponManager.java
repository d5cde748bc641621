/*
 * Issues the coupon POST requests: listing and filtering coupons, loading one coupon's details,
 * starting a purchase, loading circle and coupon types, and adding or cancelling a stored item.
 * Every method uses the inherited logic object in the same order: edit() sets the URL, parameters,
 * listener and result classes, then doPost() sends the request so the listener gets the answer.
 * All calls share that one builder, and the city-scoped calls read App.getInstance().city at the
 * moment they are made.
 */
package com.bm.zebralife.logic;

import android.content.Context;

import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.RecommendAd;

public class CouponManager extends BaseManager
{

	/**
	 * 获取券列表
	 * 
	 * @param act
	 * @param currentPage
	 * @param keyWord
	 * @param circleTypeId
	 * @param couponTypeId
	 * @param businessId
	 * @param startPrice
	 * @param endPrice
	 * @param listener
	 */
	public void getCoupons(Context act, Page currentPage, String keyWord, String circleTypeId, String couponTypeId, String businessId, String startPrice, String endPrice,
			BaseLogic.NListener<BaseData> listener)
	{
		// The builder's current parameters are cleared first, so each optional filter below is
		// present only if it was given in this call.
		logic.edit().getParams().clear();
		// pageNo and pageSize become strings by concatenation with "". A null currentPage throws
		// before any request is built.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/coupon/getAllCoupons.htm").addParam("pageNo", currentPage.pageNo + "").addParam("pageSize", currentPage.pageSize + "")
				.addParam("cityName", App.getInstance().city).setListener(listener).setBaseClass(BaseData.class).setChildClass(HomePageConponBean.class);
		// Each optional filter is added only when Tools.isNull reports it as set. For example, a
		// null keyWord with couponTypeId "3" sends only couponTypeId among the filters.
		if (!Tools.isNull(keyWord))
		{
			logic.edit().addParam("keyWord", keyWord);
		}
		if (!Tools.isNull(circleTypeId))
		{
			logic.edit().addParam("circleTypeId", circleTypeId);
		}
		if (!Tools.isNull(couponTypeId))
		{
			logic.edit().addParam("couponTypeId", couponTypeId);
		}
		if (!Tools.isNull(businessId))
		{
			logic.edit().addParam("businessId", businessId);
		}
		if (!Tools.isNull(startPrice))
		{
			logic.edit().addParam("startPrice", startPrice);
		}
		if (!Tools.isNull(endPrice))
		{
			logic.edit().addParam("endPrice", endPrice);
		}
		logic.doPost();
	}

	/**
	 * 获取券详情
	 * 
	 * @param act
	 * @param couponId
	 * @param memberId
	 * @param listener
	 */
	public void getCouponsDetails(Context act, String couponId, String memberId, BaseLogic.NListener<BaseData> listener)
	{
		// The response uses BaseData as the base class and RecommendAd as the child class, the
		// same pair that AdsManager registers.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/coupon/getCouponByCouponId.htm").addParam("couponId", couponId).setListener(listener).setBaseClass(BaseData.class)
				.setChildClass(RecommendAd.class);
		// memberId is optional here and is added only when Tools.isNull(memberId) is false.
		if (!Tools.isNull(memberId))
		{
			logic.edit().addParam("memberId", memberId);
		}
		logic.doPost();
	}

	/**
	 * 优惠券的等待购买页面
	 * 
	 * @param act
	 * @param memberId
	 * @param couponId
	 * @param businessId
	 * @param couponPrice
	 * @param listener
	 */
	public void getCouponsBuy(Context act, String memberId, String couponId, String businessId, String couponPrice, BaseLogic.NListener<BaseData> listener)
	{
		// memberId, couponId, businessId and couponPrice are all added with no null or empty check
		// in this method.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/coupon/rightAwayBuy.htm").addParam("memberId", memberId).addParam("couponId", couponId).addParam("businessId", businessId)
				.addParam("couponPrice", couponPrice).setListener(listener).setBaseClass(BaseData.class).setChildClass(RecommendAd.class);
		logic.doPost();
	}

	/**
	 * 前端获取优惠券的分类页面
	 * 
	 * @param act
	 * @param listener
	 */
	public void getCouponsHomeAds(Context act, BaseLogic.NListener<BaseData> listener)
	{
		// Sends only the current city and registers no child class, unlike the list calls above.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/circleType/getAllCircleTypes.htm").addParam("cityName", App.getInstance().city).setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 优惠券的查询条件获取商圈的list
	 * 
	 * @param act
	 * @param listener
	 */
	public void getCouponsBusinessCircleList(Context act, BaseLogic.NListener<BaseData> listener)
	{
		logic.edit().addParam("cityName", App.getInstance().city).setUrl("http://203.0.113.10:80/banma/app/circleType/findAllCircleTypes.htm").setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 获取优惠券类型列表
	 * 
	 * @param act
	 * @param listener
	 */
	public void getCouponsTypeList(Context act, BaseLogic.NListener<BaseData> listener)
	{
		// The coupon-type list is requested with no parameters at all.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/coupon/findAllCouponType.htm").setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	public void addStore(Context act, String memberId, int type, String productId, String couponId, String topicId, BaseLogic.NListener<BaseData> listener)
	{
		// type is sent as a string and also chooses which id goes with it: 0 adds productId, 1
		// adds couponId and 2 adds topicId. Any other value, such as 3, posts only type and
		// memberId.
		logic.edit().addParam("type", type + "").addParam("memberId", memberId).setUrl("http://203.0.113.10:80/banma/app/store/addStore.htm").setListener(listener).setBaseClass(BaseData.class);
		switch (type)
		{
		case 0:
			logic.edit().addParam("productId", productId);
			break;
		case 1:
			logic.edit().addParam("couponId", couponId);
			break;
		case 2:
			logic.edit().addParam("topicId", topicId);
			break;
		default:
			break;
		}
		logic.doPost();
	}

	public void cancleStore(Context act, String storeId, String memberId, String productId, String couponId, String topicId, BaseLogic.NListener<BaseData> listener)
	{
		// storeId, memberId and all three item ids are added together without checks, whichever
		// kind of item is being cancelled.
		logic.edit().addParam("storeId", storeId).addParam("memberId", memberId).addParam("productId", productId).addParam("couponId", couponId).addParam("topicId", topicId)
				.setUrl("http://203.0.113.10:80/banma/app/store/cancelStore.htm").setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
}
