package com.bm.zebralife.model.shop;

public class RefundOrderBean {
    public int businessId;//合作商id
    public String businessName;
    public String createDate;//退款/退货日期
    public double currentPrice;//商品售价
    /**
     * Field name spelling must match the server key, so do not rename it.
     */
    public String gogisticsCompany;//物流公司
    public String imageUrl;
    public int memberId;//用户id
    public int orderId;//订单id
    public String orderNumber;//订单编号
    public int productId;//商品id
    public String productName;//商品名称
    public int salesReturnCount;//退款/退货商品数量
    public int salesReturnId;//退款/退货id
    public String salesReturnNumber;//退款/退货单号
    public double salesReturnPrice;//退款/退货商品总金额
    /**
     * Status codes 1 to 9 cover both refund only and return flows; 4 and 5 are final success
     * states.
     */
    public int salesReturnStatus;//退款状态 1-待卖家处理 2-已拒绝 3-已通过待买家处理 4-退款成功 5-退货成功 6-已取消  7-待客户发货 8-待商家确认 9-待物流确认
    public int specificationsId;//商品属性id
    public String specificationName;//商品属性名称
}
