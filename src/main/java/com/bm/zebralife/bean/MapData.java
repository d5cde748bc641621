/*
 * Gathers the fields that many different data objects can carry, from counts and prices to lists
 * of products, orders, addresses, topics, messages and ads, so one class can hold the results of
 * many calls. Fields a given object never receives keep null, 0 or false. It is Serializable.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * APP中间传值转换类
 * 
 */
public class MapData implements Serializable {
	private static final long serialVersionUID = 2L;
	public String versionUrl;
	public int clickCount;
	public int storeCount;
	public String storeId;
	public int shoppingCount;
	public double productPrice;
	public String content;
	public double totalPrice;
	public OrderPayInfo orderPayInfo;
	public String[] srcs;//动态刷新图片
	/**
	 * Arrays, like businessesShops and srcs, are used here instead of the Lists that most other
	 * collection fields use.
	 */
	public BusinessServeTime[] businessesShopServiceTimes;
	public List<CircleTypesBean> circleTypes;
	public List<ZebraMenuDataBean> firstProductTypes;
	public List<HomePageCYMSBean> businessTypeList;
	public List<City> hotAreas;
	public Page page;
	public ZebraProductBean product;
	public List<ShoppingCarBean> shoppingCarts;
	public List<BusinessesBean> businesses;
	public List<ZebraHomePageBusinessBean> businessList;
	public List<ZebraHomePageProductBean> productTypeList;
	public List<HoriProductBean> specialSellingProductList;
	public CommitOrderReturn payInfo;
	/**
	 * Uses ShoppingCarBean, the same element type as shoppingCarts, so cart lines can come under
	 * either name.
	 */
	public List<ShoppingCarBean> products;
	public List<OrderBean> orders;
	public OrderDetailsBean order;
	public List<MyCollectBean> myStores;
	public List <ActivityCentreBean>activitys;
	public List<MyCouponBean> myCoupons;
	public MemberBean member;
	public List<AddressManagerBean> receiveAddresses;
	public AddressManagerBean receiveAddress;
	public List<ZebraMenuDataBean> productTypes;
	public List<AfterSailBean> helpCenters;
	/**
	 * Reuses OrderBean, the same element type as orders.
	 */
	public List<OrderBean> salesReturns;
	/**
	 * myTopics, myAttendTopics, hotTopics and attentionLandlordTopics all hold
	 * ForumPublishAndHotAndAttendBean elements.
	 */
	public List<ForumPublishAndHotAndAttendBean> myTopics;
	public List<ForumPublishAndHotAndAttendBean> myAttendTopics;
	public List<HomePageConponBean> coupons;			// 特惠商品
	public CouponDetailsBean coupon;		// 特惠详情
	public List<HomePageStoreBean> hotTopicList;		// 热门话题
	public List<BusinessCircleListBean> couponTypeList;// 优惠类型
	public List<BusinessCircleListBean> circleTypeList;// 商圈类型
	/**
	 * Held as an int rather than a boolean.
	 */
	public int isExistPhone;		// 是否存在手机号
	public MerchantShopAddressBean[] businessesShops;
	public List<ForumTopicBean> topicTypes;
	public List<ForumTopicDetailsBean> topics;
	public List<ForumPublishAndHotAndAttendBean> hotTopics; 	// 热门话题
	public List<ForumPublishAndHotAndAttendBean> attentionLandlordTopics;
	public ForumDetailsBean topic;
	public TopicDetailsBeanType topicType;
	public int attendCount;
	public int topicTotalCount;
	public List<CommentForumBean> topicComments;
	public List<ReplyBean> topicReplys;
	public MessageDetailBean message;
	public List<MessageBean> messages; 	// 信息
	public String identifyCode;
	/**
	 * Starts at -1 instead of 0. An object whose isBind is never assigned reads -1, which keeps it
	 * apart from any 0 or 1 that is set.
	 */
	public int isBind=-1;
	public BusinessesDetailsBean business;
	public List<ProductComentbean> productEvaluates;
	public int unReadMessageCount;
	public ActivityDetailsBean activity;
	public List<HomePageActivityBean> activityList;
	public List<RecommendAd> advertisements;
}
