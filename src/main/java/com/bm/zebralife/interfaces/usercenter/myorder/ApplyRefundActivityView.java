/*
 * Order refund callbacks: one reports the URLs of uploaded images, and the other confirms the
 * refund application succeeded.
 */
package com.bm.zebralife.interfaces.usercenter.myorder;

import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：申请退款View接口
public interface ApplyRefundActivityView extends BaseView{
    void onRefundApplySuccess();

    void onImageUploadSuccess(List<String> imageUrls);
}
