/*
 * Shop order detail callbacks: they receive the order, can refresh it, and report a deletion along
 * with a position index.
 */
package com.bm.zebralife.interfaces.usercenter.myorder;

import com.bm.zebralife.model.myorder.ShopOrderDetailBean;
import com.corelibs.base.BaseView;

// 文件描述：商品订单详情界面View接口
public interface OrderDetailActivityView extends BaseView{
    void onOrderDetailGet(ShopOrderDetailBean orderDetail);

    void refreshData();

    void onOrderDeleteSuccess(int position);
}
