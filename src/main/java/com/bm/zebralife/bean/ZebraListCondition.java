/*
 * Holds the product-list filters as nullable strings; null means the filter is not set, and clear
 * brings every field back to that state.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * The filters of a product list request.
 */
public class ZebraListCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    public String businessId;
    public String buyCount;
    public String isSpecialSelling;
    public String keyWord;
    public String multiple;
    public String price;
    public String productFirstTypeId;
    public String productSecondTypeId;

    /** Clears every filter. */
    public void clear() {
        // Setting each field back to null lets a reused condition keep none of the earlier values;
        // a filter field added later must also be nulled here.
        businessId = null;
        buyCount = null;
        isSpecialSelling = null;
        keyWord = null;
        multiple = null;
        price = null;
        productFirstTypeId = null;
        productSecondTypeId = null;
    }
}
