package com.bm.zebralife.interfaces.usercenter;

import com.corelibs.base.BaseView;

// 文件描述：分享分享注册成功领取优惠券界面View接口
public interface ShareToGetCouponActivityView extends BaseView {
}
