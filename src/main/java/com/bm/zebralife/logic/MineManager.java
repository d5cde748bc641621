/*
 * Builds and sends the member-centre requests: profile, password, coupons, favourites, addresses,
 * orders, returns, messages, feedback, help content and version checks. Every method follows one
 * pattern on the inherited logic object: edit() opens the request settings, and a chain sets the
 * endpoint, form parameters, the caller's listener and BaseData as the base result class, plus a
 * child bean class for some. doPost() then sends the request. Optional parameters are added
 * through separate edit() calls between that chain and doPost(), so doPost() must stay last.
 * Methods return nothing; results reach the caller only through the NListener passed in.
 */
package com.bm.zebralife.logic;

import android.content.Context;

import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.AfterSailBean;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.UpdateAddressBean;

/**
 * Holds no fields of its own; every method configures the one logic object inherited from
 * BaseManager, so calls on the same instance share that request object.
 */
public class MineManager extends BaseManager {
	/**
	 * 获取个人信息
	 */
	public void getPersonalInfo(Context c, String memberId, BaseLogic.NListener<BaseData> listener) {
		// The memberId argument is sent as given; nothing here checks it for null or empty.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/member/getMemberInfo.htm").addParam("memberId", memberId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 查询未读消息
	 */
	public void getUnReadMessageCount(Context c, BaseLogic.NListener<BaseData> listener) {
		// The member id comes from the App singleton, not from a parameter, and + "" turns it into
		// text by string concatenation; a null reference would be sent as the text null.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/message/getUnReadMessageCount.htm").addParam("memberId", App.getInstance().memberId+"")
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 设置个人信息
	 */
	public void setPersonalInfo(Context c, String memberId, String nickName,
						String sex, String mobilePhone, String birthday, String areaId, String licensePlateNumber,
						String avatar, BaseLogic.NListener<BaseData> listener) {
		// 更新会员个人信息

		logic.edit()
				.setUrl("http://203.0.113.1:80/banma/app/member/updateMemberInfo.htm")
				.addParam("memberId", memberId)
				.addParam("nickName", nickName)
				.addParam("sex", sex)
				.addParam("mobilePhone", mobilePhone)
				.addParam("birthday", birthday).addParam("areaId", areaId)
				.setListener(listener).setBaseClass(BaseData.class);
		// Only null is tested here, so an empty licensePlateNumber is still sent as an empty
		// parameter, unlike postalcode in the address methods, which goes through Tools.isNull.
		if (licensePlateNumber != null) {
			logic.edit().addParam("licensePlateNumber", licensePlateNumber);
		}
		// The avatar is added after the main chain but before doPost(), so it still reaches the
		// same request.
		if (avatar != null)
			logic.edit().addParam("avatar", avatar);
		// Sending comes last so that both optional parameters above are part of the post.
		logic.doPost();
	}

	/**
	 * 变更密码
	 */
	public void changePassword(Context c, String memberId,
							   String oldPassword, String newPassword, BaseLogic.NListener<BaseData> listener) {
		// The single newPassword argument fills both newPassword and reNewPassword, so the two
		// fields always match in this request.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/member/updatePassword.htm")
				.addParam("memberId", memberId)
				.addParam("oldPassword", oldPassword)
				.addParam("newPassword", newPassword)
				.addParam("reNewPassword", newPassword)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 查询我的优惠券
	 */
	public void getMyCoupon(Context c, String memberId, String status, Page currentPage,
							   BaseLogic.NListener<BaseData> listener) {
		// Paging values are turned into text by concatenation, e.g. pageNo 2 and pageSize 10 are
		// sent as "2" and "10"; currentPage must not be null or the call throws before anything is
		// sent.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/coupon/getAllMyCoupons.htm")
				.addParam("memberId", memberId).addParam("status", status).addParam("pageNo", currentPage.pageNo+"")
				.addParam("pageSize", currentPage.pageSize+"").setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 查询我的收藏
	 */
	public void getMyStores(Context c, String memberId, String type, Page currentPage,
							BaseLogic.NListener<BaseData> listener) {
		// Same paging scheme as getMyCoupon, with type in place of status to pick which kind of
		// favourite is listed.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/store/getAllMyStores.htm")
				.addParam("memberId", memberId).addParam("type", type).addParam("pageNo", currentPage.pageNo+"")
				.addParam("pageSize", currentPage.pageSize+"").setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 查询我的收货地址
	 */
	public void getMyAddr(Context c, String memberId, BaseLogic.NListener<BaseData> listener) {
		// AddressManagerBean is named as the child class next to BaseData for this address list.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/receiveAddress/getMyReceiveAddress.htm")
				.addParam("memberId", memberId)
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(AddressManagerBean.class);
		logic.doPost();
	}

	/**
	 * 业务合作
	 */
	public void businessCooperetion(Context c, String memberId,
									String businessName, String content, String contactPhone,
									BaseLogic.NListener<BaseData> listener) {
		// All four form fields are sent unconditionally, and AddressManagerBean is set as the
		// child class, the same as in getMyAddr.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/business/addBusinessCooperate.htm")
				.addParam("businessName", businessName).addParam("memberId", memberId)
				.addParam("content", content).addParam("contactPhone", contactPhone)
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(AddressManagerBean.class);
		logic.doPost();
	}

	/**
	 * 新增收货地址
	 */
	public void addAddress(Context c, String memberId, String receiveName,
						   String receivePhone, String receiveAddress, String postalcode,String areaId,
						   BaseLogic.NListener<BaseData> listener) {
		// A new address is tied to the member through memberId, whereas updateAddress identifies
		// the row by receiveAddressId instead.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/receiveAddress/addReceiveAddress.htm").addParam("memberId", memberId)
				.addParam("receiveName", receiveName).addParam("receivePhone", receivePhone)
				.addParam("receiveAddress", receiveAddress).addParam("areaId", areaId)
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(UpdateAddressBean.class);

		// postalcode is optional: it is added only when Tools.isNull(postalcode) is false,
		// otherwise the request carries no postalcode key at all.
		if (!Tools.isNull(postalcode)) {
			logic.edit().addParam("postalcode", postalcode);
		}
		logic.doPost();
	}

	/**
	 * 修改收货地址
	 */
	public void updateAddress(Context c, String receiveAddressId, String receiveName,
							  String receivePhone, String receiveAddress, String postalcode,String areaId,
							  BaseLogic.NListener<BaseData> listener) {
		// Identical in shape to addAddress except that the record is picked by receiveAddressId,
		// and no memberId is sent.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/receiveAddress/updateReceiveAddress.htm").addParam("receiveAddressId", receiveAddressId)
				.addParam("receiveName", receiveName).addParam("receivePhone", receivePhone)
				.addParam("receiveAddress", receiveAddress).addParam("areaId", areaId)
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(UpdateAddressBean.class);

		// Same optional handling of postalcode as in addAddress.
		if (!Tools.isNull(postalcode)) {
			logic.edit().addParam("postalcode", postalcode);
		}
		logic.doPost();
	}

	/**
	 * 设置默认收货地址
	 */
	public void setDefaultsAddress(Context c, String receiveAddressId, String memberId,
								   BaseLogic.NListener<BaseData> listener) {
		// Both the address id and the member id are sent, so the caller must supply the owner
		// along with the address.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/receiveAddress/settingDefault.htm")
				.addParam("receiveAddressId", receiveAddressId).addParam("memberId", memberId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 删除收货地址
	 */
	public void deleteAddress(Context c, String receiveAddressId, BaseLogic.NListener<BaseData> listener) {
		// Only the address id is sent to identify which address to delete.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/receiveAddress/deleteReceiveAddress.htm")
				.addParam("receiveAddressId", receiveAddressId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	
	/**
	 * 售后服务
	 */
	public void getAfterSale(Context c, BaseLogic.NListener<BaseData> listener) {
		// This request sends no parameters; only the endpoint, listener and result classes
		// (BaseData with AfterSailBean as the child class) are set.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/helpCenter/getAllHelpCenters.htm")
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(AfterSailBean.class);
		logic.doPost();
	}

	/**
	 * 检查更新
	 */
	public void checkVerson(Context c, String versionCode, BaseLogic.NListener<BaseData> listener) {
		// versionCode is passed through as text exactly as the caller formats it, and
		// AfterSailBean is set as the child class.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/version/checkVersion.htm").addParam("versionCode", versionCode)
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(AfterSailBean.class);
		logic.doPost();
	}

	/**
	 * 意见反馈
	 */
	public void feedBack(Context c,String memberId, String content, BaseLogic.NListener<BaseData> listener) {
		// Both fields are always sent, even when content is empty.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/feedback/addFeedback.htm").addParam("content", content).addParam("memberId", memberId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 订单列表
	 */
	public void getMyOrder(Context c, String memberId,
						   String status,Page currentPage,
						   BaseLogic.NListener<BaseData> listener) {
		// The parameter collection is cleared first, so the request holds only what is added
		// below; without this, a status left from an earlier call on the shared logic object could
		// still be sent when the new status is empty.
		logic.edit().getParams().clear();
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/getAllMyOrders.htm")
				.addParam("memberId", memberId)
				.addParam("pageNo", currentPage.pageNo+"")
				.addParam("pageSize",  currentPage.pageSize+"")
				.setListener(listener).setBaseClass(BaseData.class);

		// When status is empty, the request has no status key, rather than an empty one.
		if (!Tools.isNull(status)) {
			logic.edit().addParam("status", status);
		}
		logic.doPost();
	}

	/**
	 * 退货列表
	 */
	public void getMyReturnOrder(Context c, String memberId,Page currentPage,
						   BaseLogic.NListener<BaseData> listener) {
		// Cleared for the same reason as getMyOrder, so only memberId and the paging values are
		// posted.
		logic.edit().getParams().clear();
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/getAllMySalesReturns.htm").addParam("memberId", memberId)
				.addParam("pageNo", currentPage.pageNo+"")
				.addParam("pageSize", currentPage.pageSize+"")
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 消息列表
	 */
	public void getMessageList(Context c, String memberId, Page currentPage,
						   BaseLogic.NListener<BaseData> listener) {
		// Uses the same pageNo and pageSize text conversion as the other list calls.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/message/getAllMessages.htm")
				.addParam("memberId", memberId)
				.addParam("pageNo", currentPage.pageNo+"")
				.addParam("pageSize", currentPage.pageSize+"")
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 消息详情
	 */
	public void getMessageDetails(Context c, String messageMemberId,
						   BaseLogic.NListener<BaseData> listener) {
		// A message is addressed by messageMemberId, not by memberId.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/message/getMessageByMessageMemberId.htm")
					.addParam("messageMemberId", messageMemberId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 删除消息
	 */
	public void deleteMessage(Context c, String messageMemberId,
						  BaseLogic.NListener<BaseData> listener) {
		// Deletion uses the same messageMemberId key as getMessageDetails.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/message/deleteMessage.htm")
				.addParam("messageMemberId", messageMemberId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 订单详情
	 */
	public void getOrderDetails(Context c, String orderId,
						   BaseLogic.NListener<BaseData> listener) {
		// Only orderId is needed to fetch one order.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/getOrderByOrderId.htm")
					.addParam("orderId", orderId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 取消订单
	 */
	public void cancleOrder(Context c, String orderId,
							BaseLogic.NListener<BaseData> listener) {
		// Cancelling sends just the orderId.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/cancelOrder.htm")
				.addParam("orderId", orderId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 确认收货
	 */
	public void confirmOrder(Context c, String orderId,
							 BaseLogic.NListener<BaseData> listener) {
		// Confirming receipt also sends only the orderId.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/confirmReceiving.htm")
				.addParam("orderId", orderId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 评价订单
	 */
	public void commentOrder(Context c, String memberId, String orderId, String productIds,
							 String levels, String contents, BaseLogic.NListener<BaseData> listener) {
		// productIds, levels and contents are each sent as one string, so the caller must join
		// several products into those strings before calling.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/productEvaluation.htm")
				.addParam("orderId", orderId).addParam("memberId", memberId)
				.addParam("productIds", productIds).addParam("levels", levels)
				.addParam("contents", contents)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 取消退货
	 */
	public void cancleReturnProduct(Context c, String salesReturnId,
									BaseLogic.NListener<BaseData> listener) {
		// A return is cancelled by its salesReturnId, not by the order id.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/cancelSalesReturn.htm")
				.addParam("salesReturnId", salesReturnId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 删除订单
	 */
	public void deleteOrder(Context c, String orderId,
									BaseLogic.NListener<BaseData> listener) {
		// Deletion sends just the orderId.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/deleteOrder.htm")
				.addParam("orderId", orderId)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
	/**
	 * 关于我们
	 */
	public void aboutUs(Context c, String title,
									BaseLogic.NListener<BaseData> listener) {
		// The title parameter is added before the URL is set; both are applied to the same request
		// before doPost().
		logic.edit().addParam("title", title)
				.setUrl("http://203.0.113.1:80/banma/app/brochure/findByTitle.htm")
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 申请退货
	 */
	public void applyReturnProduct(Context c, String memberId, String orderId,
										 String orderNumber, String productId, String specificationsId,
										 String salesReturnType, String salesReturnReason, String salesReturnPrice,
										 String salesReturnCount, String salesReturnInstruction, String imageUrls,
										 BaseLogic.NListener<BaseData> listener) {
		// Every argument is sent under a key of the same name, including imageUrls as a single
		// string prepared by the caller.
		logic.edit().setUrl("http://203.0.113.1:80/banma/app/order/applySalesReturn.htm").addParam("orderId", orderId)
				.addParam("memberId", memberId).addParam("orderNumber", orderNumber)
				.addParam("productId", productId).addParam("specificationsId",specificationsId)
				.addParam("salesReturnType", salesReturnType).addParam("specificationsId",specificationsId)
				.addParam("salesReturnType", salesReturnType).addParam("salesReturnReason", salesReturnReason)
				.addParam("salesReturnPrice", salesReturnPrice).addParam("salesReturnCount", salesReturnCount)
				.addParam("imageUrls", imageUrls).addParam("salesReturnInstruction", salesReturnInstruction)
				.setListener(listener).setBaseClass(BaseData.class);

		// Sent once all parameters are set, as in every other method.
		logic.doPost();
	}


}
