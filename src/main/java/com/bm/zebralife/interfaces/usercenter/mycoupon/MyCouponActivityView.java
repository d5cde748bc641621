package com.bm.zebralife.interfaces.usercenter.mycoupon;

import com.corelibs.base.BaseView;

// 文件描述：我的兑换码界面View接口
public interface MyCouponActivityView extends BaseView{
}
