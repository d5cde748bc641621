/*
 * One page of products: the product list plus its BasePage paging data.
 */
package com.bm.zebralife.model;

import com.bm.zebralife.model.base.BasePage;

import java.util.List;

public class ProductListBean {
	public List<ProductDetailTrueBean> products;
	public BasePage page;
}
