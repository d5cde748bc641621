/*
 * Presenter for the user-center screens: each public method sends one request through MineManager
 * and reads the returned BaseData, where status 0 means success. It wraps the result in a
 * PresenterData tagged with a string key and passes it to the PresenterCallBack through sendData,
 * often showing a toast first. Most requests that need the logged-in member take its id from the
 * App singleton. The coupon, collection, order and message lists share one page cursor,
 * currentPage, which advances on each load. clearPage resets that cursor, so call it before
 * switching from one paged list to another.
 */
package com.bm.zebralife.main.usercenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.Presenter;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.AfterSailBean;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.MemberBean;
import com.bm.zebralife.bean.MessageBean;
import com.bm.zebralife.bean.MessageDetailBean;
import com.bm.zebralife.bean.MyCollectBean;
import com.bm.zebralife.bean.MyCouponBean;
import com.bm.zebralife.bean.OrderBean;
import com.bm.zebralife.bean.OrderDetailsBean;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.UpdateAddressBean;
import com.bm.zebralife.logic.MineManager;

import java.util.List;

/**
 * Keeps only three pieces of state: the manager that runs the requests, the callback that receives
 * results, and the shared page cursor. Every result reaches the view through the callback.
 */
public class MinePresenter extends Presenter {

    /**
     * Created once in the constructor and reused for every request this presenter makes.
     */
    private MineManager manager;
    /**
     * May be null. sendData checks it, so a presenter built with a null callback still sends
     * requests but delivers none of their results.
     */
    private PresenterCallBack callback;
    /**
     * Shared paging cursor for getMyCouponData, getMyStoresData, getMyOrder and getMessageList.
     * Null means the next paged call starts from a fresh Page. Because the four lists share this
     * one object, loading one list after another without clearPage or isRefresh continues the
     * other list's page count.
     */
    private Page currentPage;


    /**
     * Stores the callback, which no shown code replaces later, and builds the manager. No request
     * is sent until a public method is called.
     */
    public MinePresenter(PresenterCallBack callback) {
        this.callback = callback;
        manager = new MineManager();

    }

    /**
     * Single exit point for every result. The key string inside the PresenterData tells the
     * receiver which request it belongs to, so keys must stay the same as the ones the receiver
     * checks.
     */
    private <T> void sendData(PresenterData<T> data) {
        if (callback != null)
            callback.callBackPresenter(data);
    }

    /**
     * 获取售后帮助中心的内容
     */
    public void getAfterSailData(Context c) {
        // Delivers the help-center list under "mine_aftersail" when status is 0. Any other status
        // sends the same key with a null list, so the receiver cannot tell a server failure from
        // an empty reply.
        manager.getAfterSale(c, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                List<AfterSailBean> fBean = null;
                if (data.status == 0) {
                    if (data.status == 0) {
                        fBean = data.data.helpCenters;
                    }
                    sendData(new PresenterData<List<AfterSailBean>>("mine_aftersail", fBean));
                } else {
                    sendData(new PresenterData<List<AfterSailBean>>("mine_aftersail", fBean));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                // A network failure also ends in a null list under the same key, after a toast, so
                // the receiver always gets exactly one callback per call.
                ToastMgr.show("网络出错");
                sendData(new PresenterData<List<AfterSailBean>>("mine_aftersail", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * 获取收货地址
     */
    public void getAddressData(Context c) {
        // The member id from the App singleton is turned into a string by appending an empty
        // string, so the address list always belongs to the logged-in member.
        manager.getMyAddr(c, App.getInstance().memberId + "", new BaseLogic.NListener<BaseData>() {

            @Override
            public void onResponse(BaseData data) {
                List<AddressManagerBean> Abean = null;
                // On status 0 the list comes from receiveAddresses. Otherwise a failure toast is
                // shown and null is sent. The receiver gets null for both a server failure and a
                // network error and can tell them apart only by the toast.
                if (data.status == 0) {
                    Abean = data.data.receiveAddresses;
                } else {
                    ToastMgr.show("获取地址失败");
                }
                sendData(new PresenterData<List<AddressManagerBean>>("mine_manager_address", Abean));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接错误");
                sendData(new PresenterData<List<AddressManagerBean>>("mine_manager_address", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }


    /***
     * 获取未读消息数
     */
    public void getUnReadMessageCount(Context c) {
        Log.e("getUnReadMessageCount", "----------------");
        // The count is read from unReadMessageCount only when status is 0.
        manager.getUnReadMessageCount(c, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                // Starts at 0, so a non-zero status is delivered as 0, which looks the same to the
                // receiver as having no unread messages.
                int messageNum = 0;
                if (data.status == 0) {
                    messageNum = data.data.unReadMessageCount;
                }
                sendData(new PresenterData<Integer>("unReadMessageCount", messageNum));
            }

            // On a network error nothing is sent, so a receiver waiting on "unReadMessageCount"
            // gets no callback and keeps its previous value.
            @Override
            public void onErrResponse(VolleyError error) {

            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*****
     * 获取用户信息
     *
     * @param c
     */
    public void getPersonalInfo(Context c) {
        // Fetches the logged-in member's profile and sends the MemberBean under "memberInfo", or
        // null when status is not 0.
        manager.getPersonalInfo(c, App.getInstance().memberId + "", new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                MemberBean member = null;
                if (data.status == 0) {
                    member = data.data.member;
                }
                sendData(new PresenterData<MemberBean>("memberInfo", member));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                // A network error also sends null under "memberInfo", here typed as Integer. Both
                // null payloads look the same to the receiver.
                sendData(new PresenterData<Integer>("memberInfo", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*****
     * 设置用户信息
     *
     * @param c
     */
    public void setPersonalInfo(Context c, MemberBean bean) {
        // Sends each profile field from the bean. sex and areaId are turned into strings by
        // appending an empty string, while the other fields are passed as they are.
        manager.setPersonalInfo(c, bean.memberId, bean.nickName, bean.sex + "", bean.mobilePhone, bean.birthday, bean.areaId + "", bean.licensePlateNumber, bean.avatar, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                // Success and server failure differ only in the toast text.
                if (data.status == 0) {
                    ToastMgr.show("更新信息成功");
                } else
                    ToastMgr.show("更新信息失败");
                // Unlike getPersonalInfo, which sends a MemberBean under this same "memberInfo"
                // key, the update sends an Integer: 0 after any server reply and 1 after a network
                // error. A receiver handling "memberInfo" must check the payload type to know
                // which request finished.
                sendData(new PresenterData<Integer>("memberInfo", 0));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接错误");
                sendData(new PresenterData<Integer>("memberInfo", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    public void changePassword(Context c, String oldPassword, String newPassword) {
        // Sends 0 under "changePassword" when status is 0, and 1 for both a server rejection and a
        // network error, each after its own toast.
        manager.changePassword(c, App.getInstance().memberId + "", oldPassword, newPassword, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("修改密码成功");
                    sendData(new PresenterData<Integer>("changePassword", 0));
                } else {
                    ToastMgr.show("修改密码失败");
                    sendData(new PresenterData<Integer>("changePassword", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络出错");
                sendData(new PresenterData<Integer>("changePassword", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {
            }
        });
    }

    /*****
     * 获取我的优惠券
     *
     * @param c
     * @param status
     */
    public void getMyCouponData(Context c, String status, boolean isRefresh) {
        // Paging step. Trace: with currentPage null, nothing is incremented and a fresh Page(1,
        // 15, 0) is made. The next non-refresh call adds one to that Page's pageNo. A refresh
        // first adds one to the old Page and then replaces it, so the increment on the discarded
        // object has no effect.
        if (currentPage != null) currentPage.pageNo += 1;
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        Log.e("IS  Refrash", isRefresh + "...........................................");
        // Captured so the error handler undoes the increment on the Page this request actually
        // used, even if a later refresh has already put a new Page into currentPage.
        final Page requestPage = currentPage;
        manager.getMyCoupon(c, App.getInstance().memberId + "", status, currentPage, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                List<MyCouponBean> fBean = null;
                // On status 0 the coupon list comes from myCoupons. Any other status sends null
                // under "get_mycoupon_list", the same as a network error but without the step
                // back.
                if (data.status == 0) {
                    Page page = data.data.page;
                    fBean = data.data.myCoupons;
                }
                sendData(new PresenterData<List<MyCouponBean>>("get_mycoupon_list", fBean));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                // Moves the cursor back by one so that the next non-refresh call, which adds one
                // again, asks for the same page. For example, if page 3 fails, pageNo returns to 2
                // and the next load requests 3 again.
                requestPage.pageNo -= 1;
                ToastMgr.show("网络连接失败");
                sendData(new PresenterData<List<MyCouponBean>>("get_mycoupon_list", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {
            }
        });
    }

    /********
     * 获取收藏
     * @param c
     * @param type
     */
    public void getMyStoresData(Context c, String type, boolean isRefresh) {
        // Same cursor rules as getMyCouponData, using the shared currentPage. Collections are
        // filtered by type and sent under "get_myStore_list".
        if (currentPage != null) currentPage.pageNo += 1;
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        final Page requestPage = currentPage;
        manager.getMyStores(c, App.getInstance().memberId + "", type, currentPage, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                List<MyCollectBean> fBean = null;
                if (data.status == 0) {
                    Page page = data.data.page;
                    fBean = data.data.myStores;
                }
                sendData(new PresenterData<List<MyCollectBean>>("get_myStore_list", fBean));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                // Steps the captured Page back by one so the failed page is requested again on the
                // next load.
                requestPage.pageNo -= 1;
                ToastMgr.show("网络连接失败");
                sendData(new PresenterData<List<MyCollectBean>>("get_myStore_list", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Drops the cursor, so the next paged call builds a fresh Page whatever isRefresh is. Call it
     * when a screen starts a list, because the cursor is shared with the other paged lists.
     */
    public void clearPage() {
        currentPage = null;
    }

    /*****
     * 添加地址管理
     *
     * @param c
     * @param bean
     */
    public void addAddress(Context c, UpdateAddressBean bean) {
        // The member id here comes from the bean, not from the App singleton as in getAddressData.
        // areaId is turned into a string. The result is 0 or 1 under "addAddress".
        manager.addAddress(c, bean.memberId + "", bean.receiveName, bean.receivePhone, bean.receiveAddress, bean.postalcode, bean.areaId + "", new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("成功");
                    sendData(new PresenterData<Integer>("addAddress", 0));
                } else {
                    ToastMgr.show("失败");
                    sendData(new PresenterData<Integer>("addAddress", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络出错");
                sendData(new PresenterData<Integer>("addAddress", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*****
     * 修改地址管理
     *
     * @param c
     * @param bean
     */
    public void UpadteAddress(Context c, UpdateAddressBean bean, String receiveAddressId) {
        // The address is identified by the receiveAddressId argument. Only the contact and
        // location fields are taken from the bean, and any member id in the bean is not sent.
        manager.updateAddress(c, receiveAddressId, bean.receiveName, bean.receivePhone, bean.receiveAddress, bean.postalcode, bean.areaId + "", new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("成功");
                    sendData(new PresenterData<Integer>("updateAddress", 0));
                } else {
                    ToastMgr.show("失败");
                    sendData(new PresenterData<Integer>("updateAddress", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络出错");
                sendData(new PresenterData<Integer>("updateAddress", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /***
     * 设置默认地址****
     *
     * @param c
     * @param receiveAddressId
     * @param memberId
     */
    public void setDefaultsAddress(Context c, String receiveAddressId, String memberId) {
        // Both ids are passed in by the caller. Reports 0 on success and 1 on a server or network
        // failure, under "setdefaltAddress" exactly as spelled.
        manager.setDefaultsAddress(c, receiveAddressId, memberId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("成功");
                    sendData(new PresenterData<Integer>("setdefaltAddress", 0));
                } else {
                    ToastMgr.show("失败");
                    sendData(new PresenterData<Integer>("setdefaltAddress", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络出错");
                sendData(new PresenterData<Integer>("setdefaltAddress", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }


    /*****
     * 删除地址管理
     *
     * @param c
     * @param receiveAddressId
     */
    public void deleteAddress(Context c, String receiveAddressId) {
        // Deletes one address by id and reports 0 or 1 under "deleteAddress". It does not reload
        // the list, so the receiver must refresh the addresses itself.
        manager.deleteAddress(c, receiveAddressId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("成功");
                    sendData(new PresenterData<Integer>("deleteAddress", 0));
                } else {
                    ToastMgr.show("失败");
                    sendData(new PresenterData<Integer>("deleteAddress", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络出错");
                sendData(new PresenterData<Integer>("deleteAddress", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*****
     * 意见反馈
     *
     * @param c
     * @param memberId
     * @param content
     */
    public void feedBack(Context c, String memberId, String content) {
        // The member id comes from the caller here, not from the App singleton. Reports 0 or 1
        // under "feedback".
        manager.feedBack(c, memberId, content, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("成功");
                    sendData(new PresenterData<Integer>("feedback", 0));
                } else {
                    ToastMgr.show("失败");
                    sendData(new PresenterData<Integer>("feedback", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络出错");
                sendData(new PresenterData<Integer>("feedback", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /****
     * 获取订单
     *
     * @param c
     * @param status
     */
    public void getMyOrder(final Context c, String status, boolean isRefresh) {
        // Only the order list shows the loading dialog. Each path below dismisses it in both
        // onResponse and onErrResponse, so any new exit path must also call dismissDialog or the
        // dialog stays on screen.
        showDialog(c);
        // The page advances as soon as the request is sent, before the response arrives; a
        // failed request moves the cursor back so that page is fetched again on the next load.
        if (currentPage != null) currentPage.pageNo += 1;
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        final Page requestPage = currentPage;
        // Status "10" sends the request to a separate return-order endpoint with no status
        // argument, whose list comes from salesReturns. Every other status goes to the normal
        // order endpoint with the status passed through.
        if ("10".equals(status)) {
            manager.getMyReturnOrder(c, App.getInstance().memberId + "", currentPage, new BaseLogic.NListener<BaseData>() {
                @Override
                public void onResponse(BaseData data) {
                    List<OrderBean> returnOrders = null;
                    if (data.status == 0) {
                        // A successful reply without a page object means there are no further
                        // pages. "is_finish" with 0 is sent before the list, so the receiver
                        // learns the list is finished before it gets the last batch.
                        if (data.data.page == null) {
                            sendData(new PresenterData<Integer>("is_finish", 0));
                        }
                        returnOrders = data.data.salesReturns;
                    }
                    sendData(new PresenterData<List<OrderBean>>("orderList", returnOrders));
                    dismissDialog(c);
                }

                @Override
                public void onErrResponse(VolleyError error) {
                    // Undoes the increment on the captured Page so the same page is asked for
                    // again, then sends null so the list screen can stop loading.
                    requestPage.pageNo -= 1;
                    sendData(new PresenterData<List<OrderBean>>("orderList", null));
                    dismissDialog(c);
                }

                @Override
                public void onAllPageLoaded(int nowPage, int totalPage) {

                }
            });
        } else {
            manager.getMyOrder(c, App.getInstance().memberId + "", status, currentPage, new BaseLogic.NListener<BaseData>() {
                @Override
                public void onResponse(BaseData data) {
                    List<OrderBean> orders = null;
                    if (data.status == 0) {
                        // Same end-of-list signal as the return-order branch: a null page sends
                        // "is_finish" before "orderList".
                        if (data.data.page == null) {
                            sendData(new PresenterData<Integer>("is_finish", 0));
                        }
                        orders = data.data.orders;
                    }
                    sendData(new PresenterData<List<OrderBean>>("orderList", orders));
                    dismissDialog(c);
                }

                @Override
                public void onErrResponse(VolleyError error) {
                    requestPage.pageNo -= 1;
                    sendData(new PresenterData<List<OrderBean>>("orderList", null));
                    dismissDialog(c);
                }

                @Override
                public void onAllPageLoaded(int nowPage, int totalPage) {
                }
            });
        }
    }


    /*****
     * 获取消息列表
     *
     * @param c
     */
    public void getMessageList(final Context c, boolean isRefresh) {
        // Same shared-cursor paging as the other lists, but it shows no dialog and no toast.
        // Status 0 sends the messages list under "MessageList", and any other status sends null.
        if (currentPage != null) currentPage.pageNo += 1;
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        final Page requestPage = currentPage;
        manager.getMessageList(c, App.getInstance().memberId + "", currentPage, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                List<MessageBean> messages = null;
                if (data.status == 0) {
                    messages = data.data.messages;
                }
                sendData(new PresenterData<List<MessageBean>>("MessageList", messages));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                // A network error steps the captured Page back by one and sends null, so the next
                // load repeats this page.
                requestPage.pageNo -= 1;
                sendData(new PresenterData<List<MessageBean>>("MessageList", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });


    }

    /*****
     * 获取消息详情
     *
     * @param c
     * @param messageMemberId
     */
    public void getMessageDetails(Context c, String messageMemberId) {
        // Sends the single message under "Messagedetails", or null for a non-zero status or a
        // network error, so null is the only failure signal.
        manager.getMessageDetails(c, messageMemberId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                MessageDetailBean message = null;
                if (data.status == 0) {
                    message = data.data.message;
                }
                sendData(new PresenterData<MessageDetailBean>("Messagedetails", message));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<MessageDetailBean>("Messagedetails", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*****
     * 删除消息
     *
     * @param c
     * @param messageMemberId
     */
    public void deleteMessage(Context c, String messageMemberId) {
        // The result code is sent before the toast is shown on success, and after it on failure.
        // Either way the receiver gets 0 or 1 under "deletemessage".
        manager.deleteMessage(c, messageMemberId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    sendData(new PresenterData<Integer>("deletemessage", 0));
                    ToastMgr.show("删除成功");
                } else {
                    ToastMgr.show("删除失败");
                    sendData(new PresenterData<Integer>("deletemessage", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接错误");
                sendData(new PresenterData<Integer>("deletemessage", 1));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }


    /*****
     * 获取订单详情
     *
     * @param c
     * @param orderId
     */
    public void getOrderDetails(Context c, String orderId) {
        // Sends the OrderDetailsBean under "order_details", or null when status is not 0 or the
        // request fails, with no toast.
        manager.getOrderDetails(c, orderId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                OrderDetailsBean order = null;
                if (data.status == 0) {
                    order = data.data.order;
                }
                sendData(new PresenterData<OrderDetailsBean>("order_details", order));
            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<OrderDetailsBean>("order_details", null));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });

    }

    /*****
     * 取消订单
     *
     * @param c
     * @param orderId
     */
    public void cancleOrder(Context c, String orderId) {
        // Uses three result codes under "cancle_order": 0 for success, 1 when the server refuses,
        // and 2 for a network error, so the receiver can choose a retry message for code 2.
        manager.cancleOrder(c, orderId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    sendData(new PresenterData<Integer>("cancle_order", 0));
                    ToastMgr.show("取消订单成功");
                } else {

                    ToastMgr.show("取消订单失败");
                    sendData(new PresenterData<Integer>("cancle_order", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接出错");
                sendData(new PresenterData<Integer>("cancle_order", 2));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*****
     * 确认收货
     *
     * @param c
     * @param orderId
     */
    public void confirmOrder(Context c, String orderId) {
        // Success is silent, sending 0 with no toast. A server failure sends 1 and a network error
        // sends 2, each with a toast.
        manager.confirmOrder(c, orderId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    sendData(new PresenterData<Integer>("confirm_order", 0));
                } else {
                    ToastMgr.show("确认订单出错");
                    sendData(new PresenterData<Integer>("confirm_order", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接出错");
                sendData(new PresenterData<Integer>("confirm_order", 2));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {
            }
        });
    }

    /**
     * productIds, levels and contents are each a single string passed straight through. Any
     * joining of several products into one value must be done by the caller, in the format the
     * request expects.
     */
    public void commentOrder(Context c, String orderId, String productIds, String levels, String contents) {
        // The member id comes from the App singleton. Reports 0, 1 or 2 under "comment_order".
        manager.commentOrder(c, App.getInstance().memberId + "", orderId, productIds, levels, contents, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("评价成功");
                    sendData(new PresenterData<Integer>("comment_order", 0));
                } else {
                    ToastMgr.show("评价失败");
                    sendData(new PresenterData<Integer>("comment_order", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接出错");
                sendData(new PresenterData<Integer>("comment_order", 2));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {
            }
        });
    }

    /*****
     * 取消申请退款
     *
     * @param c
     * @param salesReturnId
     */
    public void cancleRrturnProduct(Context c, String salesReturnId) {
        // Cancels a refund request by its salesReturnId and reports 0, 1 or 2 under
        // "cancle_apply_pay_back", using the same meanings as cancleOrder.
        manager.cancleReturnProduct(c, salesReturnId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("取消退款成功");
                    sendData(new PresenterData<Integer>("cancle_apply_pay_back", 0));
                } else {
                    ToastMgr.show("取消退款失败");
                    sendData(new PresenterData<Integer>("cancle_apply_pay_back", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接出错");
                sendData(new PresenterData<Integer>("cancle_apply_pay_back", 2));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Reports 0 on success, 1 on a server refusal and 2 on a network error under "delete_order",
     * each after a toast.
     */
    public void deleteOrder(Context c, String orderId) {
        manager.deleteOrder(c, orderId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("删除成功");
                    sendData(new PresenterData<Integer>("delete_order", 0));
                } else {
                    ToastMgr.show("删除失败");
                    sendData(new PresenterData<Integer>("delete_order", 1));
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                ToastMgr.show("网络连接出错");
                sendData(new PresenterData<Integer>("delete_order", 2));
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {
            }
        });
    }

    /*****
     * 申请退款
     *
     * @param c
     * @param orderId
     * @param orderNumber
     * @param productId
     * @param specificationsId
     * @param salesReturnType
     * @param salesReturnReason
     * @param salesReturnPrice
     * @param salesReturnCount
     * @param salesReturnInstruction
     * @param imageUrls
     */
    public void applyReturnProduct(Context c, String orderId,
                                   String orderNumber, String productId, String specificationsId,
                                   String salesReturnType, String salesReturnReason,
                                   String salesReturnPrice, String salesReturnCount, String salesReturnInstruction,
                                   String imageUrls) {
        // All refund fields are passed as strings in this order after the member id from the App
        // singleton. imageUrls is one string, so several images must already be joined by the
        // caller. Reports 0, 1 or 2 under "apply_pay_back".
        manager.applyReturnProduct(c, App.getInstance().memberId + "", orderId, orderNumber, productId, specificationsId, salesReturnType, salesReturnReason,
                salesReturnPrice, salesReturnCount, salesReturnInstruction, imageUrls, new BaseLogic.NListener<BaseData>() {
                    @Override
                    public void onResponse(BaseData data) {
                        if (data.status == 0) {
                            ToastMgr.show("提交退款成功，请等待审核");
                            sendData(new PresenterData<Integer>("apply_pay_back", 0));
                        } else {
                            ToastMgr.show("提交退款失败");
                            sendData(new PresenterData<Integer>("apply_pay_back", 1));
                        }
                    }

                    @Override
                    public void onErrResponse(VolleyError error) {
                        ToastMgr.show("网络连接出错");
                        sendData(new PresenterData<Integer>("apply_pay_back", 2));
                    }

                    @Override
                    public void onAllPageLoaded(int nowPage, int totalPage) {

                    }
                });
    }

    /************
     * 关于我们
     *
     * @param title 标题
     */
    public void aboutUs(Context c, String title) {
        // Fetches the text for the given title and sends it under "about_us", or null when status
        // is not 0.
        manager.aboutUs(c, title, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                String content = null;
                if (data.status == 0) {
                    content = data.data.content;
                }
                sendData(new PresenterData<String>("about_us", content));
            }

            // A network error sends nothing, so a screen waiting on "about_us" gets no callback.
            @Override
            public void onErrResponse(VolleyError error) {

            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*************
     * 检查版本
     *
     * @param c
     */
    public void checkVersion(Context c) {
        // Sends the app's current version name from Tools.getVerName. A status of 0 delivers
        // versionUrl under "check_verson", which may itself be null. Any other status delivers
        // null, and a network error delivers nothing at all.
        manager.checkVerson(c, Tools.getVerName(c), new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                String versionUrl = null;
                if (data.status == 0) {
                    versionUrl = data.data.versionUrl;
                }
                sendData(new PresenterData<String>("check_verson", versionUrl));
            }

            @Override
            public void onErrResponse(VolleyError error) {

            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /*****
     * 商务合作
     *
     * @param c
     * @param businessName
     * @param content
     * @param contactPhone
     */
    public void businessCoopretion(Context c, String businessName, String content, String contactPhone) {
        // The member id is taken from the App singleton. Unlike most methods here, the result is
        // sent before the toast is shown: 0 for success, 1 for a server failure, 2 for a network
        // error.
        manager.businessCooperetion(c, App.getInstance().memberId + "", businessName, content, contactPhone, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData data) {
                if (data.status == 0) {
                    ToastMgr.show("提交成功");
                    sendData(new PresenterData<Integer>("business_coopretion", 0));
                } else {
                    sendData(new PresenterData<Integer>("business_coopretion", 1));
                    ToastMgr.show("提交失败");
                }
            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<Integer>("business_coopretion", 2));
                ToastMgr.show("网络连接出错");
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {
            }
        });
    }

    /**
     * Shows the loading dialog only when the context is a BaseActivity. With any other context it
     * does nothing, so calling getMyOrder from such a context runs without a dialog.
     */
    private void showDialog(Context c) {
        if (c instanceof BaseActivity) {
            ((BaseActivity) c).loadingDialog.show();
        }
    }

    /**
     * Mirrors showDialog: it dismisses only when the context is a BaseActivity, so the pair stays
     * balanced for the same context.
     */
    private void dismissDialog(Context c) {
        if (c instanceof BaseActivity) {
            ((BaseActivity) c).loadingDialog.dismiss();
        }
    }
}
