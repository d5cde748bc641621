package com.bm.zebralife.interfaces.usercenter;

import com.corelibs.base.BaseView;

// 文件描述：个人信息在外面查看别人的时候底部关注布局的View接口
public interface FansActivityView extends BaseView {
}
