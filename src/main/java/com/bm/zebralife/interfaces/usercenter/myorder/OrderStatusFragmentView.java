/*
 * Paged shop order list for one status: it receives pages of ShopOrderProductBean, reports a
 * deletion by list position, and can clear or reload.
 */
package com.bm.zebralife.interfaces.usercenter.myorder;

import com.bm.zebralife.model.myorder.ShopOrderProductBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：不同商铺订单装态View层接口
public interface OrderStatusFragmentView extends BasePaginationView{
    void onOrderListGet(List<ShopOrderProductBean> orders);

    void onOrderDeleteSuccess(int position);

    void clearList();

    void refreshData();
}
