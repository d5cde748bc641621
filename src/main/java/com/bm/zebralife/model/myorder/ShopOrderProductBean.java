package com.bm.zebralife.model.myorder;

import java.io.Serializable;
import java.util.List;

/**
 * The same type serves as an item and, through orderItems, as a container of items, so the list
 * may be null on leaf items.
 */
public class ShopOrderProductBean implements Serializable {

    /**
     * canSalesReturnCount : 剩余数量
     * businessId : 2
     * businessName : 店铺名称
     * count : 2
     * isFirstProduct : true
     * isLastProduct : true
     * memberId : 2
     * orderId : 50
     * orderItemId : 54
     * orderNumber : 20180308000047
     * orderType : 2
     * payPrice : 0
     * payStatus : 0
     * productCode : 2
     * productId : 2
     * productName : 商品名称
     * productPrice : 2
     * spec : 规格
     * specificationsId : 2
     * specificationsName : 规格名称
     * totalProductCount : 1
     */

    public int canSalesReturnCount;
    public int businessId;
    public String businessName;
    public int count;
    public String imageUrl;
    public int isEvaluate;
    /**
     * These two flags mark the item's position in its group, likely used to draw group header and
     * footer.
     */
    public boolean isFirstProduct;
    public boolean isLastProduct;
    public int memberId;
    public int orderId;
    public int orderItemId;
    public String orderNumber;
    public int orderType;//1:优惠券 2：商城 3：特产 4：定制 5：服务
    /**
     * payPrice is the line total while productPrice is the unit price, e.g. 2 at 3.5 gives 7.0.
     */
    public float payPrice;//总价格
    public int payStatus;
    public String productCode;
    public int productId;
    public String productName;
    public float productPrice;//单价
    public String spec;//属性
    public int specificationsId;
    public String specificationsName;//属性名称
    public int totalProductCount;
    public List<ShopOrderProductBean> orderItems;

    /**
     * Codes arrive as Strings, so compare with "0", "1", "2"; 0 means no return allowed.
     */
    public String salesReturnType;//退款方式 1-仅退款 2-退货退款 0-不可退
    public String salesReturnReason;//退款理由
}
