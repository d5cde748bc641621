/*
 * Paged refund order list: it receives pages of RefundOrderBean, reports a deleted order by list
 * position, and can clear or reload.
 */
package com.bm.zebralife.interfaces.usercenter.myorder;

import com.bm.zebralife.model.shop.RefundOrderBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：退款Fragment界面
public interface OrderStatusPayBackFragmentView extends BasePaginationView{
    void onOrderListGet(List<RefundOrderBean> orders);

    void onOrderDeleteSuccess(int position);

    void clearList();

    void refreshData();
}
