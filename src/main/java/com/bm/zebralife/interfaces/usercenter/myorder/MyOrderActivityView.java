package com.bm.zebralife.interfaces.usercenter.myorder;

import com.corelibs.base.BaseView;

// 文件描述：商铺订单View层接口
public interface MyOrderActivityView extends BaseView{
}
