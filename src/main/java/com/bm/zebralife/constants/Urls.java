package com.bm.zebralife.constants;

/***
 * Service url
 ***/


public class Urls {
    /**
     * 服务器地址
     */
    public static final String ROOT_URL = "http://203.0.113.10:80/banma/";

    /**
     * 地址列表
     */
    public static final String GET_ALL_MY_ADDR = ROOT_URL + "app/receiveAddress/getMyReceiveAddress.htm";

    /**
     * 获取验验证码
     */
    public static final String GET_V_CODE = ROOT_URL + "app/member/getIdentifyCode.htm";

    /**
     * 验证验证码
     */
    public static final String CHECK_V_CODE = ROOT_URL + "app/member/checkIdentifyCode.htm";

    /**
     * 重置密碼
     */
    public static final String RESET_PASSWORD = ROOT_URL + "app/member/resetPassword.htm";

    /**
     * 註冊，設置密碼
     */
    public static final String REG_SET_PASSWORD = ROOT_URL + "app/member/fillPasswordAndRegister.htm";

    /**
     * 登陸
     */
    public static final String LOGIN = ROOT_URL + "app/member/login.htm";

    /**
     * 第三方登录
     */
    public static final String THIRD_LOGIN = ROOT_URL + "app/member/thirdPartyLogin.htm";

    /**
     * 第三方登录绑定手机号
     */
    public static final String THIRD_LOGIN_BOUND_MOBILE = ROOT_URL + "app/member/thirdPartyBindPhone.htm";


    /**
     * 获取全部广告信息
     */
    public static final String GET_ADS_INFO = ROOT_URL + "app/advertisement/getAdvertisementByPagePosition.htm";


    /**
     * 获取个人信息
     */
    public static final String GET_PERSON_INFO = ROOT_URL + "app/member/getMemberInfo.htm";

    /**
     * 更新个人信息
     */
    public static final String UPDATE_PERSON_INFO = ROOT_URL + "app/member/updateMemberInfo.htm";

    /**
     * 热门城市列表
     */
    public static final String HOMEPAGE_GET_HOT_CITY = ROOT_URL + "app/area/getHotAreas.htm";

    /**
     * 获取首页数据
     */
    public static final String GET_HOME_PAGE_DATA = ROOT_URL + "app/index/getIndex.htm";

    /**
     * 根据商品id获取商品详情
     */
    public static final String GET_PRODUCT_DETAILS = ROOT_URL + "app/product/getProductByProductId.htm";

    /**
     * 获取（精品推荐、活动推荐、热销推荐、商品列表页）商品数据
     */
    public static final String GET_PRODUCT_LIST = ROOT_URL + "app/product/getAllProducts.htm";

    /**
     * 获取商品评价
     */
    public static final String GET_PRODUCT_COMMENT = ROOT_URL + "app/product/getAllProductEvaluateByProductId.htm";

    /**
     * 获取商品盒子首页数据
     */
    public static final String GET_PRODUCT_HOMEPAGE = ROOT_URL + "app/product/getPeoductIndex.htm";


    /**
     * 获取商品盒子首页分类菜单数据
     */
    public static final String GET_PRODUCT_HOMEPAGE_MENU = ROOT_URL + "app/product/getAllProductTypes.htm";

    /**
     * 根据一级分类id获取二级分类信息
     */
    public static final String GET_SECOND_TYPE_BUY_FIRST_TYPE_ID = ROOT_URL + "app/product/getProductTypesByParent.htm";


    /**
     * 获取所有活动信息
     */
    public static final String GET_ALL_ACTIVITY = ROOT_URL + "app/activity/getAllActivitys.htm";


    /**
     * 根据活动id获取活动详情
     */
    public static final String ACTIVITY_DETAILS = ROOT_URL + "app/activity/getActivityByActivityId.htm";

    /**
     * 添加下线
     */
    public static final String ADD_STORE = ROOT_URL + "app/store/addStore.htm";

    /**
     * 获取我的下线列表
     */
    public static final String GET_MY_STORES = ROOT_URL + "app/store/getAllMyStores.htm";

    /**
     * 禁用线下店
     */
    public static final String CANCLE_STORE = ROOT_URL + "app/store/cancelStore.htm";

    /**
     * 购物车数据
     */
    public static final String GET_SHOPPING_CAR_DATA = ROOT_URL + "app/shoppingCart/getAllShoppingCarts.htm";

    /**
     * 从购物车中删除商品
     */
    public static final String DELETE_ZEBRA_SHOPPING_CAR = ROOT_URL + "app/shoppingCart/deleteShoppingCart.htm";

    /**
     * 添加到购物车
     */
    public static final String ADD_ZEBRA_SHOPPING_CAR = ROOT_URL + "app/shoppingCart/addShoppingCart.htm";

    /**
     * 购物车结算
     */
    public static final String SHOPPING_CAR_SETTLE = ROOT_URL + "app/shoppingCart/shoppingCartSettlement.htm";

    /**
     * 添加地址
     */
    public static final String ADD_ADDRESS = ROOT_URL + "app/receiveAddress/addReceiveAddress.htm";

    /**
     * 修改地址
     */
    public static final String UPDATE_ADDRESS = ROOT_URL + "app/receiveAddress/updateReceiveAddress.htm";

    /**
     * 删除地址
     */
    public static final String DELETE_ADDRESS = ROOT_URL + "app/receiveAddress/deleteReceiveAddress.htm";

    /**
     * 设置默认收货地址
     */
    public static final String SET_DEFAULTS_ADDRESS = ROOT_URL + "app/receiveAddress/settingDefault.htm";

    /**
     * 检测版本新更新
     */
    public static final String CHECK_VERSON = ROOT_URL + "app/version/checkVersion.htm";

    /**
     * 立即购买
     */
    public static final String IMMEDIATELY_BUY = ROOT_URL + "app/product/rightAwayBuy.htm";

    /**
     * 立即买券
     */
    public static final String COUPON_IMMEDITEY_BUY = ROOT_URL + "app/coupon/rightAwayBuy.htm";

    /**
     * 添加到购物车
     */
    public static final String ADD_TO_SHOPPING_CAR = ROOT_URL + "app/shoppingCart/addShoppingCart.htm";

    /**
     * 提交订单
     */
    public static final String SUBMIT_ORDER = ROOT_URL + "app/order/submitOrder.htm";

    /**
     * 提交订单需支付 微信支付回调接口
     */
    public static final String WX_PAY_SUCCESS = ROOT_URL + "app/payOrder/wechatPaySuccess/";

    /**
     * 提交订单需支付 提交订单回傳的訂單信息
     */
    public static final String SUBMIT_ORDER_RETURN = ROOT_URL + "app/payOrder/payOrder.htm";

    /**
     * 提交订单需支付 取消支付
     */
    public static final String CANCLE_PAY_ORDER = ROOT_URL + "app/payOrder/cancelPayOrder.htm";

    /**
     * 提交订单需支付 金币支付
     */
    public static final String SUBMIT_ORDER_NO_MONEY = ROOT_URL + "app/payOrder/doPaySuccess.htm";

    /**
     * 取消订单
     */
    public static final String CANCLE_ORDER = ROOT_URL + "app/order/cancelOrder.htm";

    /**
     * 获取我的订单
     */
    public static final String GET_MY_ORDER = ROOT_URL + "app/order/getAllMyOrders.htm";

    /**
     * 获取订单详情
     */
    public static final String GET_ORDER_DETAILS = ROOT_URL + "app/order/getOrderByOrderId.htm";

    /**
     * 删除订单
     */
    public static final String DELETE_ORDER = ROOT_URL + "app/order/deleteOrder.htm";

    /**
     * 确认收货
     */
    public static final String CONFIRM_ORDER = ROOT_URL + "app/order/confirmReceiving.htm";

    /**
     * 添加评价
     */
    public static final String COMMENT_ORDER = ROOT_URL + "app/order/productEvaluation.htm";

    /**
     * 帮助中心
     */
    public static final String GET_AFTER_SALE = ROOT_URL + "app/helpCenter/getAllHelpCenters.htm";

    /**
     * 获取关于我们 的数据
     */
    public static final String GET_MESSAGE_ABOUT_US = ROOT_URL + "app/brochure/findByTitle.htm";

    /**
     * 获取消息列表
     */
    public static final String GET_MESSAGE_LIST = ROOT_URL + "app/message/getAllMessages.htm";

    /**
     * 获取消息详情
     */
    public static final String GET_MESSAGE_DETAILS = ROOT_URL + "app/message/getMessageByMessageMemberId.htm";

    /**
     * 删除消息
     */
    public static final String DELETE_MESSAGE = ROOT_URL + "app/message/deleteMessage.htm";

    /**
     * 获取所有未读消息数量
     */
    public static final String GET_NO_READ_MESSAGE_COUNT = ROOT_URL + "app/message/getUnReadMessageCount.htm";

    /**
     * 修改密码
     */
    public static final String CHANGE_PASSWORD = ROOT_URL + "app/member/updatePassword.htm";

    /**
     * 获取我评论过的帖子
     */
    public static final String GET_MY_PUBLISHED_FORUM = ROOT_URL + "app/topic/getMyCommentTopics.htm";

    /**
     * 我的关注--关注当前主
     */
    public static final String CARE_PEOPLE = ROOT_URL + "app/topic/attentionLandlord.htm";

    /**
     * 我的关注--取消关注当前主
     */
    public static final String CANCEL_CARE_PEOPLE = ROOT_URL + "app/topic/cancelAttentionLandlord.htm";

    /**
     * 个人中心--我的关注--获取所有关注的主题列表
     */
    public static final String GET_ALL_ATTEND_TOPICS = ROOT_URL + "app/topic/getAllAttendTopics.htm";

    /**
     * 个人中心--我的关注--获取所有关注的来宾列表--获取我的关注
     */
    public static final String GET_ALL_ATTEND_PEOPLE_TOPICS = ROOT_URL + "app/topic/getAttentionLandlordTopics.htm";

    /**
     * 获取发帖所需的帖子类型
     */
    public static final String GET_TOPIC_TYPE = ROOT_URL + "app/topic/getAllTopicTypes.htm";

    /**
     * 论坛首页列表
     */
    public static final String GET_TOPIC_FORUM_LIST = ROOT_URL + "app/topic/getAllTopics.htm";

    /**
     * 获取所有热门话题
     */
    public static final String GET_HOT_TOPICS = ROOT_URL + "app/topic/getAllHotTopics.htm";

    /**
     * 点赞
     */
    public static final String FORUM_LIKE = ROOT_URL + "app/topic/praise.htm";

    /**
     * 返回所有积分商城优惠券类型
     */
    public static final String COUPON_TYPE_LIST = ROOT_URL + "app/coupon/findAllCouponType.htm";

    /**
     * 取消点赞
     */
    public static final String FORUM_CANCEL_LIKE = ROOT_URL + "app/topic/cancelPraise.htm";

    /**
     * 发布帖子
     */
    public static final String PUBLISH_FORUM = ROOT_URL + "app/topic/addTopic.htm";

    /**
     * 上传图片服务
     */
    public static final String UPLOAD_IMAGE = ROOT_URL + "app/upload/uploadImage.htm";

    /**
     * 返回业务圈类型列表
     */
    public static final String BUSINESS_CIRCLE_LIST = ROOT_URL + "app/circleType/findAllCircleTypes.htm";

    /**
     * 根据业务圈类型ID返回商圈列表
     */
    public static final String GET_BUSINESS_LIST = ROOT_URL + "app/business/getAllBusinesses.htm";

    /**
     * 根据 商圈id 获取商圈详情
     */
    public static final String GET_BUSINESS_DETAILS = ROOT_URL + "app/business/getBusinessByBusinessId.htm";

    /**
     * 获取商家营业时间
     */
    public static final String GET_MERCHANT_SERVE_TIME = ROOT_URL + "app/business/getAllBusinessesShopServiceTime.htm";

    /**
     * 获取商家门店地址
     */
    public static final String GET_MERCHANT_SHOP_ADDRESS = ROOT_URL + "app/business/getAllBusinessesShop.htm";

    /**
     * 根据帖子主題ID获取帖子全部評論內容
     */
    public static final String GET_FORUM_DETAILS_COMMENT = Urls.ROOT_URL + "app/topic/getAllTopicComment.htm";

    /**
     * 根据帖子主題ID获取帖子評論回復內容（所有子级)
     */
    public static final String GET_FORUM_DETAILS_COMMENT_CHILD = Urls.ROOT_URL + "app/topic/getAllTopicReply.htm";


    /**
     * 根据帖子id获取帖子详情
     */
    public static final String GET_FORUM_DETAILS = Urls.ROOT_URL + "app/topic/getTopicByTopicId.htm";

    /**
     * 删除主题
     */
    public static final String DELETE_FORUM = Urls.ROOT_URL + "app/topic/deleteTopic.htm";

    /**
     * 回復2-n級評論
     */
    public static final String REPLY_COMMENT = Urls.ROOT_URL + "app/topic/addTopicCommentReply.htm";

    /**
     * 获取全部优惠券
     */
    public static final String GET_ALL_COUPONS = ROOT_URL + "app/coupon/getAllCoupons.htm";

    /**
     * 获取圈子顶部广告
     */
    public static final String GET_COUPON_HEADER_ADS = ROOT_URL + "app/circleType/getAllCircleTypes.htm";

    /**
     * 获取商圈优惠券详情
     */
    public static final String GET_COUPONS_DETAILS = ROOT_URL + "app/coupon/getCouponByCouponId.htm";

    /**
     * 立即报名活动
     */
    public static final String ACTIVITY_EROLL = ROOT_URL + "app/activity/rightAwayEroll.htm";

    /**
     * 分享活动计划
     */
    public static final String SHARE_EXCISE = ROOT_URL + "app/spread/toExtensionDetail?activityId=";

    /**
     * 获取所有我的优惠券
     */
    public static final String GET_MY_COUPON = ROOT_URL + "app/coupon/getAllMyCoupons.htm";

    /**
     * 意见反馈
     */
    public static final String FEED_BACK = ROOT_URL + "app/feedback/addFeedback.htm";

    /**
     * 申请退货
     */
    public static final String APPLY_RETURN_PRODUCT = ROOT_URL + "app/order/applySalesReturn.htm";

    /**
     * 取消退货
     */
    public static final String CANCLE_RETURN_PRODUCT = ROOT_URL + "app/order/cancelSalesReturn.htm";

    /**
     * 退货订单列表
     */
    public static final String GET_RETURN_ORDER = ROOT_URL + "app/order/getAllMySalesReturns.htm";

    /**
     * 获取特卖商品
     */
    public static final String GET_SAIL_PRODUCT = ROOT_URL + "app/product/getSpecialSellingProducts.htm";

    /**
     * 商务合作
     */
    public static final String BUSINESS_COOPERATION = ROOT_URL + "app/business/addBusinessCooperate.htm";

}
