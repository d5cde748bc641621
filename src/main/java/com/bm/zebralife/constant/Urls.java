/*
 * Holds the server endpoints the app calls, as string constants grouped by feature under heading
 * comments. Most are relative paths with no leading slash, which fit after the base's trailing
 * slash. The two merchant page entries are full URLs on another host. The promotion entry ends in
 * an open query parameter that expects an activity id appended directly. No methods or mutable
 * state exist here, and nothing depends on the order of declaration.
 */
package com.bm.zebralife.constant;

/**
 * Contains only public static final String fields initialised with literals. Java inlines such
 * constants into every class that reads them, so after changing a value, rebuild all dependents,
 * not only this class.
 */
public class Urls {

    /**
     * Ends with a slash to match the relative paths below, which start without one. For example,
     * appending LOGIN gives the base followed by member/login.htm. A path written with a leading
     * slash would produce a double slash.
     */
    public static final String ROOT_URL = "http://203.0.113.10/banma/app/";

    /**
     * 用户相关
     **/
    public static final String LOGIN = "member/login.htm";
    /**
     * Suffixes vary across this class: some paths end in .htm and others have none. Each string is
     * used as written, so adding or dropping .htm changes the route that gets requested.
     */
    public static final String REGISTER_SET_PASSWORD = "member/fillPasswordAndRegister.htm";
    public static final String RESET_PASSWORD = "member/resetPassword.htm";
    public static final String GET_IDENTIFY_CODE = "member/getIdentifyCode.htm";
    public static final String CHECK_IDENTIFY_CODE = "member/checkIdentifyCode.htm";
    public static final String USER_INFO_UPDATE = "member/updateMemberInfo.htm";
    /**
     * Writes basic details under bachelordom/, while GET_USER_INFO_BASIC reads them from member/.
     * The read and write routes do not share a prefix, so moving one does not move the other.
     */
    public static final String USER_INFO_BASIC = "bachelordom/addOrUpdateMemberBasic";

    public static final String GET_USER_INFO_ALL = "bachelordom/getMemberMessage";
    public static final String GET_OTHER_USER_DETAIL_INFO = "bachelordom/getToMemberMessage";
    public static final String GET_USER_INFO_BASIC = "member/getMemberInfo";
    /**
     * A single path serves both the fans list and the followed list, so the URL alone does not
     * tell which list comes back.
     */
    public static final String GET_FANS_AND_CARE_LIST = "bachelordom/getAttentionOrFansList";
    public static final String UPDATE_DETAIL_INFO = "bachelordom/addOrUpdateMemberDetails";
    public static final String UPDATE_MAKE_FRIEND_CONDITION = "bachelordom/addOrUpdateMemberIntention";
    public static final String USER_SEARCH = "bachelordom/searchMember";

    public static final String GET_HOME_PAGE_TYPE = "index/getIndex.htm";
    public static final String GET_HAVE_SAME_INTEREST_USER = "index/getRecommendMemberOfIndex";
    public static final String GET_BANNER = "advertisement/getAdvertisementByPagePosition";

    public static final String GET_CARED_ME_LIST = "bachelordom/beInterestedInMe";
    /**
     * Follow and unfollow share this one path. The same holds for EDIT_ALBUM's add, update and
     * delete, and for the blacklist add and remove route.
     */
    public static final String ADD_OR_CANCEL_CARE = "bachelordom/attentionOrUnfollow";
    public static final String UNLOCK_OTHER_USER_INFO = "bachelordom/unlockOtherMemberData";
    public static final String GET_HOBBY_TAGS = "bachelordom/getAllHobbyTags";
    public static final String GET_MY_HOBBY_TAGS = "bachelordom/getMyAllHobbyTags";
    public static final String GET_HATE_LABEL = "bachelordom/getAllHates";
    public static final String EDIT_ALBUM = "bachelordom/addOrUpdateOrDeleteMemberImg";

    public static final String GET_BLACK_LIST = "inform/getMemberBlacklist";//黑名单获取
    public static final String ACCUSATION_PEOPLE = "inform/informMember";//举报用户
    public static final String ADD_AND_CANCEL_BLACK_LIST = "inform/addOrDeleteBlacklist";//添加黑名单

    public static final String GET_CHAT_TOKEN = "chat/getMemberChatToken";//获取聊天所需的token

    public static final String MODIFY_USER_ORDER_HOBBY_TAGS = "bachelordom/updateMemberAttentionHobbyTag";//修改用户交友标签选择信息
    public static final String GET_INTEREST_TALENT_USER_LIST = "bachelordom/getInterestTalent";//获取感兴趣才艺用户

    public static final String GET_ALL_PROFESSION = "bachelordom/getAllProfessions";//获取职业列表
    /**
     * Sits in the user block but uses the talent/ prefix, shared with the talent tag routes
     * further down.
     */
    public static final String GET_ALL_TALENT_TAG = "talent/getAllTagsAndIsAttention";//获取才艺标签列表


    /**
     * 积分等级相关
     **/
    public static final String GET_RECOMMEND_TASK = "index/getBannerOfIndex";
    /**
     * Block headings group by feature, not by path prefix. This entry and the recommended-task
     * entry above live under index/, while the rest of the block uses task/.
     */
    public static final String GET_RECOMMEND_TALENT_SHOW = "index/homeTalentShow";
    public static final String GET_TALENT_TASK = "task/talentTask";
    public static final String GET_MY_FOOT_PRINT = "task/getMemberFootprints";//我的脚印
    public static final String RECEIVE_TASK = "task/memberReceiveTask";
    public static final String GET_MY_RECEIVE_TASK = "task/getMemberTaskDetails";
    /**
     * One path covers both deleting and cancelling a received task.
     */
    public static final String DELETE_MY_TASK = "task/deleteOrCancelMemberTaskDetail";
    public static final String SIGN_IN = "task/memberSignIn";
    public static final String GET_SIGN_STATUS = "task/memberSignStatus";
    public static final String ADD_FOOT_PRINT = "task/memberPunchCard";
    public static final String GET_SCORE_DETAIL = "task/getIntegralDetail";
    public static final String GET_NODE_DETAIL = "task/getTaskNodeListByTaskPath";
    public static final String GET_NEW_HAND_TASK = "task/getNewHandTask";//获取新手任务
    public static final String GET_NEW_HAND_TASK_SCORE = "task/receiveNewHandTask";//领取新手任务积分

    /**
     * Circle routes are split between this block and the circle block at the end of the class, so
     * check both when changing circle paths.
     */
    public static final String GET_CIRCLE_LIST = "circle/getCircles";//获取圈子列表
    public static final String GET_CIRCLE_DETAIL = "circle/getCircleDetail";//圈子详细
    public static final String GET_CIRCLE_LIST_OF_USER = "circle/getCirclesOfMember";//获取用户的圈子列表

    /**
     * 开店相关
     **/
    public static final String APPLY_TALENT_TAG = "talent/applicationTags";//申请标签
    public static final String ORDER_TALENT_TAG = "talent/attentionTags";//订阅标签
    public static final String GET_TALENT_TAG_TYPE = "talent/getAllTagsOfMemberByType";//查询所有标签（包含申请和未申请）
    public static final String OPEN_TALENT_FOR_USER = "talent/activateMemberTags";//标签直接为用户开通
    public static final String IDENTIFY_TALENT_TAG_FOR_USER = "talent/tagsFriendCertificate";//标签直接为用户认证
    public static final String SEARCH_TALENT_TAG_IDENTIFICATION_USER = "talent/searchMemberToBeCertifiedTags";//获取待认证用户
    public static final String CANCEL_TALENT_TAG_IDENTIFICATION = "talent/repealTags";//取消标签已开通状态
    public static final String GET_TALENT_TAG_DETAIL = "talent/tagsDetail";//标签详情
    /**
     * vip/ routes are mixed into this talent block, and vip/ appears again in the campaign block
     * for card payment.
     */
    public static final String GET_HAVE_VIP_CARD_MERCHANT = "vip/getHavingVIPCardBusinessList";//获取有会员卡的商家列表
    public static final String GET_VIP_CARD_LIST = "vip/getVIPCardList";//获取开店会员开卡列表
    public static final String BUY_VIP_CARD = "vip/buyVIPCard";//会员开店
    public static final String UPLOAD_TALENT_INFO = "talent/tagsUploadCertificate";//上传认证标签信息
    public static final String GET_TIMES_CARD_NUM = "vip/getMemberVipCardActivityTimes";//获取用户身上的计次卡信息
    public static final String GET_TALENT_LIST = "talent/getTalent";//获取才艺列表
    public static final String GET_TALENT_TAG_OF_USER = "talent/getAllTagsOfMember";//查询用户已开通的才艺标签
    public static final String GET_TALENT_DETAIL = "talent/getTalentDetail";//获取才艺详细


    /**
     * 活动相关
     **/
    public static final String CARD_PAY_FOR_CAMPAIGN = "vip/signUpActivityByVIPCard";//会员卡报名活动
    /**
     * Campaign routes use activity/, except the card payment entry just above, which uses vip/.
     */
    public static final String GET_CAMPAIGN_LIST = "activity/getAllActivities";//获取活动列表
    public static final String GET_CAMPAIGN_DETAILS = "activity/getActivityByActivityId";//获取活动详细信息
    /**
     * Only this campaign route carries the .htm suffix.
     */
    public static final String SIGN_UP_CAMPAIGN = "activity/rightAwayEroll.htm";//报名活动
    public static final String GET_JOIND_CAMPAIGN_PEOPLE_LIST = "activity/getMembersOfParticipateActivity";//已经参加活动名单
    public static final String SURE_JOIND_PEOPLE = "activity/verifyParticipateActivityMember";//确认参与活动用户
    public static final String MY_CAMPAIGN = "activity/getMyParticipateActivities";//我参与的活动
    public static final String DELETE_CAMPAIGN = "activity/deleteActivity";//删除活动

    /**
     * 卡卷相关
     **/
    public static final String GET_MY_COUPON_LIST = "coupon/getAllMyCoupons";//获取我的卡券列表
    public static final String GET_MY_COUPON_DETAILS = "coupon/getMyCouponDetails";//获取我的卡券详细信息
    public static final String GET_ALL_COUPONS = "coupon/getAllCoupons";//获取所有卡卷
    public static final String GET_COUPON_DETAILS = "coupon/getCouponByCouponId";//获取卡券详细信息
    /**
     * Ends in rightAwayBuy.htm, like BUY_NOW_PRODUCT. The two differ only by their coupon/ and
     * product/ prefixes.
     */
    public static final String GET_COUPON_PAY_INFO = "coupon/rightAwayBuy.htm";//获取卡券支付信息
    public static final String GET_COUPON_TYPES = "coupon/findAllCouponType";//获取卡券类型
    public static final String DELETE_COUPON_ORDER = "coupon/deleteCouponOrderById";//删除卡券订单
    public static final String APPLY_FOR_REFUND_OF_COUPON = "coupon/applyForRefundOfCoupon";//申请卡券订单退款


    /**
     * 礼物相关
     **/
    public static final String GET_PRESENT = "gift/receiveGift";//接收礼物
    public static final String GET_PRESENT_PEOPLE_LIST = "gift/browseGift";//浏览礼物
    public static final String GET_MY_SENDING_PRESENT = "gift/getMySendGift";//我的赠送礼物列表


    /**
     * 消息相关
     **/
    public static final String GET_MESSAGE_ABOUT_US = "brochure/findByTitle";//获取关于我们
    /**
     * Message routes use message/, while the about-us entry just above uses brochure/.
     */
    public static final String GET_MESSAGE_LIST = "message/getAllMessages";//消息列表
    public static final String CHANGE_MESSAGE_STATUS = "message/changeMessageStatusByType";//修改消息状态
    public static final String GET_NO_READ_MESSAGE_COUNT = "message/getUnReadMessageCount";//未阅读消息


    /**
     * 上传图片相关
     **/
    public static final String GET_QINIU_UPLOAD_TOKEN ="qiNiu/getQiNiuToken";//获取七牛上传的token
    /**
     * A second upload route, separate from the upload-token route above.
     */
    public static final String FILE_UPLOAD = "upload/uploadImage";//本地上传


    /**
     * 更新相关
     **/
    public static final String CHECK_VERSION = "version/checkVersion";//检查版本信息


    /**
     * 反馈相关
     **/
    public static final String ADD_FEED_BACK = "feedback/addFeedback";//意见反馈


    /**
     * 订单相关
     **/
    public static final String SUBMIT_ORDER = "order/submitOrder.htm";//提交订单
    /**
     * Same base path as PAY_SUCCESS_CALL_BACK but with .htm appended, so the two constants request
     * different routes. Edit each one on its own.
     */
    public static final String SUBMIT_ORDER_NO_MONEY = "payOrder/doPaySuccess.htm";//无金额提交支付
    public static final String CANCEL_ORDER = "order/cancelOrder";//取消未支付订单
    public static final String GET_MY_ORDER_BY_STATUS = "order/getAllMyOrders.htm";//获取对应状态下所有订单
    public static final String GET_ORDER_DETAILS = "order/getOrderByOrderId.htm";//获取订单详情
    /**
     * Counterpart of SUBMIT_ORDER_NO_MONEY without the .htm suffix.
     */
    public static final String PAY_SUCCESS_CALL_BACK = "payOrder/doPaySuccess";//支付成功回调
    public static final String GET_PAY_ORDER = "payOrder/payOrder.htm";//支付订单
    public static final String DELETE_ORDER = "order/deleteOrder.htm";//删除订单
    /**
     * Unlike the other paths, this one ends with a slash, so whatever is appended becomes a
     * further path segment. For example, appending 1001 gives this path followed by 1001.
     */
    public static final String WX_PAY_SUCCESS = "payOrder/wechatPaySuccess/";//微信回调地址
    public static final String SURE_ORDER = "order/confirmReceiving";//确认收货
    public static final String CANCEL_REFUND = "order/cancelSalesReturn";//取消退货
    public static final String DELETE_REFUND_ORDER = "order/deleteSalesReturn";//删除退货订单
    /**
     * Return and refund routes all sit under order/, and of them only this apply route ends in
     * .htm.
     */
    public static final String APPLY_PRODUCT_REFUND = "order/applySalesReturn.htm";//申请退货
    public static final String GET_REFUND_ORDER_LIST = "order/getAllMySalesReturns";//售后服务订单
    public static final String ADD_TRANSPORT_INFO = "order/addOriginalToRefundOrder";//添加快递订单


    /**
     * 商品相关
     **/
    public static final String BUY_NOW_PRODUCT = "product/rightAwayBuy.htm";//立即购买
    /**
     * Product detail has no .htm, while the buy-now product route just above does.
     */
    public static final String GET_PRODUCT_DETAILS = "product/getProductByProductId";//查询商品详情


    /**
     * 收货地址相关
     **/
    public static final String ADD_RECEIVE_ADDRESS = "receiveAddress/addReceiveAddress";//添加收货地址
    public static final String DELETE_RECEIVE_ADDRESS = "receiveAddress/deleteReceiveAddress";//删除收货地址
    public static final String UPDATE_RECEIVE_ADDRESS = "receiveAddress/updateReceiveAddress";//修改收货地址
    public static final String GET_MY_RECEIVE_ADDRESS= "receiveAddress/getMyReceiveAddress";//查询用户所有的收货地址
    public static final String SET_DEFAULT_ADDRESS = "receiveAddress/settingDefault";//设置默认收货地址


    /**
     * 第三方登录相关
     **/
    public static final String THIRD_PART_LOGIN = "member/thirdPartyLogin.htm";//第三方登录
    /**
     * Binding a phone and checking bind status have no .htm, unlike the third-party login route
     * above them.
     */
    public static final String THIRD_PART_BIND = "member/thirdPartyBindPhone";//第三方绑定手机号
    public static final String THIRD_PART_BIND_STATUS_CHECK = "member/checkAccountBindingStatus";//绑定状态检查
    /**
     * Uses member/ like the other account routes, though it is listed in the third-party block.
     * RESET_PASSWORD near the top is a separate route.
     */
    public static final String CHANGE_PASSWORD = "member/updatePassword";//修改密码

    /**
     * H5页面相关
     **/

    //邀请才艺商家
    public static final String ROOT_URL_TALENT_INVITE = "http://www.merchant-site.example/talent/approve/approve.html";
    //申请才艺商家
    public static final String ROOT_URL_TALENT_ENROLL = "http://www.merchant-site.example/talent/recruit/recruit.html?btn_hide=1";


    //推广活动
    public static final String SHARE_EXCISE = "spread/toExtensionDetail?activityId=";

    /**
     * 圈子相关
     **/
    public static final String ADD_CIRCLE_LIKE = "circle/applaudCircle";//点赞
    /**
     * These complete the circle routes begun in the score block, and both groups share the circle/
     * prefix.
     */
    public static final String GET_CIRCLE_OF_LIKED = "circle/getMemberFavorCircle";//喜欢的列表
    public static final String PUBLISH_CIRCLE = "circle/publishCircle";//发布圈子
    public static final String DELETE_CIRCLE = "circle/delCircle";//删除圈子
}
