package com.bm.zebralife.model.shop;

/**
 * All fields are Strings because they are sent as request parameters.
 */
public class ApplyRefundConditionBean {
    public String orderId;//订单id
    public String productId;//商品id
    public String specificationsId;//属性id
    public String salesReturnType;//退款方式 1-仅退款 2-退货退款
    public String salesReturnPrice;//退款金额
    public String salesReturnCount;//退款数量
    public String salesReturnInstruction;//退款说明 选填
    public String orderNumber;//订单号
    /**
     * Several images must be joined with commas into this one String before sending.
     */
    public String imageUrls;//图片-必须多张上传后拼接起来进行传递 例：’图片1,图片2,图片3’
    public String salesReturnReason;//退款理由
}
